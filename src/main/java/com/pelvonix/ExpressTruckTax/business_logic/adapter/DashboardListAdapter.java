/*
 * Shows businesses (name, EIN and a letter image) in a filterable list with one highlighted row.
 * objectsList holds the full Vector and sortedObjectsList holds the rows on screen; both begin as
 * the same Vector passed in. filter and Clear replace sortedObjectsList with a new Vector, so the
 * full list is not altered. After each of them the ShowOrHideEmptyTextOnFilter callback is told
 * whether any rows remain, and then the list redraws. SELECTED_POS is a position in the displayed
 * list, not in the full one.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DashboardListFragment;
import com.pelvonix.ExpressTruckTax.core.BusinessModel;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.Vector;

public class DashboardListAdapter extends BaseAdapter {
    private int SELECTED_POS = 0;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private Vector<BusinessModel> objectsList = new Vector<>();
    private Vector<BusinessModel> sortedObjectsList = new Vector<>();

    private DashboardListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;


    public DashboardListAdapter(Context mContext, Vector<BusinessModel> objectsList, DashboardListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
        this.mContext = mContext;
        this.objectsList = objectsList;
        this.sortedObjectsList = objectsList;
        this.emptyTextOnFilter = emptyTextOnFilter;
        this.layoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return sortedObjectsList.size();
    }

    @Override
    public BusinessModel getItem(int position) {
        return sortedObjectsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Recycled rows keep their ViewHolder in the tag, so only new rows are inflated and looked
        // up.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.new_adapter_dashboard_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }

        // Text is filled first and then the selection look is applied; both read the same holder
        // from the tag.
        populateList(getItem(position), (DashboardListAdapter.ViewHolder) convertView.getTag(), position);
        setSelectionView(getItem(position), (DashboardListAdapter.ViewHolder) convertView.getTag(), position);
        return convertView;
    }

    private void setSelectionView(BusinessModel factory, ViewHolder holder, int position) {
        // Only the row at SELECTED_POS shows the highlighter and a blue letter image from Util.
        // Every other row hides the highlighter and gets a grey image, which also resets recycled
        // rows that were once selected.
        if (SELECTED_POS == position) {
            holder.imgListHighLighter.setVisibility(View.VISIBLE);
            holder.imgBusinessNameLetter.setImageDrawable(Util.getTextDrawableBlue(mContext, factory.getBN()));
        } else {
            holder.imgListHighLighter.setVisibility(View.GONE);
            holder.imgBusinessNameLetter.setImageDrawable(Util.getTextDrawableGrey(mContext, factory.getBN()));
        }
    }


    /**
     * Shows the business name and EIN of the item.
     *
     * @param item   business model with data
     * @param holder view holder object
     */
    private void populateList(BusinessModel item, ViewHolder holder, int position) {
        holder.lblBusinessName.setText(item.getBN());

        holder.lblBusinessEIN.setText("EIN: " + item.getEIn());

    }

    protected class ViewHolder {
        private ImageView imgBusinessNameLetter;
        private AnyTextView lblBusinessName;
        private AnyTextView lblBusinessEIN;
        private ImageView imgListHighLighter;

        public ViewHolder(View convertView) {
            imgBusinessNameLetter = (ImageView) convertView.findViewById(R.id.imgBusinessNameLetter);
            lblBusinessName = (AnyTextView) convertView.findViewById(R.id.lblBusinessName);
            lblBusinessEIN = (AnyTextView) convertView.findViewById(R.id.lblBusinessEIN);
            imgListHighLighter = (ImageView) convertView.findViewById(R.id.imgListHighLighter);
        }
    }

    public Vector<BusinessModel> getFilteredBusinessList() {
        return sortedObjectsList;
    }


    public void Clear() {
        Logs.e("Clear", "cleared");
        // A fresh copy of the full list, so later changes to the displayed list leave objectsList
        // intact.
        sortedObjectsList = new Vector<>();
        sortedObjectsList.addAll(objectsList);
        emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
        notifyDataSetChanged();
    }

    public void filter(String s) {
        try {
            // The query is lowercased. A null query throws here and lands in the catch, which
            // reports through SendException before sortedObjectsList is replaced, so the displayed
            // rows stay as they were.
            String charText = s.toLowerCase();
            sortedObjectsList = new Vector<>();
            if (Util.isValidString(charText)) {

                for (BusinessModel item : objectsList) {
                    // Names match ignoring case, while EIN is matched as given, so a query of "12"
                    // keeps any business whose EIN contains 12.
                    if (Util.validateString(item.getBN()).toLowerCase()
                            .contains(charText) || Util.validateString(item.getEIn()).contains(charText)) {

                        sortedObjectsList.add(item);
                    }
                }
            } else {
                // An empty query restores every business.
                sortedObjectsList.addAll(objectsList);
            }
            emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
            notifyDataSetChanged();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * To show the list item is selected or not.
     * If the position is already selected then the list is not changed, else the list element
     * at the position is marked as selected.
     *
     * @param position position of the element.
     */
    public void setSelection(int position) {
        // Selecting the row that is already selected skips the redraw.
        if (SELECTED_POS != position) {
            SELECTED_POS = position;
            notifyDataSetChanged();
        }
    }

}
