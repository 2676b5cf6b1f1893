/*
 * Requests the list of taxable vehicles for a Vehicle request object and returns it as a Vector to
 * one listener. The caller first registers an OnGetVehicleList, then calls getVehicleList. That
 * method attaches POST headers from HeaderUtils and queues the request on the Singleton instance.
 * The asynchronous callback routes a 200 response to onResultSuccess and every other outcome to
 * onResultFail.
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

import java.util.Vector;

import retrofit2.Call;
import retrofit2.Response;

public class GetVehicleList {

    /**
     * Read at callback time; while it is null, every outcome is discarded after the shared error
     * handling.
     */
    private OnGetVehicleList onGetVehicleList;

    /**
     * A null argument leaves the current listener in place.
     */
    public void setOnResultListener(OnGetVehicleList onGetVehicleList) {
        if (onGetVehicleList != null) {
            this.onGetVehicleList = onGetVehicleList;
        }
    }

    public interface OnGetVehicleList {

        public void onResultSuccess(Vector<TaxableVehicleDetail> responce);

        public void onResultFail(int code, String responce);
    }

    public void getVehicleList(final Context mContext, final Vehicle mVehicleDetails) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetVehicleList(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/GetVehicleList",
                ApplicationConfig.POST_METHOD), mVehicleDetails).enqueue(new retrofit2.Callback<Vector<TaxableVehicleDetail>>() {
            @Override
            public void onResponse(Call<Vector<TaxableVehicleDetail>> call, Response<Vector<TaxableVehicleDetail>> response) {
                try {
                    // Only status 200 is treated as success; the Vector is forwarded exactly as
                    // received, with no null or emptiness check.
                    if (response.code() == 200) {
                        Vector<TaxableVehicleDetail> responsedata = response.body();
                        if (onGetVehicleList != null) onGetVehicleList.onResultSuccess(responsedata);

                    } else {
                        // The status text is reported through invalidRequset before the listener
                        // hears the same code and text, so a 500 arrives at onResultFail as 500.
                        String toastmessage = response.message();
                        Util lUtil = new Util();
                        lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                        if (onGetVehicleList != null)
                            onGetVehicleList.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // Any exception from either branch or from the listener is passed to
                    // SendException, and no failure callback follows it.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<Vector<TaxableVehicleDetail>> call, Throwable t) {
                String toastmessage = t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // Failures with no HTTP response always reach the listener as code 0 with an empty
                // message.
                if (onGetVehicleList != null) onGetVehicleList.onResultFail(0, "");
            }
        });
    }
}
