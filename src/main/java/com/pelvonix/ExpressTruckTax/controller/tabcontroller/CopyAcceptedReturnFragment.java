/*
 * Shows the user's previously accepted tax returns grouped under tax-year header rows so one can
 * be picked for copying, and offers Back and Skip buttons. onCreateView finds the views, wires the
 * click handlers, then builds the flat row list and hands it to CopyReturnListAdapter together
 * with onPageNavigateListener. When the adapter calls that listener, the fragment swaps in
 * SummaryFragment, after a short snackbar delay or at once. Every screen change replaces the
 * R.id.FUMDetails container and is added to the back stack, so Back returns here.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.adapter.CopyReturnListAdapter;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.CopyReturnListModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.Vector;

/**
 * Values given to the three-argument constructor win over onAttach, which only fills fields still
 * null.
 */
public class CopyAcceptedReturnFragment extends Fragment {

    private Context mContext;
    /**
     * Source rows for the list; when this is null or empty, no adapter is set and the list stays
     * blank.
     */
    private Vector<TaxReturn> previouslyAcceptedTaxYearList;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    View view;
    private ListView AcceptedReturnListView;
    SkuConfigModel skuConfigModel;
    private LinearLayout btnCopyReturnBack, btnCopyReturnSkip ;
    /**
     * Flat adapter rows, rebuilt on each onCreateView: each year's header row followed by that
     * year's returns.
     */
    private Vector<CopyReturnListModel> copyReturnAdapterDataList;
    private ImageView imgInfoHint;
    private LinearLayout infoLayout;

    /**
     * Holds the last success message built in pageNavigate.
     */
    String returnNumber = "";

    /**
     * Leaves the list null, so rows never appear, because getSeprateLists skips a null list; the
     * context and callbacks stay null until onAttach fills them.
     */
    public CopyAcceptedReturnFragment() {
    }

    public CopyAcceptedReturnFragment(Context mContext, Vector<TaxReturn> previouslyAcceptedTaxYearList, ReturnBaseActivityInterface returnBaseActivityInterface) {
        this.mContext = mContext;
        this.previouslyAcceptedTaxYearList = previouslyAcceptedTaxYearList;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
    }

    /**
     * When this fragment is attached to an activity that implements ReturnBaseActivityInterface
     * and no callback was passed in, the activity becomes the callback, so title updates and
     * navigation still work.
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_copy_return, container, false);
        if (returnBaseActivityInterface != null)
            returnBaseActivityInterface.titleText("PREVIOUSLY ACCEPTED RETURNS");
        // initialize must run first, because setOnClickListener and getSeprateLists use the views
        // it finds and would hit null fields otherwise.
        initialize();
        setOnClickListener();
        getSeprateLists();
        return view;
    }

    /**
     * Makes two passes. The first collects distinct tax years in first-seen order. The second
     * adds, for each year, a header and then every return with that year. For example, returns
     * with years 2021, 2022, 2021 become [header 2021, return 0, return 2, header 2022, return 1].
     */
    private void getSeprateLists() {

        if (previouslyAcceptedTaxYearList != null && previouslyAcceptedTaxYearList.size() > 0) {
            Vector<String> array = new Vector<>();
            copyReturnAdapterDataList = new Vector<>();

            for (int i = 0; i < previouslyAcceptedTaxYearList.size(); i++) {
                // contains uses exact String equality, so the year list keeps the order in which
                // years first appear in the source.
                if (!array.contains(previouslyAcceptedTaxYearList.get(i).getTaxYear())) {
                    array.add(previouslyAcceptedTaxYearList.get(i).getTaxYear());
                }
            }

            for (int i = 0; i < array.size(); i++) {
                CopyReturnListModel headerModel = new CopyReturnListModel();
                headerModel.setHeader(true);
                headerModel.setTaxYear(array.get(i));
                copyReturnAdapterDataList.add(headerModel);

                // Scans the whole source once per distinct year, so within a year the returns keep
                // their source order.
                for (int j = 0; j < previouslyAcceptedTaxYearList.size(); j++) {
                    if (previouslyAcceptedTaxYearList.get(j).getTaxYear().equalsIgnoreCase(array.get(i))) {
                        CopyReturnListModel copyReturnListModel = new CopyReturnListModel();
                        copyReturnListModel.setHeader(false);
                        copyReturnListModel.setTaxReturn(previouslyAcceptedTaxYearList.get(j));
                        copyReturnAdapterDataList.add(copyReturnListModel);
                    }
                }
            }

            if (copyReturnAdapterDataList != null && copyReturnAdapterDataList.size() > 0) {
                // The adapter gets the navigation listener so that its row actions can move this
                // screen on to the summary.
                CopyReturnListAdapter adpater = new CopyReturnListAdapter(mContext, copyReturnAdapterDataList, returnBaseActivityInterface,
                        onPageNavigateListener);
                AcceptedReturnListView.setAdapter(adpater);
            }
        }
    }

