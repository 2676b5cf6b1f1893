/*
 * Shows the prior-year suspended vehicles of the current return as a list fragment. On creation it
 * reads the stored return id and the login details, then asks GetPriorYearSuspendedVehicleList for
 * the vehicles. When the answer arrives it posts a Runnable that updates the vehicle count,
 * converts the result through PriorYearParsing, stores it in the et_prior_list table and fills the
 * list. The search box and row taps work on that table and on the static priorYearVector, which
 * the fragment shares with its inner adapter. Tapping a row or the add button puts a detail or add
 * fragment into a pane chosen by AndroidDeviceInfo.getDeviceType(), and the activity's Next and
 * Back buttons move to neighbouring steps.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.PriorYearParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.PriorYearModel;
import com.pelvonix.ExpressTruckTax.core.PriorYearSusVehicleList;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPriorYearSuspendedVehicleList;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Needs the six-argument constructor for its lifecycle code to work. onCreateView calls
 * returnBaseActivityInterface and uses mContext without a null check after the title line. An
 * instance built through the empty constructor therefore fails early, and the exception goes to
 * SendException.
 */
public class PriorYearSuspendedVehicle extends Fragment {

    Context mContext;
    ReturnBaseActivityInterface returnBaseActivityInterface;

    View viewToLoad;
    /**
     * Chooses how the list is filled once data arrives. When true, setAdapter runs: it reloads
     * from the database and opens the add form. When false, sett runs on the parsed vector.
     */
    boolean anotherValue = false;
    LoginModel loginModel;
    PdfSaving pdfSaving;
    SharedPrefernceValues sharedPrefernceValues;
    PrioryearVehicleDetailsFragments prioryearVehicleDetailsFragments;
    AddPriorYearVehicleFragment addPriorYearVehicleFragment;
    LinearLayout TaxableNext, TaxableBack;
    ImageView fabAddPage;
    SendEmailModel getleftmenureturn;
    EditText searchSuspendedText;
    /**
     * Opened lazily in getDatabaseWritable and closed in onDestroy. Within this class it is opened
     * only after a non-empty server result. The search listener and getDatabaseReadble query it,
     * so they depend on that having happened.
     */
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    PriorYearModel priorYearModel;
    LinearLayout SusVehicleNext, SusVehicleBack, bottomLayout;
    /**
     * Shared by the search listener and getDatabaseReadble; each closes it after it has read the
     * rows.
     */
    Cursor cursor;
    JSONObject object;
    Cursor BusinessCursor;
    /**
     * Whenever a fill path loops over priorYearVector, each shown vehicle's PSVID is appended to
     * VID and its VIN to VIN, in list order.
     */
    ArrayList<String> VID = new ArrayList<String>();
    ArrayList<String> VIN = new ArrayList<String>();
    ListView SuspendedVehicleList;
    /**
     * Index of the last tapped row, read by taxableDetailsFragment. It starts at 0, so sett opens
     * the first vehicle until a row has been tapped.
     */
    int pos = 0;
    /**
     * Static, so it is shared by every instance and outlives the fragment. It holds the rows
     * currently shown. The adapter is given this Vector object itself through setResult, so
     * clearing or adding to it in place changes what the adapter draws.
     */
    public static Vector<PriorYearModel> priorYearVector;
    /**
     * Raw server list, set in onResultSuccess and read by SuspendedAdpater for both the count and
     * the parsing.
     */
    Vector<PriorYearSusVehicleList> prioryesrsusvehiclelist = new Vector<PriorYearSusVehicleList>();
    TaxableVehicleDetail prioryearVehicleList;
    String checkRID;
    /**
     * Read by isCancelValidation. While false, Next and Back navigate at once; when true, they
     * first show the cancel confirmation dialog.
     */
    private boolean isEditChanges = false;

    public PriorYearSuspendedVehicle() {
    }

