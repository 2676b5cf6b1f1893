/*
 * Requests the low-mileage tax years for one return with a GET to GetLowMileageTaxYearList and
 * gives the parsed LowMileageTaxYearModel to the listener. The returnId goes both into the URL
 * used for the headers and to the service method. The result counts as success only for HTTP 200
 * with an OS value of "Success", ignoring case. Both failure kinds are logged with
 * Util.invalidRequset, then reported as code 0 with a null message. A transport failure is
 * reported as 0 with the throwable's message.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.LowMileageTaxYearModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetLowMileageTaxYearList {

    /**
     * Null until a listener is registered; no callback is made while it is null.
     */
    private OnGetLowMileageTaxYearList onGetLowMileageTaxYearList;

    /**
     * Ignores null, so an earlier listener cannot be removed this way.
     */
    public void setOnResultListener(OnGetLowMileageTaxYearList onGetLowMileageTaxYearList){
        if (onGetLowMileageTaxYearList != null) this.onGetLowMileageTaxYearList = onGetLowMileageTaxYearList;
    }

    public interface OnGetLowMileageTaxYearList {
        void onResultSuccess(LowMileageTaxYearModel lowMileageTaxYearModel);
        void onResultFail(int errorCode, String message);
    }

    /**
     * The method name starts with a capital letter, unlike the other service classes; callers must
     * use it as spelled.
     */
    public void GetLowMileageTaxYearList(final Context mContext, int returnId) {
        HeaderUtils headerUtils = new HeaderUtils();
        // The id is joined into the header URL. For example, returnId 42 gives a URL ending in
        // "?returnId=42", and GET is passed as the method.
        Singleton.getInstance(mContext).getLowMileageTaxYearList(headerUtils.getHeaders(
                mContext,
                "https://api.service.example/partner/android/5.2.1/Form2290/GetLowMileageTaxYearList?returnId=" + returnId,
                ApplicationConfig.GET_METHOD),returnId).enqueue(new Callback<LowMileageTaxYearModel>() {
            @Override
            public void onResponse(Call<LowMileageTaxYearModel> call, Response<LowMileageTaxYearModel> response) {
                if (response.code() == 200) {
                    // HTTP 200 with any OS value other than "Success" still goes to onResultFail.
                    if (Util.validateString(response.body().getOS()).equalsIgnoreCase("Success")) {
                        if (onGetLowMileageTaxYearList != null)
                            onGetLowMileageTaxYearList.onResultSuccess(response.body());
                    } else {
                        // The log records the request and HTTP message; the listener gets no
                        // detail.
                        new Util().invalidRequset(mContext,call.request().toString(),response.message());

                        if (onGetLowMileageTaxYearList != null)
                            onGetLowMileageTaxYearList.onResultFail(0, null);
                    }
                } else {
                    // A non-200 status reaches the listener as code 0, the same as an OS
                    // rejection.
                    new Util().invalidRequset(mContext,call.request().toString(),response.message());

                    if (onGetLowMileageTaxYearList != null)
                        onGetLowMileageTaxYearList.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<LowMileageTaxYearModel> call, Throwable t) {
                // The throwable's message goes to both the log and the listener.
                new Util().invalidRequset(mContext,call.request().toString(),t.getMessage());

                if (onGetLowMileageTaxYearList != null)
                    onGetLowMileageTaxYearList.onResultFail(0, t.getMessage());
            }
        });
    }

}
