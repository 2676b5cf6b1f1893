/*
 * Shows one suspended vehicle, using the VIN, unit number and the logging and agricultural flags
 * passed to the constructor, and offers back, edit and delete actions. Back reloads the
 * SuspendedVehicleFragment list. Edit opens AddSuspendedVehicleFragment with the same values in a
 * Bundle marked "edit". Delete asks for confirmation, then sends a VehicleDetailsModel with LGT
 * "DELETE" through UpdateSuspendedVehicle. On a "success" result it reloads the whole
 * SuspendedVehicleBaseFragment step. Most steps catch their own exceptions and report them through
 * SendException, so a failure leaves a partly filled screen rather than a crash.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.AlertDialog;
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
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateSuspendedVehicle;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class SuspendedVehicleDetailsFragment extends Fragment {
    public static ArrayList<String> weight = new ArrayList<String>();
    View viewToLoad;
    Context mContext;
    LinearLayout SusVehicleNext;
    LinearLayout SusVehicleBack;
    ImageView SusEdit_Button;
    HttpResponse response;
    ImageView SusDelete_Button, backSuspendedVehicleImg;
    TextView SusVINNumber, SusunitNumber, SusLogging, SusAgri;
    static String RID;
    String JsonResponse, checkRID;

    SharedPrefernceValues sharedPrefernceValues;
    JSONObject object;
    LoginModel loginModel;
    ExpressTruckTaxDBHelper dBhelper;
    Cursor BusinessCursor;
    protected SQLiteDatabase db;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, and
     * SuspendedDelete is posted there.
     */
    public Handler handlerObj = new Handler();
    IRSPaymentFragment irsPaymentFragment;
    /**
     * Carries the service result from the success callback to the SuspendedDelete runnable.
     */
    DashboardModel deleteVehicle;
    String VIDNumber, VINNumber, ISAString, ISLString, jsonResponse, unitnumberString;
    AlertDialog.Builder alertbox;
    Cursor cursor;
    ServiceManager serviceManager;





    ReturnBaseActivityInterface returnBaseActivityInterface;
    public SuspendedVehicleDetailsFragment() {
    }

    /**
     * The flag strings are compared as text ("false" or anything else), and a unit number of
     * "null" is shown as "-". The Next and Back layouts are only forwarded to the list and edit
     * fragments.
     */
    public SuspendedVehicleDetailsFragment(Context context, String vIDNumber, String vINNumber, String isA,
                                      String iSL2, String unitnumber, ReturnBaseActivityInterface returnBaseActivityInterface,
                                           LinearLayout SusVehicleNext, LinearLayout SusVehicleBack) {
        mContext = context;
        VIDNumber = vIDNumber;
        VINNumber = vINNumber;
        ISAString = isA;
        ISLString = iSL2;
        unitnumberString = unitnumber;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = SusVehicleNext;
        this.SusVehicleBack = SusVehicleBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.suspendedvehicledetails, container, false);
        // If a step throws, the steps after it are skipped, but the inflated view is still
        // returned.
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
            // Read once when the view is created, then sent as the RID of the delete request.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setOnclickListeners() {
        try {
            backSuspendedVehicleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back always rebuilds the list with isAddAnother false.
                    SuspendedVehicleFragment suspendedVehicleFragment = new SuspendedVehicleFragment(mContext,false,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.vehicleList, suspendedVehicleFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });

            SusEdit_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTaxableFragment();
                }
            });
            SusDelete_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteValidate();
                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    public void editTaxableFragment() {
        try {
            String vidNumber = VIDNumber;
            String vinNumber = VINNumber;
            String iSLValue = ISLString;
            String iSAValue = ISAString;
            String unitNumber = unitnumberString;

            // Key spelling and case are exact, for example "Vinnumber" and "Unitnumber", so a
            // reader of these arguments must use them as written.
            Bundle b = new Bundle();
            b.putString("vidNumber", vidNumber);
            b.putString("Vinnumber", vinNumber);
            b.putString("ISLValue", iSLValue);
            b.putString("ISAValue", iSAValue);
            b.putString("Unitnumber", unitNumber);
            b.putString("edit", "edit");


            AddSuspendedVehicleFragment addSuspendedVehicleFragment = new AddSuspendedVehicleFragment(mContext,returnBaseActivityInterface,SusVehicleNext,SusVehicleBack);
            FragmentTransaction fragmentTransaction = getFragmentManager()
                    .beginTransaction();

            // getDeviceType true is the case where the back arrow is hidden. There the form goes
            // into the vehicleDetails container; otherwise it replaces the list in vehicleList.
            if (AndroidDeviceInfo.getDeviceType()) {
                fragmentTransaction.replace(R.id.vehicleDetails, addSuspendedVehicleFragment);
            } else {
                fragmentTransaction.replace(R.id.vehicleList, addSuspendedVehicleFragment);
            }

            // Arguments are set before the commit, while the new fragment is still unattached.
            addSuspendedVehicleFragment.setArguments(b);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    public void setTextValues() {
        try {
            SusVINNumber.setText(VINNumber);
            // Only "false", in any case, shows No, so "FALSE" gives No and "true" or "" gives Yes.
            // A null flag throws, which skips the remaining fields.
            if (ISLString.equalsIgnoreCase("false")) {
                SusLogging.setText("No");
            } else {
                SusLogging.setText("Yes");
            }

            if (ISAString.equalsIgnoreCase("false")) {
                SusAgri.setText("No");
            } else {
                SusAgri.setText("Yes");
            }
            // Only the literal text "null" becomes "-". A real null throws inside the try, leaving
            // the unit number unset.
            if (unitnumberString.equalsIgnoreCase("null")) {
                SusunitNumber.setText("-");
            } else {
                SusunitNumber.setText(unitnumberString);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void initialization() {
        try {
            backSuspendedVehicleImg = (ImageView) viewToLoad.findViewById(R.id.backSuspendedVehicleImg);
            // The back arrow is only shown on phones
            backSuspendedVehicleImg.setVisibility(AndroidDeviceInfo.getDeviceType() ? View.GONE : View.VISIBLE);
            SusVINNumber = (TextView) viewToLoad.findViewById(R.id.SusVINNumber);
            SusunitNumber = (TextView) viewToLoad.findViewById(R.id.SusUnitNumber);
            SusLogging = (TextView) viewToLoad.findViewById(R.id.SusLogging);
            SusAgri = (TextView) viewToLoad.findViewById(R.id.SusAgri);
            SusEdit_Button = (ImageView) viewToLoad.findViewById(R.id.SusEditButton);
            SusDelete_Button = (ImageView) viewToLoad.findViewById(R.id.SusDeleteButton);

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Only the Yes button starts the delete request; No closes the dialog without action.
     */
    public void deleteValidate() {
        Util.show_confirmationDialog(false, mContext, "Are You sure You Want to Delete?", "Alert",
                true, new PopupClickListener() {
                    @Override
                    public void onNoClickListener() {
                    }

                    @Override
                    public void onYesClickListener() {

                        updateSuspendedVehicle();

                    }
                });

    }

    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Only an OS value of "success", in any case, triggers the reload. Any other result leaves the
     * detail screen as it is. The reload replaces FUMDetails, so the whole suspended-vehicle step,
     * list included, is rebuilt.
     */
    public Runnable SuspendedDelete = new Runnable() {
        @Override
        public void run() {
            try {
                if (Util.validateString(deleteVehicle.getOS()).equalsIgnoreCase("success")) {
                    SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext,false,returnBaseActivityInterface);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    void Showprogress() {
        // Needs the activity callback. After a re-creation through the no-arg constructor this
        // field is null.
        returnBaseActivityInterface.showProgress();

    }

    private void updateSuspendedVehicle() {
        Showprogress();


        // The request identifies the vehicle by VID, marks the action with LGT "DELETE", and
        // carries the stored RID and the user id, access token and device id from the login
        // record.
        VehicleDetailsModel vehicleDetails = new VehicleDetailsModel();
        vehicleDetails.setVID(VIDNumber);
        vehicleDetails.setLGT("DELETE");
        vehicleDetails.setRID(checkRID);
        vehicleDetails.setUId(loginModel.getUserId());
        vehicleDetails.setAT(loginModel.getAccessToken());
        vehicleDetails.setDId(loginModel.getDeviceId());
        vehicleDetails.setAL(Util.getDeviceDetails());


        UpdateSuspendedVehicle updateSuspendedVehicle = new UpdateSuspendedVehicle();
        // The request is started before the result listener is attached.
        updateSuspendedVehicle.updateSuspendedVehicle(mContext,vehicleDetails);
        updateSuspendedVehicle.setOnResultListener(new UpdateSuspendedVehicle.OnUpdateSuspendedVehicle() {
            @Override
            public void onResultSuccess(DashboardModel dashboardModel) {

                // Both result paths hide the progress shown at the start, so the indicator does
                // not stay up after a reply.
                returnBaseActivityInterface.hideProgress();
                try {
                    deleteVehicle = new DashboardModel();
                    deleteVehicle = dashboardModel;
                    // Posting defers the fragment swap until after this callback returns and runs
                    // it on the handler's looper thread.
                    handlerObj.post(SuspendedDelete);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }


            @Override
            public void onResultFail(int resultCode, String resultMessage) {

                // A failure only hides the progress: no message is shown and the vehicle stays on
                // screen.
                returnBaseActivityInterface.hideProgress();


            }
        });


    }

}
