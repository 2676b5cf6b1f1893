/*
 * Shows accepted tax returns grouped by tax year so that one year's returns can be selected and
 * copied in one request. The list holds header rows, one per tax year, and detail rows that each
 * carry a TaxReturn. Both kinds of row share one Vector whose selection flags the listeners change
 * directly, and getView recomputes each header's checkbox and copy button from its detail rows.
 * Checking a return clears the selections of every other year, so a copy only ever covers one
 * year. Clicks on a return can also start a Schedule 1 download or open a summary dialog, and the
 * copy result triggers the caller's page navigation.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.CopyAcceptedReturnFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PastReturnSummaryFragment;
import com.pelvonix.ExpressTruckTax.core.CopyReturnListModel;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCopyMultipleReturns;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ViewSchedule1;

import java.util.Vector;

/**
 * Header rows and detail rows are told apart by isHeader(). A non-header row without a TaxReturn
 * is drawn as an empty detail row with no listeners.
 */
public class CopyReturnListAdapter extends BaseAdapter {

    /**
     * Used for inflation, drawables and toasts, and cast to FragmentActivity when the summary
     * dialog opens, so it must be an activity for that click to work.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * The caller's Vector is kept as is, so the selection flags set here are visible to whoever
     * built the list, and each change is followed by notifyDataSetChanged.
     */
    Vector<CopyReturnListModel> copyReturnAdapterDataList;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    /**
     * pageNavigate is called after a successful copy, and the listener is also passed on to each
     * summary dialog.
     */
    CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener;
    /**
     * Holds the last successful copy response and is replaced on each success.
     */
    Form8453ExModel copyAcceptedReturnListResponse;
    protected SQLiteDatabase db;
    ExpressTruckTaxDBHelper dBhelper;
    /**
     * Null until getTaxInformations runs. viewSchedule1Form reads it, so that method must be
     * called first, as the schedule click does.
     */
    LoginModel loginModel;

    /**
     * The progress interface is shown before every network call and hidden in each of its result
     * callbacks.
     */
    public CopyReturnListAdapter(Context context, Vector<CopyReturnListModel> returnAdapterDataList, ReturnBaseActivityInterface returnBaseActivityInterface, CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        copyReturnAdapterDataList = returnAdapterDataList;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.navigateListener = navigateListener;
    }

    @Override
    public int getCount() {
        return copyReturnAdapterDataList.size();
    }

    @Override
    public CopyReturnListModel getItem(int position) {
        return copyReturnAdapterDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change when the list changes.
        return position;
    }

