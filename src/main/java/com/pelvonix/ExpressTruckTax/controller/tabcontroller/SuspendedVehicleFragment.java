/*
 * Shows the suspended vehicles of the current return as a searchable list: it fetches them from a
 * web service, writes them into a local SQLite table and reads them back for display and search.
 * onCreateView runs the setup in a fixed order: title and return id, view lookup, left-menu
 * highlight, login details from the local database, two service requests, then listeners. The
 * suspended-list result is posted to a handler whose runnable parses it, stores it, opens the
 * writable database that search later queries, and fills the adapter; an empty result opens the
 * add-vehicle screen instead. A tap on a row marks it through a static selected index and opens
 * its detail fragment in a pane chosen by device type.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import com.pelvonix.ExpressTruckTax.Parsing.SuspendedListParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SusVehicleList;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSuspendedVehicleList;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Most fields are filled during onCreateView or by the posted service results, so the methods
 * below assume that flow has already run.
 */
public class SuspendedVehicleFragment extends Fragment {

    /*=============================================
         *              DECLARATION
         *=============================================*/
    ListView SuspendedVehicleList;
    /**
     * Root view inflated in onCreateView; initialization looks up every child view in it, so it
     * has to be set first.
     */
    View viewToLoad;
    ImageView fabAddPage;
    /**
     * Holds the add-vehicle fragment most recently created by setAdapter or by the empty-result
     * branch of SuspendedAdpater.
     */
    AddSuspendedVehicleFragment addsuspendedFragment;
    /**
     * Return id read from shared preferences in DefaultDeclartion and sent as RID in both service
     * requests, so DefaultDeclartion has to run before either request is built.
     */
    String checkRID;
    /**
     * Chooses the path after a successful fetch: true calls setAdapter, which reloads from the
     * table and then opens the add screen; false calls sett, which shows the parsed rows directly.
     */
    boolean anotherValue = false;

    Context mContext;
    /**
     * Shared by the search watcher and getDatabaseReadble; each one closes it after reading its
     * rows.
     */
    Cursor cursor;
    EditText searchSuspendedText;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Index of the row whose pointer is shown, or -1 before any row is marked. It is static, so it
     * keeps its value across instances of this fragment, and item taps use it to unmark the
     * previous row.
     */
    private static int save = -1;
    /**
     * Every refill of the list and every search appends each row's VID and VIN here, in list
     * order.
     */
    ArrayList<String> VID = new ArrayList<>();
    ArrayList<String> VIN = new ArrayList<>();
    /**
     * Index of the last tapped row, read by taxableDetailsFragment; sett does not change it, so on
     * a fresh instance the detail it opens is row 0.
     */
    int pos = 0;
    /**
     * Scratch model reused by the refill loops and by the adapter; getView sets it to the row
     * being drawn, and populateList reads it instead of looking up the position itself.
     */
    TaxableListModel taxableListmodel;
    LoginModel loginModel;
    String Rid;
    /**
     * Rows currently listed. It is replaced by the parsed service result and then by the new
     * Vector built in getDatabaseReadble, and each adapter keeps a reference to the vector passed
     * to its setResult.
     */
    public Vector<TaxableListModel> taxableListVector;
    TaxableVehicleDetail taxabledetail;
    /**
     * Raw vehicle list from the service response, read later by SuspendedAdpater on the handler's
     * thread.
     */
    Vector<SusVehicleList> SusVehicleList = new Vector<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; service callbacks use it to hand UI work to that thread.
     */
    public Handler handlerObj = new Handler();
    SuspendedVehicleDetailsFragment suspendedVehicleDetails;
    /**
     * Navigation layouts passed unchanged into every child fragment this class opens.
     */
    LinearLayout SusVehicleNext, SusVehicleBack;
    /**
     * Left-menu data stored by the service callback and read by MainText after it is posted.
     */
    SendEmailModel getleftmenureturn;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    PdfSaving pdfSaving;
    /**
     * Opened in getDatabaseWritable after the first successful fetch, queried by search and
     * getDatabaseReadble, and closed in onDestroy.
     */
    protected SQLiteDatabase db;
    SharedPrefernceValues sharedPrefernceValues;

