/*
 * Posts a Vehicle object to the prior-year suspended-vehicle endpoint and returns the
 * TaxableVehicleDetail reply through a callback interface. Headers are built from the endpoint
 * string and the POST verb. The call is then created by the Singleton service and enqueued, so the
 * method never blocks. On completion, status 200 reaches onResultSuccess. Other statuses and
 * network failures are logged through Util.invalidRequset before onResultFail runs.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPriorYearSuspendedVehicleList {

    private GetPriorYearSuspendedVehicleList.OnGetPriorYearSuspendedVehicleList onGetPriorYearSuspendedVehicleList;

    public void setOnResultListener(GetPriorYearSuspendedVehicleList.OnGetPriorYearSuspendedVehicleList getForm1099Dot) {
        if (getForm1099Dot!=null){
            this.onGetPriorYearSuspendedVehicleList = getForm1099Dot;
        }
    }

    /**
     * The Vehicle is handed unchanged to the Singleton service method as its argument. The method
     * returns nothing, and results arrive only through the listener.
     */
    public void getPriorYearSuspendedVehicleList(final Context mContext, Vehicle priorYearSuspendVehicleList) {
        HeaderUtils headerUtils = new HeaderUtils();
        String service_url = "https://api.filing-service.example/partner/android/5.2.1/Form2290/GetPriorYearSuspendedVehicleList";
        // POST_METHOD is passed here, while the query-string endpoints in this package pass
        // GET_METHOD.
        Map<String, String> headerMap = headerUtils.getHeaders(mContext, service_url, ApplicationConfig.POST_METHOD);
        Call<TaxableVehicleDetail> call = Singleton.getInstance(mContext).GetPriorYearSuspendedVehicleList(headerMap, priorYearSuspendVehicleList);
        call.enqueue(new Callback<TaxableVehicleDetail>() {
            @Override
            public void onResponse(Call<TaxableVehicleDetail> call, Response<TaxableVehicleDetail> response) {
                try {
                    if (response.code() == 200) {
                        if (onGetPriorYearSuspendedVehicleList!=null){
                            onGetPriorYearSuspendedVehicleList.onResultSuccess(response.body());
                        }
                    } else {
                        Util util = new Util();
                        // Logging comes before the listener is told. If invalidRequset throws, the
                        // exception goes to SendException and onResultFail is never called.
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetPriorYearSuspendedVehicleList!=null){
                            onGetPriorYearSuspendedVehicleList.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Catching here keeps failures inside the listener or logger from escaping
                    // into Retrofit's callback thread.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<TaxableVehicleDetail> call, Throwable t) {
                Util util = new Util();
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetPriorYearSuspendedVehicleList!=null){
                    // The listener cannot distinguish among network failure causes, because it
                    // gets only 0 and an empty string.
                    onGetPriorYearSuspendedVehicleList.onResultFail(0,"");
                }
            }
        });
    }

    public interface OnGetPriorYearSuspendedVehicleList {
        /**
         * Receives response.body() as it is, with no validation of its contents.
         */
        void onResultSuccess(TaxableVehicleDetail vehicleDetail);

        void onResultFail(int statusCode, String error);
    }
}
