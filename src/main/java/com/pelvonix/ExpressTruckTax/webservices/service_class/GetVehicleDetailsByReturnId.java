/*
 * Fetches taxable vehicle details from the server for a Vehicle request object and hands them to a
 * single listener. setOnResultListener stores the listener. getVehicleDetailsByReturnId builds
 * POST headers through HeaderUtils and queues the call on the Singleton instance. The queued
 * callback later sorts the outcome: a 200 response goes to onResultSuccess, while a non-200 status
 * or a failed call goes to onResultFail.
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

import retrofit2.Call;
import retrofit2.Response;

public class GetVehicleDetailsByReturnId {

    /**
     * This is the only listener; both callbacks read it when they run, so results are silently
     * dropped while it is still null.
     */
    private OnGetVehicleDetailsByReturnId onGetVehicleDetailsByReturnId;

    /**
     * Null is ignored, so once a listener is set it can be swapped but not removed.
     */
    public void setOnResultListener(OnGetVehicleDetailsByReturnId onGetVehicleDetailsByReturnId) {
        if (onGetVehicleDetailsByReturnId != null) {
            this.onGetVehicleDetailsByReturnId = onGetVehicleDetailsByReturnId;
        }
    }

    public interface OnGetVehicleDetailsByReturnId {

        public void onResultSuccess(TaxableVehicleDetail responce);

        public void onResultFail(int code, String responce);
    }

    /**
     * Returns at once and is asynchronous; a listener set after this call but before the response
     * arrives still receives the result.
     */
    public void getVehicleDetailsByReturnId(final Context mContext, final Vehicle mVehicleDetails) {
        HeaderUtils headerUtils = new HeaderUtils();
        Singleton.getInstance(mContext).GetVehicleDetailsByReturnId(headerUtils.getHeaders(mContext, "https://api.service.example/partner/android/5.2.1/Form2290/GetVehicleDetailsByReturnId",
                ApplicationConfig.POST_METHOD), mVehicleDetails).enqueue(new retrofit2.Callback<TaxableVehicleDetail>() {
            @Override
            public void onResponse(Call<TaxableVehicleDetail> call, Response<TaxableVehicleDetail> response) {
                try {
                    // Only exactly 200 is success; the TaxableVehicleDetail body is passed as
                    // received, even if it is null.
                    if (response.code() == 200) {
                        TaxableVehicleDetail responsedata = response.body();
                        if (onGetVehicleDetailsByReturnId != null)
                            onGetVehicleDetailsByReturnId.onResultSuccess(responsedata);

                    } else {
                        // For a non-200 status, the HTTP status text goes to invalidRequset along
                        // with the request's string form. The same code and text then go to
                        // onResultFail; for example, a 404 reaches the listener as 404 with its
                        // reason phrase.
                        String toastmessage = response.message();
                        Util lUtil = new Util();
                        lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                        if (onGetVehicleDetailsByReturnId != null)
                            onGetVehicleDetailsByReturnId.onResultFail(response.code(), response.message());
                    }
                } catch (Exception ex) {
                    // Exceptions raised inside either branch, including from the listener, are
                    // handed to SendException, and the listener is not notified.
                    new SendException(mContext, ex);
                }
            }

            @Override
            public void onFailure(Call<TaxableVehicleDetail> call, Throwable t) {
                String toastmessage = t.getMessage();
                Util lUtil = new Util();
                lUtil.invalidRequset(mContext, call.request().toString(), toastmessage);
                // When the call fails without any HTTP response, the listener sees code 0 and an
                // empty string rather than the throwable's message.
                if (onGetVehicleDetailsByReturnId != null)
                    onGetVehicleDetailsByReturnId.onResultFail(0, "");
            }
        });
    }
}
