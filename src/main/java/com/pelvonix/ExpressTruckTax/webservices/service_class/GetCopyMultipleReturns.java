/*
 * Issues a GET asking the server to copy several existing returns into a new return for a
 * business, and passes the Form8453ExModel reply to a listener. The listener must be set first,
 * since it is read inside the Retrofit callback after getCopyMultipleReturnsCallback has returned.
 * Headers are built from a query-bearing endpoint string and the GET method constant. The same
 * three values also go to the Singleton call as separate arguments.
 */
package com.pelvonix.ExpressTruckTax.webservices.service_class;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.web_services.ApplicationConfig;
import com.pelvonix.ExpressTruckTax.webservices.web_services.HeaderUtils;
import com.pelvonix.ExpressTruckTax.webservices.web_services.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetCopyMultipleReturns {

    private OnGetCopyMultipleReturns onGetCopyMultipleReturns;

    /**
     * A null listener is ignored, leaving the previous one in place.
     */
    public void setOnResultListener(OnGetCopyMultipleReturns onGetCopyMultipleReturns) {
        if (onGetCopyMultipleReturns != null)
            this.onGetCopyMultipleReturns = onGetCopyMultipleReturns;
    }

    public void getCopyMultipleReturnsCallback(final Context mContext,int newReturnId,int businessId,String returnIds)
    {
        HeaderUtils headerUtils = new HeaderUtils();
        // The values are joined as given. For example, newReturnId 5, businessId 12 and returnIds
        // "3,4" give the query ?newReturnId=5&businessId=12&returnIds=3,4, which only getHeaders
        // sees.
        final String URL = "https://api.taxfiling.example/partner/android/5.2.1/Form2290/CopyMultipleReturns?newReturnId="+newReturnId+"&businessId="+businessId+"&returnIds="+returnIds;

        final Call<Form8453ExModel> call = Singleton.getInstance(mContext)
                .getCopyMultipleReturns(headerUtils.getHeaders(mContext,URL , ApplicationConfig.GET_METHOD),newReturnId,businessId,returnIds);

        // The request runs asynchronously, and nothing is returned to the caller directly.
        call.enqueue(new Callback<Form8453ExModel>() {
            @Override
            public void onResponse(Call<Form8453ExModel> call, Response<Form8453ExModel> response) {
                try {
                    // Any status other than exactly 200 is logged through invalidRequset and
                    // forwarded with its code and message.
                    if (response.code() == 200) {
                        if (onGetCopyMultipleReturns != null)
                            onGetCopyMultipleReturns.onResultSuccess(response.body());
                    } else {
                        new Util().invalidRequset(mContext, call.request().toString(), response.message());
                        if (onGetCopyMultipleReturns != null)
                            onGetCopyMultipleReturns.onResultFail(response.code(), response.message());
                    }
                }
                catch (Exception ex)
                {
                    // If response handling or the listener throws, the exception is passed to
                    // SendException and no fail callback follows.
                    new SendException(mContext,ex);
                }
            }

            @Override
            public void onFailure(Call<Form8453ExModel> call, Throwable t) {
                // A transport or parse failure reaches the listener as code 0 with an empty
                // message.
                new Util().invalidRequset(mContext, call.request().toString(), t.getMessage());
                if (onGetCopyMultipleReturns != null)
                    onGetCopyMultipleReturns.onResultFail(0, "");
            }
        });
    }


    /**
     * A code of 0 in onResultFail marks a request that produced no HTTP response.
     */
    public interface OnGetCopyMultipleReturns {
        void onResultSuccess(Form8453ExModel data);

        void onResultFail(int code, String message);
    }
}
