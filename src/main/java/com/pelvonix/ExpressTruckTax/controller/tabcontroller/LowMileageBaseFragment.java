/*
 * Runs the low-mileage credit step of a return. When its view is created it shows progress and
 * asks the left-menu web service for the return's summary, and it inflates the list child into its
 * list pane only after that answer succeeds. The summary is kept in sendEmailModel and reaches the
 * children through GetBaseFragObject, which reads the field each time it is called, so children
 * see whatever value is stored at that moment. The footer buttons replace the whole FUMDetails
 * container. Back goes to the sold/destroyed credit step, and Next goes to one of three steps
 * chosen from the tax, credit and 8849 values in the summary.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetLeftMenuInfoByReturnId;

public class LowMileageBaseFragment extends Fragment {

    private View viewToLoad;
    private AnyTextView creditSubTotalLbl;
    private LinearLayout lowMileageBack;
    private LinearLayout lowMileageNext;
    private LinearLayout footerAmountLayout;
    private LinearLayout lowMileageListContainer;
    private LinearLayout lowMileageDetailContainer;
    private Context mContext;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * Only forwarded to the list child; nothing else in this class reads it.
     */
    private boolean isAddAnother;
    /**
     * Return summary from the left-menu service. It is null until onResultSuccess stores a
     * non-null result, and while it is null both Next tests fail, so Next falls through to the
     * disclosure step.
     */
    SendEmailModel  sendEmailModel;
    /**
     * Footer row passed down to the list and detail children; this class only makes it visible,
     * and only when the summary request fails.
     */
    LinearLayout bottomLayout;

    public LowMileageBaseFragment() {
        // Required empty public constructor
    }
    /**
     * These fields are set through this constructor; after the empty one, onCreateView takes the
     * context and callback from the host activity.
     */
    public LowMileageBaseFragment(Context mContext,boolean isAddAnother,ReturnBaseActivityInterface returnBaseActivityInterface) {

        this.mContext=mContext;
        this.isAddAnother=isAddAnother;
        this.returnBaseActivityInterface=returnBaseActivityInterface;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        viewToLoad= inflater.inflate(R.layout.fragment_low_mileage_base,container,false);
        // getLeftMenuInfoByReturnId, called below, uses the context and callback at once, so both
        // must be filled by this point.
        if (mContext == null) {
            mContext = getActivity();
        }
        if (returnBaseActivityInterface == null && getActivity() instanceof ReturnBaseActivityInterface) {
            returnBaseActivityInterface = (ReturnBaseActivityInterface) getActivity();
        }
        // Views must be found before listeners attach to them, and bottomLayout must be bound
        // before the request's fail callback can show it.
        initialization();
        setOnClickListener();
        getLeftMenuInfoByReturnId() ;

        return viewToLoad;

    }

    private void initialization() {
        creditSubTotalLbl = viewToLoad.findViewById(R.id.creditSubTotalLbl);
        lowMileageBack = viewToLoad.findViewById(R.id.lowMileageBack);
        lowMileageNext = viewToLoad.findViewById(R.id.lowMileageNext);
        footerAmountLayout = viewToLoad.findViewById(R.id.footerAmountLayout);
        lowMileageListContainer = viewToLoad.findViewById(R.id.lowMileageListContainer);
        lowMileageDetailContainer = viewToLoad.findViewById(R.id.lowMileageDetailContainer);
        bottomLayout = viewToLoad.findViewById(R.id.bottomLayout);

        // The amount footer stays hidden throughout this step.
        footerAmountLayout.setVisibility(View.GONE);
    }

    private void setOnClickListener(){
        lowMileageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back replaces the whole FUMDetails container, not just the list pane, and the
                // back-stack entry lets system Back return here.
                SoldDestroyedCreditBaseFragment fragment = new SoldDestroyedCreditBaseFragment(mContext,false,returnBaseActivityInterface,false);
                FragmentManager fm = getFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.FUMDetails,fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        lowMileageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first branch needs all three: no 8849 return id (0), credits above the tax
                // parsed from TOTax, and credits above the IRS minimum. Example: TOTax "500",
                // credits 600, minimum 25 and id 0 open the credit-exceeds step; with credits 400
                // the second test runs instead. TOTax has to be numeric text for parseDouble here.
                if (sendEmailModel != null &&
                        sendEmailModel.getTOTax() != null &&
                        sendEmailModel.getForm8849ReturnId() ==0
                        && sendEmailModel.getTotalCredits() >Double.parseDouble(sendEmailModel.getTOTax())
                        && sendEmailModel.getTotalCredits() >sendEmailModel.getMinIRSCreditAmount()  ) {

                    CreditExceedsYourTaxDuesFragment fragment = new CreditExceedsYourTaxDuesFragment(mContext,returnBaseActivityInterface,sendEmailModel);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.FUMDetails,fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                } else if (sendEmailModel != null &&
                        sendEmailModel.getTOTax() != null &&
                        Double.parseDouble(Util.amountSubtarction(sendEmailModel.getTOTax(),
                                String.valueOf(sendEmailModel.getTotalCredits()))) >0){

                    IRSPaymentFragment fragment = new IRSPaymentFragment(mContext,returnBaseActivityInterface);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.FUMDetails,fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                } else {
                    DiscolsureFragment fragment = new DiscolsureFragment(mContext,returnBaseActivityInterface);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.FUMDetails,fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }

            }
        });
    }

    private void loadListFragment(){
        // The anonymous GetBaseFragObject returns the field itself rather than a value captured
        // now, so the list gets whatever summary is stored when it asks.
        LowMileageListFragment fragment = new LowMileageListFragment(mContext,isAddAnother,returnBaseActivityInterface,bottomLayout,
                new GetBaseFragObject() {
                    @Override
                    public SendEmailModel getBaseObject() {
                        return sendEmailModel;
                    }
                });
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only the list pane is replaced; FUMDetails keeps this fragment and its footer.
        transaction.replace(R.id.lowMileageListContainer,fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();

        lowMileageListContainer.setVisibility(View.VISIBLE);
        // When getDeviceType() is true the detail container is shown together with the list. The
        // detail fragment uses the same test to decide which pane the add/edit form replaces.
        if(AndroidDeviceInfo.getDeviceType()){
            lowMileageDetailContainer.setVisibility(View.VISIBLE);
        } else {
            lowMileageDetailContainer.setVisibility(View.GONE);
        }
    }
    public interface GetBaseFragObject{
        SendEmailModel getBaseObject() ;
    }

    /**
     * Builds the request from the saved return id plus the stored login's user id, access token
     * and device id. The list child is loaded only from the success callback, so the list pane
     * stays empty until the service answers.
     */
    private void getLeftMenuInfoByReturnId() {

        returnBaseActivityInterface.showProgress();

        LoginModel login = new LoginModel();
        // The LoginModel created on the line above is replaced by the record read from the local
        // database.
        login = new ExpressTruckTaxDBHelper(mContext).getLoginDetailsFromDatabase(mContext);
        Form2290 form = new Form2290();
        form.setRID(SharedPrefernceValues.mGetRidValue(mContext));
        form.setUId(login.getUserId());
        form.setAT(login.getAccessToken());
        form.setDId(login.getDeviceId());

        GetLeftMenuInfoByReturnId getLeftMenuInfoByReturnId = new GetLeftMenuInfoByReturnId();
        getLeftMenuInfoByReturnId.getLeftMenuInfoByReturnId(mContext, form);
        getLeftMenuInfoByReturnId.setOnResultListener(new GetLeftMenuInfoByReturnId.OnGetLeftMenuInfoByReturnId() {
            @Override
            public void onResultSuccess(SendEmailModel getLeftMenuDetails) {
                returnBaseActivityInterface.hideProgress();

                try {

                    sendEmailModel = new SendEmailModel();
                    sendEmailModel = getLeftMenuDetails;
                    // A null result skips the left-menu update and the saved ISTSR flag but still
                    // loads the list; Next then sees no summary.
                    if (sendEmailModel != null) {
                        returnBaseActivityInterface.updateLeftSideValue(sendEmailModel);
                        SharedPrefernceValues.mSaveISTSRTExt(mContext, sendEmailModel.getISTSR());

                    }
                    loadListFragment();

                } catch (Exception e) {
                    // An exception from the update, the preference save or the transaction goes to
                    // SendException with the activity. If it is thrown before loadListFragment, no
                    // list is loaded.
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int failStatusResponse, String failMessage) {
                // On failure the list pane stays empty and only the footer row is made visible.
                bottomLayout.setVisibility(View.VISIBLE);

                returnBaseActivityInterface.hideProgress();

            }
        });
    }

}