    private void initialize() {
        AcceptedReturnListView = view.findViewById(R.id.AcceptedReturnListView);
        btnCopyReturnBack= view.findViewById(R.id.btnCopyReturnBack);
        btnCopyReturnSkip= view.findViewById(R.id.btnCopyReturnSkip);
        imgInfoHint= view.findViewById(R.id.imgInfoHint);
        infoLayout= view.findViewById(R.id.infoLayout);
    }

    private void setOnClickListener() {

        // Tapping the info icon builds a fresh popup each time from info_layout_dialog, sized to
        // its content.
        imgInfoHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflate the custom layout/view
                View customView = inflater.inflate(R.layout.info_layout_dialog,null);

                /*
                    public PopupWindow (View contentView, int width, int height)
                        Create a new popup window which can display the  contentView.
                        Width and height are in pixels.

                    Parameters
                        contentView : the popup's content
                        width : the popup's width
                        height : the popup's height
                */
                // Initialize a new instance of popup window
                PopupWindow mPopupWindow = new PopupWindow(
                        customView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Outside-touchable plus a background drawable lets a tap outside the popup
                // dismiss it, and focusable lets it take key input such as Back.
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopupWindow.setFocusable(true);


                // Finally, show the popup window as a drop down below the info icon
                mPopupWindow.showAsDropDown(imgInfoHint, -250, 0);
            }
        });

        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole info row opens the same popup as the icon.
                imgInfoHint.performClick();
            }
        });

        // Back opens FirstUsedMonthFragment in the shared container. commitAllowingStateLoss lets
        // the commit go through even after the activity has saved its state.
        btnCopyReturnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FirstUsedMonthFragment fragment = new FirstUsedMonthFragment(mContext,
                        returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });

        btnCopyReturnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip moves on to the vehicles screen for the return id stored in shared
                // preferences, without copying anything.
                TaxableVehicleBaseFragment fragment = new TaxableVehicleBaseFragment(mContext, SharedPrefernceValues.mGetRidValue(mContext), false,
                        returnBaseActivityInterface);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.FUMDetails, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    /**
     * Navigation callbacks handed to the adapter. Both open SummaryFragment with
     * THIRD_PARTY_FRAGMENT and the current skuConfigModel field.
     */
    OnPageNavigateListener onPageNavigateListener = new OnPageNavigateListener() {
        @Override
        public void pageNavigate() {
            // The new return's id is read from shared preferences at the time of the call, so the
            // message shows the id stored then.
            returnNumber = "The return has been copied Successfully. A new return 2290 - " +
                    SharedPrefernceValues.mGetRidValue(mContext) +
                    " has been created";
            new Util().SnackBar(mContext, returnNumber);

            // The 800 ms delay lets the snackbar show before this screen is replaced; if the user
            // has left this screen by then, the runnable does nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) return;
                    SummaryFragment fragment = new SummaryFragment(mContext,
                            PageConfiq.PageNavigation.THIRD_PARTY_FRAGMENT, returnBaseActivityInterface,
                            skuConfigModel);

                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.FUMDetails, fragment);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();
                }
            }, 800);
        }

        @Override
        public void copyThisReturnClickSummaryNavigation() {
            // Navigates right away with no message. The isAdded check stops getFragmentManager
            // from being used once this fragment is detached.
            if (!isAdded()) return;
            SummaryFragment fragment = new SummaryFragment(mContext,
                    PageConfiq.PageNavigation.THIRD_PARTY_FRAGMENT, returnBaseActivityInterface,
                    skuConfigModel);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.FUMDetails, fragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * Contract between this fragment and CopyReturnListAdapter for leaving this screen after a row
     * action.
     */
    public interface OnPageNavigateListener {
        void pageNavigate();

        void copyThisReturnClickSummaryNavigation();
    }

}
