/*
 * Holds the signed-in user's login details, read from the local database once on construction, and
 * helpers that end an expired session or open a report file URL in WebViewActivity through a
 * document viewer. Phones have the URL cut down to the host onward before viewing; tablets pass it
 * unchanged.
 */
package com.pelvonix.ExpressTruckTax.webservices;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.WebViewActivity;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

public class ServiceManager {
    Context mContext;
    SharedPrefernceValues sharedPreference;
    LoginModel loginModel;
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;

    /**
     * Only ISTSRText starts as the string false; the others start null.
     */
    public String MonthText, Year, IRSPOText, PSVCText, SVCText, TVCText, TOTaxText, DNText, FUMText, IsCDText, ISTSRText = "false", ISTDText;

    /**
     * Login details load before sharedPreference is created; getUserCredential uses only mContext.
     */
    public ServiceManager(Context context) {
        mContext = context;
        getUserCredential();
        sharedPreference = new SharedPrefernceValues();
    }

    private void getUserCredential() {
        // The null check means the database is queried once per instance.
        if (expressTruckTaxDBHelper == null) {
            expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
            loginModel = new LoginModel();
            loginModel = expressTruckTaxDBHelper.getLoginDetailsFromDatabase(mContext);
        }
    }

    public void Logoff() {
        // Queues the same long toast twice in a row.
        for (int i = 0; i < 2; i++)
            Toast.makeText(mContext, "Your session has been expired. Please Sign In again to continue.", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(mContext.getApplicationContext(), LoginActivity.class);
        // NEW_TASK is needed to start from the application context, and CLEAR_TASK removes the
        // existing activities so the login screen is the only one in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    public void loadPrintUrl(Context context, String printUrl, boolean isTablet) {
        if (isTablet) {
            loadFileUrl(context, printUrl, isTablet);
        } else {
            // Keeps the text after the first occurrence of the host. split takes a regex, so each
            // dot matches any character. For example, "x\\api.filingservice.example\\a\\b.pdf" becomes
            // "api.filingservice.example/a/b.pdf". A URL without the host throws
            // ArrayIndexOutOfBoundsException.
            String[] _PendingReporturlParseString = printUrl.split("api.filingservice.example");
            printUrl = "api.filingservice.example" + _PendingReporturlParseString[1];
            printUrl = printUrl.replace("\\", "/");
            loadFileUrl(context, printUrl, isTablet);
        }
    }


    private void loadFileUrl(Context context, String PrintUrl, boolean istablet) {
        String googleUrl = "";
        // Both branches build the same viewer address, with the file URL appended as the url query
        // value unencoded.
        if (istablet)
            googleUrl = "https://docs.google.com/viewer?url=" + PrintUrl;
        else
            googleUrl = "https://docs.google.com/viewer?url=" + PrintUrl;
        Logs.i("isTablet", "Tablet");
        Intent Intentobj = new Intent(context, WebViewActivity.class);
        // Passed under the extra key URL.
        Intentobj.putExtra("URL", googleUrl);
        context.startActivity(Intentobj);
    }

    /**
     * Returns the same constant string for any argument, including null.
     */
    public String PrintValue(SendEmailModel getleftmenureturn) {
        return "Suceess";
    }
}
