/*
 * Hosts the app's main screen: a content area that swaps fragments, a toolbar, and a right-side
 * drawer with dashboard, account, support, manage-business, fingerprint and logout entries.
 * onCreate loads the stored user and the launch extras, then calls initialize, checkAppPermission,
 * onClick and loadDashboardView in that order, because the permission check and the listeners use
 * views that initialize looks up. Fragments call back through the two implemented interfaces to
 * swap content, show or hide one shared progress dialog, set the toolbar title, toggle the drawer
 * or restart the activity. Every touch records a timestamp, and a resume after more than five
 * minutes without a touch opens the login screen.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.mDashboardFragment;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCPAProfileByUserId.OnGetCPAProfileByUserId;

import java.security.KeyStore;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class MainActivity extends AppCompatActivity implements MainActivityInterface, ReturnBaseActivityInterface {

    /**
     * Decides which fragment loadDashboardView shows first. It is read from the "LOAD" extra and
     * reset to empty if reading the extras throws.
     */
    String LOAD_PAGE = "";
    /**
     * Registered in onCreate for connectivity broadcasts and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    private NetworkChangeReceiver receiver;
    /**
     * Created lazily by showProgress and then reused, so at most one dialog instance exists;
     * onPause and onDestroy dismiss it.
     */
    private ProgressDialog progress;
    Context mContext = MainActivity.this;
    /**
     * Holds the user record read from the local SQLite database. It may be null, and initialize
     * and getMyAccountDetails both check for that.
     */
    LoginModel loginModel;
    private DrawerLayout rootDrawerLayoutLoad;
    private LinearLayout mainFrameContainer, mainFrameRightSlideContainer;
    private AnyTextView lblContactName, lblEmailAddress;
    private AnyTextView lblDashboard, lblSupport, lblMyAccount;
    private LinearLayout lblDashboardLayout, lblSupportLayout, lblMyAccountLayout, lblManageAccountLayout;
    private AnyTextView btnLogOut;
    private Toolbar commonHeaderToolbar;
    private ImageView imgToolbarLogo, imgMoreMenu, imgRefresh;
    private AnyTextView lblCommonHeaderToolbarTitle;
    private SharedPreferences sharedPreferences;

    /**
     * Business passed in under the "BUNDLE" extra. Whether it is non-null becomes the boolean
     * argument to AddBusinessFragment.
     */
    private BusinessDetailModel addBusinessModel;

    /**
     * Only replaces the field; onClick attaches the logout listener to whichever view was held
     * when it ran, so a view set later gets no listener from this class.
     */
    public void setBtnLogOut(AnyTextView btnLogOut) {
        this.btnLogOut = btnLogOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_main);
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // switch to the corresponding orientation
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        receiver = new NetworkChangeReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        loginModel = new LoginModel();
        // Replaces the placeholder created on the line above with the database result, which may
        // be null when no user is stored.
        loginModel = new SQLiteDbHelper().getUserDetails(MainActivity.this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // getExtras() is null when the activity starts with no extras, and the resulting exception
        // lands in the catch, leaving LOAD_PAGE empty so the dashboard loads. A failed "BUNDLE"
        // cast also resets LOAD_PAGE, even though "LOAD" was already read.
        try {
            LOAD_PAGE = getIntent().getExtras().getString("LOAD");
            addBusinessModel =
                    (BusinessDetailModel) getIntent().getExtras().getSerializable("BUNDLE");
        } catch (Exception e) {
            LOAD_PAGE = "";
        }

        // Order matters: initialize must find the views before checkAppPermission changes
        // fingerPrintAuthentication and before onClick attaches listeners.
        initialize();
        checkAppPermission();
        onClick();
        loadDashboardView();
    }

    private void initialize() {
        rootDrawerLayoutLoad = (DrawerLayout) findViewById(R.id.rootDrawerLayoutLoad);
        mainFrameContainer = (LinearLayout) findViewById(R.id.mainFrameContainer);
        mainFrameRightSlideContainer = (LinearLayout) findViewById(R.id.mainFrameRightSlideContainer);
        lblContactName = (AnyTextView) findViewById(R.id.lblContactName);
        lblEmailAddress = (AnyTextView) findViewById(R.id.lblEmailAddress);
        lblDashboard = (AnyTextView) findViewById(R.id.lblDashboard);
        lblDashboardLayout = (LinearLayout) findViewById(R.id.lblDashboardLayout);
        lblSupport = (AnyTextView) findViewById(R.id.lblSupport);
        lblSupportLayout = (LinearLayout) findViewById(R.id.lblSupportLayout);
        lblManageAccountLayout = (LinearLayout) findViewById(R.id.lblManageAccountLayout);
        lblMyAccount = (AnyTextView) findViewById(R.id.lblMyAccount);
        lblMyAccountLayout = (LinearLayout) findViewById(R.id.lblMyAccountLayout);
        btnLogOut = (AnyTextView) findViewById(R.id.btnLogOut);
        fingerPrintAuthentication = findViewById(R.id.fingerPrintAuthentication);
        fingerPrintAuthentication.setVisibility(View.GONE);
        commonHeaderToolbar = (Toolbar) findViewById(R.id.commonHeaderToolbar);
        imgToolbarLogo = (ImageView) findViewById(R.id.imgToolbarLogo);
        lblCommonHeaderToolbarTitle = (AnyTextView) findViewById(R.id.lblCommonHeaderToolbarTitle);
        imgMoreMenu = (ImageView) findViewById(R.id.imgMoreMenu);
        imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
        // The drawer header shows a name and email only when a stored user exists; otherwise the
        // layout's own text stays.
        if (loginModel != null) {
            lblContactName.setText(loginModel.getContactName());
            lblEmailAddress.setText(loginModel.getEmailAddress());
        }
        // When the sub-user value is null, the visibility of My Account is left as the layout
        // defines it.
        if (SharedPrefernceValues.mGetSubUser(this) != null) {
            // My Account is hidden when the sub-user flag is checked or the user type is anything
            // other than "2". For example, sub-user unchecked with type "2" shows it, and sub-user
            // unchecked with type "1" hides it.
            if (Util.isChecked(SharedPrefernceValues.mGetSubUser(this)) || !SharedPrefernceValues.mGetUT(this).equalsIgnoreCase("2")) {
                lblMyAccount.setVisibility(View.GONE);

            } else {
                lblMyAccount.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * On API 23 and later the fingerprint permission is requested at runtime when it is not
     * granted, and the answer arrives in onRequestPermissionsResult under FINGERPRINT2. Earlier
     * versions grant it at install, so the code goes straight to appPermissionGranted.
     */
    private void checkAppPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.USE_FINGERPRINT}, FINGERPRINT2);
            } else {

                appPermissionGranted();

            }
        } else {
            appPermissionGranted();
        }
    }

    /**
     * Shows the fingerprint entry whenever fingerprint hardware is detected, whether or not any
     * fingerprint is enrolled, since both of those branches make it visible. It is hidden only
     * when no hardware exists.
     */
    private void appPermissionGranted() {
        FingerprintManagerCompat fingerprintManager1 = FingerprintManagerCompat.from(mContext);
        if (!fingerprintManager1.isHardwareDetected()) {
            fingerPrintAuthentication.setVisibility(View.GONE);
        } else if (!fingerprintManager1.hasEnrolledFingerprints()) {
            fingerPrintAuthentication.setVisibility(View.VISIBLE);
        } else {
            fingerPrintAuthentication.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes the FINGERPRINT2 answer to the grant or deny handler. Any other request code goes to
     * the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only one permission is requested, so only grantResults[0] is read.
            case FINGERPRINT2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appPermissionGranted();
                } else {
                    appPermissionDenied();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * A refusal hides the fingerprint entry, which matches how initialize leaves it.
     */
    private void appPermissionDenied() {
        fingerPrintAuthentication.setVisibility(View.GONE);
    }


    /**
     * Attaches every click listener for the toolbar and drawer. It needs the fields that
     * initialize sets, or each setOnClickListener call would hit null.
     */
    private void onClick() {
        fingerPrintAuthentication.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens FingerprintActivity with "iS_SignUp" set to true. CLEAR_TOP reuses an
                // existing instance in the task and clears the activities above it.
                Intent in = new Intent(mContext, FingerprintActivity.class);
                in.putExtra("iS_SignUp", true);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });

        imgMoreMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyBoard(view, MainActivity.this);
                // Toggles the end-side drawer, the same toggle doSomethingByFlag runs for
                // _OPEN_RIGHT_SIDE_DRAWER.
                if (rootDrawerLayoutLoad.isDrawerOpen(Gravity.END)) {
                    rootDrawerLayoutLoad.closeDrawer(Gravity.END);
                } else {
                    rootDrawerLayoutLoad.openDrawer(Gravity.END);
                }
            }
        });

        imgRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts this activity with its original intent; see doSomethingByFlag.
                doSomethingByFlag(EnumClass.DO_SOMETHING_FLAGS._REFRESH_ACTIVITY);
            }
        });

        btnLogOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rootDrawerLayoutLoad.closeDrawer(Gravity.END);
                btnLogOutOnClicked();
            }
        });

        lblDashboardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Depends on the static isBE flag, which logout resets to true, so after a logout
                // this entry leads to the home page until other code changes the flag.
                if (AppConstantClass.isBE) {
                    Util.HomePage(MainActivity.this);
                } else {
                    Util.addNewBusinessActivity(MainActivity.this, null);
                }

                rootDrawerLayoutLoad.closeDrawer(Gravity.END);
            }
        });

        lblMyAccountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rootDrawerLayoutLoad.closeDrawer(Gravity.END);
                getMyAccountDetails();
            }
        });

        lblSupportLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rootDrawerLayoutLoad.closeDrawer(Gravity.END);
                Util.support(mContext);
            }
        });
        lblManageAccountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rootDrawerLayoutLoad.closeDrawer(Gravity.END);

                // Replaces the content with the manage-business fragment using the backward
                // animation pair.
                changeFragment(new ManageBusinessFragment(mContext, MainActivity.this, MainActivity.this), false);


            }
        });
    }


    /**
     * Builds the logout confirmation dialog. The transparent background lets the layout draw its
     * own shape, and setCanceledOnTouchOutside(false) means only the two buttons close it.
     */
    private void btnLogOutOnClicked() {
        final Dialog dialog;
        WindowManager.LayoutParams lp;
        dialog = new Dialog(MainActivity.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.activity_logout_mobile);
        lp = dialog.getWindow().getAttributes();
        // The animation style is set on the window attributes before show, so it applies when the
        // dialog appears and when it is dismissed.
        lp.windowAnimations = R.style.DialogAnimation;

        AnyTextView yesButton = (AnyTextView) dialog.findViewById(R.id.yesButton);
        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Yes clears the stored business id, puts the static AppConstantClass values back
                // to their logged-out defaults, and clears the stored bid, return status, rid and
                // total tax before signing out.
                AppConfigManager acm = new AppConfigManager();
                acm.clearBusinessID(MainActivity.this);
                AppConstantClass.con_value = null;
                AppConstantClass.isBE = true;
                AppConstantClass.isTransmit = false;
                SharedPrefernceValues.mClearBidValue(MainActivity.this);
                SharedPrefernceValues.mClearReturnStatus(MainActivity.this);
                SharedPrefernceValues.mClearRidValue(MainActivity.this);

                SharedPrefernceValues.mClearTot_tax(MainActivity.this);
                // Sign-out failures in FirebaseAuth or LoginManager are only printed, so the user
                // still reaches the login screen.
                try {
                    FirebaseAuth.getInstance().signOut();
                    LoginManager.getInstance().logOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // ACTION_MAIN with an explicit class and CLEAR_TOP brings up LoginActivity, and
                // finish() removes this screen so it is not left under the login screen.
                Intent logout = new Intent(Intent.ACTION_MAIN);
                logout.setClass(MainActivity.this, LoginActivity.class);
                logout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(logout);
                finish();
                // The dialog is dismissed after finish() is requested but before the activity is
                // destroyed, so its window is closed while the activity still owns it.
                dialog.dismiss();
            }
        });

        AnyTextView noButton = (AnyTextView) dialog.findViewById(R.id.noButton);
        noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Picks the first fragment in this order: "ADD_BUSINESS", then "MANAGE_BUSINESS" (both matched
     * ignoring case), then the device type. For example, LOAD "manage_business" shows the manage
     * fragment with the backward animation, and an empty LOAD on a device where getDeviceType is
     * false shows mDashboardFragment.
     */
    private void loadDashboardView() {
        if (Util.isValidString(LOAD_PAGE) && LOAD_PAGE.equalsIgnoreCase("ADD_BUSINESS")) {
            // The third argument tells the fragment whether a business was passed in for editing;
            // with no "BUNDLE" extra it is false and the model is null.
            AddBusinessFragment mAddBusinessFragment = new AddBusinessFragment(MainActivity.this, this, (addBusinessModel != null), addBusinessModel, this);
            changeFragment(mAddBusinessFragment, true);
        } else if (Util.isValidString(LOAD_PAGE) && LOAD_PAGE.equalsIgnoreCase("MANAGE_BUSINESS")) {
            changeFragment(new ManageBusinessFragment(mContext, MainActivity.this, MainActivity.this), false);
        } else if (AndroidDeviceInfo.getDeviceType()) {
            changeFragment(new DashboardFragment(MainActivity.this, this, MainActivity.this, false), true);
        } else {
            changeFragment(new mDashboardFragment(MainActivity.this, this, MainActivity.this, false), true);
        }
    }

    /**
     * Does nothing when no user is stored. Otherwise it shows the progress dialog and sends the
     * user id, access token and device id through a TaxPreparer to the profile service. On success
     * it opens EditCpaProfileActivity with the result under "cpaProfileEdit"; on failure it only
     * hides the progress dialog.
     */
    private void getMyAccountDetails() {

        try {
            if (loginModel != null) {
                showProgress();
                TaxPreparer objTaxPreparer = new TaxPreparer();
                objTaxPreparer.setUId(loginModel.getUserId());
                objTaxPreparer.setAT(loginModel.getAccessToken());
                objTaxPreparer.setDId(loginModel.getDeviceId());


                GetCPAProfileByUserId mGetCPAProfileByUserId = new GetCPAProfileByUserId();
                mGetCPAProfileByUserId.getCPAProfileByUserId(MainActivity.this, objTaxPreparer);
                mGetCPAProfileByUserId.setOnResultListener(new OnGetCPAProfileByUserId() {
                    @Override
                    public void onResultSuccess(BusinessDetail result) {
                        hideProgress();
                        Intent intent = new Intent(MainActivity.this, EditCpaProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cpaProfileEdit", result);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    }

                    @Override
                    public void onResultFail(int result, String message) {
                        hideProgress();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception thrown while setting up the request is passed to SendException instead
            // of crashing the screen.
            new SendException(MainActivity.this, e);
        }
    }

    /**
     * Back presses do nothing here: super is not called, so the back key neither pops fragments
     * nor closes the activity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Replaces whatever is in mainFrameContainer with the given fragment. true uses the forward
     * pair (enter from the right, exit to the left) and false uses the mirrored pair.
     * commitAllowingStateLoss lets the change run even after state is saved, but the change may be
     * lost if the activity is later restored.
     */
    @Override
    public void changeFragment(Fragment fragment, boolean forwardOrBackWardAnimation) {

        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (forwardOrBackWardAnimation) {
            ft.setCustomAnimations(R.anim.trans_right_in, R.anim.trans_left_out, R.anim.trans_left_in, R.anim.trans_right_out);
        } else {
            ft.setCustomAnimations(R.anim.trans_left_in, R.anim.trans_right_out, R.anim.trans_right_in, R.anim.trans_left_out);
        }
        ft.replace(R.id.mainFrameContainer, fragment).commitAllowingStateLoss();
    }


    /**
     * These interface callbacks have no effect in this activity.
     */
    @Override
    public void titleText(String titleTxt) {

    }

    @Override
    public void formName(String titleTxt) {

    }

    @Override
    public void leftSideAction(EnumClass.NavigationEnum _EnumPage) {

    }

    @Override
    public void updateLeftSideValue(SendEmailModel sendEmailModel) {

    }

    @Override
    public void updateVehicleCount(String Vin, EnumClass.NavigationEnum _EnumPage) {


    }


    /**
     * Creates the dialog only once and shows it only when it is not already showing, so repeated
     * calls from fragments never stack dialogs. Failures such as a window that is already gone are
     * only printed.
     */
    @Override
    public void showProgress() {
        try {
            if (progress == null) {
                progress = CustomProgressDialog.pd(this);
            }
            if (!progress.isShowing()) {
                progress.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before showProgress, because a null dialog is skipped.
     */
    @Override
    public void hideProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the header back to its defaults (title "Dashboard", refresh visible, logo hidden)
     * before the switch, so each page starts from the same state. Pages without their own case
     * keep these defaults.
     */
    @Override
    public void updateMainActivity(EnumClass.NavigationEnum _EnumPage) {
        lblCommonHeaderToolbarTitle.setText("Dashboard");
        imgRefresh.setVisibility(View.VISIBLE);
        imgToolbarLogo.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.ettlogonew));
        imgToolbarLogo.setVisibility(View.GONE);

        switch (_EnumPage) {
            case _DASHBOARD:
                lblCommonHeaderToolbarTitle.setText("Dashboard");

                // Only when getDeviceType is false does the dashboard show the drop image in the
                // logo slot.
                if (!AndroidDeviceInfo.getDeviceType()) {
                    imgToolbarLogo.setImageDrawable(ContextCompat.getDrawable(MainActivity.this, R.drawable.drop));
                    imgToolbarLogo.setVisibility(View.VISIBLE);
                }

                break;

            case _ADD_BUSINESS:

                lblCommonHeaderToolbarTitle.setText("Add Business");
                break;

            case _EDIT_BUSINESS:

                lblCommonHeaderToolbarTitle.setText("Edit Business");
                break;
            case _MANAGE_BUSINESS:

                lblCommonHeaderToolbarTitle.setText("Manage Business");
                break;
            default:
                break;
        }
    }

    /**
     * Handles only two flags, and any other flag is ignored.
     */
    @Override
    public void doSomethingByFlag(EnumClass.DO_SOMETHING_FLAGS _DO_SOMETHING_FLAGS) {

        if (_DO_SOMETHING_FLAGS == EnumClass.DO_SOMETHING_FLAGS._OPEN_RIGHT_SIDE_DRAWER) {
            if (rootDrawerLayoutLoad.isDrawerOpen(Gravity.END)) {
                rootDrawerLayoutLoad.closeDrawer(Gravity.END);
            } else {
                rootDrawerLayoutLoad.openDrawer(Gravity.END);
            }
        } else if (_DO_SOMETHING_FLAGS == EnumClass.DO_SOMETHING_FLAGS._REFRESH_ACTIVITY) {
            // Reusing getIntent() keeps the original extras, so a refresh started with LOAD
            // "ADD_BUSINESS" shows the add-business page again rather than the dashboard. Zero
            // transitions around finish and start make the restart look instant.
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from outliving the visible screen; showProgress can
        // show the same instance again later.
        if ((progress != null) && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progress != null) {
            progress.dismiss();
        }
        // Pairs with registerReceiver in onCreate. The null check covers a destroy that happens
        // before the receiver was created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    //SessionStart
    private long lastActivity;

    /**
     * Every touch passes through here before the views get it, so any interaction resets the idle
     * timer.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //user interaction is here so update the time for the activity.
        lastActivity = (new Date()).getTime();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The limit is 5 * 60 * 1000 = 300000 ms. For example, a last touch at 1000000 ms followed by
     * a resume at 1301000 ms gives 301000, which is over the limit, so LoginActivity opens. This
     * activity is not finished, so it stays below the login screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //check the idle time.
        long currTime = (new Date()).getTime();
        //lastActivity will not be 0 if there has already a touch event for this activity.
        if (lastActivity > 0 && (currTime - lastActivity) > 5 * 60 * 1000) {
            //navigate to Login screen.
            Intent intent = new Intent(this, LoginActivity.class);
            // CLEAR_TOP only clears activities when a LoginActivity instance already exists in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private static final String KEYSTORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "sitepoint";
    private static final String PREFERENCES_KEY_IV = "iv";
    private static final String PREFERENCES_KEY_PASS = "pass";
    private static final String PREFERENCES_KEY_EMAIL = "email";
    /**
     * Request code for the fingerprint permission. It must match the case checked in
     * onRequestPermissionsResult.
     */
    static final int FINGERPRINT2 = 103;
    private boolean encrypting;
    private KeyguardManager keyguardManager;
    private FingerprintManager.CryptoObject cryptoObject;
    private KeyStore keyStore;
    private KeyGenerator generator;
    private FingerprintManager fingerprintManager;
    private Cipher cipher;
    /**
     * Drawer entry that opens FingerprintActivity. initialize hides it, and only
     * appPermissionGranted can make it visible.
     */
    AnyTextView fingerPrintAuthentication;

}