    /**
     * Keeps the activity's navigation layouts so they can be handed to the add and detail
     * fragments this one opens.
     */
    public PriorYearSuspendedVehicle(Context mContext, boolean anotherValue, ReturnBaseActivityInterface returnBaseActivityInterface, LinearLayout SusVehicleNext, LinearLayout SusVehicleBack, LinearLayout bottomLayout) {
        this.mContext = mContext;
        this.anotherValue = anotherValue;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.SusVehicleNext = SusVehicleNext;
        this.SusVehicleBack = SusVehicleBack;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because initialization looks up child views inside it.
        this.viewToLoad = inflater.inflate(R.layout.prioryearvehicle, container, false);
        try {
            // Must run before getPriorYearSuspendedVehicleList, which sends checkRID with the
            // request.
            DefaultDeclartion();
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("PRIOR YEAR SUSPENDED VEHICLE");
            // Looks up the views before setOnclickLIstener attaches listeners to them. TaxableNext
            // and TaxableBack come from the activity, not from this view.
            initialization();
            returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
            // Loads loginModel. Its user id, access token and device id are needed by the request
            // and later by taxableDetailsFragment.
            getUserDetails();
            // Asynchronous: the list is filled later through the result listener, so the returned
            // view starts with an empty list.
            getPriorYearSuspendedVehicleList();
            setOnclickLIstener();

        } catch (Exception e) {
            // An exception in any step above is reported, and the partly set-up view is still
            // returned.
            new SendException(mContext, e);
        }
        return viewToLoad;
    }


