/*
 * Lists the user's businesses in a searchable list and loads the details of the selected business
 * into a detail container. onCreateView finds the views, attaches the listeners, then asks the web
 * service for the business list using the access token, device id and user or sub-user id stored
 * locally. A successful response fills a DashboardListAdapter and selects either the first or the
 * last entry, whose details are then requested by business id. Typed search text filters the
 * adapter, which reports back through emptyTextOnFilter whether the list or the empty label should
 * show. Each detail response overwrites businessDetailVector and returnListModelVector before the
 * detail fragment is built from them.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.BusinessDetailsPharsing;
import com.pelvonix.ExpressTruckTax.Parsing.BusinessList;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.DashboardListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.BusinessDetailsFrag;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.mDashboardFragment;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.BusinessModel;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetDashboardBusinessList;

import java.util.Locale;
import java.util.Vector;

public class DashboardListFragment extends Fragment {
    private View view;
    private Context mContext;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    private MainActivityInterface mainActivityInterface;
    private EditText etDashboardSearchBusiness;
    private ImageView btnListClearSearch;
    private ListView dashboardListView;
    private AnyTextView lblListEmpty;
    private RelativeLayout demoVideoLayout;
    private ImageView imgPlayVideo;
    /**
     * footerLayout holds the add and manage buttons and is hidden for sub users.
     */
    private LinearLayout btnAddBusiness, btnManageBusiness, footerLayout;
    private DashboardListAdapter dashboardListAdapter;
    /**
     * Rows parsed from the latest list response; stays null until that response arrives.
     */
    private Vector<BusinessModel> businessModelVector;
    private Vector<BusinessDetailModel> businessDetailVector;
    private Vector<ReturnList> returnListModelVector;
    /**
     * When true, the last business in the list is selected after loading instead of the first.
     */
    private boolean isNewBusiness = false;
    /**
     * Invoked after every item click; stays null when the no-argument constructor was used.
     */
    mDashboardFragment.DrawerAction draweraction;

    /**
     * Android recreates fragments through a public no-argument constructor. The context and the
     * host callbacks stay null until onAttach fills them; draweraction and isNewBusiness are set
     * only by the other constructor.
     */
    public DashboardListFragment() {
    }

    /**
     * Supplies the host callbacks up front; onAttach keeps these values because it only fills
     * fields that are still null.
     */
    public DashboardListFragment(Context mContext, MainActivityInterface mainActivityInterface, ReturnBaseActivityInterface returnBaseActivityInterface,mDashboardFragment.DrawerAction draweraction,boolean isNewBusiness) {
        this.mContext = mContext;
        this.mainActivityInterface = mainActivityInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.draweraction=draweraction;
        this.isNewBusiness = isNewBusiness;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only null fields are filled, so values from the argument constructor win; a host that
        // implements neither interface leaves those callbacks null.
        if (mContext == null)
            mContext = context;
        if (mainActivityInterface == null && context instanceof MainActivityInterface)
            mainActivityInterface = (MainActivityInterface) context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_dashboard_list, container, false);
        // The cast needs mContext to be an Activity; otherwise the exception is printed and the
        // view is still built.
        try {
            // hide keypad
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: onClick attaches listeners to the views that initialization finds, and
        // getBusinessList comes last because its callback fills those views.
        initialization();
        onClick();
        getBusinessList();
        return view;
    }

    private void initialization() {
        etDashboardSearchBusiness = (EditText) view.findViewById(R.id.etDashboardSearchBusiness);
        btnListClearSearch = (ImageView) view.findViewById(R.id.btnListClearSearch);
        dashboardListView = (ListView) view.findViewById(R.id.dashboardListView);
        lblListEmpty = (AnyTextView) view.findViewById(R.id.lblListEmpty);
        demoVideoLayout = (RelativeLayout) view.findViewById(R.id.demoVideoLayout);
        imgPlayVideo = (ImageView) view.findViewById(R.id.imgPlayVideo);
        btnAddBusiness = (LinearLayout) view.findViewById(R.id.btnAddBusiness);
        btnManageBusiness = (LinearLayout) view.findViewById(R.id.btnManageBusiness);
        footerLayout = (LinearLayout) view.findViewById(R.id.footerLayout);

        // Kept hidden until setListAdapter decides from the number of businesses.
        demoVideoLayout.setVisibility(View.GONE);

        // The sub-user flag is stored as text; a case-insensitive "true" hides the footer.
        if (mContext != null && Util.validateString(SharedPrefernceValues.mGetSubUser(mContext)).equalsIgnoreCase("true")) {
            footerLayout.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onClick() {
        btnListClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDashboardSearchBusiness.setText("");
                btnListClearSearch.setVisibility(View.GONE);
            }
        });

        etDashboardSearchBusiness.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button appears only while the field passes Util.isValidString, and
                // hides again otherwise.
                if (Util.isValidString(etDashboardSearchBusiness.getText().toString())) {
                    btnListClearSearch.setVisibility(View.VISIBLE);
                } else {
                    btnListClearSearch.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (dashboardListAdapter != null) {
                        // Typing before the list has loaded does nothing because the adapter is
                        // still null. An empty query calls Clear; any other text is lowercased in
                        // the default locale before filtering, so "ABC" filters as "abc".
                        if (s.length() < 1) {
                            dashboardListAdapter.Clear();
                        } else {
                            String text = s.toString().toLowerCase(Locale.getDefault());
                            dashboardListAdapter.filter(text);
                        }
                    }
                } catch (Exception e) {
                    // Errors from the adapter are reported through SendException and not rethrown,
                    // so typing keeps working.
                    new SendException(mContext, e);
                }
            }
        });

        dashboardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's filtered list, so while a search is active it
                // refers to the visible rows, not to businessModelVector.
                setBusinessDetailPage(position);
                dashboardListAdapter.setSelection(position);
                if(draweraction!=null){
                    draweraction.draweraction();
                }
            }
        });

        imgPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DemoVideoDialog(mContext).show();
            }
        });

        btnAddBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens an empty add form; the same navigation happens automatically when the list
                // comes back empty.
                mainActivityInterface.changeFragment(new AddBusinessFragment(mContext, mainActivityInterface, false, null, returnBaseActivityInterface), false);

            }
        });

        btnManageBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivityInterface.changeFragment(new ManageBusinessFragment(mContext, mainActivityInterface, returnBaseActivityInterface), false);
            }
        });
    }

    private void getBusinessList() {
        try {
            SQLiteDbHelper sqLiteDbHelper = new SQLiteDbHelper();
            // Without a stored user no request is made and no progress indicator is shown.
            LoginModel loginModel = sqLiteDbHelper.getUserDetails(mContext);

            if (loginModel != null) {
                // This indicator is hidden here only on failure; on success it is hidden by the
                // detail request that setListAdapter starts.
                mainActivityInterface.showProgress();
                DashboardModel dashboardModel = new DashboardModel();
                dashboardModel.setAT(loginModel.getAccessToken());
                dashboardModel.setDId(loginModel.getDeviceId());
                dashboardModel.setMobForm2290(null);
                dashboardModel.setVehicleDetails(null);
                // A sub user sends the stored sub-user id with IsSU "true"; any other user sends
                // the login user id with "false".
                if (SharedPrefernceValues.mGetSubUser(mContext) != null && Util.validateString(SharedPrefernceValues.mGetSubUser(mContext)).equalsIgnoreCase("true")) {//if it is sub user.
                    dashboardModel.setUId(SharedPrefernceValues.mGetSubUserID(mContext));//Set user id.
                    dashboardModel.setIsSU("true");
                } else {
                    dashboardModel.setUId(loginModel.getUserId());
                    dashboardModel.setIsSU("false");
                }
                GetDashboardBusinessList getBusinessListObj = new GetDashboardBusinessList();
                // The listener is attached after the request starts, so the result reaches it only
                // if the service calls back after this method returns.
                getBusinessListObj.getDashboardBusinessList(mContext, dashboardModel);
                getBusinessListObj.setOnResultListener(new GetDashboardBusinessList.OnGetDashboardBusinessList() {
                    @Override
                    public void onResultSuccess(BusinessListModel businessListModels) {
                        if (businessListModels != null) {
                            BusinessList businessListObj = new BusinessList();
                            // The parser returns the list rows and fills its own
                            // businessDetailsVector and returnListModelVector, which are copied
                            // into the fields here.
                            businessModelVector = businessListObj.getPhrsingValues(businessListModels, mContext);
                            businessDetailVector = businessListObj.businessDetailsVector;
                            returnListModelVector = businessListObj.returnListModelVector;
                            setListAdapter();
                        }
                    }

                    @Override
                    public void onResultFail(int errorCode, String faultString) {
                        mainActivityInterface.hideProgress();
                    }
                });
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void setListAdapter() {

        // A null or empty result shows the empty label and moves straight to the add-business
        // screen.
        if (businessModelVector != null && businessModelVector.size() > 0) {
            // The demo video shows for one or two businesses when getDeviceType is true, the same
            // flag that picks dashboardDetailContainer. For example, two businesses show it and
            // three hide it.
            if (businessModelVector.size() <= 2 && AndroidDeviceInfo.getDeviceType()) {
                demoVideoLayout.setVisibility(View.VISIBLE);
            } else {
                demoVideoLayout.setVisibility(View.GONE);
            }

            lblListEmpty.setVisibility(View.GONE);
            dashboardListView.setVisibility(View.VISIBLE);

            dashboardListAdapter = new DashboardListAdapter(mContext, businessModelVector, emptyTextOnFilter);
            dashboardListView.setAdapter(dashboardListAdapter);

            // A newly added business is taken to be the last row: with five businesses, index 4 is
            // selected and loaded.
            if (isNewBusiness) {
                dashboardListAdapter.setSelection(businessModelVector.size() - 1);
                setBusinessDetailPage(businessModelVector.size() - 1);
            } else {
                dashboardListAdapter.setSelection(0);
                setBusinessDetailPage(0);
            }

        } else {
            lblListEmpty.setVisibility(View.VISIBLE);
            dashboardListView.setVisibility(View.GONE);
            mainActivityInterface.changeFragment(new AddBusinessFragment(mContext, mainActivityInterface, false, null, returnBaseActivityInterface), false);
        }
    }

    /**
     * pos must be a valid index into the adapter's filtered list; an out-of-range index throws
     * inside the try and is reported through SendException.
     */
    private void setBusinessDetailPage(final int pos) {
        try {
            mainActivityInterface.showProgress();

            LoginModel loginModel = new LoginModel();
            SQLiteDbHelper sqLiteDbHelper = new SQLiteDbHelper();
            loginModel = sqLiteDbHelper.getUserDetails(mContext);
            BusinessDetailModel businessDetailRequestModel = new BusinessDetailModel();
            businessDetailRequestModel.setUId(loginModel.getUserId());
            businessDetailRequestModel.setAT(loginModel.getAccessToken());
            businessDetailRequestModel.setDId(loginModel.getDeviceId());
            businessDetailRequestModel.setBId(dashboardListAdapter.getFilteredBusinessList().get(pos).getBId());
            businessDetailRequestModel.setIsReturnList("true");

            GetBusinessDetailById getBusinessDetailByIdObj=new GetBusinessDetailById();
            getBusinessDetailByIdObj.getBusinessDetailById(mContext,businessDetailRequestModel);
            getBusinessDetailByIdObj.setOnResultListener(new GetBusinessDetailById.OnGetBusinessDetailById() {
                @Override
                public void onResultSuccess(final BusinessDetailModel businessDetailModels) {
                    // A new Handler posts to the looper of the thread running this callback, so
                    // the work runs after the callback has returned.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            mainActivityInterface.hideProgress();
                            // The progress indicator is hidden before this check so that it does
                            // not stay up when the fragment is no longer added. The check itself
                            // prevents using getFragmentManager on a detached fragment.
                            if (!isAdded()) return;
                            BusinessDetailsPharsing businessDetailsPharsingObj = new BusinessDetailsPharsing();
                            businessDetailVector = businessDetailsPharsingObj.BusinessDetailPharsingValues(businessDetailModels, mContext);
                            returnListModelVector = businessDetailsPharsingObj.returnListModelVector;

                            // Stores the id of the selected business read from the filtered list
                            // as it is when the response arrives.
                            AppConfigManager.setBusinessID(mContext, dashboardListAdapter.getFilteredBusinessList().get(pos).getBId());
                            AppConstantClass.con_value = null;

                            Fragment fragment = null;
                            // getDeviceType picks both the fragment class and its container below,
                            // so the two choices must stay paired.
                            if (AndroidDeviceInfo.getDeviceType()) {
                                fragment = new BusinessDetailsFragment(mContext, businessDetailVector, returnListModelVector, mainActivityInterface, returnBaseActivityInterface);
                            } else {
                                fragment = new BusinessDetailsFrag(mContext, businessDetailVector, returnListModelVector, mainActivityInterface, returnBaseActivityInterface);
                            }

                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            if (AndroidDeviceInfo.getDeviceType()) {
                                // commitAllowingStateLoss lets the replace go through even after
                                // the activity has saved its state, where commit would throw.
                                ft.replace(R.id.dashboardDetailContainer, fragment).commitAllowingStateLoss();
                            } else {
                                ft.replace(R.id.mDashboardDetailsContainer, fragment).commitAllowingStateLoss();
                            }
                        }
                    });
                }

                @Override
                public void onResultFail(int errorCode, String faultString) {
                    mainActivityInterface.hideProgress();
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Callback through which the adapter reports whether the current filter left any rows.
     */
    public interface ShowOrHideEmptyTextOnFilter {
        void showOrHideEmptyText(boolean isNotEmptyText);
    }

    /**
     * Passed to the adapter when it is created: true shows the list and hides the empty label, and
     * false does the reverse.
     */
    ShowOrHideEmptyTextOnFilter emptyTextOnFilter = new ShowOrHideEmptyTextOnFilter() {
        @Override
        public void showOrHideEmptyText(boolean isNotEmptyText) {
            if (isNotEmptyText) {
                dashboardListView.setVisibility(View.VISIBLE);
                lblListEmpty.setVisibility(View.GONE);
            } else {
                dashboardListView.setVisibility(View.GONE);
                lblListEmpty.setVisibility(View.VISIBLE);
            }
        }
    };
}
