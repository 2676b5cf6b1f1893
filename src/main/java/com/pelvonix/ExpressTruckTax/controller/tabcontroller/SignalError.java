/*
 * Gives the user three ways out of a missing network connection. Try Again checks connectivity
 * through NetworkUtil. If connected, it replaces this screen with SplashScreen, and otherwise with
 * a fresh SignalError. Settings opens the system settings screen and Exit ends the app process.
 * Orientation is locked from a boolean resource and the back button does nothing.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkUtil;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;

public class SignalError extends AppCompatActivity
{

    AnyButton tryAgain, settings, exit;
    Context mContext = this;
    int internet = 0;
    String Activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only resource picks the locked orientation: portrait when true, landscape
        // otherwise.
        if (getResources().getBoolean(R.bool.portrait_only))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.new_activity_signal_error);

        initialization();
        OnClickListener();
    }

    private void initialization()
    {
        tryAgain = (AnyButton) findViewById(R.id.tryAgain);
        settings = (AnyButton) findViewById(R.id.Settings);
        exit = (AnyButton) findViewById(R.id.exit);
    }

    private void OnClickListener()
    {
        tryAgain.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0) {
                InternetConnection();
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Records that the user went to settings before opening the device's main settings
                // screen.
                internet = 1;
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Ends the whole process at once, without finishing this activity first.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    /**
     * Because finish comes before starting the next activity, a retry without a connection swaps
     * this screen for a new copy instead of stacking another on top. An exception is reported
     * through SendException and leaves the user on this screen.
     */
    public void InternetConnection()
    {
        try {
            if (new NetworkUtil().getConnectivityStatusString(mContext)) {
                finish();
                startActivity(new Intent(mContext, SplashScreen.class));
            } else {
                finish();
                startActivity(new Intent(mContext, SignalError.class));
            }
        } catch (Exception ex) {
            new SendException(this, ex);
        }
    }



    /**
     * Left empty so back does nothing, and the user must pick one of the three buttons.
     */
    @Override
    public void onBackPressed() {

    }
}