    /***
     * Creates the PDF helper and reads the stored return id
     */
    private void DefaultDeclartion() {
        try {
            pdfSaving = new PdfSaving();
            // The stored return id, sent as RID with the server request.
            checkRID = sharedPrefernceValues.mGetRidValue(mContext);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * This function will set on click Listener in all views
     */
    private void setOnclickLIstener() {
        try {

            // Next goes straight on when no edits are pending. Otherwise, Yes in the confirmation
            // dialog navigates, with Util.continuousClickCheck guarding against repeated taps, and
            // No leaves the user on this page.
            TaxableNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCancelValidation()) {
                        nextNavigationOnClicked();
                    } else {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                if (Util.continuousClickCheck()) {
                                    nextNavigationOnClicked();
                                }
                            }

                            @Override
                            public void onNoClickListener() {
                            }
                        });
                    }
                }
            });

            // Same confirm-then-navigate rule as Next, leading back to the suspended vehicle step.
            TaxableBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCancelValidation()) {
                        backNavigationOnClicked();
                    } else {
                        Util.show_confirmationDialog(false, mContext, mContext.getResources().getString(R.string.strCancelValidationMessage), "", true, new PopupClickListener() {
                            @Override
                            public void onYesClickListener() {
                                if (Util.continuousClickCheck()) {
                                    backNavigationOnClicked();
                                }
                            }

                            @Override
                            public void onNoClickListener() {
                            }
                        });
                    }
                }
            });
            // Opens a new add form whose arguments carry a "save" entry, and passes on the
            // activity's navigation layouts.
            fabAddPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("save", "save");
                    AddPriorYearVehicleFragment priorYearVehicleFragment = new AddPriorYearVehicleFragment(mContext, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomLayout);
                    FragmentTransaction priorYearfragmentTransaction = getFragmentManager().beginTransaction();
                    priorYearVehicleFragment.setArguments(bundle);
                    /**
                     * check device is phone Or tab
                     */
                    if (AndroidDeviceInfo.getDeviceType()) {
                        priorYearfragmentTransaction.replace(R.id.vehicleDetails, priorYearVehicleFragment);
                    } else {
                        priorYearfragmentTransaction.replace(R.id.vehicleList, priorYearVehicleFragment);
                    }
                    // Added to the back stack so the back key returns to this list.
                    // commitAllowingStateLoss lets the commit go ahead even after the activity
                    // state has been saved.
                    priorYearfragmentTransaction.addToBackStack(null);
                    priorYearfragmentTransaction.commitAllowingStateLoss();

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


                            // Cleared in place, so an adapter that already holds this Vector sees
                            // the new rows.
                            priorYearVector.clear();

                            // A blank or spaces-only query lists every row. Otherwise the
                            // untrimmed text becomes a prefix match on VIN or unit number: typing
                            // 1F matches values that start with 1F. The text is bound as an
                            // argument, so only the LIKE wildcards % and _ in it act specially.
                            if (searchSuspendedText.getText().toString().trim().length() != 0) {

                                cursor = db.rawQuery("SELECT VINNumber, PSVID, UnitNumber, SR, SD,ST FROM et_prior_list  WHERE VINNumber LIKE ? OR UnitNumber LIKE ? ", new String[]{searchSuspendedText.getText().toString() + "%", searchSuspendedText.getText().toString() + "%"});
                            } else {

                                cursor = db.rawQuery("SELECT VINNumber, PSVID, UnitNumber, SR, SD,ST FROM et_prior_list", null);
                            }

                            // Each matching row is appended, and a new adapter is set right after.
                            // Because a row was just added, the size check below sees at least one
                            // element and the else branch runs. With three matches the adapter is
                            // set three times and ends up showing all three.
                            if (cursor.moveToFirst()) {
                                do {

                                    PriorYearModel invoicepojodataitems = new PriorYearModel();
                                    invoicepojodataitems.setVIN(cursor.getString(0));
                                    invoicepojodataitems.setPSVID(cursor.getString(1));
                                    invoicepojodataitems.setUN(cursor.getString(2));
                                    invoicepojodataitems.setSR(cursor.getString(3));
                                    invoicepojodataitems.setSD(cursor.getString(4));
                                    invoicepojodataitems.setST(cursor.getString(5));

                                    priorYearVector.add(invoicepojodataitems);

                                    if (priorYearVector.size() == 0) {

                                        PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                                        adapter.setResult(priorYearVector);
                                        SuspendedVehicleList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        SuspendedVehicleList.invalidateViews();
                                    } else {

                                        // Appends every row now in the vector to VID and VIN,
                                        // including rows already appended on earlier passes of the
                                        // outer loop.
                                        for (int len = 0; len < priorYearVector.size(); len++) {

                                            PriorYearModel invoicepojodataitems1 = new PriorYearModel();

                                            invoicepojodataitems1 = priorYearVector.get(len);
                                            VID.add(invoicepojodataitems1.getPSVID());
                                            VIN.add(invoicepojodataitems1.getVIN());

                                        }

                                        PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                                        adapter.setResult(priorYearVector);
                                        SuspendedVehicleList.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        SuspendedVehicleList.invalidateViews();

                                    }


                                } while (cursor.moveToNext());
                            } else {

                                // No match: the current priorYearModel field is added while the
                                // adapter is built. The clear at the end of this branch then
                                // empties the same Vector, so the list shows no rows once it is
                                // redrawn.
                                priorYearVector.add(priorYearModel);

                                if (priorYearVector.size() == 0) {

                                    PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                                    adapter.setResult(priorYearVector);
                                    SuspendedVehicleList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    SuspendedVehicleList.invalidateViews();
                                } else {


                                    for (int len = 0; len < priorYearVector.size(); len++) {

                                        priorYearModel = new PriorYearModel();

                                        priorYearModel = priorYearVector.get(len);
                                        VID.add(priorYearModel.getPSVID());
                                        VIN.add(priorYearModel.getVIN());

                                    }
                                    PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                                    adapter.setResult(priorYearVector);
                                    SuspendedVehicleList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    SuspendedVehicleList.invalidateViews();


                                }

                                priorYearVector.clear();
                            }

                            // Closed on both paths; the next text change opens a fresh cursor.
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
            // Moves the selection marker. The tapped row's save is set to 0 and the row recorded
            // in the static save index is set back to 1. The adapter then redraws so only one
            // pointer is visible, and the tapped vehicle's details open. Example: with row 2
            // selected, tapping row 5 sets row 5 to 0 and row 2 to 1.
            SuspendedVehicleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    pos = position;
                    priorYearVector.get(position).setSave(0);
                    // The bounds check skips the reset when save is -1 or points past the end of a
                    // list that has since become shorter, for example after a search.
                    if (save != -1 && save < priorYearVector.size()) {
                        if (save != position) {
                            if (save != position) {
                                priorYearVector.get(save).setSave(1);
                            }
                        }
                    }
                    save = position;
                    ((BaseAdapter) SuspendedVehicleList.getAdapter()).notifyDataSetChanged();
                    // Reads pos, set at the top of this handler, so this call must stay after that
                    // assignment.
                    taxableDetailsFragment();
                }
            });


        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * navigation to the sold / destroyed credit page
     */
    private void nextNavigationOnClicked() {

        // Replaces the whole FUMDetails container, not just the vehicle panes, and keeps this step
        // on the back stack.
        SoldDestroyedCreditBaseFragment destroyedCreditBaseFragment = new SoldDestroyedCreditBaseFragment(mContext, false, returnBaseActivityInterface, false);
        FragmentTransaction fragmentTransactionPlus1 = getFragmentManager().beginTransaction();
        fragmentTransactionPlus1.replace(R.id.FUMDetails, destroyedCreditBaseFragment);
        fragmentTransactionPlus1.addToBackStack(null);
        fragmentTransactionPlus1.commitAllowingStateLoss();
    }

    /**
     * navigation back to the suspended vehicle page
     */
    private void backNavigationOnClicked() {
        SuspendedVehicleBaseFragment suspendedVehicleBaseFragment = new SuspendedVehicleBaseFragment(mContext, false, returnBaseActivityInterface);
        FragmentTransaction fragmentTransactionPlus = getFragmentManager().beginTransaction();
        fragmentTransactionPlus.replace(R.id.FUMDetails, suspendedVehicleBaseFragment);
        fragmentTransactionPlus.addToBackStack(null);
        fragmentTransactionPlus.commitAllowingStateLoss();
    }

    /**
     * to check any change is done in that page
     *
     * @return true when no change is pending
     */
    private boolean isCancelValidation() {
        if (!isEditChanges)
            return true;
        else
            return false;
    }

    /**
     * this function to initialize the views
     */
    private void initialization() {

        try {
            fabAddPage = (ImageView) viewToLoad.findViewById(R.id.fabAddPage);
            SuspendedVehicleList = viewToLoad.findViewById(R.id.SuspendedVehicleList);
            searchSuspendedText = (EditText) viewToLoad.findViewById(R.id.searchSuspendedText);
            // Looked up through getActivity(), so the fragment must be attached. These buttons
            // belong to the surrounding step layout.
            TaxableNext = getActivity().findViewById(R.id.TaxableNext);
            TaxableBack = getActivity().findViewById(R.id.TaxableBack);


        } catch (Exception e) {
            new SendException(mContext, e);
        }


    }

    private void getUserDetails() {

        // The new LoginModel is replaced at once by the stored login; its user id, access token
        // and device id identify the user in later requests.
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

    }

    /**
     * Opens the writable database and stores the prior year vehicles in it
     *
     * @param priorYearModel not used, the static priorYearVector is stored
     */
    public void getDatabaseWritable(Vector<PriorYearModel> priorYearModel) {

        dBhelper = new ExpressTruckTaxDBHelper(mContext);

        // Opens a writable handle only when there is none or it has been closed, so later results
        // reuse one connection until onDestroy.
        if (db == null || !db.isOpen()) {
            ExpressTruckTaxDBHelper.OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
            db = openHelper.getWritableDatabase();
        }
        // Stores the static priorYearVector. SuspendedAdpater has just set it to the parsed result
        // and passes the same object as the argument, so both hold the same data at that call.
        dBhelper.insertPriorVehicle(priorYearVector);
    }

    @Override
    public void onDestroy() {
        // Closes the handle shared by search and reload; a later getDatabaseWritable call opens a
        // new one.
        if (db != null && db.isOpen()) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * This will set the Data in adapter
     */
    public void setAdapter() {

        try {
            // Reloads priorYearVector from et_prior_list, so the list shows what was just stored
            // rather than the parsed vector itself.
            getDatabaseReadble();
            if (priorYearVector.size() > 0) {

                for (int len = 0; len < priorYearVector.size(); len++) {

                    priorYearModel = new PriorYearModel();

                    priorYearModel = priorYearVector.get(len);
                    VID.add(priorYearModel.getPSVID());
                    VIN.add(priorYearModel.getVIN());

                }
                PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                adapter.setResult(priorYearVector);
                SuspendedVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SuspendedVehicleList.invalidateViews();
                /**
                 * first entered/selected value will set here
                 */
                if (priorYearVector.size() != 0) {
                    priorYearVector.get(0).setSave(0);
                    save = 0;
                    SuspendedVehicleList.setSelection(0);
                }
            } else {

                PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                adapter.setResult(priorYearVector);
                SuspendedVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SuspendedVehicleList.invalidateViews();


            }

            // Runs whether or not there are rows: after filling the list, this path opens an add
            // form with the "save" argument.
            Bundle bundle = new Bundle();
            bundle.putString("save", "save");
            addPriorYearVehicleFragment = new AddPriorYearVehicleFragment(mContext, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomLayout);
            FragmentTransaction priorYearfragmentTransaction = getFragmentManager().beginTransaction();
            addPriorYearVehicleFragment.setArguments(bundle);
            /**
             * check device is phone Or tab
             */
            if (AndroidDeviceInfo.getDeviceType()) {
                priorYearfragmentTransaction.replace(R.id.vehicleDetails, addPriorYearVehicleFragment);
            } else {
                priorYearfragmentTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
            }
            priorYearfragmentTransaction.addToBackStack(null);
            priorYearfragmentTransaction.commitAllowingStateLoss();


        } catch (Exception e) {
            new SendException(mContext, e);
        }

    }

    /**
     * this Method reloads the prior year vehicles from the database
     */
    public void getDatabaseReadble() {

        try {

            // The old Vector is emptied before a new one is assigned. An adapter still holding the
            // old object shows no rows until it is given the new one, which setAdapter does right
            // after this call.
            priorYearVector.clear();
            priorYearVector = new Vector<PriorYearModel>();

            cursor = db.rawQuery("SELECT VINNumber, PSVID, UnitNumber, SR, SD,ST FROM et_prior_list", null);

            if (cursor != null) {
                // An empty table leaves moveToFirst false, and the vector stays empty.
                if (cursor.moveToFirst()) {
                    do {

                        PriorYearModel model = new PriorYearModel();

                        // Column indexes follow the SELECT order: 0 VINNumber, 1 PSVID, 2
                        // UnitNumber, 3 SR, 4 SD, 5 ST.
                        model.setVIN(cursor.getString(0));
                        model.setPSVID(cursor.getString(1));
                        model.setUN(cursor.getString(2));
                        model.setSR(cursor.getString(3));
                        model.setSD(cursor.getString(4));
                        model.setST(cursor.getString(5));

                        priorYearVector.add(model);

                    } while (cursor.moveToNext());
                }
            } else {

                priorYearVector.clear();
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /***
     * This method use to fill the vehicle list depend upon total vehicle in Prior year
     */
    public Handler handlerObj = new Handler();
    /**
     * Posted by onResultSuccess through handlerObj. That Handler is bound to the looper of the
     * thread that constructed the fragment, so the list and fragment work run there, not inside
     * the service callback.
     */
    public Runnable SuspendedAdpater = new Runnable() {
        public void run() {

            returnBaseActivityInterface.hideProgress();
            if (prioryesrsusvehiclelist.size() != 0) {
                /***
                 * Count and Title update
                 */
                returnBaseActivityInterface.updateVehicleCount("(" + prioryesrsusvehiclelist.size() + ")", EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);

                // Replaces the static vector with the parsed models before they are stored, so
                // getDatabaseWritable saves this result.
                priorYearVector = new PriorYearParsing().getPriorDetails(prioryesrsusvehiclelist, mContext);
                getDatabaseWritable(priorYearVector);
                // setAdapter reloads from the database and then opens the add form. sett uses the
                // parsed vector directly and, where getDeviceType() is true, opens the details of
                // the row at pos.
                if (anotherValue)
                    setAdapter();
                else
                    sett();
            } else {
                // Empty result: the count shows (0), and the add form replaces vehicleList
                // whichever branch runs, because both branches name the same container.
                returnBaseActivityInterface.updateVehicleCount("(0)", EnumClass.NavigationEnum._PRIOR_YEAR_SUSPENDED_VEHICLE);
                addPriorYearVehicleFragment = new AddPriorYearVehicleFragment(mContext, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomLayout);
                FragmentTransaction priorYearfragmentTransaction = getFragmentManager().beginTransaction();
                /**
                 * check device is phone Or tab
                 */
                if (AndroidDeviceInfo.getDeviceType()) {
                    priorYearfragmentTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
                } else {
                    priorYearfragmentTransaction.replace(R.id.vehicleList, addPriorYearVehicleFragment);
                }
                priorYearfragmentTransaction.addToBackStack(null);
                priorYearfragmentTransaction.commitAllowingStateLoss();
            }
        }
    };

    /***
     * Updates the left side menu values
     */
    public Runnable MainText = new Runnable() {
        public void run() {
            // Hands the current getleftmenureturn model to the activity's left menu whenever this
            // Runnable is run.
            returnBaseActivityInterface.updateLeftSideValue(getleftmenureturn);
        }
    };

    /***
     * This Method use to fill the vehicle list depend upon total vehicle in Prior year
     */
    public void sett() {

        try {

            // Unlike setAdapter, this path neither reloads from the database nor opens the add
            // form. On one device type it also selects the first row and opens its details.
            if (priorYearVector.size() > 0) {

                for (int len = 0; len < priorYearVector.size(); len++) {

                    priorYearModel = new PriorYearModel();

                    priorYearModel = priorYearVector.get(len);
                    VID.add(priorYearModel.getPSVID());
                    VIN.add(priorYearModel.getVIN());

                }
                PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                adapter.setResult(priorYearVector);
                SuspendedVehicleList.setAdapter(adapter);
                /**
                 * check device is phone Or tab
                 */
                if (AndroidDeviceInfo.getDeviceType()) {
                    /**
                     * first entered/selected value will set here
                     */
                    if (priorYearVector.size() != 0) {
                        priorYearVector.get(0).setSave(0);
                        save = 0;
                        SuspendedVehicleList.setSelection(0);
                    }
                    /***
                     * show the details of the selected vehicle
                     */
                    taxableDetailsFragment();
                }
            } else {

                PriorYearVehicleAdapter adapter = new PriorYearVehicleAdapter(mContext);
                adapter.setResult(priorYearVector);
                SuspendedVehicleList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                SuspendedVehicleList.invalidateViews();


            }

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Keeps a reference to the Vector passed to setResult, so later in-place changes to that
     * object show on the next redraw. getItem and getItemId return placeholders, so callers index
     * priorYearVector directly, as onItemClick does.
     */
    public class PriorYearVehicleAdapter extends BaseAdapter {
        private LayoutInflater inflate;
        Vector<PriorYearModel> priorYearVector;
        private Context con_text;
        PriorYearModel invoicepojodataitems;

        public PriorYearVehicleAdapter(Context context) {

            this.con_text = context;
            inflate = LayoutInflater.from(con_text);
        }

        public void setResult(Vector<PriorYearModel> priorYearVector) {
            this.priorYearVector = priorYearVector;
        }

        public int getCount() {
            // setResult must run before the list asks for a count; every call site here calls it
            // right after construction.
            return priorYearVector.size();
        }


        public Object getItem(int position) {
            return null;
        }


        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ListViewHolder listViewHolder = null;

            // Writes the outer fragment's priorYearModel field, which populateList then reads.
            // Both calls must stay in this order for each row to show its own vehicle.
            priorYearModel = priorYearVector.get(position);

            try {

                // View-holder pattern: a recycled row reuses the views found once and kept in its
                // tag. The tax views are hidden when a row is first built, and recycled rows keep
                // that state.
                if (convertView == null) {

                    convertView = inflate.inflate(R.layout.tax_vehicle_layout, null);

                    listViewHolder = new ListViewHolder();

                    listViewHolder.StrVIN = (TextView) convertView.findViewById(R.id.VehicleNumber);
                    listViewHolder.StrTax = (TextView) convertView.findViewById(R.id.VehicleTax);
                    listViewHolder.StrTax.setVisibility(View.GONE);
                    listViewHolder.StrUnitNumber = (TextView) convertView.findViewById(R.id.UnitNumber);
                    listViewHolder.TaxText = (TextView) convertView.findViewById(R.id.TaxText);
                    listViewHolder.TaxText.setVisibility(View.GONE);
                    listViewHolder.WholeTaxLay = (RelativeLayout) convertView.findViewById(R.id.WholeTaxLay);
                    listViewHolder.WholeTaxLay = (RelativeLayout) convertView.findViewById(R.id.WholeTaxLay);
                    listViewHolder.pointer = (ImageView) convertView.findViewById(R.id.pointer);

                    convertView.setTag(listViewHolder);
                } else {

                    listViewHolder = (ListViewHolder) convertView.getTag();
                }


                // A save value of 0 marks the selected row. Other rows hide the pointer.
                if (priorYearModel.getSave() == 0) {
                    listViewHolder.pointer.setVisibility(View.VISIBLE);
                } else {
                    listViewHolder.pointer.setVisibility(View.INVISIBLE);
                }

                final ListViewHolder listViewHolder1 = listViewHolder;

                populateList(listViewHolder1, position);

            } catch (Exception e) {
                new SendException(mContext, e);
            }

            return convertView;
        }

        private void populateList(final ListViewHolder holder, int position) {

            try {
                if (priorYearVector != null && priorYearVector.size() > 0) {

                    // A null VIN leaves whatever text a recycled row showed before.
                    if (priorYearModel.getVIN() != null) {
                        holder.StrVIN.setText(priorYearModel.getVIN());
                    }
                    if (priorYearModel.getUN() != null) {

                        // A unit number that is blank or the literal text "null" is shown as a
                        // dash.
                        if (!priorYearModel.getUN().equalsIgnoreCase("null") && priorYearModel.getUN().trim().length() > 0) {
                            holder.StrUnitNumber.setText(priorYearModel.getUN());
                        } else {
                            holder.StrUnitNumber.setText("-");
                        }
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }


        public class ListViewHolder {
            TextView StrVIN, StrUnitNumber, TaxText, StrTax;
            RelativeLayout WholeTaxLay;
            ImageView pointer;

        }
    }

    /**
     * Static index of the row whose pointer is shown, -1 before any selection. Because it is
     * static it survives into a new fragment instance, and onItemClick's bounds check handles a
     * value left over from a longer list.
     */
    private static int save = -1;

    private void taxableDetailsFragment() {

        try {

            // Passes the row's PSVID, SR, ST, SD, VIN and unit number, together with the login
            // credentials, to the detail fragment through its constructor.
            priorYearModel = priorYearVector.get(pos);
            String PSVID = priorYearModel.getPSVID();
            String VIN = priorYearModel.getVIN();
            String UN = priorYearModel.getUN();
            String SR = priorYearModel.getSR();
            String ST = priorYearModel.getST();
            String SD = priorYearModel.getSD();
            String uID = loginModel.getUserId();
            String aT = loginModel.getAccessToken();
            String dID = loginModel.getDeviceId();
            prioryearVehicleDetailsFragments = new PrioryearVehicleDetailsFragments(mContext, PSVID, SR, ST, SD, VIN, UN, uID, aT, dID, returnBaseActivityInterface, SusVehicleNext, SusVehicleBack, bottomLayout);
            FragmentTransaction prioryearfragmentTransaction = getFragmentManager().beginTransaction();
            /**
             * tab , phone
             */
            if (AndroidDeviceInfo.getDeviceType()) {
                prioryearfragmentTransaction.replace(R.id.vehicleDetails, prioryearVehicleDetailsFragments);
            } else {
                prioryearfragmentTransaction.replace(R.id.vehicleList, prioryearVehicleDetailsFragments);
            }
            prioryearfragmentTransaction.addToBackStack(null);

            prioryearfragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /***
     * This Method requests the prior year suspended vehicles from the server
     */

    private void getPriorYearSuspendedVehicleList() {
        /**
         * calling of progress dialog*
         */
        returnBaseActivityInterface.showProgress();

        // The request carries the return id and the user's credentials, which come from
        // DefaultDeclartion and getUserDetails, so those must run first.
        Vehicle vehicle = new Vehicle();
        vehicle.setRID(checkRID);
        vehicle.setUId(loginModel.getUserId());
        vehicle.setAT(loginModel.getAccessToken());
        vehicle.setDId(loginModel.getDeviceId());
        GetPriorYearSuspendedVehicleList getPriorYearSuspendedVehicleList = new GetPriorYearSuspendedVehicleList();
        getPriorYearSuspendedVehicleList.getPriorYearSuspendedVehicleList(mContext, vehicle);
        // The listener is attached after the request call returns, so a result is seen only if the
        // service reports it after that point.
        getPriorYearSuspendedVehicleList.setOnResultListener(new GetPriorYearSuspendedVehicleList.OnGetPriorYearSuspendedVehicleList() {
            @Override
            public void onResultSuccess(TaxableVehicleDetail taxableVehicleList) {
                // Hides the progress and shows the bottom navigation as soon as a success arrives;
                // SuspendedAdpater then calls hideProgress once more.
                returnBaseActivityInterface.hideProgress();
                bottomLayout.setVisibility(View.VISIBLE);
                try {
                    prioryearVehicleList = new TaxableVehicleDetail();
                    prioryearVehicleList = taxableVehicleList;
                    /**
                     *  Vector data of priorYesrsusvehiclelist
                     **/
                    prioryesrsusvehiclelist = new Vector<PriorYearSusVehicleList>();
                    // The list is taken from the response, and the empty Vector assigned just
                    // above is replaced at once.
                    prioryesrsusvehiclelist = prioryearVehicleList.getPriorYearSusVehicleList();
                    /**
                     *  set adapter
                     */
                    handlerObj.post(SuspendedAdpater);
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int ReturnStatus, String ErrormsgDesc) {
                // On failure, only the progress is hidden and the navigation shown; the list stays
                // empty and the count is not updated.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }


}
