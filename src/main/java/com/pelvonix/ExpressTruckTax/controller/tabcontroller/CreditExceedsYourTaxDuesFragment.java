/*
 * Shows how far the claimed credits exceed the Form 2290 tax, using the amounts in a
 * SendEmailModel, and lets the user go back or continue. onCreateView finds the views, sets the
 * handlers, then writes the amounts. Any exception in that setup is passed to SendException, and
 * the view is still returned. Next asks GenerateForm8849 to generate Form 8849 for the return id
 * in shared preferences. A "Success" status then opens DiscolsureFragment, and Back reopens
 * SuspendedVehicleBaseFragment.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.Form8849Model;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GenerateForm8849;

public class CreditExceedsYourTaxDuesFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; every view field is found inside it.
     */
    View CreditExceeds;
    Context mContext;
    AnyTextView form2290TotalTax, form2290TaxDue, form2290CreditsClaimed, numberOfVehicles, creditsToBeClaimed,
            taxAmount,creditAmount,excessCredit;
    LinearLayout excessMileageNext,excessMileageBack,bottomLayout;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    SendEmailModel sendEmailModel;

    public CreditExceedsYourTaxDuesFragment() {
    }

    /**
     * The model passed here supplies every amount on screen. A null model leaves all amount views
     * as the layout defines them.
     */
    @SuppressLint("ValidFragment")
    public CreditExceedsYourTaxDuesFragment(Context mContext, ReturnBaseActivityInterface returnBaseActivityInterface, SendEmailModel sendEmailModel) {
        this.mContext = mContext;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.sendEmailModel= new SendEmailModel();
        this.sendEmailModel= sendEmailModel;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied against the container.
        CreditExceeds = inflater.inflate(R.layout.credit_excess, null);
        try {
            if (returnBaseActivityInterface != null)
                returnBaseActivityInterface.titleText("CREDIT EXCEEDS YOUR TOTAL DUES");
            initialization();
            getUserDetails();
            OnclickListener();
            updateCreditExceedsValue(sendEmailModel);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return CreditExceeds;
    }

    /**
     * Writes each amount with a "$" prefix. The tax-based fields are set only when getTOTax is
     * non-null, the tax due only when getTDUE is non-null, and the vehicle count only when getCVC
     * is non-null. Both credit fields are always written.
     */
    private void updateCreditExceedsValue(SendEmailModel sendEmailModel) {
       if(sendEmailModel!=null){

           // getTOTax feeds four views: the tax amount, the Form 2290 total tax, and both
           // differences below.
           if(sendEmailModel.getTOTax()!=null)
               taxAmount.setText("$"+ Util.amountConversion(sendEmailModel.getTOTax()));

           creditAmount.setText("$"+Util.amountConversion(String.valueOf(sendEmailModel.getTotalCredits())));
           if(sendEmailModel.getTOTax()!=null)
               excessCredit.setText("$"+Util.amountSubtarction(String.valueOf(sendEmailModel.getTotalCredits()), sendEmailModel.getTOTax()));

           if(sendEmailModel.getTOTax()!=null)
               form2290TotalTax.setText("$"+ Util.amountConversion(sendEmailModel.getTOTax()));

           if(sendEmailModel.getTDUE()!=null)
               form2290TaxDue.setText("$"+Util.amountConversion(sendEmailModel.getTDUE()));

           form2290CreditsClaimed.setText("$"+Util.amountConversion(String.valueOf(sendEmailModel.getTotalCredits())));

           if(sendEmailModel.getCVC()!=null)
               numberOfVehicles.setText(sendEmailModel.getCVC());

           if(sendEmailModel.getTOTax()!=null)
               creditsToBeClaimed.setText("$"+
                       Util.amountSubtarction(
                            String.valueOf(sendEmailModel.getTotalCredits()),
                               sendEmailModel.getTOTax()));

       }
        // The button bar is shown even when the model is null, so Back and Next work regardless of
        // the data.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void OnclickListener() {
        excessMileageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The false flag and the callback are passed straight to the suspended-vehicle
                // screen, which becomes the new back-stack entry.
                SuspendedVehicleBaseFragment fragment = new SuspendedVehicleBaseFragment(mContext,
                        false, returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        excessMileageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries only the return id read from shared preferences when Next is
                // tapped.
                Form8849Model form8849Model = new Form8849Model();
                form8849Model.setRID(SharedPrefernceValues.mGetRidValue(mContext));

                GenerateForm8849 generateForm8849 = new GenerateForm8849();
                generateForm8849.generateForm8849(mContext, form8849Model);
                // The result listener is set on the service object after the request is started.
                generateForm8849.setOnResultListener(onGenerateForm8849);
            }

        });
    }

    /**
     * Moves on only when a non-null model reports an OS status equal to "Success", ignoring case.
     * Any other status, or a failure, leaves the user on this screen.
     */
    GenerateForm8849.OnGenerateForm8849 onGenerateForm8849 = new GenerateForm8849.OnGenerateForm8849() {
        @Override
        public void onResultSuccess(Form8849Model form8849Model) {
            if(form8849Model!=null && form8849Model.getOS() != null &&
                    form8849Model.getOS().equalsIgnoreCase("Success")) {
                DiscolsureFragment fragment = new DiscolsureFragment(mContext, returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        }

        @Override
        public void onResultFail(int responseCode, String errorMessage) {
        }
    };

    /**
     * Every view this screen writes or listens to is looked up once here, so this must run before
     * the values or listeners are set.
     */
    private void initialization() {
        taxAmount = CreditExceeds.findViewById(R.id.taxAmount);
        creditAmount= CreditExceeds.findViewById(R.id.creditAmount);
        excessCredit= CreditExceeds.findViewById(R.id.excessCredit);
        form2290TotalTax = CreditExceeds.findViewById(R.id.form2290TotalTax);
        form2290CreditsClaimed = CreditExceeds.findViewById(R.id.form2290CreditsClaimed);
        form2290TaxDue = CreditExceeds.findViewById(R.id.form2290TaxDue);
        numberOfVehicles = CreditExceeds.findViewById(R.id.numberOfVehicles);
        creditsToBeClaimed = CreditExceeds.findViewById(R.id.creditsToBeClaimed);
        excessMileageNext = CreditExceeds.findViewById(R.id.excessMileageNext);
        excessMileageBack = CreditExceeds.findViewById(R.id.excessMileageBack);
        bottomLayout =  CreditExceeds.findViewById(R.id.bottomLayout);
    }

    private void getUserDetails() {

    }
}
