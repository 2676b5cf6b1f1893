/*
 * Details screen for one prior-year suspended vehicle, filled from the values passed to its
 * constructor, with actions to return to the list, edit the entry or delete it. onCreateView runs
 * its steps in order: it builds the service helpers and reads the stored RID, loads login details
 * from the local database, looks up views, wires listeners and then fills the text. Edit and back
 * swap this screen for other fragments in the parent's containers, passing on the parent's Next,
 * Back and bottom layouts. Delete asks for confirmation and sends a DELETE request with the stored
 * credentials; on success SuspendedDelete rebuilds the whole FUMDetails step.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdatePriorYearSuspendedVehicle;

import org.apache.http.HttpResponse;

public class PrioryearVehicleDetailsFragments extends Fragment {
	protected SQLiteDatabase db;
	/**
	 * Created with the fragment on the thread that builds it, and used to run SuspendedDelete
	 * there whatever thread the service result arrives on.
	 */
	public Handler handlerObj = new Handler();
	Context mContext;
	View viewToLoad;
	Cursor cursor;
	LoginModel loginModel;
	ImageView backPriorSuspVehicleImg;
	TextView SusVINNumber,SusunitNumber;
	String VINNumber;
	ImageView SusEdit_Button,SusDelete_Button;
	/**
	 * SR selects the label: "0" shows only the report text, "1" also shows the SoldLayout filled
	 * from ST and a trimmed SD.
	 */
	String SR, ST, SD;
	LinearLayout SoldLayout;
	TextView SoldDateText, STText,priorReport;
	String unitnumberString;
	String VIDNumber;
	AddPriorYearVehicleFragment addPriorYearVehicleFragment;
	ReturnBaseActivityInterface returnBaseActivityInterface;
	ExpressTruckTaxDBHelper dBhelper;
	IRSPaymentFragment irsPaymentFragment;
	HttpResponse response;
	ServiceManager serviceManager;
	SharedPrefernceValues sharedPrefernceValues;
	String checkRID;
	/**
	 * Holds the latest delete response so that SuspendedDelete can read its status once it is
	 * posted.
	 */
	DashboardModel deleteVehicle;
	LinearLayout SusVehicleNext, SusVehicleBack, bottomLayout;

	/**
	 * Leaves every field null; the screen's data comes only through the full constructor.
	 */
	public PrioryearVehicleDetailsFragments() {

	}

	@SuppressLint("ValidFragment")
	public PrioryearVehicleDetailsFragments(Context mContext, String VID,
                                            String SRString, String STString, String SDString, String VIN, String unitnumber, String UID, String AT, String DID, ReturnBaseActivityInterface returnBaseActivityInterface, LinearLayout SusVehicleNext, LinearLayout SusVehicleBack, LinearLayout bottomLayout) {

		this.mContext = mContext;
		this.VIDNumber = VID;
		this.VINNumber = VIN;
		this.SR = SRString;
		this.ST = STString;
		this.SD = SDString;
		this.returnBaseActivityInterface = returnBaseActivityInterface;
		// These layouts belong to the parent shell and are kept only to hand on to the fragments
		// this screen opens.
		this.SusVehicleNext = SusVehicleNext;
		this.SusVehicleBack = SusVehicleBack;
		this.bottomLayout = bottomLayout;
		this.unitnumberString = unitnumber;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewToLoad = inflater.inflate(R.layout.prioryearvehicledetails, container, false);

		// An exception in one step skips the later ones and is reported through SendException; the
		// inflated view is still returned.
		try {
			DefaultDeclartion();
			getUserDetails();
			initialization();
			setOnclickListeners();
			setTextValues();
		} catch (Exception e) {
			new SendException(mContext, e);
		}

		return viewToLoad;
	}

	private void DefaultDeclartion() {
		try {
			serviceManager = new ServiceManager(mContext);
			sharedPrefernceValues = new SharedPrefernceValues();
			// Read once here and sent as RID with the delete request.
			checkRID = SharedPrefernceValues.mGetRidValue(mContext);
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	private void getUserDetails() {
		loginModel = new LoginModel();
		dBhelper = new
				ExpressTruckTaxDBHelper(mContext);
		// The delete request takes its user id, access token and device id from this stored login
		// record.
		loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

	}

	private void initialization() {
		try {
			backPriorSuspVehicleImg = (ImageView)viewToLoad.findViewById(R.id.backPriorSuspVehicleImg);
			// Hidden when getDeviceType() is true, the same case in which editing opens in
			// vehicleDetails instead of vehicleList.
			backPriorSuspVehicleImg.setVisibility(AndroidDeviceInfo.getDeviceType()? View.GONE:View.VISIBLE);
			SusVINNumber = (TextView) viewToLoad.findViewById(R.id.SusVINNumber);
			SusunitNumber = (TextView) viewToLoad.findViewById(R.id.SusUnitNumber);
			SusEdit_Button = (ImageView) viewToLoad.findViewById(R.id.SusEditButton);
			SusDelete_Button = (ImageView) viewToLoad.findViewById(R.id.SusDeleteButton);
			SoldLayout = (LinearLayout) viewToLoad.findViewById(R.id.SoldLayout);
			SoldDateText = (TextView) viewToLoad.findViewById(R.id.SoldDateText);
			STText = (TextView) viewToLoad.findViewById(R.id.STText);
			priorReport = (TextView) viewToLoad.findViewById(R.id.priorReport);

		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	private void setOnclickListeners() {
		try {
			backPriorSuspVehicleImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Going back rebuilds the list with isAddAnother false and hands it the same
					// shell layouts.
					PriorYearSuspendedVehicle priorYearSuspendedVehicle = new PriorYearSuspendedVehicle(
							mContext, false, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomLayout);
					FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
					fragmentTransaction.replace(R.id.vehicleList, priorYearSuspendedVehicle);
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commitAllowingStateLoss();
				}
			});

			SusEdit_Button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					editTaxableFragment();
				}
			});
			SusDelete_Button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deleteValidate();
				}
			});
		}catch (Exception e){
			new SendException(mContext, e);
		}
	}
	public void setTextValues() {
		try {
			SusVINNumber.setText(VINNumber);
			// A null SR or any other code leaves the labels as the layout defines them.
			if (SR != null) {
				if (SR.equals("0")) {
					priorReport.setText("Exceeded Mileage");
					SoldLayout.setVisibility(View.GONE);
					STText.setText("");
					SoldDateText.setText("");
				} else if (SR.equals("1")) {
					priorReport.setText("Sold");
					SoldLayout.setVisibility(View.VISIBLE);
					STText.setText(ST);
					// The last 11 characters of SD are cut off, so a 21-character value keeps its
					// first 10. A null SD, or one shorter than 11 characters, throws here; the
					// catch reports it and the unit number below is never set.
					StringBuilder soldDate = new StringBuilder(SD);
					soldDate.setLength(SD.length() - 11);
					SoldDateText.setText(String.valueOf(soldDate.toString()));
				}
			}
			// A unit number that Util.isValidString rejects is shown as "-".
			if(Util.isValidString(unitnumberString)){
				SusunitNumber.setText(unitnumberString);
			}else{
				SusunitNumber.setText("-");
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	public void editTaxableFragment() {
		try {
			String vidNumber = VIDNumber;
			String vinNumber = VINNumber;
			String unitnumber = unitnumberString;
			// The bundle carries this entry's current values plus an "edit" marker as arguments
			// for AddPriorYearVehicleFragment.
			Bundle bundle = new Bundle();
			bundle.putString("vidNumber", vidNumber);
			bundle.putString("Vinnumber", vinNumber);
			bundle.putString("Unitnumber", unitnumber);
			bundle.putString("SR", SR);
			bundle.putString("ST", ST);
			bundle.putString("SD", SD);
			bundle.putString("edit", "edit");
			addPriorYearVehicleFragment = new AddPriorYearVehicleFragment(mContext,
					returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomLayout);
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			addPriorYearVehicleFragment.setArguments(bundle);
			// The edit form takes the vehicleDetails container when getDeviceType() is true, and
			// otherwise replaces the list in vehicleList.
			if(AndroidDeviceInfo.getDeviceType()){
				fragmentTransaction.replace(R.id.vehicleDetails, addPriorYearVehicleFragment);
			}else {
				fragmentTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
			}
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	public void deleteValidate() {
		// Only the Yes choice sends the delete request; No closes the dialog and changes nothing.
		Util.show_confirmationDialog(false,mContext, "Are You sure You Want to Delete?", "Alert", true, new PopupClickListener() {
			@Override
			public void onYesClickListener() {
				updatePriorYearSuspendedVehicle();
			}

			@Override
			public void onNoClickListener() {
			}
		});

	}

	/**
	 * Replaces the whole step only when the response status equals "success", ignoring case; the
	 * new base fragment reloads the list because it is created without saved state. Any other
	 * status leaves this screen as it is.
	 */
	public Runnable SuspendedDelete = new Runnable() {
		@Override
		public void run() {
			try {
				if (Util.validateString(
						deleteVehicle.getOS()).equalsIgnoreCase("success")) {
					PriorSuspendedVehicleBaseFragment BaseFragment = new PriorSuspendedVehicleBaseFragment(
							mContext, false, returnBaseActivityInterface);
					FragmentTransaction fragmentTransaction =
							getFragmentManager().beginTransaction();
					fragmentTransaction.replace(R.id.FUMDetails, BaseFragment);
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commitAllowingStateLoss();
				}
			} catch (Exception e) {
				new SendException(mContext, e);
			}
		}
	};

	private void updatePriorYearSuspendedVehicle() {
		// Progress is shown before the request and hidden in both result callbacks.
		returnBaseActivityInterface.showProgress();
		VehicleDetailsModel vehicleDetailsModel = new VehicleDetailsModel();
		vehicleDetailsModel.setPSVID(VIDNumber);
		vehicleDetailsModel.setLGT("DELETE");
		vehicleDetailsModel.setRID(checkRID);
		vehicleDetailsModel.setUId(loginModel.getUserId());
		vehicleDetailsModel.setAT(loginModel.getAccessToken());
		vehicleDetailsModel.setDId(loginModel.getDeviceId());
		vehicleDetailsModel.setAL(Util.getDeviceDetails());
		UpdatePriorYearSuspendedVehicle updatePriorYearSuspendedVehicle = new UpdatePriorYearSuspendedVehicle();
		updatePriorYearSuspendedVehicle.updatePriorYearSuspendedVehicle(mContext, vehicleDetailsModel);
		updatePriorYearSuspendedVehicle.setOnResultListener(new UpdatePriorYearSuspendedVehicle.OnUpdatePriorYearSuspendedVehicle() {
			@Override
			public void onResultSuccess(DashboardModel obj) {
				returnBaseActivityInterface.hideProgress();
				try {
					deleteVehicle = new DashboardModel();
					deleteVehicle = obj;
					// Posting defers the fragment transaction to the handler's thread instead of
					// running it inside the service callback.
					handlerObj.post(SuspendedDelete);
				} catch (Exception e) {
					new SendException(mContext, e);
				}
			}

			@Override
			public void onResultFail(int responseCode, String message) {
				// A failed delete only hides the progress indicator; no message is shown and the
				// vehicle stays on screen.
				returnBaseActivityInterface.hideProgress();
			}
		});
	}
}
