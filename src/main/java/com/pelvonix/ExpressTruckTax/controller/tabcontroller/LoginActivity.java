/*
 * Runs the sign-in and sign-up screen, with email/password, Google and Facebook paths that all end
 * by writing the server's SigninModel into shared preferences and SQLite, then opening the next
 * activity. Email sign-in goes normalUserSignIn → getUserSignIn → onGetUserForSignIn →
 * successFullyLoggedIn → cpaUser or nonCpaUser. Email registration goes RegisterValidation →
 * checkExistingEmailAddress → checkStatusOfEmail → registerMobUser → onRegisterMobUser →
 * checkUserStatus. Google and Facebook first sign in through Firebase, then store the provider id,
 * email, name and fromWhere in fields and look the email up; checkEmailAddressStatus reads those
 * fields to choose a dialog or a direct registration. One progress dialog is shared by every
 * network call.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DatabaseReference;
import com.pelvonix.ExpressTruckTax.Parsing.LoginParasing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.GalleryImageAdapter;
import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.SendResetPasswordEmailModel;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.AppController;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.UserConfiq;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.MaterialSpinner.MaterialSpinner;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.EmailAddressAvailable;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ForgotPassword;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetUserForSignIn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.RegisterMobUser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because googleIntegration passes this activity to
 * enableAutoManage as the failure listener.
 */
public class LoginActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {
	/**
	 * The activity itself, used as the Context for preferences, web-service classes, dialogs and
	 * intents.
	 */
	Context mContext = this;
	EditText SignUpEmailAddress, SignUpPassword, SignUpContactName, SignUpPhone, editTextemail, editTextpassword;
	AnyTextView copyRightsText, signUpWithEmail;
	CheckBox remember_me_chkbox;
	DatabaseReference mDatabaseEmailAddress, mDatabase;

	TextView createAccount, alreadyHaveAnAccount, forgetPassword_text, SignUpRegisterSubmitButton,
			googleSignIn, submitbutton;
	LinearLayout createAccountLayout, alreadyHaveAnAccountLayout, registerHereLayout, signInLayout, actionLayout;
	ImageView facebook_icon, twitter_icon, youtube_icon, linkedin_icon;
	/**
	 * Holds the "id_value" intent extra, read in changeLayout to pick the starting form.
	 */
	private String button_click_id;
	/**
	 * Ten slide drawables for the Gallery; the back and next buttons move selectedImagePosition
	 * across indices 0 to 9.
	 */
	private Integer[] mImageIds = {
			R.drawable.slide1,
			R.drawable.slide2,
			R.drawable.slide3,
			R.drawable.slide4,
			R.drawable.slide5,
			R.drawable.slide6,
			R.drawable.slide7,
			R.drawable.slide8,
			R.drawable.slide9,
			R.drawable.slide10
	};

	LoginButton loginButton;
	ImageView buttonBack, buttonNext;
	private FirebaseAuth mAuth;
	LinearLayout signUpLayout;
	private FirebaseAuth.AuthStateListener mAuthListener;
	private static final String TAG = "GoogleActivity";
	CallbackManager mCallbackManager;
	TextView bannerText;
	AnyTextView loginButtonCustom,loginWithFingerPrint;
	CheckBox CarrierCheckmob, TaxPreparerCheck;
	ProgressDialog customProgressDialog;
	MaterialSpinner FindusSpinner, Affiliatespinner;
	ArrayList<String> howYouFindUSList, AffiliateNameList;
	TextView privacyPolicy;
	LinearLayout bannerLayout;
	Gallery Slidder;
	private Dialog dialogmain;
	protected SQLiteDatabase db;
	ExpressTruckTaxDBHelper dbHelper;
	/**
	 * Gate for the phone formatter in afterTextChanged: it is re-armed when the displayed length
	 * is 3, 6 or 10 and cleared after each reformat. Calling setText fires afterTextChanged again,
	 * and the cleared gate stops a second reformat.
	 */
	boolean signUpPhoneFlag = true;
	private GoogleApiClient mGoogleApiClient;
	/**
	 * Request code that onActivityResult uses to spot the Google sign-in result; any other code is
	 * handed to the Facebook CallbackManager.
	 */
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Request code matched in onRequestPermissionsResult for the fingerprint permission request.
	 */
	private static final int FINGERPRINT=101;
	SigninModel signinModel;
	/**
	 * Provider codes stored in fromWhere and passed as the "fromWhere" fragment argument;
	 * checkEmailAddressStatus and registerFaceBookOrGoogleMobUser branch on them.
	 */
	public static int FACEBOOK = 2, GOOGLE = 1;
	SharedPreferences mPrefs;
	SharedPrefernceValues sharedPrefernceValues;
	/**
	 * Starts at 4 to match Slidder.setSelection(4) in initialization, so the first back or next
	 * press moves from the slide shown.
	 */
	private int selectedImagePosition = 4;
	/**
	 * Preference file name for mPrefs, which saveLoginDetails and removeLoginDetails write.
	 */
	String PREFS = "MyPrefs";
	/**
	 * Records who called checkExistingEmailAddress: "Email" from the focus listener only shows
	 * errors, while "Submit" also lets checkStatusOfEmail register a free address.
	 */
	String FromValue1 = "";

	/**
	 * These startup-popup values stay at their defaults unless the launching intent carries
	 * extras.
	 */
	boolean IsStartUpPopup = false;
	String StartUpFooterText = "";
	String StartUpPopupPhoneURL = "";
	String StartUpPopupTabURL = "";
	byte[] BitMapByteArray;
	private NetworkChangeReceiver receiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is initialised before setContentView, so it is ready when the layout's Facebook
		// LoginButton is created.
		FacebookSdk.sdkInitialize(getApplicationContext());
		((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Orientation is locked only when the portrait_only boolean resource is true for the
		// current configuration.
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R.layout.ooidalogin);
		Bundle extras = getIntent().getExtras();

		// Bundle.getString returns null for a missing key, so a present bundle without a key
		// replaces the empty-string default with null.
		if (extras != null) {
			IsStartUpPopup = extras.getBoolean("IsStartUpPopup");
			StartUpFooterText = extras.getString("StartUpFooterText");
			StartUpPopupPhoneURL = extras.getString("StartUpPopupPhoneURL");
			StartUpPopupTabURL = extras.getString("StartUpPopupTabURL");
			BitMapByteArray = extras.getByteArray("BitMapByteArray");
			//The key argument here must match that used in the other activity
		}

		// The pre-filing popup appears only when getDeviceType is true and the caller asked for
		// it, and it uses the passed URLs and image bytes.
		if (AndroidDeviceInfo.getDeviceType() && IsStartUpPopup) {
			PerFilingPopUpFragment perFilingPopUpFragment = new PerFilingPopUpFragment(mContext, StartUpPopupPhoneURL, StartUpPopupTabURL, BitMapByteArray);
			perFilingPopUpFragment.show();
		}

		// A permit-all thread policy stops StrictMode from flagging network or disk work done on
		// the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

		StrictMode.setThreadPolicy(policy);

		// Order matters: initialization binds the views that changeLayout and OnClickListeners
		// touch, and googleIntegration sets mAuth before any social callback can use it.
		initialization();
		googleIntegration();
		changeLayout();
		OnClickListeners();
		// Signs out of Firebase and Facebook each time the screen is created, so a social login
		// always starts a fresh provider session.
		faceBookAndGoogleSignOut();
		Log.i("Device Token", SharedPrefernceValues.mGetGCMValue());


	}

