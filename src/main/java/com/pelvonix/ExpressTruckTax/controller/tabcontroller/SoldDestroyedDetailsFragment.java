/*
 * Shows one sold, destroyed or stolen credit vehicle and lets the user edit or delete it.
 * onCreateView binds the views, wires the buttons and asks the web service for the record by
 * creditVehicleId; on success preFillVehicleDetails fills the labels from the returned
 * CreditVehicleModel, partly through lookups in the local weight table and two switch tables.
 * Delete, back and a null fetch result all replace the list container with a new
 * SoldDestroyedListFragment, while edit hands the current model to SoldDestroyedCredits. Each
 * navigation adds to the back stack and commits with commitAllowingStateLoss, so it is not
 * rejected after the activity has saved its state.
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
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteSoldDestroyedCreditVehicle;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSoldDestroyedCreditVehicleById;

import java.util.ArrayList;
import java.util.Locale;

public class SoldDestroyedDetailsFragment extends Fragment {
    /**
     * Root of the inflated layout, set in onCreateView; initialization looks up every view through
     * it.
     */
    private View view;
    private Context mContext;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private String creditVehicleId;
    /**
     * Starts as an empty model holding only the id and is replaced by the fetched record, so the
     * edit screen gets whichever of the two is current when the button is pressed.
     */
    private CreditVehicleModel vehicleDetailsModel;

    private ImageView backLowMileageDetailImg, deleteBtn, editBtn;
    private AnyTextView vinNumberLbl, weightCategoryLbl, loggingLbl, unitNumberLbl, creditValueLbl, lastFumDateLbl,
            lostEvent, lblReasonDetail, soldToValueLbl, emailAddressValueLbl, phoneValueLbl, addressValueLbl;
    private LinearLayout purchaselinear, reasonDetailLayout, soldtoLayout;
    /**
     * Not used for display here; it is passed on to every list or edit fragment this screen opens.
     */
    LinearLayout bottomLayout;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment. An instance
     * built this way gets its context and listener from onAttach and its id from the arguments.
     */
    public SoldDestroyedDetailsFragment() {
        this.vehicleDetailsModel = new CreditVehicleModel();
    }

    /**
     * Context, listener and layout are kept only in fields, while the id also goes into the
     * arguments so the no-argument constructor path can recover it in onAttach.
     */
    public SoldDestroyedDetailsFragment(Context context, ReturnBaseActivityInterface returnBaseActivityInterface,
                                        String creditVehicleId, LinearLayout bottomLayout) {
        this.mContext = context;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.creditVehicleId = creditVehicleId;
        this.bottomLayout = bottomLayout;
        this.vehicleDetailsModel = new CreditVehicleModel();
        Bundle bundle = new Bundle();
        bundle.putString("creditVehicleId", creditVehicleId);
        setArguments(bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each fallback runs only when the field is still null, so values given to the
        // four-argument constructor take priority over the host activity and the arguments.
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
        if (creditVehicleId == null)
            creditVehicleId = getArguments().getString("creditVehicleId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sold_destroyed_details, container, false);

        // Must run first: the visibility switch, the listeners and the fetch all use the fields it
        // assigns.
        initialization();

        // When getDeviceType returns true the back image is hidden, matching addSoldDestroy, which
        // then uses the detail container instead of the list container.
        if (AndroidDeviceInfo.getDeviceType()) {
            backLowMileageDetailImg.setVisibility(View.GONE);
        } else {
            backLowMileageDetailImg.setVisibility(View.VISIBLE);
        }
        setonClickListener();
        // Started last so the labels are bound before the success callback fills them.
        getVehicleDetailsByVehicleId();
        return view;
    }

    private void getVehicleDetailsByVehicleId() {
        // Each outcome hides the progress again: onResultSuccess and onResultFail both call
        // hideProgress.
        returnBaseActivityInterface.showProgress();

        LowMileageCreditVehiclesModel model = new LowMileageCreditVehiclesModel();
        model.setCreditVehicleId(creditVehicleId);

        GetSoldDestroyedCreditVehicleById getSoldDestroyedCreditVehicleById = new GetSoldDestroyedCreditVehicleById();
        getSoldDestroyedCreditVehicleById.getSoldDestroyCreditVehicleById(mContext, model);
        getSoldDestroyedCreditVehicleById.setOnResultListener(new GetSoldDestroyedCreditVehicleById.OnGetSoldDestroyedCreditVehicleById() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel response) {
                returnBaseActivityInterface.hideProgress();
                // A null response sends the user back to the list rather than leaving empty
                // labels.
                if (response != null) {
                    vehicleDetailsModel = new CreditVehicleModel();
                    vehicleDetailsModel = response.getCreditVehicle();
                    preFillVehicleDetails();
                } else {
                    SoldDestroyedListFragment listFragment = new SoldDestroyedListFragment(mContext, isAdded(), returnBaseActivityInterface, bottomLayout);
                    // Skipped when the fragment is no longer attached, so no transaction is
                    // started without a manager.
                    if (getFragmentManager() != null) {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, listFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }

            @Override
            public void onResultFail(int success, String message) {
                // Only the progress is hidden; the labels keep their layout defaults.
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Returns "-" for null, blank, a literal "null" in any case, or "-" itself; any other string
     * comes back untrimmed, so "  A1 " stays "  A1 ".
     */
    private String validateString(String str) {
        if (str == null || str.trim().equalsIgnoreCase("null") || str.trim().equalsIgnoreCase("") || str.trim().length() <= 0 || str.trim().equalsIgnoreCase("-")) {
            return "-";
        }
        return str;
    }

    private void preFillVehicleDetails() {
        if (vehicleDetailsModel != null) {
            vinNumberLbl.setText(Util.validateString(vehicleDetailsModel.getVIN()));
            unitNumberLbl.setText(Util.validateString(vehicleDetailsModel.getUnitNumber()));
            // Stays "$0.00" unless the amount parses; Double.parseDouble throws
            // NullPointerException on null and NumberFormatException on other text, and both are
            // caught.
            String noteAmount = "$0.00";
            Locale local = Locale.US;
            try {
                double d = Double.parseDouble(vehicleDetailsModel.getCreditAmount());
                // The string "NaN" parses without error, so it is handled here and also shows
                // "$0.00".
                if (Double.isNaN(d)) {
                    noteAmount = "$" + String.format(local, "%1$.2f", 0.00);

                } else {
                    // Locale.US fixes the decimal point; for example "1234.5" becomes "$1234.50".
                    noteAmount = "$" + String.format(local, "%1$.2f", Double.parseDouble(vehicleDetailsModel.getCreditAmount()));

                }
            } catch (NumberFormatException | NullPointerException nfe) {
                // Unparseable amount keeps the "$0.00" default
            }
            creditValueLbl.setText(noteAmount);
            // The id is used as a list index in getWeightCategory, so it must be a decimal
            // integer.
            weightCategoryLbl.setText(Util.validateString(getWeightCategory(vehicleDetailsModel.getWeightCategoryId())));

            String monthStr = "-";
            try {
                // getMonthNameById maps 1 to 12 to short names and any other number to "-".
                monthStr = getMonthNameById(Integer.parseInt(Util.validateString(vehicleDetailsModel.getOriginalFirstUsedMonth())));
            } catch (NumberFormatException nfe) {
                // A missing month keeps "-"
            }
            lastFumDateLbl.setText(monthStr);
            String yearStr = Util.validateString(vehicleDetailsModel.getOriginalFirstUsedYear());
            // The year is appended after a space, so month 7 shows as "Jul" followed by a space
            // and the year.
            lastFumDateLbl.append(" " + yearStr);

            unitNumberLbl.setText(validateString(vehicleDetailsModel.getUnitNumber()));

            if (vehicleDetailsModel.getIsLogging()) {
                loggingLbl.setText("Yes");
            } else {
                loggingLbl.setText("No");
            }

            // The type must parse as an integer; 0 to 3 map to a word and any other number shows
            // "-", e.g. "1" gives "DESTROYED on " plus the local form of the loss date.
            String lostEventType = getLostEventType(Integer.parseInt(vehicleDetailsModel.getLossEventType()));
            lostEvent.setText(lostEventType + " on " + Util.getLocalDate(mContext, vehicleDetailsModel.getLossEventDate()));

            // The reason row is shown only when Util.isValidString accepts the description.
            if (Util.isValidString(vehicleDetailsModel.getReasonDescription())) {
                reasonDetailLayout.setVisibility(View.VISIBLE);
                lblReasonDetail.setText(vehicleDetailsModel.getReasonDescription());
            } else {
                reasonDetailLayout.setVisibility(View.GONE);
            }

            // The sold-to section appears for any non-null buyer, an empty string included.
            if (vehicleDetailsModel.getSoldTo() != null) {
                soldtoLayout.setVisibility(View.VISIBLE);
                setSoldtoValues();
            } else {
                soldtoLayout.setVisibility(View.GONE);
            }
        }
    }

    private void setSoldtoValues() {
        soldToValueLbl.setText(Util.validateString(vehicleDetailsModel.getSoldTo()));
        // Email and phone are set only when valid; otherwise those labels keep their layout text.
        if (Util.isValidString(vehicleDetailsModel.getEmailAddress())) {
            emailAddressValueLbl.setText(Util.validateString(vehicleDetailsModel.getEmailAddress()));
        }
        if (Util.isValidString(vehicleDetailsModel.getPhoneNo())) {
            phoneValueLbl.setText(Util.validateString(vehicleDetailsModel.getPhoneNo()));
        }

        addressValueLbl.setText(Util.FormatUSAddress(vehicleDetailsModel.getAddress1(), vehicleDetailsModel.getAddress2(),
                vehicleDetailsModel.getCity(), vehicleDetailsModel.getStateCode(), vehicleDetailsModel.getZipCode()));
    }

    /**
     * Returns the second selected column of the row at position id; index 0 holds the "Select"
     * placeholder, so id "1" gives the first row and "0" gives "Select".
     */
    private String getWeightCategory(String id) {
        ArrayList<String> weightvalue = new ArrayList<>();
        ExpressTruckTaxDBHelper.OpenHelper dbHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        weightvalue.add("Select");
        // No ORDER BY is given, so the mapping depends on the order SQLite returns the rows.
        Cursor c = database.rawQuery("SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details", null);
        if (c != null && c.moveToFirst()) {
            do {
                String value1 = c.getString(1);
                weightvalue.add(value1);
            } while (c.moveToNext());
        }
        // The cursor and database are closed before the lookup, so the returned string no longer
        // depends on either.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        database.close();
        // Integer.parseInt throws on a null or non-numeric id and get throws when the id is past
        // the last row.
        return weightvalue.get(Integer.parseInt(id));
    }

    private void setonClickListener() {

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletion happens only after the user confirms; choosing no does nothing.
                Util.show_confirmationDialog(false, mContext, "Are you sure want to delete?", "Delete", true, new PopupClickListener() {
                    @Override
                    public void onYesClickListener() {
                        deleteThisCredits();
                    }

                    @Override
                    public void onNoClickListener() {

                    }
                });
            }

            // Defined inside the click listener, so only the confirmation callback above calls it.
            private void deleteThisCredits() {
                returnBaseActivityInterface.showProgress();
                LowMileageCreditVehiclesModel model = new LowMileageCreditVehiclesModel();
                model.setCreditVehicleId(creditVehicleId);

                DeleteSoldDestroyedCreditVehicle deleteSoldDestroyedCreditVehicle = new DeleteSoldDestroyedCreditVehicle();
                deleteSoldDestroyedCreditVehicle.deleteSoldDestroyedCreditVehicle(mContext, model);
                deleteSoldDestroyedCreditVehicle.setOnResultListener(new DeleteSoldDestroyedCreditVehicle.OnDeleteSoldDestroyedCreditVehicle() {
                    @Override
                    public void onResultSuccess() {
                        returnBaseActivityInterface.hideProgress();
                        // If the fragment was detached while the request ran, the result is
                        // dropped without navigating.
                        if (getFragmentManager() == null) {
                            return;
                        }
                        // After a successful delete a fresh list replaces this screen so the
                        // deleted vehicle is no longer shown.
                        SoldDestroyedListFragment lowMileageListFragment = new SoldDestroyedListFragment(mContext, false, returnBaseActivityInterface, bottomLayout);
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, lowMileageListFragment);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();

                    }

                    @Override
                    public void onResultFail(int success, String message) {
                        returnBaseActivityInterface.hideProgress();
                    }
                });
            }
        });

        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSoldDestroy(true);
            }
        });

        backLowMileageDetailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back builds a new list instead of popping the back stack, so each visit adds
                // another entry.
                SoldDestroyedListFragment lowMileageListFragment = new SoldDestroyedListFragment(mContext, false, returnBaseActivityInterface, bottomLayout);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, lowMileageListFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    private void addSoldDestroy(boolean isFromEdit) {
        // isFromEdit is true only from the edit button; the current model is passed so the form
        // can start from it.
        SoldDestroyedCredits credits = new SoldDestroyedCredits(mContext, isFromEdit, false,
                returnBaseActivityInterface, vehicleDetailsModel, bottomLayout);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (AndroidDeviceInfo.getDeviceType()) {
            fragmentTransaction.replace(R.id.soldDestroyCreditDetailContainer, credits);
        } else {
            fragmentTransaction.replace(R.id.soldDestroyCreditListContainer, credits);
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    private void initialization() {
        backLowMileageDetailImg = (ImageView) view.findViewById(R.id.backLowMileageDetailImg);
        vinNumberLbl = (AnyTextView) view.findViewById(R.id.vinNumberLbl);
        editBtn = (ImageView) view.findViewById(R.id.editBtn);
        deleteBtn = (ImageView) view.findViewById(R.id.deleteBtn);
        weightCategoryLbl = (AnyTextView) view.findViewById(R.id.weightCategoryLbl);
        loggingLbl = (AnyTextView) view.findViewById(R.id.loggingLbl);
        unitNumberLbl = (AnyTextView) view.findViewById(R.id.unitNumberLbl);
        creditValueLbl = (AnyTextView) view.findViewById(R.id.creditValueLbl);
        lastFumDateLbl = (AnyTextView) view.findViewById(R.id.lastFumDateLbl);
        purchaselinear = (LinearLayout) view.findViewById(R.id.purchaselinear);
        lostEvent = (AnyTextView) view.findViewById(R.id.lostEvent);

        soldtoLayout = (LinearLayout) view.findViewById(R.id.soldtoLayout);
        reasonDetailLayout = (LinearLayout) view.findViewById(R.id.reasonDetailLayout);
        lblReasonDetail = (AnyTextView) view.findViewById(R.id.lblReasonDetail);

        // Gives the placeholder model its id before any fetch; creditVehicleId must be a decimal
        // integer string, otherwise Integer.valueOf throws.
        vehicleDetailsModel.setCreditVehicleId(Integer.valueOf(creditVehicleId));

        soldToValueLbl = (AnyTextView) view.findViewById(R.id.soldToValueLbl);
        emailAddressValueLbl = (AnyTextView) view.findViewById(R.id.emailAddressValueLbl);
        phoneValueLbl = (AnyTextView) view.findViewById(R.id.phoneValueLbl);
        addressValueLbl = (AnyTextView) view.findViewById(R.id.addressValueLbl);
    }

    private String getLostEventType(int lostEventTypeId) {
        String lostTypeEvent = "-";
        // Values outside 0 to 3 fall through and keep "-".
        switch (lostEventTypeId) {
            case 0:
                lostTypeEvent = "Sold";
                break;
            case 1:
                lostTypeEvent = "DESTROYED";
                break;
            case 2:
                lostTypeEvent = "STOLEN";
                break;
            case 3:
                lostTypeEvent = "NONE";
                break;
        }
        return lostTypeEvent;
    }

    private String getMonthNameById(int monthNumber) {
        String month = "-";
        switch (monthNumber) {
            case 1:
                month = "Jan";
                break;
            case 2:
                month = "Feb";
                break;
            case 3:
                month = "Mar";
                break;
            case 4:
                month = "Apr";
                break;
            case 5:
                month = "May";
                break;
            case 6:
                month = "Jun";
                break;
            case 7:
                month = "Jul";
                break;
            case 8:
                month = "Aug";
                break;
            case 9:
                month = "Sep";
                break;
            case 10:
                month = "Oct";
                break;
            case 11:
                month = "Nov";
                break;
            case 12:
                month = "Dec";
                break;
        }
        return month;
    }
}
