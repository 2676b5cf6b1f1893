/*
 * Shows the final review screen for one return before it is submitted. It reads the return,
 * business and user-type values from shared preferences, loads the signed-in user from the local
 * database, requests the order summary, and fills the labels from the parsed result. onCreateView
 * runs these steps in a fixed order because the summary request needs the return id and login
 * details, and the screen setup needs the views bound first. Tapping submit goes through a
 * permission check, then PIN validation in getInputDetails, then one of two services chosen by
 * isPaid; a reply whose status is Success opens AfterTransmitFragment. Other labels and buttons
 * replace the shared FUMDetails container with editor fragments, and the view button fetches a
 * form path that is shown either as a PDF in a web view or as an image in a dialog.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.GetOrderSummaryParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.TransmitSummay;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.GestureUtility.ZoomableImageView;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyButton;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetOrderSummaryFor2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.TransmitAlertNotifiedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.TransmitForm2290;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public class TransmitIRSFragment extends Fragment{

	/**
	 * Root of the inflated transmit_irs layout; every findViewById in this class searches under
	 * it, so it must be set before initialization runs.
	 */
	View TransmitIRSView;

	Context mContext;

	/**
	 * Replaced by the parsed summary, and then by each transmit reply, so it holds the most recent
	 * server response rather than a fixed snapshot.
	 */
	GetOrderSummaryModel getOrderSummaryModel = null;

	/**
	 * Supplies the card type, masked number and name shown on screen, and the card or profile
	 * fields copied into both transmit requests.
	 */
	AddCreditCardModel addCreditCardModel;

	SkuConfigModel skuConfigModel;
	/**
	 * When this equals ADD_CREDIT_CARD_FRAGMENT, both transmit methods attach a full card built by
	 * addcard; any other value sends only stored profile ids. SignatureForm8453ExFragment receives
	 * it unchanged.
	 */
	PageConfiq.PageNavigation pageNavigation;
	/**
	 * Parsed with Double.parseDouble for the fees label and sent as TD by
	 * transmitAlertNotifiedReturn, so it must hold a plain numeric string.
	 */
	String totalAmountValue;
	ExpressTruckTaxDBHelper dBhelper;
	ReturnBaseActivityInterface returnBaseActivityInterface;

	SharedPrefernceValues sharedPrefernceValues;
	/**
	 * Filled by DefaultDeclartion from shared preferences; checkRID keys every request, and UTTYPE
	 * equal to "2" selects the branch that can skip the PIN.
	 */
	String  checkRID,BIDValue , UTTYPE;

	/**
	 * Compared with the case-sensitive equals against "false", so only the exact lowercase "false"
	 * counts as false here.
	 */
	String isPAValues;
	/**
	 * Compared case-insensitively with "true"; when it matches, submission goes to
	 * transmitAlertNotifiedReturn instead of transmitForm2290.
	 */
	String isPaid;
	JSONObject object;
	ImageView editCreditCard;

	/**
	 * These arguments are the only source of the card, SKU, navigation and flag values; the
	 * no-argument constructor below leaves all of them null.
	 */
	public TransmitIRSFragment(Context mContext, AddCreditCardModel addCreditCardModel, SkuConfigModel skuConfigModel,
							   PageConfiq.PageNavigation pageNavigation, String totalAmountValue, ReturnBaseActivityInterface returnBaseActivityInterface,
							   String isPAValues, String isPaid) {
		this.mContext = mContext;

		this.addCreditCardModel = new AddCreditCardModel();
		this.skuConfigModel = new SkuConfigModel();

		this.skuConfigModel = skuConfigModel;
		this.addCreditCardModel = addCreditCardModel;
		this.pageNavigation = pageNavigation;
		this.totalAmountValue = totalAmountValue;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
		this.isPaid = isPaid;
		this.isPAValues = isPAValues;
	}

	public TransmitIRSFragment(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){

		try {
			TransmitIRSView = inflater.inflate(R.layout.transmit_irs, null);

			try {

				// Only this call checks the interface for null; the later progress and hide calls
				// use it directly.
				if (returnBaseActivityInterface != null) {
					returnBaseActivityInterface.titleText("TRANSMIT");
				}
				// Order matters: identifiers and views come first, listeners need the bound views,
				// the summary request needs loginModel from getUserDetails, and setInitalValues
				// needs UTTYPE and isPAValues.
				DefaultDeclartion();
				initialization();
				OnclickListener();
				getUserDetails();
				getOrderSummaryFor2290();
				setInitalValues();


			} catch (Exception e) {
				new SendException(mContext, e);
			}

		} catch (Exception e) {

			new SendException(mContext, e);
		}


		return TransmitIRSView;
	}

	/**
	 * Each value is read through a static accessor, so the SharedPrefernceValues instance created
	 * below is not what supplies them.
	 */
	private void DefaultDeclartion() {

		try {
			sharedPrefernceValues = new SharedPrefernceValues();
			checkRID = SharedPrefernceValues.mGetRidValue(mContext);
			BIDValue = SharedPrefernceValues.mGetBidValue(mContext);
			UTTYPE = SharedPrefernceValues.mGetUT(mContext);

		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	LoginModel loginModel;
	AlertDialog.Builder alert;
	/**
	 * Set only in updateSummaryDetails, so it stays null until a summary has loaded;
	 * afterTransmitPage passes whatever it holds at that moment.
	 */
	String irsop;
	/**
	 * The loaded login supplies the user id, access token and device id for every request, and the
	 * user id for the alert and card editors, so this must run before any of them.
	 */
	private void getUserDetails() {
		loginModel = new LoginModel();
		dBhelper = new ExpressTruckTaxDBHelper(mContext);
		loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

	}

	TextView TraTotalTaxbleVehicleAmount,TraTotalCreditVehiclesAmount;
	TextView Transdate,FaxAlertText,TextAlertText,PostalAddressText;
	/**
	 * Starts at "failure" and is overwritten by each transmit reply's status; only a
	 * case-insensitive "Success" opens the next page.
	 */
	String isSuccess = "failure";
	TextView TraFirstUsedMonthAndYear, TraTotalTaxbleVehicle, TraTotalCreditVehicles, TraTotalTaxesDuetoIRS
			, TraIRSTaxXillBepaidUsing, TraOurFees, TraEndingin2222, TraNameOnCard, TraPriorYearSuspended,
			TraSuspendedVehicle,PinText,traReturnId;
	AnyTextView TraCardType;
	LinearLayout TarSubmitButton;
	EditText TraPinNumber;
	ImageView EditButton;
	/**
	 * Holds the message for ValidationErrorshowAlert, which reads this field instead of taking an
	 * argument, so it must be set just before that call.
	 */
	String ValidationString = "";
	AnyButton TransViewButton,TransEditButton;
	LinearLayout lineartransmittext;
	LinearLayout transmitSignLayout,SignedFormLayout;
	AnyTextView returnText;

	/**
	 * Binds every view used later. Labels that open another screen are underlined, anti-aliased
	 * and coloured blue so they look like links; a missing id would throw into SendException and
	 * leave the rest unbound.
	 */
	private void initialization(){
		try {
			TraFirstUsedMonthAndYear = (TextView)TransmitIRSView.findViewById(R.id.TraFirstUsedMonthAndYear);
			traReturnId= (TextView)TransmitIRSView.findViewById(R.id.traReturnId);

			TraFirstUsedMonthAndYear.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			TraFirstUsedMonthAndYear.getPaint().setAntiAlias(true);
			TraFirstUsedMonthAndYear.setTextColor(Color.BLUE);

			lineartransmittext = (LinearLayout)TransmitIRSView.findViewById(R.id.lineartransmittext);
			transmitSignLayout = (LinearLayout)TransmitIRSView.findViewById(R.id.transmitSignLayout);
			SignedFormLayout = (LinearLayout)TransmitIRSView.findViewById(R.id.SignedFormLayout);

			TraTotalTaxbleVehicle = (TextView)TransmitIRSView.findViewById(R.id.TraTotalTaxbleVehicle);
			TraTotalTaxbleVehicleAmount = (TextView)TransmitIRSView.findViewById(R.id.TraTotalTaxbleVehicleAmount);
			TraTotalCreditVehicles = (TextView)TransmitIRSView.findViewById(R.id.TraTotalCreditVehicles);
			TraTotalCreditVehiclesAmount = (TextView)TransmitIRSView.findViewById(R.id.TraTotalCreditVehiclesAmount);
			PostalAddressText = (TextView)TransmitIRSView.findViewById(R.id.PostalAddressText);
			FaxAlertText = (TextView)TransmitIRSView.findViewById(R.id.FaxAlertText);
			TextAlertText = (TextView)TransmitIRSView.findViewById(R.id.TextAlertText);
			EditButton = (ImageView)TransmitIRSView.findViewById(R.id.EditButton);

			TraTotalTaxbleVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			TraTotalTaxbleVehicle.getPaint().setAntiAlias(true);
			TraTotalTaxbleVehicle.setTextColor(Color.BLUE);

			TraTotalCreditVehicles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			TraTotalCreditVehicles.getPaint().setAntiAlias(true);
			TraTotalCreditVehicles.setTextColor(Color.BLUE);

			TraTotalTaxesDuetoIRS = (TextView)TransmitIRSView.findViewById(R.id.TraTotalTaxesDuetoIRS);
			TraIRSTaxXillBepaidUsing = (TextView)TransmitIRSView.findViewById(R.id.TraIRSTaxXillBepaidUsing);

			TraIRSTaxXillBepaidUsing.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			TraIRSTaxXillBepaidUsing.getPaint().setAntiAlias(true);
			TraIRSTaxXillBepaidUsing.setTextColor(Color.BLUE);

			TraOurFees = (TextView)TransmitIRSView.findViewById(R.id.TraOurFees);
			TraCardType =  TransmitIRSView.findViewById(R.id.TraCardType);
			returnText =  TransmitIRSView.findViewById(R.id.returnText);
			TraEndingin2222 = (TextView)TransmitIRSView.findViewById(R.id.TraEndingin2222);
			TraNameOnCard = (TextView)TransmitIRSView.findViewById(R.id.TraNameOnCard);
			PinText = (TextView)TransmitIRSView.findViewById(R.id.PinText);
			// BufferType.SPANNABLE makes getText return a Spannable, which the cast below depends
			// on; span range 0 to 1 colours only the leading asterisk red.
			PinText.setText("*Enter any 5 digit number as your PIN: ", TextView.BufferType.SPANNABLE);
			Spannable span = (Spannable) PinText.getText();
			span.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			PinText.setText(span);
			TraSuspendedVehicle = (TextView)TransmitIRSView.findViewById(R.id.TraSuspendedVehicle);

			TraSuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			TraSuspendedVehicle.getPaint().setAntiAlias(true);
			TraSuspendedVehicle.setTextColor(Color.BLUE);

			TraPriorYearSuspended = (TextView)TransmitIRSView.findViewById(R.id.TraPriorYearSuspended);

			TraPriorYearSuspended.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			TraPriorYearSuspended.getPaint().setAntiAlias(true);
			TraPriorYearSuspended.setTextColor(Color.BLUE);

			TraPinNumber = (EditText)TransmitIRSView.findViewById(R.id.TraPinNumber);
			TarSubmitButton = (LinearLayout)TransmitIRSView.findViewById(R.id.TarSubmitButton);
			editCreditCard = (ImageView)TransmitIRSView.findViewById(R.id.editCreditCard);
			TransViewButton = (AnyButton)TransmitIRSView.findViewById(R.id.TransViewButton);
			TransEditButton = TransmitIRSView.findViewById(R.id.transEditButton);
			Transdate = (TextView)TransmitIRSView.findViewById(R.id.Transdate);

		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	/**
	 * Each amount label forwards its tap with performClick to its count label, so both open the
	 * same editor through a single listener.
	 */
	private void OnclickListener(){
		try {
			TraFirstUsedMonthAndYear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FirstUsedMonthAndYearFragment();
				}
			});
			TraTotalTaxbleVehicleAmount.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TraTotalTaxbleVehicle.performClick();
				}
			});

			TraTotalTaxbleVehicle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TaxbleVehicleFragment();
				}
			});

			TraSuspendedVehicle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					SuspendedVehicle();
				}
			});

			TraPriorYearSuspended.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PriorYearVehicle();
				}
			});

			TraTotalCreditVehicles.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CreditVehiclesFragment();
				}
			});

			TraTotalCreditVehiclesAmount.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					TraTotalCreditVehicles.performClick();
				}
			});

			TraIRSTaxXillBepaidUsing.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					IRSTaxBillFragment();
				}
			});

			TarSubmitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// A sub-user whose permission id is "2" gets an alert instead of submission;
					// every other user, including a null sub-user flag, goes on to
					// getInputDetails. setInitalValues only restyles the button, so this check is
					// what actually stops the tap.
					if(SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")){
						if(SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("2")) {
							ValidationString = "You do not have access to transmit returns";
							ValidationErrorshowAlert();
						}else{
							getInputDetails();
						}
					}else {
						getInputDetails();
					}

				}
			});

			EditButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The alert editor receives TRANSMIT_IRS_FRAGMENT as its navigation value
					// along with the SKU and flag values this screen was built with.
					AlertNotificationsFragment alertNotificationsFragment = new AlertNotificationsFragment(
							mContext, loginModel.getUserId(), PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT, skuConfigModel , false,returnBaseActivityInterface,
							isPAValues,isPaid);
					// Each navigation replaces FUMDetails and adds the change to the back stack so
					// Back returns here; commitAllowingStateLoss commits even after the activity
					// has saved its state, at the cost of that change possibly not being restored.
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.replace(R.id.FUMDetails, alertNotificationsFragment);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});

			editCreditCard.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The card editor gets "ADD" and the current total, plus this screen's card
					// model, so it opens on the card already chosen.
					AddCreditCardFragment addCreditCardFragment = new AddCreditCardFragment(mContext, loginModel.getUserId(),
							PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT, addCreditCardModel,
							skuConfigModel, "ADD", totalAmountValue,
							returnBaseActivityInterface,isPAValues,isPaid,false,false);

					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.replace(R.id.FUMDetails, addCreditCardFragment);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});

			TransViewButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getForm8453EXByReturnId();
				}
			});

			TransEditButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the other editors, the signature form receives this fragment's own
					// pageNavigation rather than TRANSMIT_IRS_FRAGMENT.
					SignatureForm8453ExFragment signatureFormEx = new SignatureForm8453ExFragment(mContext, addCreditCardModel, skuConfigModel
							,	pageNavigation, returnBaseActivityInterface,isPAValues,isPaid);
					FragmentTransaction transaction = getFragmentManager().beginTransaction();
					transaction.replace(R.id.FUMDetails, signatureFormEx);
					transaction.addToBackStack(null);
					transaction.commitAllowingStateLoss();
				}
			});

		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	protected void IRSTaxBillFragment() {
		IRSPaymentFragment irsPaymentFragment= new IRSPaymentFragment(mContext,returnBaseActivityInterface);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, irsPaymentFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	protected void TaxbleVehicleFragment() {
		// Only this editor receives the return id, read from shared preferences in
		// DefaultDeclartion.
		TaxableVehicleBaseFragment taxFragment= new TaxableVehicleBaseFragment(mContext, checkRID, false,returnBaseActivityInterface);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, taxFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	protected void CreditVehiclesFragment() {
		SoldDestroyedCreditBaseFragment  soldFragment= new SoldDestroyedCreditBaseFragment(mContext, false,returnBaseActivityInterface,false);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, soldFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	protected void FirstUsedMonthAndYearFragment() {
		FirstUsedMonthFragment usedMonthFragment= new FirstUsedMonthFragment(mContext, returnBaseActivityInterface);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, usedMonthFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	protected void SuspendedVehicle() {
		SuspendedVehicleBaseFragment susFragment= new SuspendedVehicleBaseFragment(mContext, false,returnBaseActivityInterface);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, susFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	protected void PriorYearVehicle() {
		PriorSuspendedVehicleBaseFragment priorFragment= new PriorSuspendedVehicleBaseFragment(mContext, false,returnBaseActivityInterface);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, priorFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Decides whether the typed PIN is required and which service submits. For UTTYPE "2" with
	 * isPAValues "false" no PIN is checked; otherwise the text must be exactly 5 characters and
	 * not "00000". Then isPaid "true" picks transmitAlertNotifiedReturn and anything else picks
	 * transmitForm2290.
	 */
	protected void getInputDetails() {
		try {
			if(UTTYPE.equals("2")){

				if(isPAValues.equals("false")){
					if(isPaid.equalsIgnoreCase("true")){
						transmitAlertNotifiedReturn();
					}else{
						transmitForm2290();
					}
				}else {

					// Example: "12345" passes; "1234" fails on length; "00000" fails the zero
					// check. On failure the field gets the error background and is cleared.
					if (TraPinNumber.getText().toString() != null && TraPinNumber.getText().toString().length() == 5 && !TraPinNumber.getText().toString().trim().equalsIgnoreCase("00000")) {
						if(isPaid.equalsIgnoreCase("true")){
							transmitAlertNotifiedReturn();
						}else{
							transmitForm2290();
						}
					} else {
						Toast.makeText(getActivity(), "Please enter valid number", Toast.LENGTH_SHORT).show();
						TraPinNumber.setBackgroundResource(R.drawable.errorboxbg);
						TraPinNumber.setText("");
					}
				}
			}else {

				// Same rule as above, split in two so that "00000" and a wrong length both show
				// the same toast and clear the field.
				if (TraPinNumber.getText().toString() != null && TraPinNumber.getText().toString().length() == 5) {
					if(TraPinNumber.getText().toString().trim().equalsIgnoreCase("00000")){
						Toast.makeText(getActivity(), "Please enter valid number", Toast.LENGTH_SHORT).show();
						TraPinNumber.setBackgroundResource(R.drawable.errorboxbg);
						TraPinNumber.setText("");
					}else {
						if(isPaid.equalsIgnoreCase("true")){
							transmitAlertNotifiedReturn();
						}else{
							transmitForm2290();
						}
					}
				} else {
					Toast.makeText(getActivity(), "Please enter valid number", Toast.LENGTH_SHORT).show();
					TraPinNumber.setBackgroundResource(R.drawable.errorboxbg);
					TraPinNumber.setText("");
				}
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}

	}

	/**
	 * Assumes the interface was supplied, as with the argument constructor; every service call
	 * starts here and each callback hides the progress again.
	 */
	private void showProgress() {
		returnBaseActivityInterface.showProgress();
	}

	/**
	 * Passes the payment option saved from the summary; the reply model stored in
	 * getOrderSummaryModel is not passed along.
	 */
	public void afterTransmitPage() {
		AfterTransmitFragment afterTransmitFragment = new AfterTransmitFragment(mContext, skuConfigModel,
				PageConfiq.PageNavigation.TRANSMIT_IRS_FRAGMENT, irsop,returnBaseActivityInterface);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.FUMDetails, afterTransmitFragment);
		transaction.addToBackStack(null);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Fills every summary label from the parsed model and the card model. Any exception, such as a
	 * count that is null or not numeric, jumps to the catch and leaves the remaining labels
	 * untouched.
	 */
	public void updateSummaryDetails(GetOrderSummaryModel getOrderSummaryModel) {
		if (getOrderSummaryModel != null) {
			try {
				// The server can return the text "null", so it is rejected along with a real null
				// before month and year are joined with a dash.
				if (getOrderSummaryModel.getFUM() != null && !getOrderSummaryModel.getFUM().equalsIgnoreCase("null")) {
					TraFirstUsedMonthAndYear.setText(getOrderSummaryModel.getFUM() + "-" + getOrderSummaryModel.getFUY());
				}
				// A count of "0" turns the label into an "Add" link and hides the amount; any
				// other value shows the count and the formatted total.
				if (getOrderSummaryModel.getTVC().equals("0")) {
					TraTotalTaxbleVehicle.setText("Add");
					TraTotalTaxbleVehicleAmount.setVisibility(View.GONE);
				} else {
					TraTotalTaxbleVehicle.setText(getOrderSummaryModel.getTVC());
					if (getOrderSummaryModel.getTOTax() != null) {
					TraTotalTaxbleVehicleAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()),getActivity()));
					}
					TraTotalTaxbleVehicleAmount.setVisibility(View.VISIBLE);
				}
				// Credits are checked for a valid string first, so a missing count falls back to
				// "Add" just like "0".
				if (Util.isValidString(getOrderSummaryModel.getCVC())) {
					if (Util.validateString(getOrderSummaryModel.getCVC()).equals("0")) {
						TraTotalCreditVehicles.setText("Add");
						TraTotalCreditVehiclesAmount.setVisibility(View.GONE);
					} else {
						TraTotalCreditVehicles.setText(getOrderSummaryModel.getCVC());
						TraTotalCreditVehiclesAmount.setText(" $" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTotalCredits()),getActivity()));
						TraTotalCreditVehiclesAmount.setVisibility(View.VISIBLE);
					}
				} else {
					TraTotalCreditVehicles.setText("Add");
					TraTotalCreditVehiclesAmount.setVisibility(View.GONE);
				}

				if (getOrderSummaryModel.getSVC().equals("0")) {
					TraSuspendedVehicle.setText("Add");
				} else {
					TraSuspendedVehicle.setText(getOrderSummaryModel.getSVC());
				}
				if (getOrderSummaryModel.getPSVC().equals("0")) {
					TraPriorYearSuspended.setText("Add");
				} else {
					TraPriorYearSuspended.setText(getOrderSummaryModel.getPSVC());
				}

				// Counts and totals default to 0 when their strings are not valid, so the
				// subtraction below never parses an invalid string.
				int creditVehicleSize = 0, taxVehicleSize = 0;
				double totalTaxes = 0;
				creditVehicleSize = Util.isValidString(getOrderSummaryModel.getCVC())? Integer.parseInt(getOrderSummaryModel.getCVC()):0;
				taxVehicleSize = Util.isValidString(getOrderSummaryModel.getTVC())? Integer.parseInt(getOrderSummaryModel.getTVC()):0;
				totalTaxes = Util.isValidString(getOrderSummaryModel.getTOTax())? Double.parseDouble(getOrderSummaryModel.getTOTax()): 0;
				// Example: TOTax "550" and TotalCredits "600" give -50, which the next check
				// clamps to 0.
				double totaltax = totalTaxes - (Util.isValidString(getOrderSummaryModel.getTotalCredits()) ?
						Double.parseDouble(getOrderSummaryModel.getTotalCredits()): 0);

				if(totaltax <= 0){
					totaltax = 0;
				}
				// The net figure is shown only when both counts are valid and above zero. Example:
				// counts 2 and 1 with totals 550 and 100 show 450; with a credit count of 0 the
				// full TOTax of 550 is shown.
				if(Util.isValidString(getOrderSummaryModel.getCVC()) && Util.isValidString(getOrderSummaryModel.getTVC())){
					if(creditVehicleSize > 0 && taxVehicleSize > 0){
						TraTotalTaxesDuetoIRS.setText("$" + PdfSaving.convertDouble2LocaleValue(totaltax,getActivity()));
					}else{
						TraTotalTaxesDuetoIRS.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()),getActivity()));
					}
				}else{
					TraTotalTaxesDuetoIRS.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(getOrderSummaryModel.getTOTax()),getActivity()));
				}

				// Saved before the display checks so afterTransmitPage gets the raw option even
				// when the label below reads None.
				irsop = getOrderSummaryModel.getIRSOP();
				
				// The option is shown only when tax after credits is above zero. Codes 0, 1, 2, 3
				// and 5 map to fixed labels and any other code shows None; a zero balance takes
				// the else branch and disables the label.
				if(getOrderSummaryModel.getIRSOP() != null && !getOrderSummaryModel.getIRSOP().equalsIgnoreCase("null") && (totaltax > 0)){
					if(getOrderSummaryModel.getIRSOP().equalsIgnoreCase("0")){
						TraIRSTaxXillBepaidUsing.setText("-");
					}else if(getOrderSummaryModel.getIRSOP().equalsIgnoreCase("1")){
						TraIRSTaxXillBepaidUsing.setText("EFW");
					}else if(getOrderSummaryModel.getIRSOP().equalsIgnoreCase("2")){
						TraIRSTaxXillBepaidUsing.setText("EFTPS");
					}else if(getOrderSummaryModel.getIRSOP().equalsIgnoreCase("3")){
						TraIRSTaxXillBepaidUsing.setText("Check/Money Order");
					}else if(getOrderSummaryModel.getIRSOP().equalsIgnoreCase("5")){
						TraIRSTaxXillBepaidUsing.setText("Credit or Debit Card");
					}else{
						TraIRSTaxXillBepaidUsing.setText("None");
					}
				}else{
					// Clearing the paint flags drops the underline and disabling stops the tap, so
					// a zero balance cannot open the payment editor.
					TraIRSTaxXillBepaidUsing.setPaintFlags(0);
					TraIRSTaxXillBepaidUsing.setTextColor(Color.BLUE);
					TraIRSTaxXillBepaidUsing.setEnabled(false);
					TraIRSTaxXillBepaidUsing.setText("None");
				}

				// Alert contacts and the postal address each fall back to "Not Selected" when the
				// summary gives no usable value.
				if(Util.isValidString(getOrderSummaryModel.getPH()))
					TextAlertText.setText(getOrderSummaryModel.getPH());
				else
					TextAlertText.setText("Not Selected");

				if(Util.isValidString(getOrderSummaryModel.getFAX()))
					FaxAlertText.setText(getOrderSummaryModel.getFAX());
				else
					FaxAlertText.setText("Not Selected");



				// The second address line is included only when it is not null; the city, state
				// and ZIP fields are appended without their own null checks.
				if(getOrderSummaryModel.getPADD1() != null){
					if(getOrderSummaryModel.getPADD2() != null) {
						PostalAddressText.setText(getOrderSummaryModel.getPADD1() + ", " + getOrderSummaryModel.getPADD2()+ ", "+ getOrderSummaryModel.getPC() + ", "
								+ getOrderSummaryModel.getPSN() + " " + getOrderSummaryModel.getPZIP());
					}else{
						PostalAddressText.setText(getOrderSummaryModel.getPADD1() + ", "+ getOrderSummaryModel.getPC() + ", "+ getOrderSummaryModel.getPSN() + " " + getOrderSummaryModel.getPZIP());
					}

				}else{
					PostalAddressText.setText("Not Selected");
				}

				// Empty text and the literal "null" are both skipped, leaving the date label as
				// the layout set it.
				if((getOrderSummaryModel.getCRT() != null) && !getOrderSummaryModel.getCRT().equalsIgnoreCase("") && !getOrderSummaryModel.getCRT().equalsIgnoreCase("null") ){
					Transdate.setText(getOrderSummaryModel.getCRT());

				}

				// Card type may be a name or a numeric code. Names are tried first, then "0"
				// exactly, then contains checks for 1, 2 and 3 in that order, so "12" matches the
				// "1" branch. A type that matches nothing leaves the background unchanged.
				if(addCreditCardModel.getCreditCardType() != null){
					if(addCreditCardModel.getCreditCardType().equalsIgnoreCase("Visa")){
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.visa_img));
					}else if(addCreditCardModel.getCreditCardType().equalsIgnoreCase("Discover")){
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discover_img));
					}else if(addCreditCardModel.getCreditCardType().equalsIgnoreCase("AMEX") || addCreditCardModel.getCreditCardType().equalsIgnoreCase("American Express")) {
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.american_img));
					}else if(addCreditCardModel.getCreditCardType().equalsIgnoreCase("Master")) {
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.master_img));
					}
					else if(addCreditCardModel.getCreditCardType().equalsIgnoreCase("0")) {
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.visa_img));
					}else if(addCreditCardModel.getCreditCardType().contains("1")) {
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.master_img));
					}else if(addCreditCardModel.getCreditCardType().contains("2")) {
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discover_img));
					}
					else if(addCreditCardModel.getCreditCardType().contains("3")) {
						TraCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.american_img));
					}

				}
				// Shows twelve x characters and then the last four digits. Example: "123456789"
				// has length 9, substring(5) gives "6789", showing xxxxxxxxxxxx6789; four digits
				// or fewer are appended whole.
				if(addCreditCardModel.getCreditCardNumber() != null && !addCreditCardModel.getCreditCardNumber().equalsIgnoreCase("null")){
					if(addCreditCardModel.getCreditCardNumber().length() > 4){
						TraEndingin2222.setText("xxxxxxxxxxxx"+addCreditCardModel.getCreditCardNumber().substring(addCreditCardModel.getCreditCardNumber().length() - 4));
					}else {
						TraEndingin2222.setText("xxxxxxxxxxxx"+addCreditCardModel.getCreditCardNumber());
					}
				}

				// Fees come from the constructor total, not from the summary, so they show even
				// when the summary lacks a fee field.
				TraOurFees.setText("$"+ PdfSaving.convertDouble2LocaleValue(Double.parseDouble(totalAmountValue),mContext));
				TraNameOnCard.setText(addCreditCardModel.getCreditNameOnCard());

			} catch (Exception e) {
				new SendException(mContext, e);
			}
		}

	}


	/**
	 * Hides the progress started in getForm8453EXByReturnId, then chooses the viewer by suffix: a
	 * path ending in ".pdf" opens in the web view, and anything else is loaded as an image in a
	 * dialog.
	 */
	public void loadPrintUrl(String printInvoice_url) {
		try {

			String url = printInvoice_url.toString();
			returnBaseActivityInterface.hideProgress();
			if (url.endsWith(".pdf")) {
				loadFileUrl(url);
			} else {
				PrintDialog(url);
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}


	}

	Dialog emaildialog;

	/**
	 * The dialog is shown before the image is fetched, and the fetch runs on a background thread.
	 * An exception is only printed, leaving the image view empty. decodeStream returns null for
	 * data it cannot decode, which clears the image.
	 * The width of 1000 is in pixels.
	 */
	private void PrintDialog(final String filePath) {
		try {
			emaildialog = new Dialog(mContext);
			emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			emaildialog.setContentView(R.layout.webview_alert);
			emaildialog.getWindow().setDimAmount(0.9f);
			emaildialog.getWindow().setLayout(1000, LayoutParams.WRAP_CONTENT);

			emaildialog.setCancelable(true);
			emaildialog.show();

			ImageView emailCancel = (ImageView) emaildialog.findViewById(R.id.emailCancel);

			final ZoomableImageView imageView = (ZoomableImageView) emaildialog.findViewById(R.id.chatPreviewImage);

			emailCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides the soft keyboard for the tapped view's window before dismissing the
					// dialog.
					InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
					emaildialog.dismiss();
				}
			});

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						InputStream input = new URL(filePath).openConnection().getInputStream();
						try {
							final Bitmap bitmap = BitmapFactory.decodeStream(input);
							// The bitmap is decoded on the worker thread, and the view is updated
							// through post, because views may only be changed on the UI thread.
							imageView.post(new Runnable() {
								@Override
								public void run() {
									imageView.setImageBitmap(bitmap);
								}
							});
						} finally {
							// The finally block closes the stream whether decoding succeeds or
							// throws.
							input.close();
						}
					} catch (Exception e) {
						System.out.println(e);
					}
				}
			}).start();
		} catch (Exception e) {
			new SendException(mContext, e);
		}

	}

	private void loadFileUrl(String printUrl) {
		// PDFs are shown through the Google Docs viewer inside the web view
		String google_doc_path = "https://docs.google.com/viewer?url=";
		String url = google_doc_path + printUrl;

		// The combined viewer address is passed under the "URL" extra, and the activity is started
		// from the stored context rather than from getActivity.
		Intent webviewIntent = new Intent(mContext, WebViewActivity.class);
		webviewIntent.putExtra("URL", url);
		mContext.startActivity(webviewIntent);
	}

	/**
	 * Shows a server or fallback message with the "Alert" title; both transmit callbacks use it
	 * when the status is not Success.
	 */
	public void os_status_alert(String msg) {
		Util.show_confirmationDialog(true, mContext, msg, "Alert", false, null);
	}

	private void ValidationErrorshowAlert() {
		Util.show_confirmationDialog(true, mContext, ValidationString, "Alert", false, null);
	}

	/**
	 * Builds the summary request from the return id and the login's user id, access token and
	 * device id. On success the reply is parsed and shown; on failure only the progress is hidden,
	 * so the labels keep their layout defaults.
	 */
	private void getOrderSummaryFor2290() {
		showProgress();

		Form2290 form2290 = new Form2290();
		form2290.setRID(checkRID);
		form2290.setUId(loginModel.getUserId());
		form2290.setAT(loginModel.getAccessToken());
		form2290.setDId(loginModel.getDeviceId());

		GetOrderSummaryFor2290 orderSummaryFor2290 = new GetOrderSummaryFor2290();

		orderSummaryFor2290.getOrderSummaryFor2290(mContext, form2290);
		orderSummaryFor2290.setOnResultListener(new GetOrderSummaryFor2290.OnGetOrderSummaryFor2290() {
			@Override
			public void onResultSuccess(GetOrderSummaryModel getOrderSummaryModels) {
				returnBaseActivityInterface.hideProgress();
				try {

					getOrderSummaryModel = new GetOrderSummaryModel();
					getOrderSummaryModel = getOrderSummaryModels;
					GetOrderSummaryParsing getOrderSummaryParsing = new GetOrderSummaryParsing();
					// The raw reply is passed through GetOrderSummaryParsing before display, and
					// the parsed result replaces the stored model.
					getOrderSummaryModel = getOrderSummaryParsing.parse(getOrderSummaryModel, mContext);

					updateSummaryDetails(getOrderSummaryModel);

				} catch (Exception e) {
					new SendException(getActivity(), e);
				}


			}

			@Override
			public void onResultFail(int errorCode, String errorMesasge) {
				returnBaseActivityInterface.hideProgress();

			}
		});
	}

	/**
	 * Chooses the signed-form layout or the PIN layout with the same UTTYPE and isPAValues rule as
	 * getInputDetails, so the PIN entry is hidden exactly when it is not checked.
	 */
	private void setInitalValues (){
		try{
			if(UTTYPE.equals("2")){

				if(isPAValues.equals("false")){
					SignedFormLayout.setVisibility(View.VISIBLE);
					transmitSignLayout.setVisibility(View.GONE);
				}else {
					SignedFormLayout.setVisibility(View.GONE);
					transmitSignLayout.setVisibility(View.VISIBLE);
				}
			}else {
				SignedFormLayout.setVisibility(View.GONE);
				transmitSignLayout.setVisibility(View.VISIBLE);
			}
			traReturnId.setText("Review your Return [Form2290 - "+ checkRID+"]");

			// Both year values are parsed as integers; if either is not numeric the exception
			// skips the button styling below. A constant value larger than TY shows the pre-filing
			// heading and extra text.
			if(Integer.parseInt(SharedPrefernceValues.mGetConstantYearValue(mContext))>Integer.parseInt(SharedPrefernceValues.mGetTY(mContext))){

				returnText.setText("Complete the Pre-Filing Process");
				lineartransmittext.setVisibility(View.VISIBLE);
			}else {
				returnText.setText("Transmit the Return to the IRS");
				lineartransmittext.setVisibility(View.GONE);
			}

			// A sub-user with permission id "2" gets a grey button and a disabled PIN field; the
			// submit listener repeats the same check because the button itself stays clickable.
			if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {

				if (SharedPrefernceValues.mGetPermissionID(mContext).equalsIgnoreCase("2")) {
					TarSubmitButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.secondaryColor));
					TraPinNumber.setEnabled(false);
					TraPinNumber.setClickable(false);
				} else {
					TarSubmitButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.greenbtnrounded));
					TraPinNumber.setEnabled(true);
					TraPinNumber.setClickable(true);
				}
			} else {
				TarSubmitButton.setBackground(ContextCompat.getDrawable(mContext, R.drawable.greenbtnrounded));
				TraPinNumber.setEnabled(true);
				TraPinNumber.setClickable(true);
			}

		}catch (Exception e){
			new SendException(mContext, e);
		}
	}

	SignatureFormModel signatureFormModel;
	ServiceManager serviceManager;
	String printUrl;
	int userId;
	/**
	 * Requests the signed form for the current return. On success the reply is stored and the
	 * display runnable is posted to handlerObj; on failure only the progress is hidden.
	 */
	private void getForm8453EXByReturnId() {
		showProgress();

		TaxReturn taxReturn = new TaxReturn();
		taxReturn.setRID(checkRID);
		taxReturn.setUId(loginModel.getUserId());
		taxReturn.setAT(loginModel.getAccessToken());
		taxReturn.setDId(loginModel.getDeviceId());

		GetForm8453ExByReturnId getForm8453ExByReturnId =new GetForm8453ExByReturnId();
		getForm8453ExByReturnId.getForm8453ExByReturnId(mContext,taxReturn);
		getForm8453ExByReturnId.setOnResultListener(new GetForm8453ExByReturnId.OnGetForm8453ExByReturnId() {
			@Override
			public void onResultSuccess(SignatureFormModel signatureForms) {
				returnBaseActivityInterface.hideProgress();
				try {
					signatureFormModel = new SignatureFormModel();
					signatureFormModel = signatureForms;
					handlerObj.post(viewFormRunnable);

				} catch (Exception e) {
					new SendException(mContext, e);
				}
			}

			@Override
			public void onResultFail(int errorCode, String errorMesasge) {
				returnBaseActivityInterface.hideProgress();
			}
		});

	}

	/**
	 * Created as a field initializer, so it is bound to the looper of the thread that constructs
	 * the fragment.
	 */
	public Handler handlerObj = new Handler();

	/**
	 * Logs off when the reply has a Failure status together with the exact invalid-token message;
	 * any other reply is treated as a path to display, whatever its status.
	 */
	public Runnable viewFormRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if(Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
					returnBaseActivityInterface.hideProgress();
					serviceManager = new ServiceManager(mContext);
					serviceManager.Logoff();
				}else {
					returnBaseActivityInterface.hideProgress();
					printUrl = signatureFormModel.getPath();
					loadPrintUrl(printUrl);
				}
			} catch (Exception e) {
				new SendException(mContext, e);
				e.printStackTrace();
			}

		}
	};

	/**
	 * Sends the return for submission with device details, the user's access fields and either a
	 * full card or stored card profile ids. A Success status opens the after-transmit page;
	 * otherwise the server's error message or a generic one is shown.
	 */
	private void transmitForm2290() {
		showProgress();

		TransmitSummay transmitSummay = new TransmitSummay();
		CCard Cc = new CCard();
		transmitSummay.setRID(checkRID);
		transmitSummay.setBId(BIDValue);
		// Empty text or the literal "null" sends a null ePIN, as happens when the PIN field is
		// hidden and left blank for UTTYPE "2" with isPAValues "false".
		if(!TraPinNumber.getText().toString().equalsIgnoreCase("") && !TraPinNumber.getText().toString().equalsIgnoreCase("null")){
			transmitSummay.setePIN(TraPinNumber.getText().toString());
		}else {
			transmitSummay.setePIN(null);
		}
		transmitSummay.setDN(Util.getDeviceTypeEnum(mContext));
		transmitSummay.setIPADD(AndroidDeviceInfo.getIpAddress());
		transmitSummay.setVer(Util.getDeviceVersionName(mContext));
		transmitSummay.setUId(loginModel.getUserId());
		transmitSummay.setAT(loginModel.getAccessToken());
		transmitSummay.setDId(loginModel.getDeviceId());
		transmitSummay.setFID("1");

		// LGT is copied only when present; the ADD_CREDIT_CARD_FRAGMENT branch below reads it
		// without this check.
		if(addCreditCardModel.getLGT() != null ){
			transmitSummay.setLGT(addCreditCardModel.getLGT());
		}
		// With LGT "ADD" the card profile id is sent as "0" next to the full card; for any other
		// LGT no top-level profile id is set here and addcard supplies the ids for "UPDATE".
		if (pageNavigation == PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT) {


			if (addCreditCardModel.getLGT().equalsIgnoreCase("ADD")) {
				transmitSummay.setCCPID("0");
			}
			Cc = addcard(addCreditCardModel, loginModel.getUserId());
			transmitSummay.setCCard(Cc);

		} else {

			transmitSummay.setCCPID(addCreditCardModel.getCreditCardProfileId());
			transmitSummay.setPPID(addCreditCardModel.getPaymentProfileId());
			transmitSummay.setCUPID(addCreditCardModel.getCustomerProfileId());
			transmitSummay.setCCard(null);

		}
		transmitSummay.setAL(Util.getDeviceDetails());

		TransmitForm2290 form2290 = new TransmitForm2290();
		form2290.transmitForm2290(mContext, transmitSummay);
		form2290.setOnResultListener(new TransmitForm2290.OnTransmitForm2290() {
			@Override
			public void onResultSuccess(GetOrderSummaryModel transmitSummays) {
				returnBaseActivityInterface.hideProgress();
				try {


					getOrderSummaryModel = new GetOrderSummaryModel();
					getOrderSummaryModel = transmitSummays;

					try {
						// If reading the status throws, it becomes "false", which takes the error
						// branch below.
						isSuccess = Util.validateString(transmitSummays.getOS());
					} catch (Exception e) {
						isSuccess = "false";
					}
					String errormsg = transmitSummays.getEM();

					if(isSuccess.equalsIgnoreCase("Success")){
						afterTransmitPage();
					}else {
						// A valid server message is shown as it is; otherwise a generic retry
						// message is shown.
						if(Util.isValidString(errormsg)){
							os_status_alert(errormsg);
						}else {
							os_status_alert("Some error occured. Please try again later.");
						}
					}

				} catch (Exception e) {
					new SendException(mContext, e);
				}
			}

			@Override
			public void onResultFail(int errorCode, String errorMesasge) {
				returnBaseActivityInterface.hideProgress();
			}
		});


	}

	/**
	 * Copies the card fields into a new request card. Profile ids are copied only when LGT is
	 * "UPDATE" in any case, so a new card goes out without them.
	 */
	private CCard addcard(AddCreditCardModel addCreditCardModel,
						  String UserId) {

		CCard Cc = new CCard();
		Cc.setUId(UserId);
		Cc.setNoC(addCreditCardModel.getCreditNameOnCard());
		Cc.setCT(addCreditCardModel.getCreditCardType());
		if(addCreditCardModel.getLGT() != null ){
			if(addCreditCardModel.getLGT().equalsIgnoreCase("UPDATE")) {
				Cc.setCCPID(addCreditCardModel.getCreditCardProfileId());
				Cc.setPPID(addCreditCardModel.getPaymentProfileId());
				Cc.setCUPID(addCreditCardModel.getCustomerProfileId());
			}
		}

		Cc.setCNUM(addCreditCardModel.getCreditCardNumber());
		Cc.setEXY(addCreditCardModel.getCreditCardExpiryYear());
		Cc.setEXM(addCreditCardModel.getCreditCardExpiryMonth());
		Cc.setSC(addCreditCardModel.getCreditCCVNumber());
		Cc.setADD1(addCreditCardModel.getCreditCardAddress());
		Cc.setCTY(addCreditCardModel.getCreditCity());
		Cc.setSID(addCreditCardModel.getStateid());
		Cc.setCID(addCreditCardModel.getCountryid());
		Cc.setZIP(addCreditCardModel.getCreditZip());
		Cc.setISSC(addCreditCardModel.isSaveCreditCard());

		return Cc;

	}

	/**
	 * Submits through the alert-notified service instead. Unlike transmitForm2290 it sets ISDC to
	 * "false" and TD to the constructor total, sends the PIN text as typed, and on Success parses
	 * the reply before opening the after-transmit page.
	 */
	private void transmitAlertNotifiedReturn() {
		showProgress();

		Payment payment = new Payment();

		payment.setRID(checkRID);
		payment.setISDC("false");
		payment.setBId(BIDValue);
		payment.setePIN(TraPinNumber.getText().toString());
		payment.setDN(Util.getDeviceTypeEnum(mContext));
		payment.setIPADD(AndroidDeviceInfo.getIpAddress());
		payment.setVer(Util.getDeviceVersionName(mContext));
		payment.setUId(loginModel.getUserId());
		payment.setAT(loginModel.getAccessToken());
		payment.setDId(loginModel.getDeviceId());
		payment.setTD(totalAmountValue);
		payment.setFID("1");

		// Same card rule as transmitForm2290, but the stored-card branch sends only the card
		// profile id, without the payment and customer profile ids.
		if (pageNavigation == PageConfiq.PageNavigation.ADD_CREDIT_CARD_FRAGMENT) {

			if (addCreditCardModel.getLGT().equalsIgnoreCase("ADD")) {
				payment.setCCPID("0");
			}
			CCard Cc = addcard(addCreditCardModel, loginModel.getUserId());
			payment.setCCard(Cc);
		}else {

			payment.setCCPID(addCreditCardModel.getCreditCardProfileId());
			payment.setCCard(null);
		}

		TransmitAlertNotifiedReturn notifiedReturn = new TransmitAlertNotifiedReturn();
		notifiedReturn.transmitAlertNotifiedReturn(mContext,payment);
		notifiedReturn.setOnResultListener(new TransmitAlertNotifiedReturn.OnTransmitAlertNotifiedReturn() {

			@Override
			public void onResultSuccess(GetOrderSummaryModel transmitSummays) {
				returnBaseActivityInterface.hideProgress();
				try {
					getOrderSummaryModel = new GetOrderSummaryModel();
					getOrderSummaryModel = transmitSummays;

					try {
						isSuccess = Util.validateString(transmitSummays.getOS());
					} catch (Exception e) {
						isSuccess = "false";
					}
					if(isSuccess.equalsIgnoreCase("Success")) {
						GetOrderSummaryParsing getOrderSummaryParsing = new GetOrderSummaryParsing();
						getOrderSummaryModel = getOrderSummaryParsing.parse(getOrderSummaryModel, mContext);
						afterTransmitPage();
					}else{
						// The server's message is not read here, so any non-Success status shows
						// the same generic text.
						os_status_alert("Some error occured. Please try again later.");
					}


				} catch (Exception e) {
					new SendException(mContext, e);
				}

			}

			@Override
			public void onResultFail(int errorCode, String errorMesasge) {
				returnBaseActivityInterface.hideProgress();

			}
		});
	}

}
