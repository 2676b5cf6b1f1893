package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.ServiceClass.PdfSaving;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import java.util.List;
import java.util.Vector;

/**
 * Shows a return's details in an expandable list. FID, FSID and isPaid drive what is visible, and
 * the view fields are filled by the adapter during each bind.
 */
public class BusinessDetailsFragment extends Fragment {
    String FID, FSID, isPaid;
    /**
     * The VIEW and SEND sets hold the same numbers, 1, 2 and 3, and the listeners mix them:
     * viewForm2290V receives SEND values and email receives VIEW values. Only the int reaches the
     * callee. Renumbering one set without the other changes which document each button asks for.
     */
    int VIEWFORM2290 = 1, VIEWSCHEDULE1 = 2, VIEWFORM2290V = 3;
    int SENDFORM2290 = 1, SENDSCHEDULE1 = 2, SENDFORM2290V = 3;
    /**
     * These two codes sit outside the 1..3 range of the sets above. They go to the same
     * viewForm2290V and email calls.
     */
    int FORM8849 = 99, FORM2290AMNEDMENT = 100;
    public Vector<ReturnDetailsModels> returnDetailsVector;
    ReturnDetailsModels retDetailsModel;
    /**
     * Starts as null and holds the tag of the last tapped row: "FUM", "TAXVEHICLE", "SUSPENDED",
     * "PRIORYEAR", "SOLDDESTROYED", "IRSPayment" or "THIRDPARTY".
     */
    String sendExtra = null;
    /**
     * Set only by the ReviewPage tap, from FUM and FUY, and saved alongside them.
     */
    String returnfyear;
    ImageView AccepetedPdfEmail;
    ImageView AcceptedPdfView;
    ImageView TransmitedPdfEmail;
    ImageView TransmitedPdfView;
    LinearLayout fixeMeLayoutOne;
    LinearLayout fixeMeLayoutTwo;
    LinearLayout fixeMeLayoutThree;
    TextView ErrorToolOne;
    TextView ErrorToolTwo;
    TextView ErrorToolThree;
    TextView ErrorMessageOne;
    TextView ErrorMessageTwo;
    TextView ErrorMessageThree;
    TextView FixMeOne;
    TextView FixMeTwo;
    TextView FixMeThree;
    ImageView checkOrModeyOrderPdfEmail;
    ImageView checkOrModeyOrderPdfView;
    LinearLayout paymentTrasmittedLayout;
    LinearLayout PaymentAcceptedLayout;
    TextView paymentVocherText;
    TextView ReturnDelete;
    Context mContext;

    /**
     * Binds the summary child of each return group. dc comes from returnList by group position,
     * and every displayed value comes from the first returnDetailsVector entry. Editability
     * follows two rules throughout: whether the user is a sub-user with permission ID "1", and
     * whether FSID is in the locked set 2, 3, 5 and 6.
     */
    public class ExpandListAdapter extends BaseExpandableListAdapter {
        Vector<ReturnList> returnList;
        private Context context;

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            try {
                ReturnList dc = (ReturnList) returnList.get(groupPosition);
                // retDetailsModel is a field of the fragment, not a local. Every bind replaces it,
                // and every click listener below reads it when the tap happens, not when the view
                // is bound. A tap therefore acts on the model from the most recent getChildView
                // call. When returnDetailsVector is null or empty, the field keeps this fresh
                // ReturnDetailsModels, so the value blocks further down check the vector again
                // before reading from the model.
                retDetailsModel = new ReturnDetailsModels();
                if (returnDetailsVector != null) {
                    if (returnDetailsVector.size() > 0) {
                        // Only index 0 is ever bound. groupPosition chooses dc from returnList,
                        // but every group and child shows the detail values of the first entry in
                        // returnDetailsVector.
                        retDetailsModel = returnDetailsVector.get(0);
                    }
                }

                // The list hands back an earlier child view for reuse, so anything from a previous
                // bind stays in place unless the code below overwrites it. Inflation happens only
                // when no view is offered.
                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.childview, null);
                }

                LinearLayout ErrorMessagesLayout = (LinearLayout) convertView.findViewById(R.id.ErrorMessagesLayout);
                LinearLayout ViewPdfAndEmail = (LinearLayout) convertView.findViewById(R.id.ViewPdfAndEmail);
                LinearLayout formId2and3Layout = (LinearLayout) convertView.findViewById(R.id.formId2and3Layout);
                LinearLayout formId2and3LayoutChild1 = (LinearLayout) convertView.findViewById(R.id.formId2and3LayoutChild1);
                LinearLayout formId2and3LayoutChild2 = (LinearLayout) convertView.findViewById(R.id.formId2and3LayoutChild2);
                // This is hidden first, so only the paper branch further down can show it.
                formId2and3Layout.setVisibility(View.GONE);

                if (FID.equalsIgnoreCase("1")) {
                    ErrorMessagesLayout.setVisibility(View.GONE);
                    ViewPdfAndEmail.setVisibility(View.VISIBLE);
                    formId2and3Layout.setVerticalGravity(View.GONE);

                    final TextView totalVehichle = (TextView) convertView.findViewById(R.id.taxableVehichles);
                    final TextView totalVehicheAmount = (TextView) convertView
                            .findViewById(R.id.taxableVehichlesAmount);
                    // setPaintFlags replaces the whole flag set, anti-aliasing included, so each
                    // call is followed by setAntiAlias(true). Starting from 0 also removes an
                    // underline left on a recycled view by an earlier bind. The editable branches
                    // further down add the underline again where a tap is allowed.
                    totalVehichle.setPaintFlags(0);
                    totalVehichle.getPaint().setAntiAlias(true);

                    TextView lblTotalDue = (TextView) convertView.findViewById(R.id.lblTotalDueText);

                    TextView TotalDue = (TextView) convertView.findViewById(R.id.TotTax);
                    TotalDue.setPaintFlags(0);
                    TotalDue.getPaint().setAntiAlias(true);

                    final TextView IRSPayment = (TextView) convertView.findViewById(R.id.IRSPayment);
                    // IRSPayment starts underlined, unlike its neighbours. The branches below only
                    // ever set the underline flag on it and never clear it.
                    IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    IRSPayment.getPaint().setAntiAlias(true);

                    final TextView ThirdPartyPayment = (TextView) convertView.findViewById(R.id.thirdParty);
                    ThirdPartyPayment.setPaintFlags(0);
                    ThirdPartyPayment.getPaint().setAntiAlias(true);

                    final LinearLayout refundLayout = (LinearLayout) convertView.findViewById(R.id.refundLayout);

                    final TextView fumValue = (TextView) convertView.findViewById(R.id.FUM);
                    fumValue.setPaintFlags(0);
                    fumValue.getPaint().setAntiAlias(true);

                    final TextView suspendedVehicle = (TextView) convertView.findViewById(R.id.SuspendedVehicle);
                    suspendedVehicle.setPaintFlags(0);
                    suspendedVehicle.getPaint().setAntiAlias(true);

                    final TextView PriorYearSuspendedVehicle = (TextView) convertView
                            .findViewById(R.id.PriorYearSuspended);
                    PriorYearSuspendedVehicle.setPaintFlags(0);
                    PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);

