package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.pelvonix.ExpressTruckTax.Parsing.ReturnDetailsPharsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.PdfViewer;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteReturn;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetBusinessDetailById;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetReturnDetailsForDashboard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateBusiness;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290Amendment;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm2290V;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewForm8849Schedule6;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewSchedule1;

import java.io.File;
import java.util.Vector;

public class BusinessDetailsFragment extends Fragment {

    Context mContext;
    /**
     * Form codes passed to viewForm2290V. SENDSCHEDULE1 and SENDFORM2290V both reuse the TaxReturn
     * request.
     */
    int SENDFORM2290 = 1;
    int SENDSCHEDULE1 = 2;
    int SENDFORM2290V = 3;
    int FORM8849 = 99;
    int FORM2290AMNEDMENT = 100;
    BusinessMobForm2290 mobForm2290;
    public Vector<ReturnDetailsModels> returnDetailsVector;
    /**
     * Holds the OS status of the last form view reply, and starts as "Failure" until a reply
     * arrives.
     */
    String isSuccess = "Failure";

    Vector<ReturnList> returnListModelVector = new Vector<>();
    BusinessDetailModel businessDetails;
    LoginModel loginModel;

    int expandableCollapsePosition = 0;
    String returnId;
    String returnfyear;
    int lastPosition = 0;
    boolean schdule1form = false;
    String CheckReturnDetail;

    private MainActivityInterface mainActivityInterface;

    /**
     * When true, a 2290V reply opens its PDF directly in PdfViewer instead of going through the
     * print flow.
     */
    private boolean isDownload2290V = false;

