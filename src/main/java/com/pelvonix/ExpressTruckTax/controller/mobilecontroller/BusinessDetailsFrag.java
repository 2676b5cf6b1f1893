/*
 * Shows one business on the dashboard: a header with its name, EIN, signatory and address, a list
 * of its returns, and a flipped detail panel for the return the user taps. onCreateView binds the
 * views, applies the sub-user permissions, loads the stored login credentials from SQLite, fills
 * the header and the list from the vectors given to the constructor, and may open the
 * start-new-return dialog. A list tap stores the return's ids in shared preferences and in fields,
 * asks a web service for the return details, then flips the animator and fills the panel in
 * LoadListviewDetailsView. Panel buttons request a form PDF, e-mail a form, delete the return, or
 * reopen the return editor through ValueSetr with a LoadFragment extra. Fields such as UID, AT,
 * DId, returnId, FID and FSID carry state between these steps, so credentials must be loaded
 * before any request, and a return must be tapped before the panel actions use its id.
 */
package com.pelvonix.ExpressTruckTax.controller.mobilecontroller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.BusinessDetailsPharsing;
import com.pelvonix.ExpressTruckTax.Parsing.ReturnDetailsPharsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper.OpenHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.CustomListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.FirstUsedMonthFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.IRSPaymentFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ReturnBaseActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SendEmailDialog;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.StartNewReturnDialog;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TaxableVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ThirdPartyFragment;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AnimationFactory;
import com.pelvonix.ExpressTruckTax.utility.AnimationFactory.FlipDirection;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.PdfViewer;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteReturn.OnDeleteReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById.OnGetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForDashboard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForDashboard.OnGetReturnDetailsForDashboard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290.OnSendForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290Amendment.OnSendForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V.OnSendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm8849Schedule6.OnSendForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendSchedule1;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendSchedule1.OnSendSchedule1;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness.OnUpdateBusiness;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290.OnViewForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290Amendment.OnViewForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V.OnViewForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm8849Schedule6.OnViewForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewSchedule1;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewSchedule1.OnViewSchedule1;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Most state lives in fields because web-service callbacks, click listeners and runnables posted
 * to the handler read it long after the method that set it has returned. onCreateView sets the
 * view references and credentials. The current-return fields (FID, FSID, isPaid, returnId and the
 * rest) change on each list tap.
 */
public class BusinessDetailsFrag extends Fragment {

	/**
	 * Set only by the five-argument constructor and used for dialogs, database helpers and
	 * web-service calls. Several places cast it to Activity or FragmentActivity to finish the
	 * screen or to show a dialog fragment, so it must be the hosting activity. With the
	 * no-argument constructor it stays null.
	 */
	Context mContext;
	/**
	 * Login values read by getLoginDetailsFrom_Database and copied into every request model (UId,
	 * AT, DId). EA is sent only with the e-mail requests. They stay null if the login table has no
	 * rows.
	 */
	String UID, AT, DId, EA;

	/**
	 * Created lazily by whichever method needs it first. Only getContactName and
	 * getLoginDetailsFrom_Database also open db when they create it, so the order of calls in
	 * onCreateView decides whether db is opened at all.
	 */
	private ExpressTruckTaxDBHelper dBhelper;
	/**
	 * Writable database opened next to dBhelper and closed in onDestroy. It is used here only for
	 * the raw login query.
	 */
	protected SQLiteDatabase db;

	/**
	 * Holds the login query result only while getLoginDetailsFrom_Database runs, which closes it
	 * before returning.
	 */
	Cursor cursor;
	/**
	 * Kept as a field so that onPause can dismiss the payment dialog if it is still showing when
	 * the fragment pauses.
	 */
	private Dialog irsPaymentDialog;

	/**
	 * Filled by BusinessDetailsRunnable from a freshly parsed reload. This is a different field
	 * from businessDetailsVector, which comes from the constructor and fills the header, so a
	 * reload does not rewrite the header text.
	 */
	Vector<BusinessDetailModel> businessDetailVector;
	/**
	 * Frame that hosts the return list. setTheTextValues hides it when there are no returns, and
	 * BusinessDetailsRunnable shows it again after a reload. returnShow and invoiceHeader add
	 * hand-built table rows to it.
	 */
	private FrameLayout RetrunList;
	/**
	 * Hidden during intialization and hidden again after every reload.
	 */
	private LinearLayout childwholelinearviewmob;

	/**
	 * Tapping this strip flips the view animator between the list side and the detail side.
	 */
	private LinearLayout linearmenuviewmob;
	AddBusinessModel addBusinessModel;
	/**
	 * Header text views. returnflip shows the form label and the id of the selected return, and
	 * LoadListviewDetailsView binds it again to the same view id.
	 */
	private TextView BusinessName, Ein, signatory, Address, returnflip;
	private TextView StartNewReturnButton;
	/**
	 * Static, so the value is shared by every instance of this fragment and outlives it.
	 * setTheTextValues sets it, and updatebusiness sends it as the business name in the delete
	 * request.
	 */
	static String BusinessNameString;
	/**
	 * Static copies of the formatted address and the business e-mail taken from the header
	 * business, kept at class level beside the other address parts.
	 */
	static String AddressValueString, businessEmailString;
	static String add1;
	static String add2;
	static String city;
	static String zip;
	static String Country;
	static String State;
	/**
	 * The list shows the entries of returnListModelVector through CustomListAdapter. Item
	 * positions index that same vector in the click listener.
	 */
	private ListView listView;
	private CustomListAdapter listviewAdapter;
	/**
	 * Header actions. setUserPreference sets their visibility, and setOnclickListener attaches the
	 * delete confirmation and the edit request.
	 */
	ImageView BusinessDelete, BusinessEdit;
	/**
	 * Detail-panel buttons. LoadListviewDetailsView binds them and replaces their listeners each
	 * time a return of form type 1 is shown.
	 */
	private ImageView AcceptedPdfView,
			TransmitedPdfView, ReturnDelete, TransmitedPdfEmail,
			AccepetedPdfEmail;
	private ImageView checkOrModeyOrderPdfView, checkOrModeyOrderPdfEmail;
	/**
	 * Empty-state layout shown when there are no returns. setTheTextValues reads its visibility to
	 * decide whether to open the start-new-return dialog.
	 */
	private LinearLayout noreturnlisttext, paymentvocherlinear;
	/**
	 * First business of businessDetailsVector. It is passed to StartNewReturnDialog and stays null
	 * if the vector is empty.
	 */
	private BusinessDetailModel businessDetails;
	/**
	 * Defaults to an empty vector, so an instance built with the no-argument constructor shows an
	 * empty header instead of reading a missing list.
	 */
	Vector<BusinessDetailModel> businessDetailsVector = new Vector<BusinessDetailModel>();
	/**
	 * Rows behind the list view. A list position indexes this vector directly.
	 * BusinessDetailsRunnable replaces it after a reload so that later taps index the new rows.
	 */
	private Vector<ReturnList> returnListModelVector = new Vector<ReturnList>();
	private ReturnList returnListModel;

	/**
	 * Up to three error rows in the detail panel. Each row has a tool code, a message and a Fix Me
	 * link.
	 */
	private LinearLayout fixeMeLayoutOne, fixeMeLayoutTwo, fixeMeLayoutThree;
	private LinearLayout paymentTrasmittedLayout, PaymentAcceptedLayout;
	private TextView ErrorToolOne, ErrorToolTwo, ErrorToolThree,
			ErrorMessageOne, ErrorMessageTwo, ErrorMessageThree, FixMeOne,
			FixMeTwo, FixMeThree, paymentVocherText;

	/**
	 * Raw ISPAID string of the tapped row. The PAPER branch of LoadListviewDetailsView compares it
	 * with "true" and "false".
	 */
	String isPaidStr;
	/**
	 * Last raw response of the return-details request, kept before it is parsed into
	 * returnDetailsVector.
	 */
	BusinessMobForm2290 mobForm2290;
	/**
	 * Parsed details of the tapped return. Only element 0 is used, and it becomes retDetailsModel
	 * in LoadListviewDetailsView.
	 */
	public Vector<ReturnDetailsModels> returnDetailsVector;

	private ReturnDetailsModels retDetailsModel;

	/**
	 * Bound to the same view id as viewFlipper, so the flip animations and the visibility changes
	 * act on one widget seen through two types.
	 */
	public ViewAnimator viewAnimator;
	private android.widget.ViewFlipper viewFlipper;

	/**
	 * Tax year derived from the first used month and year. ValueSetr and the ReviewPage click
	 * write it to preferences as the constant year.
	 */
	private String returnfyear;

	// Form type codes used for the view and e-mail requests
	public static int FORM2290 = 1;
	/**
	 * These form codes, together with FORM8849 and FORM2290AMNEDMENT further down, are compared
	 * with == in viewForm and sendEmailVocher, so all five values must stay distinct.
	 */
	public static int SCHEDULE1 = 2;
	public static int FORM2290V = 3;
	
	/**
	 * android.os.Handler built with no looper argument binds to the looper of the thread that
	 * constructs the fragment. Web-service callbacks post runnables here so that list and layout
	 * changes run on that thread.
	 */
	public Handler handler = new Handler();
	/**
	 * LoadFragment extra that ValueSetr passes to the return screen. Click handlers and
	 * callFixMeFragment set it just before calling ValueSetr, and it stays null until one of them
	 * runs.
	 */
	private String sendExtra = null;
	/**
	 * Index of the last tapped list row.
	 */
	int Position = 0;

	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Message shown by ValidationAlert. It must be assigned before that method is called.
	 */
	String ErrorString;
	/**
	 * Root view inflated in onCreateView. Every findViewById in this class goes through it,
	 * including the detail-panel lookups done long after creation.
	 */
	private View viewToLoad;

	/**
	 * Host callbacks for the progress indicator. Each request method here shows the progress, and
	 * both result callbacks of each request hide it again.
	 */
	private MainActivityInterface mainActivityInterface;
	ReturnBaseActivityInterface returnBaseActivityInterface;
	/**
	 * Empty until getContactName reads the login details. It is sent as CN in the business delete
	 * request and passed to StartNewReturnDialog.
	 */
	private String strContactName = "";

	// Constructor
	public BusinessDetailsFrag() {
		// The fields that the five-argument constructor fills stay null here, so the load steps in
		// onCreateView depend on the other constructor having been used.
		super();
	}

	public BusinessDetailsFrag(Context context,
			Vector<BusinessDetailModel> businessDetailVector,
			Vector<ReturnList> returnListModelvector,
			MainActivityInterface mainActivityInterface,
			ReturnBaseActivityInterface returnBaseActivityInterface) {
		// The two vectors are kept as the caller's own references. No copy is made, so later
		// changes made by the caller show up in this fragment.
		super();
		mContext = context;
		businessDetailsVector = businessDetailVector;
		returnListModelVector = returnListModelvector;
		this.mainActivityInterface = mainActivityInterface;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
	}

	// Result of the last return delete
	static String CheckReturnDetail;