                    final TextView SoldDestroyedCreditVehicle = (TextView) convertView
                            .findViewById(R.id.SoldDestroyedCreditVehicle);
                    final TextView SoldDestroyedCreditVehicleAmount = (TextView) convertView
                            .findViewById(R.id.SoldDestroyedCreditVehicleAmount);
                    SoldDestroyedCreditVehicle.setPaintFlags(0);
                    SoldDestroyedCreditVehicle.getPaint().setAntiAlias(true);

                    final TextView ReviewPage = (TextView) convertView.findViewById(R.id.ReviewPage);

                    fixeMeLayoutOne = (LinearLayout) convertView.findViewById(R.id.fixeMeLayoutOne);

                    fixeMeLayoutTwo = (LinearLayout) convertView.findViewById(R.id.fixeMeLayoutTwo);

                    fixeMeLayoutThree = (LinearLayout) convertView.findViewById(R.id.fixeMeLayoutThree);
                    ErrorToolOne = (TextView) convertView.findViewById(R.id.ErrorToolOne);
                    ErrorToolTwo = (TextView) convertView.findViewById(R.id.ErrorToolTwo);
                    ErrorToolThree = (TextView) convertView.findViewById(R.id.ErrorToolThree);
                    ErrorMessageOne = (TextView) convertView.findViewById(R.id.ErrorMessageOne);
                    ErrorMessageTwo = (TextView) convertView.findViewById(R.id.ErrorMessageTwo);
                    ErrorMessageThree = (TextView) convertView.findViewById(R.id.ErrorMessageThree);
                    FixMeOne = (TextView) convertView.findViewById(R.id.FixMeOne);
                    FixMeTwo = (TextView) convertView.findViewById(R.id.FixMeTwo);
                    FixMeThree = (TextView) convertView.findViewById(R.id.FixMeThree);

                    TransmitedPdfView = (ImageView) convertView.findViewById(R.id.TransmittedPdfView);
                    TransmitedPdfEmail = (ImageView) convertView.findViewById(R.id.TransmittedPdfEmail);
                    paymentTrasmittedLayout = (LinearLayout) convertView.findViewById(R.id.paymentTrasmittedLayout);

                    PaymentAcceptedLayout = (LinearLayout) convertView.findViewById(R.id.PaymentAcceptedLayout);
                    checkOrModeyOrderPdfView = (ImageView) convertView.findViewById(R.id.checkOrModeyOrderPdfView);
                    paymentVocherText = (TextView) convertView.findViewById(R.id.paymentVocherText);
                    checkOrModeyOrderPdfEmail = (ImageView) convertView.findViewById(R.id.checkOrModeyOrderPdfEmail);
                    AcceptedPdfView = (ImageView) convertView.findViewById(R.id.AcceptedPdfView);
                    AccepetedPdfEmail = (ImageView) convertView.findViewById(R.id.AccepetedPdfEmail);
                    ReturnDelete = (TextView) convertView.findViewById(R.id.ReturnDelete);

