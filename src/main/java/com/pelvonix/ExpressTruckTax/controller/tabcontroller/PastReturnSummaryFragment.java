/*
 * Shows one past tax return, fetched by its id from a web service, in a full-screen dialog with
 * three tabs: a summary, a taxable-vehicle list and a suspended-vehicle list. onCreateView binds
 * the views, asks GetPastReturnSummary for the return, and then wires the listeners. The success
 * callback stores the CopyReturnModel in a field and unhides only the vehicle tabs whose lists
 * have rows. It then opens the summary tab. Tab clicks swap which container is visible and rebuild
 * that tab's content from the stored model. Each list's search box filters the adapter built for
 * it, and the adapter reports back through ShowOrHideEmptyTextOnFilter whether to show the list or
 * its empty label.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.PastReturnSummarySuspendedListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.PastReturnSummaryTaxableListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetPastReturnSummary;

import java.util.Locale;

public class PastReturnSummaryFragment extends DialogFragment{

    protected SQLiteDatabase db;
    View view;
    private ReturnBaseActivityInterface returnBaseActivityInterface;
    ExpressTruckTaxDBHelper dBhelper;

    ImageView closePastSummary;
    Context mContext;
    /**
     * Latest summary child fragment placed in pastSummaryLayout; it is replaced each time the
     * summary tab is rebuilt.
     */
    Fragment fragment=null;
    Cursor cursor;
    View SummaryUnderLineView, taxableVehiclesUnderLineView, suspendedVehiclesUnderLineView;
    LinearLayout summaryLayout, taxableVehicleLayout, suspendedVehicleLayout,pastSummaryLayout,amendedTextLayout,
            pastTaxableVehiclesLayout,taxableVehicleHeaderLayout,suspendedVehicleHeaderLayout;
    FrameLayout pastSuspendedVehiclesLayout;
    /**
     * Filled by the success callback; every tab click reads it to rebuild that tab.
     */
    CopyReturnModel copyReturnModel;
    /**
     * Stays null until its tab is first opened, so the search watchers skip filtering until then;
     * each tab click builds a new adapter.
     */
    private PastReturnSummaryTaxableListAdapter taxableVehicleAdapter;
    private PastReturnSummarySuspendedListAdapter suspendedVehicleAdapter;
    AnyTextView titleName, returnNumber, returnCreatedTime, listEmptyLbl, listSuspendedEmptyLbl;
    ListView pastTaxableVehiclesListView, pastSuspendedVehiclesListView;

    EditText et_taxableSearch,et_suspendedSearch;
    ImageView btnTaxableListClearSearch,btnSuspendedListClearSearch;
    /**
     * Only a nonzero id makes the dialog load data; it is also shown as the return number.
     */
    int ReturnId;
    String businessId;
    SkuConfigModel skuConfigModel;
    /**
     * Passed through to the summary details fragment.
     */
    CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener;


    /**
     * Used by the system when it re-creates the fragment; mContext and returnBaseActivityInterface
     * stay null until onAttach fills them; the return id stays 0, so the dialog closes itself.
     */
    public PastReturnSummaryFragment() {
    }

    /**
     * Constructor that carries everything the dialog needs: the host context, the progress
     * interface, the return to load, and the navigation listener for the summary tab.
     */
    public PastReturnSummaryFragment(Context c, ReturnBaseActivityInterface returnBaseActivityInterface, int returnId,
                                     String businessId, CopyAcceptedReturnFragment.OnPageNavigateListener navigateListener){
        mContext = c;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        ReturnId = returnId;
        this.businessId = businessId;
        this.navigateListener = navigateListener;
    }

    /**
     * Fills the context and the progress interface from the host only when the constructor left
     * them null, so values given to the constructor win.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mContext == null)
            mContext = context;
        if (returnBaseActivityInterface == null && context instanceof ReturnBaseActivityInterface)
            returnBaseActivityInterface = (ReturnBaseActivityInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.dialog_past_return_summary, container, false);
        // Views must be bound before the request is sent and before the listeners are attached,
        // since both touch these fields.
        initialization();
        ((Activity)mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The title feature is requested here because Android accepts it only before the dialog's
        // content view is set, which DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // A dialog the system re-created has lost the return it showed, so it closes instead.
        if (ReturnId == 0) {
            dismiss();
        } else {
            getPastReturnSummary(ReturnId);
        }
        onClickListeners();
        return view;
    }

    /**
     * Shows the progress indicator; both result callbacks hide it again, so every request must end
     * in one of them.
     */
    private void getPastReturnSummary(int ReturnId) {
        returnBaseActivityInterface.showProgress();
        GetPastReturnSummary getPastReturnSummary = new GetPastReturnSummary();
        getPastReturnSummary.getPastReturnSummaryCallback(mContext, ReturnId);
        getPastReturnSummary.setOnResultListener(onGetPastReturnSummary);
    }

    /**
     * Callback for the past-return request; it runs outside the view-creation path, so it relies
     * on initialization having bound every view it touches.
     */
    GetPastReturnSummary.OnGetPastReturnSummary onGetPastReturnSummary = new GetPastReturnSummary.OnGetPastReturnSummary() {
        @Override
        public void onResultSuccess(CopyReturnModel copyReturnModel) {
            returnBaseActivityInterface.hideProgress();
            PastReturnSummaryFragment.this.copyReturnModel = new CopyReturnModel();
            PastReturnSummaryFragment.this.copyReturnModel = copyReturnModel;

            // A vehicle tab is unhidden only for a non-null, non-empty list. Its underline is made
            // INVISIBLE rather than GONE so it keeps its space and is already tinted for when the
            // tab is selected.
            if (PastReturnSummaryFragment.this.copyReturnModel.getTaxableVehicleList() != null &&
                    PastReturnSummaryFragment.this.copyReturnModel.getTaxableVehicleList().size() > 0){
                taxableVehicleLayout.setVisibility(View.VISIBLE);
                taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                taxableVehiclesUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.greenColor));
            }else{
                taxableVehicleLayout.setVisibility(View.GONE);
                taxableVehiclesUnderLineView.setVisibility(View.GONE);
            }

            if (PastReturnSummaryFragment.this.copyReturnModel.getSuspendedVehicleList() != null &&
                    PastReturnSummaryFragment.this.copyReturnModel.getSuspendedVehicleList().size() > 0) {
                suspendedVehicleLayout.setVisibility(View.VISIBLE);
                suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                suspendedVehiclesUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.greenColor));
            } else {
                suspendedVehicleLayout.setVisibility(View.GONE);
                suspendedVehiclesUnderLineView.setVisibility(View.GONE);
            }

            // Shows the form's creation timestamp, as returned by DateTimeSplitter with false,
            // wrapped as "(Created on: …)".
            returnCreatedTime.setText("(Created on: " + Util.validateString(String.valueOf(Util.DateTimeSplitter(PastReturnSummaryFragment.this.copyReturnModel.getTaxReturn().getForm2290().getCreateTimeStamp(),
                    false))) + ")");
            // Opens the summary tab by default once data has arrived.
            pastReturnSummaryAdapter(PastReturnSummaryFragment.this.copyReturnModel,"Summary");
        }

        @Override
        public void onResultFail(int requestId, String ErrorMsg) {
            returnBaseActivityInterface.hideProgress();
            new Util().SnackBar(mContext,"Something went wrong!!");
        }
    };

    /**
     * Looks up every view in the inflated layout. The vehicle tabs and both empty labels start
     * hidden until the result decides what to show.
     */
    private void initialization(){
        titleName = view.findViewById(R.id.titleName);
        returnNumber = view.findViewById(R.id.returnNumber);
        returnNumber.setText(Util.validateString(String.valueOf(ReturnId)));
        returnCreatedTime = view.findViewById(R.id.returnCreatedTime);
        listEmptyLbl = view.findViewById(R.id.listEmptyLbl);
        listEmptyLbl.setVisibility(View.GONE);
        listSuspendedEmptyLbl = view.findViewById(R.id.listSuspendedEmptyLbl);
        listSuspendedEmptyLbl.setVisibility(View.GONE);
        closePastSummary = view.findViewById(R.id.closePastSummary);
        summaryLayout = view.findViewById(R.id.summaryLayout);
        taxableVehicleLayout = view.findViewById(R.id.taxableVehicleLayout);
        taxableVehicleLayout.setVisibility(View.GONE);
        suspendedVehicleLayout = view.findViewById(R.id.suspendedVehicleLayout);
        suspendedVehicleLayout.setVisibility(View.GONE);
        pastSummaryLayout = view.findViewById(R.id.pastSummaryLayout);
        pastTaxableVehiclesLayout = view.findViewById(R.id.pastTaxableVehiclesLayout);
        pastSuspendedVehiclesLayout = view.findViewById(R.id.pastSuspendedVehiclesLayout);
        taxableVehicleHeaderLayout = view.findViewById(R.id.taxableVehicleHeaderLayout);
        suspendedVehicleHeaderLayout = view.findViewById(R.id.suspendedVehicleHeaderLayout);
        amendedTextLayout = view.findViewById(R.id.amendedTextLayout);
        pastTaxableVehiclesListView = view.findViewById(R.id.pastTaxableVehiclesListView);
        pastSuspendedVehiclesListView = view.findViewById(R.id.pastSuspendedVehiclesListView);
        SummaryUnderLineView = view.findViewById(R.id.SummaryUnderLineView);
        taxableVehiclesUnderLineView = view.findViewById(R.id.taxableVehiclesUnderLineView);
        suspendedVehiclesUnderLineView = view.findViewById(R.id.suspendedVehiclesUnderLineView);
        et_taxableSearch = view.findViewById(R.id.searchText);
        btnTaxableListClearSearch = view.findViewById(R.id.btnTaxableListClearSearch);
        et_suspendedSearch = view.findViewById(R.id.suspendedSearchText);
        btnSuspendedListClearSearch = view.findViewById(R.id.btnSuspendedListClearSearch);
    }

    /**
     * Wires the tab switching, the close button, and the search behaviour of both vehicle lists.
     */
    private void onClickListeners(){
        btnTaxableListClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher below, whose empty-text branch calls Clear
                // on the adapter.
                et_taxableSearch.setText("");
                btnTaxableListClearSearch.setVisibility(View.GONE);
            }
        });

        btnSuspendedListClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_suspendedSearch.setText("");
                btnSuspendedListClearSearch.setVisibility(View.GONE);
            }
        });

        et_taxableSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while Util.isValidString accepts the current text.
                if (Util.isValidString(et_taxableSearch.getText().toString())){
                    btnTaxableListClearSearch.setVisibility(View.VISIBLE);
                } else {
                    btnTaxableListClearSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable searchtext) {
                // Filter errors are sent through SendException instead of escaping the watcher.
                try {
                    if (taxableVehicleAdapter != null) {
                        // An empty box calls Clear instead of filtering. Other text is lower-cased
                        // with the default locale before it reaches the adapter.
                        if (searchtext.length() < 1) {
                            taxableVehicleAdapter.Clear();
                        } else {
                            String text = searchtext.toString().toLowerCase(Locale.getDefault());
                            taxableVehicleAdapter.filter(text);
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }
        });

        et_suspendedSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the taxable box: the clear button follows whether
                // Util.isValidString accepts the text.
                if (Util.isValidString(et_suspendedSearch.getText().toString())){
                    btnSuspendedListClearSearch.setVisibility(View.VISIBLE);
                } else {
                    btnSuspendedListClearSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable searchtext) {
                try {
                    if (suspendedVehicleAdapter != null) {
                        // Mirrors the taxable watcher: empty text calls Clear, and any other text
                        // is lower-cased and passed to filter.
                        if (searchtext.length() < 1) {
                            suspendedVehicleAdapter.Clear();
                        } else {
                            String text = searchtext.toString().toLowerCase(Locale.getDefault());
                            suspendedVehicleAdapter.filter(text);
                        }
                    }
                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }
        });

        // Selecting the summary hides both list containers and their lists, moves the underline to
        // this tab, and rebuilds the details fragment from the stored model.
        summaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pastSummaryLayout.setVisibility(View.VISIBLE);
                pastTaxableVehiclesLayout.setVisibility(View.GONE);
                pastSuspendedVehiclesLayout.setVisibility(View.GONE);
                pastTaxableVehiclesListView.setVisibility(View.GONE);
                pastSuspendedVehiclesListView.setVisibility(View.GONE);
                SummaryUnderLineView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.greenColor));
                SummaryUnderLineView.setVisibility(View.VISIBLE);
                taxableVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                suspendedVehiclesUnderLineView.setVisibility(View.INVISIBLE);
                pastReturnSummaryAdapter(copyReturnModel,"Summary");
            }
        });

        // Selecting the taxable tab shows only its container and list and moves the underline. The
        // adapter is rebuilt only when the list has rows; this tab is visible only in that case
        // anyway.
        taxableVehicleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isTablet((mContext))){
                    taxableVehicleHeaderLayout.setVisibility(View.GONE);
                }else {
                    taxableVehicleHeaderLayout.setVisibility(View.GONE);
                }
                pastSummaryLayout.setVisibility(View.GONE);
                pastTaxableVehiclesLayout.setVisibility(View.VISIBLE);
                pastTaxableVehiclesListView.setVisibility(View.VISIBLE);
                pastSuspendedVehiclesLayout.setVisibility(View.GONE);
                pastSuspendedVehiclesListView.setVisibility (View.GONE);
                taxableVehiclesUnderLineView.setBackgroundColor (ContextCompat.getColor (mContext, R.color.greenColor));
                SummaryUnderLineView.setVisibility (View.INVISIBLE);
                taxableVehiclesUnderLineView.setVisibility (View.VISIBLE);
                suspendedVehiclesUnderLineView.setVisibility (View.INVISIBLE);
                if (copyReturnModel.getTaxableVehicleList() != null && copyReturnModel.getTaxableVehicleList().size() > 0){
                    pastReturnSummaryAdapter(copyReturnModel,"Taxable");
                }
            }
        });

        // Same switching as the taxable tab, applied to the suspended container, list and
        // underline.
        suspendedVehicleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isTablet((mContext))){
                    suspendedVehicleHeaderLayout.setVisibility(View.GONE);
                }else {
                    suspendedVehicleHeaderLayout.setVisibility(View.GONE);
                }
                pastSummaryLayout.setVisibility(View.GONE);
                pastTaxableVehiclesLayout.setVisibility(View.GONE);
                pastTaxableVehiclesListView.setVisibility(View.GONE);
                pastSuspendedVehiclesLayout.setVisibility(View.VISIBLE);
                pastSuspendedVehiclesListView.setVisibility (View.VISIBLE);
                suspendedVehiclesUnderLineView.setBackgroundColor (ContextCompat.getColor (mContext, R.color.greenColor));
                SummaryUnderLineView.setVisibility (View.INVISIBLE);
                taxableVehiclesUnderLineView.setVisibility (View.INVISIBLE);
                suspendedVehiclesUnderLineView.setVisibility (View.VISIBLE);
                if (copyReturnModel.getSuspendedVehicleList() != null && copyReturnModel.getSuspendedVehicleList().size() > 0){
                    pastReturnSummaryAdapter(copyReturnModel,"Suspended");
                }
            }
        });

        closePastSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Rebuilds one tab's content from the model. tagName is matched without regard to case against
     * "Summary", "Taxable" or "Suspended", and any other value does nothing.
     */
    private void pastReturnSummaryAdapter(CopyReturnModel copyReturnModel,String tagName) {
        if (tagName.equalsIgnoreCase("Summary")) {
            fragment = new PastReturnSummaryDetailsFragment(mContext, returnBaseActivityInterface, copyReturnModel, ReturnId, closeDialogListener, navigateListener);
            // commitAllowingStateLoss lets this replace run even after the host has saved its
            // state, for example when the web result arrives late. In that case the transaction
            // may be lost on restore instead of throwing.
            getChildFragmentManager().beginTransaction().replace(R.id.pastSummaryLayout, fragment).commitAllowingStateLoss();
        }else if (tagName.equalsIgnoreCase("Taxable")) {

            // The adapter's callback toggles between the list and its empty label, so a filter
            // that matches nothing shows the label.
            taxableVehicleAdapter = new PastReturnSummaryTaxableListAdapter(mContext, copyReturnModel.getTaxableVehicleList(), ReturnId, new ShowOrHideEmptyTextOnFilter() {
                @Override
                public void showOrHideEmptyText(boolean isNotEmptyText) {
                    if (isNotEmptyText) {
                        pastTaxableVehiclesListView.setVisibility(View.VISIBLE);
                        listEmptyLbl.setVisibility(View.GONE);
                    } else {
                        pastTaxableVehiclesListView.setVisibility(View.GONE);
                        listEmptyLbl.setVisibility(View.VISIBLE);
                    }
                }
            });
            pastTaxableVehiclesListView.setAdapter(taxableVehicleAdapter);
            String text = et_taxableSearch.getText().toString();
            // Re-applies a search typed earlier to the new adapter, but only when the validated
            // text is longer than one character. For example, "ab" is re-applied and "a" is not,
            // although the watcher filters on any non-empty text.
            if (Util.validateString(text).length() > 1) {
                if (taxableVehicleAdapter != null) {
                    String filterText = text.toLowerCase(Locale.getDefault());
                    taxableVehicleAdapter.filter(filterText);
                }
            }
            // Hidden here as well as in the callback, so a tab opened by a click also ends with
            // progress hidden.
            returnBaseActivityInterface.hideProgress();
        }else if (tagName.equalsIgnoreCase("Suspended")) {

            // Same setup as the taxable branch, tied to the suspended list view and its empty
            // label.
            suspendedVehicleAdapter = new PastReturnSummarySuspendedListAdapter(mContext, copyReturnModel.getSuspendedVehicleList(), ReturnId, new ShowOrHideEmptyTextOnFilter() {
                @Override
                public void showOrHideEmptyText(boolean isNotEmptyText) {
                    if (isNotEmptyText) {
                        pastSuspendedVehiclesListView.setVisibility(View.VISIBLE);
                        listSuspendedEmptyLbl.setVisibility(View.GONE);
                    } else {
                        pastSuspendedVehiclesListView.setVisibility(View.GONE);
                        listSuspendedEmptyLbl.setVisibility(View.VISIBLE);
                    }
                }
            });
            pastSuspendedVehiclesListView.setAdapter(suspendedVehicleAdapter);
            String text = et_suspendedSearch.getText().toString();
            // Uses the same more-than-one-character rule to re-apply a pending suspended search.
            if (Util.validateString(text).length() > 1) {
                if (suspendedVehicleAdapter != null) {
                    String filterText = text.toLowerCase(Locale.getDefault());
                    suspendedVehicleAdapter.filter(filterText);
                }
            }
            returnBaseActivityInterface.hideProgress();
        }
    }

    /**
     * Re-applies the full-screen size and transparent background on every start. getDialog can be
     * null when the fragment is not shown as a dialog, hence the check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Adapter-to-fragment callback: the implementations here show the list when given true and the
     * empty label when given false.
     */
    public interface ShowOrHideEmptyTextOnFilter {
        void showOrHideEmptyText(boolean isNotEmptyText);
    }

    /**
     * Handed to the summary details fragment so that it can dismiss this whole dialog.
     */
    closeDialogListener closeDialogListener = new closeDialogListener() {
        @Override
        public void closeDialog() {
            dismiss();
        }
    };

    /**
     * Contract the details fragment calls to close its parent dialog.
     */
    public interface closeDialogListener{
        void closeDialog();
    }
}
