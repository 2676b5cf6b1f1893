package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.SendEmailParameters;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one business with its returns and lets the user edit or delete the business, start a
 * return, and email return documents. The controls shown depend on sub-user permissions.
 */
public class BusinessDetailsFragment extends Fragment 
{
	
	private LinearLayout	lblEmptyReturnListView;
	
	TextView BusinessName,Ein,signatory,Address;
	ExpandableListView expandList;
	ImageView BusinessDelete,BusinessEdit;
	FrameLayout RetrunList;
	TextView StartNewReturnButton;
	
	View viewToLoad;
	Context mContext;
	private MainActivityInterface mainActivityInterface;
	
	// Declare Variables
	BusinessDetailModel businessDetails;
	LoginModel loginModel;
	ReturnDetailsModels retDetailsModel;
	/**
	 * These codes pick the request type in sendEmailVocher, so each must stay distinct.
	 */
	int VIEWFORM2290 = 1;
	int VIEWSCHEDULE1 = 2;
	int VIEWFORM2290V = 3;
	int FORM8849 =99;
	int FORM2290AMNEDMENT =100;
	
	ArrayList <String> emailArrayList = new ArrayList<String>();
	String ErrorString;
	/**
	 * Starts as "Failure", so no success message appears until a response says "Success".
	 */
	String isSuccess = "Failure";
	Vector <BusinessDetailModel> businessDetailsVector = new Vector<BusinessDetailModel>();
	Vector <ReturnList> returnListModelVector = new Vector<ReturnList>();
	String returnfyear;
	String sendExtra= null;
	
	int Position=0;
	String returnId;
	String FID,FSID;
	String isPaid;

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
			
			// When the vector is empty, businessDetails keeps its previous value, and the
			// start-new-return dialog receives that value.
			if(businessDetailsVector.size()>0){
				businessDetails = businessDetailsVector.get(0);
			}
			
			expandList.getViewTreeObserver().addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					// setIndicatorBoundsRelative exists only from API 18 (JELLY_BEAN_MR2), so
					// older devices use the absolute version. This runs on every layout pass, so
					// the indicator follows width changes.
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
		