                    // Delete rule. A sub-user whose permission ID is "1" never gets the delete
                    // link. Everyone else sees it only when FSID is "1" and isPaid is "false" in
                    // any case. That includes the case where mGetSubUser returns null, which is
                    // treated as not a sub-user. Every other combination hides it.
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                ReturnDelete.setVisibility(View.GONE);
                            } else if (FSID.equals("1")) {
                                if (isPaid.equalsIgnoreCase("false")) {
                                    ReturnDelete.setVisibility(View.VISIBLE);
                                } else {
                                    ReturnDelete.setVisibility(View.GONE);
                                }
                            } else {
                                ReturnDelete.setVisibility(View.GONE);
                            }
                        } else if (FSID.equals("1")) {
                            if (isPaid.equalsIgnoreCase("false")) {
                                ReturnDelete.setVisibility(View.VISIBLE);
                            } else {
                                ReturnDelete.setVisibility(View.GONE);
                            }
                        } else {
                            ReturnDelete.setVisibility(View.GONE);
                        }
                    } else if (FSID.equals("1")) {
                        if (isPaid.equalsIgnoreCase("false")) {
                            ReturnDelete.setVisibility(View.VISIBLE);
                        } else {
                            ReturnDelete.setVisibility(View.GONE);
                        }
                    } else {
                        ReturnDelete.setVisibility(View.GONE);
                    }
                    // Listeners are attached on every bind. On a recycled view each call replaces
                    // the previous listener rather than adding another.
                    ReturnDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteAlertShow();
                        }
                    });
                    checkOrModeyOrderPdfView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewForm2290V(SENDFORM2290V);
                        }
                    });
                    AcceptedPdfView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewForm2290V(SENDSCHEDULE1);
                        }
                    });
                    TransmitedPdfView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewForm2290V(SENDFORM2290);
                        }
                    });
                    checkOrModeyOrderPdfEmail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            email(VIEWFORM2290V);
                        }
                    });
                    AccepetedPdfEmail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            email(VIEWSCHEDULE1);
                        }
                    });
                    TransmitedPdfEmail.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            email(VIEWFORM2290);
                        }
                    });
                    FixMeOne.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each error entry is a String[] read as follows: [0] is the message,
                            // [1] is the tool text shown in ErrorTool, and [2] is the second
                            // argument to callFixMeFragment. The entry is fetched before the "-"
                            // test, so the list must still hold an element at this index when the
                            // link is tapped.
                            String[] stringArray = (String[]) retDetailsModel.getErrorList().get(0);
                            if (!FixMeOne.getText().toString().equalsIgnoreCase("-")) {
                                callFixMeFragment(stringArray[1], stringArray[2]);
                            }
                        }
                    });

                    FixMeTwo.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] stringArray = (String[]) retDetailsModel.getErrorList().get(1);
                            if (!FixMeTwo.getText().toString().equalsIgnoreCase("-")) {
                                callFixMeFragment(stringArray[1], stringArray[2]);
                            }
                        }
                    });

                    FixMeThree.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] stringArray = (String[]) retDetailsModel.getErrorList().get(2);
                            if (!FixMeThree.getText().toString().equalsIgnoreCase("-")) {
                                callFixMeFragment(stringArray[1], stringArray[2]);
                            }
                        }
                    });
                    List<String[]> errorList = retDetailsModel.getErrorList();

                    // At most three errors are displayed, and entries after index 2 are not shown.
                    // Three or more entries fill all three rows, two fill rows one and two, and
                    // one fills row one. A null or empty list hides all three rows.
                    if (errorList != null && retDetailsModel.getErrorList().size() > 0) {
                        if (retDetailsModel.getErrorList().size() >= 3) {
                            fixeMeLayoutOne.setVisibility(View.VISIBLE);
                            fixeMeLayoutTwo.setVisibility(View.VISIBLE);
                            fixeMeLayoutThree.setVisibility(View.VISIBLE);
                            for (int i = 0; i < 3; i++) {
                                String[] strings = (String[]) retDetailsModel.getErrorList().get(i);
                                if (i == 0) {
                                    ErrorToolOne.setText(strings[1]);
                                    ErrorMessageOne.setText(strings[0]);
                                    if (ErrorToolOne.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeOne.setText("-");
                                    }

                                } else if (i == 1) {
                                    ErrorToolTwo.setText(strings[1]);
                                    ErrorMessageTwo.setText(strings[0]);
                                    if (ErrorToolTwo.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeTwo.setText("-");
                                    }

                                } else if (i == 2) {
                                    ErrorToolThree.setText(strings[1]);
                                    ErrorMessageThree.setText(strings[0]);
                                    if (ErrorToolThree.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeThree.setText("-");
                                    }

                                }
                            }
                        } else if (retDetailsModel.getErrorList().size() == 2) {
                            fixeMeLayoutOne.setVisibility(View.VISIBLE);
                            fixeMeLayoutTwo.setVisibility(View.VISIBLE);
                            for (int i = 0; i < 2; i++) {
                                String[] strings = (String[]) retDetailsModel.getErrorList().get(i);
                                if (i == 0) {
                                    ErrorToolOne.setText(strings[1]);
                                    ErrorMessageOne.setText(strings[0]);
                                    if (ErrorToolOne.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeOne.setText("-");
                                    }

                                } else if (i == 1) {
                                    ErrorToolTwo.setText(strings[1]);
                                    ErrorMessageTwo.setText(strings[0]);
                                    if (ErrorToolTwo.getText().toString().equalsIgnoreCase("-")) {
                                        FixMeTwo.setText("-");
                                    }

                                }
                            }
                        } else if (retDetailsModel.getErrorList().size() == 1) {
                            fixeMeLayoutOne.setVisibility(View.VISIBLE);
                            String[] strings = (String[]) retDetailsModel.getErrorList().get(0);
                            ErrorToolOne.setText(strings[1]);
                            ErrorMessageOne.setText(strings[0]);
                            if (ErrorToolOne.getText().toString().equalsIgnoreCase("-")) {
                                FixMeOne.setText("-");
                            }

                        }

                    } else {
                        fixeMeLayoutOne.setVisibility(View.GONE);
                        fixeMeLayoutTwo.setVisibility(View.GONE);
                        fixeMeLayoutThree.setVisibility(View.GONE);
                    }
                    // The refund section depends on the displayed tool texts, not on the list.
                    // contains() matches a code anywhere inside the text, and a match in any one
                    // of the three rows is enough. Rows this bind did not fill keep the text they
                    // already held.
                    if (ErrorToolOne.getText().toString().contains("R0000-922")
                            || ErrorToolOne.getText().toString().contains("R0000-906-01")
                            || ErrorToolOne.getText().toString().contains("R0000-194")
                            || ErrorToolTwo.getText().toString().contains("R0000-922")
                            || ErrorToolTwo.getText().toString().contains("R0000-906-01")
                            || ErrorToolTwo.getText().toString().contains("R0000-194")
                            || ErrorToolThree.getText().toString().contains("R0000-922")
                            || ErrorToolThree.getText().toString().contains("R0000-906-01")
                            || ErrorToolThree.getText().toString().contains("R0000-194")) {
                        refundLayout.setVisibility(View.VISIBLE);
                    } else {
                        refundLayout.setVisibility(View.GONE);
                    }

                    // Label rule. A sub-user with permission "1" always sees "Summary". Everyone
                    // else sees "Continue" while FSID is outside 2, 3, 5 and 6, and "Summary" once
                    // it is inside that set. The payment-transmitted row is visible in every
                    // branch. The payment-accepted row appears only for FSID "3" or "5".
                    if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                        if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                            if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                ReviewPage.setText("Summary");
                                if (FSID.equals("2")) {
                                    paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                } else {
                                    paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                }
                                if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                                    PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                                } else {
                                    PaymentAcceptedLayout.setVisibility(View.GONE);
                                }
                            } else if ((!FSID.equalsIgnoreCase("2") && !FSID.equalsIgnoreCase("3")) &&
                                    (!FSID.equalsIgnoreCase("5") && !FSID.equalsIgnoreCase("6"))) {
                                ReviewPage.setText("Continue");
                                paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                PaymentAcceptedLayout.setVisibility(View.GONE);
                            } else {
                                ReviewPage.setText("Summary");
                                paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                                if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                                    PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                                } else {
                                    PaymentAcceptedLayout.setVisibility(View.GONE);
                                }
                            }
                        } else if ((!FSID.equalsIgnoreCase("2") && !FSID.equalsIgnoreCase("3")) &&
                                (!FSID.equalsIgnoreCase("5") && !FSID.equalsIgnoreCase("6"))) {
                            ReviewPage.setText("Continue");
                            paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                            PaymentAcceptedLayout.setVisibility(View.GONE);
                        } else {
                            ReviewPage.setText("Summary");
                            paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                            if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                                PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                            } else {
                                PaymentAcceptedLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if ((!FSID.equalsIgnoreCase("2") && !FSID.equalsIgnoreCase("3")) &&
                            (!FSID.equalsIgnoreCase("5") && !FSID.equalsIgnoreCase("6"))) {
                        ReviewPage.setText("Continue");
                        paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                        PaymentAcceptedLayout.setVisibility(View.GONE);
                    } else {
                        ReviewPage.setText("Summary");
                        paymentTrasmittedLayout.setVisibility(View.VISIBLE);
                        if (FSID.equalsIgnoreCase("3") || FSID.equalsIgnoreCase("5")) {
                            PaymentAcceptedLayout.setVisibility(View.VISIBLE);
                        } else {
                            PaymentAcceptedLayout.setVisibility(View.GONE);
                        }
                    }
                    // Every detail row follows the same lock: when the model's FSID is 2, 3, 5 or
                    // 6 a tap opens nothing, and otherwise ValueSetr runs. This handler also does
                    // nothing when getFSID is null.
                    fumValue.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // sendExtra is assigned before the lock test, so it changes even when
                            // the tap is blocked and ValueSetr does not run.
                            sendExtra = "FUM";
                            if ((retDetailsModel.getFSID() != null) && (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                    !retDetailsModel.getFSID().equalsIgnoreCase("3"))
                                    && (!retDetailsModel.getFSID().equalsIgnoreCase("5") && !retDetailsModel.getFSID().equalsIgnoreCase("6"))) {
                                ValueSetr();
                            }
                        }
                    });

                    ReviewPage.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The advance-filing flag, FUM and FUY are written before any branch.
                            // They are saved on every tap, whichever screen opens next.
                            SharedPrefernceValues.mSaveAdvanceFiling(context, "2");
                            SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), retDetailsModel.getFUM());
                            SharedPrefernceValues.mSavefirstusedyearvalue(getActivity(), retDetailsModel.getFUY());
                            // Year rule: a FUM of 7 or more keeps FUY as the stored year, and
                            // anything lower stores FUY minus one. Example: FUM "8", FUY "10"
                            // stores "10"; FUM "3", FUY "10" stores "9". The parse calls throw on
                            // a non-numeric FUM or FUY.
                            if ((!retDetailsModel.getFUM().equals("null")) && (retDetailsModel.getFUM() != null)) {
                                if (Integer.parseInt(retDetailsModel.getFUM()) >= 7) {
                                    returnfyear = retDetailsModel.getFUY();
                                    SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);

                                } else {
                                    int value = Integer.parseInt(retDetailsModel.getFUY());
                                    value = value - 1;
                                    returnfyear = String.valueOf(value);
                                    SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
                                }
                            }
                            // Routing rule. A sub-user with permission ID "1" always opens
                            // SUMMARY. Otherwise FSID "1" opens Audit, "4" opens Audit with
                            // Rejected true, "2", "3", "5" and "6" open SUMMARY, and any other
                            // value opens Audit. The sub-user chain and the non-sub-user chain
                            // below differ only in that first permission test.
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null
                                    && SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                    // getDeviceType() returning true picks ReturnBaseActivity, and
                                    // false picks ReturnBaseActivityMobile. Every navigation in
                                    // this adapter makes the same choice.
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    // With FLAG_ACTIVITY_CLEAR_TOP, a target already in the task
                                    // is brought forward and the activities above it are removed,
                                    // so no second copy is stacked.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    // overridePendingTransition has to follow startActivity
                                    // directly to apply to this transition. finish() then closes
                                    // the host activity, so Back does not return to this list.
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "Audit");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("2")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("3")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("4")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "Audit");
                                    // This is the only destination that passes Rejected as true.
                                    i.putExtra("Rejected", true);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else if (retDetailsModel.getFSID().equalsIgnoreCase("5")) {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "SUMMARY");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();

                                } else {
                                    Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                    i.putExtra("LoadFragment", "Audit");
                                    i.putExtra("Rejected", false);
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                    getActivity().overridePendingTransition(R.anim.trans_left_in,
                                            R.anim.trans_left_out);
                                    ((Activity) mContext).finish();


                                }
                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("1")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "Audit");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("3")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("4")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "Audit");
                                i.putExtra("Rejected", true);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else if (retDetailsModel.getFSID().equalsIgnoreCase("5")) {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "SUMMARY");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            } else {
                                Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                i.putExtra("LoadFragment", "Audit");
                                i.putExtra("Rejected", false);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                getActivity().overridePendingTransition(R.anim.trans_left_in,
                                        R.anim.trans_left_out);
                                ((Activity) mContext).finish();

                            }
                        }
                    });
                    totalVehicheAmount.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // The amount view forwards its tap, so both views share the
                            // vehicle-count handler with all its permission and FSID checks.
                            totalVehichle.performClick();
                        }
                    });
                    totalVehichle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A null mGetSubUser counts as not a sub-user. A sub-user with
                            // permission "1" is sent to SUMMARY instead of editing the row.
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "TAXVEHICLE";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "TAXVEHICLE";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }

                                }
                            } else {
                                sendExtra = "TAXVEHICLE";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }

                            }

                        }
                    });
                    suspendedVehicle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "SUSPENDED";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "SUSPENDED";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "SUSPENDED";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }

                            }

                        }
                    });
                    PriorYearSuspendedVehicle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "PRIORYEAR";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }
                                    }
                                } else {
                                    sendExtra = "PRIORYEAR";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "PRIORYEAR";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }
                            }

                        }

                    });

                    SoldDestroyedCreditVehicleAmount.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoldDestroyedCreditVehicle.performClick();
                        }
                    });

                    SoldDestroyedCreditVehicle.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(mContext) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        // Unlike the other rows, a sub-user with permission "1"
                                        // who taps the credit count lands on SOLDDESTROYED, not
                                        // SUMMARY.
                                        i.putExtra("LoadFragment", "SOLDDESTROYED");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "SOLDDESTROYED";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "SOLDDESTROYED";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "SOLDDESTROYED";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }
                            }

                        }
                    });
                    IRSPayment.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // An empty or invalid FUY counts as year 0, which never exceeds a
                            // positive stored TY. mGetTY must hold digits, or parseInt throws.
                            // This code runs in the click handler, outside the catch in
                            // getChildView.
                            int retutn_fyear = Util.isValidString(retDetailsModel.getFUY()) ?
                                    Integer.parseInt(retDetailsModel.getFUY()) : 0;
                            int today_fyear = Integer.parseInt(SharedPrefernceValues.mGetTY(mContext));

                            // A card payment cannot be reopened from here. The tap returns at once
                            // when the label reads "Credit or Debit Card" and FSID is "3" or "5",
                            // or FSID is "2" with the return year not after the stored TY.
                            // Example: FSID "2", FUY "5", TY "6" returns; FUY "7" with TY "6" goes
                            // on to the checks below.
                            if (IRSPayment.getText().toString().equalsIgnoreCase("Credit or Debit Card")
                                    && (Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("3")
                                    || Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("5")
                                    || (Util.validateString(retDetailsModel.getFSID()).equalsIgnoreCase("2") && retutn_fyear <= today_fyear))
                                    ) {
                                return;
                            }

                            // The balance is tax minus credits, floored at zero, and strings that
                            // are not valid count as 0.0. Example: tax "550.00" and credits
                            // "100.00" give 450.0; credits "600" give 0.0.
                            double totalTaxDue = Util.isValidString(retDetailsModel.getTOTax()) ?
                                    Double.parseDouble(retDetailsModel.getTOTax()) : 0.0;
                            double totalCredits = Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                    Double.parseDouble(retDetailsModel.getTotalCredits()) : 0.0;
                            double balanceDue = totalTaxDue - totalCredits;
                            if (balanceDue <= 0.0) {
                                balanceDue = 0.0;
                            }

                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();
                                    } else {
                                        // "none" is compared ignoring case, so it matches the
                                        // "None" label set during binding. A tap on that label, or
                                        // a tap while no balance remains, opens nothing.
                                        if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                            sendExtra = "IRSPayment";
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    && (balanceDue > 0.0)
                                                    ) {
                                                ValueSetr();
                                            }

                                        }
                                    }
                                } else {
                                    if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                        sendExtra = "IRSPayment";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                && (balanceDue > 0.0)
                                                ) {
                                            ValueSetr();
                                        }
                                    }
                                }
                            } else {
                                if (!IRSPayment.getText().toString().equalsIgnoreCase("none")) {
                                    sendExtra = "IRSPayment";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                            && (balanceDue > 0.0)
                                            ) {
                                        ValueSetr();
                                    }
                                }
                            }

                        }
                    });
                    ThirdPartyPayment.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        Intent i = new Intent(mContext, AndroidDeviceInfo.getDeviceType() ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class);
                                        i.putExtra("LoadFragment", "SUMMARY");
                                        i.putExtra("Rejected", false);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        getActivity().overridePendingTransition(R.anim.trans_left_in,
                                                R.anim.trans_left_out);
                                        ((Activity) mContext).finish();

                                    } else {
                                        sendExtra = "THIRDPARTY";
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            ValueSetr();
                                        }

                                    }
                                } else {
                                    sendExtra = "THIRDPARTY";
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        ValueSetr();
                                    }
                                }
                            } else {
                                sendExtra = "THIRDPARTY";
                                if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                        !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                        && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                    ValueSetr();
                                }
                            }

                        }
                    });
                    // Values are filled in only when a model exists. The else further down shows
                    // "-" placeholders instead.
                    if (returnDetailsVector != null) {
                        if (returnDetailsVector.size() > 0) {
                            new PdfSaving();
                            if (SharedPrefernceValues.mGetSubUser(getActivity()) != null) {
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        totalVehichle.setTextColor(Color.BLUE);
                                        totalVehichle.setText("" + retDetailsModel.getTVC());
                                        // The tax amount falls back to "0" when getTOTax is not a
                                        // valid string, so parseDouble always receives a number
                                        // here.
                                        totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                retDetailsModel.getTOTax() : "0"), getActivity()));
                                        totalVehicheAmount.setVisibility(View.VISIBLE);
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            totalVehichle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            totalVehichle.getPaint().setAntiAlias(true);
                                            totalVehichle.setTextColor(Color.BLUE);
                                            // A TVC of "0" turns the count into an "Add" link and
                                            // hides the amount view, so an empty return shows no
                                            // dollar figure.
                                            if (retDetailsModel.getTVC().equals("0")) {
                                                totalVehichle.setText("Add");
                                                totalVehicheAmount.setVisibility(View.GONE);
                                            } else {
                                                totalVehichle.setText("" + retDetailsModel.getTVC());
                                                totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                        retDetailsModel.getTOTax() : "0"), getActivity()));
                                                totalVehicheAmount.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            totalVehichle.setTextColor(Color.BLUE);
                                            totalVehichle.setText("" + retDetailsModel.getTVC());
                                            totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                    retDetailsModel.getTOTax() : "0"), getActivity()));
                                            totalVehicheAmount.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        totalVehichle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        totalVehichle.getPaint().setAntiAlias(true);
                                        totalVehichle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getTVC().equals("0")) {
                                            totalVehichle.setText("Add");
                                            totalVehicheAmount.setVisibility(View.GONE);
                                        } else {
                                            totalVehichle.setText("" + retDetailsModel.getTVC());
                                            totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                    retDetailsModel.getTOTax() : "0"), getActivity()));
                                            totalVehicheAmount.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        totalVehichle.setTextColor(Color.BLUE);
                                        totalVehichle.setText("" + retDetailsModel.getTVC());
                                        totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                                retDetailsModel.getTOTax() : "0"), getActivity()));
                                        totalVehicheAmount.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                totalVehichle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                totalVehichle.getPaint().setAntiAlias(true);
                                totalVehichle.setTextColor(Color.BLUE);
                                if (retDetailsModel.getTVC().equals("0")) {
                                    totalVehichle.setText("Add");
                                    totalVehicheAmount.setVisibility(View.GONE);
                                } else {
                                    totalVehichle.setText("" + retDetailsModel.getTVC());
                                    totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                            retDetailsModel.getTOTax() : "0"), getActivity()));
                                    totalVehicheAmount.setVisibility(View.VISIBLE);
                                }
                            } else {
                                totalVehichle.setTextColor(Color.BLUE);
                                totalVehichle.setText("" + retDetailsModel.getTVC());
                                totalVehicheAmount.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTOTax()) ?
                                        retDetailsModel.getTOTax() : "0"), getActivity()));
                                totalVehicheAmount.setVisibility(View.VISIBLE);
                            }

                            // The balance is computed again for display, with the same formula and
                            // the same zero floor as the click handler.
                            int creditVehicle = Util.isValidString(retDetailsModel.getCVC()) ? Integer.parseInt(retDetailsModel.getCVC()) : 0;
                            int taxableVehicle = Util.isValidString(retDetailsModel.getTVC()) ? Integer.parseInt(retDetailsModel.getTVC()) : 0;
                            double totalTaxDue = Util.isValidString(retDetailsModel.getTOTax()) ? Double.parseDouble(retDetailsModel.getTOTax()) : 0.0;
                            double totalCredits = Util.isValidString(retDetailsModel.getTotalCredits()) ? Double.parseDouble(retDetailsModel.getTotalCredits()) : 0.0;
                            double balanceDue = totalTaxDue - totalCredits;
                            if (balanceDue <= 0.0) {
                                balanceDue = 0.0;
                            }
                            // Fallback text for total credits, used wherever getTotalCredits is
                            // not a valid string.
                            String c = "0";
                            // "Balance Due:" appears only when CVC and TVC are both valid and both
                            // above zero. Example: CVC "2", TVC "5", tax "1000" and credits "200"
                            // pass 800.0 to the formatter. Otherwise the full tax is shown under
                            // "TOTAL TAX DUE:".
                            if (Util.isValidString(retDetailsModel.getCVC()) && Util.isValidString(retDetailsModel.getTVC())) {
                                if (creditVehicle > 0 && taxableVehicle > 0) {
                                    lblTotalDue.setText("Balance Due:");
                                    TotalDue.setText("$" + PdfSaving.convertDouble2LocaleValue(balanceDue, getActivity()));
                                } else {
                                    lblTotalDue.setText("TOTAL TAX DUE:");
                                    TotalDue.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(retDetailsModel.getTOTax()), getActivity()));
                                }
                            } else {
                                lblTotalDue.setText("TOTAL TAX DUE:");
                                TotalDue.setText("$" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(retDetailsModel.getTOTax()), getActivity()));
                            }
                            // Paper filings skip all of the payment, third-party and count
                            // formatting below. An unpaid paper return shows the error area, and a
                            // paid one shows a single PDF row. An ISPAID value other than "true"
                            // or "false" leaves the layouts as set earlier in this bind.
                            if (dc.getFilingTypeStr().equalsIgnoreCase("PAPER")) {
                                if (dc.getISPAID().equalsIgnoreCase("false")) {
                                    ErrorMessagesLayout.setVisibility(View.VISIBLE);
                                    ViewPdfAndEmail.setVisibility(View.GONE);
                                    formId2and3Layout.setVisibility(View.GONE);
                                } else if (dc.getISPAID().equalsIgnoreCase("true")) {
                                    ErrorMessagesLayout.setVisibility(View.GONE);
                                    formId2and3Layout.setVisibility(View.VISIBLE);
                                    formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                                    formId2and3LayoutChild2.setVisibility(View.GONE);
                                    ViewPdfAndEmail.setVisibility(View.GONE);
                                    ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                                    ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                                    btnViewPdf1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            // VIEWFORM2290 and SENDFORM2290 are both 1, so this
                                            // pair requests the same document number as the
                                            // transmitted-PDF buttons.
                                            viewForm2290V(VIEWFORM2290);
                                        }
                                    });
                                    btnMailPdf1.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            email(SENDFORM2290);
                                        }
                                    });
                                }
                            } else {
                                // IRSPO chooses the payment label. "0" shows "None" or "Add", "1"
                                // shows "EFW", "2" shows "EFTPS", "3" shows "Check/Money Order",
                                // and "5" shows "Credit or Debit Card". Any other value leaves the
                                // text from the layout or from an earlier bind.
                                if (retDetailsModel.getIRSPO().equals("0")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    // "Add" is offered only when money is still owed and the user
                                    // may edit. A sub-user with permission "1", or a zero balance,
                                    // sees "None".
                                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                            IRSPayment.setText("None");
                                        } else if (balanceDue > 0.0) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }

                                            IRSPayment.getPaint().setAntiAlias(true);
                                            IRSPayment.setText("Add");
                                        } else {
                                            IRSPayment.setText("None");
                                        }
                                    } else if (balanceDue > 0.0) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }

                                        IRSPayment.getPaint().setAntiAlias(true);
                                        IRSPayment.setText("Add");
                                    } else {
                                        IRSPayment.setText("None");
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("1")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    // The label is set unconditionally. The underline depends on a
                                    // positive balance, an editable FSID, and the user not being a
                                    // sub-user with permission "1".
                                    IRSPayment.setText("EFW");
                                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                        if (!SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")
                                                && balanceDue > 0.0) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (balanceDue > 0.0) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("2")) {
                                    IRSPayment.setText("EFTPS");
                                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                        if (!SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")
                                                && balanceDue > 0.0) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (balanceDue > 0.0) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("3")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment.setText("Check/Money Order");
                                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                            // Any ThirdPartyPayment text set in the IRSPO "3" and
                                            // "5" branches is overwritten by the third-party block
                                            // that follows. That block runs for every IRSPO value.
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                ThirdPartyPayment.getPaint().setAntiAlias(true);
                                                ThirdPartyPayment.setText("No");
                                            } else {
                                                ThirdPartyPayment.setTextColor(Color.BLUE);
                                                ThirdPartyPayment.setText("No");
                                            }
                                        } else if (retDetailsModel.getTOTax() != null
                                                && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                            // In this branch the underline depends on total tax
                                            // being above zero, not on the balance used for IRSPO
                                            // "0", "1" and "2".
                                            IRSPayment.setTextColor(Color.BLUE);
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (retDetailsModel.getTOTax() != null
                                            && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                } else if (retDetailsModel.getIRSPO().equals("5")) {
                                    IRSPayment.setTextColor(Color.BLUE);
                                    IRSPayment.setText("Credit or Debit Card");
                                    if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                        if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                ThirdPartyPayment.getPaint().setAntiAlias(true);
                                                ThirdPartyPayment.setText("No");
                                            } else {
                                                ThirdPartyPayment.setTextColor(Color.BLUE);
                                                ThirdPartyPayment.setText("No");
                                            }
                                        } else if (retDetailsModel.getTOTax() != null
                                                && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                            IRSPayment.setTextColor(Color.BLUE);
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }
                                            IRSPayment.getPaint().setAntiAlias(true);
                                        }
                                    } else if (retDetailsModel.getTOTax() != null
                                            && Double.parseDouble(retDetailsModel.getTOTax()) > 0.0) {
                                        IRSPayment.setTextColor(Color.BLUE);
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            IRSPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }
                                        IRSPayment.getPaint().setAntiAlias(true);
                                    }
                                }
                                // Third-party label. A sub-user with permission "1" sees "No".
                                // Everyone else sees DEN when TPAvailable is "yes", "No" when it
                                // is "no", and an "Add" link for any other or invalid value.
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        ThirdPartyPayment.setTextColor(Color.BLUE);
                                        ThirdPartyPayment.setText("No");
                                    } else {
                                        if (Util.isValidString(retDetailsModel.getTPAvailable())) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                    ) {
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            }

                                            ThirdPartyPayment.getPaint().setAntiAlias(true);
                                            if (retDetailsModel.getTPAvailable().equalsIgnoreCase("yes")) {
                                                ThirdPartyPayment.setText(retDetailsModel.getDEN());
                                            } else if (retDetailsModel.getTPAvailable().equalsIgnoreCase("no")) {
                                                ThirdPartyPayment.setText("No");
                                            } else {
                                                // An unrecognised TPAvailable is always shown as an
                                                // underlined link, even when FSID is in the locked
                                                // set.
                                                ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                ThirdPartyPayment.getPaint().setAntiAlias(true);
                                                ThirdPartyPayment.setText("Add");
                                            }
                                        } else {
                                            ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            ThirdPartyPayment.getPaint().setAntiAlias(true);
                                            ThirdPartyPayment.setText("Add");
                                        }
                                    }
                                } else {
                                    if (Util.isValidString(retDetailsModel.getTPAvailable())) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")
                                                ) {
                                            ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        }

                                        ThirdPartyPayment.getPaint().setAntiAlias(true);
                                        if (retDetailsModel.getTPAvailable().equalsIgnoreCase("yes")) {
                                            ThirdPartyPayment.setText(retDetailsModel.getDEN());
                                        } else if (retDetailsModel.getTPAvailable().equalsIgnoreCase("no")) {
                                            ThirdPartyPayment.setText("No");
                                        } else {
                                            ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            ThirdPartyPayment.getPaint().setAntiAlias(true);
                                            ThirdPartyPayment.setText("Add");
                                        }
                                    } else {
                                        ThirdPartyPayment.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        ThirdPartyPayment.getPaint().setAntiAlias(true);
                                        ThirdPartyPayment.setText("Add");
                                    }
                                }
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        fumValue.setText("-");
                                    } else {
                                        // A FUM that arrives as the literal text "null" shows "-".
                                        // Any other value is shown as FUM, a dash, then FUY, for
                                        // example "8-10". It is underlined only while FSID is
                                        // outside 2, 3, 5 and 6.
                                        if (!retDetailsModel.getFUM().equals("null")) {
                                            if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                    !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                    && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                                fumValue.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                                fumValue.getPaint().setAntiAlias(true);
                                                fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                            } else {
                                                fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                            }
                                        } else {
                                            fumValue.setText("-");
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFUM().equals("null")) {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            fumValue.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            fumValue.getPaint().setAntiAlias(true);
                                            fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                        } else {
                                            fumValue.setText(retDetailsModel.getFUM() + "-" + retDetailsModel.getFUY());
                                        }
                                    } else {
                                        fumValue.setText("-");
                                    }
                                }
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        suspendedVehicle.setTextColor(Color.BLUE);
                                        suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            suspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            suspendedVehicle.getPaint().setAntiAlias(true);
                                            suspendedVehicle.setTextColor(Color.BLUE);
                                            // An SVC of "0" becomes an "Add" link only in the
                                            // editable state. Locked FSID values and
                                            // permission-"1" sub-users see the raw count.
                                            if (retDetailsModel.getSVC().equals("0")) {
                                                suspendedVehicle.setText("Add");
                                            } else {
                                                suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                            }
                                        } else {
                                            suspendedVehicle.setTextColor(Color.BLUE);
                                            suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        suspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        suspendedVehicle.getPaint().setAntiAlias(true);
                                        suspendedVehicle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getSVC().equals("0")) {
                                            suspendedVehicle.setText("Add");
                                        } else {
                                            suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                        }
                                    } else {
                                        suspendedVehicle.setTextColor(Color.BLUE);
                                        suspendedVehicle.setText("" + retDetailsModel.getSVC());
                                    }
                                }

                                // This uses the same three-way rule as the suspended count above,
                                // applied to PSVC.
                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                        PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            PriorYearSuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);
                                            PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                            if (retDetailsModel.getPSVC().equals("0")) {
                                                PriorYearSuspendedVehicle.setText("Add");
                                            } else {
                                                PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                            }
                                        } else {
                                            PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                            PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        PriorYearSuspendedVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        PriorYearSuspendedVehicle.getPaint().setAntiAlias(true);
                                        PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getPSVC().equals("0")) {
                                            PriorYearSuspendedVehicle.setText("Add");
                                        } else {
                                            PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                        }
                                    } else {
                                        PriorYearSuspendedVehicle.setTextColor(Color.BLUE);
                                        PriorYearSuspendedVehicle.setText("" + retDetailsModel.getPSVC());
                                    }
                                }

                                if (SharedPrefernceValues.mGetSubUser(getActivity()).equalsIgnoreCase("true")) {
                                    if (SharedPrefernceValues.mGetPermissionID(getActivity()).equalsIgnoreCase("1")) {
                                        SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                        SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                        // Three leading spaces separate the amount from the count,
                                        // and the credits fall back to c. Example: total credits
                                        // "150" passes 150.0 to convertDouble2LocaleValue, and the
                                        // result is wrapped as "   ($...)".
                                        SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                        SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                    } else {
                                        if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                                !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                                && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                            SoldDestroyedCreditVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                            SoldDestroyedCreditVehicle.getPaint().setAntiAlias(true);
                                            SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                            // A CVC of "0" becomes an "Add" link and hides the
                                            // amount. Any other count shows the formatted credits
                                            // beside it.
                                            if (retDetailsModel.getCVC().equals("0")) {
                                                SoldDestroyedCreditVehicle.setText("Add");
                                                SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                                            } else {
                                                SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                                SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                        retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                                SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                            // In the locked state the count view also carries the
                                            // raw credits string, unformatted, next to the
                                            // formatted amount view. Example: CVC "2" and credits
                                            // "150.5" show "2 ($150.5)".
                                            SoldDestroyedCreditVehicle.setText(retDetailsModel.getCVC() + " ($"
                                                    + retDetailsModel.getTotalCredits() + ")");
                                            SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                    retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                            SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (!retDetailsModel.getFSID().equalsIgnoreCase("2") &&
                                            !retDetailsModel.getFSID().equalsIgnoreCase("3")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("5")
                                            && !retDetailsModel.getFSID().equalsIgnoreCase("6")) {
                                        SoldDestroyedCreditVehicle.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                        SoldDestroyedCreditVehicle.getPaint().setAntiAlias(true);
                                        SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                        if (retDetailsModel.getCVC().equals("0")) {
                                            SoldDestroyedCreditVehicle.setText("Add");
                                            SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                                        } else {
                                            SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                            SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                    retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                            SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        SoldDestroyedCreditVehicle.setTextColor(Color.BLUE);
                                        SoldDestroyedCreditVehicle.setText("" + retDetailsModel.getCVC());
                                        SoldDestroyedCreditVehicleAmount.setText("   ($" + PdfSaving.convertDouble2LocaleValue(Double.parseDouble(Util.isValidString(retDetailsModel.getTotalCredits()) ?
                                                retDetailsModel.getTotalCredits() : c), getActivity()) + ")");
                                        SoldDestroyedCreditVehicleAmount.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // With no model, placeholders replace counts and amounts. The
                            // suspended and prior-year counts keep the text they already held.
                            totalVehichle.setText("-");
                            totalVehicheAmount.setVisibility(View.GONE);
                            SoldDestroyedCreditVehicle.setText("-");
                            SoldDestroyedCreditVehicleAmount.setVisibility(View.GONE);
                            TotalDue.setText("-");
                            IRSPayment.setText("-");
                            ThirdPartyPayment.setText("-");
                            fumValue.setText("-");
                        }
                        if (returnDetailsVector != null) {
                            if (retDetailsModel.getIRSPO() != null) {
                                if (retDetailsModel.getIRSPO().equals("3")) {
                                    // The voucher PDF controls appear only for IRSPO "3".
                                    // INVISIBLE keeps their space in the layout, so the row does
                                    // not shift from one return to the next.
                                    paymentVocherText.setVisibility(View.VISIBLE);
                                    checkOrModeyOrderPdfView.setVisibility(View.VISIBLE);
                                    checkOrModeyOrderPdfEmail.setVisibility(View.VISIBLE);
                                } else {
                                    paymentVocherText.setVisibility(View.INVISIBLE);
                                    checkOrModeyOrderPdfView.setVisibility(View.INVISIBLE);
                                    checkOrModeyOrderPdfEmail.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                paymentVocherText.setVisibility(View.INVISIBLE);
                                checkOrModeyOrderPdfView.setVisibility(View.INVISIBLE);
                                checkOrModeyOrderPdfEmail.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else if (FID.equalsIgnoreCase("2")) {
                        if (dc.getFSID().equalsIgnoreCase("1") || dc.getFSID().equalsIgnoreCase("4")) {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        } else if (dc.getFSID().equalsIgnoreCase("2") || dc.getFSID().equalsIgnoreCase("3")) {
                            ErrorMessagesLayout.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                            formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                            formId2and3LayoutChild2.setVisibility(View.GONE);
                            formId2and3Layout.setVisibility(View.VISIBLE);
                            TextView lblMailForm1 = (TextView) convertView.findViewById(R.id.lblMailForm1);
                            lblMailForm1.setText("PDF of Form 8849 Schedule6:");
                            ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                            ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                            btnViewPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewForm2290V(FORM8849);
                                }
                            });
                            btnMailPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    email(FORM8849);
                                }
                            });
                        } else {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        }
                    } else if (FID.equalsIgnoreCase("3")) {
                        if (dc.getFSID().equalsIgnoreCase("1") || dc.getFSID().equalsIgnoreCase("4")) {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        } else if (dc.getFSID().equalsIgnoreCase("2")) {
                            formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                            formId2and3LayoutChild2.setVisibility(View.GONE);
                            formId2and3Layout.setVisibility(View.VISIBLE);
                            ErrorMessagesLayout.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                            TextView lblMailForm1 = (TextView) convertView.findViewById(R.id.lblMailForm1);
                            lblMailForm1.setText("Your Form 2290:");
                            ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                            ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                            btnViewPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    viewForm2290V(FORM2290AMNEDMENT);
                                }
                            });
                            btnMailPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    email(FORM2290AMNEDMENT);
                                }
                            });
                        } else if (dc.getFSID().equalsIgnoreCase("5")) {
                            formId2and3LayoutChild1.setVisibility(View.VISIBLE);
                            formId2and3LayoutChild2.setVisibility(View.VISIBLE);
                            formId2and3Layout.setVisibility(View.VISIBLE);
                            ErrorMessagesLayout.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                            TextView lblMailForm1 = (TextView) convertView.findViewById(R.id.lblMailForm1);
                            lblMailForm1.setText("Your Form 2290:");
                            TextView lblMailForm2 = (TextView) convertView.findViewById(R.id.lblMailForm2);
                            lblMailForm2.setText("Your stamped Schedule 1:");
                            ImageView btnViewPdf1 = (ImageView) convertView.findViewById(R.id.btnViewPdf1);
                            ImageView btnMailPdf1 = (ImageView) convertView.findViewById(R.id.btnMailPdf1);
                            ImageView btnViewPdf2 = (ImageView) convertView.findViewById(R.id.btnViewPdf2);
                            ImageView btnMailPdf2 = (ImageView) convertView.findViewById(R.id.btnMailPdf2);
                            btnViewPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    viewForm2290V(FORM2290AMNEDMENT);
                                }
                            });
                            btnViewPdf2.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    viewForm2290V(FORM2290AMNEDMENT);
                                }
                            });
                            btnMailPdf1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    email(FORM2290AMNEDMENT);
                                }
                            });
                            btnMailPdf2.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    email(FORM2290AMNEDMENT);
                                }
                            });
                        } else {
                            ErrorMessagesLayout.setVisibility(View.VISIBLE);
                            ReturnDelete.setVisibility(View.GONE);
                            ViewPdfAndEmail.setVisibility(View.GONE);
                        }
                    } else {
                        // Without a returnDetailsVector, the error area is shown and the delete
                        // and PDF actions are hidden.
                        ErrorMessagesLayout.setVisibility(View.VISIBLE);
                        ReturnDelete.setVisibility(View.GONE);
                        ViewPdfAndEmail.setVisibility(View.GONE);
                        formId2and3Layout.setVerticalGravity(View.GONE);
                    }
                }
                // The same convertView is returned after a normal bind and after a reported
                // resource error.
                return convertView;

            } catch (Resources.NotFoundException e) {
                // Only Resources.NotFoundException is caught and reported here. Any other
                // exception thrown while binding propagates to the list that asked for the view.
                new SendException(getActivity(), e);
            }
            return convertView;

        }
    }

}
