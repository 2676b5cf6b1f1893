package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.Parsing.BusinessDetailsPharsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForDashboard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.SendSchedule1;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Shows the details of a business and the list of its returns.
 */
public class BusinessDetailsFragment extends Fragment
{
	Context mContext;
	private MainActivityInterface mainActivityInterface;
	ReturnBaseActivityInterface returnBaseActivityInterface;
	Vector<BusinessDetailModel>businessDetailsVector = new Vector<BusinessDetailModel>();
	Vector<ReturnList> returnListModelVector = new Vector<>();
	Vector<BusinessDetailModel> businessDetailVector;
	BusinessDetailModel businessDetails;
	BusinessDetailModel businessDetailModel;
	AddBusinessModel addBusinessModel;
	LoginModel loginModel;
	String AddressValueString,BusinessNameString,isPaid,businessEmailString,CheckReturnDetail;
	String returnId,returnfyear,FID,FSID,BIDValue,OsResponse,Country,State,add1,add2,city,zip;
	String ErrorString;
	String isSuccess = "Failure";
	String sendExtra = null;
	TextView BusinessName,Ein,signatory,Address;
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
	ArrayList<String> emailArrayList = new ArrayList<>();
	
	private LinearLayout lblEmptyReturnListView;
	private ExpandListAdapter listAdapter;
	private Dialog irsPaymentDialog;
	//Database Object
	protected SQLiteDatabase db;
	//Cursor Object
	Cursor cursor;
	//DB helper object
	ExpressTruckTaxDBHelper dBhelper;
	ReturnDetailsModels retDetailsModel;
	public Vector<ReturnDetailsModels> returnDetailsVector;
	BusinessMobForm2290 mobForm2290;

	int VIEWFORM2290 = 1;
	int VIEWSCHEDULE1 = 2;
	int VIEWFORM2290V = 3;
	int SENDFORM2290 = 1;
	int SENDSCHEDULE1 = 2;
	int SENDFORM2290V = 3;
	int FORM8849 = 99;
	int FORM2290AMNEDMENT = 100;
	int expandableCollapsePosition = 0;
	int lastPosition = 0;
	int Position = 0;
	boolean schdule1form = false;
	private boolean isDownload2290V = false;

	/**
	 * Created with the fragment, so runnables posted from the service callbacks run on the thread
	 * that built the fragment, where the views may be touched.
	 */
	public Handler handler = new Handler();

