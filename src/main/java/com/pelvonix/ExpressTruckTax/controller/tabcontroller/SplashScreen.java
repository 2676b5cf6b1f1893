/*
 * A launch screen that runs a startup chain of asynchronous steps before handing off to the main
 * screen. onCreate registers a connectivity receiver and routes the launch intent through
 * onNewIntent. A non-blank "Message" extra opens a notification dialog whose buttons resume the
 * chain; otherwise the chain starts at once. The chain runs: rating defaults, IP lookup,
 * phone-state permission check, device info save, latest-version request, then a version
 * comparison on the main thread. That comparison either opens the store page or starts
 * navigateNextPage, which downloads a startup popup image and opens the next screen. The callbacks
 * share state through the latestVersion and bitmap fields, which later steps read.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.google.firebase.iid.FirebaseInstanceId;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ViewPagerStyle1Activity;
import com.pelvonix.ExpressTruckTax.core.LatestVersion;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.DeviceMemoryStatus;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.CheckLatestVersion;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetIpAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class SplashScreen extends Activity {

    private static int SPLASH_TIME_OUT = 3000;

    /**
     * The activity itself, used as the context for service calls, dialogs and the navigation
     * intents.
     */
    Context mContext = this;
    AndroidDeviceInfo androidDeviceInfo;
    NetworkChangeReceiver receiver;
    Dialog dialogNotification;
    Bitmap bitmap;
    /**
     * Written only by onCheckLatestVersion. LatestRunnable reaches navigateNextPage only after
     * checking this is non-null, and navigateNextPage depends on that because it dereferences it
     * without a check.
     */
    LatestVersion latestVersion;
    /**
     * Installed versionName with dots and double quotes stripped, e.g. "2.1.5" becomes "215", so
     * it can be parsed as an int.
     */
    String mApplicationVersion;

    private static final int FINGERPRINT_PERMISSIONS = 357;
    /**
     * The request code that onRequestPermissionsResult matches; the request it tags asks for both
     * phone state and fingerprint.
     */
    private static final int READ_PHONE_STATE_PERMISSIONS = 358;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        MultiDex.install(this);
        receiver = new NetworkChangeReceiver();
        // This registration is paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // Passes the launch intent through the same routing as later intents, so a notification
        // message is handled the same way in both cases.
        onNewIntent(getIntent());

        // Whatever getToken returns is saved, null included, because there is no check before the
        // save.
        String mgcmKey = FirebaseInstanceId.getInstance().getToken();
        SharedPrefernceValues.mSaveGCMValue(mgcmKey);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("onNewIntent", "onNewIntent");
        try {
            // Only a message that is non-blank after trimming shows the dialog, and the chain then
            // waits for a dialog button. For example, "  " trims to length 0 and takes the normal
            // path.
            if (intent != null && intent.getStringExtra("Message") != null && intent.getStringExtra("Message").trim().length() > 0) {
                notificationDialog(intent.getStringExtra("Message"));
            } else {
                setDefaultVaues();
                getIpAddress();
            }
        } catch (Exception e) {
            setDefaultVaues();
            getIpAddress();
        }
    }

    /**
     * Writes each rating preference only when Util.isValidString rejects its stored value, so
     * existing values survive repeated calls from the notification dialog buttons.
     */
    private void setDefaultVaues() {
        if (!Util.isValidString(SharedPrefernceValues.mGetIsAppRated(SplashScreen.this))) {
            SharedPrefernceValues.mSaveIsAppRated(SplashScreen.this, "false");
        }
        if (!Util.isValidString(SharedPrefernceValues.mGetIsAppRatedRemaindMe(SplashScreen.this))) {
            SharedPrefernceValues.mSaveIsAppRatedRemaindMe(SplashScreen.this, "true");
        }
    }

    /**
     * Both the success and the failure callback continue to checkAppPermission, so an IP lookup
     * failure does not hold up startup.
     */
    private void getIpAddress() {
        GetIpAddress getIpAddress = new GetIpAddress();
        getIpAddress.getIpAddress(mContext);
        getIpAddress.setOnResultListener(onGetIpAddress);
    }

    private void checkAppPermission() {
        // Below API 23, permissions are granted at install time, so the chain goes straight on.
        // Only READ_PHONE_STATE is checked before the request, even though the request also asks
        // for USE_FINGERPRINT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readPhoneStatePermission = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                    if (readPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.USE_FINGERPRINT}, READ_PHONE_STATE_PERMISSIONS);
                    } else {
                        appPermissionGranted();
                    }
            } else {
                appPermissionGranted();
            }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        switch (requestCode){
            case READ_PHONE_STATE_PERMISSIONS: {
                // Only the first result decides. That is READ_PHONE_STATE, the first entry in the
                // requested array. An empty array, as after an interrupted request, counts as
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appPermissionGranted();
                } else {
                    appPermissionDenied();
                }
            }
            break;
            default:super.onRequestPermissionsResult(requestCode, permissions, grantResults);break;
        }
    }

    /**
     * Agree calls checkAppPermission again, so the request repeats until it is granted or Exit
     * finishes the activity.
     */
    private void appPermissionDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.app_name));
        textView.setTextColor(ContextCompat.getColor(this, R.color.primaryColor));
        textView.setTextSize(20);
        textView.setPadding(20, 10, 10, 0);
        textView.setTypeface(new TypeFaceClass(this).NotoSans_Bold());
        builder.setCustomTitle(textView);
        builder.setMessage("Some basic information's required about the device for hassle free experience, click agree to continue");
        builder.setPositiveButton("Agree", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                checkAppPermission();
            }
        });

        builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        AlertDialog alertDialog = builder.create();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(lp);
        // The dialog buttons exist only once it is shown, so their font and colours are applied in
        // the show listener; getButton returns null before show.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog dialog1 = (AlertDialog) dialog;
                Button textView1 = dialog1.getButton(AlertDialog.BUTTON_NEGATIVE);
                textView1.setTypeface(new TypeFaceClass(mContext).NotoSans_Bold());
                Button textView2 = dialog1.getButton(AlertDialog.BUTTON_POSITIVE);
                textView2.setTypeface(new TypeFaceClass(mContext).NotoSans_Bold());
                textView1.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                textView2.setTextColor(ContextCompat.getColor(mContext, R.color.primaryColor));
            }
        });

        alertDialog.show();
    }

    /**
     * The order matters: device type and orientation are set and device info saved before the
     * version request, whose callback eventually navigates away.
     */
    private void appPermissionGranted(){
        // The returned hash is discarded here.
        printKeyHash(mContext);
        DefaultDeclaration();
        SaveDeviceInfo();
        getLatestVersionMethod();
    }

    private void getLatestVersionMethod() {
        CheckLatestVersion checkLatestVersion = new CheckLatestVersion();
        checkLatestVersion.checkLatestVersion(mContext);
        checkLatestVersion.setOnResultListener(onCheckLatestVersion);
    }

    GetIpAddress.OnGetIpAddress onGetIpAddress = new GetIpAddress.OnGetIpAddress() {
        @Override
        public void onResultSuccess(String response) {
            // The response is only logged; both outcomes move on to the permission check.
            Log.i("response","responseresponse"+response);
            checkAppPermission();
        }

        @Override
        public void onResultFail(int resultCode, String response) {
            checkAppPermission();
        }
    };

    CheckLatestVersion.OnCheckLatestVersion onCheckLatestVersion = new CheckLatestVersion.OnCheckLatestVersion() {
        @Override
        public void onResultSuccess(LatestVersion response) {
            latestVersion = new LatestVersion();
            latestVersion = response;
            handler.post(LatestRunnable);
        }

        @Override
        public void onResultFail(int resultCode, String response) {
            Log.i("onResultFail","onResultFail"+response);
        }
    };

    /**
     * Created during activity construction on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    public Handler handler = new Handler();
    public Runnable LatestRunnable = new Runnable() {
        public void run() {
            try {
                // When either the response or its version string is null, nothing further runs.
                if (latestVersion != null) {
                    if (latestVersion.getAndriodETTAPPVersion() != null) {
                        PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                        mApplicationVersion = pinfo.versionName;
                        mApplicationVersion = mApplicationVersion.replace(".", "");
                        mApplicationVersion = mApplicationVersion.replace("\"", "");

                        // Both versions are compared as integers with dots removed. For example,
                        // installed "1.9.8" gives 198 and server "2.0.1" gives 201; 198 < 201
                        // leads to updateApplication. A parse failure is caught below and leads to
                        // navigateNextPage.
                        if (Integer.parseInt(mApplicationVersion) < Integer.parseInt(latestVersion.getAndriodETTAPPVersion().replace(".", ""))) {
                            updateApplication();
                        } else
                            navigateNextPage();
                    }
                }
            } catch (Exception e) {
                navigateNextPage();
            }
        }
    };

    /**
     * Opens a store listing with ACTION_VIEW and finishes the splash. If starting the activity
     * throws, the exception is printed and the splash is not finished.
     */
    public void updateApplication() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=com.example.filingapp"));
            startActivity(i);
            finish();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Takes a SHA-1 digest of each signing certificate and Base64-encodes it with DEFAULT flags,
     * which appends a line break. It returns the hash of the last signature, or null if lookup or
     * hashing throws.
     */
    public String printKeyHash(Context context)
    {
        String key = null;
        try
        {

            String packageName = context.getApplicationContext().getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures)
            {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), 0));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return key;
    }

    private void DefaultDeclaration() {
        Util.setDeviceType(mContext);
        Util.setOrientation(mContext);
    }

    /**
     * The AndroidDeviceInfo instance is created lazily and reused on later calls. Each field is
     * added under a fixed key before a single save call.
     */
    private void SaveDeviceInfo() {
        if (androidDeviceInfo == null)
            androidDeviceInfo = new AndroidDeviceInfo(mContext);

        androidDeviceInfo.addDeviceInfo("AndroidDeviceName", "ANDROID");
        androidDeviceInfo.addDeviceInfo("AndroidDeviceName", "ANDROID");
        androidDeviceInfo.addDeviceInfo("AndroidDeviceModel", Build.MODEL);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceOsVersion", Build.VERSION.RELEASE);
        androidDeviceInfo.addDeviceInfo("AndroidDeviceSdkVersion", String.valueOf(Build.VERSION.SDK_INT));
        androidDeviceInfo.addDeviceInfo("AndroidDeviceManufacturer", Build.MANUFACTURER);
        androidDeviceInfo.addDeviceInfo("ImeiNo", DeviceMemoryStatus.getDeviceImENumber(mContext));
        androidDeviceInfo.saveAndroidDeviceInfo();
    }

    /**
     * Shows the pushed message. Close dismisses the dialog and resumes the chain; Login resumes
     * the chain without dismissing, so onDestroy handles the dismiss.
     */
    private void notificationDialog(String Notification) {
        dialogNotification = new Dialog(mContext);
        Window window = dialogNotification.getWindow();
        // requestWindowFeature must come before setContentView, or the platform throws.
        dialogNotification.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNotification.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogNotification.setContentView(R.layout.notification_layout);

        AnyTextView closeButton = (AnyTextView) dialogNotification.findViewById(R.id.closebutton);
        AnyTextView lblNotificationText = (AnyTextView) dialogNotification.findViewById(R.id.lblNotificationText);
        AnyTextView btnLogin = (AnyTextView) dialogNotification.findViewById(R.id.btnLogin);

        if (Notification != null)
            lblNotificationText.setText(Notification);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNotification.dismiss();
                setDefaultVaues();
                getIpAddress();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultVaues();
                getIpAddress();
            }
        });

        dialogNotification.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogNotification != null)
            dialogNotification.dismiss();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }

    /**
     * Downloads the popup image off the main thread. The tablet URL is used when getDeviceType is
     * true, the phone URL otherwise. onPostExecute then stores the shutdown settings and starts
     * the matching next screen.
     */
    private void navigateNextPage() {
        AsyncTask<Void, Void, Void> mRegisterTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    String mImageUrl;
                    if (AndroidDeviceInfo.getDeviceType())
                        mImageUrl = latestVersion.getStartUpPopupTabURL();
                    else
                        mImageUrl = latestVersion.getStartUpPopupPhoneURL();
                    URL url = new URL(mImageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    try {
                        // decodeStream returns null for data it cannot decode, so bitmap stays
                        // null and no image bytes are sent.
                        bitmap = BitmapFactory.decodeStream(input);
                    } finally {
                        input.close();
                    }
                } catch (IOException e) {
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Stays null when no image was loaded; otherwise the bitmap is re-encoded as PNG,
                // a lossless format that ignores the quality value 100.
                byte[] mByteArray = null;
                if (bitmap != null) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    mByteArray = stream.toByteArray();
                }
                SharedPrefernceValues.mSaveIsChristmasShutDown(latestVersion.isaChristmasDayShutDown());
                SharedPrefernceValues.mSaveChristmasDayText(latestVersion.getChristmasDayText());
                SharedPrefernceValues.mSaveIrsShutDownDate(latestVersion.getIRSShutDownDate());
                // A tablet goes to LoginActivity and a phone to ViewPagerStyle1Activity. Both get
                // the same extras, and the splash finishes so Back does not return to it.
                if (AndroidDeviceInfo.getDeviceType()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("IsStartUpPopup", latestVersion.isStartUpPopup());
                    intent.putExtra("StartUpFooterText", latestVersion.getStartUpFooterText());
                    intent.putExtra("StartUpPopupPhoneURL", latestVersion.getStartUpPopupPhoneURL());
                    intent.putExtra("StartUpPopupTabURL", latestVersion.getStartUpPopupTabURL());
                    intent.putExtra("BitMapByteArray", mByteArray);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(mContext, ViewPagerStyle1Activity.class);
                    intent.putExtra("IsStartUpPopup", latestVersion.isStartUpPopup());
                    intent.putExtra("StartUpFooterText", latestVersion.getStartUpFooterText());
                    intent.putExtra("StartUpPopupPhoneURL", latestVersion.getStartUpPopupPhoneURL());
                    intent.putExtra("StartUpPopupTabURL", latestVersion.getStartUpPopupTabURL());
                    intent.putExtra("BitMapByteArray",mByteArray);
                    startActivity(intent);
                    finish();
                }
            }
        };
        mRegisterTask.execute();
    }

}
