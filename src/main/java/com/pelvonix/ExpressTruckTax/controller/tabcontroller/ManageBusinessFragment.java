/*
 * Shows the signed-in user's businesses in an expandable list, split into active and inactive
 * tabs, and sends the actions chosen on the list to web service calls. onCreateView loads the user
 * from the local SQLite helper, binds the views, requests the business list and then attaches the
 * click handlers. The list result is stored in manageBusinessModel, and the active list is shown
 * first. The adapter reports row actions back through manageBusinessInterface, which reads BID
 * from the group-expand listener, so edit and delete act on the last expanded group. Each web
 * request shows progress before it starts, its listener hides it, and a successful delete reloads
 * the list.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.ManageBusinessListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.SQLiteDbHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.mDashboardFragment;
import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.ManageBusinessModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.EnumClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetManageBusiness;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;

import java.util.Vector;

public class ManageBusinessFragment extends Fragment {

    private android.view.View view;
    private Context mContext;
    private MainActivityInterface mainActivityInterface;
    private AnyTextView btnAddNewBusiness;
    private ExpandableListView manageBusinessListView;
    /**
     * Vector currently bound to the adapter; group positions from the expand listener index into
     * it, so it is replaced together with the adapter in updateBusinsessList.
     */
    private Vector<BusinessDetailModel> manageBusinessListVector;
    private ImageView imgToolbarLogo;
    /**
     * -1 means no group has been expanded yet; otherwise it holds the position of the last
     * expanded group, used to keep only one group open.
     */
    private int lastExpandedPosition = -1;
    LinearLayout activeWholeLayout;
    LinearLayout InactiveWholeLayout;
    AnyTextView InactiveLayout;
    AnyTextView activeLayout;
    /**
     * Business id of the last expanded group; editBusiness and deleteBusiness send this id, so it
     * stays null until a group has been expanded.
     */
    private String BID;
    LoginModel loginModel;
    private SQLiteDatabase db;
    private ExpressTruckTaxDBHelper dBhelper;
    AnyTextView lblEmptyListview;
    /**
     * Last successful list response; it stays null until the first response arrives, so tab clicks
     * before then only toggle the header layouts.
     */
    ManageBusinessModel manageBusinessModel;
    ReturnBaseActivityInterface returnBaseActivityInterface;


    /**
     * No-argument constructor, which the framework needs to re-create the fragment; in that case
     * the context and interfaces stay null, and onCreateView restarts the activity.
     */
    public ManageBusinessFragment() {
    }

    /**
     * Normal constructor; the three references are kept for the fragment's lifetime and used for
     * navigation, progress display and database access.
     */
    public ManageBusinessFragment(Context mContext, MainActivityInterface mainActivityInterface,ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.mainActivityInterface = mainActivityInterface;
        this.returnBaseActivityInterface = returnBaseActivityInterface;


    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the null check, so a view is returned from both branches.
        view = inflater.inflate(R.layout.new_fragment_manage_business, container, false);
        if(mainActivityInterface != null) {
            // Order matters here: loginModel must be loaded before getBusinessList, which reads
            // the user id, token and device id from it, and initialization must run before
            // onClick, which attaches listeners to the views that initialization finds.
            mainActivityInterface.updateMainActivity(EnumClass.NavigationEnum._MANAGE_BUSINESS);
            loginModel = new LoginModel();
            loginModel = new SQLiteDbHelper().getUserDetails(this.mContext);
            initialization();
            getBusinessList();
            onClick();
        }else{
            // Without the host interface the fragment cannot work, so restart the activity
            Intent intent = getActivity().getIntent();
            // Calling overridePendingTransition(0, 0) around finish, together with the
            // no-animation flag, makes the restart happen without a visible transition.
            getActivity().overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
            startActivity(intent);
        }

        return view;
    }

    private void initialization() {
        btnAddNewBusiness = (AnyTextView) view.findViewById(R.id.btnAddNewBusiness);
        manageBusinessListView = (ExpandableListView) view.findViewById(R.id.manageBusinessListView);
        // The toolbar logo belongs to the hosting activity, so it is looked up there and not in
        // the fragment's view.
        imgToolbarLogo = (ImageView) getActivity().findViewById(R.id.imgToolbarLogo);
        InactiveLayout = (AnyTextView) view.findViewById(R.id.InactiveLayout);
        lblEmptyListview = (AnyTextView) view.findViewById(R.id.lblEmptyListview);
        activeLayout = (AnyTextView) view.findViewById(R.id.activeLayout);
        activeWholeLayout = (LinearLayout) view.findViewById(R.id.activeWholeLayout);
        InactiveWholeLayout = (LinearLayout) view.findViewById(R.id.InactiveWholeLayout);
        // Clears the shared expanded-position value; the group-expand listener sets it again.
        AppConstantClass.con_value = null;


        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Indicator bounds are set in a global layout listener because getRight and getWidth
            // return zero until the list has been laid out. The listener stays registered, so the
            // bounds are recomputed on every layout pass. Example: a list at left 0 with width
            // 1080 gets bounds 1040 to 1070, which places the expand arrow near the right edge.
            manageBusinessListView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // setIndicatorBoundsRelative exists only from API 18, so older devices
                            // use the absolute variant with the same numbers.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                manageBusinessListView.setIndicatorBounds((manageBusinessListView.getRight() - 40),       (manageBusinessListView.getWidth() - 10) );

                            } else {
                                manageBusinessListView.setIndicatorBoundsRelative((manageBusinessListView.getRight() - 40),       (manageBusinessListView.getWidth() - 10) );

                            }
                        }
                    });
        }catch (Exception ex){
            // A failure here is reported through SendException and does not stop the fragment, so
            // onClick still attaches its listeners.
            new SendException(mContext, ex);
        }
    }

    private void onClick() {

        activeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activeWholeLayout.setVisibility(View.VISIBLE);
                InactiveWholeLayout.setVisibility(View.GONE);

                // The model is null until the first list response, so the tab header switches but
                // no list is rebuilt.
                if(manageBusinessModel!=null) {
                    updateBusinsessList(manageBusinessModel.getBDActiveList());
                }
            }
        });

        InactiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activeWholeLayout.setVisibility(View.GONE);
                InactiveWholeLayout.setVisibility(View.VISIBLE);
                if(manageBusinessModel != null) {
                    updateBusinsessList(manageBusinessModel.getBDInactiveList());
                }
            }
        });

        imgToolbarLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // isBE is set in onGetManageBusiness when the user has at least one business;
                // until then the logo shows a toast instead of opening the dashboard.
                if(AppConstantClass.isBE) {
                    // The device type result chooses which of the two dashboard fragments opens;
                    // both receive the same arguments.
                    if(AndroidDeviceInfo.getDeviceType()) {
                        mainActivityInterface.changeFragment(new DashboardFragment(mContext, mainActivityInterface,returnBaseActivityInterface, false), true);
                    } else {
                        mainActivityInterface.changeFragment(new mDashboardFragment(mContext, mainActivityInterface,returnBaseActivityInterface, false), true);
                    }
                }else{
                    Toast.makeText(mContext, "Please fill your business detail to go to dashboard", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnAddNewBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Passes false and no model, whereas the edit path in onGetBusinessDetailById
                // passes true with the fetched business.
                mainActivityInterface.changeFragment(new AddBusinessFragment(mContext, mainActivityInterface, false,null, returnBaseActivityInterface), true);

            }
        });

        manageBusinessListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // This is the only place BID is set; the adapter's edit and delete callbacks
                // depend on it, and the position must index into the vector currently bound to the
                // adapter.
                BID = manageBusinessListVector.get(groupPosition).getBId();
                // Collapsing the previous group keeps at most one group expanded. Example:
                // expanding group 2 and then group 5 collapses 2, sets lastExpandedPosition to 5
                // and con_value to "5".
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    manageBusinessListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
                AppConstantClass.con_value = String.valueOf(lastExpandedPosition);
            }
        });

    }

    /**
     * Callbacks passed to each new adapter; the adapter calls them from the controls on each row.
     */
    ManageBusinessInterface manageBusinessInterface = new ManageBusinessInterface() {
        @Override
        public void startNewReturn(BusinessDetailModel businessDetailModel) {
            // Saves the chosen business id to the config and stores the advance-filing preference
            // before the dialog opens.
            AppConfigManager.setBusinessID(mContext, businessDetailModel.getBId());
            SharedPrefernceValues.mSaveAdvanceFiling(mContext, "3");
            // The database helper is created on the first started return and reused after that.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
            }
            Vector<BusinessDetailModel> businessDetailsVector = new Vector<>();
            businessDetailsVector.add(businessDetailModel);
            // The single business is wrapped in a vector because updateBusinessdetails takes a
            // vector.
            dBhelper.updateBusinessdetails(businessDetailsVector);
            // Reads the user id, token, device id and contact name from loginModel, so loginModel
            // must already be loaded.
            new StartNewReturnDialog(mContext, businessDetailModel, mainActivityInterface, loginModel.getUserId(), loginModel.getAccessToken(), loginModel.getDeviceId(), loginModel.getContactName()).show();

        }

        @Override
        public void editBusiness(boolean isActiveBusiness) {
            // The request carries the credentials from loginModel and the expanded group's BID;
            // isActiveBusiness comes from the adapter row.
            mainActivityInterface.showProgress();
            BusinessDetailModel businessDetailModel = new BusinessDetailModel();
            businessDetailModel.setUId(loginModel.getUserId());
            businessDetailModel.setDId(loginModel.getDeviceId());
            businessDetailModel.setAT(loginModel.getAccessToken());
            businessDetailModel.setBId(BID);
            businessDetailModel.setIsReturnList("true");
            businessDetailModel.setAct(isActiveBusiness);

            GetBusinessDetailById getBusinessDetailById = new GetBusinessDetailById();
            getBusinessDetailById.getBusinessDetailById(mContext, businessDetailModel);
            // The fetched details are handled by onGetBusinessDetailById.
            getBusinessDetailById.setOnResultListener(onGetBusinessDetailById);
        }

        @Override
        public void deleteBusiness() {
            // Builds a request with LGT set to "DELETE" for the expanded group's BID, together
            // with the user credentials and device details; CN falls back to an empty string when
            // loginModel is null.
            mainActivityInterface.showProgress();
            BusinessDetail businessDetail = new BusinessDetail();
            businessDetail.setUId(loginModel.getUserId());
            businessDetail.setAT(loginModel.getAccessToken());
            businessDetail.setDId(loginModel.getDeviceId());
            businessDetail.setAct(true);
            if(loginModel != null){
                businessDetail.setCN(loginModel.getContactName());
            }else{
                businessDetail.setCN("");
            }

            businessDetail.setBId(BID);
            businessDetail.setLGT("DELETE");
            businessDetail.setAL(Util.getDeviceDetails());
            businessDetail.setBN(businessDetail.getBN());

            UpdateBusiness updateBusiness = new UpdateBusiness();
            updateBusiness.updateBusiness(mContext, businessDetail);
            // On success, onUpdateBusiness fetches the whole list again instead of removing the
            // row locally.
            updateBusiness.setOnResultListener(onUpdateBusiness);
        }
    };


    GetBusinessDetailById.OnGetBusinessDetailById onGetBusinessDetailById = new GetBusinessDetailById.OnGetBusinessDetailById() {
        @Override
        public void onResultSuccess(BusinessDetailModel businessDetailModels) {
            mainActivityInterface.hideProgress();
            // Only an OS of "SUCCESS" (in any letter case) opens the edit form with the fetched
            // model; any other status just hides progress.
            if(businessDetailModels.getOS().equalsIgnoreCase("SUCCESS")) {
                mainActivityInterface.changeFragment(new AddBusinessFragment(mContext, mainActivityInterface, true,businessDetailModels, returnBaseActivityInterface), true);
            }
        }

        @Override
        public void onResultFail(int resultCode, String errorMessage) {
            // A failure only hides progress and shows no message.
            mainActivityInterface.hideProgress();
        }
    };
    UpdateBusiness.OnUpdateBusiness onUpdateBusiness = new UpdateBusiness.OnUpdateBusiness() {
        @Override
        public void onResultSuccess(AddBusinessModel addBusinessModel) {
            mainActivityInterface.hideProgress();
            // A null response, or any status other than "Success" in any letter case, shows an
            // alert: the response's EM when a response exists, and the fixed message when it is
            // null.
            if(addBusinessModel == null || !Util.validateString(addBusinessModel.getOS()).equalsIgnoreCase("Success")){
                String message = addBusinessModel != null ? addBusinessModel.getEM() : "Something went wrong, please try again later";
                Util.show_confirmationDialog(true, mContext, message, "Alert", false, null);
            }else {
                // Success fetches the list again, which replaces manageBusinessModel and rebuilds
                // the list.
                getBusinessList();
            }
        }

        @Override
        public void onResultFail(int resultCode, String errorMessage) {
            mainActivityInterface.hideProgress();
        }
    };
    GetManageBusiness.OnGetManageBusiness onGetManageBusiness = new GetManageBusiness.OnGetManageBusiness() {
        @Override
        public void onResultSuccess(ManageBusinessModel manageBusinessModels) {
            mainActivityInterface.hideProgress();
            if (manageBusinessModels != null) {

                // The new instance is replaced right away by the response reference.
                manageBusinessModel = new ManageBusinessModel();
                manageBusinessModel = manageBusinessModels;
                // isBE becomes true when either list has an entry; for example, 0 active and 2
                // inactive businesses gives true. Both lists must be non-null here.
                AppConstantClass.isBE = manageBusinessModels.getBDActiveList().size() > 0 || manageBusinessModels.getBDInactiveList().size() > 0;
                // After each load the active list is bound to the view.
                updateBusinsessList(manageBusinessModel.getBDActiveList());
            }else{
                // Refresh Activity
                mainActivityInterface.doSomethingByFlag(EnumClass.DO_SOMETHING_FLAGS._REFRESH_ACTIVITY);
            }
        }

        @Override
        public void onResultFail(int resultCode, String errorMessage) {
            mainActivityInterface.hideProgress();
            // A failed request shows a generic toast after hiding progress.
            Toast.makeText(mContext, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Contract between this fragment and ManageBusinessListAdapter; edit and delete take no
     * business id because the fragment uses BID.
     */
    public interface ManageBusinessInterface{
        void startNewReturn(BusinessDetailModel businessDetailModel);
        void editBusiness(boolean isActiveBusiness);
        void deleteBusiness();
    }

    private void getBusinessList(){
        mainActivityInterface.showProgress();
        BusinessDetail businessDetail = new BusinessDetail();
        businessDetail.setUId(loginModel.getUserId());
        businessDetail.setAT(loginModel.getAccessToken());
        businessDetail.setDId(loginModel.getDeviceId());

        GetManageBusiness getManageBusiness = new GetManageBusiness();
        getManageBusiness.getManageBusiness(mContext, businessDetail);
        getManageBusiness.setOnResultListener(onGetManageBusiness);
    }

    private void updateBusinsessList(Vector<BusinessDetailModel> returnBusinessListVector){
        manageBusinessListVector = new Vector<>();
        manageBusinessListVector = returnBusinessListVector;
        // A new adapter is built on each call, sharing the same callbacks and interfaces.
        ManageBusinessListAdapter manageBusinessListAdapter = new ManageBusinessListAdapter(mContext,  manageBusinessListVector, mainActivityInterface, manageBusinessInterface, returnBaseActivityInterface);
        manageBusinessListView.setAdapter(manageBusinessListAdapter);

        // Null or empty input hides the list and shows the empty label, although the adapter is
        // still set with that input.
        if(manageBusinessListVector != null && manageBusinessListVector.size() > 0){
            manageBusinessListView.setVisibility(View.VISIBLE);
            lblEmptyListview.setVisibility(View.GONE);
        }else{
            manageBusinessListView.setVisibility(View.GONE);
            lblEmptyListview.setVisibility(View.VISIBLE);
        }
    }



}
