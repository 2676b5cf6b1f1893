package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

public class BusinessDetailsFragment extends Fragment {

    ExpressTruckTaxDBHelper dBhelper;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    int SENDFORM2290V=3;
    private boolean isDownload2290V = false;
    Context mContext;
    private Dialog irsPaymentDialog;

    // Adapter that also builds the IRS payment dialog and routes error codes to the matching screens
    public class ExpandListAdapter extends BaseExpandableListAdapter
    {
        protected void callFixMeFragment(String Code, String mEID)
        {
            try {
                if (dBhelper == null) {
                    // The helper is created on first use, so a missing helper does not stop
                    // routing.
                    dBhelper = new ExpressTruckTaxDBHelper(getActivity());
                }
                // The lookup result drives routing. Index 1 picks the section ("Business" or
                // "Form2290"), and index 0 picks the screen inside Form2290. Matching ignores
                // case.
                String[] arEdit = dBhelper.getErrorDetails(Code);

                // When the lookup yields null, the else branch restarts the return activity on the
                // "FUM" screen instead of opening an edit screen.
                if (arEdit != null && arEdit[1] != null && arEdit.length > 0)
                {
                    if (arEdit[1].equalsIgnoreCase("Business"))
                    {

                        String Input_Int_BID = SharedPrefernceValues.mGetBidValue(getActivity());
                        // Only opens the business editor when a BID value is stored; otherwise the
                        // click does nothing.
                        if (Input_Int_BID != null)
                        {
                            editbusiness(Input_Int_BID);
                        }

                    }
                    else if (arEdit[1].equalsIgnoreCase("Form2290"))
                    {
                   // Under "Form2290", a screen name matching none of these branches opens
                   // nothing.
                   if (arEdit[0].equalsIgnoreCase("Vehicles"))
                   {
                       FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                       TaxableVehicleBaseFragment fragmentNew=new TaxableVehicleBaseFragment(mContext, mEID,false,returnBaseActivityInterface);
                       fragmentTransaction.replace(R.id.FUMDetails, fragmentNew);
                       fragmentTransaction.addToBackStack(null);
                       // commitAllowingStateLoss avoids an IllegalStateException after state is
                       // saved, but the change can be lost if the activity is restored. Each
                       // branch adds to the back stack so Back returns here.
                       fragmentTransaction.commitAllowingStateLoss();

                   }
                    else if (arEdit[0].equalsIgnoreCase("IRSPayment"))
                    {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                        IRSPaymentFragment fragmentNew=new IRSPaymentFragment(mContext, returnBaseActivityInterface);

                        fragmentTransaction.replace(R.id.FUMDetails,fragmentNew);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                    else if (arEdit[0].equalsIgnoreCase("Create"))
                    {


                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

                            FirstUsedMonthFragment firstUsedMonthFragment = new FirstUsedMonthFragment(mContext,returnBaseActivityInterface);

                            fragmentTransaction.replace(R.id.FUMDetails, firstUsedMonthFragment);
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commitAllowingStateLoss();

                    }
                    else if (arEdit[0].equalsIgnoreCase("ThirdPartyDesignee"))
                    {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        ThirdPartyFragment fragmentNew=new ThirdPartyFragment(getActivity(), returnBaseActivityInterface, null);
                         fragmentTransaction.replace(R.id.FUMDetails,fragmentNew);
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commitAllowingStateLoss();


                    }
                }
                }
                else
                {


                    // AndroidDeviceInfo.getDeviceType() picks the activity: true opens
                    // ReturnBaseActivity, false opens ReturnBaseActivityMobile. The same flag sets
                    // the dialog width below.
                    Intent intentSendForm2290 = new Intent(mContext,AndroidDeviceInfo.getDeviceType()?ReturnBaseActivity.class:ReturnBaseActivityMobile.class);
                    intentSendForm2290.putExtra("LoadFragment", "FUM");

                    // With CLEAR_TOP, an existing instance of the target in the task has
                    // everything above it removed. The current activity is then finished so it
                    // does not stay behind.
                    intentSendForm2290.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentSendForm2290);
                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                            R.anim.trans_left_out);
                    ((Activity) (mContext)).finish();


                }



            } catch (Exception e)
            {
                // Any failure, including from the lookup or the navigation, is reported through
                // SendException and nothing more happens.
                SendException sendException=new SendException(getActivity(),e);
            }

        }
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }



        /**
         * Group ids are their positions, so they stay stable only while group order does not
         * change.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Every group has exactly one child.
            return 1;

        }

        void showIRSOfficialPaymentPageDialog() {
            try {

                // Each call builds a new dialog and replaces the stored reference.
                irsPaymentDialog = new Dialog(mContext);
                irsPaymentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                irsPaymentDialog.setContentView(R.layout.irs_payment_dialog);
                if(AndroidDeviceInfo.getDeviceType()){
                    // Window.setLayout takes raw pixels, so 600 is a fixed pixel width regardless
                    // of screen density.
                    irsPaymentDialog.getWindow().setLayout( 600, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
                else
                {
                    irsPaymentDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                AnyTextView btnGoToweb = irsPaymentDialog.findViewById(R.id.btnGoToWeb);
                AnyTextView btnTestEFPTS = irsPaymentDialog.findViewById(R.id.btnGoToEFPTS);
                final AnyTextView downloadVoucher=irsPaymentDialog.findViewById(R.id.btnDownload2290V);

                downloadVoucher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // From API 23, storage writes need a runtime grant. Request code 1
                        // identifies this request when the result comes back.
                        if ( Build.VERSION.SDK_INT >= 23) {


                            if (mContext.checkSelfPermission
                                    (Manifest.permission.WRITE_EXTERNAL_STORAGE) ==PackageManager.PERMISSION_GRANTED) {
                                downloadVoucher();
                            } else {
                                // Request the permission
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        }
                    }
                });
                // LinkMovementMethod makes links in this view's text respond to taps.
                btnTestEFPTS.setMovementMethod(LinkMovementMethod.getInstance());
                btnGoToweb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String url = "https://officialpayments.com/index.jsp/";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        // Pinning the package sends the URL to Chrome only; the catch below
                        // retries without it.
                        intent.setPackage("com.android.chrome");
                        try {
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException ex) {
                            // Chrome browser presumably not installed so allow user to choose instead
                            intent.setPackage(null);
                            startActivity(intent);
                        }

                    }
                });
                irsPaymentDialog.show();
            } catch (Exception e) {
                SendException sendException = new SendException(mContext, e);

            }
        }

             private void downloadVoucher()
        {
            isDownload2290V=true;


                viewForm2290V(SENDFORM2290V);


        }







        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 1;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }
    }

}
