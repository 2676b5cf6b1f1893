/*
 * Shows the low-mileage credit vehicles for the current return and opens the add and detail
 * screens beside the list or in its place. onCreateView binds the views, asks
 * GetLowMileageCreditVehicleList for the list using the return id from SharedPrefernceValues, then
 * attaches the click and search listeners. When the response arrives, loadNextFragment either
 * builds the adapter and sums the credit amounts into the host's footer, or opens the add form
 * when there are no vehicles. Whenever AndroidDeviceInfo.getDeviceType() is true, child screens go
 * into lowMileageDetailContainer; otherwise they replace the list in lowMileageListContainer.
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
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.LowMileageCreditListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.BlankFragment;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLowMileageCreditVehicleList;

import java.util.Locale;
import java.util.Vector;

public class LowMileageListFragment extends Fragment {

    private View viewToLoad;
    private Context mContext;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    private ListView lowMileageListView;
    private ImageView fabAddPage;
    /**
     * Stays null until a response carries a vehicle list. Every later step checks it for null or
     * empty before use.
     */
    private Vector<LowMileageCreditVehiclesModel> creditVehiclesLists;
    private LowMileageCreditListAdapter listAdapter;
    private AnyTextView listEmptyLbl;
    private EditText etSearchText;
    private LinearLayout footerAmountLayout;
    private AnyTextView creditSubTotalLbl;
    /**
     * When true, a successful non-empty load opens the add form right away instead of the first
     * vehicle's details.
     */
    private boolean isAddAnother;
    /**
     * Not used here; it is passed through to every detail and add fragment this class creates.
     */
    private LowMileageBaseFragment.GetBaseFragObject getBaseFragObject;
    /**
     * Passed in by the creator and made visible once the list request finishes, and also handed to
     * the detail fragment.
     */
    LinearLayout bottomLayout;


    /**
     * The framework recreates fragments through this constructor. When that happens, every field
     * set by the other constructor stays null, except mContext and the callbacks, which onAttach
     * fills from the host.
     */
    public LowMileageListFragment() {

    }

    /**
     * Child fragments built by this class get mContext and returnBaseActivityInterface from these
     * arguments, so the values given here reach those screens too.
     */
    public LowMileageListFragment(Context mContext, boolean isAddAnother, ReturnBaseActivityInterface returnBaseActivityInterface,
                                  LinearLayout bottomLayout , LowMileageBaseFragment.GetBaseFragObject getBaseFragObject) {
        this.mContext = mContext;
        this.isAddAnother = isAddAnother;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.getBaseFragObject = getBaseFragObject;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewToLoad = inflater.inflate(R.layout.fragment_low_mileage_list, container, false);
        if (returnBaseActivityInterface != null) {
            returnBaseActivityInterface.titleText("LOW MILEAGE CREDITS");
        }
        returnBaseActivityInterface.leftSideAction(EnumClass.NavigationEnum._CREDITS_VEHICLES);
        // The view fields must be bound before the request and the listeners below are set up,
        // since both use lowMileageListView, etSearchText and the footer views.
        initialization();
        getLowMileageCreditList();
        setOnClickListener();

        return viewToLoad;
    }

    private void initialization() {
        listEmptyLbl = viewToLoad.findViewById(R.id.listEmptyLbl);
        etSearchText = viewToLoad.findViewById(R.id.et_searchText);
        lowMileageListView = viewToLoad.findViewById(R.id.lowMileageListView);
        fabAddPage = viewToLoad.findViewById(R.id.fabAddPage);
        // The footer and its subtotal label are looked up in the host activity, not in this
        // fragment's layout. If the host layout lacks these ids, findViewById returns null for
        // them.
        footerAmountLayout = getActivity().findViewById(R.id.footerAmountLayout);
        creditSubTotalLbl = getActivity().findViewById(R.id.creditSubTotalLbl);
    }

    private void getLowMileageCreditList() {
        LowMileageCreditVehiclesModel model = new LowMileageCreditVehiclesModel();
        // The request needs only the return id, so the model is otherwise left empty.
        model.setReturnId(SharedPrefernceValues.mGetRidValue(mContext));
        returnBaseActivityInterface.showProgress();

        GetLowMileageCreditVehicleList list = new GetLowMileageCreditVehicleList();
        list.getLowMileageCreditVehicleList(mContext, model);
        list.setOnResultListener(new GetLowMileageCreditVehicleList.OnGetLowMileageCreditVehicleList() {
            @Override
            public void onResultSuccess(LowMileageCreditVehiclesModel response) {
                // A list that arrives after the user has left the screen is dropped. Otherwise
                // bottomLayout is shown and progress is hidden on both success and failure. On
                // failure the list stays unloaded.
                if (!isAdded()) return;
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
                if(response != null && response.getCreditVehicleList() != null) {
                    creditVehiclesLists = new Vector<>();
                    creditVehiclesLists = response.getCreditVehicleList();
                }

                loadNextFragment();

            }

            @Override
            public void onResultFail(int resultCode, String errorMessage) {
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();

            }
        });
    }

    private void loadNextFragment() {
        // A null list, which is what a response without a list leaves, takes the same path as an
        // empty one.
        if (creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
            footerAmountLayout.setVisibility(View.VISIBLE);
            listAdapter = new LowMileageCreditListAdapter(mContext, creditVehiclesLists
                    , new ShowOrHideEmptyTextOnFilter() {
                @Override
                public void showOrHideEmptyText(boolean isNotEmptyText) {
                    if (isNotEmptyText) {
                        lowMileageListView.setVisibility(View.VISIBLE);
                        listEmptyLbl.setVisibility(View.GONE);
                    } else {
                        lowMileageListView.setVisibility(View.GONE);
                        listEmptyLbl.setVisibility(View.VISIBLE);
                    }
                }
            });
            lowMileageListView.setAdapter(listAdapter);

            // With isAddAnother, the add form goes into the detail area or the list area, chosen
            // as in lowMileageAddFragment. Otherwise the first row's details open only when
            // getDeviceType() is true.
            if (isAddAnother) {
                lowMileageAddFragment(false, "Add");
                footerAmountLayout.setVisibility(View.VISIBLE);
            } else {
                if (AndroidDeviceInfo.getDeviceType()) {
                    lowMileageDetailFragment(0);
                }
            }
            updateTotalCreditVechicleAmount();

        } else {
            footerAmountLayout.setVisibility(View.GONE);
            // With no vehicles, the add form replaces the list area whatever getDeviceType()
            // returns, and loadBlankFragment clears the detail area only when it returns true.
            lowMileageAddFragment(true, "");
            loadBlankFragment();

        }

    }

    private void loadBlankFragment() {
        if (AndroidDeviceInfo.getDeviceType()) {
            BlankFragment lowMileageDetailFragment = new BlankFragment();
            FragmentTransaction internalTransactionTax = getFragmentManager().beginTransaction();
            internalTransactionTax.replace(R.id.lowMileageDetailContainer, lowMileageDetailFragment);
            internalTransactionTax.addToBackStack(null);
            internalTransactionTax.commitAllowingStateLoss();
        }
    }

    /**
     * Sums getCreditAmount of every vehicle through Util.validateDouble and shows the total with
     * two decimals. For example, amounts of 100.5 and 36.25 give 136.75 and the label "$136.75".
     * Locale.US keeps the decimal point as '.' whatever the device locale.
     */
    private void updateTotalCreditVechicleAmount() {
        if (creditVehiclesLists != null && creditVehiclesLists.size() > 0) {
            Locale locale = Locale.US;
            double creditSubTotal = 0;
            for (int i = 0; i < creditVehiclesLists.size(); i++) {
                creditSubTotal = creditSubTotal + Util.validateDouble(creditVehiclesLists.get(i).getCreditAmount());


            }
            String formattedText = null;
            // A NaN anywhere in the sum makes the whole total NaN, so the label then shows "$0.00"
            // instead of "$NaN".
            if (Double.isNaN(creditSubTotal)) {
                formattedText = String.format(locale, "%1$.2f", new Double(0));
            } else {
                formattedText = String.format(locale, "%1$.2f", creditSubTotal);
            }

            String setCreditSubTotalText = formattedText;

            creditSubTotalLbl.setText("$" + setCreditSubTotalText);
            footerAmountLayout.setVisibility(View.VISIBLE);
        } else {
            creditSubTotalLbl.setText("$0.00");
            footerAmountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is given this callback. true shows the list and hides listEmptyLbl, and false
     * does the reverse, so a search with no matches shows the empty label.
     */
    public interface ShowOrHideEmptyTextOnFilter {
        public void showOrHideEmptyText(boolean isNotEmptyText);
    }

    private void setOnClickListener() {
        lowMileageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is a row in the adapter's filtered list, which is the list
                // lowMileageDetailFragment reads from.
                lowMileageDetailFragment(position);
            }
        });

        fabAddPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lowMileageAddFragment(false, "Add");

            }
        });

        etSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Typing before the list has loaded, or when it is empty, does nothing.
                    if (listAdapter != null && creditVehiclesLists != null && creditVehiclesLists.size() > 0 ) {

                        // Clearing the search text calls Clear on the adapter instead of filtering
                        // on an empty string.
                        if (s.length() < 1) {
                            listAdapter.Clear();
                        } else {
                            // The query is lowercased with the device's default locale before it
                            // reaches the adapter's filter.
                            String text = s.toString().toLowerCase(Locale.getDefault());
                            listAdapter.filter(text);
                        }
                    }
                } catch (Exception e) {
                    // Any exception from filtering is handed to SendException and does not reach
                    // the text watcher's caller.
                    new SendException(mContext, e);
                }

            }
        });
    }


    /**
     * Opens the details of the row at position in the filtered list, using that vehicle's credit
     * vehicle id. If no adapter has been built, only the list's selection moves.
     */
    private void lowMileageDetailFragment(int position) {
        lowMileageListView.setSelection(position);
        if (listAdapter != null) {
            if (AndroidDeviceInfo.getDeviceType()) {
                // The row highlight in the adapter is set only when details open beside the list,
                // not in place of it.
                listAdapter.setSelection(position);
            }
            LowMileageDetailFragment lowMileageDetailFragment = new LowMileageDetailFragment(mContext, returnBaseActivityInterface,
                    ((LowMileageCreditVehiclesModel) listAdapter.getFilteredLowMileageList().get(position)).getCreditVehicleId(), bottomLayout,getBaseFragObject);
            FragmentTransaction internalTransactionTax = getFragmentManager().beginTransaction();
            if (AndroidDeviceInfo.getDeviceType()) {

                internalTransactionTax.replace(R.id.lowMileageDetailContainer, lowMileageDetailFragment);
            } else {
                internalTransactionTax.replace(R.id.lowMileageListContainer, lowMileageDetailFragment);
            }
            // Each child screen is put on the back stack, so Back returns to the previous one.
            // commitAllowingStateLoss lets the commit run after the host has saved its state, and
            // the change may then be lost if the host is recreated.
            internalTransactionTax.addToBackStack(null);
            internalTransactionTax.commitAllowingStateLoss();
        }
    }

    /**
     * isEmpty forces the list container. Otherwise the container follows getDeviceType() as in the
     * detail case. str is passed to LowMileageAddFragment unchanged, as "Add" or "".
     */
    private void lowMileageAddFragment(boolean isEmpty, String str) {
        LowMileageAddFragment lowMileageAddFragment = new LowMileageAddFragment(mContext, returnBaseActivityInterface, false, str, null,getBaseFragObject);
        FragmentTransaction internalTransactionTax = getFragmentManager().beginTransaction();
        if (isEmpty) {
            internalTransactionTax.replace(R.id.lowMileageListContainer, lowMileageAddFragment);
        } else {
            if (AndroidDeviceInfo.getDeviceType()) {

                internalTransactionTax.replace(R.id.lowMileageDetailContainer, lowMileageAddFragment);
            } else {
                internalTransactionTax.replace(R.id.lowMileageListContainer, lowMileageAddFragment);
            }
        }
        internalTransactionTax.addToBackStack(null);
        internalTransactionTax.commitAllowingStateLoss();
    }


}
