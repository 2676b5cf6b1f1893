/*
 * Shows a return's sold/destroyed credit vehicles as a searchable list with a credit subtotal, and
 * opens detail or add screens beside the list or in its place. On view creation it first requests
 * the left menu info for the stored return id. Only when that call succeeds does it request the
 * vehicle list, so the two web calls run in that order. The loaded list is kept in
 * creditVehiclesLists and drives the adapter, the search filter and the footer total. An empty
 * list opens the add form in the list container; otherwise the add form or the first item's detail
 * opens, depending on isAddAnother and AndroidDeviceInfo.getDeviceType().
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SoldDestroyedCreditsAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.BlankFragment;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetSoldDestroyedCreditsVehicleList;

import java.util.Locale;
import java.util.Vector;

/**
 *    This Fragment shows the list of
 *    sold/destroyed credit vehicles.
 *
 */

public class SoldDestroyedListFragment extends Fragment {

    /**
     * When true, a successful non-empty load opens the add form instead of the first row's detail.
     */
    private boolean isAddAnother;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private Context mContext;
    private View view;
    private ImageView fabAddPage;
    private EditText etSearchText;
    private ListView soldDestroyListView;
    /**
     * Stays null until a non-empty list loads, and the click and search handlers check it before
     * using it.
     */
    private SoldDestroyedCreditsAdapter listAdapter;
    /**
     * Layout owned by the host, made visible when either web call completes and also handed to the
     * child fragments this screen opens.
     */
    LinearLayout bottomLayout;
    private LinearLayout footerAmountLayout;
    private AnyTextView creditSubTotalLbl, listEmptyLbl;
    /**
     * Last list received from the server; search filtering, the subtotal and the empty-list branch
     * all read it.
     */
    private Vector<LowMileageCreditVehiclesModel> creditVehiclesLists;

    /**
     * Used by the system when it re-creates the fragment; mContext and the callbacks stay null until onAttach fills them.
     */
    public SoldDestroyedListFragment() {
    }

    /**
     * Takes the host layout whose visibility this screen and its child fragments toggle;
     * isAddAnother decides whether the add form opens right after the list loads.
     */
    public SoldDestroyedListFragment(Context mContext, boolean isAddAnother, ReturnBaseActivityInterface returnBaseActivityInterface,LinearLayout mBottomLayout) {
        this.mContext = mContext;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        bottomLayout = mBottomLayout;
    }

