/*
 * Posts a DashboardModel and hands the returned BusinessListModel to a listener, with one extra
 * rule. A 200 reply whose body reports the failure status together with the invalid-token message
 * logs the user off through ServiceManager instead of reaching the listener. As elsewhere, the
 * listener must be set before getDashboardBusinessList, since it is read only in the asynchronous
 * callback. Headers are built from the endpoint string and the POST method constant.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetDashboardBusinessList {

    private OnGetDashboardBusinessList onResultListener;

    /**
     * A null argument leaves any existing listener unchanged.
     */
    public void setOnResultListener(OnGetDashboardBusinessList onResultListener) {
        if (onResultListener != null)
            this.onResultListener = onResultListener;
    }

    public void getDashboardBusinessList(final Context mContext, DashboardModel request)
    {
        HeaderUtils headerUtils = new HeaderUtils();

        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/Home/GetDashBoardBusinessList";

        final Call<BusinessListModel> call = Singleton.getInstance(mContext)
                .GetDashBoardBusinessList(headerUtils.getHeaders(mContext,URL , ApplicationConfig.POST_METHOD),request);

        call.enqueue(new Callback<BusinessListModel>() {
            @Override
            public void onResponse(Call<BusinessListModel> call, Response<BusinessListModel> response) {
                // This method has no try/catch, so an exception thrown here, including one from
                // the listener, is not caught in this method.
                if (response.code() == 200) {
                    // An expired access token ends the session
                    if (Util.validateString(response.body().getOS()).equalsIgnoreCase("Failure")
                            && Util.validateString(response.body().getEM()).equalsIgnoreCase("Access Token is invalid")) {
                        // In this case the listener gets neither a success nor a fail callback.
                        new ServiceManager(mContext).Logoff();
                    } else {
                        if (onResultListener != null)
                            onResultListener.onResultSuccess(response.body());
                    }
                } else {
                    // Non-200 replies reach the listener as code 0 with a null message, so the
                    // real status is visible only in the invalidRequset log.
                    new Util().invalidRequset(mContext, call.request().toString(), response.message());
                    if (onResultListener != null)
                        onResultListener.onResultFail(0, null);
                }
            }

            @Override
            public void onFailure(Call<BusinessListModel> call, Throwable t) {
                // Unlike the non-200 path, a transport failure passes the throwable's message on
                // to the listener.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onResultListener != null)
                    onResultListener.onResultFail(0, t.getMessage());
            }
        });
    }


    /**
     * onResultFail always receives 0 as the code from this class; only the message differs between
     * its two failure paths.
     */
    public interface OnGetDashboardBusinessList {
        void onResultSuccess(BusinessListModel data);

        void onResultFail(int code, String message);
    }
}