	/**
	 * Any exception from either sign-out is printed and ignored, so screen setup goes on.
	 */
	private void faceBookAndGoogleSignOut() {
		try {

			FirebaseAuth.getInstance().signOut();
			LoginManager.getInstance().logOut();


		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the first form from the intent: "Sign Up" (any case) shows the registration layout
	 * with "Register using" button labels, while any other value or a missing extra shows the
	 * sign-in layout. It sets the same visibilities as changeView but leaves the fields untouched.
	 */
	private void changeLayout() {
		button_click_id = getIntent().getStringExtra("id_value");
		if (button_click_id != null) {
			if (button_click_id.equalsIgnoreCase("Sign Up")) {
				createAccountLayout.setVisibility(View.GONE);
				alreadyHaveAnAccountLayout.setVisibility(View.VISIBLE);
				signInLayout.setVisibility(View.GONE);
				registerHereLayout.setVisibility(View.VISIBLE);
				loginButtonCustom.setText("Register using Facebook");
				googleSignIn.setText("Register using Google");
			} else {
				createAccountLayout.setVisibility(View.VISIBLE);
				loginButtonCustom.setText("Sign In using Facebook");
				googleSignIn.setText("Sign In using Google");
				alreadyHaveAnAccountLayout.setVisibility(View.GONE);
				signInLayout.setVisibility(View.VISIBLE);
				registerHereLayout.setVisibility(View.GONE);
			}
		} else {
			createAccountLayout.setVisibility(View.VISIBLE);
			loginButtonCustom.setText("Sign In using Facebook");
			googleSignIn.setText("Sign In using Google");
			alreadyHaveAnAccountLayout.setVisibility(View.GONE);
			signInLayout.setVisibility(View.VISIBLE);
			registerHereLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests an ID token for the web client id, because firebaseAuthWithGoogle builds the
	 * Firebase credential from acct.getIdToken(). enableAutoManage ties the GoogleApiClient's
	 * connect and disconnect to this activity's lifecycle.
	 */
	private void googleIntegration() {
		// Configure Google Sign In
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.default_web_client_id))
				.requestEmail()
				.build();

		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this, this)
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();

		mAuth = FirebaseAuth.getInstance();
		// The listener only logs whether a Firebase user is present and changes no state.
		mAuthListener = new FirebaseAuth.AuthStateListener() {
			@Override
			public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
				FirebaseUser user = firebaseAuth.getCurrentUser();
				if (user != null) {
					// User is signed in
					Logs.i(TAG, "onAuthStateChanged:signed_in:" + user.getUid());
				} else {
					// User is signed out
					Logs.i(TAG, "onAuthStateChanged:signed_out");
				}

			}
		};
	}

	/**
	 * Binds every view, sets the initial visibilities, fills the slide gallery and, on the device
	 * type where getDeviceType is true, fills the help-number and banner texts. It ends by
	 * pre-filling saved credentials.
	 */
	private void initialization() {
		mPrefs = getSharedPreferences(PREFS, 0);
		sharedPrefernceValues=new SharedPrefernceValues();
		loginButtonCustom = findViewById(R.id.loginButtonCustom);
		loginButton = findViewById(R.id.loginButton);
		// Asks Facebook for the profile and email scopes, which the Graph request in
		// handleFacebookAccessToken reads later.
		loginButton.setReadPermissions("public_profile");
		loginButton.setReadPermissions("email");
		googleSignIn = findViewById(R.id.googleSignIn);
		createAccount = findViewById(R.id.createAccount);
		alreadyHaveAnAccount = findViewById(R.id.alreadyHaveAnAccount);
		forgetPassword_text = findViewById(R.id.forgetPassword_text);
		submitbutton = findViewById(R.id.submitbutton);
		SignUpRegisterSubmitButton = findViewById(R.id.SignUpRegisterSubmitButton);
		createAccountLayout = findViewById(R.id.createAccountLayout);
		alreadyHaveAnAccountLayout = findViewById(R.id.alreadyHaveAnAccountLayout);
		signInLayout = findViewById(R.id.signInLayout);
		registerHereLayout = findViewById(R.id.registerHereLayout);
		actionLayout = findViewById(R.id.actionLayout);

		facebook_icon = findViewById(R.id.facebook_icon);
		twitter_icon = findViewById(R.id.twitter_icon);
		youtube_icon = findViewById(R.id.youtube_icon);
		linkedin_icon = findViewById(R.id.linkedin_icon);

		editTextemail = findViewById(R.id.editTextemail);
		editTextpassword = findViewById(R.id.editTextpassword);
		SignUpEmailAddress = findViewById(R.id.SignUpEmailAddress);
		SignUpPassword = findViewById(R.id.SignUpPassword);
		SignUpContactName = findViewById(R.id.SignUpContactName);
		loginWithFingerPrint = (AnyTextView) findViewById(R.id.loginWithFingerPrint);
		copyRightsText = (AnyTextView) findViewById(R.id.copyRightsText);
		signUpWithEmail = (AnyTextView) findViewById(R.id.signUpWithEmail);
		// The fingerprint option starts hidden; only appPermissionGranted can show it.
		loginWithFingerPrint.setVisibility(View.GONE);
		SignUpPhone = findViewById(R.id.SignUpPhone);
		FindusSpinner = findViewById(R.id.FindusSpinner);


		Affiliatespinner = (MaterialSpinner) findViewById(R.id.Affiliatespinner);
		// Hidden until CarrierCheckmob is checked; the checkbox listener toggles it.
		Affiliatespinner.setVisibility(View.GONE);
		remember_me_chkbox = (CheckBox) findViewById(R.id.remember_me_chkbox);
		CarrierCheckmob = findViewById(R.id.CarrierCheckmob);
		TaxPreparerCheck = findViewById(R.id.TaxPreparerCheck);
		Slidder = (Gallery) findViewById(R.id.slidder);
		Slidder.setSpacing(2);
		// Spacing is 2 px and the selection is 4, which matches the starting
		// selectedImagePosition.
		Slidder.setAdapter(new GalleryImageAdapter(mContext, mImageIds));
		Slidder.setSelection(4);
		buttonBack = findViewById(R.id.buttonBack);
		buttonNext = findViewById(R.id.buttonNext);
		bannerLayout = (LinearLayout) findViewById(R.id.bannerLayout);
		signUpLayout = (LinearLayout) findViewById(R.id.signUpLayout);
		bannerText = (TextView) findViewById(R.id.bannerText);
		privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
		// LinkMovementMethod makes link spans in the privacy text respond to taps.
		privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
		// When getDeviceType is true, the carrier checkbox is hidden and a styled help number is
		// appended to the label.
		if (AndroidDeviceInfo.getDeviceType()) {
			TextView txtHelpNumber = findViewById(R.id.txtHelpNumber);

			CarrierCheckmob.setVisibility(View.GONE);
			txtHelpNumber.setText("Give Us a Call at ");
			SpannableString ss = new SpannableString("555.010.0100");
			StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
			ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#00458b"));
			// The three spans cover offsets 0 to 12, the full length of the twelve-character
			// number string: 1.5× size, a blue foreground and normal style.
			ss.setSpan(new RelativeSizeSpan(1.5f), 0, 12, 0);
			ss.setSpan(yellowSpan, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(boldSpan, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txtHelpNumber.append(ss);
			if (Util.isValidString(SharedPrefernceValues.mGetTY(mContext))) {
				copyRightsText.setText("© " + (Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))+1) + " filingapp.example, Acme Filing Co. All rights reserved.");
			} else {
				copyRightsText.setText(R.string.copyrights_text);
			}
		}

		// When getDeviceType is true, the banner shows the footer text passed from the launching
		// intent.
		if (AndroidDeviceInfo.getDeviceType()) {

			bannerLayout.setVisibility(View.VISIBLE);
			bannerText.setText(StartUpFooterText);
		}
checkRememberMe();
	}

	/**
	 * Pre-fills the sign-in fields only if remember-me was saved as checked; otherwise the fields
	 * stay as the layout left them.
	 */
	private void checkRememberMe() {
		if(SharedPrefernceValues.mGetRememberMeChecked(mContext)){
			remember_me_chkbox.setChecked(true);
			editTextemail.setText(SharedPrefernceValues.mGetSignedEmailAddress(mContext));
			editTextpassword.setText(SharedPrefernceValues.mGetSignedPassword(mContext));

		}
	}

