package com.pelvonix.ExpressTruckTax.utility;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * The application class; its single instance is the Context of the app-wide preferences.
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }
}
