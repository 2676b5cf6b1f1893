/*
 * Runs the alert add-on step of a return: it loads the return's text, fax and postal-delivery
 * settings from a web service, shows each fee, and keeps a running total as the user edits.
 * onCreateView loads stored ids and database models, binds views, attaches listeners, then starts
 * the request; its success callback stores the card count and calls setValues, which sets the
 * amount strings and already-paid flags that totalFeesAdd and every watcher depend on. Until then
 * the watchers skip or fail harmlessly. Next validates the entries and sends them through
 * updateAlertNotifications; on success totalRunnable reads the shown total and opens the card
 * list, add-card, signature or transmit fragment.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.GetAlertModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetAlertNotificationByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateAlertNotifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dependencies arrive through the second constructor and are kept in plain fields rather than in
 * fragment arguments, so every method below assumes that constructor was used.
 */
public class AlertNotificationsFragment extends Fragment{
	SkuConfigModel skuConfigModel;
	boolean isAnnualPayment;
	/**
	 * Fee labels per add-on, the postal address line and the grand total; totalFeesAmountTextView
	 * is both written by the fee logic and read back as "$amount" when moving on.
	 */
	TextView TextAlertAmount,FaxAlertAmount,PostDelivceryAmount, PostAddressDeliveryTextView,totalFeesAmountTextView;
	EditText  TextAlertEditText, FaxAlertEditText,Postaladdress1,Postalcity,Postalzip;
	CheckBox PostalDeliveryCheckBox;
	LinearLayout bottomLayout, skuAlertFromSkuToNext,skuAlertFromSkuToBack;
	/**
	 * TextAmount, FaxaMount and postalalert hold the unpaid-fee strings from the server and stay
	 * null until setValues runs; CCount is the card count string from the load response.
	 */
	String  UserID,BIDValue,checkRID,TextAmount,UTTYPE,FaxaMount,postalalert,Rstatus,FullAddressString,CCount;
	ExpressTruckTaxDBHelper dBhelper;
	LoginModel loginModel;
	BusinessDetailModel businessDetailModel;
	SharedPrefernceValues sharedPrefernceValues;
	Dialog emaildialog;
	/**
	 * Shared by both phone-format watchers; it is cleared after each reformat so the setText
	 * inside afterTextChanged does not reformat again, and set again when the raw text length
	 * reaches 3, 6 or 10.
	 */
	boolean flag=true;
	ImageView PostDeliveryEdit,PostalClose;
	/**
	 * Accepts exactly the 14-character form "(555) 123-4567", the same length the Next check and
	 * totalFeesAdd treat as a complete number.
	 */
	Pattern phoneNumberPattern = Pattern.compile("\\([0-9]{3}\\) [0-9]{3}\\-[0-9]{4}");
	TextView subTotalAmt,alertNotificationText;
	AddCreditCardModel addCreditCardModel;
	GetAlertModel getAlertModel,getAlertModels;
	List<String> creditStateListUSA = new ArrayList<String>();
	Vector<StateList> stateModelsUSA = new Vector<StateList>();
	Vector<StateList> stateModelsCA= new Vector<StateList>();
	Vector<StateList> stateModelsMA= new Vector<StateList>();
	ServiceManager serviceManager;
	Spinner stateSpinner;
	PdfSaving pdfSaving;
	FrameLayout PostalAddressCancel,PostalAddressSave;
	/**
	 * Recomputed by setValues and totalFeesAdd from the paid total in skuConfigModel plus unpaid
	 * add-on fees; it is not read back to build labels across calls.
	 */
	double totalAmount = 0.00;
	/**
	 * Total label without its leading character, handed to the update request and to the next
	 * fragments.
	 */
	public String TotalAmountValue;
	boolean isInputValid = true ;
	/**
	 * Set by cancelValidationTextWatcher from whichever field changed last, so it reflects only
	 * the most recent edit: filling the phone and then clearing the fax leaves it false.
	 */
	private boolean isEditChanges = false;
	/**
	 * Becomes true once the address dialog is saved; updateAlertNotifications then sends the
	 * address from businessDetailModel instead of the one loaded from the server.
	 */
	private boolean isPostalAddressEdited = false;
	PageConfiq.PageNavigation pageNavigation;
	Context mContext;
	/**
	 * Passed unchanged to the following fragments; isPAValues also decides between the signature
	 * and transmit steps when the total is zero.
	 */
	String isPaid,isPAValues;
	View viewToLoad;
	ReturnBaseActivityInterface returnBaseActivityInterface;
	/**
	 * Used when the framework recreates the fragment; it sets no fields, so mContext and the
	 * navigation callback stay null in that case.
	 */
	public AlertNotificationsFragment(){

	}

	/**
	 * skuConfigModel is first given a new instance and then replaced by the argument. isPaid1 is
	 * stored as isPAValues and isPaid as isPaid.
	 */
	@SuppressLint("ValidFragment")
    public AlertNotificationsFragment(Context context, String userid, PageConfiq.PageNavigation pageNavigation, SkuConfigModel skuConfiqModel, boolean isAnnual, ReturnBaseActivityInterface returnBaseActivityInterface, String isPaid1, String isPaid){
		this.mContext = context;
		UserID = userid;
		this.pageNavigation = pageNavigation;
		skuConfigModel = new SkuConfigModel();
		this.skuConfigModel = skuConfiqModel;
		this.isAnnualPayment = isAnnual;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
		isPAValues = isPaid1;
		this.isPaid = isPaid;
	}

