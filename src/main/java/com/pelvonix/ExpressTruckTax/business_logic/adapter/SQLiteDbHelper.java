/*
 * Loads the stored login details through a new ExpressTruckTaxDBHelper on each call. Any exception
 * is reported through SendException, and null is returned instead.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

public class SQLiteDbHelper {

    ExpressTruckTaxDBHelper dBhelper;


    public LoginModel getUserDetails(Context mContext) {
        try{
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
            LoginModel model = dBhelper.getLoginDetailsFromDatabase(mContext);
            return model;
        }catch (Exception e){
            new SendException(mContext, e);
        }
        return null;
    }

}
