/*
 * Shows each business as an expandable group whose single child row holds the business details and
 * buttons for edit, delete, starting a new return and switching between active and inactive. Group
 * and child views both read the BusinessDetailModel at the group position from the vector passed
 * in. Edit, delete and new-return clicks are forwarded to the fragment's ManageBusinessInterface.
 * Activate and inactivate go through a confirmation dialog. updateBusiness then builds a full
 * BusinessDetail from the stored login record and the model and sends it with UpdateBusiness.
 * onUpdateBusiness hides the progress and either reloads ManageBusinessFragment on success or
 * shows a toast on failure.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ManageBusinessFragment;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

import java.util.Vector;

public class ManageBusinessListAdapter extends BaseExpandableListAdapter {
	
	/**
	 * Filled by getUserDetails each time an update request is built, so it stays null until the
	 * first activate or inactivate confirmation.
	 */
	LoginModel loginModel;
	private Context mContext;
	/**
	 * Held by reference and never copied or changed here; group count, group lookup and both row
	 * views read it directly by position.
	 */
	private Vector<BusinessDetailModel> manageBusinessListVector;
	private MainActivityInterface mainActivityInterface;
	/**
	 * Kept only so a fresh ManageBusinessFragment can be built with it after a successful update.
	 */
	ReturnBaseActivityInterface returnBaseActivityInterface;
	/**
	 * Interface used for call method which is put in Manage Business Fragment
	 */
	private ManageBusinessFragment.ManageBusinessInterface manageBusinessInterface;
	
	public ManageBusinessListAdapter(Context mContext, Vector<BusinessDetailModel> manageBusinessListVector,MainActivityInterface mainActivityInterface,ManageBusinessFragment.ManageBusinessInterface manageBusinessInterface, ReturnBaseActivityInterface returnBaseActivityInterface) {
		this.mContext = mContext;
		this.mainActivityInterface = mainActivityInterface;
		this.manageBusinessListVector = manageBusinessListVector;
		this.manageBusinessInterface = manageBusinessInterface;
		this.returnBaseActivityInterface = returnBaseActivityInterface;

	}


	public int getGroupCount() {
		return manageBusinessListVector.size();
	}

	public Object getGroup(int groupPosition) {
		return manageBusinessListVector.get(groupPosition);
	}

	/**
	 * The group id is the position itself, so an id names a different business once the vector's
	 * order changes.
	 */
	public long getGroupId(int groupPos) {
		return groupPos;
	}

	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Inflates the group layout only when no recycled view is given, then fills the name, EIN,
	 * signatory and a letter image built from the business name.
	 */
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,ViewGroup parent) {
		final BusinessDetailModel businessGroupDetailModel = (BusinessDetailModel) getGroup(groupPosition);
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.new_adapter_manage_business_list,
					null);
		}

		ImageView imgBusinessNameLetter = (ImageView) convertView.findViewById(R.id.imgBusinessNameLetter);
		AnyTextView businessNameTextView = (AnyTextView) convertView.findViewById(R.id.lblBusinessName);
		AnyTextView businessEINTextView = (AnyTextView) convertView.findViewById(R.id.lblBusinessEIN);
		AnyTextView signatoryTextView = (AnyTextView) convertView.findViewById(R.id.lblSignatory);
		
		ImageView imgGroupIndicationArrow = (ImageView) convertView.findViewById(R.id.imgGroupIndicationArrow);
		// Set on every call because a recycled view may still show the arrow for the other
		// expansion state.
		if (isExpanded) {
			imgGroupIndicationArrow.setImageResource(R.drawable.group_arrow_up);
		} else {
			imgGroupIndicationArrow.setImageResource(R.drawable.group_arrow_down);
		}
		
		imgBusinessNameLetter.setImageDrawable(Util.getTextDrawableGrey(mContext,businessGroupDetailModel.getBN()));

		businessNameTextView.setText(businessGroupDetailModel.getBN());
		
		businessEINTextView.setText(businessGroupDetailModel.getEIN());
		signatoryTextView.setText(businessGroupDetailModel.getSAN());

		return convertView;
	}


	/**
	 * Every group has exactly one child (getChildrenCount returns 1), and this constant is never
	 * read for data; getChildView takes the group's model instead.
	 */
	public Object getChild(int gropuPos, int childPos) {
		return 1;
	}

	public long getChildId(int groupPos, int childPos) {
		return 1;
	}

	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	/**
	 * Fills the single detail row for the business at groupPosition and attaches new click
	 * listeners each time, so a recycled row always acts on the business it currently shows.
	 */
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {
		
		final BusinessDetailModel businessGroupModel = (BusinessDetailModel) getGroup(groupPosition);
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(
					R.layout.new_adapter_manage_business_detail, null);
		}
		
		AnyTextView businessNameTextView = (AnyTextView) convertView.findViewById(R.id.lblBusinessName);
		ImageView editButton = (ImageView) convertView.findViewById(R.id.imgEdit);
		ImageView deleteButton = (ImageView) convertView.findViewById(R.id.imgDelete);
		AnyTextView businessAddressTextView = (AnyTextView) convertView.findViewById(R.id.lblBusinessAddress);
		AnyTextView einTextView = (AnyTextView) convertView.findViewById(R.id.lblBusinessEIN);
		AnyTextView sanTextView = (AnyTextView) convertView.findViewById(R.id.lblBusinessSAN);
		AnyTextView btnStartNewReturn = (AnyTextView) convertView.findViewById(R.id.btnStartNewReturn);
		ImageView activeButton = (ImageView) convertView.findViewById(R.id.changeActive);
		ImageView inActiveButton = (ImageView) convertView.findViewById(R.id.changeInActive);

		/**
		 * don't change
		 */
		if(businessGroupModel.isAct()){
			// Active businesses can start a new return and offer the inactivate button; inactive
			// ones show only the activate button. Each branch sets all three visibilities because
			// a recycled row may carry the other state.
			btnStartNewReturn.setVisibility(View.VISIBLE);
			inActiveButton.setVisibility(View.VISIBLE);
			activeButton.setVisibility(View.GONE);
		}else{
			btnStartNewReturn.setVisibility(View.GONE);
			activeButton.setVisibility(View.VISIBLE);
			inActiveButton.setVisibility(View.GONE);
		}
		
		businessNameTextView.setText(Util.validateString(businessGroupModel.getBN()));
		// The address label first falls back to the business name and is replaced below only when
		// ADD1 is a valid string.
		businessAddressTextView.setText(Util.validateString(businessGroupModel.getBN()));
		einTextView.setText(Util.validateString(businessGroupModel.getEIN()));
		// Signatory line joins SAN, SATI and PH, each through validateString, separated by ", ".
		sanTextView.setText(Util.validateString((businessGroupModel.getSAN())) + ", " + 
										   Util.validateString(businessGroupModel.getSATI()) + ", " + 
										   Util.validateString(businessGroupModel.getPH()));
		
		if (Util.isValidString(businessGroupModel.getADD1())) {
			// Formatted as ADD1, CTY, then the name that ExpressTruckTaxDBHelper looks up from CID
			// and SID, then ZIP after a space.
			businessAddressTextView.setText(businessGroupModel.getADD1() + ", " + businessGroupModel.getCTY()
					+ ", "+ ExpressTruckTaxDBHelper.getStateCity(businessGroupModel.getCID(), businessGroupModel.getSID()) + " " + businessGroupModel.getZIP());
		}
		
		/**
		* Edit Button Click
		* */
		editButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the active flag is passed; the business model itself is not handed to the
				// fragment.
				manageBusinessInterface.editBusiness(businessGroupModel.isAct());
			}
		});
		
		/**
		* Delete Button
		* */
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Deletion runs only from the Yes callback; choosing No leaves everything
				// unchanged.
				Util.show_confirmationDialog(false,mContext, "Are you sure want to delete the business?", "Alert", true,  new PopupClickListener() {

					public void onYesClickListener() {
						manageBusinessInterface.deleteBusiness();
					}

					public void onNoClickListener() {

					}
				});
			}
		});
		
		/**
		* Start New Return
		* */
		btnStartNewReturn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				manageBusinessInterface.startNewReturn(businessGroupModel);
			}
		});

		/**
		 * Update Active Button
		 * */
		activeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.show_confirmationDialog(false,mContext, "Are you sure you want to activate business " + businessGroupModel.getBN() + "?","Activate Businses?", true,  new PopupClickListener() {

					public void onYesClickListener() {
						// Yes sends an update with the active flag set to true for this business.
						updateBusiness(true,businessGroupModel);
					}

					public void onNoClickListener() {

					}
				});
			}
		});

		/**
		 * Update InActive Button
		 * */
		inActiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Util.show_confirmationDialog(false,mContext, "Are you sure you want to Inactivate business " + businessGroupModel.getBN() + "?","Inactivate Business?", true,  new PopupClickListener() {

					public void onYesClickListener() {
						// Yes sends an update with the active flag set to false for this business.
						updateBusiness(false,businessGroupModel);
					}

					public void onNoClickListener() {

					}
				});
			}
		});
		
		return convertView;
	}

	/**
	 * Shows progress before sending; onUpdateBusiness hides it in both its success and its failure
	 * callback.
	 */
	private void updateBusiness(boolean isBusinessActiveOrInActive, BusinessDetailModel businessDetailModel){
		mainActivityInterface.showProgress();
		UpdateBusiness updateBusiness = new UpdateBusiness();
		updateBusiness.updateBusiness(mContext,checkDataToUpdate(businessDetailModel,isBusinessActiveOrInActive));
		updateBusiness.setOnResultListener(onUpdateBusiness);
	}

	private void getUserDetails() {
		loginModel = new LoginModel();
		// The LoginModel built on the line above is replaced at once by the record read from the
		// local database.
		loginModel = (new ExpressTruckTaxDBHelper(mContext)).getLoginDetailsFromDatabase(mContext);
	}

	/**
	 * Rebuilds the whole business record for the update request. The user id, access token and
	 * device id come from the stored login. The active flag is the only value taken from the
	 * argument rather than the model, so every other field is sent as stored, with strings passed
	 * through validateString.
	 */
	private BusinessDetail checkDataToUpdate(BusinessDetailModel businessGroupModel, boolean isBusinessActiveOrInActive){
		
		getUserDetails();
		BusinessDetail new_businessList = new BusinessDetail();
		new_businessList.setUId(loginModel.getUserId());
		new_businessList.setAT(loginModel.getAccessToken());
		new_businessList.setDId(loginModel.getDeviceId());
		
		new_businessList.setAct(isBusinessActiveOrInActive);
		new_businessList.setCN(businessGroupModel.getCN());
		// ISPA and F2848VD are sent only when the stored user type is "2"; for any other type they
		// are left unset.
		if (SharedPrefernceValues.mGetUT(mContext).equals("2")) {
			new_businessList.setISPA(String.valueOf(businessGroupModel.getISPA()));
			new_businessList.setF2848VD(Util.validateString(businessGroupModel.getF2848VD()));
		}
		
		new_businessList.setBN(Util.validateString(businessGroupModel.getBN()));
		new_businessList.setBTId(businessGroupModel.getBTId());
		new_businessList.setEA(Util.validateString(businessGroupModel.getEA()));
		new_businessList.setEIN(Util.validateString(businessGroupModel.getEIN()));
		new_businessList.setADD1(Util.validateString(businessGroupModel.getADD1()));
		new_businessList.setCTY(Util.validateString(businessGroupModel.getCTY()));
		new_businessList.setAL(Util.getDeviceDetails());

		// A CID equal to "1", ignoring case, sets ISFORADD to "false" and leaves SN unset. Any
		// other CID, including null, copies SN and sets ISFORADD to "true".
		if (businessGroupModel.getCID() != null && businessGroupModel.getCID().equalsIgnoreCase("1")) {
			new_businessList.setISFORADD("false");
		} else {
			new_businessList.setSN(businessGroupModel.getSN());
			new_businessList.setISFORADD("true");
		}
		
		new_businessList.setCID(businessGroupModel.getCID());
		new_businessList.setSID(businessGroupModel.getSID());
		new_businessList.setZIP(Util.validateString(businessGroupModel.getZIP()));
		new_businessList.setPH(Util.validateString(businessGroupModel.getPH()));
		new_businessList.setFX(Util.validateString(businessGroupModel.getFX()));
		new_businessList.setSAN(Util.validateString(businessGroupModel.getSAN()));
		new_businessList.setSATI(Util.validateString(businessGroupModel.getSATI()));
		new_businessList.setSAPH(Util.validateString(businessGroupModel.getSAPH()));
		new_businessList.setBId(businessGroupModel.getBId());
		new_businessList.setLGT("UPDATE");
		new_businessList.setTaxPreparer(null);
		
		return new_businessList;
	}
	
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	
	/**
	 * Receives the result of the request sent by updateBusiness.
	 */
	UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
		
		@Override
		public void onResultSuccess(AddBusinessModel addBusinessModel) {
			mainActivityInterface.hideProgress();
			// On success a new ManageBusinessFragment is built with the same context and
			// interfaces, so the list is reloaded rather than patched in place.
			mainActivityInterface.changeFragment(new ManageBusinessFragment(mContext, mainActivityInterface, returnBaseActivityInterface), false);
		}

		@Override
		public void onResultFail(int statusCode, String message) {
			mainActivityInterface.hideProgress();
			// statusCode and message are not used; every failure shows the same short toast.
			Toast.makeText(mContext, "Something went wrong!", Toast.LENGTH_SHORT).show();
		}
		
	};
}