    /**
     * Used by the system when it re-creates the fragment; onAttach then fills mContext and the activity callback.
     */
    public SuspendedVehicleFragment() {
    }

    /**
     * Only this constructor sets the two navigation layouts; onAttach fills mContext and the activity
     * callback when the system re-creates the fragment. The methods below use them without null checks,
     * except DefaultDeclartion.
     */
    public SuspendedVehicleFragment(Context mContext, boolean anotherValue, ReturnBaseActivityInterface returnBaseActivityInterface, LinearLayout SusVehicleNext, LinearLayout SusVehicleBack) {
        this.mContext = mContext;
        this.anotherValue = anotherValue;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = SusVehicleNext;
        this.SusVehicleBack = SusVehicleBack;
    }

    /**
     * Fills only the callbacks that are still missing, so values passed through the constructor
     * take precedence over the attached context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    /**
     * The order matters: DefaultDeclartion sets checkRID and initialization finds the views used
     * by setOnClickListener, and getUserDetails loads loginModel for both requests. Any exception
     * skips the remaining steps, but the inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewToLoad = inflater.inflate(R.layout.suspendedvehicle, container, false);
        try {
            DefaultDeclartion();
            initialization();
            // Unlike DefaultDeclartion, this call has no null check, so a missing callback throws
            // here and the later setup steps do not run.
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
            getUserDetails();
            // The two requests are started one after the other without waiting; each result comes
            // back through its own listener.
            getLeftMenuInfoByReturnId();
            getSuspendedVehicleList();
            setOnClickListener();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    /**
     * The database only opens after a successful fetch, so it may still be null here, which the
     * check allows for.
     */
    @Override
    public void onDestroy() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /*=============================================
        *              DEFAULT DECLARATION
        *=============================================*/
    private void DefaultDeclartion() {
        try {
            if (null != returnBaseActivityInterface) {
                returnBaseActivityInterface.titleText("SUSPENDED VEHICLE");
            }
            pdfSaving = new PdfSaving();
            // Without this value, both request objects are sent with whatever mGetRidValue returns
            // for a missing id.
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /*=============================================
            *              ON CLICK EVENTS
            *=============================================*/
    private void setOnClickListener() {
        try {
            // Opens the add-vehicle fragment with a "save" argument; when getDeviceType returns
            // true it goes into the vehicleDetails pane, otherwise it replaces the vehicleList
            // pane that holds this list.
            fabAddPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("save", "save");
                    AddSuspendedVehicleFragment addStampFragment =
                            new AddSuspendedVehicleFragment(mContext, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack);
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    addStampFragment.setArguments(bundle);
                    if (AndroidDeviceInfo.getDeviceType()) {
                        fragmentTransaction.replace(R.id.vehicleDetails, addStampFragment);
                    } else {
                        fragmentTransaction.replace(R.id.vehicleList, addStampFragment);
                    }
                    // The back stack entry lets the back button return to this list, and
                    // commitAllowingStateLoss keeps the commit from throwing when the activity
                    // state has already been saved.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();

                }
            });
            searchSuspendedText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (searchSuspendedText.getText().length() >= 0) {
                            taxableListVector.clear();
                            if (searchSuspendedText.getText().toString().trim().length() != 0) {
                                // The text goes in as bound arguments rather than being joined
                                // into the SQL, so quotes or "%" typed by the user do not change
                                // the statement's structure.
                                cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber, ISA, ISL FROM et_suspended_list " +
                                        " WHERE VINNumber LIKE ? OR UnitNumber LIKE ? ", new String[]{searchSuspendedText.getText().toString() + "%", searchSuspendedText.getText().toString() + "%"});
                            } else {
                                cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber, ISA, ISL FROM et_suspended_list", null);
                            }

                            // A new adapter is set after each row is added, so once the loop ends
                            // the list shows every matching row.
                            if (cursor.moveToFirst()) {
                                do {
                                    TaxableListModel taxableListModel = new TaxableListModel();
                                    taxableListModel.setVIN(cursor.getString(0));
                                    taxableListModel.setVID(cursor.getString(1));
                                    taxableListModel.setUN(cursor.getString(2));
                                    taxableListModel.setISA(cursor.getString(3));
                                    taxableListModel.setISL(cursor.getString(4));

                                    taxableListVector.add(taxableListModel);
                                    if (taxableListVector.size() == 0) {
                                        SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                                        adapter.setResult(taxableListVector);
                                        SuspendedVehicleList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        SuspendedVehicleList.invalidateViews();
                                    } else {
                                        for (int i = 0; i < taxableListVector.size(); i++) {
                                            TaxableListModel listModel = taxableListVector.get(i);
                                            VID.add(listModel.getVID());
                                            VIN.add(listModel.getVIN());
                                        }
                                        SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                                        adapter.setResult(taxableListVector);
                                        SuspendedVehicleList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        SuspendedVehicleList.invalidateViews();
                                    }
                                } while (cursor.moveToNext());
                            } else {
                                taxableListVector.add(taxableListmodel);
                                if (taxableListVector.size() == 0) {
                                    SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                                    adapter.setResult(taxableListVector);
                                    SuspendedVehicleList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    SuspendedVehicleList.invalidateViews();
                                } else {
                                    for (int i = 0; i < taxableListVector.size(); i++) {
                                        taxableListmodel = new TaxableListModel();
                                        taxableListmodel = taxableListVector.get(i);
                                        VID.add(taxableListmodel.getVID());
                                        VIN.add(taxableListmodel.getVIN());
                                    }
                                    SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                                    adapter.setResult(taxableListVector);
                                    SuspendedVehicleList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    SuspendedVehicleList.invalidateViews();
                                }
                                taxableListVector.clear();
                            }
                            // The cursor is closed on both branches before the next keystroke
                            // replaces it.
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Marks the tapped row with save 0 and resets the previous row to 1. For example,
            // tapping row 2 while row 0 is marked sets row 0 to 1, row 2 to 0 and save to 2; the
            // size check covers a static index left from a longer list.
            SuspendedVehicleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    pos = position;
                    taxableListVector.get(position).setSave(0);
                    if (save != -1) {
                        if (save != position) {
                            if (save < taxableListVector.size()) {
                                taxableListVector.get(save).setSave(1);
                            }
                        }
                    }
                    save = position;
                    ((BaseAdapter) SuspendedVehicleList.getAdapter()).notifyDataSetChanged();
                    // Opens the detail fragment for the row at pos, which was set at the start of
                    // this handler.
                    taxableDetailsFragment();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Needs viewToLoad to be inflated; a missing id leaves its field null, and the listeners that
     * use it then fail.
     */
    private void initialization() {
        try {
            fabAddPage = viewToLoad.findViewById(R.id.fabAddPage);
            SuspendedVehicleList = viewToLoad.findViewById(R.id.SuspendedVehicleList);
            searchSuspendedText = viewToLoad.findViewById(R.id.searchSuspendedText);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Loads the stored login (user id, access token, device id) that both service requests read
     * without null checks.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }

    /**
     * Creates the helper and the writable database only when they are missing or closed, so
     * repeated fetches reuse one handle; the rows are then inserted through the helper.
     */
    public void getDatabaseWritable(Vector<TaxableListModel> taxableListVector) {
        if (dBhelper == null) {
            dBhelper = new ExpressTruckTaxDBHelper(mContext);
        }
        if (db == null || !db.isOpen()) {
            db = new ExpressTruckTaxDBHelper.OpenHelper(mContext).getWritableDatabase();
        }
        dBhelper.insertSuspendedVehicle(taxableListVector);
    }

    /**
     * Reloads the rows from the table, which includes the Tax column, shows them with row 0 marked
     * and scrolled to, and then opens the add-vehicle fragment, even when the list is empty.
     */
    public void setAdapter() {
        try {
            getDatabaseReadble();
            if (taxableListVector.size() > 0) {
                for (int i = 0; i < taxableListVector.size(); i++) {
                    taxableListmodel = new TaxableListModel();
                    taxableListmodel = taxableListVector.get(i);
                    VID.add(taxableListmodel.getVID());
                    VIN.add(taxableListmodel.getVIN());
                }
                SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);
                SuspendedVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SuspendedVehicleList.invalidateViews();
                if (taxableListVector.size() != 0) {
                    taxableListVector.get(0).setSave(0);
                    save = 0;
                    SuspendedVehicleList.setSelection(0);
                }
            } else {
                SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);
                SuspendedVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SuspendedVehicleList.invalidateViews();
            }

            Bundle bundle = new Bundle();
            bundle.putString("save", "save");
            // The add screen opens after the list has been filled, in the same pane rule that the
            // add button uses.
            addsuspendedFragment = new AddSuspendedVehicleFragment(mContext, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            addsuspendedFragment.setArguments(bundle);
            if (AndroidDeviceInfo.getDeviceType()) {
                transaction.replace(R.id.vehicleDetails, addsuspendedFragment);
            } else {
                transaction.replace(R.id.vehicleList, addsuspendedFragment);
            }
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Clearing first empties the old vector that earlier adapters still hold, and a fresh vector
     * then receives the rows. The getString indexes follow the SELECT order, so index 3 is Tax and
     * indexes 4 and 5 are ISA and ISL.
     */
    public void getDatabaseReadble() {
        try {
            taxableListVector.clear();
            taxableListVector = new Vector<>();
            cursor = db.rawQuery("SELECT VINNumber, VID, UnitNumber, Tax, ISA, ISL FROM et_suspended_list", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        TaxableListModel taxableListModel = new TaxableListModel();
                        taxableListModel.setVIN(cursor.getString(0));
                        taxableListModel.setVID(cursor.getString(1));
                        taxableListModel.setUN(cursor.getString(2));
                        taxableListModel.setTA(cursor.getString(3));
                        taxableListModel.setISA(cursor.getString(4));
                        taxableListModel.setISL(cursor.getString(5));
                        taxableListVector.add(taxableListModel);
                    } while (cursor.moveToNext());
                }
            } else {
                taxableListVector.clear();
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows the parsed rows without reading the table again. When getDeviceType returns true it
     * also marks row 0 and opens its detail in the side pane; otherwise only the list is shown.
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
                SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);

                SuspendedVehicleList.setAdapter(adapter);

                if (AndroidDeviceInfo.getDeviceType()) {
                    if (taxableListVector.size() != 0) {
                        taxableListVector.get(0).setSave(0);
                        save = 0;
                        SuspendedVehicleList.setSelection(0);
                    }
                    taxableDetailsFragment();
                }

            } else {
                SuspendedVehicleAdapter adapter = new SuspendedVehicleAdapter(mContext);
                adapter.setResult(taxableListVector);
                SuspendedVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SuspendedVehicleList.invalidateViews();
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /*=============================================
          *              TAXABLE VEHICLE DETAILS
          *=============================================*/

    private void taxableDetailsFragment() {
        try {
            taxableListmodel = taxableListVector.get(pos);
            String VID1 = taxableListmodel.getVID();
            String VIN1 = taxableListmodel.getVIN();
            String ISA1 = taxableListmodel.getISA();
            String ISL1 = taxableListmodel.getISL();
            String Unit = taxableListmodel.getUN();

            suspendedVehicleDetails = new SuspendedVehicleDetailsFragment(mContext, VID1, VIN1, ISA1, ISL1,
                    Unit, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (AndroidDeviceInfo.getDeviceType()) {
                transaction.replace(R.id.vehicleDetails, suspendedVehicleDetails);
            } else {
                transaction.replace(R.id.vehicleList, suspendedVehicleDetails);
            }
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows progress, then sends the return id with the stored credentials; the listener is
     * attached right after the request is started.
     */
    private void getSuspendedVehicleList() {
        returnBaseActivityInterface.showProgress();
        Vehicle vehicle = new Vehicle();
        vehicle.setRID(checkRID);
        vehicle.setUId(loginModel.getUserId());
        vehicle.setAT(loginModel.getAccessToken());
        vehicle.setDId(loginModel.getDeviceId());
        GetSuspendedVehicleList taxableVehicleDetails = new GetSuspendedVehicleList();
        taxableVehicleDetails.getSuspendedVehicleList(mContext, vehicle);
        taxableVehicleDetails.setOnResultListener(new GetSuspendedVehicleList.OnGetSuspendedVehicleList() {
            @Override
            public void onResultSuccess(TaxableVehicleDetail taxableVehicleDetail) {
                // Progress is hidden on both success and failure; on failure the list keeps
                // whatever it showed before.
                returnBaseActivityInterface.hideProgress();
                try {
                    taxabledetail = new TaxableVehicleDetail();
                    taxabledetail = taxableVehicleDetail;
                    SusVehicleList = new Vector<>();
                    SusVehicleList = taxabledetail.getSusVehicleList();
                    // The list, database and fragment work is posted so that it runs on the
                    // handler's thread, not on the thread that delivered the result.
                    handlerObj.post(SuspendedAdpater);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int resultCode, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /*=============================================
     *              SuspendAdapter
     *=============================================*/
    public Runnable SuspendedAdpater = new Runnable() {
        // A non-empty result sets the menu count to the vehicle count in parentheses, for example
        // "(3)" for three vehicles, then parses the list, writes it to the table and fills the
        // list. A null or empty result sets "(0)" and puts the add screen into the vehicleList
        // pane on both device-type branches.
        public void run() {
            returnBaseActivityInterface.hideProgress();
            if (SusVehicleList != null && SusVehicleList.size() != 0) {
                returnBaseActivityInterface.updateVehicleCount("(" + SusVehicleList.size() + ")", EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
                SuspendedListParsing parsing = new SuspendedListParsing();
                taxableListVector = parsing.getSuspendedvehicleList(SusVehicleList, mContext);
                getDatabaseWritable(taxableListVector);
                if (anotherValue) {
                    setAdapter();
                } else {
                    sett();
                }
            } else {
                returnBaseActivityInterface.updateVehicleCount("(0)", EnumClass.NavigationEnum._SUSPENDED_VEHICLE);
                addsuspendedFragment = new AddSuspendedVehicleFragment(mContext, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                if (AndroidDeviceInfo.getDeviceType()) {
                    transaction.replace(R.id.vehicleList, addsuspendedFragment);
                } else {
                    transaction.replace(R.id.vehicleList, addsuspendedFragment);
                }
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }
    };

    /**
     * Uses the same return id and credentials as the vehicle request; a success stores the result
     * and posts MainText, while a failure is ignored, so the left menu keeps its previous values.
     */
    private void getLeftMenuInfoByReturnId() {
        Form2290 returns = new Form2290();
        returns.setRID(checkRID);
        returns.setUId(loginModel.getUserId());
        returns.setAT(loginModel.getAccessToken());
        returns.setDId(loginModel.getDeviceId());

        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturn = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturn.getLeftMenuInfoByReturnId(mContext, returns);
        getLeftMenuInfoByReturn.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel result) {
                getleftmenureturn = result;
                handlerObj.post(MainText);
            }

            @Override
            public void onResultFail(int errorCode, String message) {
            }
        });
    }

    /*=============================================
       *              MainText for left menu
       *=============================================*/
    public Runnable MainText = new Runnable() {
        // Runs on the handler's thread after a successful left-menu fetch, so getleftmenureturn
        // has already been set.
        @Override
        public void run() {
            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        }
    };

    /*=============================================
                      *ADAPTER
                      *=============================================*/

    public class SuspendedVehicleAdapter extends BaseAdapter {
        Vector<TaxableListModel> taxableListVector1;
        private LayoutInflater inflate;
        private Context con_text;

        /**
         * The inflater is taken from the context passed in, which is this fragment's mContext at
         * every call site.
         */
        public SuspendedVehicleAdapter(Context context) {
            this.con_text = context;
            inflate = LayoutInflater.from(context);
        }

        /**
         * Every creation site in this file calls this right after the constructor, before the list
         * asks for a count.
         */
        public void setResult(Vector<TaxableListModel> taxableListvector) {
            this.taxableListVector1 = taxableListvector;
        }

        @Override
        public int getCount() {
            return taxableListVector1.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses recycled row views through the holder stored in their tag, so the five
         * findViewById lookups run only when a row view is first inflated. It sets the shared
         * scratch model to this row before populateList reads it.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            taxableListmodel = taxableListVector1.get(position);
            try {
                ListViewHolder holder;
                if (convertView == null) {
                    convertView = inflate.inflate(R.layout.suspended_vehicle_layout_new, null);
                    holder = new ListViewHolder();
                    holder.StrVIN = convertView.findViewById(R.id.VehicleNumber);
                    holder.StrUnit = convertView.findViewById(R.id.UnitNumber);
                    holder.StrAgri = convertView.findViewById(R.id.Agriculture);
                    holder.StrLog = convertView.findViewById(R.id.Logging);
                    holder.pointer = convertView.findViewById(R.id.pointer);
                    convertView.setTag(holder);
                } else {
                    holder = (ListViewHolder) convertView.getTag();
                }
                // Only save value 0 shows the pointer; any other value hides it while still
                // keeping the row's space.
                if (taxableListmodel.getSave() == 0) {
                    holder.pointer.setVisibility(View.VISIBLE);
                } else {
                    holder.pointer.setVisibility(View.INVISIBLE);
                }
                populateList(holder, position);

            } catch (Exception e) {
                new SendException(mContext, e);
            }
            return convertView;
        }

        /**
         * Works from the scratch model set in getView, not from position. The string "null" and an
         * empty value both count as missing: unit shows "-", and logging or agriculture show "No".
         * Matching ignores case, so "TRUE" shows "Yes" and any other text shows "No"; a Java null
         * leaves the text that the recycled view already had.
         */
        private void populateList(ListViewHolder holder, int position) {
            try {
                if (taxableListVector1 != null) {
                    if (taxableListVector1.size() > 0) {
                        if (taxableListmodel.getVIN() != null) {
                            holder.StrVIN.setText(taxableListmodel.getVIN());
                        }

                        taxableListmodel.getTA();
                        if (taxableListmodel.getUN() != null) {
                            if (!taxableListmodel.getUN().equalsIgnoreCase("null") && taxableListmodel.getUN().length() > 0) {
                                holder.StrUnit.setText(taxableListmodel.getUN());
                            } else {
                                holder.StrUnit.setText("-");
                            }
                        }
                        if (taxableListmodel.getISL() != null) {
                            if (!taxableListmodel.getISL().equalsIgnoreCase("null") && taxableListmodel.getISL().length() > 0) {
                                if (taxableListmodel.getISL().equalsIgnoreCase("true")) {
                                    holder.StrLog.setText("Logging?" + " Yes");
                                } else {
                                    holder.StrLog.setText("Logging?" + " No");
                                }
                            } else {
                                holder.StrLog.setText("Logging?" + " No");
                            }
                        }

                        if (taxableListmodel.getISA() != null) {
                            if (!taxableListmodel.getISA().equalsIgnoreCase("null") && taxableListmodel.getISA().length() > 0) {
                                if (taxableListmodel.getISA().equalsIgnoreCase("true")) {
                                    holder.StrAgri.setText("Agriculture?" + " Yes");
                                } else {
                                    holder.StrAgri.setText("Agriculture?" + " No");
                                }
                            } else {
                                holder.StrAgri.setText("Agriculture?" + " No");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        /*=============================================
              *              VIEW HOLDER LIST
              *=============================================*/
        public class ListViewHolder {
            TextView StrVIN, StrAgri, StrUnit, StrLog;
            ImageView pointer;
        }
    }
}
