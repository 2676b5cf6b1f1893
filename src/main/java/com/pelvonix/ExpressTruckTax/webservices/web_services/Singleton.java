/*
 * Creates one ApiInterface from ApiClient when the class loads and hands out that same instance.
 * Each request for it also hides the soft keyboard of the calling screen.
 */
package com.pelvonix.ExpressTruckTax.webservices.web_services;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Singleton {
    private static ApiInterface apiService = ApiClient.getClient().create(
            ApiInterface.class);
	
	/**
	 * The keyboard is hidden only when mContext is an Activity with a focused view. Any other
	 * Context fails the cast, and the exception is printed. The shared service is still returned.
	 */
	public static ApiInterface getInstance(Context mContext) {

        try {
            View view = ((Activity) mContext).getCurrentFocus();
              if (view != null) {
                  try {
                      InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
              }

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return apiService;
    }
    /**
     * Private, so the service is reached only through getInstance.
     */
    private Singleton() {

    }


}
