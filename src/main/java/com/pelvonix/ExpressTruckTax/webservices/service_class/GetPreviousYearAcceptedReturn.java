/*
 * Sends a businessId and taxYear as a GET request and delivers the Form8453ExModel reply to one
 * stored listener. The method enqueues the call and returns. The Retrofit callback then picks
 * onResultSuccess for status 200 and onResultFail otherwise, logging the request through
 * Util.invalidRequset on every failure path. Exceptions raised while handling a response go to
 * SendException.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPreviousYearAcceptedReturn {

    /**
     * Shared by every call made on this instance. If two requests are in flight, each result goes
     * to whichever listener is set when that response lands.
     */
    private GetPreviousYearAcceptedReturn.OnGetPreviousYearAcceptedReturn onGetPreviousYearAcceptedReturn;

    public void setOnResultListener(GetPreviousYearAcceptedReturn.OnGetPreviousYearAcceptedReturn getForm1099Dot) {
        if (getForm1099Dot!=null){
            this.onGetPreviousYearAcceptedReturn = getForm1099Dot;
        }
    }

    public void getPrevYearAcceptedReturnCallback(final Context mContext, int businessId, String taxYear) {
        HeaderUtils headerUtils = new HeaderUtils();
        // Both values are appended verbatim, with no URL encoding. businessId 7 and taxYear T give
        // "...?businessId=7&taxYear=T". Singleton receives the two values as separate arguments.
        String service_url = "https://api.filing-service.example/partner/android/5.2.1/Form2290/PrevYearAcceptedReturn?businessId="+businessId+"&taxYear="+taxYear;
        Map<String, String> headerMap = headerUtils.getHeaders(mContext, service_url, ApplicationConfig.GET_METHOD);
        Call<Form8453ExModel> call = Singleton.getInstance(mContext).getPreviousYearAcceptedReturn(headerMap, businessId, taxYear);
        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                try {
                    if (response.code() == 200) {
                        if (onGetPreviousYearAcceptedReturn!=null){
                            onGetPreviousYearAcceptedReturn.onResultSuccess(response.body());
                        }
                    } else {
                        Util util = new Util();
                        util.invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetPreviousYearAcceptedReturn!=null){
                            onGetPreviousYearAcceptedReturn.onResultFail(response.code(), response.message());
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the listener land here as well, so a crash in the caller's
                    // success or failure handler is reported rather than propagated.
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                Util util = new Util();
                // t.getMessage() may be null for some Throwables and is passed on as it is.
                util.invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetPreviousYearAcceptedReturn!=null){
                    onGetPreviousYearAcceptedReturn.onResultFail(0,"");
                }
            }
        });
    }

    /**
     * For each request at most one of these is called. If invalidRequset throws in onResponse,
     * neither is called.
     */
    public interface OnGetPreviousYearAcceptedReturn {
        void onResultSuccess(Form8453ExModel getReferralCode);

        void onResultFail(int statusCode, String error);
    }
}
