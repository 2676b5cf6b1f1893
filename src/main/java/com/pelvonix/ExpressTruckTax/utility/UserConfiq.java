/*
 * Records a user's account details in Firebase Realtime Database under Android, then the current
 * date formatted as MM-dd-yyyy, then the user id. createAccount builds the path, then runs a
 * transaction whose handler fills a UserModel with the email, user id, app version, device details
 * and FCM token. The handler writes that model as the node's whole value, replacing anything
 * already stored there.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelvonix.ExpressTruckTax.core.UserModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserConfiq {


    /**
     * Static references that every createAccount call reassigns, so they always point at the path
     * from the latest call.
     */
    static DatabaseReference mDomain, mDate, mUser;

    public static void createAccount(final Context mContext, final String email, final String userId) {
        try {
            Date date = new Date();
            // The date comes from the device clock in the default time zone, so the dated node is
            // the local calendar day.
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
            mDomain = FirebaseDatabase.getInstance().getReference("Android");
            mDate = mDomain.child(formatter.format(date).toString());
            mUser = mDate.child(userId);
            // Firebase may call doTransaction more than once if the node changes concurrently.
            // Because the handler ignores the current data, every attempt writes the same fresh
            // model.
            mUser.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {

                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                                0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    UserModel userModel = new UserModel();
                    userModel.setEmailAddress(email);
                    userModel.setUserId(userId);
                    userModel.setAppVersion("VersionName: " + packageInfo.versionName + " VersionCode: "
                            + packageInfo.versionCode);
                    userModel.setAPIVersion("5.2.1");
                    userModel.setDeviceMaunfacture(AndroidDeviceInfo.getDeviceManufacturer());
                    userModel.setDeviceModel(AndroidDeviceInfo.getDeviceModel());
                    userModel.setDeviceOSVersion(AndroidDeviceInfo.getDeviceOsVersion());
                    userModel.setDeviceSDK(AndroidDeviceInfo.getDeviceSdk());
                    userModel.setDeviceName(AndroidDeviceInfo.getDeviceName());
                    // The FCM id is whatever FirebaseInstanceId returns at the time the
                    // transaction runs.
                    userModel.setFCMId(FirebaseInstanceId.getInstance().getToken());

                    mutableData.setValue(userModel);
                    return Transaction.success(mutableData);
                }

                // The outcome is not checked: the error and committed flags are ignored and only a
                // line is printed.
                @Override
                public void onComplete(DatabaseError databaseError, boolean committed,
                                       DataSnapshot dataSnapshot) {
                    System.out.println("Transaction completed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
