/*
 * Shows one business's header details and its returns as an expandable list, and turns taps into
 * web-service requests or into navigation to the return screens. The constructor hands over the
 * business and return vectors; onCreateView fills the header from the first business and makes the
 * first return current, and for a Form 2290 return it requests that return's dashboard details.
 * Each group tap saves the tapped return's identifiers to fields and shared preferences, then
 * requests its details; the response decides which group expands, with AppConstantClass.con_value
 * recording the open group. The adapter's child row mostly reads fragment state (FID, FSID, isPaid
 * and element 0 of returnDetailsVector) rather than its own group's data, so that state must be
 * set before the list redraws. Requests report back through listener objects, held as fields or
 * built inline, and each of them hides the progress indicator that the request showed.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.BusinessDetailsPharsing;
import com.pelvonix.ExpressTruckTax.Parsing.ReturnDetailsPharsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.PdfViewer;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForDashboard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendSchedule1;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewSchedule1;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the details of a business and the list of its returns.
 * Shows one business with its returns and lets the user edit or delete the business, start a
 * return, and email return documents. The controls shown depend on sub-user permissions.
 * Shows a return's details in an expandable list. FID, FSID and isPaid drive what is visible, and
 * the view fields are filled by the adapter during each bind.
 */
public class BusinessDetailsFragment extends Fragment
{
	/**
	 * Context passed to the constructor. Besides feeding dialogs, intents and service calls, it is
	 * cast to Activity to finish the screen and to FragmentActivity to reach the fragment manager,
	 * so it has to be the hosting activity.
	 */
	Context mContext;
	/**
	 * Host callbacks: showProgress and hideProgress bracket every web-service request here, and
	 * changeFragment swaps in the business editor.
	 */
	private MainActivityInterface mainActivityInterface;
	/**
	 * Used here only to pass on to AddBusinessFragment when the edit screen opens.
	 */
	ReturnBaseActivityInterface returnBaseActivityInterface;
	/**
	 * Business records given at construction. Element 0 becomes businessDetails in intialization,
	 * and updateBusinessDetails writes the whole vector to the local database. The empty default
	 * keeps the size check in intialization meaningful when the no-argument constructor is used.
	 */
	Vector<BusinessDetailModel>businessDetailsVector = new Vector<BusinessDetailModel>();
	/**
	 * Returns shown in the list. It starts as the constructor's vector and is replaced by the
	 * parser's list when BusinessDetailsRunnable reloads. The group click listener indexes it by
	 * position, so it must be the same list the current adapter was built from.
	 */
	Vector<ReturnList> returnListModelVector = new Vector<>();
	/**
	 * Business records parsed from a reload. Only its size is read, and that decides between the
	 * list and the empty-list message.
	 */
	Vector<BusinessDetailModel> businessDetailVector;
	// Declare Variables
	BusinessDetailModel businessDetails;
	/**
	 * Latest GetBusinessDetailById response. Both success listeners write it before they post a
	 * runnable, and those runnables read it on the handler's thread.
	 */
	BusinessDetailModel businessDetailModel;
	AddBusinessModel addBusinessModel;
	/**
	 * Signed-in user loaded from the local database by getContactName. Every request built here
	 * copies its user id, access token and device id, so it must be loaded before any request or
	 * dialog that reads it.
	 */
	LoginModel loginModel;
	/**
	 * Header values copied from businessDetails in setTheTextValues. CheckReturnDetail keeps the
	 * outcome string of the last return deletion.
	 */
	String AddressValueString,BusinessNameString,isPaid,businessEmailString,CheckReturnDetail;
	/**
	 * State of the selected return and business. returnId is the RID that viewForm, email and
	 * deleteReturn act on. FID, FSID and isPaid drive the child row. OsResponse carries the
	 * UpdateBusiness outcome from onUpdateBusiness into BusinessDeleteHandler.
	 */
	String returnId,returnfyear,FID,FSID,BIDValue,OsResponse,Country,State,add1,add2,city,zip;
	/**
	 * Message shown by ValidationAlert; BusinessDeleteHandler sets it before showing the alert.
	 */
	String ErrorString;
	/**
	 * Outcome of the latest email or view request, compared case-insensitively with "Success".
	 */
	String isSuccess = "Failure";
	/**
	 * Name of the return-screen step to open. Click handlers set it just before calling ValueSetr,
	 * which passes it as the "LoadFragment" extra; a path that does not set it reuses the previous
	 * value.
	 */
	String sendExtra = null;
	TextView BusinessName,Ein,signatory,Address;
	/**
	 * Error rows of the child view. These, like the other view fields below, are reassigned on
	 * every child bind, so they point at the views of the row bound most recently.
	 */
	TextView ErrorToolOne,ErrorMessageOne,ErrorToolTwo,ErrorMessageTwo,ErrorToolThree,ErrorMessageThree;
	TextView FixMeOne,FixMeTwo,FixMeThree;
	TextView paymentVocherText;
	LinearLayout fixeMeLayoutOne,fixeMeLayoutTwo,fixeMeLayoutThree;
	LinearLayout PaymentAcceptedLayout,paymentTrasmittedLayout;
	ImageView AcceptedPdfView,AccepetedPdfEmail,TransmitedPdfView,TransmitedPdfEmail;
	ImageView BusinessEdit, BusinessDelete;
	TextView ReturnDelete,StartNewReturnButton;
	FrameLayout RetrunList;
	ExpandableListView expandList;
	ImageView checkOrModeyOrderPdfView,checkOrModeyOrderPdfEmail;
	EditText BusinessDOT;
	View viewToLoad;
	/**
	 * Positional email payload filled by the send dialog: 0 recipient, 1 subject, 2 message, 3
	 * return id. sendEmailVocher reads these exact positions and sends blank strings while the
	 * list is empty.
	 */
	ArrayList<String> emailArrayList = new ArrayList<>();
	
	/**
	 * Shown instead of the list when there are no returns or no business records.
	 */
	private LinearLayout lblEmptyReturnListView;
	private ExpandListAdapter listAdapter;
	/**
	 * IRS payment dialog built by the adapter; onPause dismisses it if it is showing.
	 */
	private Dialog irsPaymentDialog;
	//Database Object
	protected SQLiteDatabase db;
	//Cursor Object
	Cursor cursor;
	//DB helper object
	ExpressTruckTaxDBHelper dBhelper;
	/**
	 * Details for the child row. getChildView replaces it with element 0 of returnDetailsVector on
	 * every bind, and the row's click listeners read this field when tapped, so they see whatever
	 * was bound last.
	 */
	ReturnDetailsModels retDetailsModel;
	/**
	 * Parsed details of the return most recently requested through GetReturnDetailsForDashboard.
	 * It stays null until the first response arrives, and while it is null a Form 2290 child row
	 * shows the error layout.
	 */
	public Vector<ReturnDetailsModels> returnDetailsVector;
	/**
	 * Raw dashboard response that ReturnDetailsPharsing turns into returnDetailsVector.
	 */
	BusinessMobForm2290 mobForm2290;

    /**
     * Form codes passed to viewForm and email. SCHEDULE1 and FORM2290V both reuse the TaxReturn
     * request.
     */
	int FORM2290 = 1;
	int SCHEDULE1 = 2;
	int FORM2290V = 3;
    /**
     * These two codes sit outside the 1..3 range of the codes above. They go to the same
     * viewForm and email calls.
     */
	int FORM8849 = 99;
	int FORM2290AMNEDMENT = 100;
	/**
	 * Group whose details request came back last; the expand and collapse decision in
	 * GetReturnDetailsForDashboard works on this index.
	 */
	int expandableCollapsePosition = 0;
	/**
	 * Position of the group bound before the current one, used only to choose the slide-in
	 * animation direction.
	 */
	int lastPosition = 0;
	/**
	 * Group tapped most recently; the list scrolls to it before the details request goes out.
	 */
	int Position = 0;
	/**
	 * Passed to Util.loadPrintUrl. viewForm sets it true for Schedule 1 and false for every other
	 * form it requests.
	 */
	boolean schdule1form = false;
	/**
	 * Chooses what a successful Form 2290-V view does: true opens the PDF in PdfViewer, false
	 * hands it to the print flow. downloadVoucher sets it true and the voucher view button resets
	 * it to false.
	 */
	private boolean isDownload2290V = false;

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * constructs the fragment. Service callbacks post runnables through it so the view work runs
	 * on that thread.
	 */
	public Handler handler = new Handler();

