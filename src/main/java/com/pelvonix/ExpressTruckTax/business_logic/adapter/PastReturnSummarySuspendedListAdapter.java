/*
 * Lists the suspended vehicles of a past return and lets the user narrow them by text. Two vectors
 * are kept: copyReturnList is the full source, and sortedCopyReturnList is the subset shown.
 * getCount, getItem and getView read only the shown subset. filter rebuilds the subset by
 * case-insensitive substring match, and Clear restores every item. Both report to the fragment
 * callback whether any rows remain, then notify the list. Rows keep a ListViewHolder in the view
 * tag, so recycled rows skip the view lookups.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PastReturnSummaryFragment;
import com.pelvonix.ExpressTruckTax.core.CopyReturnSuspendedVehicleList;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Adapter class for Past return screen
 */
public class PastReturnSummarySuspendedListAdapter extends BaseAdapter {
    public ArrayList<String> weight = new ArrayList<String>();
    protected SQLiteDatabase db;
    Context mContext;
    /**
     * Both start as the same vector; filter and Clear assign new vectors to the shown list, so the
     * source list is never altered here.
     */
    Vector<CopyReturnSuspendedVehicleList> sortedCopyReturnList, copyReturnList;
    /**
     * A single return id for the whole adapter, shown on every row where the column is visible.
     */
    private int returnId;
    private PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;
    private LayoutInflater layoutInflater;

    /**
     * Contructor of class
     *
     * @param mContext
     * @param mPresentReturns
     */
    public PastReturnSummarySuspendedListAdapter(Context mContext, Vector<CopyReturnSuspendedVehicleList> mPresentReturns, int returnId, PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
        this.mContext = mContext;
        this.sortedCopyReturnList = mPresentReturns;
        this.copyReturnList = mPresentReturns;
        this.returnId = returnId;
        this.emptyTextOnFilter = emptyTextOnFilter;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    public int getCount() {
        return sortedCopyReturnList.size();
    }

    public Object getItem(int position) {
        return sortedCopyReturnList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder listViewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.suspended_vehicle_adapter, null);
            // A holder is created only for a newly inflated row; recycled rows reuse the one
            // stored in their tag.
            listViewHolder = new ListViewHolder();
            
            listViewHolder.returnIdValue = (AnyTextView) convertView.findViewById(R.id.returnIdValue);
            // Whether the return id column shows is decided once, when the row is created, and
            // populateList later reads that visibility back.
            if(Util.isTablet(mContext)){
            	listViewHolder.returnIdValue.setVisibility(View.VISIBLE);
            }else{
            	listViewHolder.returnIdValue.setVisibility(View.GONE);
            }
            listViewHolder.vehicleNumber = (AnyTextView) convertView.findViewById(R.id.vehicleNumber);
            listViewHolder.weightCategory = (AnyTextView) convertView.findViewById(R.id.weightCategory);
            listViewHolder.unitNumber = (AnyTextView) convertView.findViewById(R.id.unitNumber);
            listViewHolder.createdDate = (AnyTextView) convertView.findViewById(R.id.createdDate);


            convertView.setTag(listViewHolder);
        } else {
            listViewHolder = (ListViewHolder) convertView.getTag();
        }

        // Runs on every call because recycled rows still hold the previous item's text.
        populateList(listViewHolder, position);

        return convertView;
    }

    /**
     * Each field shows "-" when its value fails Util.isValidString; nothing is written when the
     * shown list is null or empty.
     */
    private void populateList(ListViewHolder listViewHolder, int position) {
        try {
            if (sortedCopyReturnList != null && sortedCopyReturnList.size() > 0) {


                // VIN No.
                if (Util.isValidString(sortedCopyReturnList.get(position).getVIN())) {
                    listViewHolder.vehicleNumber.setText(Util.validateString(sortedCopyReturnList.get(position).getVIN()));
                } else {
                    listViewHolder.vehicleNumber.setText("-");
                }

                // Return Id
                if (listViewHolder.returnIdValue.getVisibility() == View.VISIBLE) {
                    listViewHolder.returnIdValue.setText(Util.validateString(String.valueOf(returnId)));
                } else {
                    listViewHolder.returnIdValue.setText("-");
                }

                // Unit Number
                if (Util.isValidString(String.valueOf(sortedCopyReturnList.get(position).getUnitNumber()))) {
                    listViewHolder.unitNumber.setText(Util.validateString(String.valueOf(sortedCopyReturnList.get(position).getUnitNumber())));
                } else {
                    listViewHolder.unitNumber.setText("-");
                }

                // Created Date
                if (Util.isValidString(String.valueOf(sortedCopyReturnList.get(position).getCreateTimeStamp()))) {
                    listViewHolder.createdDate.setText(Util.validateString(String.valueOf(Util.DateTimeSplitter(sortedCopyReturnList.get(position).getCreateTimeStamp(), false))));
                } else {
                    listViewHolder.createdDate.setText("-");
                }


            }

        } catch (Exception e) {
            // Any exception is printed and reported through SendException, and the row keeps
            // whatever text was set before the failure.
            e.printStackTrace();
            new SendException(mContext, e);
        }

    }

    public void Clear() {
        Logs.e("Clear", "cleared");
        // A new vector is used so that later filtering cannot alter the source. An empty or null
        // source leaves the list empty, and the callback then receives false.
        sortedCopyReturnList = new Vector<>();
        if(copyReturnList != null && copyReturnList.size() > 0) {
            sortedCopyReturnList.addAll(copyReturnList);
        }
        // Passes true when at least one row remains, false when none do.
        emptyTextOnFilter.showOrHideEmptyText(sortedCopyReturnList.size() > 0 ? true : false);
        notifyDataSetChanged();
    }

    // Filters the list by return id, VIN, unit number or created date
    public void filter(String charText) {
        try {
            // A null query throws here; the exception is caught below and reported, and the shown
            // list stays as it was.
            charText = charText.toLowerCase();
            sortedCopyReturnList = new Vector<>();

            // A blank or otherwise invalid query shows every source item again.
            if (Util.isValidString(charText)) {
                for (CopyReturnSuspendedVehicleList copyReturn : copyReturnList) {
                    String returnIdTemp = Util.validateString(String.valueOf(copyReturn.getReturnId()));
                    String vinTemp = Util.validateString(copyReturn.getVIN());
                    String unitNumberTemp = Util.validateString(String.valueOf(copyReturn.getUnitNumber()));
                    String createdDateTemp = Util.validateString(copyReturn.getCreateTimeStamp());

                    // Each item's own return id, VIN, unit number and raw timestamp are lowercased
                    // and searched. For example, the query "AB12" becomes "ab12" and matches VIN
                    // "XAB123" through "xab123".
                    if (returnIdTemp.toLowerCase().contains(charText) || vinTemp.toLowerCase().contains(charText) || unitNumberTemp.toLowerCase().contains(charText) ||
                            createdDateTemp.toLowerCase().contains(charText)) {
                        sortedCopyReturnList.add(copyReturn);
                    }
                }

            } else {
                sortedCopyReturnList.addAll(copyReturnList);
            }

            emptyTextOnFilter.showOrHideEmptyText(sortedCopyReturnList.size() > 0 ? true : false);
            notifyDataSetChanged();
        } catch (Exception e) {
        	// Failures are reported without notifying the list, so the displayed rows may not
        	// match the partly rebuilt list.
        	new SendException(mContext, e);
        }
    }

    /**
     * Caches the row's text views so getView does not look them up again for recycled rows.
     */
    private class ListViewHolder {
        AnyTextView returnIdValue, vehicleNumber, weightCategory, unitNumber, createdDate;
    }


}