    /**
     * Builds all four request objects but fills only the one that matches formid. SENDSCHEDULE1,
     * SENDFORM2290V and any unknown code share taxReturn. An unknown code sends no request, yet
     * the progress indicator stays shown.
     */
    private void viewForm2290V(int formid) {
        mainActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        Form2290 form2290 = new Form2290();
        Form8849Schedule6 form8849 = new Form8849Schedule6();
        Form2290Amendment form2290Amendment = new Form2290Amendment();

        if (formid == SENDFORM2290) {

            form2290.setRID(returnId);
            form2290.setUId(loginModel.getUserId());
            form2290.setAT(loginModel.getAccessToken());
            form2290.setDId(loginModel.getDeviceId());

        } else if (formid == FORM2290AMNEDMENT) {

            form2290Amendment.setRID(returnId);
            form2290Amendment.setUId(loginModel.getUserId());
            form2290Amendment.setAT(loginModel.getAccessToken());
            form2290Amendment.setDId(loginModel.getDeviceId());

        } else if (formid == FORM8849) {

            form8849.setRID(returnId);
            form8849.setUId(loginModel.getUserId());
            form8849.setAT(loginModel.getAccessToken());
            form8849.setDId(loginModel.getDeviceId());

        } else {

            taxReturn.setRID(returnId);
            // Schedule 1 and 2290V requests also need returnId as an int. parseInt throws if no
            // numeric return has been selected through GetReturnDetailsForDashboard.
            taxReturn.setReturnId(Integer.parseInt(returnId));
            taxReturn.setUId(loginModel.getUserId());
            taxReturn.setAT(loginModel.getAccessToken());
            taxReturn.setDId(loginModel.getDeviceId());

        }

        // schdule1form must be set before the request, because viewFormRespone passes it to
        // loadPrintUrl when the reply arrives. Only the Schedule 1 path sets it true.
        if (formid == SENDFORM2290) {

            schdule1form = false;
            ViewForm2290 form2290Response = new ViewForm2290();
            form2290Response.viewForm2290(mContext, form2290);
            form2290Response.setOnResultListener(new ViewForm2290.OnViewForm2290() {
                @Override
                public void onResultSuccess(Form2290 form2290) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(form2290.getOS(), form2290.getPATH(), form2290.getEM(), "Form 2290");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();
                }
            });

        } else if (formid == SENDSCHEDULE1) {

            schdule1form = true;
            ViewSchedule1 schedule1Response = new ViewSchedule1();
            schedule1Response.viewSchedule1(mContext, taxReturn);
            schedule1Response.setOnResultListener(new ViewSchedule1.OnViewSchedule1() {
                @Override
                public void onResultSuccess(TaxReturn taxReturn) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM(), "schedule");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();
                }
            });

        } else if (formid == SENDFORM2290V) {

            schdule1form = false;
            ViewForm2290V schedule1Response = new ViewForm2290V();
            schedule1Response.viewForm2290V(mContext, taxReturn);
            schedule1Response.setOnResultListener(new ViewForm2290V.OnViewForm2290V() {
                @Override
                public void onResultSuccess(TaxReturn taxReturn) {
                    mainActivityInterface.hideProgress();
                    if (isDownload2290V) {
                        try {
                            // Rebuilds a download URL from the part of PATH after the host name.
                            // Backslashes become forward slashes and https is prefixed. If PATH
                            // does not contain the host name, index 1 throws, and the catch only
                            // prints the trace, so nothing opens.
                            String url = "api.filing.example" + File.separator + taxReturn.getPATH().split("api.filing.example")[1];
                            url = url.replace("\\", "/");
                            PdfViewer pdfViewer = new PdfViewer(mContext);
                            pdfViewer.viewPdf("https://" + url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        viewFormRespone(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM(), "Form 2290");
                    }
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();
                }
            });

        } else if (formid == FORM8849) {
            schdule1form = false;
            ViewForm8849Schedule6 viewForm8849Schedule6 = new ViewForm8849Schedule6();
            viewForm8849Schedule6.viewForm8849Schedule6(mContext, form8849);
            viewForm8849Schedule6.setOnResultListener(new ViewForm8849Schedule6.OnViewForm8849Schedule6() {
                @Override
                public void onResultSuccess(Form8849Schedule6 form8849Schedule6) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(form8849Schedule6.getOS(), form8849Schedule6.getPATH(), form8849Schedule6.getEM(), "Form 8849");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();

                }
            });
        } else if (formid == FORM2290AMNEDMENT) {
            schdule1form = false;
            ViewForm2290Amendment viewForm2290Amendment = new ViewForm2290Amendment();
            viewForm2290Amendment.viewForm2290Amendment(mContext, form2290Amendment);
            viewForm2290Amendment.setOnResultListener(new ViewForm2290Amendment.OnViewForm2290Amendment() {
                @Override
                public void onResultSuccess(Form2290Amendment form2290Amendment) {
                    mainActivityInterface.hideProgress();
                    viewFormRespone(form2290Amendment.getOS(), form2290Amendment.getPATH(), form2290Amendment.getEM(), "Amentment");
                }

                @Override
                public void onResultFail(int resultconstant, String status_message) {
                    mainActivityInterface.hideProgress();

                }
            });
        }

    }


    /**
     * Only a case-insensitive "Success" opens the form. A "Failure" with that exact token message
     * shows a retry toast. Every other outcome is silent. Exceptions are reported through
     * SendException rather than thrown.
     */
    private void viewFormRespone(String OS,
                                 String PATH,
                                 String EM,
                                 String form_type) {
        try {
            isSuccess = Util.validateString(OS);
            if (isSuccess != null && isSuccess.equalsIgnoreCase("Success")) {
                Util.loadPrintUrl(getActivity(), PATH, schdule1form, form_type);
            } else if (isSuccess.equalsIgnoreCase("Failure")
                    && EM.equalsIgnoreCase("Access Token is invalid")) {
                Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            new SendException(getActivity(), e);
        }
    }

    /**
     * Deletes the return in returnId. Only a case-insensitive "Success" triggers the dashboard
     * refresh, and any other reply shows a retry toast.
     */
    private void deleteReturn() {
        mainActivityInterface.showProgress();
        TaxReturn deleteReturn = new TaxReturn();
        deleteReturn.setRID(returnId);
        deleteReturn.setUId(loginModel.getUserId());
        deleteReturn.setAT(loginModel.getAccessToken());
        deleteReturn.setDId(loginModel.getDeviceId());
        deleteReturn.setAL(Util.getDeviceDetails());
        DeleteReturn delete_return = new DeleteReturn();
        delete_return.deleteReturn(mContext, deleteReturn);
        delete_return.setOnResultListener(new DeleteReturn.OnDeleteReturn() {
            @Override
            public void onResultSuccess(TaxReturn taxReturn) {
                mainActivityInterface.hideProgress();

                try {
                    CheckReturnDetail = Util.validateString(taxReturn.getOS());
                    if (CheckReturnDetail != null && CheckReturnDetail.equalsIgnoreCase("Success")) {
                        // Posting defers the dashboard refresh to the looper of the thread that
                        // created this fragment, instead of running it inside the service
                        // callback.
                        handler.post(DeleteReturnHandler);

                    } else {
                        Toast.makeText(getActivity(), "Please try after some time", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int resultconstant, String status_message) {
                mainActivityInterface.hideProgress();
            }
        });
    }


    public Handler handler = new Handler();
    public Runnable DeleteReturnHandler = new Runnable() {
        public void run() {
            // The business id is read when the runnable runs, not when it is posted, so the
            // refresh uses the current preference value.
            String b_id = SharedPrefernceValues.mGetBidValue(getActivity());
            getDashBoardBusinessDetails(b_id);
        }
    };


    private void GetReturnDetailsForDashboard(ExpandableListView Elistview, int position, String fId, String rId) {
        mainActivityInterface.showProgress();
        // Stored before the request is sent, so later view and delete calls act on this return
        // even if the details request fails.
        returnId = rId;
        Return return_details = new Return();
        return_details.setRID(rId);
        return_details.setFID(fId);
        return_details.setUId(loginModel.getUserId());
        return_details.setAT(loginModel.getAccessToken());
        return_details.setDId(loginModel.getDeviceId());


        GetReturnDetailsForDashboard return_Date = new GetReturnDetailsForDashboard();
        return_Date.getReturnDetailsForDashboard(mContext, return_details);
        return_Date.setOnResultListener(new GetReturnDetailsForDashboard.OnGetReturnDetailsForDashboard() {
            @Override
            public void onResultSuccess(BusinessMobForm2290 businessMobForm2290) {
                mainActivityInterface.hideProgress();
                try {

                    mobForm2290 = new BusinessMobForm2290();
                    mobForm2290 = businessMobForm2290;
                    expandableCollapsePosition = position;
                    ReturnDetailsPharsing returnDetailsPharsing = new ReturnDetailsPharsing();
                    returnDetailsVector = returnDetailsPharsing.getReturnDetails(mobForm2290, getActivity());

                    // Only the first parsed model's total tax is saved. A null or empty result
                    // keeps whatever total was saved before.
                    if (returnDetailsVector != null && returnDetailsVector.size() > 0) {

                        ReturnDetailsModels returnDetailsModels = returnDetailsVector.get(0);
                        SharedPrefernceValues.mSaveTot_tax(getActivity(), returnDetailsModels.getTOTax());


                    }
                    // Keeps at most one return expanded. AppConstantClass.con_value holds the open
                    // group's position as a string, or null when none is open. It is a shared
                    // static, so it outlives this fragment. A tap on the open group closes it and
                    // clears the value. A tap on another group closes the stored one, opens the
                    // tapped one and stores its position.
                    if (Elistview.isGroupExpanded(expandableCollapsePosition)) {

                        Elistview.collapseGroup(expandableCollapsePosition);
                        AppConstantClass.con_value = null;
                    } else if (AppConstantClass.con_value != null) {

                        // The stored position matches the tap, but the group is not expanded (for
                        // example after the list was rebuilt). The tap is then treated as a close,
                        // and the value is cleared.
                        if (AppConstantClass.con_value.equals(String.valueOf(expandableCollapsePosition))) {

                            Elistview.collapseGroup(expandableCollapsePosition);
                            AppConstantClass.con_value = null;
                        } else {

                            int val = Integer.parseInt(AppConstantClass.con_value);
                            Elistview.collapseGroup(val);
                            Elistview.expandGroup(expandableCollapsePosition);
                            AppConstantClass.con_value = String.valueOf(expandableCollapsePosition);
                        }

                    } else {
                        AppConstantClass.con_value = String.valueOf(expandableCollapsePosition);
                        Elistview.expandGroup(expandableCollapsePosition);
                    }
                } catch (Exception e) {
                    new SendException(getActivity(), e);
                }
            }

            @Override
            public void onResultFail(int resultconstant, String status_message) {
                mainActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Sends the current business, taken from preferences, with LGT "DELETE" and Act true. The
     * reply goes to onUpdateBusiness.
     */
    public void updatebusiness() {
        mainActivityInterface.showProgress();
        BusinessDetail bd = new BusinessDetail();
        bd.setUId(loginModel.getUserId());
        bd.setAT(loginModel.getAccessToken());
        bd.setDId(loginModel.getDeviceId());
        bd.setCN(loginModel.getContactName());
        bd.setBId(SharedPrefernceValues.mGetBidValue(getActivity()));
        bd.setAct(true);
        bd.setBN(businessDetails.getBN());
        bd.setLGT("DELETE");
        bd.setAL(Util.getDeviceDetails());
        UpdateBusiness updateBusiness = new UpdateBusiness();
        updateBusiness.updateBusiness(mContext, bd);
        updateBusiness.setOnResultListener(onUpdateBusiness);
    }

    /**
     * Asks for the business detail together with its return list. The reply goes to
     * onGetBusinessDetailById2.
     */
    private void editbusiness(String BID) {
        mainActivityInterface.showProgress();
        BusinessDetailModel businessDetailModel = new BusinessDetailModel();
        businessDetailModel.setUId(loginModel.getUserId());
        businessDetailModel.setDId(loginModel.getDeviceId());
        businessDetailModel.setAT(loginModel.getAccessToken());
        businessDetailModel.setBId(BID);
        businessDetailModel.setIsReturnList("true");
        GetBusinessDetailById GetBid = new GetBusinessDetailById();
        GetBid.getBusinessDetailById(mContext, businessDetailModel);
        GetBid.setOnResultListener(onGetBusinessDetailById2);
    }

    /**
     * One group per ReturnList. The adapter keeps the caller's vector itself rather than a copy.
     */
    public class ExpandListAdapter extends BaseExpandableListAdapter {
        Vector<ReturnList> returnList;
        private Context context;

        ExpandListAdapter(Context mcontext, Vector<ReturnList> returnListModelVector) {
            context = mcontext;
            returnList = new Vector<>();
            returnList = returnListModelVector;
        }

        /**
         * A null list yields zero groups instead of throwing.
         */
        public int getGroupCount() {
            if (returnList != null) {
                return returnList.size();
            }

            return 0;
        }

        public Object getGroup(int groupPosition) {
            return returnList.get(groupPosition);
        }

        public Object getChild(int groupPosition, int childPosition) {
            return 1;
        }

        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            try {
                ReturnList returnListResponce = returnList.get(groupPosition);
                if (convertView == null) {
                    LayoutInflater infalInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = infalInflater.inflate(R.layout.groupview, null);
                }
                // Called for every row that is drawn, so the saved month and year belong to the
                // row rendered last, not to a chosen return.
                SharedPrefernceValues.mSaveConstantMonthvalue(getActivity(), returnListResponce.getFUM());
                TextView Retrun = convertView.findViewById(R.id.groupIndicationTextview);
                if (isExpanded) {

                    Retrun.setBackgroundResource(R.drawable.group_arrow_up);
                } else {
                    Retrun.setBackgroundResource(R.drawable.group_arrow_down);
                }
                TextView Retrun_Year = convertView.findViewById(R.id.Return);
                // FID "1" is Form 2290, "2" is 8849 and "3" is a 2290 amendment. Other FID values
                // set no label.
                if (returnListResponce.getFID().equals("1")) {
                    Retrun_Year.setText("2290 - " + returnListResponce.getRID());
                } else if (returnListResponce.getFID().equals("2")) {
                    Retrun_Year.setText("8849 -" + returnListResponce.getRID());

                } else if (returnListResponce.getFID().equals("3")) {
                    Retrun_Year.setText("2290 Amendment - " + returnListResponce.getRID());
                }

                TextView first_UsedMonth = convertView.findViewById(R.id.FirstUsedMonth);
                if (returnListResponce.getFUM() != null) {
                    // Months before July count toward the previous year
                    if (Integer.parseInt(returnListResponce.getFUM()) >= 7) {
                        returnfyear = returnListResponce.getFUY();
                        SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);

                    } else {
                        int my = Integer.parseInt(returnListResponce.getFUY());
                        returnfyear = String.valueOf(my - 1);
                        SharedPrefernceValues.mSaveConstantyearvalue(getActivity(), returnfyear);
                    }
                }
                if (returnListResponce.getFUM() != null) {
                    first_UsedMonth.setText(returnListResponce.getFUM() + " - " + returnListResponce.getFUY());
                } else {
                    first_UsedMonth.setText(" - ");
                }
                TextView Return_status = convertView.findViewById(R.id.ReturnStatus);
                ImageView status_image = convertView.findViewById(R.id.statusImage);
                // Paper filings are checked before FSID. ISPAID is compared case-insensitively to
                // "true" and "false". Any other ISPAID or FSID value leaves the status views
                // unchanged.
                if (returnListResponce.getFilingTypeStr().equalsIgnoreCase("PAPER")) {
                    if (returnListResponce.getISPAID().equalsIgnoreCase("false")) {
                        Return_status.setText("Incomplete");
                        Return_status.setTextColor(Color.parseColor("#ac9602"));
                        status_image.setImageResource(R.drawable.circle_yellow);
                    }
                    if (returnListResponce.getISPAID().equalsIgnoreCase("true")) {
                        Return_status.setText("Print & Email");
                        Return_status.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                        status_image.setImageResource(R.drawable.circle_blue);
                    }

                } else if (returnListResponce.getFSID().equals("1") && returnListResponce.getISPAID().equalsIgnoreCase("true")) {
                    Return_status.setText("Paid but not transmitted");
                    Return_status.setTextColor(Color.parseColor("#ac9602"));
                    status_image.setImageResource(R.drawable.circle_yellow);
                } else if (returnListResponce.getFSID().equals("1") && returnListResponce.getISPAID().equalsIgnoreCase("false")) {
                    Return_status.setText("Incomplete");
                    Return_status.setTextColor(Color.parseColor("#ac9602"));
                    status_image.setImageResource(R.drawable.circle_yellow);
                } else if (returnListResponce.getFSID().equals("2")) {
                    // Filed returns (FSID "2") for Form 2290 compare their tax year with the
                    // stored TY. With TY "2024", a return year of "2025" shows On Hold and "2024"
                    // shows Transmitted to IRS. If TY is missing or not numeric, parseInt throws
                    // and the outer catch reports it.
                    String getiRSResponceTime = SharedPrefernceValues.mGetTY(context);
                    Integer value = Integer.parseInt(getiRSResponceTime);
                    if (returnListResponce.getFID().equals("1")) {
                        Integer intReturnFYear = Integer.valueOf(Integer.parseInt(returnfyear));
                        if (intReturnFYear > value) {
                            Return_status.setText("On Hold");
                            Return_status.setTextColor(ContextCompat.getColor(mContext, R.color.ReturnBlue));
                        } else {
                            // The shutdown flag overrides the transmitted text with On Hold, for
                            // both 2290 and other forms.
                            if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                                Return_status.setText("On Hold");
                            } else {
                                Return_status.setText("Transmitted to IRS");
                            }
                            Return_status.setTextColor(BusinessDetailsFragment.this.getResources().getColor(R.color.ReturnBlue));
                        }
                    } else {
                        if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                            Return_status.setText("On Hold");
                        } else {
                            Return_status.setText("Transmitted to IRS");
                        }
                        Return_status.setTextColor(BusinessDetailsFragment.this.getResources().getColor(R.color.ReturnBlue));
                    }


                } else if (returnListResponce.getFSID().equals("3")) {
                    Return_status.setText("Accepted");
                    Return_status.setTextColor(Color.parseColor("#0b960a"));
                    status_image.setImageResource(R.drawable.circle_green);
                } else if (returnListResponce.getFSID().equals("4")) {
                    Return_status.setText("Rejected");
                    Return_status.setTextColor(Color.parseColor("#a30b0b"));
                    status_image.setImageResource(R.drawable.circle_red);
                } else if (returnListResponce.getFSID().equals("5")) {
                    Return_status.setText("Schedule1");
                    Return_status.setTextColor(Color.parseColor("#0b960a"));
                    status_image.setImageResource(R.drawable.circle_green);
                } else if (returnListResponce.getFSID().equals("6")) {
                    Return_status.setText("Cancelled");
                    Return_status.setTextColor(Color.parseColor("#313131"));
                    status_image.setBackgroundColor(getResources().getColor(R.color.Returngrey));
                }
                TextView date_return = convertView.findViewById(R.id.Date);
                date_return.setText(convertDate(returnListResponce.getCRT()));

                // A row with a higher position than the previous one slides up from the bottom,
                // otherwise it drops from the top. lastPosition is shared by all rows, so the
                // direction follows scroll order.
                convertView.startAnimation(AnimationUtils.loadAnimation(getActivity(), (groupPosition > lastPosition ) ? R.anim.up_from_bottom : R.anim.down_from_top));
                lastPosition = groupPosition;

            } catch (Exception e) {
                new SendException(getActivity(), e);
            }
            return convertView;
        }

    }

    private Dialog irsPaymentDialog;

    @Override
    public void onPause() {
        super.onPause();
        if (irsPaymentDialog != null && irsPaymentDialog.isShowing()) {
            irsPaymentDialog.dismiss();
        }
    }
}