	// Opens the edit business screen for the loaded business
	public Runnable BusinessListRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs after onGetBusinessDetailById2 has stored the fetched model in
			// businessDetailModel, which is handed to the new AddBusinessFragment; any failure is
			// reported through SendException.
			try {
				mainActivityInterface.changeFragment(new AddBusinessFragment(mContext, mainActivityInterface, true,
						businessDetailModel, returnBaseActivityInterface), true);
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}
	};

	/**
	 * Posted after a return is deleted. It fetches the business saved under the stored BID again,
	 * with its return list, and the response rebuilds the list through BusinessDetailsRunnable.
	 */
	public Runnable DeleteReturnHandler = new Runnable() {
		@Override
		public void run() {
			String bid = SharedPrefernceValues.mGetBidValue(getActivity());
			getDashBoardBusinessDetails(bid);
		}
	};

	// Parses the loaded business details and refreshes the return list
	public Runnable BusinessDetailsRunnable = new Runnable() {
		// Posted by onGetBusinessDetailById once businessDetailModel holds the fresh response.
		@Override
		public void run() {
			try {
				BusinessDetailsPharsing pharsing = new BusinessDetailsPharsing();
				businessDetailVector = pharsing.BusinessDetailPharsingValues(businessDetailModel, getActivity());
				// The parser exposes the return list as a field that BusinessDetailPharsingValues
				// fills, so it can only be read after that call.
				returnListModelVector = pharsing.returnListModelVector;
				// With no parsed business records the empty-list message shows, whatever the
				// return list holds.
				if (businessDetailVector.size() != 0) {
					// The new adapter starts with every group collapsed, so the record of the open
					// group is cleared; otherwise the next tap would try to collapse a group that
					// is no longer open.
					AppConstantClass.con_value = null;
					if (returnListModelVector != null && returnListModelVector.size() > 0) {
						RetrunList.setVisibility(View.VISIBLE);
						lblEmptyReturnListView.setVisibility(View.GONE);
						// A fresh adapter around the fresh vector. The group click listener reads
						// returnListModelVector, so both refer to the same list.
						listAdapter = new ExpandListAdapter(getActivity(), returnListModelVector);
						expandList.setAdapter(listAdapter);
						// The first return becomes current: its FID, FSID and isPaid feed the next
						// child bind and its RID is saved.
						ReturnList list = returnListModelVector.get(0);
						FID = Util.validateString(list.getFID());
						FSID = Util.validateString(list.getFSID());
						isPaid = Util.validateString(list.getISPAID());
						SharedPrefernceValues.mSaveRidValue(getActivity(), list.getRID());
						// Only a Form 2290 return (FID "1") has its details fetched automatically;
						// other form types wait for a tap.
						if (list.getFID().equals("1")) {
							GetReturnDetailsForDashboard(expandList, 0, list.getFID(), list.getRID());
						}
					} else {
						RetrunList.setVisibility(View.GONE);
						lblEmptyReturnListView.setVisibility(View.VISIBLE);
					}
				} else {
					RetrunList.setVisibility(View.GONE);
					lblEmptyReturnListView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}
	};

	public Runnable BusinessDeleteHandler = new Runnable() {
		@Override
		public void run() {
			// onUpdateBusiness set OsResponse before posting this runnable. Any outcome other than
			// Success is reported with the fixed message about existing returns.
			if (OsResponse.equalsIgnoreCase("Success")) {
				// After a successful delete, MainActivity is started with CLEAR_TOP and this
				// activity is finished, so this business's screen does not stay on the back stack.
				Intent intent = new Intent(mContext, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				((Activity) mContext).finish();
			} else {
				ErrorString = "Delete is not allowed because this business has returns";
				ValidationAlert();
			}
			// Progress is hidden here and in onUpdateBusiness; both calls happen on the delete
			// path.
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Listener for getDashBoardBusinessDetails: it stores the response and posts
	 * BusinessDetailsRunnable to rebuild the list.
	 */
	GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
		@Override
		public void onResultSuccess(BusinessDetailModel businessDetailModels) {
			mainActivityInterface.hideProgress();
			try {
				// The new instance is replaced at once by the response object, so the field refers
				// to the service's object.
				businessDetailModel = new BusinessDetailModel();
				businessDetailModel = businessDetailModels;
				handler.post(BusinessDetailsRunnable);
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}

		// A failure only hides the progress indicator; the list keeps its previous contents.
		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Result listeners for the five email requests. Each hides the progress indicator and passes
	 * the response's OS value to sendResponse, which shows the sent or not-sent toast. A failure
	 * shows nothing.
	 */
	SendForm2290.OnSendForm2290 onSendForm2290 = new SendForm2290.OnSendForm2290() {
		@Override
		public void onResultSuccess(Form2290 response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	SendSchedule1.OnSendSchedule1 onSendSchedule1 = new SendSchedule1.OnSendSchedule1() {
		@Override
		public void onResultSuccess(TaxReturn response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Form 8849 emails go out as a TaxReturn but come back as a SendEmailModel.
	 */
	SendForm8849Schedule6.OnSendForm8849Schedule6 onSendForm8849Schedule6 = new SendForm8849Schedule6.OnSendForm8849Schedule6() {
		@Override
		public void onResultSuccess(SendEmailModel response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	SendForm2290Amendment.OnSendForm2290Amendment onSendForm2290Amendment = new SendForm2290Amendment.OnSendForm2290Amendment() {
		@Override
		public void onResultSuccess(SendEmailModel response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Form 2290-V emails use TaxReturn for both the request and the response.
	 */
	SendForm2290V.OnSendForm2290V onSendForm2290V = new SendForm2290V.OnSendForm2290V() {
		@Override
		public void onResultSuccess(TaxReturn response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Handles UpdateBusiness responses. The response's LGT selects the follow-up: ISDOTUPDATE
	 * opens the return screen, DELETE posts BusinessDeleteHandler, and any other LGT does nothing
	 * further.
	 */
	UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
		@Override
		public void onResultSuccess(AddBusinessModel response) {
			mainActivityInterface.hideProgress();
			try {
				addBusinessModel = new AddBusinessModel();
				addBusinessModel = response;
				// Kept in a field because BusinessDeleteHandler reads it after being posted.
				OsResponse = Util.validateString(response.getOS());
				if (OsResponse.equalsIgnoreCase("Success")) {
					if (response.getLGT().equalsIgnoreCase("ISDOTUPDATE")) {
						// Clears the stored return id and saves return status "0" before the
						// return screen opens at the first-used-month step.
						SharedPrefernceValues.mClearRidValue(getActivity());
						SharedPrefernceValues.mSaveReturnStatus(getActivity(), "0");
						Intent intent = new Intent(mContext,
								AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
						intent.putExtra("LoadFragment", "FUM");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
						((Activity) mContext).finish();
					} else if (response.getLGT().equalsIgnoreCase("DELETE")) {
						handler.post(BusinessDeleteHandler);
					}
				} else {
					// A result other than Success shows the server's EM message in an alert.
					Util.show_confirmationDialog(true, mContext, response.getEM(), "Alert", false, null);
				}
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Listener for editbusiness. It handles the result as onGetBusinessDetailById does but posts
	 * BusinessListRunnable, which opens the editor instead of refreshing the list.
	 */
	GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById2 = new GetBusinessDetailById.OnGetBusinessDetailById() {
		@Override
		public void onResultSuccess(BusinessDetailModel businessDetailModels) {
			mainActivityInterface.hideProgress();
			try {
				businessDetailModel = new BusinessDetailModel();
				businessDetailModel = businessDetailModels;
				handler.post(BusinessListRunnable);
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

  
	/**
	 * Leaves mContext, both interfaces and the data unset; the five-argument constructor supplies
	 * what the lifecycle methods use.
	 */
	public BusinessDetailsFragment(){
		
	}

	/**
	 * Keeps references to the caller's vectors, not copies, so later changes the caller makes show
	 * up here.
	 */
	public BusinessDetailsFragment(Context context, Vector<BusinessDetailModel> businessDetailVector,
			Vector<ReturnList> returnListModelvector, MainActivityInterface mainActivityInterface,
			ReturnBaseActivityInterface returnBaseActivityInterface) {
		mContext = context;
		businessDetailsVector = businessDetailVector;
		// The empty vector is overwritten on the next line, so the field ends up as the caller's
		// vector, including null.
		returnListModelVector = new Vector<>();
		returnListModelVector = returnListModelvector;
		this.mainActivityInterface = mainActivityInterface;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			viewToLoad = inflater.inflate(R.layout.business_details_layout, container, false);
			intialization();
			setUserPreference();
			getContactName();
			setTheTextValues();
			SetOnclickListen();
			updateBusinessDetails(businessDetailsVector);
		} catch (Exception e) {
			new SendException(getActivity(), e);
		}
		return viewToLoad;
	}

	/**
	 * Creates the database helper and opens a writable database once per fragment, then loads the
	 * signed-in user; onDestroy closes that database.
	 */
	private void getContactName() {
		try {
			if (dBhelper == null) {
				dBhelper = new ExpressTruckTaxDBHelper(mContext);
				db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
			}
			// The placeholder model is replaced by the database result.
			loginModel = new LoginModel();
			loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	private void updateBusinessDetails(Vector<BusinessDetailModel> businessDetailsVector) {
		// Writes the supplied business records to the local database when there are any, then
		// offers a new return to a first-time user.
		if (dBhelper == null) {
			dBhelper = new ExpressTruckTaxDBHelper(getActivity());
		}
		if (businessDetailsVector != null && businessDetailsVector.size() > 0) {
			dBhelper.updateBusinessdetails(businessDetailsVector);
		}
		// A new user is offered to start a return right away
		if (AppConstantClass.isNewUSer) {
			// The flag is cleared before the dialog opens, so the offer appears once per new user
			// and not on every redisplay.
			AppConstantClass.isNewUSer = false;
			showStartNewReturnPopUp();
		}
	}
	
    /**
     * Fills the header from businessDetails and selects the first return. Without business records
     * the header keeps its layout text, but the return list is still handled.
     */
    private void setTheTextValues() {
		try{
			if (businessDetails!= null) 
			{
				
					// State and country names come from static database lookups by the business's
					// CID and SID codes.
					this.State = ExpressTruckTaxDBHelper.getStateCity(businessDetails.getCID(),this.businessDetails.getSID());
					this.Country = ExpressTruckTaxDBHelper.getCity(this.businessDetails.getCID());
					
					BIDValue = this.businessDetails.getBId();
					BusinessNameString = this.businessDetails.getBN();
					businessEmailString = this.businessDetails.getEA();
					
					
					
					// Saves this business's BID. The edit button, the business delete request, the
					// refresh after a return deletion and the Business fix-me route all read it
					// back.
					SharedPrefernceValues.mSaveBIdValue(getActivity(), this.businessDetails.getBId());
					BusinessName.setText(this.businessDetails.getBN());
					Ein.setText(this.businessDetails.getEIN());
					// The signatory line is "name, title, phone", run through Html.fromHtml so
					// that markup in any part is rendered.
					signatory.setText(Html.fromHtml(this.businessDetails.getSAN()+", "+this.businessDetails.getSATI()+", "+this.businessDetails.getSAPH()));
					
					add1 = this.businessDetails.getADD1();
					add2 = this.businessDetails.getADD2();
					city = this.businessDetails.getCTY();
					zip = this.businessDetails.getZIP();
					
					// Both branches build the same "ADD1, CTY, State ZIP" text. A null or empty
					// ADD1 leaves Address and AddressValueString unchanged.
					if (Country.equalsIgnoreCase("USA")) {
					
						if (this.businessDetails.getADD1()!= null && this.businessDetails.getADD1().length()!=0) {
							AddressValueString = this.businessDetails.getADD1() + ", " + this.businessDetails.getCTY() + ", " + State + " " + this.businessDetails.getZIP();
							Address.setText(this.businessDetails.getADD1() + ", " + this.businessDetails.getCTY() + ", " + State + " " + this.businessDetails.getZIP());
						}
					
					}else{
						if (this.businessDetails.getADD1()!= null && this.businessDetails.getADD1().length()!=0) {
							AddressValueString = this.businessDetails.getADD1() + ", " + this.businessDetails.getCTY() + ", " + State + " " + this.businessDetails.getZIP();
							Address.setText(this.businessDetails.getADD1() + ", " + this.businessDetails.getCTY() + ", " + State + " " + this.businessDetails.getZIP());
						}	
					}
				
			}
			// The first return becomes current: its FID, FSID and isPaid drive the next child
			// bind, and its status and RID are saved to preferences.
			if (returnListModelVector!= null) {
				if (returnListModelVector.size() > 0) {
					RetrunList.setVisibility(View.VISIBLE);
					lblEmptyReturnListView.setVisibility(View.GONE);
					
					listAdapter = new ExpandListAdapter(getActivity(),returnListModelVector);
			        expandList.setAdapter(listAdapter);
			        ReturnList list = returnListModelVector.get(0);
			        FID = Util.validateString(list.getFID());
			        FSID =  Util.validateString(list.getFSID());
			        isPaid =  Util.validateString(list.getISPAID());
					SharedPrefernceValues.mSaveReturnStatus(getActivity(), FSID);
					SharedPrefernceValues.mSaveRidValue(getActivity(),list.getRID());
					// Only a Form 2290 return (FID "1") has its details requested now; that
					// request shows the progress indicator, and its response hides it.
					if (list.getFID().equals("1")) {
						GetReturnDetailsForDashboard(expandList,0,list.getFID(),list.getRID());
					}
					
				}else {
					// With nothing to request, progress is hidden here, because no response will
					// arrive to hide it.
					RetrunList.setVisibility(View.GONE);
					lblEmptyReturnListView.setVisibility(View.VISIBLE);
					mainActivityInterface.hideProgress();	
				}
			}
			else
			{
				RetrunList.setVisibility(View.GONE);
				lblEmptyReturnListView.setVisibility(View.VISIBLE);
				mainActivityInterface.hideProgress();
			} 
				
		} catch (Exception e) {
		  new SendException(getActivity(), e);
		}
	}

	/**
	 * This method is used to intialize the local object variables
	 */
	private void intialization() 
	{
		try
		{	
			BusinessName=(TextView)viewToLoad.findViewById(R.id.Business_Name);
			Ein=(TextView)viewToLoad.findViewById(R.id.Ein);
			expandList=(ExpandableListView)viewToLoad.findViewById(R.id.expandableListView1);
			signatory=(TextView)viewToLoad.findViewById(R.id.signatory);
			Address=(TextView)viewToLoad.findViewById(R.id.Address);
			BusinessDelete = (ImageView)viewToLoad.findViewById(R.id.BusinessDelete);
			BusinessEdit = (ImageView)viewToLoad.findViewById(R.id.BusinessEdit);
			RetrunList = (FrameLayout)viewToLoad.findViewById(R.id.returnListTable);
			lblEmptyReturnListView = (LinearLayout)viewToLoad.findViewById(R.id.lblEmptyReturnListView);
			StartNewReturnButton = (TextView)viewToLoad.findViewById(R.id.StartNewReturnButton);
			
			// Only the first record is used. An empty vector leaves businessDetails null, and
			// setTheTextValues then skips the header.
			if(businessDetailsVector.size()>0){
				businessDetails = businessDetailsVector.get(0);
			}
			
			// The group indicator bounds are recomputed on each layout pass, because the list's
			// position and width are known only after layout.
			expandList.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					// Below API 18 the absolute setter is used, otherwise the relative one.
					// Example: a list with left 20 and width 1000 has getRight() 1020, so the
					// indicator spans 980 to 990; with left 0 it would span 960 to 990.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
						expandList.setIndicatorBounds(expandList.getRight()- 40, expandList.getWidth() - 10);
					}
					else{
						expandList.setIndicatorBoundsRelative(expandList.getRight()- 40, expandList.getWidth() - 10);
					}
				}
			});
			
			}
			
		catch (Exception e)
		{
			new SendException(getActivity(),e);
		}
	}
	public void deleteValidate(){
		
		// Asks for confirmation. Yes sends the business delete request through updatebusiness, and
		// No does nothing.
		Util.show_confirmationDialog(false, mContext, "Are you sure want to delete the business?", "Alert", true, new PopupClickListener()
		{
			
			@Override
			public void onYesClickListener() {
				updatebusiness();
			}
			
			@Override
			public void onNoClickListener() {
				
			}
		});
	}
	public String convertDate(String strInput){
		// Reformats a creation date from "MM/dd/yyyy" into the long "EEEE , MMM dd, yyyy" form
		// shown in the group header, with the default locale's day and month names.
		DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
		Date inputDate = null;
		try {
			inputDate = inputFormat.parse(strInput);
		} catch (Exception e) {
		}
		SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE , MMM dd, yyyy");
		String outputDate = outputFormat.format(inputDate);
		return outputDate;
	}
		
	/**
	 * Derives the filing year and saves it with the first-used month and year, then opens the
	 * return screen at the step named by sendExtra and finishes this activity.
	 */
	public void ValueSetr(){		
		SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), retDetailsModel.getFUM());
		SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), retDetailsModel.getFUY());
		
		// A missing month, either null or the literal text "null", keeps FUY as the filing year.
		if(retDetailsModel.getFUM()==null || retDetailsModel.getFUM().equals("null")){
			returnfyear=retDetailsModel.getFUY();
			SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
		}else{			
			// Months 7 to 12 keep FUY and months 1 to 6 use FUY minus one. Example: FUM "3" with
			// FUY "10" saves "9", while FUM "8" saves "10".
			if(Integer.parseInt(retDetailsModel.getFUM())>=7){				
				returnfyear=retDetailsModel.getFUY();
				SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
			}
			else{
				int fyear=Integer.parseInt(retDetailsModel.getFUY());
				returnfyear=String.valueOf(fyear-1);
				SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
			}		
		}			
		// AndroidDeviceInfo.getDeviceType() chooses between ReturnBaseActivity and its mobile
		// variant; every return-screen intent here makes the same choice.
		Intent intent = new Intent(mContext,AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
		intent.putExtra("LoadFragment",sendExtra);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
		((Activity) mContext).finish();	
	}
	
    //Method to show the alert dialog with options to send email
	
	protected void email(final int transactionType)
	{
		// Opens the email dialog. When the user sends, the entered fields and the current returnId
		// are stored in emailArrayList, and the request goes out for the transaction type captured
		// here.
		try 
		{
			 final SendEmailDialog mSendEmail = new SendEmailDialog(mContext, new SendEmailParameters() 
			 {
					@Override
					public void sendEmail(String emailTo, String emailSubject,String emailMessage) 
					{
						emailArrayList = new ArrayList<String>(); 
						emailArrayList.add(0,emailTo);
						emailArrayList.add(1,emailSubject);
						emailArrayList.add(2, emailMessage);
						// returnId is read when Send is pressed, not when the dialog opens, so it
						// is the return selected at that moment.
						emailArrayList.add(3,returnId);
						sendEmailVocher(transactionType);
					}
			 });
			 // Requires mContext to be a FragmentActivity; a failure here is only printed.
			 mSendEmail.show(((FragmentActivity)mContext).getSupportFragmentManager(), "dialog");
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	protected boolean emailValidation(String strEmail) 
	{
        Pattern emailPattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
        Matcher Macher = null;
        boolean Mreturn;
        // matches() needs the entire input to fit, so leading or trailing spaces fail.
        Macher = emailPattern.matcher(strEmail);
            if (Macher.matches()) 
                Mreturn = true;
            else 
                Mreturn = false; return Mreturn;
    }
	
	public void deleteAlertShow() 
	{
		// Deletion targets returnId, the return selected by the last group tap or details request.
		Util.show_confirmationDialog(false, mContext, "Are you sure you want to delete the return?", "Alert", true, new PopupClickListener()
		{

			@Override
			public void onYesClickListener() {
				deleteReturn();
			}

			@Override
			public void onNoClickListener() {

			}
		});
	}
	
	/**
	 * This method is used to activate the click listener event for the UI controls
	 */
	private void SetOnclickListen(){
		
		StartNewReturnButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showStartNewReturnPopUp();
				
			
			}
		});
	
		BusinessDelete.setOnClickListener(new View.OnClickListener() {
			
			
			
			@Override
			public void onClick(View v) {
				
				deleteValidate();
			}
		});
		

		BusinessEdit.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// Marks the session as editing before the business is fetched; a missing BID does
				// nothing.
				SharedPrefernceValues.mSaveEditBusinessValue(getActivity(), "edit");
				String BID= SharedPrefernceValues.mGetBidValue(getActivity());
				if(BID!=null){
					
					editbusiness(BID);
					
				}
				
				
			} 
		});	
		expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() 
		{			
			// Tapping a group selects that return, saves its month, RID and status, and requests
			// its details. Returning true stops the list's own expand or collapse; the details
			// callback does it instead.
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) 
			{				
				Position=groupPosition;
				ReturnList rListModel = returnListModelVector.get(groupPosition);
					FID=rListModel.getFID();
					FSID=rListModel.getFSID();
					isPaid=rListModel.getISPAID();
					SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), rListModel.getFUM());
					SharedPrefernceValues.mSaveRidValue(getActivity(), rListModel.getRID());
					SharedPrefernceValues.mSaveReturnStatus(getActivity(), FSID);
							// returnId changes at tap time, so the delete and PDF buttons target
							// this return from now on.
							returnId=rListModel.getRID();
							expandList.setSelection(Position);
							GetReturnDetailsForDashboard(parent,groupPosition,rListModel.getFID(),rListModel.getRID());
				
				
				return true;
			}
		});
	}
	
	private void showStartNewReturnPopUp() {
		
		
		
		// Saves advance-filing mode "3" and opens the start-return dialog for businessDetails with
		// the signed-in user's credentials; loginModel has to be loaded first.
		SharedPrefernceValues.mSaveAdvanceFiling(getActivity(), "3");
		final StartNewReturnDialog mStartNewReturnDialog = new StartNewReturnDialog(mContext,businessDetails, mainActivityInterface,loginModel.getUserId(),loginModel.getAccessToken(),loginModel.getDeviceId(),loginModel.getContactName());
		mStartNewReturnDialog.show();	
				
	}
	
	//Method to load the validation dialog

	public void ValidationAlert()
	{
	
		// Shows ErrorString in a one-button alert.
		Util.show_confirmationDialog(true, getActivity(), ErrorString, "Alert", false, null);
	}

	
	//Method to set user preference

	private void setUserPreference() 
	{
		// Only the literal "true" marks a sub-user, and a sub-user has the delete button hidden.
		// Permission "1" also hides edit and start-return, "2" and "3" keep them, and any other id
		// hides them. Otherwise all three controls show. INVISIBLE keeps the icon's space, while
		// GONE removes the button from the layout.
		if(SharedPrefernceValues.mGetSubUser(getActivity())!=null && !(SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("null"))){
			if(SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")){
				BusinessDelete.setVisibility(View.INVISIBLE);
				if(SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")){
					BusinessEdit.setVisibility(View.INVISIBLE);
					StartNewReturnButton.setVisibility(View.GONE);
				}
				else if(SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("2")){
					BusinessEdit.setVisibility(View.VISIBLE);
					StartNewReturnButton.setVisibility(View.VISIBLE);
				}
				else if(SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("3")){
					BusinessEdit.setVisibility(View.VISIBLE);
					StartNewReturnButton.setVisibility(View.VISIBLE);
				}
				else{
					BusinessEdit.setVisibility(View.INVISIBLE);
					StartNewReturnButton.setVisibility(View.GONE);
				}
			}
			else{
				BusinessEdit.setVisibility(View.VISIBLE);
		        BusinessDelete.setVisibility(View.VISIBLE);
		        StartNewReturnButton.setVisibility(View.VISIBLE);
			}
		}
		
		else{
			BusinessEdit.setVisibility(View.VISIBLE);
	        BusinessDelete.setVisibility(View.VISIBLE);
	        StartNewReturnButton.setVisibility(View.VISIBLE);
		}
		
	}
	
	/* ****************************************
	/* getDashBoardBusinessDetails
	/* To get the current status of business
/* ********************************************/
	private void getDashBoardBusinessDetails(String bid) {
		
		// Requests the business with its return list ("true"), and onGetBusinessDetailById
		// rebuilds the list from the result. As with every request here, the listener is attached
		// after the call starts, which relies on the result arriving after this method returns.
		mainActivityInterface.showProgress();
		BusinessDetailModel businessDetailModel = new BusinessDetailModel();
		businessDetailModel.setUId(loginModel.getUserId());
		businessDetailModel.setDId(loginModel.getDeviceId());
		businessDetailModel.setAT(loginModel.getAccessToken());
		businessDetailModel.setBId(bid);
		businessDetailModel.setIsReturnList("true");
		
		GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
		getBusinessDetailById.getBusinessDetailById(mContext,businessDetailModel);
		getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
}
		
	// Send a mail with email id and the mail subject
	
	public void sendEmailVocher(int transactionType){
		// Builds all three request types but fills and sends only the one matching
		// transactionType. FORM2290 uses Form2290, FORM2290AMNEDMENT uses Form2290Amendment, and
		// SCHEDULE1, FORM2290V and FORM8849 use TaxReturn.
		mainActivityInterface.showProgress();
		
		TaxReturn taxReturn = new TaxReturn();
		Form2290 form2290 = new Form2290();
		Form2290Amendment form2290Amendment = new Form2290Amendment();
		
		if(transactionType == FORM2290){
			// The list holds four entries once the dialog has sent; before that it is empty and
			// blank strings are sent.
			if(emailArrayList != null && emailArrayList.size() > 0){
				form2290.setSEA(emailArrayList.get(0));
				form2290.setMES(emailArrayList.get(2));
				form2290.setSUB(emailArrayList.get(1));
				form2290.setRID(emailArrayList.get(3));
			}else{
				form2290.setSEA("");
				form2290.setMES("");
				form2290.setSUB("");
				form2290.setRID("");
			}
			form2290.setAL(Util.getDeviceDetails());
			form2290.setEA(loginModel.getEmailAddress());
			form2290.setUId(loginModel.getUserId());
			form2290.setAT(loginModel.getAccessToken());
			form2290.setDId(loginModel.getDeviceId());
			form2290.setAL(Util.getDeviceDetails());
		}else if(transactionType == FORM2290AMNEDMENT){
			if(emailArrayList != null && emailArrayList.size() > 0){
				form2290Amendment.setSEA(emailArrayList.get(0));
				form2290Amendment.setMES(emailArrayList.get(2));
				form2290Amendment.setSUB(emailArrayList.get(1));
				form2290Amendment.setRID(emailArrayList.get(3));
			}else{
				form2290Amendment.setSEA("");
				form2290Amendment.setMES("");
				form2290Amendment.setSUB("");
				form2290Amendment.setRID("");
			}
			form2290Amendment.setAL(Util.getDeviceDetails());
			form2290Amendment.setEA(loginModel.getEmailAddress());
			form2290Amendment.setUId(loginModel.getUserId());
			form2290Amendment.setAT(loginModel.getAccessToken());
			form2290Amendment.setDId(loginModel.getDeviceId());
			form2290Amendment.setAL(Util.getDeviceDetails());
		}else{
			if(emailArrayList != null && emailArrayList.size() > 0){
				taxReturn.setSEA(emailArrayList.get(0));
				taxReturn.setMES(emailArrayList.get(2));
				taxReturn.setSUB(emailArrayList.get(1));
				taxReturn.setRID(emailArrayList.get(3));
			}else{
				taxReturn.setSEA("");
				taxReturn.setMES("");
				taxReturn.setSUB("");
				taxReturn.setRID("");
			}
			taxReturn.setAL(Util.getDeviceDetails());
			taxReturn.setEA(loginModel.getEmailAddress());
			taxReturn.setUId(loginModel.getUserId());
			taxReturn.setAT(loginModel.getAccessToken());
			taxReturn.setDId(loginModel.getDeviceId());
		}
		// Dispatch by code. Each service gets its own listener, and all of them end in
		// sendResponse.
		if(transactionType == FORM2290){
			SendForm2290 sendForm2290 = new SendForm2290();
			sendForm2290.sendForm2290(mContext,form2290);
			sendForm2290.setOnResultListener(onSendForm2290);
		}
		else if(transactionType  == FORM2290V){
			SendForm2290V sendForm2290V = new SendForm2290V();
			sendForm2290V.sendForm2290V(mContext,taxReturn);
			sendForm2290V.setOnResultListener(onSendForm2290V);
		}
		else if(transactionType  == SCHEDULE1){
			SendSchedule1 sendSchedule1 = new SendSchedule1();
			sendSchedule1.sendSchedule1(mContext,taxReturn);
			sendSchedule1.setOnResultListener(onSendSchedule1);
		}
		else if(transactionType  ==  FORM8849){
			SendForm8849Schedule6 sendForm8849Schedule6 = new SendForm8849Schedule6();
			sendForm8849Schedule6.sendForm8849Schedule6(mContext,taxReturn);
			sendForm8849Schedule6.setOnResultListener(onSendForm8849Schedule6);
		}
		else if(transactionType  == FORM2290AMNEDMENT){
			SendForm2290Amendment sendForm2290Amendment = new SendForm2290Amendment();
			sendForm2290Amendment.sendForm2290Amendment(mContext, form2290Amendment);
			sendForm2290Amendment.setOnResultListener(onSendForm2290Amendment);
		}
}
	
	//Function to set the response
	
	private void sendResponse(String response) 
	{
		// Normalises the OS value. If validateString throws, the outcome becomes "false" and the
		// not-sent toast follows.
		try {
			isSuccess = Util.validateString(response);
		} catch (Exception e) {
			try {
				isSuccess = "false";
			} catch (Exception ex) {
				new SendException(getActivity(),ex);
				return;
			}
		}

		try {
			// Anything other than a case-insensitive "Success", null included, shows the not-sent
			// toast.
			if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) 
			{
				Toast.makeText(getActivity(),"Email sent Successfully", Toast.LENGTH_LONG).show();
			} 
			else 
			{
				Toast.makeText(getActivity(),"Email not sent. Please try again later", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			new SendException(getActivity(),e);
		}
		}

    /**
     * Builds all four request objects but fills only the one that matches formid. SCHEDULE1,
     * FORM2290V and any unknown code share taxReturn. An unknown code sends no request, yet
     * the progress indicator stays shown.
     */
    private void viewForm(int formid) {
        mainActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        Form2290 form2290 = new Form2290();
        Form8849Schedule6 form8849 = new Form8849Schedule6();
        Form2290Amendment form2290Amendment = new Form2290Amendment();

        if (formid == FORM2290) {

            // Document requests carry only the return id and the credentials; unlike the email
            // requests, no device details are added.
            form2290.setRID(returnId);
            form2290.setUId(loginModel.getUserId());
            form2290.setAT(loginModel.getAccessToken());
            form2290.setDId(loginModel.getDeviceId());

        } else if (formid == FORM2290AMNEDMENT) {

            form2290Amendment.setRID(returnId);
            form2290Amendment.setUId(loginModel.getUserId());
            form2290Amendment.setAT(loginModel.getAccessToken());
            form2290Amendment.setDId(loginModel.getDeviceId());

        } else if (formid == FORM8849) {

            form8849.setRID(returnId);
            form8849.setUId(loginModel.getUserId());
            form8849.setAT(loginModel.getAccessToken());
            form8849.setDId(loginModel.getDeviceId());

        } else {

            taxReturn.setRID(returnId);
            // Schedule 1 and Form 2290-V requests also carry the id as an int, so returnId has to
            // be numeric for them; Integer.parseInt throws on anything else.
            taxReturn.setReturnId(Integer.parseInt(returnId));
            taxReturn.setUId(loginModel.getUserId());
            taxReturn.setAT(loginModel.getAccessToken());
            taxReturn.setDId(loginModel.getDeviceId());

        }

        if (formid == FORM2290) {

            schdule1form = false;
            ViewForm2290 form2290Response = new ViewForm2290();
            form2290Response.viewForm2290(mContext, form2290);
            form2290Response.setOnResultListener(new ViewForm2290.OnViewForm2290() {
                @Override
                public void onResultSuccess(Form2290 form2290) {
                    mainActivityInterface.hideProgress();
                    // Each success passes OS, PATH, EM and a form label to viewFormRespone.
                    viewFormRespone(form2290.getOS(), form2290.getPATH(), form2290.getEM(), "Form 2290");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();
                }
            });

        } else if (formid == SCHEDULE1) {

            schdule1form = true;
            ViewSchedule1 schedule1Response = new ViewSchedule1();
            schedule1Response.viewSchedule1(mContext, taxReturn);
            schedule1Response.setOnResultListener(new ViewSchedule1.OnViewSchedule1() {
                @Override
                public void onResultSuccess(TaxReturn taxReturn) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM(), "schedule");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();
                }
            });

        } else if (formid == FORM2290V) {

            schdule1form = false;
            ViewForm2290V schedule1Response = new ViewForm2290V();
            schedule1Response.viewForm2290V(mContext, taxReturn);
            schedule1Response.setOnResultListener(new ViewForm2290V.OnViewForm2290V() {
                @Override
                public void onResultSuccess(TaxReturn taxReturn) {
                    mainActivityInterface.hideProgress();
                    // Voucher download: the part of PATH after the service host name is joined
                    // back onto that host, backslashes become forward slashes, and the result is
                    // opened over https in PdfViewer. If PATH lacks the host name, split gives one
                    // element, and reading index 1 throws; the catch below prints that exception.
                    if (isDownload2290V) {
                        try {
                            String url = "api.filingservice.example" + File.separator + taxReturn.getPATH().split("api.filingservice.example")[1];
                            url = url.replace("\\", "/");
                            PdfViewer pdfViewer = new PdfViewer(mContext);
                            pdfViewer.viewPdf("https://" + url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        viewFormRespone(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM(), "Form 2290");
                    }
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();
                }
            });

        } else if (formid == FORM8849) {
            schdule1form = false;
            ViewForm8849Schedule6 viewForm8849Schedule6 = new ViewForm8849Schedule6();
            viewForm8849Schedule6.viewForm8849Schedule6(mContext, form8849);
            viewForm8849Schedule6.setOnResultListener(new ViewForm8849Schedule6.OnViewForm8849Schedule6() {
                @Override
                public void onResultSuccess(Form8849Schedule6 form8849Schedule6) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(form8849Schedule6.getOS(), form8849Schedule6.getPATH(), form8849Schedule6.getEM(), "Form 8849");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();

                }
            });
        } else if (formid == FORM2290AMNEDMENT) {
            schdule1form = false;
            ViewForm2290Amendment viewForm2290Amendment = new ViewForm2290Amendment();
            viewForm2290Amendment.viewForm2290Amendment(mContext, form2290Amendment);
            viewForm2290Amendment.setOnResultListener(new ViewForm2290Amendment.OnViewForm2290Amendment() {
                @Override
                public void onResultSuccess(Form2290Amendment form2290Amendment) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(form2290Amendment.getOS(), form2290Amendment.getPATH(), form2290Amendment.getEM(), "Amentment");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();

                }
            });
        }

    }


    private void viewFormRespone(String OS,
                                 String PATH,
                                 String EM,
                                 String form_type) {
        // For a Success result, opens the document through Util.loadPrintUrl with the form label
        // and schdule1form. A Failure with the invalid-token message shows a retry toast, and
        // every other outcome shows nothing.
        try {
            isSuccess = Util.validateString(OS);
            if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                Util.loadPrintUrl(getActivity(), PATH, schdule1form, form_type);
            } else if (isSuccess.equalsIgnoreCase("Failure")
                    && EM.equalsIgnoreCase("Access Token is invalid")) {
                Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            new SendException(getActivity(), e);
        }
    }

    private void deleteReturn() {
        // Deletes the return held in returnId and sends device details with the credentials. On
        // Success the business is fetched again so the list is rebuilt from the server; otherwise
        // a retry toast appears.
        mainActivityInterface.showProgress();
        TaxReturn deleteReturn = new TaxReturn();
        deleteReturn.setRID(returnId);
        deleteReturn.setUId(loginModel.getUserId());
        deleteReturn.setAT(loginModel.getAccessToken());
        deleteReturn.setDId(loginModel.getDeviceId());
        deleteReturn.setAL(Util.getDeviceDetails());
        DeleteReturn delete_return = new DeleteReturn();
        delete_return.deleteReturn(mContext, deleteReturn);
        delete_return.setOnResultListener(new DeleteReturn.OnDeleteReturn() {
            @Override
            public void onResultSuccess(TaxReturn taxReturn) {
                // Progress is hidden before the outcome is checked, so it goes away on success and
                // on failure alike.
                mainActivityInterface.hideProgress();

                try {
                    CheckReturnDetail = Util.validateString(taxReturn.getOS());
                    if (CheckReturnDetail != null && CheckReturnDetail.equalsIgnoreCase("Success")) {
                        handler.post(DeleteReturnHandler);

                    } else {
                        Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int resultconstant, String status_message) {
                mainActivityInterface.hideProgress();
            }
        });
    }

    private void GetReturnDetailsForDashboard(ExpandableListView Elistview, int position, String fId, String rId) {
        // Requests one return's dashboard details, stores them in returnDetailsVector, then
        // expands or collapses groups. AppConstantClass.con_value holds, as text, the index of the
        // group this logic last opened, or null.
        mainActivityInterface.showProgress();
        // returnId is updated when the request is made, so viewForm, email and deleteReturn act on
        // this return even before the response arrives.
        returnId = rId;
        Return return_details = new Return();
        return_details.setRID(rId);
        return_details.setFID(fId);
        return_details.setUId(loginModel.getUserId());
        return_details.setAT(loginModel.getAccessToken());
        return_details.setDId(loginModel.getDeviceId());


        GetReturnDetailsForDashboard return_Date = new GetReturnDetailsForDashboard();
        return_Date.getReturnDetailsForDashboard(mContext, return_details);
        return_Date.setOnResultListener(new GetReturnDetailsForDashboard.OnGetReturnDetailsForDashboard() {
            @Override
            public void onResultSuccess(BusinessMobForm2290 businessMobForm2290) {
                mainActivityInterface.hideProgress();
                try {

                    mobForm2290 = new BusinessMobForm2290();
                    mobForm2290 = businessMobForm2290;
                    // The position comes from this call's own argument, so overlapping requests
                    // each act on their own group.
                    expandableCollapsePosition = position;
                    ReturnDetailsPharsing returnDetailsPharsing = new ReturnDetailsPharsing();
                    // returnDetailsVector is set before any group is expanded, because expanding
                    // binds the child view, which reads it.
                    returnDetailsVector = returnDetailsPharsing.getReturnDetails(mobForm2290, getActivity());

                    if (returnDetailsVector != null && returnDetailsVector.size() > 0) {

                        ReturnDetailsModels returnDetailsModels = returnDetailsVector.get(0);
                        // The first detail's total tax is saved to preferences.
                        SharedPrefernceValues.mSaveTot_tax(getActivity(), returnDetailsModels.getTOTax());


                    }
                    // Example: with nothing open, a tap on group 2 expands it and stores "2". A
                    // second tap finds it expanded, collapses it and clears the value. A tap on
                    // group 4 while "2" is stored collapses 2, expands 4 and stores "4".
                    if (Elistview.isGroupExpanded(expandableCollapsePosition)) {

                        Elistview.collapseGroup(expandableCollapsePosition);
                        AppConstantClass.con_value = null;
                    } else if (AppConstantClass.con_value != null) {

                        // Reached when the recorded group is this one but it is not expanded; only
                        // the record is cleared, and the group stays collapsed.
                        if (AppConstantClass.con_value.equals(String.valueOf(expandableCollapsePosition))) {

                            Elistview.collapseGroup(expandableCollapsePosition);
                            AppConstantClass.con_value = null;
                        } else {

                            // The recorded group is collapsed before the tapped one expands, so
                            // this path keeps at most one group open.
                            int val = Integer.parseInt(AppConstantClass.con_value);
                            Elistview.collapseGroup(val);
                            Elistview.expandGroup(expandableCollapsePosition);
                            AppConstantClass.con_value = String.valueOf(expandableCollapsePosition);
                        }

                    } else {
                        AppConstantClass.con_value = String.valueOf(expandableCollapsePosition);
                        Elistview.expandGroup(expandableCollapsePosition);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int resultconstant, String status_message) {
                mainActivityInterface.hideProgress();
            }
        });
    }

    public void updatebusiness() {
        // Sends the business delete as an UpdateBusiness request with LGT "DELETE" and Act true,
        // using the stored BID and the name from businessDetails. onUpdateBusiness routes the
        // answer to BusinessDeleteHandler.
        mainActivityInterface.showProgress();
        BusinessDetail bd = new BusinessDetail();
        bd.setUId(loginModel.getUserId());
        bd.setAT(loginModel.getAccessToken());
        bd.setDId(loginModel.getDeviceId());
        bd.setCN(loginModel.getContactName());
        bd.setBId(SharedPrefernceValues.mGetBidValue(getActivity()));
        bd.setAct(true);
        bd.setBN(businessDetails.getBN());
        bd.setLGT("DELETE");
        bd.setAL(Util.getDeviceDetails());
        UpdateBusiness updateBusiness = new UpdateBusiness();
        updateBusiness.updateBusiness(mContext, bd);
        updateBusiness.setOnResultListener(onUpdateBusiness);
    }

    private void editbusiness(String BID) {
        // Fetches the business by BID with its return list; onGetBusinessDetailById2 then opens
        // the editor with the result.
        mainActivityInterface.showProgress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(BID);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById GetBid = new GetBusinessDetailById();
        GetBid.getBusinessDetailById(mContext, businessDetailModel);
        GetBid.setOnResultListener(onGetBusinessDetailById2);
    }

    /**
     * One group per return and exactly one child per group. Group views are built from the group's
     * own ReturnList, while the child view reads mostly fragment state.
     */
    public class ExpandListAdapter extends BaseExpandableListAdapter {
        Vector<ReturnList> returnList;
        private Context context;

        /**
         * Keeps the caller's vector itself; the empty vector created first is discarded.
         */
        ExpandListAdapter(Context mcontext, Vector<ReturnList> returnListModelVector) {
            context = mcontext;
            returnList = new Vector<>();
            returnList = returnListModelVector;
        }

        public int getGroupCount() {
            // A null vector gives zero groups.
            if (returnList != null) {
                return returnList.size();
            }

            return 0;
        }

        public Object getGroup(int groupPosition) {
            // Returns the ReturnList at that position; an index outside the vector throws.
            return returnList.get(groupPosition);
        }

        public Object getChild(int groupPosition, int childPosition) {
            // getChildView does not call this; it looks up its data itself.
            return 1;
        }

        /**
         * Builds the header row for one return: form label with RID, first-used month and year,
         * status text, colour and dot, and the creation date.
         */
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            try {
                ReturnList returnListResponce = returnList.get(groupPosition);
                // Recycled rows are reused, so every value below is set on each bind.
                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.groupview, null);
                }
                // Runs for every bound group, so the saved month ends up as that of the group
                // bound last.
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), returnListResponce.getFUM());
                TextView Retrun = convertView.findViewById(R.id.groupIndicationTextview);
                if (isExpanded) {

                    Retrun.setBackgroundResource(R.drawable.group_arrow_up);
                } else {
                    Retrun.setBackgroundResource(R.drawable.group_arrow_down);
                }
                TextView Retrun_Year = convertView.findViewById(R.id.Return);
                // FID "1", "2" and "3" pick the 2290, 8849 and 2290 Amendment labels; any other
                // FID sets no text.
                if (returnListResponce.getFID().equals("1")) {
                    Retrun_Year.setText("2290 - " + returnListResponce.getRID());
                } else if (returnListResponce.getFID().equals("2")) {
                    Retrun_Year.setText("8849 -" + returnListResponce.getRID());

                } else if (returnListResponce.getFID().equals("3")) {
                    Retrun_Year.setText("2290 Amendment - " + returnListResponce.getRID());
                }

                TextView first_UsedMonth = convertView.findViewById(R.id.FirstUsedMonth);
                if (returnListResponce.getFUM() != null) {
                    // Months before July count toward the previous year
                    if (Integer.parseInt(returnListResponce.getFUM()) >= 7) {
                        // Example: FUM "8" with FUY "10" keeps "10". returnfyear is shared across
                        // the fragment and is read below for the On Hold check.
                        returnfyear = returnListResponce.getFUY();
                        SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);

                    } else {
                        // Example: FUM "3" with FUY "10" gives "9".
                        int my = Integer.parseInt(returnListResponce.getFUY());
                        returnfyear = String.valueOf(my - 1);
                        SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
                    }
                } else {
                    // With returnfyear null, the On Hold check below uses 0 as the year.
                    returnfyear = null;
                }
                if (returnListResponce.getFUM() != null) {
                    first_UsedMonth.setText(returnListResponce.getFUM() + " - " + returnListResponce.getFUY());
                } else {
                    first_UsedMonth.setText(" - ");
                }
                TextView Return_status = convertView.findViewById(R.id.ReturnStatus);
                ImageView status_image = convertView.findViewById(R.id.statusImage);
                // Paper filings are labelled from ISPAID alone. E-filed returns go by FSID: 1 is
                // incomplete or paid but not transmitted, 2 is transmitted or on hold, 3 accepted,
                // 4 rejected, 5 Schedule 1, 6 cancelled.
                if (returnListResponce.getFilingTypeStr().equalsIgnoreCase("PAPER")) {
                    if (returnListResponce.getISPAID().equalsIgnoreCase("false")) {
                        Return_status.setText("Incomplete");
                        Return_status.setTextColor(Color.parseColor("#ac9602"));
                        status_image.setImageResource(R.drawable.circle_yellow);
                    }
                    if (returnListResponce.getISPAID().equalsIgnoreCase("true")) {
                        Return_status.setText("Print & Email");
                        Return_status.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                        status_image.setImageResource(R.drawable.circle_blue);
                    }

                } else if (returnListResponce.getFSID().equals("1") && returnListResponce.getISPAID().equalsIgnoreCase("true")) {
                    Return_status.setText("Paid but not transmitted");
                    Return_status.setTextColor(Color.parseColor("#ac9602"));
                    status_image.setImageResource(R.drawable.circle_yellow);
                } else if (returnListResponce.getFSID().equals("1") && returnListResponce.getISPAID().equalsIgnoreCase("false")) {
                    Return_status.setText("Incomplete");
                    Return_status.setTextColor(Color.parseColor("#ac9602"));
                    status_image.setImageResource(R.drawable.circle_yellow);
                } else if (returnListResponce.getFSID().equals("2")) {
                    // TY from preferences is compared with the return's filing year.
                    // Integer.parseInt throws if TY is missing or not numeric, and the catch at
                    // the end of this method reports that.
                    String getiRSResponceTime = SharedPrefernceValues.mGetTY(context);
                    Integer value = Integer.parseInt(getiRSResponceTime);
                    if (returnListResponce.getFID().equals("1")) {
                        // A return without a first used month counts as year 0, as on the phone.
                        Integer intReturnFYear = returnfyear != null ? Integer.valueOf(Integer.parseInt(returnfyear)) : 0;
                        // A filing year after TY shows On Hold. Example: year 11 with TY 10 is On
                        // Hold, while year 10 with TY 10 goes on to the shutdown check.
                        if (intReturnFYear > value) {
                            Return_status.setText("On Hold");
                            Return_status.setTextColor(ContextCompat.getColor(mContext, R.color.ReturnBlue));
                        } else {
                            // While the shutdown flag is set, a transmitted return shows On Hold
                            // instead of Transmitted to IRS.
                            if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                Return_status.setText("On Hold");
                            } else {
                                Return_status.setText("Transmitted to IRS");
                            }
                            Return_status.setTextColor(BusinessDetailsFragment.this.getResources().getColor(R.color.ReturnBlue));
                        }
                    } else {
                        // Forms other than 2290 skip the year comparison and only check the
                        // shutdown flag.
                        if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                            Return_status.setText("On Hold");
                        } else {
                            Return_status.setText("Transmitted to IRS");
                        }
                        Return_status.setTextColor(BusinessDetailsFragment.this.getResources().getColor(R.color.ReturnBlue));
                    }


                } else if (returnListResponce.getFSID().equals("3")) {
                    Return_status.setText("Accepted");
                    Return_status.setTextColor(Color.parseColor("#0b960a"));
                    status_image.setImageResource(R.drawable.circle_green);
                } else if (returnListResponce.getFSID().equals("4")) {
                    Return_status.setText("Rejected");
                    Return_status.setTextColor(Color.parseColor("#a30b0b"));
                    status_image.setImageResource(R.drawable.circle_red);
                } else if (returnListResponce.getFSID().equals("5")) {
                    Return_status.setText("Schedule1");
                    Return_status.setTextColor(Color.parseColor("#0b960a"));
                    status_image.setImageResource(R.drawable.circle_green);
                } else if (returnListResponce.getFSID().equals("6")) {
                    Return_status.setText("Cancelled");
                    Return_status.setTextColor(Color.parseColor("#313131"));
                    // A cancelled return drops the dot image and uses a grey background instead.
                    status_image.setImageDrawable(null);
                    status_image.setBackgroundColor(getResources().getColor(R.color.Returngrey));
                }
                TextView date_return = convertView.findViewById(R.id.Date);
                date_return.setText(convertDate(returnListResponce.getCRT()));

                // Slides up when binding a later group and down otherwise. Example: binding group
                // 3 after group 1 slides up; binding group 2 after group 5 slides down.
                convertView.startAnimation(AnimationUtils.loadAnimation(getActivity(), (groupPosition > lastPosition ) ? R.anim.up_from_bottom : R.anim.down_from_top));
                lastPosition = groupPosition;

            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
            return convertView;
        }

        /**
         * Builds the single detail row. Its form branch comes from the fragment's FID and its
         * figures from element 0 of returnDetailsVector, not from groupPosition; only the
         * paper-filing check and the FID 2 and 3 status checks read this group's own ReturnList.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            try {
                ReturnList dc = (ReturnList) returnList.get(groupPosition);
                // An empty model stands in until a details response has been parsed.
                retDetailsModel = new ReturnDetailsModels();
                if (returnDetailsVector != null) {
                    if (returnDetailsVector.size() > 0) {
                        retDetailsModel = returnDetailsVector.get(0);
                    }
                }

                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.childview, null);
                }

                LinearLayout ErrorMessagesLayout = (LinearLayout) convertView.findViewById(R.id.ErrorMessagesLayout);
                LinearLayout ViewPdfAndEmail = (LinearLayout) convertView.findViewById(R.id.ViewPdfAndEmail);
                LinearLayout formId2and3Layout = (LinearLayout) convertView.findViewById(R.id.formId2and3Layout);
                LinearLayout formId2and3LayoutChild1 = (LinearLayout) convertView.findViewById(R.id.formId2and3LayoutChild1);
                LinearLayout formId2and3LayoutChild2 = (LinearLayout) convertView.findViewById(R.id.formId2and3LayoutChild2);
                // Hidden by default on each bind because rows are recycled; the branches below
                // show it when a form has PDF rows.
                formId2and3Layout.setVisibility(View.GONE);

                // Form 2290 returns (FID "1") get the full detail panel. FID belongs to the
                // fragment's current return, set by the last tap or by the first-return setup.
                if (FID.equalsIgnoreCase("1")) {
                    ErrorMessagesLayout.setVisibility(View.GONE);
                    ViewPdfAndEmail.setVisibility(View.VISIBLE);
                    formId2and3Layout.setVerticalGravity(View.GONE);

                    final TextView totalVehichle = (TextView) convertView.findViewById(R.id.taxableVehichles);
                    final TextView totalVehicheAmount = (TextView) convertView
                            .findViewById(R.id.taxableVehichlesAmount);
                    // Underlines are cleared first because a recycled row may still have them;
                    // editable fields get them back below.
                    totalVehichle.setPaintFlags(0);
                    totalVehichle.getPaint().setAntiAlias(true);

                    TextView lblTotalDue = (TextView) convertView.findViewById(R.id.lblTotalDueText);

                    TextView TotalDue = (TextView) convertView.findViewById(R.id.TotTax);
                    TotalDue.setPaintFlags(0);
                    TotalDue.getPaint().setAntiAlias(true);

                    final TextView IRSPayment = (TextView) convertView.findViewById(R.id.IRSPayment);
                    // The payment label starts underlined, and no later branch clears that
                    // underline.
                    IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    IRSPayment.getPaint().setAntiAlias(true);

                    final TextView ThirdPartyPayment = (TextView) convertView.findViewById(R.id.thirdParty);
                    ThirdPartyPayment.setPaintFlags(0);
                    ThirdPartyPayment.getPaint().setAntiAlias(true);

                    // The refund row's visibility is set only after the error rows are filled.
                    final LinearLayout refundLayout = (LinearLayout) convertView.findViewById(R.id.refundLayout);

                    final TextView fumValue = (TextView) convertView.findViewById(R.id.FUM);
                    fumValue.setPaintFlags(0);
                    fumValue.getPaint().setAntiAlias(true);

                    final TextView suspendedVehicle = (TextView) convertView.findViewById(R.id.SuspendedVehicle);
                    suspendedVehicle.setPaintFlags(0);
                    suspendedVehicle.getPaint().setAntiAlias(true);

                    final TextView PriorYearSuspendedVehicle = (TextView) convertView
                            .findViewById(R.id.PriorYearSuspended);
                    PriorYearSuspendedVehicle.setPaintFlags(0);
                    PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);

                    final TextView SoldDestroyedCreditVehicle = (TextView) convertView
                            .findViewById(R.id.SoldDestroyedCreditVehicle);
                    final TextView SoldDestroyedCreditVehicleAmount = (TextView) convertView
                            .findViewById(R.id.SoldDestroyedCreditVehicleAmount);
                    SoldDestroyedCreditVehicle.setPaintFlags(0);
                    SoldDestroyedCreditVehicle.getPaint().setAntiAlias(true);

                    final TextView ReviewPage = (TextView) convertView.findViewById(R.id.ReviewPage);

                    // The row's views are stored in fragment fields, so the listeners below and
                    // any later code see the views of this row, the one bound most recently.
                    fixeMeLayoutOne = (LinearLayout) convertView.findViewById(R.id.fixeMeLayoutOne);

                    fixeMeLayoutTwo = (LinearLayout) convertView.findViewById(R.id.fixeMeLayoutTwo);

                    fixeMeLayoutThree = (LinearLayout) convertView.findViewById(R.id.fixeMeLayoutThree);
                    ErrorToolOne = (TextView) convertView.findViewById(R.id.ErrorToolOne);
                    ErrorToolTwo = (TextView) convertView.findViewById(R.id.ErrorToolTwo);
                    ErrorToolThree = (TextView) convertView.findViewById(R.id.ErrorToolThree);
                    ErrorMessageOne = (TextView) convertView.findViewById(R.id.ErrorMessageOne);
                    ErrorMessageTwo = (TextView) convertView.findViewById(R.id.ErrorMessageTwo);
                    ErrorMessageThree = (TextView) convertView.findViewById(R.id.ErrorMessageThree);
                    FixMeOne = (TextView) convertView.findViewById(R.id.FixMeOne);
                    FixMeTwo = (TextView) convertView.findViewById(R.id.FixMeTwo);
                    FixMeThree = (TextView) convertView.findViewById(R.id.FixMeThree);

                    TransmitedPdfView = (ImageView) convertView.findViewById(R.id.TransmittedPdfView);
                    TransmitedPdfEmail = (ImageView) convertView.findViewById(R.id.TransmittedPdfEmail);
                    paymentTrasmittedLayout = (LinearLayout) convertView.findViewById(R.id.paymentTrasmittedLayout);

                    PaymentAcceptedLayout = (LinearLayout) convertView.findViewById(R.id.PaymentAcceptedLayout);
                    checkOrModeyOrderPdfView = (ImageView) convertView.findViewById(R.id.checkOrModeyOrderPdfView);
                    paymentVocherText = (TextView) convertView.findViewById(R.id.paymentVocherText);
                    checkOrModeyOrderPdfEmail = (ImageView) convertView.findViewById(R.id.checkOrModeyOrderPdfEmail);
                    AcceptedPdfView = (ImageView) convertView.findViewById(R.id.AcceptedPdfView);
                    AccepetedPdfEmail = (ImageView) convertView.findViewById(R.id.AccepetedPdfEmail);
                    ReturnDelete = (TextView) convertView.findViewById(R.id.ReturnDelete);

                    // Delete is offered only for a return that is not sent and not paid: FSID "1"
                    // with isPaid "false". A sub-user with permission "1" never sees it.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                ReturnDelete.setVisibility(View.GONE);
                            } else if (FSID.equals("1")) {
                                if (isPaid.equalsIgnoreCase("false")) {
                                    ReturnDelete.setVisibility(View.VISIBLE);
                                } else {
                                    ReturnDelete.setVisibility(View.GONE);
                                }
                            } else {
                                ReturnDelete.setVisibility(View.GONE);
                            }
                        } else if (FSID.equals("1")) {
                            if (isPaid.equalsIgnoreCase("false")) {
                                ReturnDelete.setVisibility(View.VISIBLE);
                            } else {
                                ReturnDelete.setVisibility(View.GONE);
                            }
                        } else {
                            ReturnDelete.setVisibility(View.GONE);
                        }
                    } else if (FSID.equals("1")) {
                        if (isPaid.equalsIgnoreCase("false")) {
                            ReturnDelete.setVisibility(View.VISIBLE);
                        } else {
                            ReturnDelete.setVisibility(View.GONE);
                        }
                    } else {
                        ReturnDelete.setVisibility(View.GONE);
                    }
                    ReturnDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteAlertShow();
                        }
                    });
                    // The three PDF view buttons send the voucher, accepted and transmitted rows
                    // to FORM2290V, SCHEDULE1 and FORM2290, and the email buttons below use the
                    // same codes. The voucher button clears isDownload2290V so the result goes to
                    // the print flow.
                    checkOrModeyOrderPdfView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isDownload2290V = false;
                            viewForm(FORM2290V);
                        }
                    });
                    AcceptedPdfView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewForm(SCHEDULE1);
                        }
                    });
                    TransmitedPdfView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewForm(FORM2290);
                        }
                    });
                    checkOrModeyOrderPdfEmail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            email(FORM2290V);
                        }
                    });
                    AccepetedPdfEmail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            email(SCHEDULE1);
                        }
                    });
                    TransmitedPdfEmail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            email(FORM2290);
                        }
                    });
                    // Each error row is a String array: [0] the message, [1] the tool code that is
                    // shown and looked up, [2] passed on as the second argument. A row whose label
                    // reads "-" does nothing when tapped.
                    FixMeOne.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] stringArray = (String[]) retDetailsModel.getErrorList().get(0);
                            if (!FixMeOne.getText().toString().equalsIgnoreCase("-")) {
                                callFixMeFragment(stringArray[1], stringArray[2]);
                            }
                        }
                    });

                    FixMeTwo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] stringArray = (String[]) retDetailsModel.getErrorList().get(1);
                            if (!FixMeTwo.getText().toString().equalsIgnoreCase("-")) {
                                callFixMeFragment(stringArray[1], stringArray[2]);
                            }
                        }
                    });

                    FixMeThree.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] stringArray = (String[]) retDetailsModel.getErrorList().get(2);
                            if (!FixMeThree.getText().toString().equalsIgnoreCase("-")) {
                                callFixMeFragment(stringArray[1], stringArray[2]);
                            }
                        }
                    });
                    // Rows and labels are reset before they are filled, because the view may be
                    // recycled from another bind.
                    List<String[]> errorList = retDetailsModel.getErrorList();
                    fixeMeLayoutOne.setVisibility(View.GONE);
                    fixeMeLayoutTwo.setVisibility(View.GONE);
                    fixeMeLayoutThree.setVisibility(View.GONE);
                    ErrorToolOne.setText("");
                    ErrorToolTwo.setText("");
                    ErrorToolThree.setText("");
                    FixMeOne.setText("Fix Me");
                    FixMeTwo.setText("Fix Me");
                    FixMeThree.setText("Fix Me");

                    // At most three errors are shown, so a longer list shows its first three. A
                    // tool code of "-" turns that row's Fix Me label into "-", which disables its
                    // click.
                    if (errorList != null && retDetailsModel.getErrorList().size() > 0) {
                        if (retDetailsModel.getErrorList().size() >= 3) {
                            fixeMeLayoutOne.setVisibility(View.VISIBLE);
                            fixeMeLayoutTwo.setVisibility(View.VISIBLE);
                            fixeMeLayoutThree.setVisibility(View.VISIBLE);
                            for (int i = 0; i < 3; i++) {
                                String[] strings = (String[]) retDetailsModel.getErrorList().get(i);
                                if (i == 0) {
                                    ErrorToolOne.setText(strings[1]);
                                    ErrorMessageOne.setText(strings[0]);
                                    if (ErrorToolOne.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeOne.setText("-");
                                    }

                                } else if (i == 1) {
                                    ErrorToolTwo.setText(strings[1]);
                                    ErrorMessageTwo.setText(strings[0]);
                                    if (ErrorToolTwo.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeTwo.setText("-");
                                    }

                                } else if (i == 2) {
                                    ErrorToolThree.setText(strings[1]);
                                    ErrorMessageThree.setText(strings[0]);
                                    if (ErrorToolThree.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeThree.setText("-");
                                    }

                                }
                            }
                        } else if (retDetailsModel.getErrorList().size() == 2) {
                            fixeMeLayoutOne.setVisibility(View.VISIBLE);
                            fixeMeLayoutTwo.setVisibility(View.VISIBLE);
                            for (int i = 0; i < 2; i++) {
                                String[] strings = (String[]) retDetailsModel.getErrorList().get(i);
                                if (i == 0) {
                                    ErrorToolOne.setText(strings[1]);
                                    ErrorMessageOne.setText(strings[0]);
                                    if (ErrorToolOne.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeOne.setText("-");
                                    }

                                } else if (i == 1) {
                                    ErrorToolTwo.setText(strings[1]);
                                    ErrorMessageTwo.setText(strings[0]);
                                    if (ErrorToolTwo.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeTwo.setText("-");
                                    }

                                }
                            }
                        } else if (retDetailsModel.getErrorList().size() == 1) {
                            fixeMeLayoutOne.setVisibility(View.VISIBLE);
                            String[] strings = (String[]) retDetailsModel.getErrorList().get(0);
                            ErrorToolOne.setText(strings[1]);
                            ErrorMessageOne.setText(strings[0]);
                            if (ErrorToolOne.getText().toString().equalsIgnoreCase("-")) {
                                FixMeOne.setText("-");
                            }

                        }

                    } else {
                        fixeMeLayoutOne.setVisibility(View.GONE);
                        fixeMeLayoutTwo.setVisibility(View.GONE);
                        fixeMeLayoutThree.setVisibility(View.GONE);
                    }
                    // The refund section depends on the displayed tool texts, not on the list.
                    // contains() matches a code anywhere inside the text, and a match in any one
                    // of the three rows is enough.
                    if (ErrorToolOne.getText().toString().contains("R0000-922")
                            || ErrorToolOne.getText().toString().contains("R0000-906-01")
                            || ErrorToolOne.getText().toString().contains("R0000-194")
                            || ErrorToolTwo.getText().toString().contains("R0000-922")
                            || ErrorToolTwo.getText().toString().contains("R0000-906-01")
                            || ErrorToolTwo.getText().toString().contains("R0000-194")
                            || ErrorToolThree.getText().toString().contains("R0000-922")
                            || ErrorToolThree.getText().toString().contains("R0000-906-01")
                            || ErrorToolThree.getText().toString().contains("R0000-194")) {
                        refundLayout.setVisibility(View.VISIBLE);
                    } else {
                        refundLayout.setVisibility(View.GONE);
                    }

                    // Review button and payment rows. In every branch paymentTrasmittedLayout is
                    // shown, and PaymentAcceptedLayout is shown only for FSID 3 or 5. The button
                    // reads Continue for FSID other than 2, 3, 5 and 6, except for a permission-1
                    // sub-user, who always gets Summary.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                ReviewPage.setText("Summary");
                                if (FSID.equals("2")) {
                                    paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                } else {
                                    paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                }
                                if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                                    PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                                } else {
                                    PaymentAcceptedLayout.setVisibility(View.GONE);
                                }
                            } else if ((!FSID.equalsIgnoreCase("2") && !FSID.equalsIgnoreCase("3")) &&
                                    (!FSID.equalsIgnoreCase("5") && !FSID.equalsIgnoreCase("6"))) {
                                ReviewPage.setText("Continue");
                                paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                PaymentAcceptedLayout.setVisibility(View.GONE);
                            } else {
                                ReviewPage.setText("Summary");
                                paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                                    PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                                } else {
                                    PaymentAcceptedLayout.setVisibility(View.GONE);
                                }
                            }
                        } else if ((!FSID.equalsIgnoreCase("2") && !FSID.equalsIgnoreCase("3")) &&
                                (!FSID.equalsIgnoreCase("5") && !FSID.equalsIgnoreCase("6"))) {
                            ReviewPage.setText("Continue");
                            paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                            PaymentAcceptedLayout.setVisibility(View.GONE);
                        } else {
                            ReviewPage.setText("Summary");
                            paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                            if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                                PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                            } else {
                                PaymentAcceptedLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if ((!FSID.equalsIgnoreCase("2") && !FSID.equalsIgnoreCase("3")) &&
                            (!FSID.equalsIgnoreCase("5") && !FSID.equalsIgnoreCase("6"))) {
                        ReviewPage.setText("Continue");
                        paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                        PaymentAcceptedLayout.setVisibility(View.GONE);
                    } else {
                        ReviewPage.setText("Summary");
                        paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                        if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                            PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                        } else {
                            PaymentAcceptedLayout.setVisibility(View.GONE);
                        }
                    }
                    // Opens the first-used-month step, but only when FSID is not null and is
                    // outside 2, 3, 5 and 6.
                    fumValue.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendExtra = "FUM";
                            if ((retDetailsModel.getFSID() != null) && (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                    !retDetailsModel.getFSID().equalsIgnoreCase("3"))
                                    && (!retDetailsModel.getFSID().equalsIgnoreCase("5") && !retDetailsModel.getFSID().equalsIgnoreCase("6"))) {
                                ValueSetr();
                            }
                        }
                    });

                    // Saves advance-filing mode "2" and the first-used month and year, then opens
                    // the return screen. A permission-1 sub-user always gets SUMMARY. Otherwise
                    // FSID 1 opens Audit, 4 opens Audit with Rejected true, 2, 3, 5 and 6 open
                    // SUMMARY, and any other value opens Audit.
                    ReviewPage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SharedPrefernceValues.mSaveAdvanceFiling(context, "2");
                            SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), retDetailsModel.getFUM());
                            SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), retDetailsModel.getFUY());
                            // Unlike ValueSetr, a missing month leaves returnfyear and the saved
                            // year as they were.
                            if ((retDetailsModel.getFUM() != null) && (!retDetailsModel.getFUM().equals("null"))) {
                                if (Integer.parseInt(retDetailsModel.getFUM()) >= 7) {
                                    returnfyear = retDetailsModel.getFUY();
                                    SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);

                                } else {
                                    int value = Integer.parseInt(retDetailsModel.getFUY());
                                    value = value - 1;
                                    returnfyear = String.valueOf(value);
                                    SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
                                }
                            }
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
                                    && SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "Audit");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("2")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("3")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("4")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "Audit");
                                    i.putExtra("Rejected", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("5")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "Audit");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();


                                }
                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "Audit");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("3")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("4")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "Audit");
                                i.putExtra("Rejected", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("5")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "Audit");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            }
                        }
                    });
                    // The amount text passes its tap to the count, so both share one handler.
                    totalVehicheAmount.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            totalVehichle.performClick();
                        }
                    });
                    // A permission-1 sub-user goes to SUMMARY. Anyone else opens TAXVEHICLE, but
                    // only while FSID is outside 2, 3, 5 and 6; for other statuses the tap does
                    // nothing.
                    totalVehichle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "TAXVEHICLE";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "TAXVEHICLE";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }

                                }
                            } else {
                                sendExtra = "TAXVEHICLE";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }

                            }

                        }
                    });
                    // Same rule as the vehicle count, opening SUSPENDED.
                    suspendedVehicle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "SUSPENDED";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "SUSPENDED";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "SUSPENDED";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }

                            }

                        }
                    });
                    // Same rule as the vehicle count, opening PRIORYEAR.
                    PriorYearSuspendedVehicle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "PRIORYEAR";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }
                                    }
                                } else {
                                    sendExtra = "PRIORYEAR";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "PRIORYEAR";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }
                            }

                        }

                    });

                    SoldDestroyedCreditVehicleAmount.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoldDestroyedCreditVehicle.performClick();
                        }
                    });

                    // Same rule as the vehicle count, opening SOLDDESTROYED.
                    SoldDestroyedCreditVehicle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(mContext) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "SOLDDESTROYED";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "SOLDDESTROYED";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "SOLDDESTROYED";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }
                            }

                        }
                    });
                    IRSPayment.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The year check uses FUY as given, without the July adjustment, and a
                            // missing FUY counts as 0.
                            int retutn_fyear = Util.isValidString(retDetailsModel.getFUY()) ?
                                    Integer.parseInt(retDetailsModel.getFUY()) : 0;
                            int today_fyear = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));

                            // A card payment is left alone once the return is accepted (3), has
                            // Schedule 1 (5), or is transmitted (2) for a year not after TY.
                            // Example: FUY "10", TY "10" and FSID "2" return here, while FUY "11"
                            // with the same TY goes on.
                            if (IRSPayment.getText().toString().equalsIgnoreCase("Credit or Debit Card")
                                    && (Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("3")
                                    || Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("5")
                                    || (Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("2") && retutn_fyear <= today_fyear))
                                    ) {
                                return;
                            }

                            double totalTaxDue = Util.isValidString(retDetailsModel.getTOTax()) ?
                                    Double.parseDouble(retDetailsModel.getTOTax()) : 0.0;
                            double totalCredits = Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                    Double.parseDouble(retDetailsModel.getTotalCredits()) : 0.0;
                            // Balance due is total tax minus credits, floored at 0. Example:
                            // 550.00 tax and 100.00 credits give 450.00; 100.00 tax and 150.00
                            // credits give 0.0, which blocks the payment step below.
                            double balanceDue = totalTaxDue - totalCredits;
                            if (balanceDue <= 0.0) {
                                balanceDue = 0.0;
                            }

                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();
                                    } else {
                                        // Opens the IRSPayment step unless the label reads "none",
                                        // the status is locked, or nothing is owed.
                                        if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                            sendExtra = "IRSPayment";
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    && (balanceDue > 0.0)
                                                    ) {
                                                ValueSetr();
                                            }

                                        }
                                    }
                                } else {
                                    if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                        sendExtra = "IRSPayment";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                && (balanceDue > 0.0)
                                                ) {
                                            ValueSetr();
                                        }
                                    }
                                }
                            } else {
                                if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                    sendExtra = "IRSPayment";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                            && (balanceDue > 0.0)
                                            ) {
                                        ValueSetr();
                                    }
                                }
                            }

                        }
                    });
                    // Same rule as the vehicle count, opening THIRDPARTY.
                    ThirdPartyPayment.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "THIRDPARTY";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "THIRDPARTY";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "THIRDPARTY";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }
                            }

                        }
                    });
                    // Figures are filled only after a details response. A response that parsed to
                    // nothing shows "-" for each value.
                    if (returnDetailsVector != null) {
                        if (returnDetailsVector.size() > 0) {
                            new PdfSaving();
                            // Vehicle count: read-only users and locked statuses see the count and
                            // the tax. Editable returns get an underlined link, and when TVC is
                            // "0" it reads Add and the amount is hidden.
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        totalVehichle.setTextColor(Color.BLUE);
                                        totalVehichle.setText("" + retDetailsModel.getTVC());
                                        // Tax amounts are formatted by
                                        // PdfSaving.convertDouble2LocaleValue, with "0" used when
                                        // TOTax is missing.
                                        totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                retDetailsModel.getTOTax() : "0"), getActivity()));
                                        totalVehicheAmount.setVisibility(View.VISIBLE);
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            totalVehichle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            totalVehichle.getPaint().setAntiAlias(true);
                                            totalVehichle.setTextColor(Color.BLUE);
                                            if (retDetailsModel.getTVC().equals("0")) {
                                                totalVehichle.setText("Add");
                                                totalVehicheAmount.setVisibility(View.GONE);
                                            } else {
                                                totalVehichle.setText("" + retDetailsModel.getTVC());
                                                totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                        retDetailsModel.getTOTax() : "0"), getActivity()));
                                                totalVehicheAmount.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            totalVehichle.setTextColor(Color.BLUE);
                                            totalVehichle.setText("" + retDetailsModel.getTVC());
                                            totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                    retDetailsModel.getTOTax() : "0"), getActivity()));
                                            totalVehicheAmount.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        totalVehichle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        totalVehichle.getPaint().setAntiAlias(true);
                                        totalVehichle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getTVC().equals("0")) {
                                            totalVehichle.setText("Add");
                                            totalVehicheAmount.setVisibility(View.GONE);
                                        } else {
                                            totalVehichle.setText("" + retDetailsModel.getTVC());
                                            totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                    retDetailsModel.getTOTax() : "0"), getActivity()));
                                            totalVehicheAmount.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        totalVehichle.setTextColor(Color.BLUE);
                                        totalVehichle.setText("" + retDetailsModel.getTVC());
                                        totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                retDetailsModel.getTOTax() : "0"), getActivity()));
                                        totalVehicheAmount.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                totalVehichle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                totalVehichle.getPaint().setAntiAlias(true);
                                totalVehichle.setTextColor(Color.BLUE);
                                if (retDetailsModel.getTVC().equals("0")) {
                                    totalVehichle.setText("Add");
                                    totalVehicheAmount.setVisibility(View.GONE);
                                } else {
                                    totalVehichle.setText("" + retDetailsModel.getTVC());
                                    totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                            retDetailsModel.getTOTax() : "0"), getActivity()));
                                    totalVehicheAmount.setVisibility(View.VISIBLE);
                                }
                            } else {
                                totalVehichle.setTextColor(Color.BLUE);
                                totalVehichle.setText("" + retDetailsModel.getTVC());
                                totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                        retDetailsModel.getTOTax() : "0"), getActivity()));
                                totalVehicheAmount.setVisibility(View.VISIBLE);
                            }

                            // The credit and taxable counts default to 0 when Util.isValidString
                            // rejects them.
                            int creditVehicle = Util.isValidString(retDetailsModel.getCVC()) ? Integer.parseInt(retDetailsModel.getCVC()) : 0;
                            int taxableVehicle = Util.isValidString(retDetailsModel.getTVC()) ? Integer.parseInt(retDetailsModel.getTVC()) : 0;
                            double totalTaxDue = Util.isValidString(retDetailsModel.getTOTax()) ? Double.parseDouble(retDetailsModel.getTOTax()) : 0.0;
                            double totalCredits = Util.isValidString(retDetailsModel.getTotalCredits()) ? Double.parseDouble(retDetailsModel.getTotalCredits()) : 0.0;
                            double balanceDue = totalTaxDue - totalCredits;
                            if (balanceDue <= 0.0) {
                                balanceDue = 0.0;
                            }
                            String c = "0";
                            // Balance Due appears only when both counts are valid and above zero;
                            // otherwise the full tax is shown. Example: TVC 3, CVC 1, tax 550.00
                            // and credits 100.00 show Balance Due 450.00, while TVC 3 with CVC 0
                            // shows TOTAL TAX DUE 550.00.
                            if (Util.isValidString(retDetailsModel.getCVC()) && Util.isValidString(retDetailsModel.getTVC())) {
                                if (creditVehicle > 0 && taxableVehicle > 0) {
                                    lblTotalDue.setText("Balance Due:");
                                    TotalDue.setText("$" + PdfSaving.convertDouble2LocaleValue(balanceDue, getActivity()));
                                } else {
                                    lblTotalDue.setText("TOTAL TAX DUE:");
                                    TotalDue.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(retDetailsModel.getTOTax()), getActivity()));
                                }
                            } else {
                                lblTotalDue.setText("TOTAL TAX DUE:");
                                TotalDue.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(retDetailsModel.getTOTax()), getActivity()));
                            }
                            // Paper filings: an unpaid one shows the error layout, and a paid one
                            // shows one PDF row whose buttons request and email Form 2290.
                            if (dc.getFilingTypeStr().equalsIgnoreCase("PAPER")) {
                                if (dc.getISPAID().equalsIgnoreCase("false")) {
                                    ErrorMessagesLayout.setVisibility(View.VISIBLE);
                                    ViewPdfAndEmail.setVisibility(View.GONE);
                                    formId2and3Layout.setVisibility(View.GONE);
                                } else if (dc.getISPAID().equalsIgnoreCase("true")) {
                                    ErrorMessagesLayout.setVisibility(View.GONE);
                                    formId2and3Layout.setVisibility(View.VISIBLE);
                                    formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                                    formId2and3LayoutChild2.setVisibility(View.GONE);
                                    ViewPdfAndEmail.setVisibility(View.GONE);
                                    ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                                    ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                                    btnViewPdf1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            // FORM2290 and FORM2290 are both 1, so this
                                            // pair requests the same document number as the
                                            // transmitted-PDF buttons.
                                            viewForm(FORM2290);
                                        }
                                    });
                                    btnMailPdf1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            email(FORM2290);
                                        }
                                    });
                                }
                            } else {
                                // E-filed returns: IRSPO selects the payment label, with "0" no
                                // method, "1" EFW, "2" EFTPS, "3" Check/Money Order and "5" Credit
                                // or Debit Card. For "0", Add appears when money is owed and the
                                // user may edit, and None otherwise; underlines appear only for
                                // editable statuses.
                                if (retDetailsModel.getIRSPO().equals("0")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    // Testing "true".equalsIgnoreCase(...) this way round treats a
                                    // null preference as not a sub-user.
                                    if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                            IRSPayment.setText("None");
                                        } else if (balanceDue > 0.0) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }

                                            IRSPayment.getPaint().setAntiAlias(true);
                                            IRSPayment.setText("Add");
                                        } else {
                                            IRSPayment.setText("None");
                                        }
                                    } else if (balanceDue > 0.0) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }

                                        IRSPayment.getPaint().setAntiAlias(true);
                                        IRSPayment.setText("Add");
                                    } else {
                                        IRSPayment.setText("None");
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("1")) {
                                    // EFW and EFTPS get an underline when the user may edit, money
                                    // is owed and the status is editable.
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment.setText("EFW");
                                    if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                        if (!SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")
                                                && balanceDue > 0.0) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (balanceDue > 0.0) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("2")) {
                                    IRSPayment.setText("EFTPS");
                                    if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                        if (!SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")
                                                && balanceDue > 0.0) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (balanceDue > 0.0) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("3")) {
                                    // For check and card payments the underline test uses TOTax
                                    // above zero, not the balance after credits.
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment.setText("Check/Money Order");
                                    if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                ThirdPartyPayment.getPaint().setAntiAlias(true);
                                                ThirdPartyPayment.setText("No");
                                            } else {
                                                ThirdPartyPayment.setTextColor(Color.BLUE);
                                                ThirdPartyPayment.setText("No");
                                            }
                                        } else if (retDetailsModel.getTOTax() != null
                                                && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                            IRSPayment.setTextColor(Color.BLUE);
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (retDetailsModel.getTOTax() != null
                                            && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("5")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment.setText("Credit or Debit Card");
                                    if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                ThirdPartyPayment.getPaint().setAntiAlias(true);
                                                ThirdPartyPayment.setText("No");
                                            } else {
                                                ThirdPartyPayment.setTextColor(Color.BLUE);
                                                ThirdPartyPayment.setText("No");
                                            }
                                        } else if (retDetailsModel.getTOTax() != null
                                                && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                            IRSPayment.setTextColor(Color.BLUE);
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (retDetailsModel.getTOTax() != null
                                            && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                }
                                // Third-party designee: a permission-1 sub-user sees No. Otherwise
                                // TPAvailable "yes" shows the designee name from DEN, "no" shows
                                // No, and any other or invalid value shows an underlined Add.
                                if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        ThirdPartyPayment.setTextColor(Color.BLUE);
                                        ThirdPartyPayment.setText("No");
                                    } else {
                                        if (Util.isValidString(retDetailsModel.getTPAvailable())) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }

                                            ThirdPartyPayment.getPaint().setAntiAlias(true);
                                            if (retDetailsModel.getTPAvailable().equalsIgnoreCase("yes")) {
                                                ThirdPartyPayment.setText(retDetailsModel.getDEN());
                                            } else if (retDetailsModel.getTPAvailable().equalsIgnoreCase("no")) {
                                                ThirdPartyPayment.setText("No");
                                            } else {
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                ThirdPartyPayment.getPaint().setAntiAlias(true);
                                                ThirdPartyPayment.setText("Add");
                                            }
                                        } else {
                                            ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            ThirdPartyPayment.getPaint().setAntiAlias(true);
                                            ThirdPartyPayment.setText("Add");
                                        }
                                    }
                                } else {
                                    if (Util.isValidString(retDetailsModel.getTPAvailable())) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }

                                        ThirdPartyPayment.getPaint().setAntiAlias(true);
                                        if (retDetailsModel.getTPAvailable().equalsIgnoreCase("yes")) {
                                            ThirdPartyPayment.setText(retDetailsModel.getDEN());
                                        } else if (retDetailsModel.getTPAvailable().equalsIgnoreCase("no")) {
                                            ThirdPartyPayment.setText("No");
                                        } else {
                                            ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            ThirdPartyPayment.getPaint().setAntiAlias(true);
                                            ThirdPartyPayment.setText("Add");
                                        }
                                    } else {
                                        ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        ThirdPartyPayment.getPaint().setAntiAlias(true);
                                        ThirdPartyPayment.setText("Add");
                                    }
                                }
                                // The first-used month shows as "FUM-FUY", underlined while
                                // editable; the literal "null" and a permission-1 sub-user show
                                // "-".
                                if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        fumValue.setText("-");
                                    } else {
                                        if (!retDetailsModel.getFUM().equals("null")) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                fumValue.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                fumValue.getPaint().setAntiAlias(true);
                                                fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                            } else {
                                                fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                            }
                                        } else {
                                            fumValue.setText("-");
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFUM().equals("null")) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            fumValue.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            fumValue.getPaint().setAntiAlias(true);
                                            fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                        } else {
                                            fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                        }
                                    } else {
                                        fumValue.setText("-");
                                    }
                                }
                                // Suspended and prior-year suspended counts follow the vehicle
                                // rule: while editable, "0" reads Add; otherwise the count shows.
                                if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        suspendedVehicle.setTextColor(Color.BLUE);
                                        suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            suspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            suspendedVehicle.getPaint().setAntiAlias(true);
                                            suspendedVehicle.setTextColor(Color.BLUE);
                                            if (retDetailsModel.getSVC().equals("0")) {
                                                suspendedVehicle.setText("Add");
                                            } else {
                                                suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                            }
                                        } else {
                                            suspendedVehicle.setTextColor(Color.BLUE);
                                            suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        suspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        suspendedVehicle.getPaint().setAntiAlias(true);
                                        suspendedVehicle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getSVC().equals("0")) {
                                            suspendedVehicle.setText("Add");
                                        } else {
                                            suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                        }
                                    } else {
                                        suspendedVehicle.setTextColor(Color.BLUE);
                                        suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                    }
                                }

                                if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                        PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            PriorYearSuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);
                                            PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                            if (retDetailsModel.getPSVC().equals("0")) {
                                                PriorYearSuspendedVehicle.setText("Add");
                                            } else {
                                                PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                            }
                                        } else {
                                            PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                            PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        PriorYearSuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);
                                        PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getPSVC().equals("0")) {
                                            PriorYearSuspendedVehicle.setText("Add");
                                        } else {
                                            PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                        }
                                    } else {
                                        PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                        PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                    }
                                }

                                // Sold or destroyed credits show the count and then the credit
                                // amount in parentheses, with c ("0") used when credits are
                                // missing. While editable, a count of "0" reads Add and the amount
                                // is hidden.
                                if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                        SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                        SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                        SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            SoldDestroyedCreditVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            SoldDestroyedCreditVehicle.getPaint().setAntiAlias(true);
                                            SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                            if (retDetailsModel.getCVC().equals("0")) {
                                                SoldDestroyedCreditVehicle.setText("Add");
                                                SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                                            } else {
                                                SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                                SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                        retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                                SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                            SoldDestroyedCreditVehicle.setText(retDetailsModel.getCVC() + " ($"
                                                    + retDetailsModel.getTotalCredits() + ")");
                                            SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                    retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                            SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        SoldDestroyedCreditVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        SoldDestroyedCreditVehicle.getPaint().setAntiAlias(true);
                                        SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getCVC().equals("0")) {
                                            SoldDestroyedCreditVehicle.setText("Add");
                                            SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                                        } else {
                                            SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                            SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                    retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                            SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                        SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                        SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                        SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // Details parsed to an empty vector: each figure falls back to "-" and
                            // the amounts are hidden.
                            totalVehichle.setText("-");
                            totalVehicheAmount.setVisibility(View.GONE);
                            SoldDestroyedCreditVehicle.setText("-");
                            SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                            TotalDue.setText("-");
                            IRSPayment.setText("-");
                            ThirdPartyPayment.setText("-");
                            fumValue.setText("-");
                        }
                        // The payment voucher row is visible only for check or money order (IRSPO
                        // "3"); INVISIBLE keeps its space in the layout.
                        if (returnDetailsVector != null) {
                            if (retDetailsModel.getIRSPO() != null) {
                                if (retDetailsModel.getIRSPO().equals("3")) {
                                    paymentVocherText.setVisibility(View.VISIBLE);
                                    checkOrModeyOrderPdfView.setVisibility(View.VISIBLE);
                                    checkOrModeyOrderPdfEmail.setVisibility(View.VISIBLE);
                                } else {
                                    paymentVocherText.setVisibility(View.INVISIBLE);
                                    checkOrModeyOrderPdfView.setVisibility(View.INVISIBLE);
                                    checkOrModeyOrderPdfEmail.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                paymentVocherText.setVisibility(View.INVISIBLE);
                                checkOrModeyOrderPdfView.setVisibility(View.INVISIBLE);
                                checkOrModeyOrderPdfEmail.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // No details fetched yet: the error layout shows, and the delete button
                        // and the PDF row are hidden.
                        ErrorMessagesLayout.setVisibility(View.VISIBLE);
                        ReturnDelete.setVisibility(View.GONE);
                        ViewPdfAndEmail.setVisibility(View.GONE);
                        formId2and3Layout.setVerticalGravity(View.GONE);
                    }
                } else if (FID.equalsIgnoreCase("2")) {
                        // Form 8849: FSID 1 or 4 shows the error layout, 2 or 3 shows one PDF row
                        // for Schedule 6 wired to FORM8849, and anything else shows the error
                        // layout.
                        if (dc.getFSID().equalsIgnoreCase("1") || dc.getFSID().equalsIgnoreCase("4")) {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        } else if (dc.getFSID().equalsIgnoreCase("2") || dc.getFSID().equalsIgnoreCase("3")) {
                            ErrorMessagesLayout.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                            formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                            formId2and3LayoutChild2.setVisibility(View.GONE);
                            formId2and3Layout.setVisibility(View.VISIBLE);
                            TextView lblMailForm1 = (TextView) convertView.findViewById(R.id.lblMailForm1);
                            lblMailForm1.setText("PDF of Form 8849 Schedule6:");
                            ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                            ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                            btnViewPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewForm(FORM8849);
                                }
                            });
                            btnMailPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    email(FORM8849);
                                }
                            });
                        } else {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        }
                    } else if (FID.equalsIgnoreCase("3")) {
                        // Amendment: FSID 1 or 4 shows the error layout, 2 shows the amended Form
                        // 2290 row, 5 adds a second row for the stamped Schedule 1, and anything
                        // else shows the error layout.
                        if (dc.getFSID().equalsIgnoreCase("1") || dc.getFSID().equalsIgnoreCase("4")) {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        } else if (dc.getFSID().equalsIgnoreCase("2")) {
                            formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                            formId2and3LayoutChild2.setVisibility(View.GONE);
                            formId2and3Layout.setVisibility(View.VISIBLE);
                            ErrorMessagesLayout.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                            TextView lblMailForm1 = (TextView) convertView.findViewById(R.id.lblMailForm1);
                            lblMailForm1.setText("Your Form 2290:");
                            ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                            ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                            btnViewPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    viewForm(FORM2290AMNEDMENT);
                                }
                            });
                            btnMailPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    email(FORM2290AMNEDMENT);
                                }
                            });
                        } else if (dc.getFSID().equalsIgnoreCase("5")) {
                            formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                            formId2and3LayoutChild2.setVisibility(View.VISIBLE);
                            formId2and3Layout.setVisibility(View.VISIBLE);
                            ErrorMessagesLayout.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                            TextView lblMailForm1 = (TextView) convertView.findViewById(R.id.lblMailForm1);
                            lblMailForm1.setText("Your Form 2290:");
                            TextView lblMailForm2 = (TextView) convertView.findViewById(R.id.lblMailForm2);
                            lblMailForm2.setText("Your stamped Schedule 1:");
                            ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                            ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                            ImageView btnViewPdf2 = (ImageView) convertView.findViewById(R.id.btnViewPdf2);
                            ImageView btnMailPdf2 = (ImageView) convertView.findViewById(R.id.btnMailPdf2);
                            btnViewPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    viewForm(FORM2290AMNEDMENT);
                                }
                            });
                            btnViewPdf2.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    viewForm(SCHEDULE1);
                                }
                            });
                            btnMailPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    email(FORM2290AMNEDMENT);
                                }
                            });
                            btnMailPdf2.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    email(SCHEDULE1);
                                }
                            });
                        } else {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        }
                    }
                return convertView;

            } catch (Resources.NotFoundException e) {
                new SendException(getActivity(), e);
            }
            return convertView;

        }

    // Adapter that also builds the IRS payment dialog and routes error codes to the matching screens
        protected void callFixMeFragment(String Code, String mEID)
        {
            // Looks up the error code in the local database. If the result's area [1] is Business,
            // the business editor opens; if it is Form2290, the return step named by [0] opens;
            // with no result the first-used-month step opens; any other area does nothing.
            try {
                if (dBhelper == null) {
                    dBhelper = new ExpressTruckTaxDBHelper(getActivity());
                }
                String[] arEdit = dBhelper.getErrorDetails(Code);

                if (arEdit != null && arEdit[1] != null && arEdit.length > 0)
                {
                    if (arEdit[1].equalsIgnoreCase("Business"))
                    {

                        // The editor path reuses editbusiness with the stored BID; a missing BID
                        // does nothing.
                        String Input_Int_BID = SharedPrefernceValues.mGetBidValue(getActivity());
                        if (Input_Int_BID != null)
                        {
                            editbusiness(Input_Int_BID);
                        }

                    }
                    else if (arEdit[1].equalsIgnoreCase("Form2290"))
                    {
                   // Under "Form2290", a screen name matching none of these branches opens
                   // nothing. The others open that step in the return screen, which holds the
                   // step panel (FUMDetails) that the dashboard does not have.
                   if (arEdit[0].equalsIgnoreCase("Vehicles"))
                   {
                       sendExtra = "TAXVEHICLE";
                       ValueSetr();
                   }
                    else if (arEdit[0].equalsIgnoreCase("IRSPayment"))
                    {
                        sendExtra = "IRSPAYMENT";
                        ValueSetr();
                    }
                    else if (arEdit[0].equalsIgnoreCase("Create"))
                    {
                        sendExtra = "FUM";
                        ValueSetr();
                    }
                    else if (arEdit[0].equalsIgnoreCase("ThirdPartyDesignee"))
                    {
                        sendExtra = "THIRDPARTY";
                        ValueSetr();
                    }
                }
                }
                else
                {


                    // Without a matching error row, the return screen opens at the
                    // first-used-month step and this activity finishes.
                    Intent intentSendForm2290 = new Intent(mContext,AndroidDeviceInfo.getDeviceType()?ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
                    intentSendForm2290.putExtra("LoadFragment", "FUM");

                    intentSendForm2290.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentSendForm2290);
                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                            R.anim.trans_left_out);
                    ((Activity) (mContext)).finish();


                }



            } catch (Exception e)
            {
                new SendException(getActivity(),e);
            }

        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }



        /**
         * Group ids are their positions and every child id is 1, and both are declared stable.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // One detail row per return.
            return 1;

        }

        void showIRSOfficialPaymentPageDialog() {
            // Builds the IRS payment dialog: a fixed 600-pixel width on tablets and full width on
            // phones, with buttons to download the 2290-V voucher, follow links in the EFTPS text
            // and open a payment website.
            try {

                irsPaymentDialog = new Dialog(mContext);
                irsPaymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                irsPaymentDialog.setContentView(R.layout.irs_payment_dialog);
                if(AndroidDeviceInfo.getDeviceType()){
                    irsPaymentDialog.getWindow().setLayout( 600, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
                else
                {
                    irsPaymentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                AnyTextView btnGoToweb = irsPaymentDialog.findViewById(R.id.btnGoToWeb);
                AnyTextView btnTestEFPTS = irsPaymentDialog.findViewById(R.id.btnGoToEFPTS);
                final AnyTextView downloadVoucher=irsPaymentDialog.findViewById(R.id.btnDownload2290V);

                downloadVoucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From API 23 the storage write permission is checked at run time. Without
                        // it, the permission is requested with code 1 and this tap does not start
                        // the download.
                        if ( Build.VERSION.SDK_INT >= 23) {


                            if (mContext.checkSelfPermission
                                    (Manifest.permission.WRITE_EXTERNAL_STORAGE) ==PackageManager.PERMISSION_GRANTED) {
                                downloadVoucher();
                            } else {
                                // Request the permission
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        } else {
                            downloadVoucher();
                        }
                    }
                });
                btnTestEFPTS.setMovementMethod(LinkMovementMethod.getInstance());
                btnGoToweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String url = "https://officialpayments.com/index.jsp/";
                        // Tries one browser package first; if no activity handles the intent, the
                        // package is cleared so the system picks any browser that can open the
                        // page.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        intent.setPackage("com.android.chrome");
                        try {
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException ex) {
                            // Chrome browser presumably not installed so allow user to choose instead
                            intent.setPackage(null);
                            startActivity(intent);
                        }

                    }
                });
                irsPaymentDialog.show();
            } catch (Exception e) {
                new SendException(mContext, e);

            }
        }

             private void downloadVoucher()
        {
            // Sets isDownload2290V before requesting Form 2290-V, so the success callback opens
            // the PDF viewer instead of the print flow.
            isDownload2290V=true;


                viewForm(FORM2290V);


        }







        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Each group has a single child, so the child id is a constant.
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The group id is its position, so the same position always maps to the same id.
            return groupPosition;
        }

    }

    @Override
    public void onPause() {
        // Dismisses the payment dialog when the screen pauses, so it does not stay attached to a
        // window that is going away.
        super.onPause();
        if (irsPaymentDialog != null && irsPaymentDialog.isShowing()) {
            irsPaymentDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the database that getContactName opened; the helper reference itself is kept.
        super.onDestroy();
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
	}
