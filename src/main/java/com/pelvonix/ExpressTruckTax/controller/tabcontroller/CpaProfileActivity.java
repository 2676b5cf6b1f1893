/*
 * Shows and submits a tax preparer's profile form: firm name, EIN, first and last name, PTIN,
 * address, city, state, zip, phone, fax and email. onCreate runs the setup steps in a fixed order:
 * create helpers, bind views, load states from the local SQLite tables into the spinner, prefill
 * email and phone from the stored login, and only then attach listeners. Text watchers reshape
 * EIN, PTIN, zip, phone and fax as they are typed, and focus listeners clear values with the wrong
 * length. Save runs ValidationAlert, which marks each empty or invalid field and, if all pass,
 * calls updateCPAProfile to send a TaxPreparer through UpdateCPAProfile. On success PostRunnable
 * either logs off because the access token was rejected, or moves to the next screen.
 * isEditChanges, set by the watchers, decides whether Back asks for confirmation, and the phone
 * and fax watchers share the one flag field.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateCPAProfile;

import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CpaProfileActivity extends Activity {
	EditText FirmNameEditText,CityEditText,PhoneNumberEditText,FaxNumberEditText,EINEditText,FirstNameEditText,LastNameEditText,PtinEditText,AddressEditText,
	ZipCodeEditText,EmailAddressEditText; 
    TextView FirmNameText,LogOut,Support,DashBoardMenu,BackButtonText,SaveButtonText,EmailAddressText,EINText,FirstNameText,LastNameText,PTINText,AddressText,
    CityText,StateText,ZipCodeText,PhoneNumberText,EmailAddressBusinessText,ContactName;
    LinearLayout FirmDetails,DashboardList;
    RadioButton OwnWorkRadio,selfEmployedRadio;
	String SID;
	Cursor StateCursor,CountryCursor,BusinessCursor;
	ServiceManager serviceManager;
	/**
	 * Country id used to pick which states are loaded. getValueFrom_Database turns the default 0
	 * into 1, and updateCPAProfile also sends CID "1".
	 */
	int cidValue=0;
	/**
	 * Holds the state rows as read from et_Business_State, with no placeholder row. Entry i here
	 * matches entry i+1 in StateList, because StateList starts with the prompt entry.
	 */
	Vector<StateList> stateListVector = new Vector<StateList>();
	Vector<CountryList> countryListVector = new Vector<CountryList>();
	/**
	 * Spinner labels: "--Select the State--" at index 0, then the state names in query order.
	 * ValidationAlert compares the selected label against this list to find the state id.
	 */
	ArrayList<String> StateList = new ArrayList<>();
	ArrayList<String> CountryList = new ArrayList<>();
	TextView FirmValidateText,EinValidateText,FirstValidateText,LastNameValidateText,PTinValidateText,AddressValidateText,
	 CityValidateText,stateNameValidateText,ZipCodeValidateText,PhoneValidateText,emailValidateText;
	/**
	 * Set during field initialisation, before onCreate runs. It is used both as a Context and,
	 * through casts, as the Activity itself.
	 */
	Context mContext = CpaProfileActivity.this;
	/**
	 * Opened only in getValueFrom_Database, and only while dBhelper is still null.
	 */
	protected SQLiteDatabase db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setOrientation runs a few steps later and makes its own request, so that later request
		// is the one left in place.
		if (mContext.getResources().getBoolean(R.bool.portrait_only)) { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); }
		setContentView(R.layout.activity_cpa_profile_activity);
		// Must run first: it creates progress, serviceManager, utilClass and checkRID, which later
		// steps and listeners read.
		DefaultDeclartion();
		// Binds the views, including the State spinner that getValueFrom_Database fills, so it
		// must come before that call.
		initializtion();
		setOrientation();
		// Must run before getUserDetails. This call opens db only while dBhelper is null, and
		// getUserDetails assigns dBhelper.
		getValueFrom_Database();
		// Prefills email and phone before setOnclickListener attaches the text watchers. That way
		// the prefill neither sets isEditChanges nor triggers the phone formatting.
		getUserDetails();
		setOnclickListener();
		// The flag is cleared before the popup is shown, so the congratulation dialog appears once
		// per sign-up, not on later launches of this screen.
		if (AppConstantClass.isSignUp) {
			AppConstantClass.isSignUp = false;
			showCongratulationPopup();
		}
	}

	/**
	 * Shows a full-screen, non-cancelable dialog only when AppConstantClass.isBE is false.
	 * Touching outside or pressing back does not close it; only btnBegin dismisses it.
	 */
	private void showCongratulationPopup(){
		if (!AppConstantClass.isBE) {
			final Dialog dialog = new Dialog(mContext);
			dialog.setCancelable(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.new_dialog_congratulation);
			dialog.setCanceledOnTouchOutside(false);
			Window window = dialog.getWindow();
			// Window size and background are set after setContentView, so the layout fills the
			// screen over a transparent background.
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			window.setBackgroundDrawableResource(R.color.transparent);
			dialog.findViewById(R.id.btnBegin).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * When AndroidDeviceInfo.getDeviceType() returns true the screen follows the sensor in
	 * landscape. Otherwise it follows the sensor in portrait.
	 */
	private void setOrientation() {
		Activity activity = (Activity)mContext;
		if(AndroidDeviceInfo.getDeviceType()){
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}else{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
	}

	/**
	 * Created during field initialisation with no looper given, so it posts to the looper of the
	 * thread that builds the activity.
	 */
	public Handler handler = new Handler();
	/**
	 * Reads cpaprofile, which onResultSuccess assigns just before posting this runnable. It must
	 * not run before a result has arrived.
	 */
	public Runnable PostRunnable = new Runnable() {
		@Override
		public void run() {
			try{
				// Logoff is chosen only when both checks match, ignoring case: OS equals "Failure"
				// and EM equals "Access Token is invalid". Any other result, including other
				// failures, falls into the else branch.
				if (Util.validateString(cpaprofile.getOS()).equalsIgnoreCase("Failure") && Util.validateString(cpaprofile.getEM()).equalsIgnoreCase("Access Token is invalid")) {
					// The dialog is closed before logging off so it is not left over the next
					// screen.
					if (progress != null && progress.isShowing()) {
						progress.dismiss();
					}
					serviceManager.Logoff();
				} else {
					// With isBE true the user returns to MainActivity and this screen is finished.
					// Otherwise "add" is stored as the edit-business value and the add-business
					// screen is opened.
					if (AppConstantClass.isBE) {
						Intent intent = new Intent(mContext,MainActivity.class);
						startActivity(intent);
						((Activity)mContext).finish();
						overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
					} else {
						SharedPrefernceValues.mSaveEditBusinessValue(mContext, "add");
						Util.addNewBusinessActivity(CpaProfileActivity.this,null);
					}
				}
			}catch(Exception ex){
				// Errors are reported through SendException and printed. The user stays on this
				// screen.
				new SendException(mContext,ex);
				ex.printStackTrace();
			}
		}
	};
	
	DrawerLayout drawer;
	ImageView allSide;
	/**
	 * Parallel to StateList: index 0 holds the "sds" placeholder and the state ids follow in the
	 * same order as the names.
	 */
	ArrayList<String> StateIDArraylist =new ArrayList<String>();
	/**
	 * Shared by the phone and fax watchers. It is set true when a field's raw length is 3, 6 or
	 * 10, and set false after a reformat, so the re-entrant setText does not format twice.
	 */
	boolean flag = true;
	/**
	 * Creates the helpers and the progress dialog, registers the connectivity receiver and reads
	 * the stored RID. Any exception is reported through SendException rather than thrown.
	 */
	private void DefaultDeclartion() {
		try{
			receiver = new NetworkChangeReceiver();
			// onDestroy unregisters this receiver, and only does so when it is non-null.
			registerReceiver(receiver,new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
			pdfSaving= new PdfSaving();
			utilClass = new Util();
			serviceManager= new ServiceManager(mContext);
			sharedPrefernceValues = new SharedPrefernceValues();
			// progress is static, so this assignment replaces any dialog an earlier instance of
			// this screen left in the field.
			progress = CustomProgressDialog.pd(mContext);
			// Sent later as the RID of the TaxPreparer in updateCPAProfile.
			checkRID = SharedPrefernceValues.mGetRidValue(mContext);
		}catch(Exception ex){
			new SendException(mContext,ex);
		}
	}

	Util utilClass;
	private void setOnclickListener() {
		try{
			// One watcher is shared by most fields. Each change sets isEditChanges from the length
			// of the field just edited, so it reflects only the latest edit. Example: type in
			// First Name (true), then empty City (false).
			TextWatcher roleTextWatcher = new TextWatcher(){
				@Override
				public void afterTextChanged(Editable s) {
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
										  int count) {
					isEditChanges = s.length()>0;
				}
			};
			cancelValidationTextWatcher = roleTextWatcher;
			FirmNameEditText.addTextChangedListener(cancelValidationTextWatcher);
			EINEditText.addTextChangedListener(cancelValidationTextWatcher);
			FirstNameEditText.addTextChangedListener(cancelValidationTextWatcher);
			LastNameEditText.addTextChangedListener(cancelValidationTextWatcher);
			PtinEditText.addTextChangedListener(cancelValidationTextWatcher);
			AddressEditText.addTextChangedListener(cancelValidationTextWatcher);
			CityEditText.addTextChangedListener(cancelValidationTextWatcher);
			PhoneNumberEditText.addTextChangedListener(cancelValidationTextWatcher);
			FaxNumberEditText.addTextChangedListener(cancelValidationTextWatcher);
			EmailAddressEditText.addTextChangedListener(cancelValidationTextWatcher);
			// The zip field gets its own watcher, so it can also track changes and insert the
			// hyphen.
			ZipCodeEditText.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					isEditChanges = s.length()>0;
				}
				@Override
				public void afterTextChanged(Editable s) {
					// \W removes every character that is not a letter, digit or underscore. For
					// example, "12345-6789" becomes "123456789".
					String zipCode = ZipCodeEditText.getText().toString().replaceAll("\\W", "");
					// Both lengths must be 9, so the rewrite only happens when nine characters are
					// typed with no separator. For example, "1234-56789" (raw 10) is left alone.
					if (zipCode.length() == 9 && s.length() == 9) {
						ZipCodeEditText.requestFocus();
						// Nine characters typed without a hyphen are rewritten as characters 0–4, a
						// hyphen, then characters 5–8, e.g. "12345-6789". The new text is 10
						// characters long, so the re-entrant call does not match again.
						ZipCodeEditText.setText(String.format("%s-%s", zipCode.substring(0, 5), zipCode.substring(5, 9)));
						// Moves the cursor to the end, because setText would otherwise leave it at
						// the start.
						ZipCodeEditText.setSelection(ZipCodeEditText.getText().length());
					}
				}
			});
			// With unsaved edits the user confirms first. Both paths leave only when
			// Util.continuousClickCheck() passes and isBE is true; otherwise the click does
			// nothing.
			BackButtonText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isEditChanges) {
						Util.show_confirmationDialog(false,mContext,mContext.getResources().getString(R.string.strCancelValidationMessage),"",true,new PopupClickListener() {
							@Override
							public void onYesClickListener() {
								if (Util.continuousClickCheck() && AppConstantClass.isBE) {
									Intent intent = new Intent(mContext, MainActivity.class);
									// CLEAR_TOP drops the activities above an existing
									// MainActivity in the task, instead of stacking a new copy on
									// top.
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									finish();
									overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
								}
							}
							@Override
							public void onNoClickListener() {
							}
						});
					}else{
						if (Util.continuousClickCheck() && AppConstantClass.isBE) {
							Intent intent = new Intent(mContext, MainActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
						}
					}
				}
			});
			SaveButtonText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reset here and again inside ValidationAlert, so an earlier failed attempt
					// does not block this one.
					isInputValid = true;
					ValidationAlert();
				}
			});
			LogOut.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					utilClass.LogOutMethod(mContext);
				}
			});
			Support.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					utilClass.support(mContext);
				}
			});
			DashBoardMenu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.HomePage(mContext);
				}
			});
			// The two radios are unchecked by hand in each handler. selfEmployedRadioStr is kept
			// in step, and updateCPAProfile reads it to decide whether firm name and EIN are sent.
			OwnWorkRadio.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Showing firm details matches ValidationAlert, which requires firm name and
					// EIN only while OwnWorkRadio is checked.
					FirmDetails.setVisibility(View.VISIBLE);
					selfEmployedRadio.setChecked(false);
					selfEmployedRadioStr = "false";
					OwnWorkRadio.setChecked(true);
				}
			});
			selfEmployedRadio.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					FirmDetails.setVisibility(View.GONE);
					selfEmployedRadio.setChecked(true);
					selfEmployedRadioStr = "true";
					OwnWorkRadio.setChecked(false);
				}
			});
			
			// When focus leaves, any EIN whose length is not 10 is cleared. The EIN watcher
			// inserts a hyphen after two digits, so "12-3456789" (2 + 1 + 7 characters) is kept.
			EINEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						if(!(EINEditText.getText().toString().length() == 10)){
							EINEditText.setText("");
						}
					}
				}
			});
			
			// When focus leaves, the PTIN is kept only if it is exactly 9 characters and contains
			// "P" somewhere. For example, "P12345678" stays and "123456789" is cleared.
			PtinEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						if(!(PtinEditText.getText().toString().length() == 9)){
							PtinEditText.setText("");
						}else if(PtinEditText.getText().toString().length() == 9){
							if(PtinEditText.getText().toString().indexOf("P") == -1){
							PtinEditText.setText("");
							}
						}
					}
				}
			});
			// flag is re-armed before each watcher is registered. Only the fax and phone watchers
			// read it.
			flag = true;
			// Builds "(555) 123-4567" while typing. Digits "555" become "(555)"; "(555)123" (raw
			// 8, 6 digits) becomes "(555) 123"; "(555) 1234567" (10 digits) becomes "(555)
			// 123-4567", 14 characters, the length the focus check requires.
			FaxNumberEditText.addTextChangedListener(new TextWatcher() {
				 @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    }
				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    }
				    @Override
				    public void afterTextChanged(Editable s) {
				    	String phoneNumber = FaxNumberEditText.getText().toString();
				    	String mobilePhoneNumber = phoneNumber.replaceAll("\\W", "");
				    	// The raw length re-arms flag. At 10 raw characters, e.g. "(555) 1234",
				    	// the next reformat at ten digits is allowed.
				    	if(phoneNumber.length() == 3 || phoneNumber.length() == 6 || phoneNumber.length() == 10)
				    	{
				    		flag = true;
				    	}
				    	// After a reformat flag is false, so the re-entrant call with the same
				    	// digit count, e.g. 3 digits in "(555)", changes nothing.
				    	if(mobilePhoneNumber.length() == 3 && flag)
				    	{
				    		flag = false;
				    		FaxNumberEditText.setText(String.format("(%s)",mobilePhoneNumber.substring(0, 3)));
				    		FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
				    	}
				    	else if(mobilePhoneNumber.length() == 6 && flag)
				    	{
				    		flag = false;
				    		FaxNumberEditText.setText(String.format("(%s) %s",mobilePhoneNumber.substring(0, 3),mobilePhoneNumber.substring(3, 6)));
				    		FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
				    	}
				    	else if(mobilePhoneNumber.length() == 10 && flag)
				    	{
				    		flag = false;
				    		FaxNumberEditText.setText(String.format("(%s) %s-%s", mobilePhoneNumber.substring(0, 3), mobilePhoneNumber.substring(3, 6), mobilePhoneNumber.substring(6, 10)));
				    		FaxNumberEditText.setSelection(FaxNumberEditText.getText().length());
				    	}
				    }
			});
			flag = true;
			// len holds the length before each change. When text grows to exactly one character it
			// is rewritten with a leading P, e.g. typing "1" gives "P1". Deleting back to one
			// character does not add a P, because len is then larger.
			PtinEditText.addTextChangedListener(new TextWatcher() {
				int len=0;
				public void afterTextChanged(Editable s) {
					String getString;
					getString = PtinEditText.getText().toString();
					if(s.length() == 1 && len<s.length())
					{	
						PtinEditText.setText(String.format("P%s",getString.substring(0, 1)));
						PtinEditText.setSelection(PtinEditText.getText().length());
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					len=s.length();
				}
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			
			flag = true;
			// When text grows to exactly two characters a hyphen is appended, e.g. "12" becomes
			// "12-". Deleting "12-" back to "12" leaves it, because len (3) is not smaller than 2.
			EINEditText.addTextChangedListener(new TextWatcher() {
				int len=0;
				public void afterTextChanged(Editable s) {
					String getString;
					getString = EINEditText.getText().toString();
					if(s.length() == 2 && len<s.length())
					{	
						EINEditText.setText(String.format("%s-",getString.substring(0, 2)));
						EINEditText.setSelection(EINEditText.getText().length());
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					len=s.length();
				}
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			flag = true;
			// Same formatting as the fax watcher, sharing the same flag. A reformat in one of the
			// two fields disarms the other until its raw length reaches 3, 6 or 10.
			PhoneNumberEditText.addTextChangedListener(new TextWatcher() {
				 @Override
				    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				    }
				    @Override
				    public void onTextChanged(CharSequence s, int start, int before, int count) {
				    }
				    @Override
				    public void afterTextChanged(Editable s) {
				    	String phoneNumber = PhoneNumberEditText.getText().toString();
				    	String mobilePhoneNumber = phoneNumber.replaceAll("\\W", "");
				    	if(phoneNumber.length() == 3 || phoneNumber.length() == 6 || phoneNumber.length() == 10)
				    	{
				    		flag = true;
				    	}
				    	if(mobilePhoneNumber.length() == 3 && flag)
				    	{
				    		flag = false;
				    		PhoneNumberEditText.setText(String.format("(%s)",mobilePhoneNumber.substring(0, 3)));
				    		PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
				    	}
				    	else if(mobilePhoneNumber.length() == 6 && flag)
				    	{
				    		flag = false;
				    		PhoneNumberEditText.setText(String.format("(%s) %s",mobilePhoneNumber.substring(0, 3),mobilePhoneNumber.substring(3, 6)));
				    		PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
				    	}
				    	else if(mobilePhoneNumber.length() == 10 && flag)
				    	{
				    		flag = false;
				    		PhoneNumberEditText.setText(String.format("(%s) %s-%s", mobilePhoneNumber.substring(0, 3), mobilePhoneNumber.substring(3, 6), mobilePhoneNumber.substring(6, 10)));
				    		PhoneNumberEditText.setSelection(PhoneNumberEditText.getText().length());
				    	}
				    }
			});
			
				// When focus leaves, the phone is kept only if it has 14 characters, as in "(555)
				// 123-4567". A phone prefilled from the login record in any other shape is
				// cleared.
				PhoneNumberEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus){
						if(!(PhoneNumberEditText.getText().toString().length() == 14)){
							PhoneNumberEditText.setText("");
						}
					}
				}
			});
				
				// Same 14-character rule for fax. An empty fax is set to empty again and stays
				// optional, because ValidationAlert does not check it.
				FaxNumberEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(!hasFocus){
							if(!(FaxNumberEditText.getText().toString().length() == 14)){
								FaxNumberEditText.setText("");
							}
						}
					}
				});
				
			// Clicking a field hides its error text and restores its normal background. Moving
			// focus with the keyboard does not trigger these handlers.
			FirmNameEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					FirmValidateText.setVisibility(View.GONE);
					FirmNameEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			
			EINEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					EinValidateText.setVisibility(View.GONE);
					EINEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			
			FirstNameEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					FirstValidateText.setVisibility(View.GONE);
					FirstNameEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			
			LastNameEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					LastNameValidateText.setVisibility(View.GONE);
					LastNameEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			
			PtinEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PTinValidateText.setVisibility(View.GONE);
					PtinEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			
			AddressEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AddressValidateText.setVisibility(View.GONE);
					AddressEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			CityEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CityValidateText.setVisibility(View.GONE);
					CityEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			ZipCodeEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ZipCodeValidateText.setVisibility(View.GONE);
					ZipCodeEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			EmailAddressEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					emailValidateText.setVisibility(View.GONE);
					EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			
			PhoneNumberEditText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PhoneValidateText.setVisibility(View.GONE);
					PhoneNumberEditText.setBackgroundResource(R.drawable.listbottom);
				}
			});
			
			// Toggles the navigation drawer. DashboardList is the drawer view that opens and
			// closes.
			allSide.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (drawer.isDrawerOpen(DashboardList)) {
						drawer.closeDrawer(DashboardList);
					} else {
						drawer.openDrawer(DashboardList);
					}
				}
			});
		}catch(Exception ex){
			new SendException(mContext,ex);
		}
	}

	LoginModel loginModel;
	ExpressTruckTaxDBHelper dBhelper;
	/**
	 * Binds every view used elsewhere in this screen, so it must run before the listeners are
	 * attached. It marks required labels with a red leading asterisk and checks OwnWorkRadio by
	 * default.
	 */
	public void initializtion() {
		try{
			 ImageView ettImage = (ImageView)findViewById(R.id.ettImage);
			 ettImage.setVisibility(View.INVISIBLE);
			 FirmNameEditText = (EditText)findViewById(R.id.FirmNameEditText);
			 EINEditText = (EditText)findViewById(R.id.EINEditText);
			 FirstNameEditText = (EditText)findViewById(R.id.FirstNameEditText);
			 LastNameEditText = (EditText)findViewById(R.id.LastNameEditText);
			 PtinEditText = (EditText)findViewById(R.id.PtinEditText);
			 AddressEditText = (EditText)findViewById(R.id.AddressEditText);
			 ZipCodeEditText = (EditText)findViewById(R.id.ZipCodeEditText);
			 FaxNumberEditText	= (EditText)findViewById(R.id.FaxNumberEditText);
			 EmailAddressEditText = (EditText)findViewById(R.id.EmailAddressEditText);
			 CityEditText = (EditText)findViewById(R.id.CityEditText);
			 PhoneNumberEditText = (EditText)findViewById(R.id.PhoneNumberEditText);
			 FirmNameText = (TextView) findViewById(R.id.FirmNameText);
			 FirmDetails = (LinearLayout) findViewById(R.id.FirmDetails);
			 allSide = (ImageView) findViewById(R.id.allSide);
			 LogOut = (TextView) findViewById(R.id.Logout);
			 Support = (TextView) findViewById(R.id.Support);
			 EmailAddressText = (TextView) findViewById(R.id.EmailAddressText);
			 ContactName = (TextView) findViewById(R.id.ContactName);
			 DashboardList =(LinearLayout)findViewById(R.id.DashboardList);
			 DashboardList.setClickable(true);
			 drawer = (DrawerLayout) findViewById(R.id.drawercpaPage);
			 // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next
			 // lines needs.
			 FirmNameText.setText("*Firm Name: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable;
			 spannable = (Spannable) FirmNameText.getText();
			 // The span covers only index 0, the "*". 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
			 // text inserted at either edge is not coloured.
			 spannable.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 FirmNameText.setText(spannable);
			 EINText = (TextView) findViewById(R.id.EINText);
			 EINText.setText("*EIN: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable1;
			 spannable1 = (Spannable) EINText.getText();
			 spannable1.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 EINText.setText(spannable1);
			 FirstNameText = (TextView) findViewById(R.id.FirstNameText);
			 FirstNameText.setText("*First Name: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable2;
			 spannable2 = (Spannable) FirstNameText.getText();
			 spannable2.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 FirstNameText.setText(spannable2);
			 LastNameText = (TextView) findViewById(R.id.LastNameText);
			 LastNameText.setText("*Last Name: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable3;
			 spannable3 = (Spannable) LastNameText.getText();
			 spannable3.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 LastNameText.setText(spannable3);
			 PTINText = (TextView) findViewById(R.id.PTINText);
			 PTINText.setText("*PTIN: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable4;
			 spannable4 = (Spannable) PTINText.getText();
			 spannable4.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 PTINText.setText(spannable4);
			 AddressText = (TextView) findViewById(R.id.AddressText);
			 AddressText.setText("*Address:", TextView.BufferType.SPANNABLE);
			 Spannable spannable5;
			 spannable5 = (Spannable) AddressText.getText();
			 spannable5.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 AddressText.setText(spannable5);
			 CityText = (TextView) findViewById(R.id.CityText);
			 CityText.setText("*City: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable6;
			 spannable6 = (Spannable) CityText.getText();
			 spannable6.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 CityText.setText(spannable6);
			 StateText = (TextView) findViewById(R.id.StateText);
			 StateText.setText("*Select State: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable7;
			 spannable7 = (Spannable) StateText.getText();
			 spannable7.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 StateText.setText(spannable7);
			 ZipCodeText = (TextView) findViewById(R.id.ZipCodeText);
			 ZipCodeText.setText("*Zip Code: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable8;
			 spannable8 = (Spannable) ZipCodeText.getText();
			 spannable8.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 ZipCodeText.setText(spannable8);
			 PhoneNumberText = (TextView) findViewById(R.id.PhoneNumberText);
			 PhoneNumberText.setText("*Phone: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable9;
			 spannable9 = (Spannable) PhoneNumberText.getText();
			 spannable9.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 PhoneNumberText.setText(spannable9);
			 EmailAddressBusinessText = (TextView) findViewById(R.id.EmailAddressBusinessText);
			 EmailAddressBusinessText.setText("*Email Address: ", TextView.BufferType.SPANNABLE);
			 Spannable spannable10;
			 spannable10 = (Spannable) EmailAddressBusinessText.getText();
			 spannable10.setSpan(new ForegroundColorSpan(Color.RED),0, 1, 33);
			 EmailAddressBusinessText.setText(spannable10);
			 FirmValidateText = (TextView) findViewById(R.id.FirmValidateText);
			 EinValidateText = (TextView) findViewById(R.id.EinValidateText);
			 FirstValidateText = (TextView) findViewById(R.id.FirstValidateText);
			 LastNameValidateText = (TextView) findViewById(R.id.LastNameValidateText);
			 PTinValidateText = (TextView) findViewById(R.id.PTinValidateText);
			 AddressValidateText = (TextView) findViewById(R.id.AddressValidateText);
			 CityValidateText = (TextView) findViewById(R.id.CityValidateText);
			 stateNameValidateText = (TextView) findViewById(R.id.stateNameValidateText);
			 ZipCodeValidateText = (TextView) findViewById(R.id.ZipCodeValidateText);
			 PhoneValidateText = (TextView) findViewById(R.id.PhoneValidateText);
			 emailValidateText = (TextView) findViewById(R.id.emailValidateText);
			 State = (Spinner)findViewById(R.id.State); 
			 selfEmployedRadio=(RadioButton)findViewById(R.id.selfEmployedRadio);
			 DashBoardMenu=(TextView)findViewById(R.id.DashBoardMenu);
			 OwnWorkRadio=(RadioButton)findViewById(R.id.OwnWorkRadio);
			 BackButtonText=(TextView)findViewById(R.id.BackButtonText);
			 SaveButtonText=(TextView)findViewById(R.id.SaveButtonText);
			 // Starts in the firm branch: firm details visible and firm name and EIN required by
			 // ValidationAlert.
			 OwnWorkRadio.setChecked(true);
		}catch(Exception ex){
			new SendException(mContext,ex);
		}
	}

	/**
	 * Replaces loginModel with the record read from the local database. updateCPAProfile later
	 * takes the user id, access token and device id from it.
	 */
	private void getUserDetails() {
		loginModel =new LoginModel();
		dBhelper= new ExpressTruckTaxDBHelper(mContext);
		loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
		EmailAddressEditText.setText(loginModel.getEmailAddress());
		PhoneNumberEditText.setText(loginModel.getPhone());
		EmailAddressText.setText(loginModel.getEmailAddress());
		ContactName.setText(loginModel.getContactName());
	}

//For Getting Values from Database
	Spinner State,Country;
	String StateIDString;
	/**
	 * Loads states for country cidValue into the spinner and reads every country into CountryList.
	 * StateList and CountryList are appended to, not cleared, so one call per instance keeps the
	 * spinner free of duplicates.
	 */
	private void getValueFrom_Database() {
		try{
			if (dBhelper == null) {
				dBhelper = new ExpressTruckTaxDBHelper(mContext);
				db = new ExpressTruckTaxDBHelper.OpenHelper(this).getWritableDatabase();
			}

			stateListVector.clear();
			stateListVector = new Vector<>();// for StateDetails
			if (cidValue == 0)
				cidValue = 1;
			// The getString indexes below follow this column order: 0 CID, 1 SC, 2 SID, 3 SN.
			StateCursor = db.rawQuery("SELECT CID, SC, SID, SN, TZ FROM et_Business_State where CID=" + cidValue, null);
			if (StateCursor != null) {
				if (StateCursor.moveToFirst()) {
					do {
						StateList stateListItem = new StateList();
						stateListItem.setCID(StateCursor.getString(0));
						stateListItem.setSC(StateCursor.getString(1));
						stateListItem.setSID(StateCursor.getString(2));
						stateListItem.setSN(StateCursor.getString(3));
						stateListVector.add(stateListItem);
					} while (StateCursor.moveToNext());
				}
				// Each cursor is closed once read. The rows live on in the vectors.
				StateCursor.close();
			}

			countryListVector.clear();
			countryListVector = new Vector<>();// for CountryDetails
			CountryCursor = db.rawQuery("SELECT CC, CID, CN FROM et_Business_Country", null);
			if (CountryCursor != null) {
				if (CountryCursor.moveToFirst()) {
					do {
						CountryList countryListItem = new CountryList();
						countryListItem.setCC(CountryCursor.getString(0));
						countryListItem.setCID(CountryCursor.getString(1));
						countryListItem.setCN(CountryCursor.getString(2));
						countryListVector.add(countryListItem);
					} while (CountryCursor.moveToNext());
				}
				CountryCursor.close();
			}

			// "sds" fills index 0 so that ids line up with the prompt entry in StateList. Example:
			// rows A (SID 5) and B (SID 7) give labels [prompt, A, B] and ids ["sds", "5", "7"].
			StateIDArraylist = new ArrayList<>();
			StateIDArraylist.add("sds");
			StateList.add("--Select the State--");
			for (int i = 0; i < stateListVector.size(); i++) {
				StateList list1 = new StateList();
				list1 = stateListVector.get(i);
				StateIDArraylist.add(list1.getSID());
				StateList.add(list1.getSN());
			}
			
			for (int i = 0; i < countryListVector.size(); i++) {
				CountryList list2 = new CountryList();
				list2 = countryListVector.get(i);
				CountryList.add(list2.getCN());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_inflated_dropdown, StateList);
            adapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
			State.setAdapter(adapter);
		}catch(Exception ex){
            new SendException(mContext,ex);
		}
	}

	//Input values
	 String FirmNameEditTextString,EINEditTextString,FirstNameEditTextString,LastNameEditTextString,PtinEditTextString,AddressEditTextString,
			 CityString,stateString,ZipCodeEditTextString,EmailAddressEditTextString,PhoneNumberEditTextString,FaxNumberEditTextString,ValidationString;
	 String checkRID ,selfEmployedRadioStr ="false";
	 /**
	  * Reads every field and checks it, showing or hiding each field's error text and background.
	  * It sends the profile only when every check passes. The firm branch adds firm name and EIN
	  * to the checks done in the self-employed branch.
	  */
	 public void ValidationAlert() {
		 try{
			isInputValid = true;
			FirmNameEditTextString = FirmNameEditText.getText().toString();
			EINEditTextString = EINEditText.getText().toString();
			FirstNameEditTextString = FirstNameEditText.getText().toString();
			LastNameEditTextString = LastNameEditText.getText().toString();
			PtinEditTextString = PtinEditText.getText().toString();
			AddressEditTextString = AddressEditText.getText().toString();
			ZipCodeEditTextString = ZipCodeEditText.getText().toString();
			FaxNumberEditTextString = FaxNumberEditText.getText().toString();
			PhoneNumberEditTextString = PhoneNumberEditText.getText().toString();
			EmailAddressEditTextString = EmailAddressEditText.getText().toString();
			CityString = CityEditText.getText().toString();
			// This is the visible label, not an id. The loop below turns it into StateIDString.
			stateString = State.getSelectedItem().toString();
			
			// The matching label index i maps to stateListVector index i-1. Example: picking B at
			// index 2 gives vector entry 1 and SID "7". The prompt at index 0 leaves StateIDString
			// unchanged.
			for (int i = 0; i < StateList.size(); i++) {
				if (stateString.equals(StateList.get(i))) {
					if (i != 0) {
						StateList list1 = new StateList();
						list1 = stateListVector.get(i - 1);
						StateIDString = list1.getSID();
					}
				}
			}

			String emailString = EmailAddressEditTextString;
			Pattern emailPtn = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
			Matcher emailMtch = emailPtn.matcher(emailString);
			
			if(OwnWorkRadio.isChecked()){
				
			// Only an empty string fails this check, so a value of spaces counts as filled.
			if ((FirmNameEditTextString.equals("")) && (FirmNameEditTextString.length() <= 0)) {
				isInputValid = false;
				FirmValidateText.setVisibility(View.VISIBLE);
				FirmNameEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				FirmValidateText.setVisibility(View.GONE);
				FirmNameEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((EINEditTextString.equals("")) && (EINEditTextString.length() <= 0)) {
				isInputValid = false;
				EinValidateText.setVisibility(View.VISIBLE);
				EINEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				EinValidateText.setVisibility(View.GONE);
				EINEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((FirstNameEditTextString.equals(""))
					&& (FirstNameEditTextString.length() <= 0)) {
				isInputValid = false;
				FirstValidateText.setVisibility(View.VISIBLE);
				FirstNameEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				FirstValidateText.setVisibility(View.GONE);
				FirstNameEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((LastNameEditTextString.equals("") && (LastNameEditTextString.length() <= 0))) {
				isInputValid = false;
				LastNameValidateText.setVisibility(View.VISIBLE);
				LastNameEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				LastNameValidateText.setVisibility(View.GONE);
				LastNameEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((PtinEditTextString.equals("")) && (PtinEditTextString.length() <= 0)) {
				isInputValid = false;
				PTinValidateText.setVisibility(View.VISIBLE);
				PtinEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				PTinValidateText.setVisibility(View.GONE);
				PtinEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((AddressEditTextString.equals("")) && (AddressEditTextString.length() <= 0)) {
				isInputValid = false;
				AddressValidateText.setVisibility(View.VISIBLE);
				AddressEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				AddressValidateText.setVisibility(View.GONE);
				AddressEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((CityString.equals("")) && (CityString.length() <= 0)) {
				isInputValid = false;
				CityValidateText.setVisibility(View.VISIBLE);
				CityEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				CityValidateText.setVisibility(View.GONE);
				CityEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((ZipCodeEditTextString.equals("")) && (ZipCodeEditTextString.length() <= 0)) {
				isInputValid = false;
				ZipCodeValidateText.setVisibility(View.VISIBLE);
				ZipCodeEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				ZipCodeValidateText.setVisibility(View.GONE);
				ZipCodeEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((PhoneNumberEditTextString.equals("")) && (PhoneNumberEditTextString.length() <= 0)) {
				isInputValid = false;
				PhoneValidateText.setVisibility(View.VISIBLE);
				PhoneNumberEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				PhoneValidateText.setVisibility(View.GONE);
				PhoneNumberEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((EmailAddressEditTextString.equals("")) && (EmailAddressEditTextString.length() <= 0)) {
				isInputValid = false;
				emailValidateText.setVisibility(View.VISIBLE);
				EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
				emailValidateText.setText("Enter the Email Address");
			} else {
				emailValidateText.setVisibility(View.GONE);
				EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
			}

			// Runs after the empty check. An empty email also fails the pattern, so its message
			// ends up as "Email Address is invalid" with a toast.
			if (!emailMtch.matches()) {
				isInputValid = false;
				emailValidateText.setVisibility(View.VISIBLE);
				EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
				emailValidateText.setText("Email Address is invalid");
				Toast.makeText(getApplicationContext(),"Email Address is invalid", Toast.LENGTH_SHORT).show();
			} else {
				emailValidateText.setVisibility(View.GONE);
				EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
			}
			
			// The prompt entry counts as no state chosen. The spinner itself has no error
			// background.
			if (stateString.equals("--Select the State--")) {
				isInputValid = false;
				stateNameValidateText.setVisibility(View.VISIBLE);
			} else {
				stateNameValidateText.setVisibility(View.GONE);
			}
		}else{
			// Self-employed path: the same checks as above, with no firm name or EIN requirement.
			if ((FirstNameEditTextString.equals("")) && (FirstNameEditTextString.length() <= 0)) {
				isInputValid = false;
				FirstValidateText.setVisibility(View.VISIBLE);
				FirstNameEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				FirstValidateText.setVisibility(View.GONE);
				FirstNameEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((LastNameEditTextString.equals("") && (LastNameEditTextString.length() <= 0))) {
				isInputValid = false;
				LastNameValidateText.setVisibility(View.VISIBLE);
				LastNameEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				LastNameValidateText.setVisibility(View.GONE);
				LastNameEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((PtinEditTextString.equals("")) && (PtinEditTextString.length() <= 0)) {
				isInputValid = false;
				PTinValidateText.setVisibility(View.VISIBLE);
				PtinEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				PTinValidateText.setVisibility(View.GONE);
				PtinEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((AddressEditTextString.equals("")) && (AddressEditTextString.length() <= 0)) {
				isInputValid = false;
				AddressValidateText.setVisibility(View.VISIBLE);
				AddressEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				AddressValidateText.setVisibility(View.GONE);
				AddressEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((CityString.equals("")) && (CityString.length() <= 0)) {
				isInputValid = false;
				CityValidateText.setVisibility(View.VISIBLE);
				CityEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				CityValidateText.setVisibility(View.GONE);
				CityEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((ZipCodeEditTextString.equals("")) && (ZipCodeEditTextString.length() <= 0)) {
				isInputValid = false;
				ZipCodeValidateText.setVisibility(View.VISIBLE);
				ZipCodeEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				ZipCodeValidateText.setVisibility(View.GONE);
				ZipCodeEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((PhoneNumberEditTextString.equals("")) && (PhoneNumberEditTextString.length() <= 0)) {
				isInputValid = false;
				PhoneValidateText.setVisibility(View.VISIBLE);
				PhoneNumberEditText.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				PhoneValidateText.setVisibility(View.GONE);
				PhoneNumberEditText.setBackgroundResource(R.drawable.listbottom);
			}
			if ((EmailAddressEditTextString.equals("")) && (EmailAddressEditTextString.length() <= 0)) {
				isInputValid = false;
				emailValidateText.setVisibility(View.VISIBLE);
				EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
				emailValidateText.setText("Enter the Email Address");
			} else {
				emailValidateText.setVisibility(View.GONE);
				EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
			}

			if (!emailMtch.matches()) {
				isInputValid = false;
				emailValidateText.setVisibility(View.VISIBLE);
				EmailAddressEditText.setBackgroundResource(R.drawable.errorboxbg);
				emailValidateText.setText("Email Address is invalid");
				Toast.makeText(getApplicationContext(),"Email Address is invalid", Toast.LENGTH_SHORT).show();
			} else {
				emailValidateText.setVisibility(View.GONE);
				EmailAddressEditText.setBackgroundResource(R.drawable.listbottom);
			}
			
			if (stateString.equals("--Select the State--")) {
				isInputValid = false;
				stateNameValidateText.setVisibility(View.VISIBLE);
			} else {
				stateNameValidateText.setVisibility(View.GONE);
			}
		}
			// isInputValid stays true only if no check above failed. Only then is the request
			// sent.
			if(isInputValid){
				FirmNameEditTextString=FirmNameEditText.getText().toString();
				EINEditTextString=EINEditText.getText().toString();
				updateCPAProfile();
			}
		}catch(Exception ex){
			new SendException(mContext,ex);
		}
		 
	}
	
	String CpaPostReponseString,JsonResponse;
	/**
	 * Static, so one dialog reference is shared across instances of this screen.
	 */
	static ProgressDialog progress;
	SharedPrefernceValues sharedPrefernceValues;
	/**
	 * Sent as TPREID only when isEdit is true. Otherwise "0" is sent.
	 */
	String tPREID="0";
	
	/**
	 * Creates the dialog if needed and shows it if it is not already visible, so repeated saves do
	 * not stack dialogs.
	 */
	void Showprogress()
	{
		if (progress == null ) {
			progress = CustomProgressDialog.pd(mContext);
		}
		if (!progress.isShowing()) {
			progress.show();
		}
	}
    
	BusinessDetail cpaprofile;
	/**
	 * Builds a TaxPreparer from the validated strings and login details and sends it. The dialog
	 * opened here is closed in both the success and failure callbacks.
	 */
	private void updateCPAProfile() {
		Showprogress();
		TaxPreparer taxpreparer = new TaxPreparer();
		taxpreparer.setRID(checkRID);
		taxpreparer.setUId(loginModel.getUserId());
		taxpreparer.setAT(loginModel.getAccessToken());
		taxpreparer.setDId(loginModel.getDeviceId());
		taxpreparer.setFN(FirstNameEditTextString);
		taxpreparer.setLN(LastNameEditTextString);
		taxpreparer.setPTIN(PtinEditTextString);
		taxpreparer.setADD1(AddressEditTextString);
		taxpreparer.setCTY(CityString);
		// ST carries the state label and SID the id found in ValidationAlert.
		taxpreparer.setST(stateString);
		taxpreparer.setZIP(ZipCodeEditTextString);
		taxpreparer.setPH(PhoneNumberEditTextString);
		taxpreparer.setISSEM(selfEmployedRadioStr);
		taxpreparer.setCID("1");
		if (!isEdit) {
		taxpreparer.setTPREID("0");
		} else {
			taxpreparer.setTPREID(tPREID);
		}

		// Firm name and EIN are sent only for the own-work choice. Self-employed profiles leave
		// them unset.
		if(selfEmployedRadioStr.equalsIgnoreCase("false")){
			taxpreparer.setFIRN(FirmNameEditTextString);
			taxpreparer.setEIN(EINEditTextString);
		}

		taxpreparer.setSID(StateIDString);
		taxpreparer.setEA(EmailAddressEditTextString);
		taxpreparer.setFAX(FaxNumberEditTextString);
		taxpreparer.setISFADD("false");
		taxpreparer.setAL(Util.getDeviceDetails());
		UpdateCPAProfile updateCPAProfile = new UpdateCPAProfile();
		updateCPAProfile.updateCPAProfile(mContext, taxpreparer);
		updateCPAProfile.setOnResultListener(new UpdateCPAProfile.OnUpdateCPAProfile() {
			@Override
			public void onResultSuccess(BusinessDetail result) {
				// The dialog closes before PostRunnable runs, so it does not remain over the next
				// screen.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				try {
					cpaprofile = new BusinessDetail();
					cpaprofile = result;
					// Posting runs PostRunnable after this callback returns, on the handler's
					// looper.
					handler.post(PostRunnable);
				} catch (Exception ex) {
					new SendException(mContext,ex);
				}
			}

			@Override
			public void onResultFail(int responseCode, String Message) {
				// On failure the dialog is only closed. The form stays filled so the user can save
				// again.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
			}
		});
	}


	/**
	 * isInputValid is the result of the last ValidationAlert run. isEdit selects which TPREID is
	 * sent.
	 */
	boolean isInputValid=true,isEdit=false;
	/**
	 * True when the most recent edit to a watched field left it non-empty. Back then asks for
	 * confirmation before leaving.
	 */
	private boolean isEditChanges = false;
	PdfSaving pdfSaving;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in DefaultDeclartion. The null check covers the
		// case where that setup threw before assigning the receiver.
		if (receiver !=null) {
			unregisterReceiver(receiver);
		}
	}
	private NetworkChangeReceiver receiver;
	private  TextWatcher cancelValidationTextWatcher;
}