		Util.show_confirmationDialog(false, mContext, "Are you sure want to delete the business?", "Alert", true, new PopupClickListener()
		{
			
			@Override
			public void onYesClickListener() {
				// Only the confirm button deletes the business. Choosing no closes the dialog with
				// nothing changed.
				updatebusiness();
			}
			
			@Override
			public void onNoClickListener() {
				
			}
		});
	}
	public String convertDate(String strInput){
		// For example, "03/15/2020" becomes "Sunday , Mar 15, 2020". The day and month names
		// follow the default locale.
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
		
	public void ValueSetr(){		
		// Each first-used month and year are saved as received, before the filing year is derived,
		// so both stay available even when the month is missing.
		SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), retDetailsModel.getFUM());
		SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), retDetailsModel.getFUY());
		
		// A missing month, either null or the literal text "null", means the first-used year is
		// taken as the filing year unchanged.
		if(retDetailsModel.getFUM()==null || retDetailsModel.getFUM().equals("null")){
			returnfyear=retDetailsModel.getFUY();
			SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
		}else{			
			// Months 7 to 12 keep the first-used year, and months 1 to 6 belong to the year
			// before. For example, month "8" with year "2020" gives "2020", while month "3" gives
			// "2019". Non-numeric text here makes parseInt throw NumberFormatException.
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
		// The device type decides between the tablet and mobile return screens, and both get the
		// same extra.
		Intent intent = new Intent(mContext,AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
		intent.putExtra("LoadFragment",sendExtra);
		// CLEAR_TOP drops any activities above an existing instance of the target, and the current
		// activity is then finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// The transition has to be set right after startActivity for it to apply to this switch.
		getActivity().overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
		((Activity) mContext).finish();	
	}
	
    //Method to show the alert dialog with options to send email
	
	protected void email(final int transactionType)
	{
		try 
		{
			 final SendEmailDialog mSendEmail = new SendEmailDialog(mContext, new SendEmailParameters() 
			 {
					@Override
					public void sendEmail(String emailTo, String emailSubject,String emailMessage) 
					{
						emailArrayList = new ArrayList<String>(); 
						// sendEmailVocher reads by position: 0 recipient, 1 subject, 2 message, 3
						// return id. Keep this order.
						emailArrayList.add(0,emailTo);
						emailArrayList.add(1,emailSubject);
						emailArrayList.add(2, emailMessage);
						// returnId is read when the user sends, not when the dialog opens, so it
						// reflects the most recently clicked return.
						emailArrayList.add(3,returnId);
						sendEmailVocher(transactionType);
					}
			 });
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
        Macher = emailPattern.matcher(strEmail);
            if (Macher.matches()) 
                Mreturn = true;
            else 
                Mreturn = false; return Mreturn;
    }
	
	public void deleteAlertShow() 
	{
		Util.show_confirmationDialog(false, mContext, "Are you sure you want to delete the return?", "Alert", true, new PopupClickListener()
		{

			@Override
			public void onYesClickListener() {
				// The return is deleted only after the user confirms.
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
				// The "edit" flag is saved before the BID check, so it is set even when no
				// business id is stored.
				SharedPrefernceValues.mSaveEditBusinessValue(getActivity(), "edit");
				String BID= SharedPrefernceValues.mGetBidValue(getActivity());
				if(BID!=null){
					
					editbusiness(BID);
					
				}
				
				
			} 
		});	
		expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() 
		{			
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) 
			{				
				// The group index is used directly on returnListModelVector, so the vector order
				// must match the adapter's group order.
				Position=groupPosition;
				ReturnList rListModel = returnListModelVector.get(groupPosition);
					FID=rListModel.getFID();
					FSID=rListModel.getFSID();
					isPaid=rListModel.getISPAID();
					// Month, return id and status are stored in preferences before the details
					// request so the screens opened next can read them.
					SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), rListModel.getFUM());
					SharedPrefernceValues.mSaveRidValue(getActivity(), rListModel.getRID());
					SharedPrefernceValues.mSaveReturnStatus(getActivity(), FSID);
							returnId=rListModel.getRID();
							expandList.setSelection(Position);
							GetReturnDetailsForDashboard(parent,groupPosition,rListModel.getFID(),rListModel.getRID());
				
				
				// Returning true consumes the click, so the group never expands or collapses by
				// itself.
				return true;
			}
		});
	}
	
	private void showStartNewReturnPopUp() {
		
		
		
		// This preference is reset to "3" every time, before the new-return dialog opens.
		SharedPrefernceValues.mSaveAdvanceFiling(getActivity(), "3");
		final StartNewReturnDialog mStartNewReturnDialog = new StartNewReturnDialog(mContext,businessDetails, mainActivityInterface,loginModel.getUserId(),loginModel.getAccessToken(),loginModel.getDeviceId(),loginModel.getContactName());
		mStartNewReturnDialog.show();	
				
	}
	
	//Method to load the validation dialog

	public void ValidationAlert()
	{
	
		Util.show_confirmationDialog(true, getActivity(), ErrorString, "Alert", false, null);
	}

	
	//Method to set user preference

	private void setUserPreference() 
	{
		// A null value or the text "null" counts as not a sub-user, and then every control is
		// shown.
		if(SharedPrefernceValues.mGetSubUser(getActivity())!=null && !(SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("null"))){
			if(SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")){
				// Sub-users can never delete the business. INVISIBLE keeps the icon's space, while
				// GONE removes the button from the layout.
				BusinessDelete.setVisibility(View.INVISIBLE);
				// Permission "1" and any unknown id hide editing and new returns. Only "2" and "3"
				// show them.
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
		
		mainActivityInterface.showProgress();
		BusinessDetailModel businessDetailModel = new BusinessDetailModel();
		businessDetailModel.setUId(loginModel.getUserId());
		businessDetailModel.setDId(loginModel.getDeviceId());
		businessDetailModel.setAT(loginModel.getAccessToken());
		businessDetailModel.setBId(bid);
		// "true" asks the service to include the return list with the business details.
		businessDetailModel.setIsReturnList("true");
		
		GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
		getBusinessDetailById.getBusinessDetailById(mContext,businessDetailModel);
		getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
}
		
	// Send a mail with email id and the mail subject
	
	public void sendEmailVocher(int transactionType){
		mainActivityInterface.showProgress();
		
		TaxReturn taxReturn = new TaxReturn();
		Form2290 form2290 = new Form2290();
		Form2290Amendment form2290Amendment = new Form2290Amendment();
		
		// Form2290 is used only for the plain 2290 view and Form2290Amendment only for amendments.
		// Schedule 1, 2290V and 8849 all share TaxReturn.
		if(transactionType == VIEWFORM2290){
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
		// Any type outside the five constants sends no request.
		if(transactionType == VIEWFORM2290){
			SendForm2290 sendForm2290 = new SendForm2290();
			sendForm2290.sendForm2290(mContext,form2290);
			sendForm2290.setOnResultListener(onSendForm2290);
		}
		else if(transactionType  == VIEWFORM2290V){
			SendForm2290V sendForm2290V = new SendForm2290V();
			sendForm2290V.sendForm2290V(mContext,taxReturn);
			sendForm2290V.setOnResultListener(onSendForm2290V);
		}
		else if(transactionType  == VIEWSCHEDULE1){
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
		try {
			// Only "Success", in any letter case, counts as sent. A null result, any other text,
			// or an exception from validateString shows the failure message.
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
}
