/*
 * Shows the taxable vehicles of one return as a list with a prefix search, an add button and a
 * total-tax line, and opens a detail or add screen for a chosen vehicle. Loading runs as a chain
 * of calls. onCreateView asks the server for left-menu info by return id. Its success posts
 * MainText, which requests the vehicle list. That success posts TaxableAdpater, which parses the
 * vehicles, stores them in SQLite through the helper and then fills the list, either from the
 * parsed vector (sett) or by reading the et_taxable_list table back (setAdapter). The search box
 * and the table read use the db handle that getDatabaseWritable opens, and onDestroy closes it.
 * Row highlighting is shared by the click handler, the adapter and the static save index, through
 * each model's save flag, where 0 means highlighted.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.TaxableListParasing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetVehicleList;

import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.json.JSONArray;

/**
 * Fragment hosting the vehicle list; it also receives the activity's total-tax text and its amount
 * and next/back layouts, and passes them on to every detail or add fragment it opens.
 */
public class TaxableVehicleFragment extends Fragment {

    /**
     * Empty constructor, which the fragment framework uses when it recreates the fragment; on that
     * path mContext, Rid and the shared views are never assigned.
     */
    public TaxableVehicleFragment() {

    }

    /**
     * Stores the host activity's callbacks and shared views; amountLayout must be non-null,
     * because it is hidden here at once.
     */
    public TaxableVehicleFragment(Context mContext, String Rid, boolean addanotherValue,
                                  ReturnBaseActivityInterface returnBaseActivityInterface, TextView TotalTaxVehicle,
                                  LinearLayout amountLayout, LinearLayout VehicleNext, LinearLayout VehicleBack) {
        this.mContext = mContext;
        this.Rid = Rid;
        this.addanotherValue = addanotherValue;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.TotalTaxVehicle = TotalTaxVehicle;
        this.VehicleNext = VehicleNext;
        this.VehicleBack = VehicleBack;
        this.amountLayout = amountLayout;
        // The amount row stays hidden until TaxableAdpater has a non-empty vehicle list and shows
        // it again.
        this.amountLayout.setVisibility(View.GONE);
    }

    /**
     * Database handle for the search and table reads; it is null until getDatabaseWritable opens
     * it during the first successful load.
     */
    protected SQLiteDatabase db;
    Context mContext;
    ExpressTruckTaxDBHelper dBhelper;
    Cursor cursor;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Current rows, replaced by the parsed server list, by a table read or by each search; click
     * positions index into it.
     */
    public Vector<TaxableListModel> taxableListVector;
    Bundle args;
    View viewToLoad;
    TaxableListModel taxableListmodel;
    TextView TotalTaxVehicle;
    Cursor BusinessCursor;
    private ImageView fabAddPage;

    String Rid;
    ListView TaxableVehicleList;
    EditText searchText;

    /**
     * VID and VIN are filled in list order so that VID.get(pos) yields the vehicle id of the
     * tapped row.
     */
    ArrayList<String> VID = new ArrayList<>();
    ArrayList<String> VIN = new ArrayList<>();
    // Index of the currently highlighted row, -1 when none
    private static int save = -1;
    /**
     * Position of the last tapped row, which taxableDetailsFragment uses to pick the vehicle id.
     */
    int pos = 0;
    LinearLayout amountLayout, VehicleNext, VehicleBack;

    SharedPrefernceValues sharedPrefernceValues;
    /**
     * When true, the loaded list is rebuilt from the database and the add screen opens; when
     * false, the parsed list is shown and, where getDeviceType() is true, the first vehicle's
     * details open.
     */
    boolean addanotherValue = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // Runs first because pdfSaving, which the adapter uses to format tax amounts, is
            // created there.
            DefaultDeclartion();
            args = getArguments();
            initializtion(inflater, container);

            // loginModel must be loaded before the request below, which reads the user id, access
            // token and device id from it.
            getUserDetails();
            getLeftMenuInfoByReturnId();