	/**
	 * The order of the steps matters. intialization binds the views that the later steps touch.
	 * setUserPreference needs those views. The login query must run before setTheTextValues,
	 * because that method may open StartNewReturnDialog with UID, AT and DId. An exception stops
	 * the remaining steps, but the inflated view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			viewToLoad = inflater.inflate(
					R.layout.activity_businessdetails_mobile, container, false);
			intialization();
			setUserPreference();
			getLoginDetailsFrom_Database();
			setTheTextValues();
			setOnclickListener();
			updateBusinessDetails(businessDetailsVector);
			getContactName();
		} catch (Exception e) {
			e.printStackTrace();
			new SendException(getActivity(), e);
		}
		return viewToLoad;
	}

	/**
	 * Reads the contact name through the DB helper. If the new-user flag is set, it clears the
	 * flag before opening the start-new-return dialog. setTheTextValues runs earlier and skips the
	 * dialog while the flag is still true, so a new user with no returns sees the dialog once,
	 * from here.
	 */
	private void getContactName() {
		try {
			if (dBhelper == null) {
				dBhelper = new ExpressTruckTaxDBHelper(mContext);
				db = new ExpressTruckTaxDBHelper.OpenHelper(mContext)
						.getWritableDatabase();
			}
			strContactName = dBhelper
					.getLoginDetailsFromDatabase(mContext).getContactName();
			if (AppConstantClass.isNewUSer) {
				AppConstantClass.isNewUSer = false;
				showStartNewReturnPopUp();
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	/**
	 * The parameter hides the field of the same name. The DB helper is updated only when the list
	 * holds at least one business, so an empty or null list leaves the stored rows as they are.
	 */
	private void updateBusinessDetails(
			Vector<BusinessDetailModel> businessDetailsVector) {
		if (dBhelper == null) {
			dBhelper = new ExpressTruckTaxDBHelper(getActivity());
		}
		if (businessDetailsVector != null && businessDetailsVector.size() > 0) {
			dBhelper.updateBusinessdetails(businessDetailsVector);
		}
	}

	/**
	 * Wires the header and list actions. Everything that fires later reads fields set during
	 * onCreateView, such as the credentials and returnListModelVector.
	 */
	private void setOnclickListener() {
		try {
			StartNewReturnButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showStartNewReturnPopUp();
				}
			});

			BusinessDelete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteValidate();
				}
			});

			// The edit request is sent only when a business id is stored in preferences. The
			// "edit" marker is saved either way, and it is written right after the asynchronous
			// request starts.
			BusinessEdit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String BID = SharedPrefernceValues
							.mGetBidValue(getActivity());
					if (BID != null) {
						editBusiness(BID);
					}
					SharedPrefernceValues.mSaveEditBusinessValue(
							getActivity(), "edit");
				}
			});

			// Flips back from the detail panel to the list side, using the same direction as the
			// flip done after a return is opened.
			linearmenuviewmob.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					AnimationFactory.flipTransition(viewAnimator,
							FlipDirection.LEFT_RIGHT);
				}
			});

			// Runs in order: copy the tapped row's ids into fields and preferences, label the flip
			// header, then request the details. The flip happens only when that request succeeds.
			listView.setOnItemClickListener(new OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Position = position;
					ReturnList returnListObj = returnListModelVector
							.get(position);
					FID = returnListObj.getFID();
					FSID = returnListObj.getFSID();
					isPaid = returnListObj.getISPAID();
					isPaidStr = returnListObj.getISPAID();
					FileTypeStr = returnListObj.getFilingTypeStr();

					// The first used year is saved as the constant year here. ValueSetr and the
					// ReviewPage click later replace it with the tax year worked out from the
					// month.
					SharedPrefernceValues.mSaveConstantyearvalue(
							getActivity(), returnListObj.getFUY());
					SharedPrefernceValues.mSaveConstantMonthvalue(
							getActivity(), returnListObj.getFUM());
					SharedPrefernceValues.mSavefirstusedyearvalue(
							getActivity(), returnListObj.getFUY());
					System.out.println("sharedPrefernceValues.savecon"
							+ returnListObj.getFUY());
					System.out.println("sharedPrefernceValues.savefum"
							+ returnListObj.getFUM());
					System.out.println("sharedPrefernceValues.savefuy"
							+ returnListObj.getFUY());

					// The return id and its status go to preferences so that other screens opened
					// later can find the selected return.
					SharedPrefernceValues.mSaveRidValue(getActivity(),
							returnListObj.getRID());

					SharedPrefernceValues
							.mSaveReturnStatus(getActivity(), FSID);
					returnId = returnListObj.getRID();

					// FID "1", "2" and "3" label the header as Form 2290, Form 8849 and a 2290
					// amendment. Any other FID leaves the previous label in place.
					if (returnListObj.getFID().equals("1")) {
						returnflip.setText("2290 - " + returnId);
					} else if (returnListObj.getFID().equals("2")) {
						returnflip.setText("8849 -" + returnId);
					} else if (returnListObj.getFID().equals("3")) {
						returnflip.setText("2290 Amendment - " + returnId);
					}

					// The position is passed along because the 8849 and amendment branches of
					// LoadListviewDetailsView read the status from the list row at that position.
					GetReturnDetailsForDashboard(position,
							returnListObj.getFID(), returnListObj.getRID());
				}
			});

		} catch (Exception e) {
			new SendException(getActivity(), e);
		}
	}

	/**
	 * Saves advance-filing mode "3" before the dialog opens (the ReviewPage click saves "2").
	 * businessDetails is null here if the constructor supplied no business.
	 */
	private void showStartNewReturnPopUp() {
		SharedPrefernceValues.mSaveAdvanceFiling(getActivity(), "3");
		new StartNewReturnDialog(mContext, businessDetails, mainActivityInterface,
				UID, AT, DId, strContactName).show();
	}

	/**
	 * Fills the header from the first business, then either fills the list and preselects its
	 * first return, or shows the empty state. The progress shown by the host during the load is
	 * hidden at the end.
	 */
	private void setTheTextValues() {
		try {

			// Only element 0 is shown, even when more businesses were passed in.
			if (businessDetailsVector.size() > 0) {
				businessDetails = businessDetailsVector.get(0);
				if (businessDetails != null) {

					// State and country names are looked up from their numeric ids through static
					// helper methods, so no helper instance is needed here.
					State = ExpressTruckTaxDBHelper.getStateCity(
							businessDetails.getCID(),
							businessDetails.getSID());
					Country = ExpressTruckTaxDBHelper.getCity(businessDetails
							.getCID());
					BIDValue = businessDetails.getBId();
					BusinessNameString = businessDetails.getBN();
					businessEmailString = businessDetails.getEA();
					SharedPrefernceValues.mSaveBIdValue(getActivity(),
							businessDetails.getBId());
					BusinessName.setText(businessDetails.getBN());
					Ein.setText(businessDetails.getEIN());
					signatory.setText(Html.fromHtml(businessDetails.getSAN()
							+ ", " + businessDetails.getSATI() + ", "
							+ businessDetails.getSAPH()));
					add1 = businessDetails.getADD1();
					add2 = businessDetails.getADD2();
					city = businessDetails.getCTY();
					zip = businessDetails.getZIP();
					// Only a country equal to "USA" (ignoring case) leaves the country name out of
					// the address. For example, ADD1 "12 Main St", CTY "Austin", State "Texas" and
					// ZIP "78701" give "12 Main St, Austin, Texas 78701". Any other country adds
					// ", <country>" before the ZIP. ADD2 is kept in add2 but is not part of the
					// displayed text in either branch.
					if (Country.equalsIgnoreCase("USA")) {
						if (businessDetails.getADD2() == null
								|| businessDetails.getADD2().length() == 0) {
							AddressValueString = businessDetails.getADD1()
									+ ", " + businessDetails.getCTY() + ", "
									+ State + " " + businessDetails.getZIP();
							Address.setText(businessDetails.getADD1() + ", "
									+ businessDetails.getCTY() + ", " + State
									+ " " + businessDetails.getZIP());
						} else {
							AddressValueString = businessDetails.getADD1()
									+ ", " + businessDetails.getCTY() + ", "
									+ State + " " + businessDetails.getZIP();
							Address.setText(businessDetails.getADD1() + ", "
									+ businessDetails.getCTY() + ", " + State
									+ " " + businessDetails.getZIP());
						}
					} else {
						if (businessDetails.getADD2() == null
								|| businessDetails.getADD2().length() == 0) {
							AddressValueString = businessDetails.getADD1()
									+ ", " + businessDetails.getCTY() + ", "
									+ State + ", " + Country + " "
									+ businessDetails.getZIP();
							Address.setText(businessDetails.getADD1() + ", "
									+ businessDetails.getCTY() + ", " + State
									+ ", " + Country + " "
									+ businessDetails.getZIP());
						} else {
							AddressValueString = businessDetails.getADD1()
									+ ", " + businessDetails.getCTY() + ", "
									+ State + ", " + Country + " "
									+ businessDetails.getZIP();
							Address.setText(businessDetails.getADD1() + ", "
									+ businessDetails.getCTY() + ", " + State
									+ ", " + Country + " "
									+ businessDetails.getZIP());
						}
					}
				}
			}
			// Builds the adapter over the same vector that the click listener indexes. The first
			// return's FID, FSID and ISPAID are taken as the current return, and its status and id
			// go to preferences so that they match the first row before any tap.
			if (returnListModelVector != null && returnListModelVector.size() > 0) {
				listviewAdapter = new CustomListAdapter(getActivity(), returnListModelVector);
				
				listView.setAdapter(listviewAdapter);
				noreturnlisttext.setVisibility(View.GONE);
				ReturnList returnListObj = returnListModelVector.get(0);
				FID = Util.validateString(returnListObj.getFID());
				FSID = Util.validateString(returnListObj.getFSID());
				isPaid = Util.validateString(returnListObj.getISPAID());
				
				SharedPrefernceValues.mSaveReturnStatus(getActivity(), FSID);
				SharedPrefernceValues.mSaveRidValue(getActivity(),
						returnListObj.getRID());				
			} else {
				// With no returns, both the list frame and the flipper are hidden, so only the
				// empty-state layout is left visible.
				RetrunList.setVisibility(View.GONE);
				viewFlipper.setVisibility(View.GONE);
				noreturnlisttext.setVisibility(View.VISIBLE);
			}
			// The progress indicator is hidden here because this is the end of the initial load.
			// The start-new-return popup is opened only when the empty-state layout ended up
			// visible and getContactName will not open it for a new user.
			mainActivityInterface.hideProgress();
			/* Show PopUp Dialog for Start New Return */
			if (noreturnlisttext.getVisibility() == View.VISIBLE
					&& !AppConstantClass.isNewUSer) {
				showStartNewReturnPopUp();
			}
		} catch (Exception e) {
			e.printStackTrace();
			new SendException(getActivity(), e);
		}
	}

	/**
	 * Looks up every header and list view once. It resets visibility to the loaded state: the list
	 * frame and flipper visible, the child layout hidden. setTheTextValues may change this
	 * afterwards.
	 */
	private void intialization() {
		try {
			// The same id is looked up again below as a ViewFlipper. Both fields refer to one
			// view.
			viewAnimator = (ViewAnimator) viewToLoad
					.findViewById(R.id.viewFlipper);

			linearmenuviewmob = (LinearLayout) viewToLoad
					.findViewById(R.id.linearmenuviewmob);
			childwholelinearviewmob = (LinearLayout) viewToLoad
					.findViewById(R.id.childwholelinearviewmob);
			childwholelinearviewmob.setVisibility(View.GONE);
			BusinessName = (TextView) viewToLoad
					.findViewById(R.id.Business_Namemob);
			noreturnlisttext = (LinearLayout) viewToLoad
					.findViewById(R.id.noreturnlisttext);
			Ein = (TextView) viewToLoad.findViewById(R.id.Einmob);
			listView = (ListView) viewToLoad.findViewById(R.id.listView1mob);
			signatory = (TextView) viewToLoad.findViewById(R.id.signatorymob);
			Address = (TextView) viewToLoad.findViewById(R.id.Addressmob);
			BusinessDelete = (ImageView) viewToLoad
					.findViewById(R.id.BusinessDeletemob);
			BusinessEdit = (ImageView) viewToLoad
					.findViewById(R.id.BusinessEditmob);
			returnflip = (TextView) viewToLoad
					.findViewById(R.id.returnidflipview);

			viewFlipper = (ViewFlipper) viewToLoad
					.findViewById(R.id.viewFlipper);
			viewFlipper.setVisibility(View.VISIBLE);
			RetrunList = (FrameLayout) viewToLoad
					.findViewById(R.id.returnListTablemob);
			RetrunList.setVisibility(View.VISIBLE);
			StartNewReturnButton = (TextView) viewToLoad
					.findViewById(R.id.StartNewReturnButtonmob);

		} catch (Exception e) {
			e.printStackTrace();
			new SendException(getActivity(), e);
		}
	}


	
	/**
	 * Asks for confirmation first. Yes sends the delete request through updatebusiness, and No
	 * does nothing.
	 */
	public void deleteValidate(){
		Util.show_confirmationDialog(false, mContext,
				"Are you sure you want to delete the business?", "Alert", true,
				new PopupClickListener() {

					@Override
					public void onYesClickListener() {
						updatebusiness();
					}

					@Override
					public void onNoClickListener() {
					}
				});
	}

	/**
	 * Builds the return table by hand inside RetrunList: first the header row from invoiceHeader,
	 * then one row per return whose view id is its index. Each cell has width 0 and weight 1.0, so
	 * the three columns split the row equally and line up with the header cells.
	 */
	private void returnShow() {
		try {

			invoiceHeader();
			if (returnListModelVector.size() > 0) {
				for (int loopIndex = 0; loopIndex < returnListModelVector.size(); loopIndex++) {

					returnListModel = new ReturnList();
					returnListModel = returnListModelVector.get(loopIndex);

					LinearLayout linearlayout = new LinearLayout(getActivity());
					LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
							0, LayoutParams.MATCH_PARENT, 1.0f);
					linearlayout.setGravity(Gravity.CENTER_VERTICAL);
					linearlayout.setId(loopIndex);

					TextView returnID = new TextView(getActivity());
					returnID.setPadding(5, 5, 5, 5);
					returnID.setGravity(Gravity.CENTER);
					returnID.setBackgroundResource(R.drawable.backlayout);
					returnID.setText(returnListModel.getRID());
					linearlayout.addView(returnID, layout);

					TextView FUY = new TextView(getActivity());
					FUY.setPadding(5, 5, 5, 5);
					FUY.setGravity(Gravity.CENTER);
					FUY.setBackgroundResource(R.drawable.backlayout);
					if (!returnListModel.getFUM().equals(null)) {
						FUY.setText(returnListModel.getFUM() + "-2013");
					} else {
						FUY.setText("-");
					}
					linearlayout.addView(FUY, layout);

					TextView returnstatus = new TextView(getActivity());
					returnstatus.setPadding(5, 5, 5, 5);
					returnstatus.setGravity(Gravity.CENTER);
					returnstatus.setBackgroundResource(R.drawable.backlayout);
					// The status column maps FSID "1" through "6" to a label. FSID "2" reads "On
					// Hold" while the holiday shutdown flag is set. Any other FSID leaves the cell
					// empty.
					if (returnListModel.getFSID().equals("1")) {
						returnstatus.setText("Incomplete");

					} else if (returnListModel.getFSID().equals("2")) {
						if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
							returnstatus.setText("On Hold");
						} else {
							returnstatus.setText("Transmitted to IRS");
						}
					} else if (returnListModel.getFSID().equals("3")) {
						returnstatus.setText("Accepted");
					} else if (returnListModel.getFSID().equals("4")) {
						returnstatus.setText("Rejected");
					} else if (returnListModel.getFSID().equals("5")) {
						returnstatus.setText("Schedule1");
					} else if (returnListModel.getFSID().equals("6")) {
						returnstatus.setText("Cancelled");
					}
					linearlayout.addView(returnstatus, layout);
					RetrunList.addView(linearlayout);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			new SendException(getActivity(), e);
		}

	}

	/**
	 * Header row for the hand-built table, with id 77. It uses the same zero width and 1.0 weight
	 * as the data rows, so the three bold titles sit above their columns.
	 */
	public void invoiceHeader() {
		try {

			LinearLayout linearlayout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f);
			linearlayout.setId(77);

			TextView returnIDText = new TextView(getActivity());
			returnIDText.setPadding(5, 5, 5, 5);
			returnIDText.setText("Return");
			returnIDText.setGravity(Gravity.CENTER);
			returnIDText.setTypeface(null, Typeface.BOLD);
			returnIDText.setBackgroundColor(Color.parseColor("#d3edff"));
			linearlayout.addView(returnIDText, layout);

			TextView FUMText = new TextView(getActivity());
			FUMText.setPadding(5, 5, 5, 5);
			FUMText.setText("First Used Month");
			FUMText.setGravity(Gravity.CENTER);
			FUMText.setTypeface(null, Typeface.BOLD);
			FUMText.setBackgroundColor(Color.parseColor("#b2d7f1"));

			linearlayout.addView(FUMText, layout);

			TextView returnStatusText = new TextView(getActivity());
			returnStatusText.setPadding(5, 5, 5, 5);
			returnStatusText.setText("Return status");
			returnStatusText.setGravity(Gravity.CENTER);

			returnStatusText.setTypeface(null, Typeface.BOLD);
			returnStatusText.setBackgroundColor(Color.parseColor("#95c5e6"));
			linearlayout.addView(returnStatusText, layout);

			RetrunList.addView(linearlayout);

		} catch (Exception e) {
			e.printStackTrace();
			new SendException(getActivity(), e);
		}
	}

	/**
	 * ISPAID string of the current return. LoadListviewDetailsView shows the return delete button
	 * only when this is "false" (ignoring case) and FSID is "1".
	 */
	String isPaid;

	/**
	 * Saves the first used month and year, stores the derived tax year, then opens the return
	 * screen with sendExtra as LoadFragment and finishes the host activity. For example, FUM "8"
	 * with FUY "2024" keeps 2024, while FUM "3" with FUY "2024" stores 2023. When FUM is null or
	 * the text "null", the constant year in preferences keeps its earlier value.
	 */
	public void ValueSetr() {
		SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(),
				retDetailsModel.getFUM());
		SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(),
				retDetailsModel.getFUY());
		// From July on the tax year is the first used year, otherwise the year before
		if (retDetailsModel.getFUM() != null
				&& !retDetailsModel.getFUM().equals("null")) {
			if (Integer.parseInt(retDetailsModel.getFUM()) >= 7) {
				returnfyear = retDetailsModel.getFUY();
				SharedPrefernceValues.mSaveConstantyearvalue(getActivity(),
						returnfyear);
			} else {
				int y = Integer.parseInt(retDetailsModel.getFUY()) - 1;
				returnfyear = String.valueOf(y);
				SharedPrefernceValues.mSaveConstantyearvalue(getActivity(),
						returnfyear);
			}
		}
		 // AndroidDeviceInfo.getDeviceType() true opens ReturnBaseActivity and false opens
		 // ReturnBaseActivityMobile. The same choice is repeated at every place in this class that
		 // opens the return screen.
		 Intent intent = new Intent(mContext,
				AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
		 intent.putExtra("LoadFragment", sendExtra);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 startActivity(intent);
		 // overridePendingTransition is called right after startActivity so that the slide
		 // animation applies to this transition.
		 getActivity().overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
		 ((Activity) mContext).finish();
		
		
		
	}

	/**
	 * Business id of the header business, set in setTheTextValues.
	 */
	String BIDValue;

	/**
	 * Reads the login details of the current user from the database.
	 */
	private void getLoginDetailsFrom_Database() {

		// db is opened only when dBhelper is created here. onCreateView calls this before
		// updateBusinessDetails and callFixMeFragment, which create dBhelper alone, so the query
		// has an open database.
		if (dBhelper == null) {
			dBhelper = new ExpressTruckTaxDBHelper(getActivity());
			db = new OpenHelper(getActivity()).getWritableDatabase();

		}

		String stringQuery = "SELECT UId, AT, DId, EmailAddress FROM et_login_details";

		cursor = db.rawQuery(stringQuery, null);

		// The loop overwrites the four fields on each row, so the last row of the login table
		// wins. With no rows the fields keep their previous values, which are null on first load.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				UID = cursor.getString(0);
				AT = cursor.getString(1);
				DId = cursor.getString(2);
				EA = cursor.getString(3);
			} while (cursor.moveToNext());
		}
		// The cursor is closed right away. The field does not stay open between calls.
		if (null != cursor && !cursor.isClosed()) {
			cursor.close();
		}
	}

	/**
	 * Holds the e-mail dialog values by position: 0 address, 1 subject, 2 message, 3 return id.
	 * sendEmailVocher reads them by these indexes. Each send builds a new list.
	 */
	private ArrayList<String> emailArrayList = new ArrayList<String>();

	protected void email(final int FID) {

		// The dialog is shown through the activity's support fragment manager, so mContext must be
		// a FragmentActivity. The form code is captured by the callback, which calls
		// sendEmailVocher once the user sends.
		new SendEmailDialog(mContext,
				new SendEmailParameters() {

					@Override
					public void sendEmail(String emailAddress, String subject,
							String message) {
						emailArrayList = new ArrayList<String>();
						emailArrayList.add(0, emailAddress);
						emailArrayList.add(1, subject);
						emailArrayList.add(2, message);
						// Records the return id at the moment the user sends, which is the id set
						// by the last list tap.
						emailArrayList.add(3, returnId);
						sendEmailVocher(FID);
					}
				}).show(((FragmentActivity) mContext).getSupportFragmentManager(),
				"dialog");
	}


	/**
	 * Confirmation wrapper for deleteReturn, which deletes the return whose id is currently in
	 * returnId.
	 */
	public void deleteAlertShow() {
		Util.show_confirmationDialog(false, mContext,
				"Are you sure you want to delete the return?", "Alert", true,
				new PopupClickListener() {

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
	 * Id of the selected return. It is set by the list tap and again in
	 * GetReturnDetailsForDashboard, and read by viewForm, email and deleteReturn.
	 */
	String returnId;

	/**
	 * A single-button alert with no listener that shows the current ErrorString.
	 */
	public void ValidationAlert() {
		Util.show_confirmationDialog(true, getActivity(), ErrorString, "Alert",
				false, null);
	}

	/**
	 * String ids of the tapped row. FID "1", "2" or "3" chooses the detail layout, and FSID holds
	 * its filing status code. The int parameters named FID in viewForm, email and sendEmailVocher
	 * hide this field.
	 */
	String FSID, FID;
	String FileTypeStr;

	// Result of the business update/delete
	String OsResponse;

	private void setUserPreference() {
		// Sub-users never see the delete button. Permission "1" also hides edit and
		// start-new-return. "2" and "3" show them, and any other permission hides them. Users who
		// are not sub-users see all three actions.
		if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
				&& SharedPrefernceValues.mGetSubUser(getActivity())
						.equalsIgnoreCase("true")) {
			// if it is subUser
			BusinessDelete.setVisibility(View.INVISIBLE);
			if (SharedPrefernceValues.mGetPermissionID(getActivity())
					.equalsIgnoreCase("1")) {
				BusinessEdit.setVisibility(View.INVISIBLE);
				StartNewReturnButton.setVisibility(View.GONE);
			} else if (SharedPrefernceValues.mGetPermissionID(getActivity())
					.equalsIgnoreCase("2")) {
				BusinessEdit.setVisibility(View.VISIBLE);
				StartNewReturnButton.setVisibility(View.VISIBLE);
			} else if (SharedPrefernceValues.mGetPermissionID(getActivity())
					.equalsIgnoreCase("3")) {
				BusinessEdit.setVisibility(View.VISIBLE);
				StartNewReturnButton.setVisibility(View.VISIBLE);
			} else {
				BusinessEdit.setVisibility(View.INVISIBLE);
				StartNewReturnButton.setVisibility(View.GONE);
			}
		} else {
			BusinessEdit.setVisibility(View.VISIBLE);
			BusinessDelete.setVisibility(View.VISIBLE);
			StartNewReturnButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Latest business-detail response. The success callbacks assign it, and
	 * BusinessDetailsRunnable parses it. The local variable of the same name in the request
	 * methods below hides it.
	 */
	BusinessDetailModel businessDetailModel;

	/**
	 * Reloads the business details together with its return list.
	 */
	private void getDashBoardBusinessDetails(String BID) {

		// Sends the business-by-id request with the return list included. The result goes to
		// onGetBusinessDetailById, which reloads the list through BusinessDetailsRunnable. Used
		// after a return delete.
		mainActivityInterface.showProgress();

		BusinessDetailModel businessDetailModel = new BusinessDetailModel();
		businessDetailModel.setUId(UID);
		businessDetailModel.setDId(DId);
		businessDetailModel.setAT(AT);
		businessDetailModel.setBId(BID);
		businessDetailModel.setIsReturnList("true");
		GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
		getBusinessDetailById.getBusinessDetailById(mContext,
				businessDetailModel);
		getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
	}

	/**
	 * EditBusiness
	 * 
	 * @param BID
	 */
	private void editBusiness(String BID) {
		// Same request as getDashBoardBusinessDetails, but its listener opens the add-business
		// activity with the result instead of refreshing this screen.
		mainActivityInterface.showProgress();

		BusinessDetailModel businessDetailModel = new BusinessDetailModel();
		businessDetailModel.setUId(UID);
		businessDetailModel.setDId(DId);
		businessDetailModel.setAT(AT);
		businessDetailModel.setBId(BID);
		businessDetailModel.setIsReturnList("true");
		GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
		getBusinessDetailById.getBusinessDetailById(mContext,
				businessDetailModel);
		getBusinessDetailById.setOnResultListener(onEditBusinessDetailById);

	}

	/**
	 * Runs on the handler after a business-detail response. It parses the response into both
	 * vectors, so later taps index the new return list. It rebuilds the adapter and saves the
	 * first return id. The list frame stays visible in every branch, while the list view itself is
	 * hidden when there are no returns or no business.
	 */
	public Runnable BusinessDetailsRunnable = new Runnable() {

		@Override
		public void run() {

			try {
				BusinessDetailsPharsing businessDetailsPharsing = new BusinessDetailsPharsing();
				businessDetailVector = businessDetailsPharsing
						.BusinessDetailPharsingValues(
								businessDetailModel, getActivity());
				// The parser exposes the return list as a public field that is filled by the call
				// above, so it must be read after that call.
				returnListModelVector = businessDetailsPharsing.returnListModelVector;

				if (businessDetailVector != null
						&& businessDetailVector.size() != 0) {
					// A static value shared across the app is cleared whenever a business comes
					// back in the response.
					AppConstantClass.con_value = null;
					if (returnListModelVector != null && returnListModelVector.size() > 0) {
						listviewAdapter = new CustomListAdapter(getActivity(), returnListModelVector);
						listView.setAdapter(listviewAdapter);
						ReturnList returnListObj = returnListModelVector.get(0);
						SharedPrefernceValues.mSaveRidValue(getActivity(),returnListObj.getRID());
						RetrunList.setVisibility(View.VISIBLE);						
						listView.setVisibility(View.VISIBLE);
						childwholelinearviewmob.setVisibility(View.GONE);
					} else {
						RetrunList.setVisibility(View.VISIBLE);						
						listView.setVisibility(View.GONE);
						childwholelinearviewmob.setVisibility(View.GONE);
					}
				} else {
					RetrunList.setVisibility(View.VISIBLE);					
					listView.setVisibility(View.GONE);
					childwholelinearviewmob.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				new SendException(getActivity(), e);
			}
		}
	};

	/**
	 * Runs after a business delete response. On "Success" it clears the task back to MainActivity
	 * and finishes this activity. Otherwise it shows the fixed message through ValidationAlert.
	 * The progress is hidden in both cases.
	 */
	public Runnable BusinessDeleteHandler = new Runnable() {

		@Override
		public void run() {
			if (OsResponse.equalsIgnoreCase("Success")) {
				Intent intent = new Intent(mContext, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				((Activity) mContext).finish();
			} else {
				ErrorString = "Delete is not allowed because this business has returns";
				ValidationAlert();
			}
			// Hide the progress
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Posted after a successful return delete. It reloads the business and its returns using the
	 * business id stored in preferences.
	 */
	public Runnable DeleteReturnHandler = new Runnable() {

		@Override
		public void run() {
			// Hide the progress
			mainActivityInterface.hideProgress();
			// Reload the business details after the delete
			String BID = SharedPrefernceValues
					.mGetBidValue(getActivity());
			getDashBoardBusinessDetails(BID);
		}
	};

	/**
	 * Success stores the response and posts BusinessDetailsRunnable, so the list work runs on the
	 * handler's thread. Failure only hides the progress, with no message.
	 */
	OnGetBusinessDetailById onGetBusinessDetailById = new OnGetBusinessDetailById() {

		@Override
		public void onResultSuccess(BusinessDetailModel response) {
			mainActivityInterface.hideProgress();
			try {
				businessDetailModel = new BusinessDetailModel();
				businessDetailModel = response;
				handler.post(BusinessDetailsRunnable);
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Hands the fetched business to Util.addNewBusinessActivity for editing. Failure hides the
	 * progress without a message.
	 */
	OnGetBusinessDetailById onEditBusinessDetailById = new OnGetBusinessDetailById() {

		@Override
		public void onResultSuccess(BusinessDetailModel response) {
			mainActivityInterface.hideProgress();
			try {
				businessDetailModel = new BusinessDetailModel();
				businessDetailModel = response;
				Util.addNewBusinessActivity(mContext, businessDetailModel);
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Sends the chosen form by e-mail.
	 */
	public void sendEmailVocher(int FID) {
		// FID here is one of the form codes or FORM8849/FORM2290AMNEDMENT. Form 2290 and the
		// amendment use their own models. Schedule 1, the 2290-V voucher and 8849 all use
		// taxReturn. With no dialog values, empty strings are sent for address, subject, message
		// and return id.
		mainActivityInterface.showProgress();

		// All three models are built, but only the one matching FID is filled and sent.
		TaxReturn taxReturn = new TaxReturn();

		Form2290 form2290 = new Form2290();
		Form2290Amendment form2290Amendment = new Form2290Amendment();
		if (FID == FORM2290) {

			// Only size() > 0 is checked before reading index 3. That holds because email() always
			// adds all four entries together.
			if (emailArrayList != null && emailArrayList.size() > 0) {
				form2290.setSEA(emailArrayList.get(0));
				form2290.setMES(emailArrayList.get(2));
				form2290.setSUB(emailArrayList.get(1));
				form2290.setRID(emailArrayList.get(3));
			} else {
				form2290.setSEA("");
				form2290.setMES("");
				form2290.setSUB("");
				form2290.setRID("");
			}
			
			
			form2290.setAL(Util.getDeviceDetails());	
			form2290.setEA(EA);
			form2290.setUId(UID);
			form2290.setAT(AT);
			form2290.setDId(DId);
			form2290.setAL(Util.getDeviceDetails());			

		} else if (FID == FORM2290AMNEDMENT) {
			if (emailArrayList != null && emailArrayList.size() > 0) {
				form2290Amendment.setSEA(emailArrayList.get(0));
				form2290Amendment.setMES(emailArrayList.get(2));
				form2290Amendment.setSUB(emailArrayList.get(1));
				form2290Amendment.setRID(emailArrayList.get(3));
			} else {
				form2290Amendment.setSEA("");
				form2290Amendment.setMES("");
				form2290Amendment.setSUB("");
				form2290Amendment.setRID("");
			}
			
			form2290Amendment.setAL(Util.getDeviceDetails());	
			form2290Amendment.setEA(EA);
			form2290Amendment.setUId(UID);
			form2290Amendment.setAT(AT);
			form2290Amendment.setDId(DId);
			form2290Amendment.setAL(Util.getDeviceDetails());			
			
		} else {
			if (emailArrayList != null && emailArrayList.size() > 0) {
				taxReturn.setSEA(emailArrayList.get(0));
				taxReturn.setMES(emailArrayList.get(2));
				taxReturn.setSUB(emailArrayList.get(1));
				taxReturn.setRID(emailArrayList.get(3));
			} else {
				taxReturn.setSEA("");
				taxReturn.setMES("");
				taxReturn.setSUB("");
				taxReturn.setRID("");
			}
			
			taxReturn.setAL(Util.getDeviceDetails());	
			taxReturn.setEA(EA);
			taxReturn.setUId(UID);
			taxReturn.setAT(AT);
			taxReturn.setDId(DId);
		}

		// Each code goes to exactly one send service. Its listener hides the progress and passes
		// the response OS to sendResponse, which shows the success or failure toast.
		if (FID == FORM2290) {
			SendForm2290 sendForm2290 = new SendForm2290();
			sendForm2290.sendForm2290(mContext, form2290);
			sendForm2290.setOnResultListener(onSendForm2290);
		} else if (FID == FORM2290V) {
			SendForm2290V sendForm2290v = new SendForm2290V();
			sendForm2290v.sendForm2290V(mContext, taxReturn);
			sendForm2290v.setOnResultListener(onSendForm2290V);
		} else if (FID == SCHEDULE1) {
			SendSchedule1 sendSchedule1 = new SendSchedule1();
			sendSchedule1.sendSchedule1(mContext, taxReturn);
			sendSchedule1.setOnResultListener(onSendSchedule1);
		} else if (FID == FORM8849) {
			SendForm8849Schedule6 sendForm8849Schedule6 = new SendForm8849Schedule6();
			sendForm8849Schedule6
					.sendForm8849Schedule6(mContext, taxReturn);
			sendForm8849Schedule6
					.setOnResultListener(onSendForm8849Schedule6);
		} else if (FID == FORM2290AMNEDMENT) {
			SendForm2290Amendment sendForm2290Amendment = new SendForm2290Amendment();
			sendForm2290Amendment.sendForm2290Amendment(mContext,
					form2290Amendment);
			sendForm2290Amendment.setOnResultListener(onSendForm2290Amendment);
		}
	}

	/**
	 * Success hides the progress and shows the result toast through sendResponse. Failure only
	 * hides the progress.
	 */
	OnSendForm2290 onSendForm2290 = new OnSendForm2290() {
		@Override
		public void onResultSuccess(Form2290 response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	OnSendSchedule1 onSendSchedule1 = new OnSendSchedule1() {

		@Override
		public void onResultSuccess(TaxReturn response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Success means the validated OS equals "Success", ignoring case. If validation throws,
	 * isSuccess becomes "false", so the failure toast is shown. The isSuccess field is shared with
	 * viewFormRespone and holds whichever result arrived last.
	 */
	private void sendResponse(String OS) {
		try {
			isSuccess = Util.validateString(OS);
		} catch (Exception e) {
			isSuccess = "false";
		}
		try {
			if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
				Toast.makeText(getActivity(), "Email sent Successfully",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getActivity(),
						"Email not sent. Please try again later",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			new SendException(getActivity(), e);
		}
	}

	OnSendForm8849Schedule6 onSendForm8849Schedule6 = new OnSendForm8849Schedule6() {

		@Override
		public void onResultSuccess(SendEmailModel response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	OnSendForm2290Amendment onSendForm2290Amendment = new OnSendForm2290Amendment() {

		@Override
		public void onResultSuccess(SendEmailModel response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	OnSendForm2290V onSendForm2290V = new OnSendForm2290V() {

		@Override
		public void onResultSuccess(TaxReturn response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Set well apart from the codes 1 to 3, so these two never match FORM2290, SCHEDULE1 or
	 * FORM2290V in the == tests.
	 */
	public static int FORM8849 = 99;
	public static int FORM2290AMNEDMENT = 100;

	/**
	 * Requests the PDF of the chosen form.
	 */
	private void viewForm(int FID) {

		// Requests the PDF of whichever form FID selects. FORM2290,
		// FORM2290AMNEDMENT and FORM8849 use their own models, and the rest use taxReturn with the
		// current returnId.
		mainActivityInterface.showProgress();

		// The model sent matches the code: Form 2290, the amendment and 8849 each have their own,
		// and Schedule 1 and the 2290-V voucher share taxReturn. Each model carries returnId from
		// the last list tap.
		TaxReturn taxReturn = new TaxReturn();

		Form2290 form2290 = new Form2290();
		Form8849Schedule6 form8849Schedule6 = new Form8849Schedule6();
		Form2290Amendment form2290Amendment = new Form2290Amendment();
		if (FID == FORM2290) {			
			form2290.setRID(returnId);
			form2290.setUId(UID);
			form2290.setAT(AT);
			form2290.setDId(DId);
		} else if (FID == FORM2290AMNEDMENT) {			
			form2290Amendment.setRID(returnId);
			form2290Amendment.setUId(UID);
			form2290Amendment.setAT(AT);
			form2290Amendment.setDId(DId);			
		} else if (FID == FORM8849) {
			form8849Schedule6.setRID(returnId);
			form8849Schedule6.setUId(UID);
			form8849Schedule6.setAT(AT);
			form8849Schedule6.setDId(DId);
		} else {
			taxReturn.setRID(returnId);
			taxReturn.setUId(UID);
			taxReturn.setAT(AT);
			taxReturn.setDId(DId);
		}

		if (FID == FORM2290) {
			// schdule1form is set before the request so that viewFormRespone, which runs later,
			// knows whether the PDF is Schedule 1. Only the SCHEDULE1 branch sets it to true.
			schdule1form = false;
			ViewForm2290 viewForm2290 = new ViewForm2290();
			viewForm2290.viewForm2290(mContext, form2290);
			// Form 2290 uses an inline listener. The other forms use the listener fields below.
			// All of them go to viewFormRespone on success.
			viewForm2290.setOnResultListener(new OnViewForm2290() {

				@Override
				public void onResultSuccess(Form2290 response) {
					mainActivityInterface.hideProgress();
					viewFormRespone(response.getOS(), response.getPATH(),
							response.getEM());
				}

				@Override
				public void onResultFail(int code, String message) {
					mainActivityInterface.hideProgress();
				}
			});
		} else if (FID == SCHEDULE1) {
			schdule1form = true;
			ViewSchedule1 viewSchedule1 = new ViewSchedule1();
			viewSchedule1.viewSchedule1(mContext, taxReturn);
			viewSchedule1.setOnResultListener(onViewSchedule1);
		} else if (FID == FORM2290V) {
			schdule1form = false;
			ViewForm2290V viewForm2290V = new ViewForm2290V();
			viewForm2290V.viewForm2290V(mContext, taxReturn);
			viewForm2290V.setOnResultListener(onViewForm2290V);
		} else if (FID == FORM8849) {
			schdule1form = false;
			ViewForm8849Schedule6 viewForm8849Schedule6 = new ViewForm8849Schedule6();
			viewForm8849Schedule6.viewForm8849Schedule6(mContext,
					form8849Schedule6);
			viewForm8849Schedule6
					.setOnResultListener(onViewForm8849Schedule6);
		} else if (FID == FORM2290AMNEDMENT) {
			schdule1form = false;
			ViewForm2290Amendment viewForm2290Amendment = new ViewForm2290Amendment();
			viewForm2290Amendment.viewForm2290Amendment(mContext,
					form2290Amendment);
			viewForm2290Amendment.setOnResultListener(onViewForm2290Amendment);
		}
	}

	OnViewSchedule1 onViewSchedule1 = new OnViewSchedule1() {

		@Override
		public void onResultSuccess(TaxReturn response) {
			mainActivityInterface.hideProgress();
			viewFormRespone(response.getOS(), response.getPATH(),
					response.getEM());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * The flag stays true after a voucher download until checkOrModeyOrderPdfView sets it back to
	 * false. Until then, a later 2290-V view also goes to the PDF viewer.
	 */
	OnViewForm2290V onViewForm2290V = new OnViewForm2290V() {

		@Override
		public void onResultSuccess(TaxReturn response) {
			mainActivityInterface.hideProgress();
			// isDownload2290V is turned on only by downloadVoucher, which sends the voucher to the
			// PDF viewer instead of the print page.
			if (isDownload2290V) {
				try {
					// The URL keeps only the part of PATH after the host name, puts the https
					// scheme, host and File.separator in front, and turns backslashes into
					// slashes. If PATH does not contain the host name, split returns one element,
					// index 1 throws, and the catch only prints the trace, so nothing opens.
					String pdf_url = "https://" + "api.filingservice.example"
							+ File.separator
							+ response.getPATH().split("api.filingservice.example")[1];
					pdf_url = pdf_url.replace("\\", "/");
					Log.i("pdf_url", pdf_url);
					PdfViewer pdfViewer = new PdfViewer(mContext);
					pdfViewer.viewPdf(pdf_url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				viewFormRespone(response.getOS(), response.getPATH(),
						response.getEM());
			}
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	OnViewForm2290Amendment onViewForm2290Amendment = new OnViewForm2290Amendment() {

		@Override
		public void onResultSuccess(Form2290Amendment response) {
			mainActivityInterface.hideProgress();
			viewFormRespone(response.getOS(), response.getPATH(),
					response.getEM());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	OnViewForm8849Schedule6 onViewForm8849Schedule6 = new OnViewForm8849Schedule6() {

		@Override
		public void onResultSuccess(Form8849Schedule6 response) {
			mainActivityInterface.hideProgress();
			viewFormRespone(response.getOS(), response.getPATH(),
					response.getEM());
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Validated OS of the last view or e-mail response. It starts as "Failure".
	 */
	private String isSuccess = "Failure";
	/**
	 * Set by viewForm for the request in progress and read by viewFormRespone when the response
	 * arrives.
	 */
	boolean schdule1form = false;

	/**
	 * On success, the form path goes to Util.loadPrintUrl, with the "schedule" tag only for
	 * Schedule 1. A failure whose EM says the access token is invalid shows a retry toast. Other
	 * failures are silent. Exceptions, for example from a null EM, are reported through
	 * SendException.
	 */
	private void viewFormRespone(String OS, String PATH, String EM) {
		try {
			isSuccess = Util.validateString(OS);
			if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
				if (schdule1form) {
					Util.loadPrintUrl(getActivity(), PATH, schdule1form, "schedule");
				} else {
					Util.loadPrintUrl(getActivity(), PATH, schdule1form, "");
				}
			} else if (isSuccess.equalsIgnoreCase("Failure")) {
				if (EM.equalsIgnoreCase("Access Token is invalid")) {
					Toast.makeText(getActivity(),
							"Please try after some time", Toast.LENGTH_LONG)
							.show();
				}
			}
		} catch (Exception e) {
			new SendException(getActivity(), e);
		}
	}

	private void deleteReturn() {
		// Deletes the return whose id is in returnId, which means the one from the last list tap.
		mainActivityInterface.showProgress();

		TaxReturn taxReturnModel = new TaxReturn();
		taxReturnModel.setRID(returnId);
		taxReturnModel.setUId(UID);
		taxReturnModel.setAT(AT);
		taxReturnModel.setDId(DId);
		taxReturnModel.setAL(Util.getDeviceDetails());

		DeleteReturn deleteReturn = new DeleteReturn();
		deleteReturn.deleteReturn(mContext, taxReturnModel);
		deleteReturn.setOnResultListener(new OnDeleteReturn() {

			@Override
			public void onResultSuccess(TaxReturn response) {

				mainActivityInterface.hideProgress();
				try {
					// The result is kept in a static field. Success posts DeleteReturnHandler,
					// which reloads the list. An invalid-token failure shows a retry toast, and
					// other failures only hide the progress.
					CheckReturnDetail = Util.validateString(response.getOS());
					if (CheckReturnDetail != null
							&& CheckReturnDetail.equalsIgnoreCase("Success")) {
						handler.post(DeleteReturnHandler);
					} else if ("Failure".equalsIgnoreCase(CheckReturnDetail)
							&& response.getEM().equalsIgnoreCase(
									"Access Token is invalid")) {
						Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					new SendException(getActivity(), e);
				}
			}

			@Override
			public void onResultFail(int code, String message) {
				mainActivityInterface.hideProgress();
			}
		});
	}

	/**
	 * The FID parameter hides the field but carries the same value from the tap. On success,
	 * returnDetailsVector must be parsed before LoadListviewDetailsView runs, because that method
	 * reads it. The flip runs first, so the panel fills while it is coming into view.
	 */
	private void GetReturnDetailsForDashboard(int pos, String FID, String RID) {
		// Keep the return id for the later form requests
		returnId = RID;
		mainActivityInterface.showProgress();
		Return ret = new Return();
		ret.setRID(RID);
		ret.setFID(FID);
		ret.setUId(UID);
		ret.setAT(AT);
		ret.setDId(DId);
		GetReturnDetailsForDashboard getReturnDetailsForDashboard = new GetReturnDetailsForDashboard();
		getReturnDetailsForDashboard.getReturnDetailsForDashboard(mContext,
				ret);
		getReturnDetailsForDashboard
				.setOnResultListener(new OnGetReturnDetailsForDashboard() {

					@Override
					public void onResultSuccess(BusinessMobForm2290 response) {
						mainActivityInterface.hideProgress();
						try {

							mobForm2290 = new BusinessMobForm2290();
							mobForm2290 = response;
							ReturnDetailsPharsing returnDetailsPharsing = new ReturnDetailsPharsing();
							returnDetailsVector = returnDetailsPharsing
									.getReturnDetails(mobForm2290,
											getActivity());
							if (returnDetailsVector != null
									&& returnDetailsVector.size() > 0) {
								ReturnDetailsModels returnDetailsModels = returnDetailsVector
										.get(0);
								// The first detail's total tax is saved to preferences for other
								// screens. A null first element skips the save.
								if (returnDetailsModels != null)
									SharedPrefernceValues.mSaveTot_tax(getActivity(), returnDetailsModels.getTOTax());

							}

							AnimationFactory.flipTransition(viewAnimator, FlipDirection.LEFT_RIGHT);

							LoadListviewDetailsView(pos);
						} catch (Exception e) {
							new SendException(getActivity(), e);
						}
					}

					@Override
					public void onResultFail(int code, String message) {
						mainActivityInterface.hideProgress();
					}
				});
	}

	/**
	 * Builds the payment dialog. The width is 600 pixels when getDeviceType() is true and matches
	 * the parent otherwise. The EFTPS text gets LinkMovementMethod so that links inside it respond
	 * to taps. The dialog is stored in a field so onPause can close it.
	 */
	private void showIRSOfficialPaymentPageDialog() {
		try {
			irsPaymentDialog = new Dialog(mContext);
			irsPaymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			irsPaymentDialog.setContentView(R.layout.irs_payment_dialog);
			if (AndroidDeviceInfo.getDeviceType()) {
				irsPaymentDialog.getWindow().setLayout(600,
						LayoutParams.WRAP_CONTENT);
			} else {
				irsPaymentDialog.getWindow().setLayout(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			AnyTextView btnGoToWeb = (AnyTextView) irsPaymentDialog
					.findViewById(R.id.btnGoToWeb);
			AnyTextView btnGoToEFPTS = (AnyTextView) irsPaymentDialog
					.findViewById(R.id.btnGoToEFPTS);
			AnyTextView btnDownload2290V = (AnyTextView) irsPaymentDialog
					.findViewById(R.id.btnDownload2290V);
			btnGoToEFPTS.setMovementMethod(LinkMovementMethod.getInstance());
			btnDownload2290V.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// From API 23 (M), storage permission is checked at runtime. If it is granted
					// the voucher downloads at once. Otherwise it is requested with code 1, and
					// onRequestPermissionsResult starts the download once it is granted. Older
					// versions download directly.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
							downloadVoucher();
						} else {
							requestPermissions(new String[]{
									Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
						}
					} else {
						downloadVoucher();
					}
				}
			});
			btnGoToWeb.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The view intent is first pinned to one browser package. If that package is
					// missing, ActivityNotFoundException is caught and the same intent is sent
					// without a package, so any app that handles the link can open it.
					Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://officialpayments.com/index.jsp/"));
					i.setPackage("com.android.chrome");
					try {
						startActivity(i);
					} catch (ActivityNotFoundException e) {
						i.setPackage(null);
						startActivity(i);
					}
				}
			});
			irsPaymentDialog.show();
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	/**
	 * Sets the flag before the request, so onViewForm2290V sends the result to the PDF viewer
	 * instead of the print page.
	 */
	private void downloadVoucher() {
		isDownload2290V = true;
		viewForm(FORM2290V);
	}

	private boolean isDownload2290V = false;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked, and requestCode is not compared. Because this
		// fragment asks for a single permission, a grant of that permission starts the download,
		// and a denial or empty result shows "Access Denied".
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			downloadVoucher();
		} else {
			Toast.makeText(mContext, "Access Denied", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Fills the flipped detail view for the selected return.
	 */
	public void LoadListviewDetailsView(final int pos) {

		// Starts from an empty model, so the panel still fills when the details list is empty.
		// Layouts are chosen in this order: a PAPER filing type first, whatever the form, then FID
		// "1", "2" or "3", then the error layout. Listeners are attached again on every call and
		// replace the ones from the previous return.
		retDetailsModel = new ReturnDetailsModels();
		if (returnDetailsVector != null && returnDetailsVector.size() > 0) {
			retDetailsModel = returnDetailsVector.get(0);
		}

		LinearLayout ErrorMessageLayout = (LinearLayout) viewToLoad.findViewById(R.id.ErrorMessagesLayoutmob);
		LinearLayout layout1 = (LinearLayout) viewToLoad.findViewById(R.id.ViewPdfAndEmailmob);
		
		LinearLayout formId2and3Layout = (LinearLayout) viewToLoad.findViewById(R.id.formId2and3Layout);
		LinearLayout formId2and3LayoutChild1 = (LinearLayout) viewToLoad.findViewById(R.id.formId2and3LayoutChild1);
		LinearLayout formId2and3LayoutChild2 = (LinearLayout) viewToLoad.findViewById(R.id.formId2and3LayoutChild2);

		// FileTypeStr and isPaidStr come from the last list tap. PAPER returns that are unpaid
		// show the error layout, and paid ones show a single Form 2290 view and mail row. Any
		// other isPaidStr value leaves the layouts as they were.
		if (FileTypeStr.equalsIgnoreCase("PAPER")) {
			if (isPaidStr.equalsIgnoreCase("false")) {
				ErrorMessageLayout.setVisibility(View.VISIBLE);
				layout1.setVisibility(View.GONE);
				formId2and3Layout.setVisibility(View.GONE);
			} else if (isPaidStr.equalsIgnoreCase("true")) {
				ErrorMessageLayout.setVisibility(View.GONE);
				formId2and3Layout.setVisibility(View.VISIBLE);
				formId2and3LayoutChild1.setVisibility(View.VISIBLE);
				formId2and3LayoutChild2.setVisibility(View.GONE);
				layout1.setVisibility(View.GONE);
				// Setting the Listner of ViewPdf Button
				ImageView viewPdf1Button = (ImageView) viewToLoad.findViewById(R.id.btnViewPdf1);
				ImageView mailPdf1Button = (ImageView) viewToLoad.findViewById(R.id.btnMailPdf1);
				
				viewPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewForm(FORM2290);
					}
				});
				mailPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						email(FORM2290);
					}
				});
			}
		} else if (FID.equalsIgnoreCase("1")) {
				ErrorMessageLayout.setVisibility(View.GONE);
				layout1.setVisibility(View.VISIBLE);

				TextView taxableVehichles = (TextView) viewToLoad
						.findViewById(R.id.taxableVehichlesmob);
				TextView taxableVehichlesAmount = (TextView) viewToLoad
						.findViewById(R.id.taxableVehichlesAmountmob);
				// Paint flags are cleared first so that an underline left from the previous return
				// does not remain. Later branches add UNDERLINE_TEXT_FLAG only to items the user
				// may still edit, meaning statuses other than 2, 3, 5 and 6, and not for
				// permission-1 sub-users.
				taxableVehichles.setPaintFlags(0);
				taxableVehichles.getPaint().setAntiAlias(true);
				TextView irsPaymentValueLabel = (TextView) viewToLoad
						.findViewById(R.id.TotTaxmob);
				TextView totalTaxDueLabel = (TextView) viewToLoad
						.findViewById(R.id.lblTotTaxmob);
				irsPaymentValueLabel.setPaintFlags(0);
				irsPaymentValueLabel.getPaint().setAntiAlias(true);

				TextView IRSPayment = (TextView) viewToLoad
						.findViewById(R.id.IRSPaymentmob);
				IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
				IRSPayment.getPaint().setAntiAlias(true);
				TextView thirdParty = (TextView) viewToLoad
						.findViewById(R.id.thirdPartymob);
				thirdParty.setPaintFlags(0);
				thirdParty.getPaint().setAntiAlias(true);
				LinearLayout refundLayout = (LinearLayout) viewToLoad
						.findViewById(R.id.refundLayout);
				final TextView FUM = (TextView) viewToLoad
						.findViewById(R.id.FUMmob);
				FUM.setPaintFlags(0);
				FUM.getPaint().setAntiAlias(true);
				final TextView SuspendedVehicle = (TextView) viewToLoad
						.findViewById(R.id.SuspendedVehiclemob);
				SuspendedVehicle.setPaintFlags(0);
				SuspendedVehicle.getPaint().setAntiAlias(true);
				TextView PriorYearSuspended = (TextView) viewToLoad
						.findViewById(R.id.PriorYearSuspendedmob);
				PriorYearSuspended.setPaintFlags(0);
				PriorYearSuspended.getPaint().setAntiAlias(true);
				final TextView SoldDestroyedCreditVehicle = (TextView) viewToLoad
						.findViewById(R.id.SoldDestroyedCreditVehiclemob);
				TextView SoldDestroyedCreditVehicleAmount = (TextView) viewToLoad
						.findViewById(R.id.SoldDestroyedCreditVehicleAmountmob);
				SoldDestroyedCreditVehicle.setPaintFlags(0);
				SoldDestroyedCreditVehicle.getPaint().setAntiAlias(true);
				TextView ReviewPage = (TextView) viewToLoad
						.findViewById(R.id.ReviewPagemob);

				fixeMeLayoutOne = (LinearLayout) viewToLoad
						.findViewById(R.id.fixeMeLayoutOnemob);
				fixeMeLayoutTwo = (LinearLayout) viewToLoad
						.findViewById(R.id.fixeMeLayoutTwomob);
				fixeMeLayoutThree = (LinearLayout) viewToLoad
						.findViewById(R.id.fixeMeLayoutThreemob);

				ErrorToolOne = (TextView) viewToLoad
						.findViewById(R.id.ErrorToolOnemob);
				ErrorToolTwo = (TextView) viewToLoad
						.findViewById(R.id.ErrorToolTwomob);
				ErrorToolThree = (TextView) viewToLoad
						.findViewById(R.id.ErrorToolThreemob);

				ErrorMessageOne = (TextView) viewToLoad
						.findViewById(R.id.ErrorMessageOnmobe);
				ErrorMessageTwo = (TextView) viewToLoad
						.findViewById(R.id.ErrorMessageTwomob);
				ErrorMessageThree = (TextView) viewToLoad
						.findViewById(R.id.ErrorMessageThreemob);

				FixMeOne = (TextView) viewToLoad
						.findViewById(R.id.FixMeOnemob);
				FixMeTwo = (TextView) viewToLoad
						.findViewById(R.id.FixMeTwomob);
				FixMeThree = (TextView) viewToLoad
						.findViewById(R.id.FixMeThreemob);

				TransmitedPdfView = (ImageView) viewToLoad
						.findViewById(R.id.TransmittedPdfViewmob);
				TransmitedPdfEmail = (ImageView) viewToLoad
						.findViewById(R.id.TransmittedPdfEmailmob);
				paymentTrasmittedLayout = (LinearLayout) viewToLoad
						.findViewById(R.id.paymentTrasmittedLayoutmob);
				paymentvocherlinear = (LinearLayout) viewToLoad
						.findViewById(R.id.paymentvocherlinear);
				PaymentAcceptedLayout = (LinearLayout) viewToLoad
						.findViewById(R.id.PaymentAcceptedLayoutmob);

				checkOrModeyOrderPdfView = (ImageView) viewToLoad
						.findViewById(R.id.checkOrModeyOrderPdfViewmob);
				paymentVocherText = (TextView) viewToLoad
						.findViewById(R.id.paymentVocherTextmob);
				checkOrModeyOrderPdfEmail = (ImageView) viewToLoad
						.findViewById(R.id.checkOrModeyOrderPdfEmailmob);

				AcceptedPdfView = (ImageView) viewToLoad
						.findViewById(R.id.AcceptedPdfViewmob);
				AccepetedPdfEmail = (ImageView) viewToLoad
						.findViewById(R.id.AccepetedPdfEmailmob);

				ReturnDelete = (ImageView) viewToLoad
						.findViewById(R.id.ReturnDeletemob);
				returnflip = (TextView) viewToLoad
						.findViewById(R.id.returnidflipview);

				// Return delete is shown only for incomplete returns that are
				// not paid
				if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
						&& SharedPrefernceValues.mGetSubUser(getActivity())
								.equalsIgnoreCase("true")) {
					// Permission-1 sub-users never get the delete button. For everyone else the
					// rule in the comment above applies, with FSID and isPaid coming from the
					// tapped list row.
					if (SharedPrefernceValues.mGetPermissionID(getActivity())
							.equalsIgnoreCase("1")) {
						ReturnDelete.setVisibility(View.GONE);
					} else {
						if (FSID.equals("1")) {
							if (isPaid.equalsIgnoreCase("false")) {
								ReturnDelete.setVisibility(View.VISIBLE);
							} else {
								ReturnDelete.setVisibility(View.GONE);
							}
						} else {
							ReturnDelete.setVisibility(View.GONE);
						}
					}
				} else {
					if (FSID.equals("1")) {
						if (isPaid.equalsIgnoreCase("false")) {
							ReturnDelete.setVisibility(View.VISIBLE);
						} else {
							ReturnDelete.setVisibility(View.GONE);
						}
					} else {
						ReturnDelete.setVisibility(View.GONE);
					}
				}

				ReturnDelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteAlertShow();
					}
				});

				// Clears the download flag, so the voucher response opens the print page and not
				// the PDF viewer.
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

				// Each error-list entry is a String array: [0] is the message, [1] the tool code
				// and [2] the value passed on with it. For example {"msg", "R0000-922", "123"}
				// shows R0000-922 and, when clicked, calls callFixMeFragment("R0000-922", "123").
				// A link showing "-" does nothing.
				FixMeOne.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						String[] URL = (String[]) retDetailsModel
								.getErrorList().get(0);

						if (!FixMeOne.getText().toString()
								.equalsIgnoreCase("-")) {
							callFixMeFragment(URL[1], URL[2]);
						}
					}
				});

				FixMeTwo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						String[] URL = (String[]) retDetailsModel
								.getErrorList().get(1);

						if (!FixMeTwo.getText().toString()
								.equalsIgnoreCase("-")) {
							callFixMeFragment(URL[1], URL[2]);
						}

					}
				});

				FixMeThree.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						String[] URL = (String[]) retDetailsModel
								.getErrorList().get(2);

						if (!FixMeThree.getText().toString()
								.equalsIgnoreCase("-")) {
							callFixMeFragment(URL[1], URL[2]);
						}

					}
				});

				// The rows are reset before filling, so a return with fewer errors does not keep
				// rows from the one shown before.
				fixeMeLayoutOne.setVisibility(View.GONE);
				fixeMeLayoutTwo.setVisibility(View.GONE);
				fixeMeLayoutThree.setVisibility(View.GONE);
				ErrorToolOne.setText("");
				ErrorToolTwo.setText("");
				ErrorToolThree.setText("");
				FixMeOne.setText("Fix Me");
				FixMeTwo.setText("Fix Me");
				FixMeThree.setText("Fix Me");
				if (retDetailsModel.getErrorList() != null
						&& retDetailsModel.getErrorList().size() > 0) {

					// With more than three errors only the first three are shown. A row whose tool
					// code is "-" gets a "-" link, which the click handlers ignore.
					if (retDetailsModel.getErrorList().size() >= 3) {

						fixeMeLayoutOne.setVisibility(View.VISIBLE);
						fixeMeLayoutTwo.setVisibility(View.VISIBLE);
						fixeMeLayoutThree.setVisibility(View.VISIBLE);

						for (int i = 0; i < 3; i++) {
							// Passing data to the array.
							String[] data = (String[]) retDetailsModel
									.getErrorList().get(i);

							if (i == 0) {
								ErrorToolOne.setText(data[1]);
								ErrorMessageOne.setText(data[0]);

								if (ErrorToolOne.getText().toString()
										.equalsIgnoreCase("-")) {
									FixMeOne.setText("-");
								}

							} else if (i == 1) {
								ErrorToolTwo.setText(data[1]);
								ErrorMessageTwo.setText(data[0]);

								if (ErrorToolTwo.getText().toString()
										.equalsIgnoreCase("-")) {
									FixMeTwo.setText("-");
								}

							} else if (i == 2) {
								ErrorToolThree.setText(data[1]);
								ErrorMessageThree.setText(data[0]);

								if (ErrorToolThree.getText().toString()
										.equalsIgnoreCase("-")) {
									FixMeThree.setText("-");
								}
							}
						}
					} else if (retDetailsModel.getErrorList().size() == 2) {

						fixeMeLayoutOne.setVisibility(View.VISIBLE);
						fixeMeLayoutTwo.setVisibility(View.VISIBLE);
						for (int i = 0; i < 2; i++) {
							// Passing data to the array.
							String[] data = (String[]) retDetailsModel
									.getErrorList().get(i);

							if (i == 0) {
								ErrorToolOne.setText(data[1]);
								ErrorMessageOne.setText(data[0]);

								if (ErrorToolOne.getText().toString()
										.equalsIgnoreCase("-")) {
									FixMeOne.setText("-");
								}
							} else if (i == 1) {
								ErrorToolTwo.setText(data[1]);
								ErrorMessageTwo.setText(data[0]);

								if (ErrorToolTwo.getText().toString()
										.equalsIgnoreCase("-")) {
									FixMeTwo.setText("-");
								}
							}
						}

					} else if (retDetailsModel.getErrorList().size() == 1) {

						fixeMeLayoutOne.setVisibility(View.VISIBLE);

						String[] data = (String[]) retDetailsModel
								.getErrorList().get(0);

						ErrorToolOne.setText(data[1]);
						ErrorMessageOne.setText(data[0]);

						if (ErrorToolOne.getText().toString()
								.equalsIgnoreCase("-")) {
							FixMeOne.setText("-");
						}
					}
				} else {
					// With no errors all three rows are hidden.
					fixeMeLayoutOne.setVisibility(View.GONE);
					fixeMeLayoutTwo.setVisibility(View.GONE);
					fixeMeLayoutThree.setVisibility(View.GONE);

				}

				// The refund layout is shown for these rejection codes
				if (ErrorToolOne.getText().toString()
						.contains("R0000-922")
						|| ErrorToolOne
								.getText()
								.toString()
								.contains(
										"R0000-906-01")
						|| ErrorToolOne
								.getText()
								.toString()
								.contains("R0000-194")
						|| ErrorToolTwo.getText().toString()
								.contains("R0000-922")
						|| ErrorToolTwo
								.getText()
								.toString()
								.contains(
										"R0000-906-01")
						|| ErrorToolTwo.getText().toString()
								.contains("R0000-194")
						|| ErrorToolThree.getText().toString()
								.contains("R0000-922")
						|| ErrorToolThree
								.getText()
								.toString()
								.contains(
										"R0000-906-01")
						|| ErrorToolThree.getText().toString()
								.contains("R0000-194")) {
					refundLayout.setVisibility(View.VISIBLE);
				} else {
					refundLayout.setVisibility(View.GONE);
				}

				// The review link reads "Summary" for permission-1 sub-users and for statuses 2,
				// 3, 5 and 6, and "Continue" otherwise. The transmitted-payment row is shown in
				// every branch, while the accepted-payment row shows only for status 3 or 5.
				if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
						&& SharedPrefernceValues.mGetSubUser(getActivity())
								.equalsIgnoreCase("true")) {
					if (SharedPrefernceValues.mGetPermissionID(getActivity())
							.equalsIgnoreCase("1")) {
						ReviewPage.setText("Summary");
						if (FSID.equals("2")) {
							paymentTrasmittedLayout.setVisibility(View.VISIBLE);

						} else {
							paymentTrasmittedLayout.setVisibility(View.VISIBLE);

						}
						if (FSID.equalsIgnoreCase("3")
								|| FSID.equalsIgnoreCase("5")) {
							PaymentAcceptedLayout.setVisibility(View.VISIBLE);
						} else {
							PaymentAcceptedLayout.setVisibility(View.GONE);
						}

					} else {
						if (FSID.equalsIgnoreCase("2")
								|| FSID.equalsIgnoreCase("3")
								|| FSID.equalsIgnoreCase("5")
								|| FSID.equalsIgnoreCase("6")) {
							ReviewPage.setText("Summary");
							paymentTrasmittedLayout.setVisibility(View.VISIBLE);
							if (FSID.equalsIgnoreCase("3")
									|| FSID.equalsIgnoreCase("5")) {
								PaymentAcceptedLayout.setVisibility(View.VISIBLE);
							} else {
								PaymentAcceptedLayout.setVisibility(View.GONE);
							}

						} else {
							ReviewPage.setText("Continue");
							paymentTrasmittedLayout.setVisibility(View.VISIBLE);
							PaymentAcceptedLayout.setVisibility(View.GONE);

						}
					}
				} else {
					if (FSID.equalsIgnoreCase("2") || FSID.equalsIgnoreCase("3")
							|| FSID.equalsIgnoreCase("5")
							|| FSID.equalsIgnoreCase("6")) {
						ReviewPage.setText("Summary");
						paymentTrasmittedLayout.setVisibility(View.VISIBLE);
						if (FSID.equalsIgnoreCase("3")
								|| FSID.equalsIgnoreCase("5")) {
							PaymentAcceptedLayout.setVisibility(View.VISIBLE);
						} else {
							PaymentAcceptedLayout.setVisibility(View.GONE);
						}

					} else {
						ReviewPage.setText("Continue");
						paymentTrasmittedLayout.setVisibility(View.VISIBLE);
						PaymentAcceptedLayout.setVisibility(View.GONE);

					}
				}

				// sendExtra is set even for a locked return, but ValueSetr runs only when FSID is
				// not 2, 3, 5 or 6.
				FUM.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						sendExtra = "FUM";
						if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
								&& !retDetailsModel.getFSID().equalsIgnoreCase(
										"3")
								&& !retDetailsModel.getFSID().equalsIgnoreCase(
										"5")
								&& !retDetailsModel.getFSID().equalsIgnoreCase(
										"6")) {
							ValueSetr();
						}

					}
				});

				// Saves advance-filing mode "2" and the same tax year as ValueSetr, then routes.
				// Permission-1 sub-users always open SUMMARY. Otherwise FSID "1" opens Audit, "4"
				// opens Audit with Rejected true, "2", "3", "5" and "6" open SUMMARY, and any
				// other value opens Audit. Sub-users with other permissions follow the same
				// routing as full users.
				ReviewPage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						SharedPrefernceValues.mSaveAdvanceFiling(
								getActivity(), "2");

						SharedPrefernceValues.mSaveConstantMonthvalue(
								getActivity(), retDetailsModel.getFUM());
						SharedPrefernceValues.mSavefirstusedyearvalue(
								getActivity(), retDetailsModel.getFUY());
						// From July on the tax year is the first used year,
						// otherwise the year before
						if (retDetailsModel.getFUM() != null
								&& !retDetailsModel.getFUM().equals("null")) {
							// Integer.parseInt needs FUM, and in this branch FUY, to hold digits.
							// Only null and the text "null" are screened out before it.
							if (Integer.parseInt(retDetailsModel.getFUM()) >= 7) {
								returnfyear = retDetailsModel.getFUY();
								SharedPrefernceValues.mSaveConstantyearvalue(
										getActivity(), returnfyear);
							} else {
								int y = Integer.parseInt(retDetailsModel
										.getFUY()) - 1;
								returnfyear = String.valueOf(y);
								SharedPrefernceValues.mSaveConstantyearvalue(
										getActivity(), returnfyear);
							}

						}
						System.out.println("revieewpage-->>."
								+ retDetailsModel.getFUY());

						if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
								&& SharedPrefernceValues.mGetSubUser(
										getActivity()).equalsIgnoreCase("true")) {

							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();

							} else {
								if (retDetailsModel.getFSID().equalsIgnoreCase(
										"1")) {
									Intent intent = new Intent(
											mContext,
											AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
									intent.putExtra("LoadFragment", "Audit");
									intent.putExtra("Rejected", false);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.trans_left_in,
											R.anim.trans_left_out);
									((Activity) mContext).finish();
								} else if (retDetailsModel.getFSID()
										.equalsIgnoreCase("2")) {

									Intent intent = new Intent(
											mContext,
											AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
									intent.putExtra("LoadFragment", "SUMMARY");
									intent.putExtra("Rejected", false);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.trans_left_in,
											R.anim.trans_left_out);
									((Activity) mContext).finish();

								} else if (retDetailsModel.getFSID()
										.equalsIgnoreCase("3")) {
									Intent intent = new Intent(
											mContext,
											AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
									intent.putExtra("LoadFragment", "SUMMARY");
									intent.putExtra("Rejected", false);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.trans_left_in,
											R.anim.trans_left_out);
									((Activity) mContext).finish();
								} else if (retDetailsModel.getFSID()
										.equalsIgnoreCase("4")) {
									Intent intent = new Intent(
											mContext,
											AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
									intent.putExtra("LoadFragment", "Audit");
									intent.putExtra("Rejected", true);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.trans_left_in,
											R.anim.trans_left_out);
									((Activity) mContext).finish();
								} else if (retDetailsModel.getFSID()
										.equalsIgnoreCase("6")) {
									Intent intent = new Intent(
											mContext,
											AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
									intent.putExtra("LoadFragment", "SUMMARY");
									intent.putExtra("Rejected", false);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.trans_left_in,
											R.anim.trans_left_out);
									((Activity) mContext).finish();
								} else if (retDetailsModel.getFSID()
										.equalsIgnoreCase("5")) {
									Intent intent = new Intent(
											mContext,
											AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
									intent.putExtra("LoadFragment", "SUMMARY");
									intent.putExtra("Rejected", false);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.trans_left_in,
											R.anim.trans_left_out);
									((Activity) mContext).finish();
								} else {
									Intent intent = new Intent(
											mContext,
											AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
									intent.putExtra("LoadFragment", "Audit");
									intent.putExtra("Rejected", false);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									getActivity().overridePendingTransition(
											R.anim.trans_left_in,
											R.anim.trans_left_out);
									((Activity) mContext).finish();
								}

							}

						} else {

							if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "Audit");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();
							} else if (retDetailsModel.getFSID()
									.equalsIgnoreCase("2")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();
							} else if (retDetailsModel.getFSID()
									.equalsIgnoreCase("3")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();
							} else if (retDetailsModel.getFSID()
									.equalsIgnoreCase("4")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "Audit");
								intent.putExtra("Rejected", true);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();
							} else if (retDetailsModel.getFSID()
									.equalsIgnoreCase("6")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();
							} else if (retDetailsModel.getFSID()
									.equalsIgnoreCase("5")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();
							} else {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "Audit");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								getActivity().overridePendingTransition(
										R.anim.trans_left_in,
										R.anim.trans_left_out);
								((Activity) mContext).finish();
							}

						}

					}
				});

				// Permission-1 sub-users go to SUMMARY with no slide animation. For everyone else,
				// "SUSPENDED" is passed through ValueSetr, but only for returns not in status 2,
				// 3, 5 or 6.
				SuspendedVehicle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
								&& SharedPrefernceValues.mGetSubUser(
										getActivity()).equalsIgnoreCase("true")) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								((Activity) mContext).finish();

							} else {
								sendExtra = "SUSPENDED";
								if (!retDetailsModel.getFSID()
										.equalsIgnoreCase("2")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									ValueSetr();
								}

							}
						} else {
							sendExtra = "SUSPENDED";
							if (!retDetailsModel.getFSID().equalsIgnoreCase(
									"2")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {
								ValueSetr();
							}
						}
					}
				});

				// Same pattern as the suspended-vehicle link, with "TAXVEHICLE" as the step to
				// open.
				taxableVehichles.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
								&& SharedPrefernceValues.mGetSubUser(
										getActivity()).equalsIgnoreCase("true")) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								((Activity) mContext).finish();
							} else {
								sendExtra = "TAXVEHICLE";

								if (!retDetailsModel.getFSID()
										.equalsIgnoreCase("2")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {

									ValueSetr();
								}
							}
						} else {
							sendExtra = "TAXVEHICLE";
							if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {

								ValueSetr();
							}
						}

					}
				});

				// Forwards to the vehicle-count link, so tapping either the count or the amount
				// behaves the same.
				taxableVehichlesAmount.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						taxableVehichles.performClick();
					}
				});

				// Same pattern again, opening the "PRIORYEAR" step.
				PriorYearSuspended.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
								&& SharedPrefernceValues.mGetSubUser(
										getActivity()).equalsIgnoreCase("true")) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								((Activity) mContext).finish();
							} else {
								sendExtra = "PRIORYEAR";
								if (!retDetailsModel.getFSID()
										.equalsIgnoreCase("2")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									ValueSetr();
								}

							}
						} else {
							sendExtra = "PRIORYEAR";
							if (!retDetailsModel.getFSID()
									.equalsIgnoreCase("2")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {
								ValueSetr();
							}
						}
					}
				});

				// Forwards to the sold or destroyed count link, which opens the "SOLDDESTROYED"
				// step.
				SoldDestroyedCreditVehicleAmount
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								SoldDestroyedCreditVehicle
										.performClick();
							}
						});
				SoldDestroyedCreditVehicle
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
										&& SharedPrefernceValues.mGetSubUser(
												getActivity())
												.equalsIgnoreCase("true")) {
									if (SharedPrefernceValues
											.mGetPermissionID(getActivity())
											.equalsIgnoreCase("1")) {
										Intent intent = new Intent(
												mContext,
												AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
										intent.putExtra("LoadFragment",
												"SUMMARY");
										intent.putExtra("Rejected", false);
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										((Activity) mContext).finish();
									} else {
										sendExtra = "SOLDDESTROYED";

										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											ValueSetr();
										}
									}

								} else {
									sendExtra = "SOLDDESTROYED";
									if (!retDetailsModel.getFSID()
											.equalsIgnoreCase("2")
											&& !retDetailsModel.getFSID()
													.equalsIgnoreCase("3")
											&& !retDetailsModel.getFSID()
													.equalsIgnoreCase("5")
											&& !retDetailsModel.getFSID()
													.equalsIgnoreCase("6")) {

										ValueSetr();
									}

								}
							}

						});

				IRSPayment.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A missing first used year counts as 0. The TY value from preferences is
						// parsed without a fallback, so it must be numeric.
						int fuy = Util.isValidString(retDetailsModel.getFUY()) ?
								Integer.parseInt(retDetailsModel.getFUY()) : 0;
						int ty = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));

						// A card payment cannot be changed once the return is filed
						if (IRSPayment.getText().toString().equalsIgnoreCase("Credit or Debit Card")
								&& (Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("3") ||
								Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("5") ||
								(Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("2") && fuy <= ty))) {
							return;
						}

						// Due amount is total tax minus credits, each 0 when missing. TOTax
						// "550.00" and TotalCredits "100.00" give 450. Credits of 600 would give
						// -50, which is clamped to 0, so the step is not opened.
						double dueAmt = (Util.isValidString(retDetailsModel.getTOTax()) ?
								Double.parseDouble(retDetailsModel.getTOTax()) : 0) -
								(Util.isValidString(retDetailsModel.getTotalCredits()) ?
								Double.parseDouble(retDetailsModel.getTotalCredits()) : 0);
						if (dueAmt <= 0) { // If due amount is 0 or less than 0
							dueAmt = 0;
						}

						if (SharedPrefernceValues.mGetSubUser(getActivity()) != null && SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
							if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
								Intent intent = new Intent(mContext, AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								((Activity) mContext).finish();
							} else {
								// A label of "none" in any case, which the renderer writes as
								// "None" when nothing is due, stops the step from opening. So does
								// a locked status or a due amount of 0.
								if (!IRSPayment.getText().toString().equalsIgnoreCase("none")){
									sendExtra = "IRSPayment";
									if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
											!retDetailsModel.getFSID().equalsIgnoreCase("3") &&
											!retDetailsModel.getFSID().equalsIgnoreCase("5") &&
											!retDetailsModel.getFSID().equalsIgnoreCase("6") && dueAmt > 0) {
										ValueSetr();
									}
								}
							}
						} else if (IRSPayment.getText().toString().equalsIgnoreCase("none") == false) {
							sendExtra = "IRSPayment";
							if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
									!retDetailsModel.getFSID().equalsIgnoreCase("3") &&
									!retDetailsModel.getFSID().equalsIgnoreCase("5") &&
									!retDetailsModel.getFSID().equalsIgnoreCase("6") && dueAmt > 0) {
								ValueSetr();
							}
						}
					}
				});

				// Same pattern as the other links, opening the "THIRDPARTY" step.
				thirdParty.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
								&& SharedPrefernceValues.mGetSubUser(
										getActivity()).equalsIgnoreCase("true")) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								Intent intent = new Intent(
										mContext,
										AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
								intent.putExtra("LoadFragment", "SUMMARY");
								intent.putExtra("Rejected", false);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								((Activity) mContext).finish();
							} else {
								sendExtra = "THIRDPARTY";
								if (!retDetailsModel.getFSID()
										.equalsIgnoreCase("2")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									ValueSetr();
								}
							}
						} else {
							sendExtra = "THIRDPARTY";
							if (!retDetailsModel.getFSID()
									.equalsIgnoreCase("2")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									&& !retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {
								ValueSetr();
							}
						}

					}
				});

				double balanceDue;

				if (returnDetailsVector != null) {

					if (returnDetailsVector.size() > 0) {

						new PdfSaving();

						// Taxable vehicles
						if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								taxableVehichles.setTextColor(Color.BLUE);
								taxableVehichles.setText(""
										+ retDetailsModel.getTVC());
								SharedPrefernceValues.mSaveTot_tax(getActivity(), retDetailsModel.getTOTax());
								taxableVehichlesAmount.setText("$"
										+ PdfSaving.convertDouble2LocaleValue(
												Double.parseDouble(Util
														.isValidString(retDetailsModel
																.getTOTax()) ? retDetailsModel
														.getTOTax() : "0"),
												getActivity()));
								taxableVehichlesAmount.setVisibility(View.VISIBLE);
							} else {
								if (retDetailsModel.getFSID().equalsIgnoreCase(
										"2")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									taxableVehichles.setTextColor(Color.BLUE);
									taxableVehichles.setText(""
											+ retDetailsModel.getTVC());
									taxableVehichlesAmount.setText("$"
											+ PdfSaving.convertDouble2LocaleValue(
													Double.parseDouble(Util
															.isValidString(retDetailsModel
																	.getTOTax()) ? retDetailsModel
															.getTOTax() : "0"),
													getActivity()));

								} else {
									taxableVehichles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
									taxableVehichles.getPaint().setAntiAlias(true);
									taxableVehichles.setTextColor(Color.BLUE);
									// A vehicle count of "0" on an editable return shows "Add" and
									// hides the amount. Otherwise the count and the formatted
									// total tax are shown.
									if (retDetailsModel.getTVC().equals("0")) {
										taxableVehichles.setText("Add");
										taxableVehichlesAmount
												.setVisibility(View.GONE);
									} else {
										taxableVehichles.setText(""
												+ retDetailsModel.getTVC());
										taxableVehichlesAmount
												.setText("$"
														+ PdfSaving.convertDouble2LocaleValue(
																Double.parseDouble(Util
																		.isValidString(retDetailsModel
																				.getTOTax()) ? retDetailsModel
																		.getTOTax()
																		: "0"),
																getActivity()));
										taxableVehichlesAmount.setVisibility(View.VISIBLE);
									}
								}
							}
						} else {
							if (retDetailsModel.getFSID()
									.equalsIgnoreCase("2")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {
								taxableVehichles.setTextColor(Color.BLUE);
								taxableVehichles.setText(""
										+ retDetailsModel.getTVC());
								taxableVehichlesAmount.setText("$"
										+ PdfSaving.convertDouble2LocaleValue(
												Double.parseDouble(Util
														.isValidString(retDetailsModel
																.getTOTax()) ? retDetailsModel
														.getTOTax() : "0"),
												getActivity()));
								taxableVehichlesAmount.setVisibility(View.VISIBLE);
							} else {
								taxableVehichles.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								taxableVehichles.getPaint().setAntiAlias(true);
								taxableVehichles.setTextColor(Color.BLUE);
								if (retDetailsModel.getTVC().equals("0")) {
									taxableVehichles.setText("Add");
									taxableVehichlesAmount.setVisibility(View.GONE);
								} else {
									taxableVehichles.setText(""
											+ retDetailsModel.getTVC());
									taxableVehichlesAmount.setText("$"
											+ PdfSaving.convertDouble2LocaleValue(
													Double.parseDouble(Util
															.isValidString(retDetailsModel
																	.getTOTax()) ? retDetailsModel
															.getTOTax() : "0"),
													getActivity()));
									taxableVehichlesAmount.setVisibility(View.VISIBLE);
								}
							}
						}

						String sCVC;
						String sTVC;
						sCVC = retDetailsModel.getCVC();
						sTVC = retDetailsModel.getTVC();
						// The counts fall back to 0 when missing. They decide below whether the
						// balance or the full tax is shown.
						int iCvc = Util.isValidString(sCVC) ? Integer.parseInt(sCVC) : 0;
						int iTvc = Util.isValidString(sTVC) ? Integer.parseInt(sTVC) : 0;

						// Balance due is the total tax minus the credits
						balanceDue = (Util
								.isValidString(retDetailsModel.getTOTax()) ? Double
								.parseDouble(retDetailsModel.getTOTax()) : 0D)
								- (Util.isValidString(retDetailsModel
										.getTotalCredits()) ? Double
										.parseDouble(retDetailsModel
												.getTotalCredits()) : 0D);
						// Example: TOTax "1100.00" and TotalCredits "1500.00" give -400, which
						// becomes 0.
						if (balanceDue <= 0) { // If due amount is 0 or less
												// than 0
							balanceDue = 0;
						}

						// "Balance Due" appears only when both the credit count and the taxable
						// count are above 0. CVC "2", TVC "5", TOTax 1100 and credits 200 show
						// "Balance Due:" with 900 formatted by convertDouble2LocaleValue. In every
						// other case the raw total tax is shown under "TOTAL TAX DUE:".
						if (Util.isValidString(retDetailsModel.getCVC())
								&& Util.isValidString(retDetailsModel.getTVC())) {
							if (iCvc > 0 && iTvc > 0) {
								totalTaxDueLabel.setText("Balance Due:");
								irsPaymentValueLabel.setText("$"
										+ PdfSaving.convertDouble2LocaleValue(
												balanceDue, getActivity()));
							} else {
								totalTaxDueLabel.setText("TOTAL TAX DUE:");
								irsPaymentValueLabel
										.setText("$"
												+ PdfSaving.convertDouble2LocaleValue(
														Double.parseDouble(retDetailsModel
																.getTOTax()),
														getActivity()));
							}
						} else {
							totalTaxDueLabel.setText("TOTAL TAX DUE:");
							irsPaymentValueLabel.setText("$"
									+ PdfSaving.convertDouble2LocaleValue(
											Double.parseDouble(retDetailsModel
													.getTOTax()), getActivity()));
						}
						// Nothing due shows a disabled "None" with no underline. Otherwise the
						// IRSPO code picks the label: "0" gives Add or None, "1" EFW, "2" EFTPS,
						// "3" Check/MO and "5" Credit or Debit Card. Any other code leaves the
						// previous text. The underline is added only when a balance is due and the
						// return is not locked.
						if (balanceDue <= 0) {
							IRSPayment.setText("None");
							IRSPayment.setTextColor(Color.BLUE);
							IRSPayment.setEnabled(false);
							IRSPayment.setPaintFlags(0);
						} else {
							if (retDetailsModel.getIRSPO().equals("0")) {
								IRSPayment.setTextColor(Color.BLUE);
								// Permission-1 sub-users see "None" instead of "Add" and get no
								// underline, since they cannot edit.
								if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
									if (SharedPrefernceValues
											.mGetPermissionID(getActivity())
											.equalsIgnoreCase("1")) {
										IRSPayment.setTextColor(Color.BLUE);
										IRSPayment.setText("None");
									} else {
										if (balanceDue > 0) {
											IRSPayment.setTextColor(Color.BLUE);
											if (!retDetailsModel.getFSID()
													.equalsIgnoreCase("2")
													&& !retDetailsModel.getFSID()
															.equalsIgnoreCase(
																	"3")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"5")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"6")) {
												IRSPayment
														.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
											}
											IRSPayment.getPaint().setAntiAlias(
													true);
											IRSPayment.setTextColor(Color.BLUE);
											IRSPayment.setText("Add");
										} else {
											IRSPayment.setTextColor(Color.BLUE);
											IRSPayment.setText("None");
										}
									}
								} else {
									if (balanceDue > 0) {
										IRSPayment.setTextColor(Color.BLUE);
										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											IRSPayment
													.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
										}
										IRSPayment.getPaint().setAntiAlias(true);
										IRSPayment.setTextColor(Color.BLUE);
										IRSPayment.setText("Add");
									} else {
										IRSPayment.setTextColor(Color.BLUE);
										IRSPayment.setText("None");
									}
								}
							} else if (retDetailsModel.getIRSPO().equals("1")) {
								if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
									if (SharedPrefernceValues
											.mGetPermissionID(getActivity())
											.equalsIgnoreCase("1")) {
										IRSPayment.setText("EFW");
										IRSPayment.setTextColor(Color.BLUE);
									} else {
										IRSPayment.setTextColor(Color.BLUE);
										if (balanceDue > 0) {
											IRSPayment.setTextColor(Color.BLUE);
											if (!retDetailsModel.getFSID()
													.equalsIgnoreCase("2")
													&& !retDetailsModel.getFSID()
															.equalsIgnoreCase(
																	"3")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"5")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"6")) {
												IRSPayment
														.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
											}
											IRSPayment.getPaint().setAntiAlias(
													true);
										}
										IRSPayment.setText("EFW");
									}
								} else {

									IRSPayment.setTextColor(Color.BLUE);
									if (balanceDue > 0) {
										IRSPayment.setTextColor(Color.BLUE);
										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											IRSPayment
													.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
										}
										IRSPayment.getPaint().setAntiAlias(true);
									}
									IRSPayment.setText("EFW");
								}
							} else if (retDetailsModel.getIRSPO().equals("2")) {
								if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
									if (SharedPrefernceValues
											.mGetPermissionID(getActivity())
											.equalsIgnoreCase("1")) {
										IRSPayment.setTextColor(Color.BLUE);
										IRSPayment.setText("EFTPS");
									} else {
										IRSPayment.setTextColor(Color.BLUE);
										if (balanceDue > 0) {
											IRSPayment.setTextColor(Color.BLUE);
											if (!retDetailsModel.getFSID()
													.equalsIgnoreCase("2")
													&& !retDetailsModel.getFSID()
															.equalsIgnoreCase(
																	"3")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"5")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"6")) {
												IRSPayment
														.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
											}
											IRSPayment.getPaint().setAntiAlias(
													true);
										}
										IRSPayment.setText("EFTPS");
									}
								} else {

									IRSPayment.setTextColor(Color.BLUE);
									if (balanceDue > 0) {
										IRSPayment.setTextColor(Color.BLUE);
										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											IRSPayment
													.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
										}
										IRSPayment.getPaint().setAntiAlias(true);
									}
									IRSPayment.setText("EFTPS");
								}
							} else if (retDetailsModel.getIRSPO().equals("3")) {
								if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
									if (SharedPrefernceValues
											.mGetPermissionID(getActivity())
											.equalsIgnoreCase("1")) {
										IRSPayment.setTextColor(Color.BLUE);
										IRSPayment.setText("Check/MO");
									} else {
										IRSPayment.setTextColor(Color.BLUE);
										if (balanceDue > 0) {
											IRSPayment.setTextColor(Color.BLUE);
											if (!retDetailsModel.getFSID()
													.equalsIgnoreCase("2")
													&& !retDetailsModel.getFSID()
															.equalsIgnoreCase(
																	"3")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"5")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"6")) {
												IRSPayment
														.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
											}
											IRSPayment.getPaint().setAntiAlias(
													true);
										}
										IRSPayment.setText("Check/MO");
									}
								} else {

									IRSPayment.setTextColor(Color.BLUE);
									if (balanceDue > 0) {
										IRSPayment.setTextColor(Color.BLUE);
										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											IRSPayment
													.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
										}
										IRSPayment.getPaint().setAntiAlias(true);
									}
									IRSPayment.setText("Check/MO");
								}
							} else if (retDetailsModel.getIRSPO().equals("5")) {
								if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
									if (SharedPrefernceValues
											.mGetPermissionID(getActivity())
											.equalsIgnoreCase("1")) {
										IRSPayment.setTextColor(Color.BLUE);
										IRSPayment
												.setText("Credit or Debit Card");
									} else {
										IRSPayment.setTextColor(Color.BLUE);
										if (balanceDue > 0) {
											IRSPayment.setTextColor(Color.BLUE);
											if (!retDetailsModel.getFSID()
													.equalsIgnoreCase("2")
													&& !retDetailsModel.getFSID()
															.equalsIgnoreCase(
																	"3")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"5")
													&& !retDetailsModel
															.getFSID()
															.equalsIgnoreCase(
																	"6")) {
												IRSPayment
														.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
											}
											IRSPayment.getPaint().setAntiAlias(
													true);
										}
										IRSPayment
												.setText("Credit or Debit Card");
									}
								} else {

									IRSPayment.setTextColor(Color.BLUE);
									if (balanceDue > 0) {
										IRSPayment.setTextColor(Color.BLUE);
										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											IRSPayment
													.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
										}
										IRSPayment.getPaint().setAntiAlias(true);
									}
									IRSPayment
											.setText("Credit or Debit Card");
								}
							}
						}

						// The designee label shows the DEN name when TPAvailable is "yes" and "No"
						// when it says no. Anything else, including a missing value, shows an
						// underlined "Add". The sub-user branch also treats "none" as missing and
						// hides the designee for permission 1.
						thirdParty.setTextColor(Color.BLUE);

						if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
							if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
								thirdParty.setTextColor(Color.BLUE);
								thirdParty.setText("No");
							} else {
								if (Util.isValidString(retDetailsModel
										.getTPAvailable())
										&& !retDetailsModel.getTPAvailable()
												.equalsIgnoreCase("none")) {
									if (retDetailsModel.getTPAvailable()
											.equalsIgnoreCase("yes")) {

										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											thirdParty
													.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
										}
										thirdParty.getPaint()
												.setAntiAlias(true);
										thirdParty
												.setText(retDetailsModel.getDEN());

									} else {
										if (!retDetailsModel.getFSID()
												.equalsIgnoreCase("2")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("3")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("5")
												&& !retDetailsModel.getFSID()
														.equalsIgnoreCase("6")) {
											thirdParty
													.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
											thirdParty.getPaint().setAntiAlias(
													true);
											thirdParty.setText("No");
											thirdParty.setTextColor(Color.BLUE);
										} else {

											thirdParty.setTextColor(Color.BLUE);
											thirdParty.setText("No");

										}
									}
								} else {
									thirdParty
											.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
									thirdParty.getPaint().setAntiAlias(true);
									thirdParty.setText("Add");
								}
							}
						} else {
							if (Util.isValidString(retDetailsModel
									.getTPAvailable())) {

								if (!retDetailsModel.getFSID()
										.equalsIgnoreCase("2")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									thirdParty
											.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								}
								thirdParty.getPaint().setAntiAlias(true);
								if (retDetailsModel.getTPAvailable()
										.equalsIgnoreCase("yes")) {
									thirdParty.setText(retDetailsModel.getDEN());
								} else if (retDetailsModel.getTPAvailable()
										.equalsIgnoreCase("no")) {
									thirdParty.setText("No");
								} else {
									thirdParty
											.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
									thirdParty.getPaint().setAntiAlias(true);
									thirdParty.setText("Add");
								}
							} else {
								thirdParty
										.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								thirdParty.getPaint().setAntiAlias(true);
								thirdParty.setText("Add");
							}
						}

						// The month label reads "FUM-FUY", for example "8-2024". The text "null"
						// in FUM shows "-". Permission-1 sub-users always see "-".
						FUM.setTextColor(Color.BLUE);
						if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
							if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
								FUM.setText("-");
							} else {
								if (!retDetailsModel.getFUM().equals("null")) {
									if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
											&& !retDetailsModel.getFSID().equalsIgnoreCase("3")
											&& !retDetailsModel.getFSID().equalsIgnoreCase("5")
											&& !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
										FUM.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
										FUM.getPaint().setAntiAlias(true);
										FUM.setText(retDetailsModel.getFUM()+ "-" + retDetailsModel.getFUY());
									} else {
										FUM.setText(retDetailsModel.getFUM()+ "-" + retDetailsModel.getFUY());
									}
								} else {
									FUM.setText("-");
								}
							}
						} else {
							if (!retDetailsModel.getFUM().equals("null")) {

								if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										&& !retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									FUM.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
									FUM.getPaint().setAntiAlias(true);
									FUM.setText(retDetailsModel.getFUM() + "-"
											+ retDetailsModel.getFUY());
								}

								else {

									FUM.setText(retDetailsModel.getFUM() + "-"
											+ retDetailsModel.getFUY());

								}

							} else {
								FUM.setText("-");
							}
						}

						// Suspended vehicles
						if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								SuspendedVehicle.setTextColor(Color.BLUE);
								SuspendedVehicle.setText(""
										+ retDetailsModel.getSVC());
							} else {
								if (retDetailsModel.getFSID().equalsIgnoreCase(
										"2")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									SuspendedVehicle.setTextColor(Color.BLUE);
									SuspendedVehicle.setText(""
											+ retDetailsModel.getSVC());
								} else {
									SuspendedVehicle
											.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
									SuspendedVehicle.getPaint()
											.setAntiAlias(true);
									SuspendedVehicle.setTextColor(Color.BLUE);
									if (retDetailsModel.getSVC().equals("0")) {
										SuspendedVehicle.setText("Add");
									} else {
										SuspendedVehicle.setText(""
												+ retDetailsModel.getSVC());
									}

								}
							}
						} else {
							if (retDetailsModel.getFSID().equalsIgnoreCase("2")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {
								SuspendedVehicle.setTextColor(Color.BLUE);
								SuspendedVehicle.setText(""
										+ retDetailsModel.getSVC());
							} else {
								SuspendedVehicle
										.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								SuspendedVehicle.getPaint().setAntiAlias(true);
								SuspendedVehicle.setTextColor(Color.BLUE);
								if (retDetailsModel.getSVC().equals("0")) {
									SuspendedVehicle.setText("Add");
								} else {
									SuspendedVehicle.setText(""
											+ retDetailsModel.getSVC());
								}
							}
						}

						// Prior year suspended vehicles
						if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								PriorYearSuspended.setTextColor(Color.BLUE);
								PriorYearSuspended.setText(""
										+ retDetailsModel.getPSVC());
							} else {
								if (retDetailsModel.getFSID().equalsIgnoreCase(
										"2")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									PriorYearSuspended.setTextColor(Color.BLUE);
									PriorYearSuspended.setText(""
											+ retDetailsModel.getPSVC());
								} else {
									PriorYearSuspended
											.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
									PriorYearSuspended.getPaint()
											.setAntiAlias(true);
									PriorYearSuspended.setTextColor(Color.BLUE);
									if (retDetailsModel.getPSVC().equals("0")) {
										PriorYearSuspended.setText("Add");
									} else {
										PriorYearSuspended.setText(""
												+ retDetailsModel.getPSVC());
									}
								}
							}
						} else {
							if (retDetailsModel.getFSID().equalsIgnoreCase("2")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {
								PriorYearSuspended.setTextColor(Color.BLUE);
								PriorYearSuspended.setText(""
										+ retDetailsModel.getPSVC());
							} else {
								PriorYearSuspended
										.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								PriorYearSuspended.getPaint()
										.setAntiAlias(true);
								PriorYearSuspended.setTextColor(Color.BLUE);
								if (retDetailsModel.getPSVC().equals("0")) {
									PriorYearSuspended.setText("Add");
								} else {
									PriorYearSuspended.setText(""
											+ retDetailsModel.getPSVC());
								}
							}
						}

						// Sold/destroyed credit vehicles
						if ("true".equalsIgnoreCase(SharedPrefernceValues.mGetSubUser(getActivity()))) {
							if (SharedPrefernceValues
									.mGetPermissionID(getActivity())
									.equalsIgnoreCase("1")) {
								SoldDestroyedCreditVehicle
										.setTextColor(Color.BLUE);
								SoldDestroyedCreditVehicle
										.setText(""
												+ retDetailsModel.getCVC());
								SoldDestroyedCreditVehicleAmount.setText("$"
										+ PdfSaving.convertDouble2LocaleValue(
												Double.parseDouble(Util
														.isValidString(retDetailsModel
																.getTotalCredits()) ? retDetailsModel
														.getTotalCredits() : "0"),
												getActivity()));
								SoldDestroyedCreditVehicleAmount
										.setVisibility(View.VISIBLE);
							} else {
								if (retDetailsModel.getFSID().equalsIgnoreCase(
										"2")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("3")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("5")
										|| retDetailsModel.getFSID()
												.equalsIgnoreCase("6")) {
									SoldDestroyedCreditVehicle
											.setTextColor(Color.BLUE);
									SoldDestroyedCreditVehicle
											.setText(""
													+ retDetailsModel.getCVC());
									SoldDestroyedCreditVehicleAmount.setText("$"
											+ PdfSaving.convertDouble2LocaleValue(
													Double.parseDouble(Util
															.isValidString(retDetailsModel
																	.getTotalCredits()) ? retDetailsModel
															.getTotalCredits()
															: "0"),
													getActivity()));
									SoldDestroyedCreditVehicleAmount
											.setVisibility(View.VISIBLE);
								} else {
									SoldDestroyedCreditVehicle
											.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
									SoldDestroyedCreditVehicle.getPaint()
											.setAntiAlias(true);
									SoldDestroyedCreditVehicle
											.setTextColor(Color.BLUE);
									if (retDetailsModel.getCVC().equals("0")) {
										SoldDestroyedCreditVehicle.setText("Add");
										SoldDestroyedCreditVehicleAmount
												.setVisibility(View.GONE);
									} else {
										SoldDestroyedCreditVehicle
												.setText(""
														+ retDetailsModel.getCVC());
										SoldDestroyedCreditVehicleAmount.setText("$"
												+ PdfSaving.convertDouble2LocaleValue(
														Double.parseDouble(Util
																.isValidString(retDetailsModel
																		.getTotalCredits()) ? retDetailsModel
																.getTotalCredits()
																: "0"),
														getActivity()));
										SoldDestroyedCreditVehicleAmount
												.setVisibility(View.VISIBLE);
									}

								}
							}
						} else {
							if (retDetailsModel.getFSID().equalsIgnoreCase("2")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("3")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("5")
									|| retDetailsModel.getFSID()
											.equalsIgnoreCase("6")) {
								SoldDestroyedCreditVehicle
										.setTextColor(Color.BLUE);
								SoldDestroyedCreditVehicle.setText(""
										+ retDetailsModel.getCVC());
								SoldDestroyedCreditVehicleAmount.setText("$"
										+ PdfSaving.convertDouble2LocaleValue(
												Double.parseDouble(Util
														.isValidString(retDetailsModel
																.getTotalCredits()) ? retDetailsModel
														.getTotalCredits() : "0"),
												getActivity()));
								SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
							} else {
								SoldDestroyedCreditVehicle
										.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
								SoldDestroyedCreditVehicle.getPaint()
										.setAntiAlias(true);
								SoldDestroyedCreditVehicle
										.setTextColor(Color.BLUE);
								if (retDetailsModel.getCVC().equals("0")) {
									SoldDestroyedCreditVehicle.setText("Add");
									SoldDestroyedCreditVehicleAmount
											.setVisibility(View.GONE);
								} else {
									SoldDestroyedCreditVehicle.setText(""
											+ retDetailsModel.getCVC());
									SoldDestroyedCreditVehicleAmount.setText("$"
											+ PdfSaving.convertDouble2LocaleValue(
													Double.parseDouble(Util
															.isValidString(retDetailsModel
																	.getTotalCredits()) ? retDetailsModel
															.getTotalCredits() : "0"),
													getActivity()));
									SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
								}
							}
						}

					}
				} else {

					// With no details vector, the panel shows dashes and hides both amounts.
					taxableVehichles.setText("" + "-");
					taxableVehichlesAmount.setVisibility(View.GONE);
					SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
					irsPaymentValueLabel.setText("-");
					IRSPayment.setText("-");
					thirdParty.setText("-");
					FUM.setText("-");
				}

				if (returnDetailsVector != null) {

					// The check or money order voucher row shows only when IRSPO is "3". A null or
					// "null" IRSPO hides it.
					if ((retDetailsModel.getIRSPO() != null)
							&& ((retDetailsModel.getIRSPO())
									.equalsIgnoreCase("null") == false)) {

						if (retDetailsModel.getIRSPO().equals("3")) {

							paymentVocherText.setVisibility(View.VISIBLE);
							checkOrModeyOrderPdfView.setVisibility(View.VISIBLE);
							checkOrModeyOrderPdfEmail.setVisibility(View.VISIBLE);

						} else {
							paymentVocherText.setVisibility(View.GONE);
							checkOrModeyOrderPdfView.setVisibility(View.GONE);
							checkOrModeyOrderPdfEmail.setVisibility(View.GONE);
						}
					} else {

						paymentVocherText.setVisibility(View.GONE);
						checkOrModeyOrderPdfView.setVisibility(View.GONE);
						checkOrModeyOrderPdfEmail.setVisibility(View.GONE);
					}
				}
		} else if (FID.equalsIgnoreCase("2")) {
			// For 8849 returns the status is read from the list row at pos, not from the fetched
			// details, so pos must index returnListModelVector. Statuses 2 and 3 get one view and
			// mail row. Every other status gets the error layout.
			if (Util.validateString(returnListModelVector.get(pos).getFSID())
					.equalsIgnoreCase("1")
					|| Util.validateString(
							returnListModelVector.get(pos).getFSID())
							.equalsIgnoreCase("4")) {

				ErrorMessageLayout.setVisibility(View.VISIBLE);
				layout1.setVisibility(View.GONE);

			} else if (Util.validateString(returnListModelVector.get(pos).getFSID())
					.equalsIgnoreCase("2")
					|| Util.validateString(
							returnListModelVector.get(pos).getFSID())
							.equalsIgnoreCase("3")) {

				ErrorMessageLayout.setVisibility(View.GONE);
				layout1.setVisibility(View.GONE);

				formId2and3LayoutChild1.setVisibility(View.VISIBLE);
				formId2and3LayoutChild2.setVisibility(View.GONE);
				formId2and3Layout.setVisibility(View.VISIBLE);

				((TextView) viewToLoad.findViewById(R.id.lblMailForm1))
						.setText("PDF of Form 8849 Schedule6:");
				// Setting the Listner of ViewPdf Button
				ImageView viewPdf1Button = (ImageView) viewToLoad
						.findViewById(R.id.btnViewPdf1);
				ImageView mailPdf1Button = (ImageView) viewToLoad
						.findViewById(R.id.btnMailPdf1);

				viewPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewForm(FORM8849);
					}
				});
				mailPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						email(FORM8849);
					}
				});
			} else {
				ErrorMessageLayout.setVisibility(View.VISIBLE);
				layout1.setVisibility(View.GONE);
			}
		} else if (FID.equalsIgnoreCase("3")) {
			// For amendments, status 2 offers one PDF. Statuses 4 and 5 add a second row for the
			// stamped Schedule 1. Status 1
			// and all other statuses show the error layout. Since 4 is caught by the first test,
			// only 5 reaches the two-row branch.
			if (Util.validateString(returnListModelVector.get(pos).getFSID())
					.equalsIgnoreCase("1")
					|| Util.validateString(
							returnListModelVector.get(pos).getFSID())
							.equalsIgnoreCase("4")) {

				ErrorMessageLayout.setVisibility(View.VISIBLE);
				layout1.setVisibility(View.GONE);

			} else if (Util.validateString(returnListModelVector.get(pos).getFSID())
					.equalsIgnoreCase("2")) {
				formId2and3LayoutChild1.setVisibility(View.VISIBLE);
				formId2and3LayoutChild2.setVisibility(View.GONE);
				formId2and3Layout.setVisibility(View.VISIBLE);
				ErrorMessageLayout.setVisibility(View.GONE);
				layout1.setVisibility(View.GONE);
				((TextView) viewToLoad.findViewById(R.id.lblMailForm1))
						.setText("Your Form 2290:");
				// Setting the Listner of ViewPdf Button
				ImageView viewPdf1Button = (ImageView) viewToLoad
						.findViewById(R.id.btnViewPdf1);
				ImageView mailPdf1Button = (ImageView) viewToLoad
						.findViewById(R.id.btnMailPdf1);

				viewPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewForm(FORM2290AMNEDMENT);
					}
				});
				mailPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						email(FORM2290AMNEDMENT);
					}
				});
			} else if (Util.validateString(returnListModelVector.get(pos).getFSID())
					.equalsIgnoreCase("4")
					|| Util.validateString(
							returnListModelVector.get(pos).getFSID())
							.equalsIgnoreCase("5")) {

				formId2and3LayoutChild1.setVisibility(View.VISIBLE);
				formId2and3LayoutChild2.setVisibility(View.VISIBLE);
				formId2and3Layout.setVisibility(View.VISIBLE);

				ErrorMessageLayout.setVisibility(View.GONE);
				layout1.setVisibility(View.GONE);

				((TextView) viewToLoad.findViewById(R.id.lblMailForm1))
						.setText("Your Form 2290:");
				((TextView) viewToLoad.findViewById(R.id.lblMailForm2))
						.setText("Your stamped Schedule 1:");

				// Setting the Listner of ViewPdf Button
				ImageView viewPdf1Button = (ImageView) viewToLoad
						.findViewById(R.id.btnViewPdf1);
				ImageView mailPdf1Button = (ImageView) viewToLoad
						.findViewById(R.id.btnMailPdf1);
				ImageView viewPdf2Button = (ImageView) viewToLoad
						.findViewById(R.id.btnViewPdf2);
				ImageView mailPdf2Button = (ImageView) viewToLoad
						.findViewById(R.id.btnMailPdf2);

				viewPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewForm(FORM2290AMNEDMENT);
					}
				});
				// The second row sends SCHEDULE1 requests, which use the shared taxReturn model
				// with the current returnId.
				viewPdf2Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewForm(SCHEDULE1);
					}
				});
				mailPdf1Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						email(FORM2290AMNEDMENT);
					}
				});
				mailPdf2Button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						email(SCHEDULE1);
					}
				});
			} else {
				ErrorMessageLayout.setVisibility(View.VISIBLE);
				layout1.setVisibility(View.GONE);

			}
		} else {
			// FIDs other than "1", "2" and "3" show only the error layout.
			ErrorMessageLayout.setVisibility(View.VISIBLE);
			layout1.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up the given error code and opens the screen where it can be
	 * fixed.
	 */
	private void callFixMeFragment(String errorCode, String RID) {
		// The error details come from the local error table: [1] names the area and [0] the step.
		// "Business" reopens the business editor. For "Form2290", the step names map to the
		// LoadFragment values TAXVEHICLE, IRSPAYMENT, FUM and THIRDPARTY. Unknown values do
		// nothing. A null lookup result opens the return at the FUM step.
		String[] errorData;
		try {

			if (dBhelper == null) {
				dBhelper = new ExpressTruckTaxDBHelper(getActivity());
			}
			errorData = dBhelper.getErrorDetails(errorCode);

			if (errorData != null && errorData[1] != null
					&& errorData.length > 0) {
				if (errorData[1].equalsIgnoreCase("Business")) {

					String BID = SharedPrefernceValues
							.mGetBidValue(getActivity());
					if (BID != null) {
						editBusiness(BID);
					}
				} else if (errorData[1].equalsIgnoreCase("Form2290")) {
					// Each fix opens its step in the return screen, which holds the step panel
					// (FUMDetails) that the dashboard does not have.
					if (errorData[0].equalsIgnoreCase("Vehicles")) {
						sendExtra = "TAXVEHICLE";
						ValueSetr();
					} else if (errorData[0].equalsIgnoreCase("IRSPayment")) {
						sendExtra = "IRSPAYMENT";
						ValueSetr();
					} else if (errorData[0].equalsIgnoreCase("Create")) {
						sendExtra = "FUM";
						ValueSetr();
					} else if (errorData[0]
							.equalsIgnoreCase("ThirdPartyDesignee")) {
						sendExtra = "THIRDPARTY";
						ValueSetr();
					}
				}
			} else {
				Intent intent = new Intent(
						mContext,
						AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
				intent.putExtra("LoadFragment", "FUM");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);

				((Activity) mContext).finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			new SendException(getActivity(), e);
		}
	}

	/**
	 * Despite its name, this sends the business delete. LGT is "DELETE", and the name and contact
	 * come from the header and the login details. onUpdateBusiness branches on the LGT echoed back
	 * in the response.
	 */
	public void updatebusiness() {
		mainActivityInterface.showProgress();

		BusinessDetail businessDetail = new BusinessDetail();
		businessDetail.setUId(UID);
		businessDetail.setAT(AT);
		businessDetail.setDId(DId);
		businessDetail.setCN(strContactName);
		
		businessDetail.setAct(true);
		businessDetail.setBId(SharedPrefernceValues.mGetBidValue(getActivity()));
		businessDetail.setBN(BusinessNameString);
		businessDetail.setLGT("DELETE");
		
		businessDetail.setAL(Util.getDeviceDetails());
		
		UpdateBusiness updateBusiness = new UpdateBusiness();
		updateBusiness.updateBusiness(mContext, businessDetail);
		updateBusiness.setOnResultListener(onUpdateBusiness);
	}

	/**
	 * On success, LGT "ISDOTUPDATE" clears the saved return id, sets the status to "0" and opens
	 * the return at FUM. LGT "DELETE" posts BusinessDeleteHandler. A non-success response shows
	 * its EM in an alert. Progress is hidden before any of this.
	 */
	OnUpdateBusiness onUpdateBusiness = new OnUpdateBusiness() {

		@Override
		public void onResultSuccess(AddBusinessModel response) {
			mainActivityInterface.hideProgress();
			try {
				addBusinessModel = new AddBusinessModel();
				addBusinessModel = response;
				OsResponse = Util.validateString(response.getOS());

				if (OsResponse.equalsIgnoreCase("Success")) {
					if (response.getLGT().equalsIgnoreCase("ISDOTUPDATE")) {
						SharedPrefernceValues.mClearRidValue(getActivity());
						SharedPrefernceValues.mSaveReturnStatus(getActivity(),
								"0");
						 Intent intent = new Intent(
								mContext,
								AndroidDeviceInfo.getDeviceType()? ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
						 intent.putExtra("LoadFragment", "FUM");
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						
						getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

						((Activity) mContext).finish();
					} else if (response.getLGT().equalsIgnoreCase("DELETE")) {
						handler.post(BusinessDeleteHandler);
					}
				} else {
					Util.show_confirmationDialog(true, mContext,
							response.getEM(), "Alert", false, null);
				}
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}

		@Override
		public void onResultFail(int code, String message) {
			mainActivityInterface.hideProgress();
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Closes the payment dialog so that it does not stay on screen after the fragment pauses.
		if (irsPaymentDialog != null && irsPaymentDialog.isShowing()) {
			irsPaymentDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the database opened during load. The cursor was already closed right after the
		// login query.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}
}
