/*
 * Shows one taxable vehicle, identified by the VID passed to the constructor, and lets the user
 * edit or delete it. onCreateView opens the local database, binds the views, loads weight-category
 * labels from et_weight_details and reads the login record, then requests the vehicle from the
 * server. The success callback stores the response and posts TaxableAdpater, which fills the
 * labels and sets the RID, UN, WCID, PM and PY fields that edit and delete later read. Edit passes
 * those values to AddTaxableVehicleFragment in a Bundle. Delete asks for confirmation, sends an
 * UpdateVehicle request and, on success, replaces the FUMDetails container with
 * TaxableVehicleBaseFragment.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetVehicleDetailsByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.IsPrivatelyPurchasedReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateVehicle;

import java.util.ArrayList;

import org.apache.http.HttpResponse;

public class TaxableVehicleDetailsFragment extends Fragment {
    Context mContext;
    TextView VINNumber;
    ImageView backTaxableImg;
    ServiceManager serviceManageer;
    TextView WeightCategory;

    LoginModel loginModel;
    SharedPrefernceValues sharedPrefernceValues;
    PrivateVehicleModel privatelypurchasemodel;
    /**
     * Labels shown for weight categories, where index 0 is the "Select" placeholder and index n is
     * the GWR column of the n-th row read from et_weight_details; TaxableAdpater looks up the
     * vehicle's WCID by this position.
     */
    public ArrayList<String> weight = new ArrayList<>();
    DashboardModel updatevehiclemodel;
    LinearLayout VehicleNext;
    LinearLayout VehicleBack;
    String WCID = null;

    TextView Tax;
    TextView Logging;
    TextView unitNumber;
    /**
     * Filled only by TaxableAdpater from the server response, so each stays null until the vehicle
     * details have arrived; PM is later overwritten with a short month name.
     */
    String VIN, RID, UN, VID, TA, ISS, ISA, ISL, PrivateVehYesNoString, PY, PM;

    View viewToLoad;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    HttpResponse response;
    String VIDNumber;
    protected SQLiteDatabase db;
    /**
     * Filled alongside weight with the WCID column, under its own placeholder at index 0, so both
     * lists share positions.
     */
    ArrayList<String> WCIDValue = new ArrayList<>();
    Cursor cursor;
    ExpressTruckTaxDBHelper dBhelper;
    ImageView Edit_Button, Delete_Button;
    TextView TotalTaxVehicle;
    LinearLayout purchaselinear, amountLayout;
    TaxableVehicleDetail addatxablevechicle;
    PdfSaving pdfSaving;
    TextView privatelyusedyesno, purchasedate;
    AddTaxableVehicleFragment addTaxableFragment;

    /*
     * This constructor is intentionally kept empty because Fragment class
     * needs empty constructor
     */
    public TaxableVehicleDetailsFragment() {

    }

    /**
     * The three layouts and the total-tax label belong to the hosting screen and are passed on
     * unchanged to every fragment this one opens, so those screens share the same controls.
     */
    public TaxableVehicleDetailsFragment(Context mContext, String vidNumber,
                                         ReturnBaseActivityInterface returnBaseActivityInterface, TextView TotalTaxVehicle,
                                         LinearLayout amountLayout, LinearLayout VehicleNext, LinearLayout VehicleBack) {
        this.mContext = mContext;
        this.VIDNumber = vidNumber;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.VehicleNext = VehicleNext;
        this.VehicleBack = VehicleBack;
        this.TotalTaxVehicle = TotalTaxVehicle;
        this.amountLayout = amountLayout;
        // The amount row is made visible as soon as the fragment is built, before any view is
        // created.
        this.amountLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each step below depends on the ones before it: the database must be open before the
        // weight query, the login model must be loaded before the request that uses its user id
        // and token, and the views must be bound before listeners and visibility are set. Several
        // of these methods have no catch of their own, so an exception there skips every later
        // step.
        viewToLoad = inflater.inflate(R.layout.taxabledetails, container, false);

        try {
            //Method to initialize the declaration
            DefaultDeclartion();

            //method declaration
            initializtion();

            //Values from database
            getValues_FromDatabase();

            //Get the details from the Database
            getLoginDetailsFrom_Database();

            //Method to Get vehicle Detailsby RID
            getVehicleDetailsByReturnId();

            //Method to Set Listener
            setOnclickListener();

            // Method to Set Initial Values
            setInitialValues();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    @Override
    public void onDestroy() {
        // Closes the connection opened in DefaultDeclartion; the check avoids calling close when
        // setup never opened it.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    private void DefaultDeclartion() {
        try {
            pdfSaving = new PdfSaving();
            sharedPrefernceValues = new SharedPrefernceValues();
            serviceManageer = new ServiceManager(mContext);
            // The helper and connection are created only once, so a repeated call keeps the
            // database already open.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                ExpressTruckTaxDBHelper.OpenHelper connect = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
                db = connect.getWritableDatabase();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    private void setOnclickListener() {
        try {
            backTaxableImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes back to the vehicle list for the return, using the RID that
                    // TaxableAdpater stored; before the details response arrives that RID is still
                    // null.
                    TaxableVehicleFragment taxablevehiclefragment = new TaxableVehicleFragment(mContext, RID, false,
                            returnBaseActivityInterface, TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.vehicleList, taxablevehiclefragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            });

            Delete_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteValidate();
                }
            });

            Edit_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTaxableFragment();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setInitialValues() {
        try {
            // Edit and delete are hidden only when the ISTSR preference is checked and the parent
            // return id parses to a number above zero. For example, a parent id of "abc" fails to
            // parse, becomes 0, and leaves both buttons visible.
            if (Util.isChecked(SharedPrefernceValues.mGetISTSRValue(mContext))
                    && Util.isValidString(SharedPrefernceValues
                    .mGetParentReturnId(mContext))) {

                int id;
                try {
                    id = Integer.parseInt(SharedPrefernceValues
                            .mGetParentReturnId(mContext));
                } catch (Exception e) {
                    id = 0;
                }

                if (id > 0) {
                    Edit_Button.setVisibility(View.GONE);
                    Delete_Button.setVisibility(View.GONE);
                } else {
                    Edit_Button.setVisibility(View.VISIBLE);
                    Delete_Button.setVisibility(View.VISIBLE);
                }
            } else {

                Edit_Button.setVisibility(View.VISIBLE);
                Delete_Button.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void initializtion() {
        try {
            backTaxableImg = (ImageView) viewToLoad
                    .findViewById(R.id.backTaxableImg);

            // The back arrow is shown only when getDeviceType returns false; when it returns true,
            // addTaxableFragment also uses a different container.
            backTaxableImg.setVisibility((
                    AndroidDeviceInfo.getDeviceType()) ? View.GONE
                    : View.VISIBLE);

            VINNumber = (TextView) viewToLoad.findViewById(R.id.VINNumber);
            purchaselinear = (LinearLayout) viewToLoad.findViewById(R.id.purchaselinear);
            unitNumber = (TextView) viewToLoad.findViewById(R.id.UnitNumber);
            Logging = (TextView) viewToLoad.findViewById(R.id.Logging);
            Tax = (TextView) viewToLoad.findViewById(R.id.tax);
            purchasedate = (TextView) viewToLoad.findViewById(R.id.purchasedate);
            privatelyusedyesno = (TextView) viewToLoad.findViewById(R.id.privatelyusedyesno);
            Edit_Button = (ImageView) viewToLoad
                    .findViewById(R.id.EditButton);
            Delete_Button = (ImageView) viewToLoad
                    .findViewById(R.id.DeleteButton);
            WeightCategory = (TextView) viewToLoad
                    .findViewById(R.id.weightCategory);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    //    Method for taxableadd vehicle
    public void addTaxableFragment() {
        String VinNumber = null;
        String ISL = null;
        String privatelyused = null;
        try {
            // The private-use value sent is the label text ("Yes" or "No", or the layout default
            // if the details never loaded), not the raw IPP flag from the server.
            VinNumber = VINNumber.getText().toString();
            ISL = this.ISL;
            privatelyused = privatelyusedyesno.getText().toString();
            Bundle args = new Bundle();
            args.putString("VinNumber", VinNumber);
            args.putString("isLValue", ISL);
            // A missing unit number is sent as an empty string, whereas the details screen shows
            // "-" for the same case.
            if (UN == null) {
                args.putString("UnitNumber", "");
            } else {
                args.putString("UnitNumber", UN);
            }
            // WeightCategory carries the raw WCID, not its label. PM is whatever TaxableAdpater
            // left, so for a purchased vehicle with month "07" the form receives "Jul" rather than
            // "07".
            args.putString("WeightCategory", WCID);
            args.putString("VID", VIDNumber);
            // The "edit" key marks the add screen as opened for an existing vehicle, identified by
            // VID.
            args.putString("edit", "edit");
            args.putString("privatevehicle", privatelyused);
            args.putString("PM", PM);
            args.putString("PY", PY);
            addTaxableFragment = new AddTaxableVehicleFragment(mContext, RID,
                    returnBaseActivityInterface, TotalTaxVehicle,
                    amountLayout, VehicleNext, VehicleBack);
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();
            addTaxableFragment.setArguments(args);
            // The container depends on the same getDeviceType check that hides the back arrow:
            // vehicleDetails when it is true, vehicleList otherwise.
            if (AndroidDeviceInfo.getDeviceType()) {
                transaction.replace(R.id.vehicleDetails, addTaxableFragment);
            } else {
                transaction.replace(R.id.vehicleList, addTaxableFragment);
            }
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    private void getValues_FromDatabase() {
        weight = new ArrayList<String>();
        // The placeholder takes position 0, so the first database row lands at index 1, which lets
        // a WCID be used directly as an index.
        weight.add("Select");
        WCIDValue.add("1st value");
        // Columns are read by position: index 1 is GWR (the label) and index 4 is WCID. Reordering
        // the SELECT list would change what is shown. An empty table leaves only the placeholder.
        cursor = db.rawQuery(
                "SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details",
                null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                weight.add(cursor.getString(1));
                WCIDValue.add(cursor.getString(4));
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

    }

    private void getLoginDetailsFrom_Database() {
        loginModel = new LoginModel();
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        // The result replaces the empty LoginModel created above; getVehicleDetailsByReturnId and
        // deleteVehicle read its user id, access token and device id.
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    public void deleteValidate() {
        // Only the Yes answer sends the delete request; No closes the dialog and changes nothing.
        PopupClickListener listener = new PopupClickListener() {
            @Override
            public void onYesClickListener() {
                deleteVehicle();
            }

            @Override
            public void onNoClickListener() {

            }
        };
        Util.show_confirmationDialog(false, mContext
                , "Are You sure You Want to Delete?"
                , "Alert", true, listener);
    }

    private void isPrivatelyPurchasedReturn() {

        Showprogress();
        MobForm2290Model obj = new MobForm2290Model();
        obj.setUId(loginModel.getUserId());
        obj.setAT(loginModel.getAccessToken());
        obj.setDId(loginModel.getDeviceId());
        obj.setBId(SharedPrefernceValues.mGetBidValue(mContext));
        // The return id comes from shared preferences rather than from the loaded vehicle; when
        // none is stored, "0" is sent.
        final String rid = SharedPrefernceValues.mGetRidValue(mContext);
        if (rid != null) {
            obj.setRID(rid);
        } else {
            obj.setRID("0");
        }
        obj.setMobForm2290(null);
        IsPrivatelyPurchasedReturn obj_Purchase = new IsPrivatelyPurchasedReturn();
        obj_Purchase.isPrivatelyPurchasedReturn(mContext, obj);
        obj_Purchase.setOnResultListener(new IsPrivatelyPurchasedReturn.OnIsPrivatelyPurchasedReturn() {
            @Override
            public void onResultSuccess(PrivateVehicleModel obj) {
                returnBaseActivityInterface.hideProgress();
                try {
                    privatelypurchasemodel = new PrivateVehicleModel();
                    privatelypurchasemodel = obj;
                    // The result is stored in a field and handled by PrivateVehicleUsedAdpater1
                    // through handlerObj1, which runs it on the thread whose Looper that Handler
                    // was created with.
                    handlerObj1.post(PrivateVehicleUsedAdpater1);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onResultFail(int statusCode, String message) {
                returnBaseActivityInterface.hideProgress();

            }
        });

    }

    public Runnable PrivateVehicleUsedAdpater1 = new Runnable() {

        public void run() {
            try {
                // Any status other than "success" shows a "Failure" toast and opens no screen.
                if (Util.validateString(privatelypurchasemodel.getOS())
                        .equalsIgnoreCase("success")) {
                    boolean ISPPR;
                    boolean ISNT;
                    boolean ISUT;
                    boolean ISTSR;

                    // Boolean.parseBoolean returns true only for "true" in any case; null or any
                    // other text counts as false.
                    ISPPR = Boolean.parseBoolean(privatelypurchasemodel
                            .getISPPR());
                    ISNT = Boolean.parseBoolean(privatelypurchasemodel.getISNT());
                    ISUT = Boolean.parseBoolean(privatelypurchasemodel.getISUT());
                    ISTSR = Boolean.parseBoolean(privatelypurchasemodel
                            .getISTSR());

                    SuspendedVehicleBaseFragment obj;
                    FragmentTransaction fragmentTransaction;

                    // ISTSR is checked first and overrides the private-purchase flags. When ISPPR
                    // is true, ISNT is preferred over ISUT. When ISPPR is true but both ISNT and
                    // ISUT are false, no fragment is opened. When neither ISTSR nor ISPPR is true,
                    // the suspended-vehicle screen is opened, as in the ISTSR case.
                    if (ISTSR) {

                        obj = new SuspendedVehicleBaseFragment(mContext, false,
                                returnBaseActivityInterface);
                        fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.FUMDetails, obj);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction
                                .commitAllowingStateLoss();
                    } else if (ISPPR) {
                        if (ISNT) {
                            PrivateUsedTwoReturnVehicleFragment obj1 = new PrivateUsedTwoReturnVehicleFragment(
                                    mContext, returnBaseActivityInterface);
                            FragmentTransaction fragmentTransaction1 = getFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction1.replace(R.id.FUMDetails, obj1);
                            fragmentTransaction1.addToBackStack(null);
                            fragmentTransaction1
                                    .commitAllowingStateLoss();
                        } else if (ISUT) {
                            PrivateUsedSingleReturnVehicleFragment obj2 = new PrivateUsedSingleReturnVehicleFragment(
                                    mContext, returnBaseActivityInterface);
                            FragmentTransaction fragmentTransaction2 = getFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction2.replace(R.id.FUMDetails, obj2);
                            fragmentTransaction2.addToBackStack(null);
                            fragmentTransaction2
                                    .commitAllowingStateLoss();
                        }
                    } else {
                        obj = new SuspendedVehicleBaseFragment(mContext, false,
                                returnBaseActivityInterface);
                        fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.FUMDetails, obj);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction
                                .commitAllowingStateLoss();
                    }

                } else {

                    Toast.makeText(mContext, "Failure", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);

            }
        }
    };

    //Get Vehicle Details By Return Id
    private void getVehicleDetailsByReturnId() {
        Showprogress();
        Vehicle vechicleObj = new Vehicle();
        vechicleObj.setVID(VIDNumber);
        vechicleObj.setUId(loginModel.getUserId());
        vechicleObj.setAT(loginModel.getAccessToken());
        vechicleObj.setDId(loginModel.getDeviceId());
        GetVehicleDetailsByReturnId vechicleObj_Purchase = new GetVehicleDetailsByReturnId();
        // The request is started before the listener is attached; on success the vehicle is kept
        // in addatxablevechicle and the view update is posted to handlerObj.
        vechicleObj_Purchase.getVehicleDetailsByReturnId(mContext, vechicleObj);
        vechicleObj_Purchase
                .setOnResultListener(new GetVehicleDetailsByReturnId.OnGetVehicleDetailsByReturnId() {

                    @Override
                    public void onResultSuccess(TaxableVehicleDetail vechicle) {
                        returnBaseActivityInterface.hideProgress();
                        try {
                            addatxablevechicle = new TaxableVehicleDetail();
                            addatxablevechicle = vechicle;
                            handlerObj.post(TaxableAdpater);

                        } catch (Exception e) {
                            new SendException(mContext, e);
                        }

                    }

                    @Override
                    public void onResultFail(int statusCode, String message) {
                        // On failure the progress indicator is hidden and the labels keep their
                        // layout defaults, while RID and the other fields stay null.
                        returnBaseActivityInterface.hideProgress();
                    }
                });
    }

    /**
     * Created when the fragment object is constructed, so it posts to that thread's Looper;
     * TaxableAdpater changes views through it.
     */
    public Handler handlerObj = new Handler();
    public Runnable TaxableAdpater = new Runnable() {

        public void run() {
            try {
                // Every field is copied from the response before any view is touched, so edit and
                // delete can read these values even if a later display step throws.
                ISA = addatxablevechicle.getISA();
                ISL = addatxablevechicle.getISL();
                ISS = addatxablevechicle.getISS();
                RID = addatxablevechicle.getRID();
                TA = addatxablevechicle.getTA();
                UN = addatxablevechicle.getUN();
                VID = addatxablevechicle.getVID();
                VIN = addatxablevechicle.getVIN();
                WCID = addatxablevechicle.getWCID();
                RID = addatxablevechicle.getRID();
                PrivateVehYesNoString = addatxablevechicle.getIPP();
                PY = addatxablevechicle.getPY();
                PM = addatxablevechicle.getPM();
                VINNumber.setText(VIN);

                // A null ISL, or the literal text "null", leaves the Logging label as it is;
                // "false" in any case shows No and any other value shows Yes.
                if (ISL != null
                        && !ISL.equalsIgnoreCase("null")) {

                    if (ISL.equalsIgnoreCase("false")) {
                        Logging.setText("No");
                    } else {
                        Logging.setText("Yes");
                    }
                }
                // TA must be a numeric string. For example, "550.0" is formatted by
                // convertDouble2LocaleValue and prefixed with "$". A null or non-numeric TA throws
                // here, and the catch then skips the unit, purchase and weight labels.
                Tax.setText("$" + pdfSaving.convertDouble2LocaleValue(Double.parseDouble(TA), mContext));

                // A missing unit number is displayed as "-".
                if (UN == null) {
                    unitNumber.setText("-");
                } else {
                    unitNumber.setText(UN);
                }

                // Purchase Details
                if (PrivateVehYesNoString.equalsIgnoreCase("false")) {


                    privatelyusedyesno.setText("No");
                    purchaselinear.setVisibility(View.GONE);

                } else {
                    // Even when the vehicle is privately used, the purchase row is hidden and "No"
                    // is shown if the constant year is within range (no later than TY and not
                    // below the code's floor) and the constant month is "06". For example, a
                    // constant year equal to TY with month "06" shows No; with month "07" it shows
                    // Yes and the purchase row.
                    String year = SharedPrefernceValues.mGetConstantYearValue(mContext);
                    if (Integer.parseInt(year) <= Integer.parseInt(SharedPrefernceValues
                            .mGetTY(mContext))
                            && Integer.parseInt(year) >= 2015
                            && SharedPrefernceValues.mGetConstantMonthValue(getActivity()).equalsIgnoreCase("06")) {

                        privatelyusedyesno.setText("No");
                        purchaselinear.setVisibility(View.GONE);
                    } else {

                        privatelyusedyesno.setText("Yes");
                        purchaselinear.setVisibility(View.VISIBLE);
                    }


                    // Convert the purchase month number to its short name

                    if (PM != null
                            && !PM.equalsIgnoreCase("null")
                            && !PM.equalsIgnoreCase("")) {

                        // Only two-digit codes are mapped. For example, "07" becomes "Jul" and the
                        // label reads "Jul-" followed by PY. A code such as "7" matches nothing
                        // and is shown as it is, for example "7-" followed by PY.
                        if (PM.equalsIgnoreCase("07")) {

                            PM = "Jul";

                        } else if (PM.equalsIgnoreCase("08")) {

                            PM = "Aug";

                        } else if (PM.equalsIgnoreCase("09")) {

                            PM = "Sep";

                        } else if (PM.equalsIgnoreCase("10")) {

                            PM = "Oct";

                        } else if (PM.equalsIgnoreCase("11")) {

                            PM = "Nov";

                        } else if (PM.equalsIgnoreCase("12")) {

                            PM = "Dec";

                        } else if (PM.equalsIgnoreCase("01")) {

                            PM = "Jan";

                        } else if (PM.equalsIgnoreCase("02")) {

                            PM = "Feb";

                        } else if (PM.equalsIgnoreCase("03")) {

                            PM = "Mar";

                        } else if (PM.equalsIgnoreCase("04")) {

                            PM = "Apr";

                        } else if (PM.equalsIgnoreCase("05")) {

                            PM = "May";

                        } else if (PM.equalsIgnoreCase("06")) {

                            PM = "Jun";
                        }
                        purchasedate.setText(PM + "-" + PY);
                    }

                }

                // WCID is used as a position in weight, not matched against the WCID column. With
                // "2", the label is the GWR of the second row read. A value beyond the list
                // throws, and the catch leaves the label unchanged.
                if (Util.isValidString(WCID)) {
                    WeightCategory.setText(weight.get(Integer.parseInt(WCID)));
                }

            } catch (Exception e) {
                new SendException(mContext, e);
            }

        }
    };

    // Update Vehicle (delete)
    private void deleteVehicle() {

        Showprogress();
        VehicleDetailsModel obj = new VehicleDetailsModel();
        // The delete is sent as an update with LGT set to "DELETE". The VID comes from the
        // constructor, but RID comes from the details response, so it is null if that response has
        // not arrived.
        obj.setVID(VIDNumber);
        obj.setLGT("DELETE");
        obj.setRID(RID);
        obj.setUId(loginModel.getUserId());
        obj.setAT(loginModel.getAccessToken());
        obj.setDId(loginModel.getDeviceId());
        // The request also carries the device details that Util.getDeviceDetails returns.
        obj.setAL(Util.getDeviceDetails());
        UpdateVehicle obj_Update = new UpdateVehicle();
        obj_Update.updateVehicle(mContext, obj);
        obj_Update.setOnResultListener(new UpdateVehicle.OnUpdateVehicle() {
            @Override
            public void onResultSuccess(DashboardModel obj) {
                returnBaseActivityInterface.hideProgress();
                try {
                    updatevehiclemodel = new DashboardModel();
                    updatevehiclemodel = obj;
                    // The delete result is posted through handlerObj1, the same handler used for
                    // the private-purchase result, and is handled by TaxableAdpater1.
                    handlerObj1.post(TaxableAdpater1);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }

            }

            @Override
            public void onResultFail(int statusCode, String message) {
                returnBaseActivityInterface.hideProgress();

            }


        });
    }

    public Handler handlerObj1 = new Handler();
    public Runnable TaxableAdpater1 = new Runnable() {

        public void run() {
            try {

                // Only a "success" status leaves this screen; any other status, or a failed
                // request, keeps the current details shown with no message.
                if (Util.validateString(updatevehiclemodel.getOS())
                        .equalsIgnoreCase("success")) {
                    // After deletion, the whole FUMDetails area is replaced with the
                    // taxable-vehicle base screen for the same RID. This differs from the back
                    // arrow, which replaces only the vehicleList container.
                    TaxableVehicleBaseFragment taxablevehiclefragment = new TaxableVehicleBaseFragment(mContext, RID, false,
                            returnBaseActivityInterface);
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, taxablevehiclefragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                }

            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };
}
