/*
 * Shows one low-mileage credit vehicle. When its view is created it fetches the vehicle by the id
 * given at construction and keeps the result in vehicleDetailsModel. It then fills the labels,
 * reading the weight-category text from the local database. Edit opens the add form in edit mode
 * with the stored model, Delete asks for confirmation before removing the vehicle through the web
 * service, and the back icon reloads the list. Each list or form it opens goes into a container
 * the base fragment finds in its layout, with the same GetBaseFragObject passed on, so those
 * screens keep reading the base fragment's return summary.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteLowMileageCreditVehicle;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLowMileageCreditVehicleById;

import java.util.ArrayList;
import java.util.Locale;

public class LowMileageDetailFragment extends Fragment {

    private View viewToLoad;
    private Context mContext;
    private ImageView imgBack;
    private AnyTextView lblVinNumber;
    private ImageView btnEdit;
    private ImageView btnDelete;
    private AnyTextView lblUnitNumber;
    private AnyTextView lblFum;
    private AnyTextView lblWeightCategory;
    private AnyTextView lblLogging;
    private AnyTextView lblCredit;
    /**
     * Id of the vehicle to fetch and delete; only the five-argument constructor sets it, after
     * passing it through Util.validateString.
     */
    private String CreditVehicleId;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Supplier of the base fragment's return summary; this class only forwards it to the list and
     * add fragments.
     */
    private LowMileageBaseFragment.GetBaseFragObject getBaseFragObject;
    /**
     * Footer row owned by the base fragment, handed to each list fragment created here.
     */
    LinearLayout bottomLayout;

    /**
     * Vehicle from getVehicleDetailsByVehicleId. It is null until that succeeds with a non-null
     * reply and is handed to the edit form as it stands, so Edit tapped before the fetch returns
     * gives the form null.
     */
    private CreditVehicleModel vehicleDetailsModel;

    public LowMileageDetailFragment() {
        // Required empty public constructor
    }
    public LowMileageDetailFragment(Context mContext,ReturnBaseActivityInterface returnBaseActivityInterface,String creditVehicleId, LinearLayout bottomLayout,LowMileageBaseFragment.GetBaseFragObject getBaseFragObject) {

        this.mContext=mContext;
        this.CreditVehicleId = Util.validateString(creditVehicleId);
        this.returnBaseActivityInterface=returnBaseActivityInterface;
        this.getBaseFragObject = getBaseFragObject;
        this.bottomLayout=bottomLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The empty constructor leaves these unset. onAttach runs before onCreateView, so the
        // context and callback are in place before the fetch starts.
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewToLoad= inflater.inflate(R.layout.fragment_low_mileage_detail,container,false);
        initialization();
        setonClickListener();
        // The fetch starts on every view creation, so coming back to this fragment from the back
        // stack reloads the vehicle.
        getVehicleDetailsByVehicleId();
        return viewToLoad;
    }

    private void initialization(){
        imgBack = viewToLoad.findViewById(R.id.imgBack);
        lblVinNumber = viewToLoad.findViewById(R.id.lblVinNumber);
        btnEdit = viewToLoad.findViewById(R.id.btnEdit);
        btnDelete = viewToLoad.findViewById(R.id.btnDelete);
        lblUnitNumber = viewToLoad.findViewById(R.id.lblUnitNumber);
        lblFum = viewToLoad.findViewById(R.id.lblFum);
        lblWeightCategory = viewToLoad.findViewById(R.id.lblWeightCategory);
        lblLogging = viewToLoad.findViewById(R.id.lblLogging);
        lblCredit = viewToLoad.findViewById(R.id.lblCredit);
    }

    private void setonClickListener(){
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode true with the text "Edit" as the EditOrCopy value, so the form
                // receives the fetched vehicle.
                loadAddFragment(true,"Edit");
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only from the Yes callback; No closes the dialog and leaves the
                // detail on screen.
                Util.show_confirmationDialog(false, mContext, "Are you sure want to delete?", "Delete", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                deleteThisCredits();
                            }

                            @Override
                            public void onNoClickListener() {
                            }
                        }
                );
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListFragment();
            }
        });
    }

    private void deleteThisCredits(){
        returnBaseActivityInterface.showProgress();
        LowMileageCreditVehiclesModel lowGetLowMileageCreditVehiclesModel = new LowMileageCreditVehiclesModel();
        lowGetLowMileageCreditVehiclesModel.setCreditVehicleId(CreditVehicleId);

        DeleteLowMileageCreditVehicle deleteLowMileageCreditVehicle = new DeleteLowMileageCreditVehicle();
        deleteLowMileageCreditVehicle.deleteLowMileageCreditVehicle(mContext,lowGetLowMileageCreditVehiclesModel);
        deleteLowMileageCreditVehicle.setOnResultListener(new DeleteLowMileageCreditVehicle.OnDeleteLowMileageCreditVehicle() {
            @Override
            public void onResultSuccess() {
                // The reply can arrive after the fragment has left its host; returning early then
                // keeps getFragmentManager from being called without one.
                if (!isAdded()) return;
                returnBaseActivityInterface.hideProgress();
                loadListFragment();
            }

            @Override
            public void onResultFail(int failStatusResponse, String failMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });

    }

    private void loadAddFragment(boolean IsEditMode,String EditOrCopy){
        Fragment fragment;

            // Only edit mode passes the fetched vehicle; otherwise the form receives null.
            fragment = (new LowMileageAddFragment(mContext,returnBaseActivityInterface,IsEditMode,EditOrCopy,IsEditMode ? vehicleDetailsModel : null,getBaseFragObject));

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // When getDeviceType() is true the form replaces the detail pane and the list stays on
        // screen; otherwise the form replaces the list pane.
        if (AndroidDeviceInfo.getDeviceType()) {
            transaction.replace(R.id.lowMileageDetailContainer, fragment);
        } else {
            transaction.replace(R.id.lowMileageListContainer, fragment);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void loadListFragment(){
        // isAddAnother is false here. The same GetBaseFragObject and footer are passed, so the new
        // list reads the base fragment's summary.
        LowMileageListFragment fragment = new LowMileageListFragment(mContext,false,returnBaseActivityInterface,bottomLayout,getBaseFragObject);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.lowMileageListContainer,fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void getVehicleDetailsByVehicleId(){
        LowMileageCreditVehiclesModel getLowMileageCreditVehiclesModel = new LowMileageCreditVehiclesModel();
        getLowMileageCreditVehiclesModel.setCreditVehicleId(CreditVehicleId);
        returnBaseActivityInterface.showProgress();
        GetLowMileageCreditVehicleById getLowMileageCreditVehicleById = new GetLowMileageCreditVehicleById();
        getLowMileageCreditVehicleById.getLowMileageCreditVehicleById(mContext,getLowMileageCreditVehiclesModel);
        getLowMileageCreditVehicleById.setOnResultListener(new GetLowMileageCreditVehicleById.OnGetLowMileageCreditVehicleById() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel getLowMileageCreditVehiclesModel) {
                returnBaseActivityInterface.hideProgress();
                // A null reply leaves vehicleDetailsModel as it was; preFillVehicleDetails still
                // runs and changes nothing while the model is null.
                if(getLowMileageCreditVehiclesModel != null) {
                    vehicleDetailsModel = getLowMileageCreditVehiclesModel.getCreditVehicle();
                }
                preFillVehicleDetails();
            }

            @Override
            public void onResultFail(int failStatusResponse, String failMessage) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void preFillVehicleDetails(){
        if (vehicleDetailsModel != null) {
            // VIN and unit number show "-" when Util.isValidString rejects them.
            if(Util.isValidString(vehicleDetailsModel.getVIN()))
                lblVinNumber.setText(Util.validateString(vehicleDetailsModel.getVIN()));
            else
                lblVinNumber.setText("-");

            if(Util.isValidString(vehicleDetailsModel.getUnitNumber()))
                lblUnitNumber.setText(Util.validateString(vehicleDetailsModel.getUnitNumber()));
            else
                lblUnitNumber.setText("-");

            // The month is written only when both month and year have non-blank text. The month
            // must then parse as an int, and getMonthName returns "" outside 1 to 12.
            if(vehicleDetailsModel.getOriginalFirstUsedMonth()!=null && vehicleDetailsModel.getOriginalFirstUsedMonth().trim().length()>0
                    && vehicleDetailsModel.getOriginalFirstUsedYear()!=null && vehicleDetailsModel.getOriginalFirstUsedYear().trim().length()>0) {
                lblFum.setText(getMonthName(Integer.parseInt(Util.validateString(vehicleDetailsModel.getOriginalFirstUsedMonth()))));
            }

            String fum_year= Util.validateString(vehicleDetailsModel.getOriginalFirstUsedYear());
            // The year is appended to whatever the label already holds. Month "3" gives "Mar "
            // followed by " " and the year, so the two are two spaces apart; with no month
            // written, the year follows the label's existing text.
            lblFum.append(" " + fum_year);

            // The weight-category id is an index into the list from getWeightCategory, where index
            // 0 is "Select".
            lblWeightCategory.setText(Util.validateString(getWeightCategory(vehicleDetailsModel.getWeightCategoryId())));
            lblLogging.setText(vehicleDetailsModel.getIsLogging()?"Yes":"No");

            // "$0.00" stays if the amount is missing or not a number, and the text "NaN" also shows
            // "$0.00". Locale.US keeps a dot as the decimal mark on any device locale. For
            // example, "1234.5" becomes "$1234.50".
            String credit = "$0.00";
            try {
                if(Double.isNaN(Double.parseDouble(vehicleDetailsModel.getCreditAmount())))
                   credit = "$" + String.format(Locale.US, "%1$.2f", Double.valueOf(0));
                else
                   credit = "$" + String.format(Locale.US, "%1$.2f", Double.valueOf(Double.parseDouble(vehicleDetailsModel.getCreditAmount())));
            }
            catch (NumberFormatException | NullPointerException er){

            }
            lblCredit.setText(credit);
        }
    }

    /**
     * Builds a list with "Select" at index 0, followed by the GWR column of each et_weight_details
     * row in the order the query returns them, then returns the entry at the parsed Id. Example:
     * Id "2" gives the second row's GWR. Id must parse as an int from 0 up to the row count, or
     * parseInt or get throws.
     */
    private String getWeightCategory(String Id){
        ArrayList<String> arrayList = new ArrayList<String>();
        final SQLiteDatabase db = new ExpressTruckTaxDBHelper
                .OpenHelper(mContext).getWritableDatabase();
        arrayList.add("Select");
        Cursor cur = db.rawQuery("SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details", null);
        if(cur != null)
            if(cur.moveToFirst())
                do{
                    arrayList.add(cur.getString(1));
                }while (cur.moveToNext());

        // The cursor and database are closed before the lookup; the strings are already copied
        // into the list.
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        db.close();

        return arrayList.get(Integer.parseInt(Id));
    }

    /**
     * Each name has a trailing space for the year that follows. Month 7 gives "July ", and any
     * value outside 1 to 12 gives an empty string.
     */
    private String getMonthName(int month) {
        if (month == 1) {
            return "Jan ";
        } else if (month == 2) {
            return "Feb ";
        } else if (month == 3) {
            return "Mar ";
        } else if (month == 4) {
            return "Apr ";
        } else if (month == 5) {
            return "May ";
        } else if (month == 6) {
            return "Jun ";
        } else if (month == 7) {
            return "July ";
        } else if (month == 8) {
            return "Aug ";
        } else if (month == 9) {
            return "Sep ";
        } else if (month == 10) {
            return "Oct ";
        } else if (month == 11) {
            return "Nov ";
        } else if (month == 12) {
            return "Dec ";
        }
        return "";
    }

    /**
     * Three-letter names without a trailing space: 7 gives "Jul", and any other id outside 1 to 12
     * gives "-".
     */
    private String getMonthNameById(int id){
        switch (id){
            case 1:
                return ("Jan");
            case 2:
                return ("Feb");
            case 3:
                return ("Mar");
            case 4:
                return ("Apr");
            case 5:
                return ("May");
            case 6:
                return ("Jun");
            case 7:
                return ("Jul");
            case 8:
                return ("Aug");
            case 9:
                return ("Sep");
            case 10:
                return ("Oct");
            case 11:
                return ("Nov");
            case 12:
                return ("Dec");
            default:
                return "-";
        }
    }


}