	/**
	 * On API 23 and above, the fingerprint permission is requested at runtime when not yet
	 * granted, and the answer arrives in onRequestPermissionsResult under FINGERPRINT. Older
	 * versions grant it at install time and go straight to appPermissionGranted.
	 */
	private void checkAppPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {

				requestPermissions(new String[]{Manifest.permission.USE_FINGERPRINT},
						FINGERPRINT);


			} else {
			appPermissionGranted();
			}
		}else {
			appPermissionGranted();
		}


	}

	/**
	 * Hides the fingerprint option when there is no sensor; with a sensor, both enrollment
	 * branches make it visible.
	 */
	private void appPermissionGranted() {
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(mContext);

		//Check whether the device has a Fingerprint sensor.
		if (!fingerprintManager.isHardwareDetected()) {
			loginWithFingerPrint.setVisibility(View.GONE);
		} else {
			//Check whether at least one fingerprint is registered
			if (!fingerprintManager.hasEnrolledFingerprints()) {
					loginWithFingerPrint.setVisibility(View.VISIBLE);

			}else {
				loginWithFingerPrint.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the FINGERPRINT code is handled here, and it returns before the default; other
		// codes go to the superclass.
		switch (requestCode) {
			case FINGERPRINT:
				if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) ) {
					appPermissionGranted();
				} else {

					appPermissionDenied();
				}
				return;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * A denied permission hides the fingerprint option.
	 */
	private void appPermissionDenied() {
		loginWithFingerPrint.setVisibility(View.GONE);
	}

	//registerMobUser
	private void registerMobUser() {

		// Builds the registration request from the sign-up form. UT is "2" when the tax-preparer
		// box is checked, otherwise "1". The social flags are "false" with empty ids, because this
		// path is email registration.
		MobTaxUser mobTaxUser = new MobTaxUser();
		mobTaxUser.setLP("en-US");
		mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
		mobTaxUser.setAN("1");
		// The trimmed device IP goes in the request.
		mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
		mobTaxUser.setREFCODE("OOIDA");
		mobTaxUser.setEA(SignUpEmailAddress.getText().toString());
		mobTaxUser.setPH(SignUpPhone.getText().toString());
		mobTaxUser.setCN(SignUpContactName.getText().toString());
		mobTaxUser.setPWD(SignUpPassword.getText().toString());
		if (TaxPreparerCheck.isChecked()) {

			mobTaxUser.setUT("2");
		} else {
			mobTaxUser.setUT("1");
		}

		mobTaxUser.setIsFU("false");
		mobTaxUser.setFAID("");
		mobTaxUser.setIsGU("false");
		mobTaxUser.setGID("");
		mobTaxUser.setAL(Util.getDeviceDetails());
		mobTaxUser.setVer(Util.getDeviceVersionName(mContext));
		// The progress dialog shown here is hidden by onRegisterMobUser on both success and
		// failure.
		showProgress();
		RegisterMobUser registerMobUser = new RegisterMobUser();
		registerMobUser.registerMobUser(mContext, mobTaxUser);
		// The listener is attached after the request is started, so the result must be delivered
		// after this line runs for onRegisterMobUser to receive it.
		registerMobUser.setOnResultListener(onRegisterMobUser);
	}

	/**
	 * One registration callback serves both email sign-up and registerFaceBookOrGoogleMobUser;
	 * success goes through checkUserStatus for saving and routing, and failure only hides
	 * progress.
	 */
	RegisterMobUser.OnRegisterMobUser onRegisterMobUser = new RegisterMobUser.OnRegisterMobUser() {
		@Override
		public void onResultSuccess(SigninModel signInModel) {
			hideProgress();
			// The new SigninModel is replaced at once by the instance the service returned.
			signinModel = new SigninModel();
			signinModel = signInModel;
			checkUserStatus(signinModel);
		}

		@Override
		public void onResultFail(int resultCode, String Message) {
			hideProgress();
		}
	};

	/**
	 * Acts only when OS equals "Success" in any case. It saves the sign-up form's email and
	 * password, then sub-user defaults ("0" and "false"), the account flags and sign-in complete,
	 * and finally routes on UT: "2" goes to cpaSignUpUser and any other value to nonCpaSignUpUser.
	 * The fragments' signInSuccess callbacks also call it. Any exception is reported through
	 * SendException, and the finally block hides progress.
	 */
	void checkUserStatus(SigninModel signinModel) {
		try {
			Util.validateString(signinModel.getOS());
			signinModel.getIsAlreadyExist();
			if (signinModel.getOS() != null && signinModel.getOS().equalsIgnoreCase("Success")) {
				try {
					// These are the sign-up form's fields whichever flow called here, so on a
					// social path they hold whatever the form contains.
					SharedPrefernceValues.mSaveSignedEmailAddress(mContext, SignUpEmailAddress.getText().toString());
					SharedPrefernceValues.mSaveSignedPassword(mContext, SignUpPassword.getText().toString());
					// An account-creation failure is only printed, so the preference writes and
					// routing still run.
					UserConfiq.createAccount(mContext, signinModel.getEA(), signinModel.getUId());
				} catch (Exception e) {
					e.printStackTrace();
				}
				SharedPrefernceValues.mSaveSubUserId(mContext, "0");
				SharedPrefernceValues.mSaveIsSubUser(mContext, "false");
				SharedPrefernceValues.mSavePermissionId(mContext, "false");
				SharedPrefernceValues.mSaveISAF(mContext, signinModel.getIsAF());
				SharedPrefernceValues.mSaveTY(mContext, signinModel.getTY());
				SharedPrefernceValues.mSaveUT(mContext, signinModel.getUT());
				SharedPrefernceValues.mSaveIsSignInComplete(mContext, "true");
				if (signinModel.getUT().equals("2")) {
					cpaSignUpUser(signinModel);

				} else {
					nonCpaSignUpUser(signinModel);
				}

			}
		} catch (Exception ex) {
			new SendException(mContext, ex);
		} finally {
			hideProgress();
		}

	}

	/**
	 * Stores the caller tag in FromValue1 before the lookup, because the asynchronous callback
	 * reads it to decide whether to register.
	 */
	private void checkExistingEmailAddress(String FromValue) {
		UserLogin userLogin = new UserLogin();
		userLogin.setEA(SignUpEmailAddress.getText().toString());
		FromValue1 = FromValue;

		EmailAddressAvailable emailAddressAvailable = new EmailAddressAvailable();
		emailAddressAvailable.getUserDetailsByEmailAddress(mContext, userLogin);
		emailAddressAvailable.setOnResultListener(onGetUserDetailsByEmailAddress2);

	}

	/**
	 * Callback for the sign-up email check; a failed lookup does nothing, so a Submit press then
	 * ends without feedback.
	 */
	EmailAddressAvailable.OnEmailAddressAvailable onGetUserDetailsByEmailAddress2 = new EmailAddressAvailable.OnEmailAddressAvailable() {
		@Override
		public void onResultSuccess(CheckValidEmailModel checkValidEmailModel1) {
			checkStatusOfEmail(checkValidEmailModel1);

		}

		@Override
		public void onResultFail(int resultCode, String Message) {
		}
	};

	/**
	 * An existing address gets a field error naming how it was registered: both Google and
	 * Facebook, Google only, Facebook only, or email. For example IsAlreadyExist "true", IsGU
	 * "true", IsFU "false" gives the Google message. A free address registers only when FromValue1
	 * is "Submit"; with "Email" nothing happens. A null getter throws, and the exception is
	 * reported.
	 */
	private void checkStatusOfEmail(CheckValidEmailModel checkValidEmailModel) {
		try {
			if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true")) {
				if (checkValidEmailModel.getIsGU().equalsIgnoreCase("true") && checkValidEmailModel.getIsFU().equalsIgnoreCase("true")) {
					SignUpEmailAddress.setError("Your Email Address is already registered with us using Google & facebook. Please use Google/Facebook Sign In");

				} else if (checkValidEmailModel.getIsGU().equalsIgnoreCase("true")) {
					SignUpEmailAddress.setError("Your Email Address is already registered with us using Google. Please use Google Sign In");

				} else if (checkValidEmailModel.getIsFU().equalsIgnoreCase("true")) {
					SignUpEmailAddress.setError("Your Email Address is already registered with us using Facebook. Please use Facebook Sign In");

				}else {
					SignUpEmailAddress.setError("Email Address Already Exists");
				}
			}
			else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("false") && FromValue1.equalsIgnoreCase("Submit")) {
				registerMobUser();
			}
		} catch (Exception ex) {
			new SendException(mContext, ex);
		}

	}

	/**
	 * Wires every click, focus, check and text listener and registers the Facebook callback. It
	 * must run after initialization, because it dereferences the bound views.
	 */
	private void OnClickListeners() {
		signUpWithEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				signUpLayout.setVisibility(View.VISIBLE);
				signUpWithEmail.setVisibility(View.GONE);
			}
		});
		bannerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		loginWithFingerPrint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithFingerPrint();

			}
		});
		SignUpEmailAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs when focus is gained and when it is lost, and looks up the address only
				// when it passes Util.isValidEmail. The "Email" tag means the result can show
				// errors but never register.
				if (!SignUpEmailAddress.getText().toString().equalsIgnoreCase("null") && SignUpEmailAddress.getText().toString() != "") {
					if (Util.isValidEmail(SignUpEmailAddress.getText().toString()))
						checkExistingEmailAddress("Email");

				}
			}
		});

		// Only the carrier checkbox's state decides whether the affiliate spinner shows.
		CarrierCheckmob.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
			                             boolean isChecked) {
				if (CarrierCheckmob.isChecked()) {
					Affiliatespinner.setVisibility(View.VISIBLE);
				} else {
					Affiliatespinner.setVisibility(View.GONE);
				}
			}
		});

		SignUpRegisterSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Local validation must pass before the remote check; the "Submit" tag lets
				// checkStatusOfEmail continue into registerMobUser.
				if (RegisterValidation())
					checkExistingEmailAddress("Submit");
			}
		});


		SignUpPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// Removes non-word characters and reformats at 3, 6 and 10 digits. Typing 1,2,3 gives
			// "(123)". More digits make "(123)456" (length 8, the gate re-armed at length 6),
			// which becomes "(123) 456". At "(123) 4567" (length 10) the gate re-arms, so ten
			// digits become "(123) 456-7890". That is 14 characters, the length RegisterValidation
			// requires.
			@Override
			public void afterTextChanged(Editable s) {
				String phone = SignUpPhone.getText().toString();
				String phone2 = new String(phone.replaceAll("\\W", ""));
				if ((phone.length() == 3) || (phone.length() == 6) || (phone.length() == 10))
					signUpPhoneFlag = true;
				if (phone2.length() == 3 && signUpPhoneFlag) {
					signUpPhoneFlag = false;
					SignUpPhone.setText(String.format("(%s)", phone2.substring(0, 3)));
					// Moves the cursor to the end, because setText would otherwise leave it at the
					// start.
					SignUpPhone.setSelection(SignUpPhone.getText().length());
				} else if (phone2.length() == 6 && signUpPhoneFlag) {
					signUpPhoneFlag = false;
					SignUpPhone.setText(String.format("(%s) %s", phone2.substring(0, 3), phone2.substring(3, 6)));
					SignUpPhone.setSelection(SignUpPhone.getText().length());
				} else if (phone2.length() == 10 && signUpPhoneFlag) {
					signUpPhoneFlag = false;
					SignUpPhone.setText(String.format("(%s) %s-%s", phone2.substring(0, 3), phone2.substring(3, 6), phone2.substring(6, 10)));
					SignUpPhone.setSelection(SignUpPhone.getText().length());
				}

			}
		});
		submitbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				normalUserSignIn();//normal sign in


			}
		});

		// Steps back one slide and stops at index 0; passing false to setSelection skips the
		// animation.
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectedImagePosition > 0)
					selectedImagePosition -= 1;

				Slidder.setSelection(selectedImagePosition, false);
			}
		});

		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves forward one slide, stopping at the last index (length 10 − 1 = 9).
				if (selectedImagePosition < mImageIds.length - 1)
					selectedImagePosition += 1;

				if (selectedImagePosition == 10)
					selectedImagePosition = 0;
				Slidder.setSelection(selectedImagePosition, false);
			}
		});

		forgetPassword_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				forgotPasswordDialog();
			}
		});
		// Each social icon opens its profile address with ACTION_VIEW, so whichever app handles
		// that link shows it.
		facebook_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String facebookURI = "http://www.facebook.com/ExampleCo";
				System.out.println("The Facebook String is:" + facebookURI);
				Intent facebookLinkIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(facebookURI));
				startActivity(facebookLinkIntent);
			}
		});

		youtube_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String youtubeLink = "https://www.youtube.com/ExampleCo";
				System.out.println("The Facebook String is:" + youtubeLink);
				Intent facebookLinkIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(youtubeLink));
				startActivity(facebookLinkIntent);
			}
		});

		linkedin_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String linkedinLink = "http://www.linkedin.com/company/example-co";
				System.out.println("The Facebook String is:" + linkedinLink);
				Intent facebookLinkIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(linkedinLink));
				startActivity(facebookLinkIntent);
			}
		});

		twitter_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String twiiterLink = "https://twitter.com/ExampleCo";
				System.out.println("The Facebook String is:" + twiiterLink);
				Intent facebookLinkIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(twiiterLink));
				startActivity(facebookLinkIntent);
			}
		});
		// Switches to registration but keeps the email form collapsed behind signUpWithEmail.
		// changeView("Sign Up") sets the same visibilities again and also clears both checkboxes.
		createAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				signUpWithEmail.setVisibility(View.VISIBLE);
				signUpLayout.setVisibility(View.GONE);
				createAccountLayout.setVisibility(View.GONE);
				alreadyHaveAnAccountLayout.setVisibility(View.VISIBLE);
				signInLayout.setVisibility(View.GONE);
				registerHereLayout.setVisibility(View.VISIBLE);
				loginButtonCustom.setText("Register using Facebook");
				googleSignIn.setText("Register using Google");
				changeView("Sign Up");
			}
		});

		// Switches back to the sign-in layout; changeView("Sign In") repeats the visibility and
		// label changes.
		alreadyHaveAnAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				createAccountLayout.setVisibility(View.VISIBLE);
				loginButtonCustom.setText("Sign In using Facebook");
				googleSignIn.setText("Sign In using Google");
				alreadyHaveAnAccountLayout.setVisibility(View.GONE);
				signInLayout.setVisibility(View.VISIBLE);
				registerHereLayout.setVisibility(View.GONE);
				changeView("Sign In");
			}
		});
		// The CallbackManager must exist before registerCallback, and onActivityResult forwards
		// non-Google results to it; that forwarding is what makes the Facebook onSuccess below
		// fire.
		mCallbackManager = CallbackManager.Factory.create();
		loginButtonCustom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The styled text view starts Facebook login by clicking the SDK LoginButton for
				// it.
				loginButton.performClick();
			}
		});
		// Initialize Facebook Login button
		loginButton.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// A successful Facebook login continues into Firebase; a cancel is ignored and an
				// error is only logged.
				handleFacebookAccessToken(loginResult.getAccessToken());

			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException error) {
				Logs.i(TAG, "facebook:onError" + error);
			}
		});
		googleSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				googleSignInOrSignUp();
			}
		});


	}

	/**
	 * "Sign In" (any case) shows the sign-in layout; any other value shows registration and
	 * unchecks both checkboxes. Unchecking CarrierCheckmob fires its listener, which hides
	 * Affiliatespinner.
	 */
	private void changeView(String click_id) {
		if (click_id.equalsIgnoreCase("Sign In")) {
			createAccountLayout.setVisibility(View.VISIBLE);
			loginButtonCustom.setText("Sign In using Facebook");
			googleSignIn.setText("Sign In using Google");
			alreadyHaveAnAccountLayout.setVisibility(View.GONE);
			signInLayout.setVisibility(View.VISIBLE);
			registerHereLayout.setVisibility(View.GONE);
			if (editTextemail.getText().toString() == null || editTextemail.getText().toString().length() == 0) {
				editTextemail.setText("");
			}
			if (editTextpassword.getText().toString() == null || editTextpassword.getText().toString().length() == 0) {
				editTextpassword.setText("");
			}
		} else {
			createAccountLayout.setVisibility(View.GONE);
			alreadyHaveAnAccountLayout.setVisibility(View.VISIBLE);
			signInLayout.setVisibility(View.GONE);
			registerHereLayout.setVisibility(View.VISIBLE);
			loginButtonCustom.setText("Register using Facebook");
			googleSignIn.setText("Register using Google");
			if (SignUpEmailAddress.getText().toString() == null || SignUpEmailAddress.getText().toString().length() == 0) {
				SignUpEmailAddress.setText("");
			}
			if (SignUpPassword.getText().toString() == null || SignUpPassword.getText().toString().length() == 0) {
				SignUpPassword.setText("");
			}
			if (SignUpContactName.getText().toString() == null || SignUpContactName.getText().toString().length() == 0) {
				SignUpContactName.setText("");
			}
			if (SignUpPhone.getText().toString() == null || SignUpPhone.getText().toString().length() == 0) {
				SignUpPhone.setText("");
			}
			TaxPreparerCheck.setChecked(false);
			CarrierCheckmob.setChecked(false);
		}
	}

	/**
	 * Copies the account type, tax year, flags, first-time and sub-user values from the model into
	 * shared preferences.
	 */
	private void setUserAccount(SigninModel signinModel) {
		new SharedPrefernceValues();
		SharedPrefernceValues.mSaveUT(mContext, signinModel.getUT());
		SharedPrefernceValues.mSaveTY(mContext, signinModel.getTY());
		SharedPrefernceValues.mSaveISAF(mContext, signinModel.getIsAF());
		SharedPrefernceValues.mSaveFirstTimeUser(mContext, signinModel.getIsFTSI());
		SharedPrefernceValues.mSaveSubUserId(mContext, signinModel.getSUId());
		SharedPrefernceValues.mSaveIsSubUser(mContext, signinModel.getIsSU());
		SharedPrefernceValues.mSavePermissionId(mContext, signinModel.getPId());
	}

	/**
	 * Writes the model to SQLite first. On OS "Success", a sub-user goes to ChangePasswordActivity
	 * on first sign-in, otherwise to MainActivity. Any other user with ISBE "true" goes to
	 * MainActivity, and without it the static sign-up flags are set and the add-business screen
	 * opens with this activity left running. Exceptions are reported through SendException.
	 */
	private void nonCpaSignUpUser(SigninModel signinModel) {
		if (signinModel != null) {
			try {
				getDatabase_Writable(signinModel);
				if (Util.validateString(signinModel.getOS()).equalsIgnoreCase("Success")) {
					if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
						if (SharedPrefernceValues.mGetFirstTimeUser(mContext).equalsIgnoreCase("true")) {
							Intent intent = new Intent(mContext, ChangePasswordActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
						} else {
							Intent intent = new Intent(mContext, MainActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
						}


					} else {
						if (signinModel.getISBE().equalsIgnoreCase("true")) {

							Intent intent = new Intent(mContext, MainActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
						} else {
							AppConstantClass.isBE = false;
							AppConstantClass.isSignUp = true;
							AppConstantClass.isNewUSer = true;
							Util.addNewBusinessActivity(mContext, null);
							SharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");
						}

					}
				}


			} catch (Exception ex) {
				new SendException(mContext, ex);
			}

		}
	}

	/**
	 * Like nonCpaSignUpUser, except that a non-sub-user is routed on ISHPRO: "false" opens
	 * CpaProfileActivity, while "true" checks ISBE as the non-CPA path does. Any other ISHPRO
	 * value leaves the user on this screen.
	 */
	private void cpaSignUpUser(SigninModel signinModel) {
		if (signinModel != null) {
			try {
				getDatabase_Writable(signinModel);
				if (Util.validateString(signinModel.getOS()).equalsIgnoreCase("Success")) {
					if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
						if (SharedPrefernceValues.mGetFirstTimeUser(mContext).equalsIgnoreCase("true")) {
							Intent intent = new Intent(mContext, ChangePasswordActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
						} else {
							Intent intent = new Intent(mContext, MainActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
						}


					} else {
						if (Util.validateString(signinModel.getISHPRO()).equalsIgnoreCase("false")) {
							AppConstantClass.isBE = false;
							AppConstantClass.isSignUp = true;
							AppConstantClass.isNewUSer = true;
							Intent intent = new Intent(mContext, CpaProfileActivity.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
						} else if (Util.validateString(signinModel.getISHPRO()).equalsIgnoreCase("true")) {
							if (signinModel.getISBE().equalsIgnoreCase("true")) {
								Intent intent = new Intent(mContext, MainActivity.class);
								startActivity(intent);
								finish();
								overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
							} else {
								AppConstantClass.isBE = false;
								AppConstantClass.isSignUp = true;
								AppConstantClass.isNewUSer = true;
								SharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");
								Util.addNewBusinessActivity(mContext, null);
							}

						}

					}
				}


			} catch (Exception ex) {
				new SendException(mContext, ex);
				ex.printStackTrace();
			}

		}
	}

	/**
	 * Checks every field before returning, so all errors show at once. Only the email field takes
	 * focus on error, and both emptiness checks use trimmed text. The server is called only when
	 * validFlag stays true.
	 */
	private void normalUserSignIn() {

		boolean validFlag = true;
		try {
			if (editTextemail.getText().toString() == null || editTextemail.getText().toString().trim().length() == 0) {
				editTextemail.setError("Email Address is required");
				editTextemail.requestFocus();
				validFlag = false;
			} else {

				if (editTextemail.getText().toString() == null) {
				} else if (!Util.isValidEmail(editTextemail.getText().toString())) {
					editTextemail.setError("Email Address is invalid");
					editTextemail.requestFocus();
					validFlag = false;
				}

			}

			if (editTextpassword.getText().toString() == null || editTextpassword.getText().toString().trim().length() == 0) {
				editTextpassword.setError("Password is required");
				validFlag = false;
			}

			if (validFlag) {
				getUserSignIn();
			}
		} catch (Exception ex) {
			new SendException(mContext, ex);
		}
	}

	/**
	 * Sends the entered credentials with device name, unique id, model, OS version and device-type
	 * details; the progress shown here is hidden in onGetUserForSignIn.
	 */
	private void getUserSignIn() {
		showProgress();
		UserLogin userLogin = new UserLogin();
		userLogin.setEA(editTextemail.getText().toString());
		userLogin.setPWD(editTextpassword.getText().toString());
		userLogin.setMDN(AndroidDeviceInfo.getDeviceName());
		userLogin.setDOS("ANDROID");
		userLogin.setUQId(AndroidDeviceInfo.getDeviceImeiNo());
		userLogin.setMOD("" + AndroidDeviceInfo.getDeviceModel());
		userLogin.setVer(AndroidDeviceInfo.getDeviceOsVersion());
		userLogin.setCOM(Util.getDeviceTypeEnum(mContext));
		userLogin.setAL(Util.getDeviceDetails());

		GetUserForSignIn getUserForSignIn = new GetUserForSignIn();
		getUserForSignIn.getUserForSignIn(mContext, userLogin);
		getUserForSignIn.setOnResultListener(onGetUserForSignIn);

	}

	GetUserForSignIn.OnGetUserForSignIn onGetUserForSignIn = new GetUserForSignIn.OnGetUserForSignIn() {
		@Override
		public void onResultSuccess(SigninModel signInModel) {
			hideProgress();
			// Only OS "Success" counts as signed in; any other status shows the
			// invalid-credentials snackbar. A failed createAccount is printed, and sign-in goes
			// on.
			if (signInModel != null && signInModel.getOS().equalsIgnoreCase("Success")) {
				try {
					UserConfiq.createAccount(mContext, signInModel.getEA(), signInModel.getUId());
				} catch (Exception e) {
					e.printStackTrace();
				}
				successFullyLoggedIn(signInModel);
			} else {
				snackBar("Invalid E-mail or Password");
			}
		}

		@Override
		public void onResultFail(int resultCode, String Message) {
			hideProgress();
		}
	};

	/**
	 * Checked: the remember flag and the typed credentials are saved. Unchecked: the preference
	 * file named REMEMBER_ME_CHECKED is cleared, and the fields are refilled from the stored email
	 * and password getters.
	 */
	private void rememberMe(){
		if (remember_me_chkbox.isChecked()) {
			SharedPrefernceValues.mSaveRememberMeChecked(mContext,true);
			SharedPrefernceValues.mSaveSignedEmailAddress(mContext, editTextemail.getText().toString());
			SharedPrefernceValues.mSaveSignedPassword(mContext, editTextpassword.getText().toString());
		} else {
			AppController.getInstance().getSharedPreferences(SharedPrefernceValues.REMEMBER_ME_CHECKED, Context.MODE_PRIVATE).edit().clear().commit();
			editTextemail.setText(SharedPrefernceValues.mGetSignedEmailAddress(mContext));
			editTextpassword.setText(SharedPrefernceValues.mGetSignedPassword(mContext));
		}
	}
	/**
	 * Saves the server's flags before routing, because cpaUser and nonCpaUser read the sub-user
	 * and first-time values back from preferences. UT "2" selects the CPA path, and any other
	 * value the non-CPA path.
	 */
	private void successFullyLoggedIn(SigninModel signinModel) {
		rememberMe();
		SharedPrefernceValues.mSaveUT(mContext, signinModel.getUT());
		SharedPrefernceValues.mSaveTY(mContext, signinModel.getTY());
		SharedPrefernceValues.mSaveISAF(mContext, signinModel.getIsAF());
		SharedPrefernceValues.mSaveIsSignInComplete(mContext, "true");
		SharedPrefernceValues.mSaveFirstTimeUser(mContext, signinModel.getIsFTSI());
		SharedPrefernceValues.mSaveSubUserId(mContext, signinModel.getSUId());
		SharedPrefernceValues.mSaveIsSubUser(mContext, signinModel.getIsSU());
		SharedPrefernceValues.mSavePermissionId(mContext, signinModel.getPId());
		getDatabase_Writable(signinModel);
		if (signinModel.getUT().equals("2")) {
			cpaUser(signinModel);

		} else {
			nonCpaUser(signinModel);
		}


	}

	/**
	 * Parses the model, then fills SQLite with countries, states, login details, business types
	 * and weight categories. Any exception, such as a missing static-data block, is reported and
	 * not rethrown, so callers go on routing. The finally block closes the database opened into
	 * db.
	 */
	public void getDatabase_Writable(SigninModel signinModel) {
		try {
			new LoginParasing().getPhrsingValue(signinModel, mContext, false);
			dbHelper = new ExpressTruckTaxDBHelper(mContext);
			db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
			dbHelper.insertCountryList(signinModel.getStaticData().getCountryList());
			dbHelper.inserStateList(signinModel.getStaticData().getStateList());
			dbHelper.insertLoginDetails(signinModel);
			dbHelper.insertBusinessType(signinModel.getStaticData().getBusinessTypeList());
			dbHelper.insertWeightList(signinModel.getStaticData().getWeightCategoryList());
		} catch (Exception ex) {
			new SendException(mContext, ex);
		} finally {
			if (db != null && db.isOpen()) {

				db.close();
			}
		}

	}

	/**
	 * A sub-user goes to ChangePasswordActivity on first sign-in, otherwise to MainActivity. Any
	 * other user goes to MainActivity when ISBE is "true", and otherwise the sign-up flags are set
	 * and the add-business flow starts.
	 */
	private void nonCpaUser(SigninModel signinModel) {

		if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
			if (SharedPrefernceValues.mGetFirstTimeUser(mContext).equalsIgnoreCase("true")) {
				Intent intent = new Intent(mContext, ChangePasswordActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			} else {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			}


		} else {
			if (signinModel.getISBE().equalsIgnoreCase("true")) {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			} else {
				AppConstantClass.isBE = false;
				AppConstantClass.isSignUp = true;
				AppConstantClass.isNewUSer = true;
				SharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");
				Util.addNewBusinessActivity(LoginActivity.this, null);
			}

		}
	}

	/**
	 * Unlike nonCpaUser, a non-sub-user on first sign-in also goes to ChangePasswordActivity
	 * before any profile check. After that, ISHPRO "false" opens CpaProfileActivity, and "true"
	 * branches on ISBE.
	 */
	private void cpaUser(SigninModel signinModel) {
		if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
			if (SharedPrefernceValues.mGetFirstTimeUser(mContext).equalsIgnoreCase("true")) {
				Intent intent = new Intent(mContext, ChangePasswordActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			} else {
				Intent intent = new Intent(mContext, MainActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			}


		} else {
			if (SharedPrefernceValues.mGetFirstTimeUser(mContext).equalsIgnoreCase("true")) {
				Intent intent = new Intent(mContext, ChangePasswordActivity.class);
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			} else {
				if (Util.validateString(signinModel.getISHPRO()).equalsIgnoreCase("false")) {
					AppConstantClass.isBE = false;
					AppConstantClass.isSignUp = true;
					AppConstantClass.isNewUSer = true;
					Intent intent = new Intent(mContext, CpaProfileActivity.class);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				} else if (Util.validateString(signinModel.getISHPRO()).equalsIgnoreCase("true")) {
					if (signinModel.getISBE().equalsIgnoreCase("true")) {
						Intent intent = new Intent(mContext, MainActivity.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
					} else {
						AppConstantClass.isBE = false;
						AppConstantClass.isSignUp = true;
						AppConstantClass.isNewUSer = true;
						SharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");
						Util.addNewBusinessActivity(LoginActivity.this, null);
					}

				}

			}
		}
	}

	/**
	 * Stores the remember flag and the typed credentials under fixed keys in the MyPrefs file,
	 * which is separate from the SharedPrefernceValues storage used by rememberMe.
	 */
	private void saveLoginDetails() {
		String login = editTextemail.getText().toString();
		String password = editTextpassword.getText().toString();
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("rememberMe", true);
		editor.putString("login", login);
		editor.putString("password", password);
		editor.commit();
	}

	/**
	 * Sets the flag false and removes both credential keys from the MyPrefs file.
	 */
	private void removeLoginDetails() {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean("rememberMe", false);
		editor.remove("login");
		editor.remove("password");
		editor.commit();
	}

	/**
	 * Builds a borderless, untitled dialog for password reset. Either server status dismisses the
	 * dialog with a snackbar, while a transport failure keeps it open and shows the returned
	 * message.
	 */
	private void forgotPasswordDialog() {
		dialogmain = new Dialog(mContext);
		dialogmain.getWindow();
		// Window features must be requested before setContentView, so this call comes first.
		dialogmain.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogmain.getWindow().setBackgroundDrawable(new ColorDrawable(
				Color.TRANSPARENT));
		dialogmain.setContentView(R.layout.activity_forgot_password);
		final EditText email = (EditText) dialogmain
				.findViewById(R.id.emailedit);

		AnyButton submitbutton = (AnyButton) dialogmain
				.findViewById(R.id.submit);
		AnyButton cancel = (AnyButton) dialogmain
				.findViewById(R.id.cancel);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogmain.dismiss();
			}
		});
		submitbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Progress is shown before validation and hidden again on each failed check.
				showProgress();
				if (email.getText().toString() == null || email.getText().toString().length() == 0) {
					hideProgress();
					email.setError("Email Address is required");
				} else if (email.getText().toString() == null || !Util.isValidEmail(email.getText().toString().trim())) {
					hideProgress();
					email.setError("Enter Valid Email Address");
				} else {
					ForgotPassword forgotPassword = new ForgotPassword();
					forgotPassword.forgotPassword(mContext, email.getText().toString());
					forgotPassword.setOnResultListener(new ForgotPassword.OnForgotPassword() {
						@Override
						public void onResultSuccess(SendResetPasswordEmailModel sendResetPasswordEmailModel) {
							hideProgress();
							if (sendResetPasswordEmailModel.getOS().equalsIgnoreCase("Success")) {
								dialogmain.dismiss();
								new Util().SnackBar(mContext, "We've sent the password reset link to your email successfully");
							} else {
								dialogmain.dismiss();
								new Util().SnackBar(mContext, "We don't have a record of your email address. Please use a different Email address or create new account with us.");
							}
						}

						@Override
						public void onResultFail(int resultCode, String Message) {
							hideProgress();
							new Util().SnackBar(mContext, Message);
						}
					});
				}
			}
		});
		dialogmain.show();
	}

	/**
	 * Starts the Google account picker; its result comes back to onActivityResult under
	 * RC_SIGN_IN.
	 */
	private void googleSignInOrSignUp() {
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
		startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A Google result that is not a success is only logged; no error reaches the user.
		if (requestCode == RC_SIGN_IN) {
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			Logs.i("result", "result " + "  Status" + result.getStatus() + "Success" + result.isSuccess());
			if (result.isSuccess()) {
				// Google Sign In was successful, authenticate with Firebase
				GoogleSignInAccount account = result.getSignInAccount();
				firebaseAuthWithGoogle(account);
			} else {
				Logs.i("onActivityResult", "onActivityResult");
			}
		} else {
			// Pass the activity result back to the Facebook SDK
			mCallbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Stores googleId before the Firebase call, because the bundles built in
	 * checkEmailAddressStatus read it. Progress is hidden on failure; on success the email lookup
	 * keeps it shown, and showProgress does nothing if it is already showing.
	 */
	private void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
		showProgress();

		AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
		googleId = acct.getId();

		try {
			Logs.i(TAG, "getEmailgetEmail:" + acct.getEmail());
			Logs.i(TAG, "getEmailgetEmail:" + acct.getDisplayName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(@NonNull Task<AuthResult> task) {
						try {
							// The logging sits in its own try because getResult throws on a failed
							// task; the check on isSuccessful below still runs.
							Logs.i(TAG, "signInWithCredential:onComplete:" + task.isSuccessful());
							Logs.i(TAG, "getEmailgetEmail:" + task.getResult().getUser().getEmail());
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						if (task.isSuccessful()) {
							getUserDetailsByEmailAddress(acct.getEmail(), acct.getDisplayName(), GOOGLE);
						} else {
							Logs.w(TAG, "signInWithCredential" + task.getException());
							hideProgress();
						}
					}
				});
	}

	/**
	 * Runs the Graph "me" request once the Firebase task completes, without checking
	 * task.isSuccessful. It asks for id, name and email. Email may be absent, so optString falls
	 * back to null, while a missing name or id throws and the exception is caught. faceBookId is
	 * stored before the lookup.
	 */
	private void handleFacebookAccessToken(final AccessToken token) {
		showProgress();
		AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
		mAuth.signInWithCredential(credential)
				.addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
					@Override
					public void onComplete(@NonNull final Task<AuthResult> task) {
						hideProgress();
						GraphRequest request = GraphRequest.newMeRequest(
								token,
								new GraphRequest.GraphJSONObjectCallback() {
									@Override
									public void onCompleted(JSONObject object, GraphResponse response) {
										try {
											String emailValue = null;
											Logs.i("object", "object" + response.getJSONObject().toString());
											if (object != null) {
												emailValue = object.optString("email", null);
											}
											String nameValue = object.getString("name");
											faceBookId = object.getString("id");
											Logs.i("faceBookId", faceBookId);
											Logs.i("email", emailValue);

											getUserDetailsByEmailAddress(emailValue, nameValue, FACEBOOK);
										} catch (Exception ex) {
											hideProgress();
											ex.printStackTrace();
										}
									}
								});
						Bundle parameters = new Bundle();
						parameters.putString("fields", "id,name,email");
						request.setParameters(parameters);
						request.executeAsync();
					}
				});
	}

	/**
	 * Saves the provider code, email and display name in fields, because the asynchronous lookup
	 * callback and the dialogs it opens read them, not parameters.
	 */
	private void getUserDetailsByEmailAddress(String emailAddressStr, String displayName, int fromWhere) {
		this.fromWhere = fromWhere;
		this.emailAddressStr = emailAddressStr;
		this.displayName = displayName;
		UserLogin userLogin = new UserLogin();
		userLogin.setEA(emailAddressStr);
		showProgress();
		EmailAddressAvailable emailAddressAvailable = new EmailAddressAvailable();
		emailAddressAvailable.getUserDetailsByEmailAddress(mContext, userLogin);
		emailAddressAvailable.setOnResultListener(onGetUserDetailsByEmailAddress);

	}

	/**
	 * Callback for the social email lookup: success hands the model to checkEmailAddressStatus,
	 * failure only hides progress.
	 */
	EmailAddressAvailable.OnEmailAddressAvailable onGetUserDetailsByEmailAddress = new EmailAddressAvailable.OnEmailAddressAvailable() {
		@Override
		public void onResultSuccess(CheckValidEmailModel checkValidEmailModel) {
			hideProgress();
			checkEmailAddressStatus(checkValidEmailModel);
		}

		@Override
		public void onResultFail(int resultCode, String Message) {
			hideProgress();
		}
	};

	/**
	 * Shared state from the social flows, set in firebaseAuthWithGoogle, handleFacebookAccessToken
	 * and getUserDetailsByEmailAddress, and read later when building requests and dialog
	 * arguments.
	 */
	String emailAddressStr, displayName;
	String faceBookId, googleId;
	int fromWhere;

	/**
	 * A free email opens the social sign-up dialog. If the email is registered only with the other
	 * provider, for example Google sign-in with IsFU "true" and IsGU "false", the other-party
	 * dialog opens with this provider's id. If (exists and IsGU) or IsFU is true, the user is
	 * registered directly. An existing account with neither social flag opens the other-party
	 * dialog with both ids.
	 */
	private void checkEmailAddressStatus(CheckValidEmailModel checkValidEmailModel) {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		if (checkValidEmailModel != null && checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("false")) {
			googleOrFaceBookSignUpFragment(checkValidEmailModel);
		} else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true") && fromWhere == GOOGLE && checkValidEmailModel.getIsFU().equalsIgnoreCase("true") && checkValidEmailModel.getIsGU().equalsIgnoreCase("false")) {
			AlreadyHaveAndAccountWithOtherParty alreadyHaveAndAccountWithOtherParty = new AlreadyHaveAndAccountWithOtherParty(new signInSuccess() {
				@Override
				public void OnSuccessListener(SigninModel signinModel) {

					checkUserStatus(signinModel);
				}

			});
			Bundle args = new Bundle();
			args.putInt("fromWhere", GOOGLE);
			args.putString("faceBookId", null);
			args.putString("googleId", googleId);
			args.putString("emailAddress", emailAddressStr);
			args.putString("IsGU", checkValidEmailModel.getIsGU());
			args.putString("IsFU", checkValidEmailModel.getIsFU());
			alreadyHaveAndAccountWithOtherParty.setArguments(args);
			alreadyHaveAndAccountWithOtherParty.show(fragmentTransaction, "OtherParty");

		} else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true") && fromWhere == FACEBOOK && checkValidEmailModel.getIsGU().equalsIgnoreCase("true") && checkValidEmailModel.getIsFU().equalsIgnoreCase("false")) {
			AlreadyHaveAndAccountWithOtherParty alreadyHaveAndAccountWithOtherParty = new AlreadyHaveAndAccountWithOtherParty(new signInSuccess() {
				@Override
				public void OnSuccessListener(SigninModel signinModel) {
					checkUserStatus(signinModel);
				}
			});
			Bundle args = new Bundle();
			args.putInt("fromWhere", FACEBOOK);
			args.putString("faceBookId", faceBookId);
			args.putString("googleId", null);
			args.putString("emailAddress", emailAddressStr);
			args.putString("IsGU", checkValidEmailModel.getIsGU());
			args.putString("IsFU", checkValidEmailModel.getIsFU());
			alreadyHaveAndAccountWithOtherParty.setArguments(args);
			alreadyHaveAndAccountWithOtherParty.show(fragmentTransaction, "OtherParty");

		} else if ((checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true") && checkValidEmailModel.getIsGU().equalsIgnoreCase("true")) || checkValidEmailModel.getIsFU().equalsIgnoreCase("true")) {
			registerFaceBookOrGoogleMobUser(checkValidEmailModel);

		} else if (checkValidEmailModel.getIsAlreadyExist().equalsIgnoreCase("true") && checkValidEmailModel.getIsGU().equalsIgnoreCase("false") && checkValidEmailModel.getIsFU().equalsIgnoreCase("false")) {
			AlreadyHaveAndAccountWithOtherParty alreadyHaveAndAccountWithOtherParty = new AlreadyHaveAndAccountWithOtherParty(new signInSuccess() {
				@Override
				public void OnSuccessListener(SigninModel signinModel) {
					checkUserStatus(signinModel);
				}
			});
			Bundle args = new Bundle();
			args.putInt("fromWhere", fromWhere);
			args.putString("faceBookId", faceBookId);
			args.putString("emailAddress", emailAddressStr);
			args.putString("googleId", googleId);

			args.putString("IsGU", checkValidEmailModel.getIsGU());
			args.putString("IsFU", checkValidEmailModel.getIsFU());
			alreadyHaveAndAccountWithOtherParty.setArguments(args);
			alreadyHaveAndAccountWithOtherParty.show(fragmentTransaction, "OtherParty");
		}
	}

	/**
	 * Links the social identity through the registration service. The Facebook id is set only for
	 * a Facebook login whose account has IsFU "true"; otherwise the Google id is set when IsGU is
	 * "true". For example, a Google login for an account with both flags true sends the Google id.
	 */
	private void registerFaceBookOrGoogleMobUser(CheckValidEmailModel checkValidEmailModel) {
		MobTaxUser mobTaxUser = new MobTaxUser();
		mobTaxUser.setLP("en-US");
		mobTaxUser.setDN(Util.getDeviceTypeEnum(mContext));
		mobTaxUser.setAN("1");
		mobTaxUser.setIP(AndroidDeviceInfo.getIpAddress().trim());
		mobTaxUser.setEA(emailAddressStr);
		if (fromWhere == FACEBOOK && checkValidEmailModel.getIsFU().equalsIgnoreCase("true")) {
			mobTaxUser.setIsFU("true");
			mobTaxUser.setFAID(faceBookId);
		} else if (checkValidEmailModel.getIsGU().equalsIgnoreCase("true")) {
			mobTaxUser.setIsGU("true");
			mobTaxUser.setGID(googleId);
		}
		mobTaxUser.setAL(Util.getDeviceDetails());
		showProgress();
		RegisterMobUser registerMobUser = new RegisterMobUser();
		registerMobUser.registerMobUser(mContext, mobTaxUser);
		registerMobUser.setOnResultListener(onRegisterMobUser);
	}

	/**
	 * Passes provider, both ids, email, display name and the account flags to the sign-up dialog,
	 * whose success callback goes through checkUserStatus.
	 */
	private void googleOrFaceBookSignUpFragment(CheckValidEmailModel checkValidEmailModel) {
		hideProgress();
		Logs.w(TAG, "emailAddress" + emailAddressStr + "   displayName:" + displayName + "fromWhere:" + fromWhere);
		final FragmentManager fragmentManager = getFragmentManager();
		GoogleOrFaceBookSignUpFragment googleOrFaceBookSignUpFragment = new GoogleOrFaceBookSignUpFragment(new signInSuccess() {
			@Override
			public void OnSuccessListener(SigninModel signinModel) {
				checkUserStatus(signinModel);
			}
		});
		Bundle args = new Bundle();
		args.putInt("fromWhere", fromWhere);
		args.putString("faceBookId", faceBookId);
		args.putString("googleId", googleId);
		args.putString("emailAddress", emailAddressStr);
		args.putString("displayName", displayName);
		args.putString("IsGU", checkValidEmailModel.getIsGU());
		args.putString("IsFU", checkValidEmailModel.getIsFU());
		googleOrFaceBookSignUpFragment.setArguments(args);
		googleOrFaceBookSignUpFragment.show(fragmentManager, "googleOrFaceBook");

	}

	/**
	 * Creates the dialog on first use and shows it only if it is hidden, so nested calls from
	 * chained requests leave a single dialog.
	 */
	public void showProgress() {
		if (customProgressDialog == null) {
			customProgressDialog = CustomProgressDialog.pd(this);
		}
		if (!customProgressDialog.isShowing()) {
			customProgressDialog.show();
		}
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void hideProgress() {
		if (customProgressDialog != null && customProgressDialog.isShowing()) {
			customProgressDialog.dismiss();
		}
	}


	@Override
	protected void onDestroy() {
		// Dismissing here stops the progress window from outliving the destroyed activity.
		if (customProgressDialog != null)
			customProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Callback the sign-up and other-party dialogs use to return a SigninModel, which this
	 * activity passes to checkUserStatus.
	 */
	public interface signInSuccess {
		public void OnSuccessListener(SigninModel signinModel);
	}

	public void snackBar(String message) {
		Util util = new Util();
		util.SnackBar(mContext, message);
	}
	private void loginWithFingerPrint() {
			// Opens the fingerprint screen in sign-in mode; CLEAR_TOP brings an existing instance
			// forward and finishes any activities above it.
			Intent intent = new Intent(mContext, FingerprintActivity.class);
			intent.putExtra("iS_SignUp", false);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

	}
	/**
	 * Runs every check so all errors show together. The password must be non-blank and longer than
	 * 5 characters, so at least 6. The phone must be exactly 14 characters, the formatter's full
	 * "(123) 456-7890" form. An exception is reported, and the flag as it stood is returned.
	 */
	private boolean RegisterValidation() {
		boolean validFlag = true;
		try {
			if (SignUpEmailAddress.getText().toString() == null || SignUpEmailAddress.getText().toString().trim().length() == 0) {
				SignUpEmailAddress.setError("Email Address is required");
				validFlag = false;
			} else {
				if (SignUpEmailAddress.getText().toString() == null) {
				} else if (!Util.isValidEmail(SignUpEmailAddress.getText().toString())) {
					SignUpEmailAddress.setError("Email Address is invalid");
					validFlag = false;
				}

			}

			if (SignUpPassword.getText().toString() == null || SignUpPassword.getText().toString().trim().length() == 0) {
				SignUpPassword.setError("Password is required");
				validFlag = false;
			} else if (SignUpPassword.getText().toString().length() <= 5) {
				SignUpPassword.setError("Please enter minimum 6 characters");
				validFlag = false;
			}


			if (SignUpContactName.getText().toString() == null || SignUpContactName.getText().toString().trim().length() == 0) {
				SignUpContactName.setError("Contact Name is required");
				validFlag = false;
			}
			if (SignUpPhone.getText().toString() == null || SignUpPhone.getText().toString().length() == 0) {
				SignUpPhone.setError("Phone number is required");
				validFlag = false;
			} else if (SignUpPhone.getText().toString().length() != 14) {
				SignUpPhone.setError("Phone number is invalid");
				validFlag = false;
			}

		} catch (Exception ex) {
			new SendException(mContext, ex);
		}

		return validFlag;
	}

	/**
	 * Required by the listener interface; a Google client connection failure is not acted on.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new receiver is registered on each resume and unregistered in onPause, so it listens
		// only while the screen is in the foreground.
		receiver = new NetworkChangeReceiver();
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(receiver != null)  unregisterReceiver(receiver);

	}
}