	// Opens the edit business screen for the loaded business
	public Runnable BusinessListRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				mainActivityInterface.changeFragment(new AddBusinessFragment(mContext, mainActivityInterface, true,
						businessDetailModel, returnBaseActivityInterface), true);
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}
	};

	/**
	 * Reloads the business whose BID is stored in preferences, so the return list is rebuilt after
	 * a return is deleted.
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
		@Override
		public void run() {
			try {
				BusinessDetailsPharsing pharsing = new BusinessDetailsPharsing();
				// The parser fills its own returnListModelVector as a side effect, so it must be
				// read only after this call.
				businessDetailVector = pharsing.BusinessDetailPharsingValues(businessDetailModel, getActivity());
				returnListModelVector = pharsing.returnListModelVector;
				if (businessDetailVector.size() != 0) {
					AppConstantClass.con_value = null;
					if (returnListModelVector != null && returnListModelVector.size() > 0) {
						RetrunList.setVisibility(View.VISIBLE);
						lblEmptyReturnListView.setVisibility(View.GONE);
						listAdapter = new ExpandListAdapter(getActivity(), returnListModelVector);
						expandList.setAdapter(listAdapter);
						// Only the first return in the list is remembered as the current RID, and
						// its dashboard details are fetched only when its FID is "1".
						ReturnList list = returnListModelVector.get(0);
						SharedPrefernceValues.mSaveRidValue(getActivity(), list.getRID());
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
			// OsResponse must be set by onUpdateBusiness before this is posted.
			if (OsResponse.equalsIgnoreCase("Success")) {
				Intent intent = new Intent(mContext, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// CLEAR_TOP removes the screens above MainActivity, so the deleted business cannot
				// be reached with Back.
				startActivity(intent);
				((Activity) mContext).finish();
			} else {
				ErrorString = "Delete is not allowed because this business has returns";
				ValidationAlert();
			}
			// Runs on both branches, so the progress indicator is hidden whether or not the delete
			// succeeded.
			mainActivityInterface.hideProgress();
		}
	};

	/**
	 * Used when business details are reloaded for this screen; onGetBusinessDetailById2 makes the
	 * same request but opens the edit screen instead.
	 */
	GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
		@Override
		public void onResultSuccess(BusinessDetailModel businessDetailModels) {
			mainActivityInterface.hideProgress();
			try {
				businessDetailModel = new BusinessDetailModel();
				businessDetailModel = businessDetailModels;
				handler.post(BusinessDetailsRunnable);
			} catch (Exception e) {
				new SendException(getActivity(), e);
			}
		}

		@Override
		public void onResultFail(int resultCode, String errorMessage) {
			mainActivityInterface.hideProgress();
		}
	};

	SendForm2290.OnSendForm2290 onSendForm2290 = new SendForm2290.OnSendForm2290() {
		@Override
		public void onResultSuccess(Form2290 response) {
			mainActivityInterface.hideProgress();
			sendResponse(response.getOS());
		}

		// On failure only the progress indicator is hidden and no message is shown; the other send
		// callbacks below do the same.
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

	UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
		@Override
		public void onResultSuccess(AddBusinessModel response) {
			mainActivityInterface.hideProgress();
			try {
				addBusinessModel = new AddBusinessModel();
				addBusinessModel = response;
				// Kept in a field because BusinessDeleteHandler reads it when it runs later.
				OsResponse = Util.validateString(response.getOS());
				if (OsResponse.equalsIgnoreCase("Success")) {
					// LGT tells which update this answers; any value other than ISDOTUPDATE or
					// DELETE does nothing more.
					if (response.getLGT().equalsIgnoreCase("ISDOTUPDATE")) {
						// The stored RID is cleared and the status reset to "0" before the return
						// screen opens, so it starts without a current return.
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
					// A non-success reply shows the server's EM text instead of acting on LGT.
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
	 * Fragments need a public no-argument constructor to be rebuilt by the framework; a fragment
	 * rebuilt this way has null mContext and interfaces.
	 */
	public BusinessDetailsFragment(){
		
	}

	public BusinessDetailsFragment(Context context, Vector<BusinessDetailModel> businessDetailVector,
			Vector<ReturnList> returnListModelvector, MainActivityInterface mainActivityInterface,
			ReturnBaseActivityInterface returnBaseActivityInterface) {
		mContext = context;
		businessDetailsVector = businessDetailVector;
		returnListModelVector = new Vector<>();
		returnListModelVector = returnListModelvector;
		this.mainActivityInterface = mainActivityInterface;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// The steps below depend on their order. intialization must bind the views before
			// setTheTextValues and SetOnclickListen use them. updateBusinessDetails comes last
			// because it may open a popup.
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

	private void getContactName() {
		try {
			// The helper and the writable database are opened only once; later calls reuse them.
			if (dBhelper == null) {
				dBhelper = new ExpressTruckTaxDBHelper(mContext);
				db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
			}
			loginModel = new LoginModel();
			loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	private void updateBusinessDetails(Vector<BusinessDetailModel> businessDetailsVector) {
		if (dBhelper == null) {
			dBhelper = new ExpressTruckTaxDBHelper(getActivity());
		}
		// A null or empty vector is not written, so the stored details stay as they were.
		if (businessDetailsVector != null && businessDetailsVector.size() > 0) {
			dBhelper.updateBusinessdetails(businessDetailsVector);
		}
		// A new user is offered to start a return right away
		if (AppConstantClass.isNewUSer) {
			// The flag is cleared before the popup opens, so the offer to start a return shows
			// only once.
			AppConstantClass.isNewUSer = false;
			showStartNewReturnPopUp();
		}
	}
	
    private void setTheTextValues() {
		try{
			// Without business details, the header fields and the stored BID keep their earlier
			// values.
			if (businessDetails!= null) 
			{
				
					this.State = ExpressTruckTaxDBHelper.getStateCity(businessDetails.getCID(),this.businessDetails.getSID());
					this.Country = ExpressTruckTaxDBHelper.getCity(this.businessDetails.getCID());
					
					BIDValue = this.businessDetails.getBId();
					BusinessNameString = this.businessDetails.getBN();
					businessEmailString = this.businessDetails.getEA();
					
					
					
					// The BID is saved so that DeleteReturnHandler can reload this business later.
					SharedPrefernceValues.mSaveBIdValue(getActivity(), this.businessDetails.getBId());
					BusinessName.setText(this.businessDetails.getBN());
					Ein.setText(this.businessDetails.getEIN());
					// Joins the signatory fields as "SAN, SATI, SAPH".
					signatory.setText(Html.fromHtml(this.businessDetails.getSAN()+", "+this.businessDetails.getSATI()+", "+this.businessDetails.getSAPH()));
					
					// Address parts are kept separately from the combined AddressValueString.
					add1 = this.businessDetails.getADD1();
					add2 = this.businessDetails.getADD2();
					city = this.businessDetails.getCTY();
					zip = this.businessDetails.getZIP();
					
					if (Country.equalsIgnoreCase("USA")) {
					
						// The address line is set only when ADD1 is not empty, so an empty ADD1
						// leaves the previous text in place.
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
			if (returnListModelVector!= null) {
				if (returnListModelVector.size() > 0) {
					RetrunList.setVisibility(View.VISIBLE);
					lblEmptyReturnListView.setVisibility(View.GONE);
					
					listAdapter = new ExpandListAdapter(getActivity(),returnListModelVector);
			        expandList.setAdapter(listAdapter);
			        // FID, FSID and ISPAID of the first return are taken as the business's current
			        // return state, and its FSID is saved as the return status.
			        ReturnList list = returnListModelVector.get(0);
			        FID = Util.validateString(list.getFID());
			        FSID =  Util.validateString(list.getFSID());
			        isPaid =  Util.validateString(list.getISPAID());
					SharedPrefernceValues.mSaveReturnStatus(getActivity(), FSID);
					SharedPrefernceValues.mSaveRidValue(getActivity(),list.getRID());
					if (list.getFID().equals("1")) {
						GetReturnDetailsForDashboard(expandList,0,list.getFID(),list.getRID());
					}
					
				}else {
					RetrunList.setVisibility(View.GONE);
					lblEmptyReturnListView.setVisibility(View.VISIBLE);
					// The progress indicator is hidden here only when there are no returns. When
					// returns exist, this method leaves it as it is.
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
	}