            // Listeners are attached last because they reference the list, search field and add
            // button that initializtion looked up.
            setOnclickListener();

        } catch (final Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    private void DefaultDeclartion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            pdfSaving = new PdfSaving();
            // Clears the stored total tax so that a stale total does not remain before
            // TaxableAdpater saves the new one.
            SharedPrefernceValues.mClearTot_tax(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    LoginModel loginModel;

    /**
     * Reads the signed-in user's credentials from the local database; every web request in this
     * fragment is built from them.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    private void setOnclickListener() {
        try {
            // A tap moves the highlight to the tapped row and then opens that vehicle's details.
            TaxableVehicleList
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> adapter, View v,
                                                final int position, long arg3) {

                            // Kept in pos so that taxableDetailsFragment can look up VID.get(pos)
                            // after the list refresh.
                            pos = position;
                            taxableListmodel = taxableListVector.get(position);
                            taxableListVector.get(position).setSave(0);
                            // The static index can come from an earlier or longer list, so it is
                            // only used while it is a valid position. Example: save=2, tap on 5
                            // with 6 rows gives row 5 flag 0, row 2 flag 1, then save=5.
                            if (save != -1 && save < taxableListVector.size()) {
                                if (save == position) {

                                } else if (save != position) {
                                    if (taxableListVector.size() > 1) {

                                        taxableListVector.get(save).setSave(1);
                                    }

                                }
                            }
                            // Recorded before the refresh so the next tap knows which row to
                            // un-highlight; notifyDataSetChanged then redraws the pointer and tax
                            // colour from the flags.
                            save = position;
                            ((BaseAdapter) TaxableVehicleList.getAdapter())
                                    .notifyDataSetChanged();

                            taxableDetailsFragment();

                        }

                    });

            // Re-runs the table query on every text change and rebuilds the list from its rows;
            // this depends on db having been opened by an earlier load, and an exception is
            // reported through SendException.
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                    try {
                        if (searchText.getText().length() >= 0) {
                            taxableListVector.clear();
                            // Non-blank text is matched as a prefix on VIN, unit number or tax.
                            // Example: "1FT" binds "1FT%" to all three LIKE parameters, so a VIN
                            // starting 1FT or a unit number 1FT9 both match.
                            if (searchText.getText().toString().trim().length() != 0) {
                                cursor = db
                                        .rawQuery(
                                                "SELECT "
                                                        + "VINNumber" + ", "
                                                        + "VID" + ", "
                                                        + "UnitNumber" + ","
                                                        + "Tax" + " "
                                                        + "FROM "
                                                        + "et_taxable_list"
                                                        + " " + " WHERE "
                                                        + "VINNumber LIKE ? OR UnitNumber LIKE ? OR Tax LIKE ?",
                                                new String[]{searchText.getText().toString() + "%", searchText.getText().toString() + "%",
                                                        searchText.getText().toString() + "%"});
                            } else {
                                // Blank text restores the full table, so clearing the box shows
                                // every stored vehicle again.
                                cursor = db.rawQuery("SELECT " + "VINNumber"
                                        + ", " + "VID" + ", " + "UnitNumber" + ","
                                        + "Tax" + " " + "FROM "
                                        + "et_taxable_list", null);
                            }

                            // Each row is copied into a new model, and the VID and VIN lists plus
                            // a fresh adapter are rebuilt after each added row, so once the loop
                            // ends they match the filtered result.
                            if (cursor.moveToFirst()) {
                                do {

                                    TaxableListModel contact = new TaxableListModel();

                                    contact.setVIN(cursor.getString(0));
                                    contact.setVID(cursor.getString(1));
                                    contact.setUN(cursor.getString(2));
                                    contact.setTA(cursor.getString(3));
                                    taxableListVector.add(contact);
                                    if (taxableListVector.size() == 0) {
                                        TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                                        adapter.setResult(taxableListVector);
                                        TaxableVehicleList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        TaxableVehicleList.invalidateViews();
                                    } else {
                                        VID.clear();
                                        VIN.clear();
                                        for (int i = 0; i < taxableListVector.size(); i++) {
                                            TaxableListModel listModel = taxableListVector.get(i);

                                            VID.add(listModel.getVID());
                                            VIN.add(listModel.getVIN());
                                        }
                                        TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                                        adapter.setResult(taxableListVector);
                                        TaxableVehicleList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        TaxableVehicleList.invalidateViews();
                                    }
                                } while (cursor.moveToNext());
                            } else {
                                // No matching rows: the vector was cleared above, so an adapter
                                // over the empty vector blanks the list.
                                if (taxableListVector.size() == 0) {
                                    TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                                    adapter.setResult(taxableListVector);
                                    TaxableVehicleList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    TaxableVehicleList.invalidateViews();
                                } else {
                                    for (int i = 0; i < taxableListVector.size(); i++) {
                                        taxableListmodel = new TaxableListModel();
                                        taxableListmodel = taxableListVector.get(i);

                                        VID.add(taxableListmodel.getVID());
                                        VIN.add(taxableListmodel.getVIN());
                                    }
                                    TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                                    adapter.setResult(taxableListVector);
                                    TaxableVehicleList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    TaxableVehicleList.invalidateViews();
                                }


                            }

                            // Closed here because the cursor field is reused by every query in
                            // this fragment.
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    } catch (Exception exp) {
                        new SendException(mContext, exp);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {

                }
            });

            // The add button opens AddTaxableVehicleFragment with the same return id and shared
            // views.
            fabAddPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle b = new Bundle();
                    // Passes the key and value "save" to the add screen as its arguments.
                    b.putString("save", "save");

                    Fragment addTaxableVehicleFragment = new AddTaxableVehicleFragment(
                            mContext, Rid, returnBaseActivityInterface,
                            TotalTaxVehicle, amountLayout, VehicleNext,
                            VehicleBack);
                    FragmentTransaction ft = getFragmentManager()
                            .beginTransaction();
                    addTaxableVehicleFragment.setArguments(b);
                    // When getDeviceType() is true the add screen goes into the vehicleDetails
                    // container beside the list; otherwise it replaces the list container itself.
                    if (AndroidDeviceInfo.getDeviceType()) {
                        ft.replace(R.id.vehicleDetails, addTaxableVehicleFragment);
                    } else {
                        ft.replace(R.id.vehicleList, addTaxableVehicleFragment);
                    }
                    ft.addToBackStack(null);
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity's state was saved, at the cost of losing it if that state is
                    // restored.
                    ft.commitAllowingStateLoss();

                }
            });

        } catch (final Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Inflates the taxablelist layout and marks the taxable-vehicle entry in the activity's left
     * menu before looking up the views the listeners need.
     */
    private void initializtion(LayoutInflater inflater, ViewGroup container) {
        try {

            viewToLoad = inflater.inflate(R.layout.taxablelist, container, false);
            returnBaseActivityInterface
                    .leftSideAction(EnumClass.NavigationEnum._TAX_VEHICLE);
            fabAddPage = viewToLoad.findViewById(R.id.fabAddPage);
            TaxableVehicleList = viewToLoad.findViewById(R.id.TaxableVehicleList);
            searchText = viewToLoad.findViewById(R.id.searchText);

            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("TAXABLE VEHICLES");
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows the list parsed from the server without rereading the database; on the branch where
     * getDeviceType() is true it highlights row 0 and opens its details at once.
     */
    public void sett() {
        try {
            if (taxableListVector.size() > 0) {
                for (int i = 0; i < taxableListVector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    taxableListmodel = taxableListVector.get(i);

                    VID.add(taxableListmodel.getVID());
                    VIN.add(taxableListmodel.getVIN());
                }
                TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);
                TaxableVehicleList.setAdapter(adapter);
                // The highlight and selection are set before taxableDetailsFragment, which opens
                // VID.get(pos); pos is 0 here unless a row was tapped earlier.
                if (AndroidDeviceInfo.getDeviceType()) {
                    if (taxableListVector.size() != 0) {
                        taxableListVector.get(0).setSave(0);
                        save = 0;
                        TaxableVehicleList.setSelection(0);
                    }

                    taxableDetailsFragment();
                }
            } else {
                TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);
                TaxableVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                TaxableVehicleList.invalidateViews();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Opens the read handle if needed, then has the helper insert the given vehicles, so that
     * later searches and getDatabaseReadble find the server list in et_taxable_list.
     */
    public void getDatabaseWritable(Vector<TaxableListModel> taxableListVectorNew) {
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        if (db == null || !db.isOpen()) {
            db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
        }
        dBhelper.insetTaxVehicle(taxableListVectorNew);
    }

    @Override
    public void onDestroy() {
        // Closes the handle opened by getDatabaseWritable when the fragment is destroyed; a search
        // after a new load reopens it there.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Opens the detail fragment for the vehicle at pos, passing the shared views along; an
     * out-of-range pos throws inside the try and is reported.
     */
    public void taxableDetailsFragment() {

        try {
            String VehicleId = VID.get(pos);

            Fragment taxableFregament = new TaxableVehicleDetailsFragment(
                    mContext, VehicleId, returnBaseActivityInterface,
                    TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Same container choice as the add button: the vehicleDetails container when
            // getDeviceType() is true, otherwise the list container.
            if (AndroidDeviceInfo.getDeviceType()) {
                ft.replace(R.id.vehicleDetails, taxableFregament);
            } else {
                ft.replace(R.id.vehicleList, taxableFregament);
            }
            ft.addToBackStack(null);

            ft.commitAllowingStateLoss();

        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * Rebuilds the list from the database rather than the parsed vector, highlights row 0, and
     * then opens the add screen, whatever the row count.
     */
    public void setAdapter() {
        try {
            // Replaces taxableListVector with the rows just written by getDatabaseWritable, so
            // this needs that write to have run first.
            getDatabaseReadble();
            if (taxableListVector.size() > 0) {
                for (int i = 0; i < taxableListVector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    taxableListmodel = taxableListVector.get(i);

                    VID.add(taxableListmodel.getVID());
                    VIN.add(taxableListmodel.getVIN());
                }

                TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);
                TaxableVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                TaxableVehicleList.invalidateViews();

                // Row 0 gets flag 0 and becomes the static save index, so the next tap
                // un-highlights it.
                if (taxableListVector.size() != 0) {
                    taxableListVector.get(0).setSave(0);
                    save = 0;
                    TaxableVehicleList.setSelection(0);
                }
            } else {
                TaxableVehicleAdapter adapter = new TaxableVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);
                TaxableVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                TaxableVehicleList.invalidateViews();
            }

            // save functionality for first time
            Bundle b = new Bundle();
            // The add screen is opened with the "save" argument after the list is drawn, with the
            // same container choice as the add button.
            b.putString("save", "save");

            Fragment addTaxableVehicleFragment = new AddTaxableVehicleFragment(
                    mContext, Rid, returnBaseActivityInterface,
                    TotalTaxVehicle, amountLayout, VehicleNext, VehicleBack);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            addTaxableVehicleFragment.setArguments(b);
            if (AndroidDeviceInfo.getDeviceType()) {
                ft.replace(R.id.vehicleDetails, addTaxableVehicleFragment);
            } else {
                ft.replace(R.id.vehicleList, addTaxableVehicleFragment);
            }
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);

        }
    }

    /**
     * Loads every row of et_taxable_list into a new vector; columns are read by position in
     * VINNumber, VID, UnitNumber, Tax order, matching the SELECT list.
     */
    public void getDatabaseReadble() {
        try {
            taxableListVector.clear();
            taxableListVector = new Vector<>();

            // This query needs db opened; if db is null the call throws and the catch reports it,
            // leaving the cleared vector behind.
            cursor = db.rawQuery("SELECT " + "VINNumber" + ", " + "VID" + ", " + "UnitNumber"
                    + ", " + "Tax" + " " + "FROM " + "et_taxable_list", null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        TaxableListModel contact = new TaxableListModel();

                        contact.setVIN(cursor.getString(0));
                        contact.setVID(cursor.getString(1));
                        contact.setUN(cursor.getString(2));
                        contact.setTA(cursor.getString(3));
                        taxableListVector.add(contact);
                    } while (cursor.moveToNext());
                }
            } else {
                taxableListVector.clear();
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (final Exception e) {
            new SendException(mContext, e);
        }

    }

    HttpResponse response;
    JSONArray object;

    SendEmailModel getleftmenureturn;
    public Handler handlerObj = new Handler();
    PdfSaving pdfSaving;

    /**
     * First request of the load chain; only its success goes on to the vehicle list request.
     */
    private void getLeftMenuInfoByReturnId() {

        // Request body: the return id from the constructor and the credentials read in
        // getUserDetails.
        Form2290 returns = new Form2290();
        returns.setRID(Rid);
        returns.setUId(loginModel.getUserId());
        returns.setAT(loginModel.getAccessToken());
        returns.setDId(loginModel.getDeviceId());

        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturn = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturn.getLeftMenuInfoByReturnId(mContext, returns);
        // The listener is set after the request call; both outcomes hide the progress indicator.
        getLeftMenuInfoByReturn
                .setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {

                    @Override
                    public void onResultSuccess(SendEmailModel result) {
                        returnBaseActivityInterface.hideProgress();

                        try {
                            getleftmenureturn = new SendEmailModel();
                            getleftmenureturn = result;
                            // Posting MainText moves the follow-up work onto the Looper of the
                            // thread that built this fragment, away from whatever thread delivers
                            // the result.
                            handlerObj.post(MainText);

                        } catch (Exception e) {
                            new SendException(getActivity(), e);
                        }
                    }

                    @Override
                    public void onResultFail(int errorCode, String message) {
                        returnBaseActivityInterface.hideProgress();
                    }
                });
    }

    /**
     * Pushes the left-menu info to the activity, stores the ISTSR flag and parent return id in
     * shared preferences, and then starts the vehicle request.
     */
    public Runnable MainText = new Runnable() {
        @Override
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);

            try {

                SharedPrefernceValues.mSaveISTSRTExt(mContext,
                        getleftmenureturn.getISTSR());
                SharedPrefernceValues.mSaveParentReturnId(mContext,
                        getleftmenureturn.getParentReturnId());

                // The vehicle list is only fetched after the left-menu result is stored; an
                // exception here is only printed, so the chain stops without a report.
                getVehicleList();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    Vector<TaxableVehicleDetail> taxabledetail;

    /**
     * Second request of the chain; it shows progress, which each result callback hides.
     */
    private void getVehicleList() {
        returnBaseActivityInterface.showProgress();

        Vehicle returns = new Vehicle();
        returns.setRID(Rid);
        returns.setUId(loginModel.getUserId());
        returns.setAT(loginModel.getAccessToken());
        returns.setDId(loginModel.getDeviceId());

        GetVehicleList getLeftMenuInfoByReturn = new GetVehicleList();
        getLeftMenuInfoByReturn.getVehicleList(mContext, returns);
        getLeftMenuInfoByReturn
                .setOnResultListener(new GetVehicleList.OnGetVehicleList() {

                    @Override
                    public void onResultSuccess(Vector<TaxableVehicleDetail> result) {
                        returnBaseActivityInterface.hideProgress();

                        try {

                            taxabledetail = new Vector<>();
                            taxabledetail = result;
                            // The result is kept in taxabledetail and processed in TaxableAdpater
                            // on the handler's Looper.
                            handlerObj.post(TaxableAdpater);

                        } catch (Exception e) {
                            new SendException(mContext, e);
                        }
                    }

                    @Override
                    public void onResultFail(int errorCode, String message) {
                        returnBaseActivityInterface.hideProgress();
                    }
                });
    }

    double taxRate;

    /**
     * Builds the screen from the fetched vehicles: a non-empty result updates the menu count,
     * stores and shows the list and the total tax; an empty one shows a count of zero and opens
     * the add screen.
     */
    public Runnable TaxableAdpater = new Runnable() {

        @Override
        public void run() {
            try {
                returnBaseActivityInterface.hideProgress();
                if (taxabledetail.size() != 0) {
                    // The menu badge shows the count in parentheses, for example 3 vehicles gives
                    // "(3)".
                    returnBaseActivityInterface.updateVehicleCount("("
                                    + taxabledetail.size() + ")",
                            EnumClass.NavigationEnum._TAX_VEHICLE);

                    TaxableListParasing taxableListParasing = new TaxableListParasing();
                    // Converts the server detail objects into list models; the parser also exposes
                    // TotalTax, which may be null.
                    taxableListVector = taxableListParasing.getTaxablelist(taxabledetail, mContext);
                    // Resets the static highlight index so a tap on the new list does not
                    // un-highlight a row from an older one.
                    save = -1;
                    // Must come before setAdapter, which reads these rows back and needs the db
                    // handle opened here.
                    getDatabaseWritable(taxableListVector);
                    if (addanotherValue) {
                        setAdapter();
                        if (taxableListParasing.TotalTax != null) {
                            sharedPrefernceValues
                                    .mSaveTot_tax(mContext, taxableListParasing.TotalTax);
                            // Total tax is stored in shared preferences and shown with a leading
                            // "$"; the string is parsed as a double and formatted by pdfSaving, so
                            // a non-numeric TotalTax throws and is reported.
                            TotalTaxVehicle.setText("$"
                                    + pdfSaving
                                    .convertDouble2LocaleValue(
                                            Double.parseDouble(taxableListParasing.TotalTax),
                                            mContext));
                        }

                    } else {
                        sett();
                        if (taxableListParasing.TotalTax != null) {
                            // taxRate keeps the parsed total only on this branch.
                            taxRate = Double.parseDouble(taxableListParasing.TotalTax);
                            sharedPrefernceValues
                                    .mSaveTot_tax(mContext, taxableListParasing.TotalTax);
                            TotalTaxVehicle.setText("$"
                                    + pdfSaving
                                    .convertDouble2LocaleValue(
                                            Double.parseDouble(taxableListParasing.TotalTax),
                                            mContext));
                        }
                    }
                    // The amount row hidden by the constructor becomes visible once a non-empty
                    // list has been handled.
                    amountLayout.setVisibility(View.VISIBLE);

                } else {
                    returnBaseActivityInterface.updateVehicleCount("(0)",
                            EnumClass.NavigationEnum._TAX_VEHICLE);
                    TaxableListParasing taxableListParasing = new TaxableListParasing();
                    taxableListParasing.TotalTax = "0";
                    // With no vehicles the add screen replaces the list container on both branches
                    // of the device check.
                    Fragment addTaxableVehicleFragment = new AddTaxableVehicleFragment(
                            mContext, Rid, returnBaseActivityInterface,
                            TotalTaxVehicle, amountLayout, VehicleNext,
                            VehicleBack);
                    FragmentTransaction ft = getFragmentManager()
                            .beginTransaction();
                    if (AndroidDeviceInfo.getDeviceType()) {

                        ft.replace(R.id.vehicleList, addTaxableVehicleFragment);
                    } else {
                        ft.replace(R.id.vehicleList, addTaxableVehicleFragment);
                    }
                    ft.addToBackStack(null);
                    ft.commitAllowingStateLoss();

                }
            } catch (Exception exception) {
                new SendException(mContext, exception);
            }
        }
    };

    /**
     * Maps a weight category id to its GWR text from et_weight_details; the GWR and WCID columns
     * are read at indexes 1 and 4 of the SELECT.
     */
    private String getWCList(String wcid) {
        ArrayList<String> WC_Names = new ArrayList<>();
        ArrayList<String> WC_Ids = new ArrayList<>();
        WC_Names.clear();
        WC_Ids.clear();
        cursor = db.rawQuery("SELECT" + " " + "CC" + ", " + "GWR" + ", " + "MAXGW" + ", " + "MINGW"
                + ", " + "WCID" + " " + "FROM " + "et_weight_details", null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    WC_Names.add(cursor.getString(1));
                    WC_Ids.add(cursor.getString(4));
                } while (cursor.moveToNext());
            }
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        // pos stays 0 when no id matches, so an unknown id yields the first category's name.
        // Example: ids ["10","20","30"] with wcid "20" gives index 1.
        int pos = 0;
        if (WC_Ids.size() > 0) {
            for (int i = 0; i < WC_Ids.size(); i++) {
                if (wcid.equalsIgnoreCase(WC_Ids.get(i))) {
                    pos = i;
                }
            }
        }
        // With an empty table the method returns "-".
        if (WC_Names.size() > 0 && WC_Names.size() >= pos) {
            return WC_Names.get(pos);
        } else {
            return "-";
        }

    }

    /**
     * List adapter over a vector set through setResult before it is attached; rows show VIN, tax,
     * weight category and logging, and the pointer marks the highlighted row.
     */
    public class TaxableVehicleAdapter extends BaseAdapter {
        Vector<TaxableListModel> taxableListVector;
        TaxableListModel invoicepojodataitems;
        private LayoutInflater inflate;
        private Context con_text;

        public TaxableVehicleAdapter(Context context) {
            this.con_text = context;
            inflate = LayoutInflater.from(context);
        }

        public void setResult(Vector<TaxableListModel> taxableListVector) {
            this.taxableListVector = taxableListVector;
        }

        @Override
        public int getCount() {
            return taxableListVector.size();
        }

        /**
         * Rows are not served through getItem; the click handler reads the fragment's vector by
         * position instead.
         */
        @Override
        public Object getItem(int index) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListViewHolder viewHolder = null;
            // The row model is written into the fragment's taxableListmodel field, which
            // populateList then reads, so drawing a row replaces the model stored by the last tap.
            taxableListmodel = taxableListVector.get(position);
            try {
                // Recycled row views keep their ListViewHolder in the tag, so findViewById runs
                // only when a row is first inflated.
                if (convertView == null) {
                    viewHolder = new ListViewHolder();

                    convertView = inflate.inflate(
                            R.layout.tax_vehicle_layout_new, null);

                    viewHolder.StrVIN = convertView
                            .findViewById(R.id.VehicleNumber);
                    viewHolder.StrTax = convertView
                            .findViewById(R.id.VehicleTax);
                    viewHolder.StrWeight = convertView
                            .findViewById(R.id.WeightCat);
                    viewHolder.StrLogging = convertView
                            .findViewById(R.id.Logging);
                    viewHolder.pointer = convertView.findViewById(R.id.pointer);

                    convertView.setTag(viewHolder);

                } else {
                    viewHolder = (ListViewHolder) convertView.getTag();
                }
                // Both branches set the pointer's visibility and the tax colour.
                if (taxableListmodel.getSave() == 0) {
                    viewHolder.pointer.setVisibility(View.VISIBLE);
                    viewHolder.StrTax.setTextColor(mContext.getResources().getColor(R.color.primaryColor));
                } else {
                    viewHolder.pointer.setVisibility(View.GONE);
                    viewHolder.StrTax.setTextColor(Color.BLACK);
                }
                // Fills the text after the highlight styling, using the model assigned above
                // rather than the position.
                populateList(viewHolder, position);

            } catch (Exception exception) {
                new SendException(mContext, exception);
            }
            return convertView;
        }

        /**
         * Sets each field only when its model value is non-null, formatting the tax through
         * pdfSaving with a "Tax: $" prefix.
         */
        private void populateList(ListViewHolder viewHolder, int position) {
            try {
                if (taxableListVector != null && taxableListVector.size() > 0) {
                    if (taxableListmodel.getVIN() != null) {
                        viewHolder.StrVIN.setText(taxableListmodel.getVIN());
                    }
                    if (taxableListmodel.getTA() != null) {
                        viewHolder
                                .StrTax
                                .setText("Tax: $"
                                        + pdfSaving.convertDouble2LocaleValue(
                                        Double.parseDouble(taxableListmodel.getTA()),
                                        mContext));
                    }
                    if (taxableListmodel.getWCID() != null) {
                        // A weight id that is empty or the literal text "null" shows "-"; any
                        // other id is looked up in et_weight_details.
                        if (!taxableListmodel.getWCID().equalsIgnoreCase(
                                "null")
                                && taxableListmodel
                                .getWCID().length() > 0) {
                            viewHolder.StrWeight.setText(getWCList(taxableListmodel.getWCID()));
                        } else {
                            viewHolder.StrWeight.setText("-");
                        }

                    }
                    if (taxableListmodel.getISL() != null) {
                        if (!taxableListmodel.getISL()
                                .equalsIgnoreCase("null")
                                && taxableListmodel
                                .getISL().length() > 0) {
                            // Only the text "true", in any letter case, shows "Logging? Yes";
                            // empty, "null" or any other value shows "Logging? No".
                            if (taxableListmodel
                                    .getISL()
                                    .equalsIgnoreCase(
                                            "true")) {
                                viewHolder.StrLogging.setText("Logging? Yes");
                            } else {
                                viewHolder.StrLogging.setText("Logging? No");
                            }

                        } else {
                            viewHolder.StrLogging.setText("Logging? No");
                        }

                    }

                }
            } catch (Exception exce) {
                exce.printStackTrace();
                new SendException(mContext, exce);
            }
        }

        /**
         * Holds the row's views so a recycled row is updated without searching the layout again.
         */
        public class ListViewHolder {
            TextView StrVIN, StrTax, StrWeight, StrLogging;
            ImageView pointer;
        }
    }
}