    /**
     * A new row view is inflated on every call instead of reusing the given view, so listeners and
     * checkbox state never carry over from another row.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // The row object is captured by the listeners below, so they act on this row's data even
        // after the list redraws.
        final CopyReturnListModel returnAdapterData = getItem(position);
        if (returnAdapterData != null && returnAdapterData.isHeader()) {
            view = layoutInflater.inflate(R.layout.copyreturn_accepted_tax_year_header, null);
            final CheckBox copyReturnAllCheckBox = (CheckBox) view.findViewById(R.id.copyReturnAllCheckBox);
            final AnyTextView taxYearValue = (AnyTextView) view.findViewById(R.id.taxYearValue);
            final AnyTextView lblTaxYear = (AnyTextView) view.findViewById(R.id.lblTaxYear);
            final AnyTextView copyReturnBtn = (AnyTextView) view.findViewById(R.id.copyReturnBtn);
            taxYearValue.setText(returnAdapterData.getTaxYear());
            // This stored flag is overwritten below by the value derived from the detail rows, so
            // the header always matches its returns.
            copyReturnAllCheckBox.setChecked(returnAdapterData.isHeaderCheckboxChecked());

            // The copy button is enabled when at least one return of this tax year is selected
            boolean isCheckboxChecked = false;
            // Detail rows are matched to this header by case-insensitive tax year. For example,
            // with a header "2023" and detail rows for 2023 with one checked, the loop stops at
            // that row and the button is enabled.
            for (int j = 0; j < copyReturnAdapterDataList.size(); j++) {
                if (copyReturnAdapterDataList.get(j).getTaxReturn() != null &&
                        returnAdapterData.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(j).getTaxReturn().getTaxYear())) &&
                        copyReturnAdapterDataList.get(j).isCheckboxChecked()) {
                    isCheckboxChecked = true;
                    break;
                }
            }
            if (isCheckboxChecked) {
                copyReturnBtn.setEnabled(true);
                copyReturnBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copy_return_button_rounded));
            } else {
                copyReturnBtn.setEnabled(false);
                copyReturnBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.copy_return_button_rounded_disabled));
            }

            // The header checkbox is checked only when every return of this tax year is selected
            isCheckboxChecked = true;
            // If no detail row matches this year, nothing sets the flag to false, so an empty year
            // shows its header checkbox as checked.
            for (int j = 0; j < copyReturnAdapterDataList.size(); j++) {
                if (copyReturnAdapterDataList.get(j).getTaxReturn() != null &&
                        returnAdapterData.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(j).getTaxReturn().getTaxYear())) &&
                        !copyReturnAdapterDataList.get(j).isCheckboxChecked()) {
                    isCheckboxChecked = false;
                    break;
                }
            }
            if (isCheckboxChecked) {
                copyReturnAllCheckBox.setChecked(true);
            } else {
                copyReturnAllCheckBox.setChecked(false);
            }

            // Gathers the checked returns of this header's year into one comma-separated id string
            // and sends it in a single copy request.
            copyReturnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnBaseActivityInterface.showProgress();
                    String selectedAcceptedReturnId = "";
                    int selectedUid = 0;
                    int selectedBusinessId = 0;

                    // For example, checked returns 101 and 205 in year "2023" give "101,205".
                    // Checked rows of other years are skipped, though the detail checkbox listener
                    // normally has cleared them already.
                    for (int i = 0; i < copyReturnAdapterDataList.size(); i++) {
                        if (copyReturnAdapterDataList.get(i).getTaxReturn() != null &&
                                Util.validateString(returnAdapterData.getTaxYear()).equalsIgnoreCase(copyReturnAdapterDataList.get(i).getTaxReturn().getTaxYear()) &&
                                copyReturnAdapterDataList.get(i).isCheckboxChecked()) {
                            // The first id is appended without a comma and later ids with one, so
                            // the string never starts with a separator.
                            if (Util.isValidString(selectedAcceptedReturnId)) {
                                selectedAcceptedReturnId = selectedAcceptedReturnId + "," + copyReturnAdapterDataList.get(i).getTaxReturn().getReturnId();
                                // The user id and business id come from shared preferences, not
                                // from the return. Integer.parseInt throws NumberFormatException
                                // if a stored value is not numeric.
                                selectedUid = Integer.parseInt(SharedPrefernceValues.mGetRidValue(mContext));
                                selectedBusinessId = Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext));
                            } else {
                                selectedAcceptedReturnId = selectedAcceptedReturnId + copyReturnAdapterDataList.get(i).getTaxReturn().getReturnId();
                                selectedUid = Integer.parseInt(SharedPrefernceValues.mGetRidValue(mContext));
                                selectedBusinessId = Integer.parseInt(SharedPrefernceValues.mGetBidValue(mContext));
                            }
                        }
                    }

                    // With no checked return the request is not sent, and the progress shown above
                    // is hidden here instead of in a callback.
                    if (Util.isValidString(selectedAcceptedReturnId)) {
                        GetCopyMultipleReturns getCopyMultipleReturns = new GetCopyMultipleReturns();
                        getCopyMultipleReturns.getCopyMultipleReturnsCallback(mContext, selectedUid, selectedBusinessId, selectedAcceptedReturnId);
                        // The result listener is set on the service object after the call is
                        // started. Both of its callbacks hide the progress.
                        getCopyMultipleReturns.setOnResultListener(onGetCopyMultipleReturns);
                    } else {
                        returnBaseActivityInterface.hideProgress();
                    }
                }
            });

            // Checking the header selects every row of its year and clears every other row.
            // Unchecking it clears every row in the whole list, not only this year's.
            copyReturnAllCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnBaseActivityInterface.showProgress();
                    // The state the click left on the checkbox is read on each pass, so it decides
                    // the branch for all rows.
                    for (int j = 0; j < copyReturnAdapterDataList.size(); j++) {
                        if (copyReturnAllCheckBox.isChecked()) {
                            // Header rows are compared by their own getTaxYear, while detail rows
                            // are compared by their TaxReturn's year in the branches below.
                            if (copyReturnAdapterDataList.get(j).isHeader() &&
                                    !returnAdapterData.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(j).getTaxYear()))) {
                                copyReturnAdapterDataList.get(j).setCheckboxChecked(false);
                                copyReturnAdapterDataList.get(j).setHeaderCheckboxChecked(false);
                                copyReturnAdapterDataList.get(j).setHeaderButtonEnabled(false);
                            } else if (copyReturnAdapterDataList.get(j).isHeader() &&
                                    returnAdapterData.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(j).getTaxYear()))) {
                                copyReturnAdapterDataList.get(j).setHeaderCheckboxChecked(true);
                                copyReturnAdapterDataList.get(j).setCheckboxChecked(true);
                                copyReturnAdapterDataList.get(j).setHeaderButtonEnabled(true);
                            } else if (copyReturnAdapterDataList.get(j).getTaxReturn() != null &&
                                    !copyReturnAdapterDataList.get(j).isHeader() &&
                                    !returnAdapterData.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(j).getTaxReturn().getTaxYear()))) {
                                copyReturnAdapterDataList.get(j).setHeaderCheckboxChecked(false);
                                copyReturnAdapterDataList.get(j).setCheckboxChecked(false);
                                copyReturnAdapterDataList.get(j).setHeaderButtonEnabled(false);
                            } else if (copyReturnAdapterDataList.get(j).getTaxReturn() != null &&
                                    !copyReturnAdapterDataList.get(j).isHeader() &&
                                    returnAdapterData.getTaxYear().equalsIgnoreCase(Util.validateString(copyReturnAdapterDataList.get(j).getTaxReturn().getTaxYear()))) {
                                copyReturnAdapterDataList.get(j).setHeaderCheckboxChecked(true);
                                copyReturnAdapterDataList.get(j).setCheckboxChecked(true);
                                copyReturnAdapterDataList.get(j).setHeaderButtonEnabled(true);
                            } else {
                                copyReturnAdapterDataList.get(j).setHeaderCheckboxChecked(false);
                                copyReturnAdapterDataList.get(j).setCheckboxChecked(false);
                                copyReturnAdapterDataList.get(j).setHeaderButtonEnabled(false);
                            }
                        } else {
                            copyReturnAdapterDataList.get(j).setHeaderCheckboxChecked(false);
                            copyReturnAdapterDataList.get(j).setCheckboxChecked(false);
                            copyReturnAdapterDataList.get(j).setHeaderButtonEnabled(false);
                        }
                    }
                    // The redraw runs getView again, which recomputes each header's checkbox and
                    // copy button from the flags just set.
                    notifyDataSetChanged();
                    returnBaseActivityInterface.hideProgress();
                }
            });

            // Tapping the year text or its label behaves as a tap on the header checkbox, through
            // performClick, so that the same listener runs.
            taxYearValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyReturnAllCheckBox.performClick();
                }
            });

            lblTaxYear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyReturnAllCheckBox.performClick();
                }
            });

        } else {
            // Detail rows show the return id, first used month and the date part of the update
            // timestamp, as given by DateTimeSplitter with true.
            view = layoutInflater.inflate(R.layout.copyreturn_accepted_tax_year_details, null);
            final CheckBox copyReturnCheckBox = (CheckBox) view.findViewById(R.id.copyReturnCheckBox);
            final AnyTextView acceptedReturnNumber = (AnyTextView) view.findViewById(R.id.lblReturnNumber);
            final AnyTextView acceptedFUM = (AnyTextView) view.findViewById(R.id.lblFUM);
            final AnyTextView acceptedUTS = (AnyTextView) view.findViewById(R.id.lblUpdatedTimeStamp);
            final AnyTextView lblScheduleView = (AnyTextView) view.findViewById(R.id.lblScheduleView);
            final AnyTextView lblViewMoreDetail = (AnyTextView) view.findViewById(R.id.lblViewMoreDetail);

            if (returnAdapterData.getTaxReturn() != null) {
                copyReturnCheckBox.setChecked(returnAdapterData.isCheckboxChecked());
                acceptedReturnNumber.setText(String.valueOf(returnAdapterData.getTaxReturn().getReturnId()));
                acceptedFUM.setText(Util.validateString(returnAdapterData.getTaxReturn().getFirstUsedMonth()));
                acceptedUTS.setText(Util.validateString(Util.DateTimeSplitter(returnAdapterData.getTaxReturn().getUpdateTimeStamp(), true)));

                // Login details must be loaded before the request because viewSchedule1Form builds
                // it from loginModel.
                lblScheduleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getTaxInformations();
                        viewSchedule1Form(returnAdapterData.getTaxReturn().getReturnId(), String.valueOf(returnAdapterData.getTaxReturn().getBusinessDetailsId()));
                    }
                });

                copyReturnCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the getView argument, so the flags set are those of this
                        // row's entry in the shared list.
                        copyReturnAdapterDataList.get(position).setCheckboxChecked(copyReturnCheckBox.isChecked());
                        copyReturnAdapterDataList.get(position).setHeaderButtonEnabled(copyReturnCheckBox.isChecked());
                        // Keeps the selection inside one tax year. Checking a 2022 return clears
                        // all checked 2023 returns and redraws, so the 2023 header also turns off.
                        unCheckOtherSection(returnAdapterData.getTaxReturn().getTaxYear());
                    }
                });

                // Opens the summary as a dialog fragment on the activity's support fragment
                // manager, passing the return id and the business id as a string.
                lblViewMoreDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
                        PastReturnSummaryFragment pastReturnSummaryFragment = new PastReturnSummaryFragment(mContext, returnBaseActivityInterface, returnAdapterData.getTaxReturn().getReturnId(), String.valueOf(returnAdapterData.getTaxReturn().getBusinessDetailsId()), navigateListener);
                        pastReturnSummaryFragment.show(fragmentManager, "pastReturnSummaryFragment");
                    }
                });
            }
        }
        return view;
    }

    /**
     * Only detail rows of other years are cleared here. Their headers are not touched because
     * getView derives the header state from the detail rows on redraw.
     */
    private void unCheckOtherSection(String taxYear) {
        for (int j = 0; j < copyReturnAdapterDataList.size(); j++) {
            // The given year is compared case-insensitively against each detail row's TaxReturn
            // year, without validateString.
            if (!copyReturnAdapterDataList.get(j).isHeader() && copyReturnAdapterDataList.get(j).getTaxReturn() != null &&
                    !taxYear.equalsIgnoreCase(copyReturnAdapterDataList.get(j).getTaxReturn().getTaxYear())) {
                copyReturnAdapterDataList.get(j).setCheckboxChecked(false);
                copyReturnAdapterDataList.get(j).setHeaderButtonEnabled(false);
                copyReturnAdapterDataList.get(j).setHeaderCheckboxChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * businessId arrives as a string and is parsed back to an int, so it must hold digits. The
     * return id is sent both as the string RID and as the int ReturnId.
     */
    private void viewSchedule1Form(int returnId, String businessId) {
        returnBaseActivityInterface.showProgress();
        TaxReturn taxReturn = new TaxReturn();
        taxReturn.setRID(String.valueOf(returnId));
        // The user id, access token and device id come from loginModel, which getTaxInformations
        // must have loaded.
        taxReturn.setUId(loginModel.getUserId());
        taxReturn.setAT(loginModel.getAccessToken());
        taxReturn.setDId(loginModel.getDeviceId());
        taxReturn.setReturnId(returnId);
        taxReturn.setBusinessDetailsId(Integer.parseInt(businessId));
        ViewSchedule1 viewSchedule1 = new ViewSchedule1();
        viewSchedule1.viewSchedule1(mContext, taxReturn);
        viewSchedule1.setOnResultListener(onViewSchedule1);
    }

    /**
     * Both outcomes hide the progress shown in viewSchedule1Form. Only a success goes on to open
     * the form.
     */
    ViewSchedule1.OnViewSchedule1 onViewSchedule1 = new ViewSchedule1.OnViewSchedule1() {
        @Override
        public void onResultSuccess(TaxReturn taxReturn) {
            returnBaseActivityInterface.hideProgress();
            // The status, file path and error message from the response decide what
            // viewFormDetails shows.
            viewFormDetails(taxReturn.getOS(), taxReturn.getPATH(), taxReturn.getEM());
        }

        @Override
        public void onResultFail(int errorCode, String errorMessage) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * A "Success" status opens the schedule path for printing or viewing, and a "Failure" caused
     * by an invalid access token shows a retry toast. Any other status shows nothing.
     */
    private void viewFormDetails(String osValue, String path, String em) {
        try {
            if (Util.validateString(osValue) != null && Util.validateString(osValue).equalsIgnoreCase("Success")) {
                Util.loadPrintUrl(mContext, path, true, "schedule");
            } else if (Util.validateString(osValue).equalsIgnoreCase("Failure") && em.equalsIgnoreCase("Access Token is invalid")) {
                Toast.makeText(mContext, "Please try after some time", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception here is reported through SendException and not rethrown, so the click
            // does nothing further.
            new SendException(mContext, e);
        }
    }

    /**
     * Fills loginModel from the local database, using the helper created once in dBhelper. A
     * failure is reported through SendException and leaves loginModel as it was before.
     */
    private void getTaxInformations() {
        try {
            // The helper, which opens the database itself, is created once, on first use, and then
            // reused. Login details are read again on every call.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
            }
            loginModel = new LoginModel();
            loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Handles the reply to the copy request that the header copy button sends.
     */
    GetCopyMultipleReturns.OnGetCopyMultipleReturns onGetCopyMultipleReturns = new GetCopyMultipleReturns.OnGetCopyMultipleReturns() {
        @Override
        public void onResultSuccess(Form8453ExModel form8453ExModel) {
            copyAcceptedReturnListResponse = new Form8453ExModel();
            copyAcceptedReturnListResponse = form8453ExModel;
            // Navigation runs before the progress is hidden, so the caller moves on while the
            // progress indicator is still showing.
            navigateListener.pageNavigate();
            returnBaseActivityInterface.hideProgress();
        }

        @Override
        public void onResultFail(int error, String stringValue) {
            // A failed copy leaves all selection flags unchanged, so the user can press copy again
            // without reselecting.
            returnBaseActivityInterface.hideProgress();
            new Util().SnackBar(mContext, "Something went wrong!!");
        }
    };
}