    @Override
    public void onAttach(Context context) {
        // Values passed to the constructor are kept; the attaching context, and that context as
        // the callback if it implements ReturnBaseActivityInterface, are used only when the fields
        // are still null, as after a system re-creation.
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sold_destroyed_list, container, false);

        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.titleText("SOLD/DESTROYED CREDITS");
        }
        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
        // initialization must run before setOnClickListener and the web callbacks, because they
        // all use the views it looks up from the view field set above.
        initialization();
        leftMenuService();
        setOnClickListener();
        return view;
    }

    /*
     * below method is used for left Side menu
     * showing and hit service for left Side panel
     * using web api
     * */
    private void leftMenuService() {
        // The request carries the return id from shared preferences plus the user id, access token
        // and device id of the login stored in the database.
        LoginModel loginModel = new LoginModel();
        ExpressTruckTaxDBHelper dbHelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dbHelper.getLoginDetailsFromDatabase(mContext);
        Form2290 form2290 = new Form2290();
        form2290.setRID(SharedPrefernceValues.mGetRidValue(mContext));
        form2290.setUId(loginModel.getUserId());
        form2290.setAT(loginModel.getAccessToken());
        form2290.setDId(loginModel.getDeviceId());
        GetLeftMenuInfoByReturnId mService = new GetLeftMenuInfoByReturnId();
        mService.getLeftMenuInfoByReturnId(mContext, form2290);
        mService.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel result) {
                try {
                    returnBaseActivityInterface.hideProgress();
                    if (result != null) {
                        returnBaseActivityInterface.updateLeftSideValue(result);
                        SharedPrefernceValues.mSaveISTSRTExt(mContext, result.getISTSR());

                    }
                    // The vehicle list is fetched only from this success path, even when result is
                    // null; a failed call only reveals bottomLayout and leaves the list unloaded.
                    getSoldDestroyedCreditList();

                } catch (Exception exception) {
                    // Exceptions here are only printed, so a throw before
                    // getSoldDestroyedCreditList means the vehicle list is never requested.
                    exception.printStackTrace();
                }

            }
            @Override
            public void onResultFail(int errorCode, String error) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void setOnClickListener() {

        soldDestroyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before the list has loaded are ignored; position refers to the adapter's
                // filtered rows.
                if (listAdapter != null) {
                    soldDestroyDetailFragment(position);
                }
            }
        });

        fabAddPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button always passes false, so the form goes to the detail container
                // when getDeviceType() is true and replaces the list otherwise.
                soldDestroyAddFragment(false);
            }
        });
        /*
        * filters the list by the search text
        * */
        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Filtering applies only once a non-empty list has loaded. Clearing the box
                    // calls Clear() on the adapter instead of filtering with an empty string;
                    // other text is lower-cased with the default locale before it goes to filter.
                    if (listAdapter != null && creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
                        if (s.length() < 1) {
                            listAdapter.Clear();
                        } else {
                            String searchText = s.toString().toLowerCase(Locale.getDefault());
                            listAdapter.filter(searchText);
                        }
                    }
                } catch (Exception ex) {
                    // Errors are reported through SendException instead of escaping the text
                    // callback.
                    new SendException(mContext, ex);
                }
            }
        });
    }

    private void getSoldDestroyedCreditList() {
        LowMileageCreditVehiclesModel mModel = new LowMileageCreditVehiclesModel();
        mModel.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));
        // The progress shown here is hidden by either callback below.
        returnBaseActivityInterface.showProgress();
        GetSoldDestroyedCreditsVehicleList service = new GetSoldDestroyedCreditsVehicleList();
        service.getSoldDestroyedCreditsVehicleList(mContext, mModel);
        service.setOnResultListener(new GetSoldDestroyedCreditsVehicleList.OnGetSoldDestroyedCreditsVehicleList() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel result) {
                // A list that arrives after the user has left the screen is dropped.
                // creditVehiclesLists is replaced only when the response has a non-null list.
                // Otherwise it keeps its previous value, which loadNextFragment then checks.
                if (!isAdded()) return;
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                if (result != null) {
                    if (result.getCreditVehicleList() != null) {
                        creditVehiclesLists = new Vector<LowMileageCreditVehiclesModel>();
                        creditVehiclesLists = result.getCreditVehicleList();
                    }
                }
                loadNextFragment(result);
            }

            @Override
            public void onResultFail(int errorCode, String message) {
                // On failure the screen keeps whatever list and adapter it already had, and no add
                // form or blank detail is opened.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void loadNextFragment(LowMileageCreditVehiclesModel result) {
        // A list that is empty or was never loaded sends the user straight to the add form.
        if (creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
            footerAmountLayout.setVisibility(View.VISIBLE);
            // The callback shows the list when given true and listEmptyLbl when given false, so a
            // search with no matches shows the empty label in place of the rows.
            listAdapter = new SoldDestroyedCreditsAdapter(mContext, creditVehiclesLists, new ShowOrHideEmptyTextOnFilter() {
                @Override
                public void showOrHideEmptyText(boolean isNotEmptyText) {
                    if (isNotEmptyText) {
                        soldDestroyListView.setVisibility(View.VISIBLE);
                        listEmptyLbl.setVisibility(View.GONE);

                    } else {
                        soldDestroyListView.setVisibility(View.GONE);
                        listEmptyLbl.setVisibility(View.VISIBLE);
                    }
                }
            });
            soldDestroyListView.setAdapter(listAdapter);
            // With isAddAnother set, the add form opens over the loaded list; otherwise the first
            // row's detail opens, but only when getDeviceType() is true.
            if (isAddAnother) {
                soldDestroyAddFragment(false);
                footerAmountLayout.setVisibility(View.VISIBLE);

            } else {
                if (AndroidDeviceInfo.getDeviceType()) {
                    soldDestroyDetailFragment(0);
                }

            }
            updateTotalCreditVechicleAmount();
        } else {
            footerAmountLayout.setVisibility(View.GONE);
            // Passing true puts the add form in the list container whatever the device type;
            // loadBlankFragment then empties the detail container when getDeviceType() is true.
            soldDestroyAddFragment(true);
            loadBlankFragment();
        }
    }

    /**
     * Sums each vehicle's credit amount after Util.validateDouble and formats with Locale.US to
     * two decimals, so the separator is a dot under any device locale; for amounts 12.5 and 7.25
     * the label reads $19.75. A NaN sum is shown as $0.00.
     */
    private void updateTotalCreditVechicleAmount() {
        if (creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
            double creditVehicleSubTotal = 0;
            for (int index = 0; index < creditVehiclesLists.size(); index++) {
                creditVehicleSubTotal = creditVehicleSubTotal + Util.validateDouble(creditVehiclesLists.get(index).getCreditAmount());
            }
            String setCreditVehicleSubTotal = "";
            if (Double.isNaN(creditVehicleSubTotal)) {
                setCreditVehicleSubTotal = String.format(Locale.US, "%1$.2f", new Double(0));
            } else {
                setCreditVehicleSubTotal = String.format(Locale.US, "%1$.2f", creditVehicleSubTotal);
            }
            creditSubTotalLbl.setText("$" + setCreditVehicleSubTotal);
            footerAmountLayout.setVisibility(View.VISIBLE);
        } else {
            creditSubTotalLbl.setText("$0.00");
            footerAmountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Puts an empty fragment in the detail container, so nothing from a detail or form is left
     * beside the add form.
     */
    private void loadBlankFragment() {
        if (AndroidDeviceInfo.getDeviceType()) {
            BlankFragment blankFragment = new BlankFragment();
            FragmentManager manager = getFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.soldDestroyCreditDetailContainer, blankFragment);
            transaction.addToBackStack(null);
            // These transactions run from web-service callbacks as well as clicks, so
            // commitAllowingStateLoss avoids the exception commit() throws after the activity has
            // saved its state, at the cost that the change may be lost on restore.
            transaction.commitAllowingStateLoss();

        }
    }

    /**
     * position indexes the adapter's filtered list, so after a search the detail that opens
     * matches the visible row, not the full list.
     */
    private void soldDestroyDetailFragment(int position) {
        soldDestroyListView.setSelection(position);
        if (listAdapter != null && AndroidDeviceInfo.getDeviceType()) {
            listAdapter.setSelection(position);
        }
        SoldDestroyedDetailsFragment soldDestroyedDetailsFragment = new SoldDestroyedDetailsFragment(mContext, returnBaseActivityInterface,
                ((LowMileageCreditVehiclesModel) listAdapter.getFilteredLowMileageList().get(position)).getCreditVehicleId(),bottomLayout);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // With getDeviceType() true the detail goes into the separate detail container beside the
        // list; otherwise it replaces the list container, and the back stack entry lets Back
        // return to the list.
        if (AndroidDeviceInfo.getDeviceType()) {
            transaction.replace(R.id.soldDestroyCreditDetailContainer, soldDestroyedDetailsFragment);
        } else {
            transaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedDetailsFragment);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

    }


    private void soldDestroyAddFragment(boolean isEmptyData) {
        // The list is shown and the empty label hidden first, since a search with no matches may
        // have swapped them.
        soldDestroyListView.setVisibility(View.VISIBLE);
        listEmptyLbl.setVisibility(View.GONE);
        SoldDestroyedCredits soldDestroyedCreditsFragment = new SoldDestroyedCredits(mContext, false,
                isEmptyData, returnBaseActivityInterface, null,bottomLayout);
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // An empty list always uses the list container, so the form takes the list's place
        // whatever the device type.
        if (isEmptyData) {
            transaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedCreditsFragment);
        } else if (AndroidDeviceInfo.getDeviceType()) {
            transaction.replace(R.id.soldDestroyCreditDetailContainer, soldDestroyedCreditsFragment);

        } else {
            transaction.replace(R.id.soldDestroyCreditListContainer, soldDestroyedCreditsFragment);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    private void initialization() {
        etSearchText = (EditText) view.findViewById(R.id.et_searchText);
        soldDestroyListView = (ListView) view.findViewById(R.id.soldDestroyListView);
        fabAddPage = (ImageView) view.findViewById(R.id.fabAddPage);
        // The footer and subtotal label are looked up in the activity's layout, not in this
        // fragment's view, so they belong to the host and need the activity's view to exist
        // already.
        footerAmountLayout = (LinearLayout) getActivity().findViewById(R.id.footerAmountLayout);
        creditSubTotalLbl = (AnyTextView) getActivity().findViewById(R.id.creditSubTotalLbl);
        listEmptyLbl = (AnyTextView) view.findViewById(R.id.listEmptyLbl);
    }

    /**
     * Lets the adapter report whether a filter left any rows; the implementation in
     * loadNextFragment toggles the list and the empty label.
     */
    public interface ShowOrHideEmptyTextOnFilter {
        void showOrHideEmptyText(boolean isNotEmptyText);
    }
}