	/**
	 * Order matters: DefaultDeclartion loads loginModel before initialService reads it, and
	 * initialization binds the views before setOnClickListeners attaches to them. An exception in
	 * any step skips the rest, is reported, and the inflated view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,	@Nullable ViewGroup container, Bundle savedInstanceState) {
		try {
			viewToLoad = inflater.inflate(R.layout.skualert, container, false);
			DefaultDeclartion();
			initialization();
			setOnClickListeners();
			returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._ALERT_NOTIFICATION);
			initialService();
		} catch (Exception ex) {
			new SendException(mContext, ex);
			ex.printStackTrace();
		}
		return viewToLoad;
	}

	/**
	 * Reads the return id, business id, user type and return status from shared preferences, the
	 * login and business records from the database, and three state lists; the title is set only
	 * when the navigation callback exists.
	 */
	private void DefaultDeclartion(){
		try {
			serviceManager = new ServiceManager(mContext);
			pdfSaving = new PdfSaving();
			sharedPrefernceValues = new SharedPrefernceValues();
			if(returnBaseActivityInterface!=null) {
				returnBaseActivityInterface.titleText("TRANSMIT");
			}
			checkRID = SharedPrefernceValues.mGetRidValue(mContext);
			BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
			UTTYPE = SharedPrefernceValues.mGetUT(mContext);
			Rstatus = SharedPrefernceValues.mGetReturnStatus(mContext);
			loginModel = new LoginModel();
			dBhelper = new ExpressTruckTaxDBHelper(mContext);
			loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
			businessDetailModel = new BusinessDetailModel();
			businessDetailModel = dBhelper.getBusinessdetails();
			// This second helper lives in a field declared near the end of the class and is
			// created only if still null; it is used just for the state lists.
			if(expressTruckTaxDBHelper == null)
				expressTruckTaxDBHelper = new ExpressTruckTaxDBHelper(mContext);
			stateModelsUSA = new Vector<StateList>();
			stateModelsCA= new Vector<StateList>();
			stateModelsMA= new Vector<StateList>();
			// The spinner in emailDialogView lists stateModelsUSA in this order, and
			// postalAddressValidation maps the chosen position back into the same list to get the
			// state id.
			stateModelsUSA = expressTruckTaxDBHelper.getStateCity(1);
			stateModelsCA = expressTruckTaxDBHelper.getStateCity(2);
			stateModelsMA = expressTruckTaxDBHelper.getStateCity(3);
		}catch (Exception ex){
			new SendException(mContext,ex);
		}
	}
	/**
	 * Builds the load request from the stored ids and login tokens, shows progress, starts the
	 * call and registers the result listener. The bottom layout is made visible on success, on
	 * failure and when an exception is caught here.
	 */
	private void initialService(){
		try {
		GetAlertModel getAlertModel = new GetAlertModel();
		getAlertModel.setRID(checkRID);
		getAlertModel.setBId(BIDValue);
		getAlertModel.setUId(loginModel.getUserId());
		getAlertModel.setAT(loginModel.getAccessToken());
		getAlertModel.setDId(loginModel.getDeviceId());
		getAlertModel.setUT(SharedPrefernceValues.mGetUT(mContext));
		returnBaseActivityInterface.showProgress();
		GetAlertNotificationByReturnId service = new GetAlertNotificationByReturnId();
		service.getAlertNotificationByReturnId(mContext, getAlertModel);

		service.setOnResultListener(new GetAlertNotificationByReturnId.OnGetAlertNotificationByReturnId() {

			@Override
			public void onResultSuccess(GetAlertModel getAlertModels) {
				bottomLayout.setVisibility(View.VISIBLE);
				returnBaseActivityInterface.hideProgress();
				if (getAlertModels != null) {
					CCount = getAlertModels.getCCOUNT();
					setValues(getAlertModels);
				}
			}

			@Override
			public void onResultFail(int errorCode, String errorMessage) {
				returnBaseActivityInterface.hideProgress();
				bottomLayout.setVisibility(View.VISIBLE);
			}
		});
	}catch (Exception e){
			bottomLayout.setVisibility(View.VISIBLE);
			new SendException(mContext,e);
		}
		
	}
	public void setOnClickListeners(){
		try {
			// Listens on both number fields only to track unsaved edits for the Back confirmation.
			cancelValidationTextWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					isEditChanges = s.length() > 0;
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			};
			TextAlertEditText.addTextChangedListener(cancelValidationTextWatcher);
			FaxAlertEditText.addTextChangedListener(cancelValidationTextWatcher);
			PostDeliveryEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					emailDialogView();
				}
			});

			// Numbers are optional, but a non-empty one must be 14 characters; "(555) 123" (9
			// characters) stops with a toast before anything is sent.
			skuAlertFromSkuToNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if ((TextAlertEditText.getText().toString().length()) > 0 && (TextAlertEditText.getText().toString().length()) != 14) {
						Toast.makeText(mContext, "Enter Valid Mobile Number", Toast.LENGTH_SHORT).show();
					} else if (FaxAlertEditText.getText().toString().length() > 0 && FaxAlertEditText.getText().toString().length() != 14) {
						Toast.makeText(mContext, "Enter Valid Fax Number", Toast.LENGTH_SHORT).show();
					} else {
						if (PostalDeliveryCheckBox.isChecked()) {
							// The label still holding the placeholder text means no address was
							// ever set, so postal delivery cannot be submitted.
							if (PostAddressDeliveryTextView.getText().equals("Postal delivery of IRS stamped SCH 1")) {
								Toast.makeText(mContext, "Please enter valid address", Toast.LENGTH_LONG).show();
							} else {
								// Drops the first character of the label, the "$" added by the fee
								// logic, so "$65.00" becomes "65.00".
								TotalAmountValue = totalFeesAmountTextView.getText().toString();
								TotalAmountValue = TotalAmountValue.substring(1, TotalAmountValue.length());
								updateAlertNotifications(TotalAmountValue);
							}
						} else {
							TotalAmountValue = totalFeesAmountTextView.getText().toString();
							TotalAmountValue = TotalAmountValue.substring(1, TotalAmountValue.length());
							updateAlertNotifications(TotalAmountValue);
						}
					}
				}
			});

			// With unsaved number edits the user confirms leaving first; either way the step goes
			// back to AuditFragment in the shared container, only when Util.continuousClickCheck()
			// returns true.
			skuAlertFromSkuToBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(isEditChanges) {
						Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
							@Override
							public void onYesClickListener() {
								if (Util.continuousClickCheck()) {
									AuditFragment auditfragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
									FragmentTransaction transaction = getFragmentManager().beginTransaction();
									transaction.replace(R.id.FUMDetails, auditfragment);
									transaction.addToBackStack(null);
									transaction.commitAllowingStateLoss();
								}
							}

							@Override
							public void onNoClickListener() {

							}
						});
					}else {
						if (Util.continuousClickCheck()) {
							AuditFragment auditfragment = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
							FragmentTransaction transaction = getFragmentManager().beginTransaction();
							transaction.replace(R.id.FUMDetails, auditfragment);
							transaction.addToBackStack(null);
							transaction.commitAllowingStateLoss();
						}
					}
				}
			});

			// Recomputes the total only while the text fee is unpaid; before setValues runs
			// isTextAlreadyPaid is null, "false".equalsIgnoreCase(null) is false, and nothing is
			// recomputed.
			TextAlertEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
					if("false".equalsIgnoreCase(isTextAlreadyPaid)) {
						totalFeesAdd();
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}

				// Formats the typed digits as (xxx) xxx-xxxx
				@Override
				public void afterTextChanged(Editable s) {
					// Trace: typing 555 gives stripped "555" with flag set, so the text becomes
					// "(555)"; the nested call sees raw length 5, leaves flag false and stops. Raw
					// length 6 sets flag, and at six digits "(555) 123" is written; raw length 10
					// sets it again and ten digits give "(555) 123-4567".
					String phoneNumber = TextAlertEditText.getText().toString();
					// The \W pattern removes parentheses, spaces and hyphens, leaving only the
					// digits.
					String phoneNumberN = phoneNumber.replaceAll("\\W", "");
					if (phoneNumber.length() == 3 || phoneNumber.length() == 6 || phoneNumber.length() == 10) {
						flag = true;
					}

					if (phoneNumberN.length() == 3 && flag) {
						flag = false;
						TextAlertEditText.setText(String.format("(%s)", phoneNumberN.substring(0, 3)));
						TextAlertEditText.setSelection(TextAlertEditText.getText().length());
					} else if (phoneNumberN.length() == 6 && flag) {
						flag = false;
						TextAlertEditText.setText(String.format("(%s) %s", phoneNumberN.substring(0, 3), phoneNumberN.substring(3, 6)));
						TextAlertEditText.setSelection(TextAlertEditText.getText().length());
					} else if (phoneNumberN.length() == 10 && flag) {
						flag = false;
						TextAlertEditText.setText(String.format("(%s) %s-%s", phoneNumberN.substring(0, 3), phoneNumberN.substring(3, 6),phoneNumberN.substring(6, 10)));
						TextAlertEditText.setSelection(TextAlertEditText.getText().length());
					}
				}
			});

			// On focus loss the number is cleared unless it is 14 characters and matches the
			// pattern; clearing fires the watchers, so the total and edit flag follow.
			TextAlertEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						String phoneNumber = TextAlertEditText.getText().toString();
						Matcher matcher = phoneNumberPattern.matcher(phoneNumber);
						boolean matchFound = matcher.matches();
						if(TextAlertEditText.getText().toString().length()!=14)
						{
							TextAlertEditText.setText("");
						}
						else if (!matchFound)
						{
							TextAlertEditText.setText("");
						}
					}
				}
			});

			// A click, not a programmatic setChecked, recomputes the total, and only while postal
			// delivery is unpaid.
			PostalDeliveryCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("false".equalsIgnoreCase(isPostalAlreadyPaid)) {
						totalFeesAdd();
					}
				}
			});

			// Same handling as the text field, sharing the flag field with it.
			FaxAlertEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
					if("false".equalsIgnoreCase(isFaxAlreadyPaid)) {
						totalFeesAdd();
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}
				// Formats the typed digits as (xxx) xxx-xxxx
				@Override
				public void afterTextChanged(Editable s) {
					String phoneNumber = FaxAlertEditText.getText().toString();
					String phoneNumberN = phoneNumber.replaceAll("\\W", "");
					if (phoneNumber.length() == 3 || phoneNumber.length() == 6 || phoneNumber.length() == 10) {
						flag = true;
					}

					if (phoneNumberN.length() == 3 && flag) {
						flag = false;
						FaxAlertEditText.setText(String.format("(%s)", phoneNumberN.substring(0, 3)));
						FaxAlertEditText.setSelection(FaxAlertEditText.getText().length());
					} else if (phoneNumberN.length() == 6 && flag) {
						flag = false;
						FaxAlertEditText.setText(String.format("(%s) %s", phoneNumberN.substring(0, 3), phoneNumberN.substring(3, 6)));
						FaxAlertEditText.setSelection(FaxAlertEditText.getText().length());
					} else if (phoneNumberN.length() == 10 && flag) {
						flag = false;
						FaxAlertEditText.setText(String.format("(%s) %s-%s", phoneNumberN.substring(0, 3), phoneNumberN.substring(3, 6),phoneNumberN.substring(6, 10)));
						FaxAlertEditText.setSelection(FaxAlertEditText.getText().length());
					}
				}
			});

			// Same focus-loss rule as the text field.
			FaxAlertEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						String phoneNumber = FaxAlertEditText.getText().toString();
						Matcher matcher = phoneNumberPattern.matcher(phoneNumber);
						boolean matchFound = matcher.matches();
						if(FaxAlertEditText.getText().toString().length()!=14)
						{
							FaxAlertEditText.setText("");
						}
						else if (!matchFound)
						{
							FaxAlertEditText.setText("");
						}
					}
				} });
		}catch (Exception ex){
			new SendException(mContext,ex);
		}
	}
	
	/**
	 * Base is the paid total from skuConfigModel; each unpaid fee is parsed, paid ones count as
	 * zero. The branch is chosen by text length (0 or 14), fax length and the checkbox, and each
	 * shows the sum of the selected fees. Before setValues the flags are null, the first check
	 * throws, and the exception is reported with labels unchanged.
	 */
	public void totalFeesAdd(){
		try {
			double TAmount =0.0,FAmount=0.00,PAmount=0.00;
			if(isTextAlreadyPaid.equalsIgnoreCase("false")) {
				TAmount = Double.parseDouble(TextAmount);
			}
			if(isFaxAlreadyPaid.equalsIgnoreCase("false")) {
				FAmount = Double.parseDouble(FaxaMount);
			}
			if(isPostalAlreadyPaid.equalsIgnoreCase("false")) {
				PAmount = Double.parseDouble(postalalert);
			}

			if(skuConfigModel!=null && skuConfigModel.getPaidTotalAmount() != null)
				totalAmount = Double.parseDouble(skuConfigModel.getPaidTotalAmount());
			else
				totalAmount = 0;
			// A number of any other length, such as 9 characters mid-typing, matches no branch and
			// leaves both labels as they were.
			if (TextAlertEditText.getText().toString().length() == 14 && FaxAlertEditText.getText().toString().length() == 14 && PostalDeliveryCheckBox.isChecked()) {
				totalAmount = totalAmount + TAmount + FAmount + PAmount;
				alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue((TAmount + FAmount + PAmount), mContext));
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount, mContext));

			} else if (TextAlertEditText.getText().toString().length() == 0 && FaxAlertEditText.getText().toString().length() == 0 && !PostalDeliveryCheckBox.isChecked()) {
				alertNotificationText.setText("$0.00");
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount, mContext));
			} else if (TextAlertEditText.getText().toString().length() == 0 && FaxAlertEditText.getText().toString().length() == 0 && PostalDeliveryCheckBox.isChecked()) {
				double total = (TAmount + FAmount) + PAmount;
				alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(total - (TAmount + FAmount), mContext));
				totalAmount = totalAmount + total;
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount - (TAmount + FAmount), mContext));

			} else if (TextAlertEditText.getText().toString().length() == 0 && FaxAlertEditText.getText().toString().length() == 14 && !PostalDeliveryCheckBox.isChecked()) {
				double total = (TAmount + FAmount + PAmount);
				alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(total - (PAmount + TAmount), mContext));
				totalAmount = totalAmount + total;
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount - (PAmount + TAmount), mContext));

			} else if (TextAlertEditText.getText().toString().length() == 0 && FaxAlertEditText.getText().toString().length() == 14 && PostalDeliveryCheckBox.isChecked()) {
				double total = (TAmount + FAmount + PAmount);
				alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(total - TAmount, mContext));
				totalAmount = totalAmount + total;
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount - TAmount, mContext));
			} else if (TextAlertEditText.getText().toString().length() == 14 && FaxAlertEditText.getText().toString().length() == 0 && !PostalDeliveryCheckBox.isChecked()) {
				double total = TAmount + FAmount + PAmount;
				alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(total - (PAmount + FAmount), mContext));
				totalAmount = totalAmount + total;
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount - (PAmount + FAmount), mContext));
			} else if (TextAlertEditText.getText().toString().length() == 14 && FaxAlertEditText.getText().toString().length() == 0 && PostalDeliveryCheckBox.isChecked()) {
				double total = TAmount + FAmount + PAmount;
				alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(total - FAmount, mContext));
				totalAmount = totalAmount + total;
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount - FAmount, mContext));
			} else if (TextAlertEditText.getText().toString().length() == 14 && FaxAlertEditText.getText().toString().length() == 14 && !PostalDeliveryCheckBox.isChecked()) {
				double total = TAmount + FAmount + PAmount;
				alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(total - PAmount, mContext));
				totalAmount = totalAmount + total;
				totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount - PAmount, mContext));
			}
		}catch (Exception ex){
			new SendException(mContext,ex);
		}
	}
	
	//Binds the views of the alert notification layout
	public  void initialization(){
		try {
			TextAlertAmount = (TextView)viewToLoad.findViewById(R.id.TextAlertAmount);
			FaxAlertAmount = (TextView)viewToLoad.findViewById(R.id.FaxAlertAmount);
			PostDelivceryAmount = (TextView)viewToLoad.findViewById(R.id.PostDelivceryAmount);
			PostAddressDeliveryTextView = (TextView)viewToLoad.findViewById(R.id.PostAddressDeliveryTextView);
			totalFeesAmountTextView = (TextView)viewToLoad.findViewById(R.id.totalFeesAmountTextView);
			TextAlertEditText = (EditText)viewToLoad.findViewById(R.id.TextAlertEditText);
			FaxAlertEditText = (EditText)viewToLoad.findViewById(R.id.FaxAlertEditText);
			PostalDeliveryCheckBox = (CheckBox)viewToLoad.findViewById(R.id.PostalDeliveryCheckBox);
			skuAlertFromSkuToNext = (LinearLayout)viewToLoad.findViewById(R.id.skuAlertFromSkuToNext);
			skuAlertFromSkuToBack = (LinearLayout)viewToLoad.findViewById(R.id.skuAlertFromSkuToBack);
			PostDeliveryEdit = (ImageView)viewToLoad.findViewById(R.id.PostDeliveryEdit);
			subTotalAmt = (TextView)viewToLoad.findViewById(R.id.subTotalAmt);
			alertNotificationText = (TextView)viewToLoad.findViewById(R.id.alertNotificationText);
			bottomLayout = (LinearLayout)viewToLoad.findViewById(R.id.bottomLayout);
		}catch (Exception ex){
			new SendException(mContext,ex);
		}
		
	}
	/**
	 * Server flags compared case-insensitively with "true" or "false"; null until setValues runs,
	 * which every recalculation needs.
	 */
	String isTextAlreadyPaid,isPostalAlreadyPaid,isFaxAlreadyPaid;
	/**
	 * Copies the loaded model into fields, fills the fee labels and inputs, and computes ta, fa
	 * and pa as the unpaid fees of add-ons already saved on the server.
	 */
	public void setValues(GetAlertModel getAlertModel){
		if(getAlertModel !=null) {
			try {
				double ta = 0, fa = 0, pa = 0;
				this.getAlertModel = getAlertModel;
				TextAmount = Util.validateString(getAlertModel.getTAP());
				FaxaMount = Util.validateString(this.getAlertModel.getFAP());
				postalalert = Util.validateString(this.getAlertModel.getPAP());
				TextAlertAmount.setText(PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.validateString(getAlertModel.getTAP())), mContext));
				FaxAlertAmount.setText(PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.validateString(getAlertModel.getFAP())), mContext));
				PostDelivceryAmount.setText(PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.validateString(getAlertModel.getPAP())), mContext));
				// The flags are stored before the number fields are filled, so the setText calls
				// below fire watchers that already see them.
				isTextAlreadyPaid = Util.validateString(this.getAlertModel.getIsTextAlreadyPaid());
				isFaxAlreadyPaid = Util.validateString(this.getAlertModel.getIsFaxAlreadyPaid());
				isPostalAlreadyPaid = Util.validateString(this.getAlertModel.getIsPostalAlreadyPaid());
				// The server sends the literal string "null" when no number is saved, which is
				// shown as an empty field.
				if (Util.validateString(getAlertModel.getPH()).equalsIgnoreCase("null")) {
					TextAlertEditText.setText("");
					ta = 0;
				} else {
					TextAlertEditText.setText(Util.validateString(getAlertModel.getPH()));
					ta = isTextAlreadyPaid.equalsIgnoreCase("false") ? Double.parseDouble(Util.validateString(getAlertModel.getTAP())) : 0;
				}
				if (Util.validateString(getAlertModel.getFAX()).equalsIgnoreCase("null")) {
					FaxAlertEditText.setText("");
					fa = 0;
				} else {
					FaxAlertEditText.setText(Util.validateString(getAlertModel.getFAX()));
					fa = isFaxAlreadyPaid.equalsIgnoreCase("false") ? Double.parseDouble(Util.validateString(getAlertModel.getFAP())) : 0;
				}
				// A saved postal request shows its saved address and checks the box; "-" replaces
				// the line when PADD1 is not a valid string.
				if (Util.validateString(getAlertModel.getISPA()).equals("true")) {

					if (Util.validateString(getAlertModel.getPADD2()).length() != 0 && !Util.validateString(getAlertModel.getPADD2()).equalsIgnoreCase("null")) {
						FullAddressString = getAlertModel.getPADD1() + ", " + getAlertModel.getPC() + ", " + getAlertModel.getPSN() + " " + getAlertModel.getPZIP();
						PostAddressDeliveryTextView.setText(FullAddressString);
						if (!Util.isValidString(getAlertModel.getPADD1()))
							PostAddressDeliveryTextView.setText("-");
					}
					else {
						FullAddressString = getAlertModel.getPADD1() + ", " + getAlertModel.getPC() + ", " + getAlertModel.getPSN() + " " + getAlertModel.getPZIP();
						PostAddressDeliveryTextView.setText(FullAddressString);
						if (!Util.isValidString(getAlertModel.getPADD1()))
							PostAddressDeliveryTextView.setText("-");
					}
					PostalDeliveryCheckBox.setChecked(true);
					pa = isPostalAlreadyPaid.equalsIgnoreCase("false") ? Double.parseDouble(Util.validateString(getAlertModel.getPAP())) : 0;
				} else {
					// Without a saved request, a business whose CID equals "1" gets its own
					// address with the state name looked up in the database; any other business
					// gets the placeholder text that Next rejects.
					if (Util.validateString(businessDetailModel.getCID()).equalsIgnoreCase("1")) {
						if (businessDetailModel.getADD2() != null && !businessDetailModel.getADD2().equalsIgnoreCase("null")) {
							FullAddressString = businessDetailModel.getADD1() + ", " + businessDetailModel.getCTY() + ", " + dBhelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()) + " " + businessDetailModel.getZIP();
							PostAddressDeliveryTextView.setText(FullAddressString);
							if (businessDetailModel.getADD1() == null || businessDetailModel.getADD1().equalsIgnoreCase("null"))
								PostAddressDeliveryTextView.setText("-");
						}
						else {
							FullAddressString = businessDetailModel.getADD1() + ", " + businessDetailModel.getCTY() + ", " + dBhelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()) + " " + businessDetailModel.getZIP();
							PostAddressDeliveryTextView.setText(FullAddressString);
							if (businessDetailModel.getADD1() == null || businessDetailModel.getADD1().equalsIgnoreCase("null"))
								PostAddressDeliveryTextView.setText("-");
						}
					} else {
						PostAddressDeliveryTextView.setText("Postal delivery of IRS stamped SCH 1");
					}
					PostalDeliveryCheckBox.setChecked(false);
				}
				// The paid subtotal is formatted and parsed back into totalAmount, then the saved
				// unpaid fees are added for the total label.
				if(skuConfigModel!=null && skuConfigModel.getPaidTotalAmount() != null) {
					String subTotal = PdfSaving.convertDouble2LocaleValue(Double.parseDouble(skuConfigModel.getPaidTotalAmount()), mContext);
					totalAmount = Double.parseDouble(subTotal);
					totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(totalAmount, mContext));
					if(skuConfigModel.getPaidTotalAmount()==null){
						subTotalAmt.setText("$0.00");
					}else {
						subTotalAmt.setText("$" + subTotal);
						// Total = subtotal plus the fees of unpaid add-ons saved on the server. Example:
						// subtotal 50 with a saved phone (5) and postal (10) shows "$65.00".
						double temp = 0;
						if (Util.isValidString(getAlertModel.getPH()))
							temp = temp + ta;
						if (Util.isValidString(getAlertModel.getFAX()))
							temp = temp + fa;
						if (getAlertModel.getISPA().equalsIgnoreCase("true"))
							temp = temp + pa;
						temp = temp + totalAmount;
						totalFeesAmountTextView.setText("$" + PdfSaving.convertDouble2LocaleValue(temp, mContext));
					}
					// The first matching combination sets the add-on label, for example phone
					// saved and postal requested without a fax gives pa + ta; when nothing is
					// saved the label keeps its layout text.
					if(Util.isValidString(getAlertModel.getPH())&&Util.isValidString(getAlertModel.getFAX()) && Util.isChecked(getAlertModel.getISPA())){
						alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(pa + ta+fa, mContext));
					} else if(Util.isValidString(getAlertModel.getFAX()) && getAlertModel.getISPA().equalsIgnoreCase("true")){
						alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(pa + fa, mContext));
					}else if(getAlertModel.getISPA().equalsIgnoreCase("true") && Util.isValidString(getAlertModel.getPH())){
						alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(pa + ta, mContext));
					}else if(!getAlertModel.getISPA().equalsIgnoreCase("true") && Util.isValidString(getAlertModel.getPH()) && Util.isValidString(getAlertModel.getFAX())){
						alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(ta + fa, mContext));
					} else if(getAlertModel.getISPA().equalsIgnoreCase("true")){
						alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(pa,mContext));

					} else if(Util.isValidString(getAlertModel.getPH())){
						alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(ta, mContext));
					} else if(Util.isValidString(getAlertModel.getFAX())){
						alertNotificationText.setText("$" + PdfSaving.convertDouble2LocaleValue(fa, mContext));
					}
				}else {
					subTotalAmt.setText("$0.00");
					alertNotificationText.setText("$0.00");
					totalFeesAmountTextView.setText("$0.00");
					totalFeesAdd();
				}
				// Once postal delivery is paid the box is locked so it cannot be unchecked.
				if(isPostalAlreadyPaid.equalsIgnoreCase("true")) {
					PostalDeliveryCheckBox.setEnabled(false);
					PostalDeliveryCheckBox.setClickable(false);
				}else {
					PostalDeliveryCheckBox.setEnabled(true);
					PostalDeliveryCheckBox.setClickable(true);
				}
			} catch (Exception ex) {
				new SendException(mContext, ex);
			}
		}
	}
	/**
	 * Runs totalRunnable after a successful update.
	 */
	private Handler handler = new Handler();
	/**
	 * Builds the update request from the current inputs; TotalAmountValue is the total without its
	 * "$". IsPostalAlreadyPaid carries the checkbox state.
	 */
	private void updateAlertNotifications(String TotalAmountValue){
		returnBaseActivityInterface.showProgress();
		final GetAlertModel _getAlertModel = new GetAlertModel();
		_getAlertModel.setRID(checkRID);
		_getAlertModel.setUId(loginModel.getUserId());
		_getAlertModel.setAT(loginModel.getAccessToken());
		_getAlertModel.setDId(loginModel.getDeviceId());		
		_getAlertModel.setPH(TextAlertEditText.getText().toString());
		_getAlertModel.setFAX(FaxAlertEditText.getText().toString());
		_getAlertModel.setIsPostalAlreadyPaid(String.valueOf(PostalDeliveryCheckBox.isChecked()));
		_getAlertModel.setTD(TotalAmountValue);
		if(PostalDeliveryCheckBox.isChecked()) {			
			_getAlertModel.setISPA("true");
			// A saved postal address is sent as shown until the address dialog is saved. Otherwise
			// the address comes from businessDetailModel, which the address dialog writes into.
			if (!isPostalAddressEdited && getAlertModel != null && Util.validateString(getAlertModel.getISPA()).equals("true")) {
				_getAlertModel.setPADD1(getAlertModel.getPADD1());
				_getAlertModel.setPC(getAlertModel.getPC());
				_getAlertModel.setPSN(getAlertModel.getPSN());
				_getAlertModel.setPZIP(getAlertModel.getPZIP());
			} else {
				_getAlertModel.setPADD1(businessDetailModel.getADD1());
				_getAlertModel.setPC(businessDetailModel.getCTY());
				_getAlertModel.setPSN(dBhelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID()));
				_getAlertModel.setPZIP(businessDetailModel.getZIP());
			}
		}
		else{
			_getAlertModel.setISPA("false");
		}
		// Annual payments mark a fee as paid when its number is present per Util.isValidString;
		// otherwise ISTA and ISFA carry the same presence as "true" or "false".
		if(isAnnualPayment){
			_getAlertModel.setIsFaxAlreadyPaid(String.valueOf(Util.isValidString(FaxAlertEditText.getText().toString())));
			_getAlertModel.setIsTextAlreadyPaid(String.valueOf(Util.isValidString(TextAlertEditText.getText().toString())));
		}else {
			_getAlertModel.setISTA(Util.isValidString(TextAlertEditText.getText().toString()) ? "true" : "false");
			_getAlertModel.setISFA(Util.isValidString(FaxAlertEditText.getText().toString()) ? "true" : "false");
		}
		GetAlertModel gam = new GetAlertModel();

		// ActivityLog is an inner class, so an enclosing GetAlertModel instance is needed to
		// create it.
		GetAlertModel.ActivityLog objactivityLog = gam.new ActivityLog();
		objactivityLog.setMDN(AndroidDeviceInfo.getDeviceName()+" - "+ AndroidDeviceInfo.getDeviceManufacturer());
		objactivityLog.setOS(AndroidDeviceInfo.getDeviceModel() + ", " + (AndroidDeviceInfo.getDeviceType() ? "Tablet" : "Mobile") + (", SDK- "+ AndroidDeviceInfo.getDeviceSdk()));
		objactivityLog.setUNID(AndroidDeviceInfo.getDeviceImeiNo());
		objactivityLog.setDT((AndroidDeviceInfo.getDeviceType() ? "5":"2"));
		objactivityLog.setIP(AndroidDeviceInfo.getIpAddress());

		_getAlertModel.setAL(objactivityLog);

		UpdateAlertNotifications service = new UpdateAlertNotifications();
		service.updateAlertNotifications(mContext, _getAlertModel);
		service.setOnResultListener(new UpdateAlertNotifications.OnUpdateAlertNotifications() {


			// Only a successful update moves on; a failure hides progress and leaves the user on
			// this page to retry.
			@Override
			public void onResultSuccess(GetAlertModel getAlertModel) {
				returnBaseActivityInterface.hideProgress();
				handler.post(totalRunnable);
			}

			@Override
			public void onResultFail(int errorCode, String errorMessage) {
				returnBaseActivityInterface.hideProgress();
			}
		});

	}
	/**
	 * Uses the total as shown: above zero it opens the card list when CCount is above zero,
	 * otherwise the add-card page. At zero it goes to signature only when isPAValues is "false"
	 * and the user type equals "2", else to the transmit page. A null CCount makes parseInt throw,
	 * which is reported without navigating.
	 */
	private  Runnable totalRunnable = new Runnable() {
		public void run() {
			try {
				TotalAmountValue = totalFeesAmountTextView.getText().toString();
				TotalAmountValue = TotalAmountValue.substring(1, TotalAmountValue.length());
				if (Double.parseDouble(TotalAmountValue) > 0) {
					if (Integer.parseInt(CCount) > 0) {
						updateFragment(loginModel.getUserId());
					} else {
						updateAddCreditCardFragment();
					}
				} else {
					if (isPAValues.equalsIgnoreCase("false") && UTTYPE.equalsIgnoreCase("2"))
						signature(addCreditCardModel, skuConfigModel);
					else
						transmitPaidReturn();
				}
			} catch (Exception e) {
				new SendException(mContext, e);
			}
		}
	};
	/**
	 * Opens the add-card page with the fee without its "$"; the flag argument is true when CCount
	 * is null, blank or at most zero, and the null and blank checks run first so parseInt never
	 * sees null.
	 */
	public void updateAddCreditCardFragment(){
		String TotalFee = totalFeesAmountTextView.getText().toString();
		TotalFee = TotalFee.substring(1, TotalFee.length());
		AddCreditCardFragment addCreditCard = new AddCreditCardFragment(mContext,loginModel.getUserId(), PageConfiq.PageNavigation.ALERT_NOTIFICATION,null,skuConfigModel,"ADD", TotalFee, returnBaseActivityInterface, isPAValues,isPaid,CCount == null || CCount.trim().length() <= 0 || Integer.parseInt(CCount) <= 0, false);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, addCreditCard);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Opens the saved-card list with the current fee.
	 */
	public void updateFragment(String userid){
		String TotalFee = totalFeesAmountTextView.getText().toString();
		TotalFee = TotalFee.substring(1, TotalFee.length());
		CreditCardListFragment addCreditCard = new CreditCardListFragment(false,mContext, skuConfigModel,userid, PageConfiq.PageNavigation.ALERT_NOTIFICATION,TotalFee,returnBaseActivityInterface, isPAValues,isPaid);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, addCreditCard);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	private TextWatcher cancelValidationTextWatcher;
	//Postal address dialog
	protected void emailDialogView(){
		try {
			emaildialog = new Dialog(mContext);
			emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			emaildialog.setContentView(R.layout.postal_address);
			emaildialog.getWindow().setDimAmount(0.7f);
			if (AndroidDeviceInfo.getDeviceType()) {
				emaildialog.getWindow().setLayout(1000, ViewGroup.LayoutParams.WRAP_CONTENT);
			} else {
				emaildialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			emaildialog.setCancelable(true);
			emaildialog.show();
			
			Postaladdress1 = (EditText)emaildialog.findViewById(R.id.address1);
			Postalcity = (EditText)emaildialog.findViewById(R.id.city);
			Postalzip = (EditText)emaildialog.findViewById(R.id.zip);
			stateSpinner = (Spinner)emaildialog.findViewById(R.id.stateSpinner);		
			creditStateListUSA = new ArrayList<String>();
			for(int k=0;k<stateModelsUSA.size();k++){
				StateList sl = new StateList();
				sl = stateModelsUSA.get(k);
				creditStateListUSA.add(sl.getSN());
			}	
			// Spinner items and dropdown rows share one layout resource.
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext , R.layout.spinner_inflated_dropdown, creditStateListUSA);
			dataAdapter.setDropDownViewResource(R.layout.spinner_inflated_dropdown);
			stateSpinner.setAdapter(dataAdapter);
			// For a saved postal request the business address is preferred when its city, zip and
			// first line are all non-null; otherwise the saved alert address is used, and a
			// missing or "null" PADD1 clears the fields.
			if(getAlertModel.getISPA().equals("true")){
				if(getAlertModel.getPADD2().length()==0){
					if(getAlertModel.getPADD1()!=null && !getAlertModel.getPADD1().equalsIgnoreCase("null")){
						if(businessDetailModel.getCTY()!=null && businessDetailModel.getZIP()!=null && businessDetailModel.getADD1()!=null){
							Postaladdress1.setText(businessDetailModel.getADD1());			
							Postalcity.setText(businessDetailModel.getCTY());	
							Postalzip.setText(businessDetailModel.getZIP());		
							try{
								String state = dBhelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID());
								for (int l = 0; l < creditStateListUSA.size(); l++) {
									// Case-insensitive match on the trimmed name; when several
									// entries match, the last one stays selected.
									if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
										stateSpinner.setSelection(l);
									}
								}
							}catch (Exception e){
								e.printStackTrace();
								new SendException(mContext,e);
							}
						}else{	
							Postaladdress1.setText(getAlertModel.getPADD1());			
							Postalcity.setText(getAlertModel.getPC());	
							Postalzip.setText(getAlertModel.getPZIP());		
							try{
								String state = getAlertModel.getPSN().trim();
								for (int l = 0; l < creditStateListUSA.size(); l++) {
									if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
										stateSpinner.setSelection(l);
									}
								}
							}catch (Exception e){
								e.printStackTrace();
								new SendException(mContext,e);
							}
						}
					}
					else{
						Postaladdress1.setText("");			
						Postalcity.setText("");	
						Postalzip.setText("");	
					}
				}else{
					if(getAlertModel.getPADD1()!=null && !getAlertModel.getPADD1().equalsIgnoreCase("null")){
						if(businessDetailModel.getCTY()!=null && businessDetailModel.getZIP()!=null && businessDetailModel.getADD1()!=null){
							Postaladdress1.setText(businessDetailModel.getADD1());			
							Postalcity.setText(businessDetailModel.getCTY());	
							Postalzip.setText(businessDetailModel.getZIP());		
							try{
								String state = dBhelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID());
								for (int l = 0; l < creditStateListUSA.size(); l++) {
									if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
										stateSpinner.setSelection(l);
									}
								}
							}catch (Exception e){
								e.printStackTrace();
								new SendException(mContext,e);
							}
						}else{	
							Postaladdress1.setText(getAlertModel.getPADD1());			
							Postalcity.setText(getAlertModel.getPC());	
							Postalzip.setText(getAlertModel.getPZIP());		
							try{
								String state = getAlertModel.getPSN().trim();
								for (int l = 0; l < creditStateListUSA.size(); l++) {
									if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
										stateSpinner.setSelection(l);
									}
								}
							}catch (Exception e){
								e.printStackTrace();
								new SendException(mContext,e);
							}
						}
					}
					else{
						Postaladdress1.setText("");			
						Postalcity.setText("");	
						Postalzip.setText("");	
					}
				}
			}else{
				// Without a saved request, a business with CID "USA" fills the fields from its own
				// record when ADD1 is present, else they are cleared.
				if(businessDetailModel.getCID().equalsIgnoreCase("USA")){
					if(businessDetailModel.getADD2().length()==0){
						if(businessDetailModel.getADD1()!=null && !businessDetailModel.getADD1().equalsIgnoreCase("null")){
							if(businessDetailModel.getCTY()!=null && businessDetailModel.getZIP()!=null && businessDetailModel.getADD1()!=null){
								Postaladdress1.setText(businessDetailModel.getADD1());			
								Postalcity.setText(businessDetailModel.getCTY());	
								Postalzip.setText(businessDetailModel.getZIP());		
								try{
									String state = dBhelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID());
									for (int l = 0; l < creditStateListUSA.size(); l++) {
										if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
											stateSpinner.setSelection(l);
										}
									}
								}catch (Exception e){
									e.printStackTrace();
									new SendException(mContext,e);
								}
							}else{	
								Postaladdress1.setText(businessDetailModel.getADD1());			
								Postalcity.setText(businessDetailModel.getCTY());	
								Postalzip.setText(businessDetailModel.getZIP());		
								try{
									String state = dBhelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID());
									for (int l = 0; l < creditStateListUSA.size(); l++) {
										if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
											stateSpinner.setSelection(l);
										}
									}
								}catch (Exception e){
									e.printStackTrace();
									new SendException(mContext,e);
								}
							}
						}
						else{
							Postaladdress1.setText("");			
							Postalcity.setText("");	
							Postalzip.setText("");	
						}
					}else{
						if(businessDetailModel.getADD1()!=null && !businessDetailModel.getADD1().equalsIgnoreCase("null")){
							if(businessDetailModel.getCTY()!=null && businessDetailModel.getZIP()!=null && businessDetailModel.getADD1()!=null){
								Postaladdress1.setText(businessDetailModel.getADD1());			
								Postalcity.setText(businessDetailModel.getCTY());	
								Postalzip.setText(businessDetailModel.getZIP());		
								try{
									String state = dBhelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID());
									for (int l = 0; l < creditStateListUSA.size(); l++) {
										if (state.equalsIgnoreCase(creditStateListUSA.get(l).trim()))
										{
											stateSpinner.setSelection(l);
										}
									}
								}catch (Exception e){
									e.printStackTrace();
									new SendException(mContext,e);
								}
							}else{	
								Postaladdress1.setText(businessDetailModel.getADD1());			
								Postalcity.setText(businessDetailModel.getCTY());	
								Postalzip.setText(businessDetailModel.getZIP());		
								try{
									String state = dBhelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID());
									for (int l = 0; l < creditStateListUSA.size(); l++) {
										if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
											stateSpinner.setSelection(l);
										}
									}
								}catch (Exception e){
									e.printStackTrace();
									new SendException(mContext,e);
								}
							}
						}
						else{
							Postaladdress1.setText("");			
							Postalcity.setText("");	
							Postalzip.setText("");	
						}
					}
					
				}else{	

					// Other businesses fill the fields only when city, zip and first line are all
					// present; otherwise the main label goes back to the placeholder, which makes
					// Next ask for an address.
					if(businessDetailModel.getCTY()!=null && businessDetailModel.getZIP()!=null && businessDetailModel.getADD1()!=null){
						Postaladdress1.setText(businessDetailModel.getADD1());			
						Postalcity.setText(businessDetailModel.getCTY());	
						Postalzip.setText(businessDetailModel.getZIP());		
						try{
							String state = dBhelper.getStateCity(businessDetailModel.getCID(),businessDetailModel.getSID());
							for (int l = 0; l < creditStateListUSA.size(); l++) {
								if (creditStateListUSA.get(l).trim().equalsIgnoreCase(state)) {
									stateSpinner.setSelection(l);
								}
							}
						}catch (Exception e){
							e.printStackTrace();
							new SendException(mContext,e);
						}
					}else{	
						PostAddressDeliveryTextView.setText("Postal delivery of IRS stamped SCH 1");
						Postaladdress1.setText("");			
						Postalcity.setText("");	
						Postalzip.setText("");		
						
					}
				}
				
			}
			
			PostalAddressCancel = (FrameLayout)emaildialog.findViewById(R.id.PostalAddressCancel);
			PostalAddressSave = (FrameLayout)emaildialog.findViewById(R.id.PostalAddressSave);
			PostalClose = (ImageView)emaildialog.findViewById(R.id.PostalClose);
			
			// Cancel and close hide the keyboard and dismiss without touching businessDetailModel.
			PostalAddressCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					emaildialog.dismiss();
				}
			});
			
			PostalClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					emaildialog.dismiss();
				}
			});
			
			// Save keeps the dialog open unless postalAddressValidation accepts the input.
			PostalAddressSave.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					postalAddressValidation(emaildialog);
				}
			});

		} catch (Exception ex) {
			new SendException(mContext, ex);
		}
	}	
	/**
	 * Checks the dialog fields and, only when all pass, writes them into businessDetailModel,
	 * marks the address as edited, closes the dialog and shows the new address line.
	 */
	public void postalAddressValidation(Dialog alrt){
		try {
			 isInputValid = true ;
			// Each empty field is marked with errorboxbg. Values are copied into
			// businessDetailModel only when every field passes.
			if (Postaladdress1.getText().toString() != null && Postaladdress1.getText().toString().length() <= 0) {
				isInputValid = false;
				Postaladdress1.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				Postaladdress1.setBackgroundResource(R.drawable.listbottom);
			}
			if (Postalcity.getText().toString() != null && Postalcity.getText().toString().length() <= 0) {
				isInputValid = false;
				Postalcity.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				Postalcity.setBackgroundResource(R.drawable.listbottom);
			}

			if (Postalzip.getText().toString() != null && Postalzip.getText().toString().length()<=0){
				isInputValid = false;
				Postalzip.setBackgroundResource(R.drawable.errorboxbg);
			} else {
				Postalzip.setBackgroundResource(R.drawable.listbottom);
			}
			// Position 0 counts as no selection, so the first entry of stateModelsUSA is never
			// accepted, and it gets no error background.
			if (stateSpinner.getSelectedItemPosition() == 0) {
				isInputValid = false;
			}
			if(isInputValid){
			businessDetailModel.setADD1(Postaladdress1.getText().toString());
			businessDetailModel.setCTY(Postalcity.getText().toString());
			businessDetailModel.setZIP(Postalzip.getText().toString());
			// The state id comes from stateModelsUSA at the spinner position, which relies on the
			// spinner listing that vector in order.
			businessDetailModel.setSID(stateModelsUSA.get(stateSpinner.getSelectedItemPosition()).getSID());
			// Makes the next update send this address instead of the one loaded from the server.
			isPostalAddressEdited = true;
			alrt.dismiss();
			FullAddressString = Postaladdress1.getText().toString().trim()+", "+Postalcity.getText().toString().trim()+", "+stateSpinner.getSelectedItem().toString()+" "+Postalzip.getText().toString();
			PostAddressDeliveryTextView.setText(FullAddressString);
			}
		} catch (Exception ex) {
			new SendException(mContext, ex);
		}
	}
    ExpressTruckTaxDBHelper expressTruckTaxDBHelper;

	/**
	 * Opens the signature step in the shared container, passing the card model and pricing as
	 * given.
	 */
	protected void signature(AddCreditCardModel creditCard,SkuConfigModel skuConfiqModel){

		SignatureForm8453ExFragment signatureform = new SignatureForm8453ExFragment(mContext,creditCard,skuConfiqModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, signatureform);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	/**
	 * Opens the paid-return transmit step in the shared container.
	 */
	protected void transmitPaidReturn(){
		TransmitPaidReturnFragments transmitPaidReturnFragments = new TransmitPaidReturnFragments(mContext, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, returnBaseActivityInterface, isPAValues, isPaid,skuConfigModel);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, transmitPaidReturnFragments);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}
	
}
