/*
 * Shared static helpers for the app's screens. They cover string and number checks, address,
 * amount and date formatting, device-type detection, navigation, confirmation dialogs, phone
 * masking and click debouncing. Most helpers rest on isValidString, which treats null, blank,
 * "null" and "-" as empty, so validateString, validateDouble and the formatters fall back to "" or
 * 0 instead of failing. State is shared through static fields: isTablet is set by setOrientation,
 * isMobileFlag carries across maskingPhone calls, and mLastClickTime carries across
 * continuousClickCheck calls. The logout dialogs reset AppConstantClass and shared preferences
 * before SignoutMethod navigates away, and many helpers cast their Context to Activity, so callers
 * must pass an Activity.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PdfWebViewActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SupportDialog;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.MobileActivityLog;
import com.pelvonix.ExpressTruckTax.utility.SnackBar.SnackBar;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.TextDrawable;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Util {
    static Context mContext;
    /**
     * Preference helper used by both logout dialogs to clear the stored return status, rid value
     * and tot_tax before signing out.
     */
    static SharedPrefernceValues sharesPrefernceValues = new SharedPrefernceValues();
    /**
     * Set by setOrientation from AndroidDeviceInfo.getDeviceType(). It is a different member from
     * the isTablet(Context) method, which runs its own user-agent test on every call.
     */
    public static boolean isTablet;

    /**
     * Joins the address parts that pass isValidString and skips the rest. Commas go between parts
     * and a space goes before the zip code. Example: ("12 Main St", null, "Austin", "Texas (TX)",
     * "73301") gives "12 Main St, Austin, TX 73301", because the null second line is skipped and
     * the state is cut down to the text inside its parentheses.
     */
    public static String FormatUSAddress(String AddressOne, String AddressTwo, String City, String State, String ZipCode){
        StringBuilder address = new StringBuilder();
        if (isValidString(AddressOne)){
            address.append(AddressOne);
        } else {
            address.append("");
        }
        if (isValidString(AddressTwo)){
            // A separator is added only when something is already in the builder, so a missing
            // leading part never leaves a stray comma at the start.
            if (address.toString().equalsIgnoreCase("") || !(address.toString().trim().length() > 0)) {
                address.append(AddressTwo);
            }else {
                address.append(", "+AddressTwo);
            }
        }

        if (isValidString(City)){
            if (address.toString().equalsIgnoreCase("") || !(address.toString().trim().length() > 0)) {
                address.append(City);
            }else {
                address.append(", "+City);
            }
        }

        if (isValidString(State)) {
            // A state given as "Name (XX)" is split at "(" and the closing ")" is removed from the
            // second piece, leaving only the text that was inside the parentheses.
            if (State.contains("(")){
                State = State.split("\\(")[1].replace(")","");
            }

            if (address.toString().equalsIgnoreCase("") || !(address.toString().trim().length() > 0)) {
                address.append(State);
            }else{
                address.append(", "+State);
            }
        }

        if (isValidString(ZipCode)) {
            if (address.toString().equalsIgnoreCase("") || !(address.toString().trim().length() > 0)) {
                address.append(ZipCode);
            }else{
                address.append(" "+ZipCode);
            }
        }
        return address.toString();
    }

    /**
     * Locks the activity to sensor-driven landscape for tablets and sensor-driven portrait
     * otherwise, and caches the device type in isTablet. The context must be an Activity, or the
     * cast throws.
     */
    public static void setOrientation(Context mContext){
        isTablet = AndroidDeviceInfo.getDeviceType();
        if (Util.isTablet){
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
    /**
     * From API 23 storage write access is a runtime permission, so this only reports whether
     * WRITE_EXTERNAL_STORAGE is granted; it never asks for it. Below API 23 the permission comes
     * with install, so the result is true.
     */
    public static boolean checkExternalStorageWritable(Context mContext){
        if (Build.VERSION.SDK_INT>=23){
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves whether the device is a tablet. The default WebView user agent is checked first, and
     * an agent without "Mobile" counts as a tablet. If the WebView cannot be created, it falls
     * back to the screen's smallest width in dp. Example: 1200x1920 px at density 2.0 is 600x960
     * dp, and 600 is not > 600, so the device is saved as a phone. A failure in the fallback is
     * reported through SendException, and nothing is saved.
     */
    public static void setDeviceType(Context mContext){
        try {
            WebView webView = new WebView(mContext);
            WebSettings webSettings = webView.getSettings();
            String userAgent = webSettings.getUserAgentString() ;
            if(userAgent.contains("Mobile")){
                AndroidDeviceInfo.saveDeviceType(false);
            }else{
                AndroidDeviceInfo.saveDeviceType(true);
            }
        }catch (Exception e){
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int width = displayMetrics.widthPixels;
                int height = displayMetrics.heightPixels;
                float density = displayMetrics.density;
                float dpHeight = height / density;
                float dpWidth = width / density;
                float smallestWidth = Math.min(dpWidth, dpHeight);
                if(smallestWidth > 600){
                    AndroidDeviceInfo.saveDeviceType(true);
                }else{
                    AndroidDeviceInfo.saveDeviceType(false);
                }
            }catch (Exception ex){
                new SendException(mContext, ex);
            }
        }
    }

    /**
     * redirects to Home Page
     */

    public static void HomePage(final Context mContext){
        // Does nothing unless AppConstantClass.isBE is set. CLEAR_TOP reuses an existing
        // MainActivity in the task and drops the activities above it. The caller is then finished,
        // and a slide transition is applied; the context must be an Activity.
        if (AppConstantClass.isBE){
            final Intent intent=new Intent(mContext,MainActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
            ((Activity)mContext).finish();
            ((Activity)mContext).overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
        }
    }
    /**
     * Opens MainActivity with the model stored under "BUNDLE" and LOAD set to "ADD_BUSINESS", then
     * finishes the caller. The model is stored with putSerializable, so it must be serializable,
     * and the receiver has to read these same keys.
     */
    public static void addNewBusinessActivity(Context from, BusinessDetailModel businessDetailModel) {

        Intent intent = new Intent(from, MainActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("BUNDLE",businessDetailModel);
        b.putString("LOAD","ADD_BUSINESS");
        intent.putExtras(b);
        from.startActivity(intent);
        ((Activity)from).finish();
    }
    /**
     * Shows a yes/no logout dialog. Yes clears the business id, resets the global AppConstantClass
     * flags and three stored preferences, and then calls SignoutMethod, so state is cleared before
     * the login screen opens. No only closes the dialog. Unlike LogOutMethodMobile, this version
     * keeps the default title and can be dismissed by an outside touch.
     */
    public static void LogOutMethod(final Context context){
        final Dialog dialogs = new Dialog(context);
        dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogs.setContentView(R.layout.activity_logout_mobile);
        // The animation style is set on the window attributes after the content view, so it is
        // used when the dialog enters and leaves.
        dialogs.getWindow().getAttributes().windowAnimations =  R.style.DialogAnimation;

        TextView yes=(TextView) dialogs.findViewById(R.id.yesButton);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppConfigManager().clearBusinessID(context);
                AppConstantClass.con_value = null;
                AppConstantClass.isBE = true;
                AppConstantClass.isTransmit = false;
                sharesPrefernceValues.mClearReturnStatus(context);
                sharesPrefernceValues.mClearRidValue(context);
                sharesPrefernceValues.mClearTot_tax(context);
                SignoutMethod(context);
                dialogs.dismiss();
            }
        });
        TextView no=(TextView) dialogs.findViewById(R.id.noButton);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });

        dialogs.show();

    }
    public static void LogOutMethodMobile(final Context context){
        final Dialog dialogs = new Dialog(context);
        dialogs.getWindow();
        dialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before setContentView. Android throws if a window feature
        // is requested after content has been added, so these lines cannot be reordered.
        dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not close this dialog, so the user has to pick yes or no.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setContentView(R.layout.activity_logout_mobile);
        dialogs.getWindow().getAttributes().windowAnimations =  R.style.DialogAnimation;

        // The buttons are cast to AnyTextView here rather than TextView, so the layout's yesButton
        // and noButton must be AnyTextView views or the cast fails.
        AnyTextView yes=(AnyTextView) dialogs.findViewById(R.id.yesButton);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppConfigManager().clearBusinessID(context);
                AppConstantClass.con_value = null;
                AppConstantClass.isBE = true;
                AppConstantClass.isTransmit = false;
                sharesPrefernceValues.mClearReturnStatus(context);
                sharesPrefernceValues.mClearRidValue(context);
                sharesPrefernceValues.mClearTot_tax(context);
                SignoutMethod(context);
                dialogs.dismiss();
            }
        });
        AnyTextView no=(AnyTextView) dialogs.findViewById(R.id.noButton);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
            }
        });

        dialogs.show();

    }
    /**
     * Explicitly targets LoginActivity and passes "Sign In" under "id_value". CLEAR_TOP removes
     * any activities above an existing LoginActivity, and the calling Activity is finished, so
     * Back does not return to signed-in screens.
     */
    public static void SignoutMethod(Context context){
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("id_value", "Sign In");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * Returns the input unchanged when isValidString accepts it, otherwise "". Callers never get
     * null, but the text is not trimmed.
     */
    public static String validateString(String request_string){
        if (isValidString(request_string)){
            return request_string;
        }
        return "";
    }

    /**
     * Returns 0 for anything isValidString rejects and for text Double.parseDouble cannot read.
     * Example: "12.5" gives 12.5, while "-" and "abc" give 0. The text "NaN" does parse and gives
     * NaN, which amountConversion checks for.
     */
    public static double validateDouble(String request_string){
        if (isValidString(request_string)) {
            try {
                return Double.parseDouble(request_string);
            } catch (Exception e){
                return 0;
            }
        }
        return 0;
    }

    /**
     * Every comparison runs on the trimmed text. Null, "", whitespace only, "null" in any letter
     * case, and a lone "-" are all rejected; for example, "  -  " is invalid.
     */
    public static boolean isValidString(String request_string){
        try {
            if (request_string!=null && !request_string.trim().equalsIgnoreCase("null") && !request_string.trim().equalsIgnoreCase("")
                    && request_string.trim().length()>0 && !request_string.trim().equalsIgnoreCase("-")){
                return true;
            }
            return false;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only when the untrimmed text equals "true", ignoring letter case, so " true " with
     * spaces around it gives false.
     */
    public static boolean isChecked(String request_string){
        return isValidString(request_string) && (validateString(request_string)).equalsIgnoreCase("true") ;
    }

    /**
     * Runs the same user-agent test as setDeviceType, but with no screen-size fallback, and the
     * result is not saved. A new WebView is built on every call.
     */
    public static boolean isTablet(Context mContext){
        WebView webView = new WebView(mContext);
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString() ;
        if(userAgent.contains("Mobile")){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Shows the generic error snackbar, then serializes the request object to JSON with Gson and
     * reports it to Firebase crash reporting as an exception message.
     */
    public void invalidRequset(Context mContext, Object request_string){
        Util util = new Util();
        util.SnackBar(mContext,mContext.getString(R.string.somethingwentwrong));
        //Log the exception in FireBase as Crashalytics
        Gson gson = new Gson();
        String message = gson.toJson(request_string);
        FirebaseCrash.report(new Exception(message));
    }
    /**
     * Builds a JSON object with "Request" and "ErrorMessage" keys and reports it to Firebase as an
     * exception. Any failure while building or reporting is swallowed, so the snackbar still
     * appears.
     */
    public void invalidRequset(Context mContext, String request_string, String exception){
        Util util = new Util();
        util.SnackBar(mContext, mContext.getString(R.string.somethingwentwrong));
        //Log the exception in FireBase as Crashalytics
        JSONObject errorObject = new JSONObject();
        try
        {
            errorObject.put("Request",request_string);
            errorObject.put("ErrorMessage",exception);
            FirebaseCrash.report(new Exception(errorObject.toString()));
        }
        catch (Exception e){
        }
    }

    /**
     * Colours only the first character red, for example the asterisk in "*Name". valueString needs
     * at least one character, because setSpan over 0..1 throws on an empty string.
     */
    public static Spannable setSpannableTv(String valueString) {
        Spannable word = new SpannableString(valueString);
        word.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return word;
    }

    /**
     * Adds 15 days to today in the default time zone and formats the result as MM-dd-yyyy.
     * Calendar.add moves into the next month or year when the day count passes the month's end.
     */
    public static String get15thDateFromCurrentDate(){
        Date date = null;
        String dateFormat = "MM-dd-yyyy";
        DateFormat dateFormat1 = new SimpleDateFormat(dateFormat);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE,15);
        date = c.getTime();
        return validateString(dateFormat1.format(date));
    }
    /**
     * Today's date in the same MM-dd-yyyy pattern, using the device's default locale and time
     * zone.
     */
    public static String getCurrentDate(){
        Date date = null;
        String dateFormat = "MM-dd-yyyy";
        DateFormat dateFormat1 = new SimpleDateFormat(dateFormat);
        Calendar c = Calendar.getInstance();
        date = c.getTime();
        return validateString(dateFormat1.format(date));
    }

    /**
     * Shared by all maskingPhone calls. It allows each reformat to happen only once per
     * digit-count milestone, until the text length re-arms it.
     */
    private static boolean isMobileFlag = true;
    /**
     * Wraps the value in an HTML font tag with a fixed hex colour, for text that is rendered as
     * HTML.
     */
    public static String getPrimaryColorText(String valueString) {

        return "<font color=#F0751F>"+valueString+"</font>";
    }

    /**
     * A tablet link is passed on unchanged. On a phone, the text after the fixed host string is
     * kept and that host is put back in front with File.separator, which drops anything before the
     * host, such as the scheme. Backslashes become forward slashes. If the host string is missing
     * or url_string is null, the split or index throws, the catch swallows it, and nothing opens.
     */
    public static void loadPrintUrl(Context mContext, String url_string,boolean isTablet, String from){
        if (isTablet){
            loadFileUrl(mContext, url_string, isTablet, from);
        } else {
            try {
                loadFileUrl(mContext,("api.filingservice.example"+ File.separator
                        + url_string.split("api.filingservice.example")[1]).replace("\\","/"), isTablet,from);
            }catch (Exception e){
            }
        }
    }

    /**
     * Returns the last "/" segment, so "a/b/report.pdf" gives "report.pdf". String.split drops
     * trailing empty strings, so "a/b/" gives "b". Invalid input gives "".
     */
    public static String getKeyName(String url_string){
        if (isValidString(url_string)){
            String[] split =  url_string.split("/");
            return split[split.length-1];
        }else {
            return "";
        }
    }

    private static void loadFileUrl(final Context mContext, String request_string, boolean isTablet, String from){
        // from must not be null. A tablet link opens the viewer only with "schedule"; a phone
        // link, cut at the host above, opens it whatever form it names ("", "Form 2290",
        // "Form 8849", ...).
        if (isTablet && from.equals("schedule")){
            Intent pdfViewIntent = new Intent(mContext, PdfWebViewActivity.class);
            pdfViewIntent.putExtra("URL", request_string);
            mContext.startActivity(pdfViewIntent);
        }
        else if (!isTablet){
            Intent pdfViewIntent = new Intent(mContext, PdfWebViewActivity.class);
            pdfViewIntent.putExtra("URL", request_string);
            mContext.startActivity(pdfViewIntent);
        }
    }

    /**
     * Fills a MobileActivityLog from AndroidDeviceInfo: fixed app and web-API version text, device
     * name and maker, model with type and SDK, the device id and IP. The DT code here is "5"/"2",
     * which differs from the "2"/"1" codes of getDeviceTypeEnum, so the two cannot be swapped.
     */
    public static MobileActivityLog getDeviceDetails(){
        MobileActivityLog mobileActivityLog = new MobileActivityLog();
        mobileActivityLog.setAV(String.format("APP- %s, WEBAPI- %s", "5.4.0","5.2.1"));
        mobileActivityLog.setMDN(AndroidDeviceInfo.getDeviceName()+ " - "+AndroidDeviceInfo.getDeviceManufacturer());
        mobileActivityLog.setOS(AndroidDeviceInfo.getDeviceModel()+", "+(AndroidDeviceInfo.getDeviceType()?"Tablet":"Mobile")+", SDK- "+AndroidDeviceInfo.getDeviceSdk());
        mobileActivityLog.setUNID(AndroidDeviceInfo.getDeviceImeiNo());
        mobileActivityLog.setDT(AndroidDeviceInfo.getDeviceType()?"5":"2");
        mobileActivityLog.setIP(AndroidDeviceInfo.getIpAddress());
        return mobileActivityLog;
    }
    /**
     * Removes only the lowercase <b> and </b> tags; other markup stays. Invalid input is returned
     * as it came, which can be null.
     */
    public static String getFormattedErrorMessage(String formattedString){
        if (isValidString(formattedString)){
            formattedString = formattedString.replaceAll("<b>","");
            formattedString = formattedString.replaceAll("</b>","");
            return formattedString;
        }else {
            return formattedString;
        }
    }
    /**
     * Result is "V" + versionName + ", " + device model. If the package lookup fails, the version
     * stays "" and the text starts with "V, ".
     */
    public static String getDeviceVersionName(Context mContext) {
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        AndroidDeviceInfo androidDeviceInfo = new AndroidDeviceInfo(mContext);
        return  "V"+versionName+", "+androidDeviceInfo.getDeviceModel();
    }
    public static String getAppPackageName(Activity context){
        String packageName = "com.pelvonix.OOIDA";

        return packageName;
    }
    /**
     * Returns "2" when AndroidDeviceInfo reports a tablet, otherwise "1".
     */
    public static String getDeviceTypeEnum(Context mContext) {

        AndroidDeviceInfo androidDeviceInfo = new AndroidDeviceInfo(mContext);
        return  (androidDeviceInfo.getDeviceType())?"2":"1";
    }
    /**
     * Instance method, so static callers such as invalidRequset create a Util first. The context
     * must be an Activity. A duration of 5000 fits in a short, and any failure is passed to
     * SendException rather than thrown.
     */
    public void SnackBar(Context mContext,String message){
        try {
            new SnackBar.Builder(((Activity)mContext)).withMessage(message)
                    .withBackgroundColorId(R.color.bpBlue).withDuration((short) 5000).show();
        }catch (Exception e){

            new SendException(mContext,e);
        }
    }
    /**
     * In the US branch, the caps and the isMobileFlag gate work together. The cap of 14 is exactly
     * the length of "(123) 456-7890". \W strips everything except letters, digits and underscores,
     * so textAll holds the raw digits. The flag is re-armed whenever the shown text is 3, 6 or 10
     * characters long, and a reformat is applied when the digit count reaches 3, 6 or 10. Example:
     * typing 1234567890 gives "(123)" at three digits, "(123) 456" at six and "(123) 456-7890" at
     * ten. Outside the US, only a 15-character cap is set.
     */
    public static void maskingPhone(EditText etPhone , boolean isOutSideUS ){

        if(isOutSideUS){
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        }
        else{
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
            String text= etPhone.getText().toString();
            String textAll = text.replaceAll("\\W", "");

            if(text.length()==3 || text.length()==6 || text.length()==10){
                isMobileFlag = true;
            }

            // Clearing the flag before setText means a second call with the same digit count, such
            // as one caused by the text change itself, does not reformat again.
            if(textAll.length()==3 && isMobileFlag){
                isMobileFlag=false;
                etPhone.setText(String.format("(%s)",textAll.substring(0,3)));
                etPhone.setSelection(etPhone.getText().length());//Setting the cursor at the end.

            }
            else if(textAll.length()==6 && isMobileFlag){
                isMobileFlag=false;
                etPhone.setText( String.format("(%s) %s", textAll.substring(0, 3), textAll.substring(3,6)) );
                etPhone.setSelection(etPhone.getText().length());

            }
            else if(textAll.length()==10 && isMobileFlag){

                isMobileFlag=false;
                etPhone.setText( String.format("(%s) %s-%s", textAll.substring(0, 3), textAll.substring(3,6),textAll.substring(6,10)) );
                etPhone.setSelection(etPhone.getText().length());

            }
        }
    }
    public static final boolean isValidEmail(String target) {
        if (isValidString(target)){
            Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
                    "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                            "\\@" +
                            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                            "(" +
                            "\\." +
                            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                            ")+"
            );
            return EMAIL_ADDRESS_PATTERN.matcher(target).matches();
        }
        return false;
    }
    /**
     * Shows a custom dialog that cannot be cancelled, so only its buttons close it, and the title
     * row is hidden when header is invalid. isYesNo picks YES/NO or OK/CANCEL labels, and
     * isOnlyOkButton then overrides this with OK and hides cancel. Each button dismisses the
     * dialog before calling the listener, and a null listener just closes it. The labels are set
     * after show() because the views belong to the inflated dialogView.
     */
    public static void show_confirmationDialog(boolean isOnlyOkButton, final Context mContext, String message, String header, boolean isYesNo, final PopupClickListener popupClickListener){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        View dialogView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.new_dialog_custom_alert,null);

        final LinearLayout llTitle = (LinearLayout) dialogView.findViewById(R.id.TitleLayout);

        TextView customtitle = (TextView) dialogView.findViewById(R.id.customtitle);
        TextView customMessage = (TextView) dialogView.findViewById(R.id.customMessage);
        TextView ok = (TextView) dialogView.findViewById(R.id.ok_popup);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel_popup);
        if (isValidString(message)) customMessage.setText(message);

        if (isValidString(header)){
            llTitle.setVisibility(View.VISIBLE);
            customtitle.setText(header);
        } else {
            llTitle.setVisibility(View.GONE);
        }
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);

        final AlertDialog alert = alertDialog.create();
        alert.show();
        if (isYesNo) {
            ok.setText("YES");
            cancel.setText("NO");
        } else {
            ok.setText("OK");
            cancel.setText("CANCEL");
        }
        if (isOnlyOkButton){
            ok.setText("OK");
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                if (popupClickListener != null) {
                    popupClickListener.onYesClickListener();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                if (popupClickListener != null) {
                    popupClickListener.onNoClickListener();
                }
            }
        });
    }
    /**
     * Follows the same flow as show_confirmationDialog but uses its own layout and view ids. It
     * always shows two buttons, with labels from string resources, and each button dismisses the
     * dialog before calling the listener when one is given.
     */
    public static void show_IOK_Alert(final Context mContext, String message, String header, final PopupClickListener popupClickListener){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
        View dialogView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.vin_ioq_dialog_custom_alert,null);

        final LinearLayout llTitle = (LinearLayout) dialogView.findViewById(R.id.TitleLayoutIOQ);

        TextView customtitle = (TextView) dialogView.findViewById(R.id.customtitleIOQ);
        TextView customMessage = (TextView) dialogView.findViewById(R.id.customMessageIOQ);
        TextView ok = (TextView) dialogView.findViewById(R.id.ok);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        if (isValidString(message)) customMessage.setText(message);

        if (isValidString(header)){
            llTitle.setVisibility(View.VISIBLE);
            customtitle.setText(header);
        } else {
            llTitle.setVisibility(View.GONE);
        }
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);

        final AlertDialog alert = alertDialog.create();
        alert.show();

        ok.setText(R.string.yes_vin_IOQ_alert);
        cancel.setText(R.string.no_vin_IOQ_alert);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                if (popupClickListener != null) {
                    popupClickListener.onYesClickListener();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                if (popupClickListener != null) {
                    popupClickListener.onNoClickListener();
                }
            }
        });
    }
    /**
     * A round grey drawable showing the upper-cased first character, or null for invalid text. The
     * text is not trimmed, so " ab" draws a space.
     */
    public static Drawable getTextDrawableGrey(Context mContext, String letterStr){
        if (Util.isValidString(letterStr)){
            return TextDrawable.builder(ContextCompat.getColor(mContext,R.color.listDividerColor),
                    ContextCompat.getColor(mContext,R.color.White),mContext)
                    .round()
                    .build(String.valueOf(Util.validateString(letterStr).toUpperCase().charAt(0)),ContextCompat.getColor(mContext,R.color.listDividerColor));
        }
        else
            return null;
    }
    /**
     * Same as getTextDrawableGrey but in the theme colour, and it also returns null for invalid
     * text.
     */
    public static Drawable getTextDrawableBlue(Context mContext, String letterStr){
        if (Util.isValidString(letterStr)){
            return TextDrawable.builder(ContextCompat.getColor(mContext,R.color.themeColor),
                    ContextCompat.getColor(mContext, R.color.White),mContext)
                    .round()
                    .build(String.valueOf(Util.validateString(letterStr).toUpperCase().charAt(0)),ContextCompat.getColor(mContext,R.color.themeColor));
        }
        else
            return null;
    }

    /**
     * Does nothing when no view has focus, because hiding the keyboard needs that view's window
     * token. Exceptions are only printed.
     */
    public static void hideSoftKeyBoard(View currentFocus,Context mContext){
        try{
            if(currentFocus != null){
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Time of the last accepted click on SystemClock's elapsed-time clock, shared by every caller
     * in the app.
     */
    static private long mLastClickTime=0;
    /**
     * Returns false when less than 1000 ms have passed since the last accepted click, and rejected
     * taps do not move the timestamp. Example: accepted at 5000 ms, a tap at 5800 gives false and
     * a tap at 6000 gives true. elapsedRealtime is not affected by wall-clock changes.
     */
    public static boolean continuousClickCheck(){
        long time = SystemClock.elapsedRealtime();
        if (time - mLastClickTime  < 1000 )
        {
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public static void support(Context mContext){
        SupportDialog supportDialog = new SupportDialog(mContext);
        supportDialog.show();
    }

    /**
     * Adds 10 dp of left padding, converted to pixels with rounding: at density 2.625, 26.25 + 0.5
     * gives 26 px. It adds to the current padding, so each repeated call shifts the box further.
     */
    public static void checkAlignment(Context mContext, CheckBox checkBox){
        float scale = mContext.getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (10*scale + 0.5f);
        checkBox.setPadding(checkBox.getPaddingLeft()+dpAsPixels, checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
    }

    /**
     * Keeps the text before "T", reads it as yyyy-MM-dd and returns it as MM/dd/yyyy. On any
     * failure, including null input, the error goes to SendException and the input is returned
     * unchanged.
     */
    public static String getLocalDate(Context mContext, String loc_date) {
        Date date = null;
        String VALUE_STRING = null;
        try {
            String loc_date_split = loc_date.split("T")[0];
            String dateFormat = "yyyy-MM-dd";
            DateFormat DF = new SimpleDateFormat(dateFormat);
            DateFormat DF1 = new SimpleDateFormat("MM/dd/yyyy");
            date = DF.parse(loc_date_split);
            VALUE_STRING = validateString(DF1.format(date));
            return VALUE_STRING;
        }catch (Exception e){
            new SendException(mContext,e);
        }
        return loc_date;
    }

    /**
     * The input must be day first (dd/MM/yyyy). The output is yyyy-MM-dd'T'HH:mm:ss.SSS at local
     * midnight. On failure the input is returned as it came.
     */
    public static String getWebDate(Context mContext, String loc_date) {
        Date date = null;
        String VALUE_STRING = null;
        try {
            String dateFormat = "dd/MM/yyyy";
            DateFormat DF = new SimpleDateFormat(dateFormat);
            DateFormat DF1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            date = DF.parse(loc_date);
            VALUE_STRING = validateString(DF1.format(date));
            return VALUE_STRING;
        }catch (Exception e){
            new SendException(mContext,e);
        }
        return loc_date;
    }

    /**
     * DateFormat.parse reads from the start of the text and ignores anything after the seconds, so
     * a fraction or "Z" is accepted. The result is MM/dd/yyyy, or the input unchanged on failure.
     */
    public static String getLocFromWebFormat(Context mContext, String loc_date) {
        Date date = null;
        String VALUE_STRING = null;
        try {
            String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
            DateFormat DF = new SimpleDateFormat(dateFormat);
            DateFormat DF1 = new SimpleDateFormat("MM/dd/yyyy");
            date = DF.parse(loc_date);
            VALUE_STRING = validateString(DF1.format(date));
            return VALUE_STRING;
        }catch (Exception e){
            new SendException(mContext,e);
        }
        return loc_date;
    }

    /**
     * Formats to two decimals in the US locale, so "7" gives "7.00" and invalid text gives "0.00".
     * The NaN check covers the text "NaN", which parses to NaN.
     */
    public static String amountConversion(String request_string){
        if (Double.isNaN(validateDouble(request_string))){
            return String.format(Locale.US, "%1$.2f",new Double(0));
        }
        return String.format(Locale.US, "%1$.2f",validateDouble(request_string));
    }

    /**
     * Invalid operands count as 0: ("10", "2.5") gives "7.50" and ("", "3") gives "-3.00".
     */
    public static String amountSubtarction(String request_string_one, String request_string_tow){
        Double doubleValue = validateDouble(request_string_one)-validateDouble(request_string_tow);
        return String.format(Locale.US, "%1$.2f",doubleValue);
    }

    /**
     * Input without "T" gives "". The "Z" is dropped, and the text must have a fractional second
     * for the ".S" pattern. Without one, parse throws and the joined "date time" text is returned
     * unformatted. Example: a "…T14:05:09.123Z" value gives "MM/dd/yyyy 2:05:09 PM", or only the
     * date part when isNeedTime is false.
     */
    public static String DateTimeSplitter(String dateString, boolean isNeedTime){
        String dateTime = null;
        try{
            if (dateString.contains("T")){
                String[] doubleDate = dateString.split("T");
                dateTime = doubleDate[0]+" "+ doubleDate[1].replace("Z","").replace("z","");
            }
            if (dateTime != null){
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").parse(dateTime);
                SimpleDateFormat ft =
                        new SimpleDateFormat ("MM/dd/yyyy h:mm:ss a");
                if (isNeedTime){
                    dateTime = ft.format(date);
                } else {
                    String[] doubleDate = ft.format(date).split(" ");
                    dateTime = doubleDate[0];
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return validateString(dateTime);
    }

    /**
     * Same input handling as DateTimeSplitter, but a fraction is optional because parse stops
     * after the seconds. The output still has seconds and no AM/PM marker, and with isNeedTime
     * false it returns the time part, not the date.
     */
    public static String DateTimeSplitterWithoutSeconds(String dateString, boolean isNeedTime){
        String dateTime = null;
        try{
            if (dateString.contains("T")){
                String[] doubleDate = dateString.split("T");
                dateTime = doubleDate[0]+" "+ doubleDate[1].replace("Z","").replace("z","");
            }
            if (dateTime != null){
                Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
                SimpleDateFormat ft =
                        new SimpleDateFormat ("MM/dd/yyyy h:mm:ss");
                if (isNeedTime){
                    dateTime = ft.format(date);
                } else {
                    String[] doubleDate = ft.format(date).split(" ");
                    dateTime = doubleDate[1];
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return validateString(dateTime);
    }

    /**
     * Returns the part before "T" converted to MM/dd/yyyy. Input without "T", or null input (whose
     * exception is caught), gives "".
     */
    public static String DateSplitter(String dateString){
        String dateTime = null;
        try{
            if (dateString.contains("T")){
                String[] doubleDate = dateString.split("T");
                dateTime = doubleDate[0];
            }
            if (dateTime != null){
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateTime);
                dateTime = new SimpleDateFormat("MM/dd/yyyy").format(date);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return validateString(dateTime);
    }

    /**
     * Strips every "$", then pads or cuts the decimals to two digits with no rounding: "12.345"
     * gives "$12.34", "12.5" gives "$12.50", "12" gives "$12.00" and invalid text gives "$0.00".
     * split drops a trailing empty part, so "12." gives "$12.00", and ".5" gives "$.50". Commas
     * already in the text are kept.
     */
    public static String amountFormat_With_Comma_Dollar(String amount){

        if (isValidString(amount)){
            amount = amount.replace("$","");
            if (amount.contains(".")){
                 String[] amount_value = amount.split("\\.");
                 if (amount_value.length == 1){
                     return "$"+amount_value[0]+".00";
                 } else if (amount_value.length > 1){
                     if (amount_value[1].length() < 2){
                        return "$"+amount_value[0]+"."+amount_value[1]+"0";
                    } else if (amount_value[1].length() >= 2){
                        return "$"+amount_value[0]+"."+amount_value[1].substring(0,2);
                    } else {
                        return "$"+amount_value[0]+".00";
                    }
                 } else {
                     return "$"+amount;
                 }
            } else {
                return "$"+amount+".00";
            }
        } else {
            return "$"+"0.00";
        }
    }
    /**
     * Removes every "$". amount must not be null.
     */
    public static String removeDollarSign(String amount){
        return amount.replaceAll("\\$","");
    }
    /**
     * Applies the same two-decimal rules as amountFormat_With_Comma_Dollar, then drops "$" and
     * commas. Example: "1,234.5" gives "$1,234.50" and then "1234.50".
     */
    public static String amountFormat(String amount){
        return amountFormat_With_Comma_Dollar(amount).replace("$","").replace(",","");
    }

}
