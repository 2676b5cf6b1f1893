package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LowMileageListFragment;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.Locale;
import java.util.Vector;

/**
 * Displaying  the all low mileage credit details into list.
 *
 */
public class LowMileageCreditListAdapter extends BaseAdapter {

    /**
     * sortedObjectsList is what is shown, and objectList is the full set. Both alias the caller's
     * vector until filter or Clear replace the shown list.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * An index into the shown list, and the first row starts selected. Filtering does not reset
     * it.
     */
    private int selectedPosition = 0;
    private Vector<LowMileageCreditVehiclesModel> sortedObjectsList = new Vector<>();
    private Vector<LowMileageCreditVehiclesModel> objectList = new Vector<>();
    private LowMileageListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;

    /**
     * Constructor initializes adapter with required parameters
     *
     * @param mContext         context of the activity
     * @param creditVehiclesModels list of low mileage credit vehicle model.
     */
    public LowMileageCreditListAdapter(Context mContext, Vector<LowMileageCreditVehiclesModel> creditVehiclesModels,
                                       LowMileageListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
        this.mContext = mContext;
        this.sortedObjectsList = creditVehiclesModels;
        this.objectList = creditVehiclesModels;
        this.emptyTextOnFilter = emptyTextOnFilter;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return sortedObjectsList.size();
    }

    @Override
    public LowMileageCreditVehiclesModel getItem(int position) {
        return sortedObjectsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LowMileageCreditListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.low_mileage_vehicle_layout_new, null);
            convertView.setTag(new LowMileageCreditListAdapter.ViewHolder(convertView));
        }
        holder = (LowMileageCreditListAdapter.ViewHolder) convertView.getTag();
        LowMileageCreditVehiclesModel lowMileageCreditVehiclesModel = getItem(position);
        initializeViews(lowMileageCreditVehiclesModel, holder, position);
        return convertView;
    }

    /**
     * To show the list item is selected or not.
     * If the position is already selected then the list is not changed, else the list element
     * at the position is marked as selected.
     * @param position position of the element.
     */
    public void setSelection(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * initializing the basic ui components of viewHolder
     *
     * @param lowmileageCreditVehiclesModel credit vehicals model object with data
     * @param holder      view holder object
     * @param position    position item in the list
     */
    private void initializeViews(LowMileageCreditVehiclesModel lowmileageCreditVehiclesModel, LowMileageCreditListAdapter.ViewHolder holder, int position) {
        //Setting the VIN of the credit vehicle into list item.
        if (Util.isValidString(lowmileageCreditVehiclesModel.getVIN())) {
            holder.VehicleNumber.setText(lowmileageCreditVehiclesModel.getVIN());
        } else {
            holder.VehicleNumber.setText("-");
        }
        //Setting the UnitNumber of the credit vehicle into list item.
        if (Util.isValidString(lowmileageCreditVehiclesModel.getUnitNumber())) {
            holder.UnitNumber.setText(Util.validateString(lowmileageCreditVehiclesModel.getUnitNumber()));
        } else {
            holder.UnitNumber.setText("-");
        }

        //Setting the creditAmount of the credit vehicle into list item.
        String creditAmount = "$0.00";
        try {
            // Locale.US keeps '.' as the decimal separator on any device locale. "12.5" becomes
            // "Credit: $12.50".
            Locale locale = Locale.US;
            double value = Double.parseDouble(lowmileageCreditVehiclesModel.getCreditAmount());
            // The text "NaN" parses to NaN and is shown as 0.00.
            if (Double.isNaN(value)) {
                value = 0;
                creditAmount = "Credit: $" + String.format(locale, "%1$.2f", value);
            } else {
                creditAmount = "Credit: $" + String.format(locale, "%1$.2f", value);
            }
        } catch (NumberFormatException | NullPointerException e) {
        } finally {
            // Runs even when parsing fails, so a recycled row never keeps another vehicle's
            // amount.
            holder.CreditAmount.setText(creditAmount);
        }

        // Only the selected row on a device where getDeviceType() is true gets primaryColor. All
        // other rows use textColor.
        if (selectedPosition == position) {
            holder.CreditAmount.setTextColor(ContextCompat.getColor(mContext, AndroidDeviceInfo.getDeviceType() ?
                    R.color.primaryColor : R.color.textColor));
        } else {
            holder.CreditAmount.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
        }

        //Setting the logging status of the credit vehicle into list item.(yes/no)
        if (lowmileageCreditVehiclesModel.isLogging()) {
            holder.Logging.setText("Logging? Yes");
        } else {
            holder.Logging.setText("Logging? No");
        }
    }

    /**
     * Find and initialise the required views in the list item layout
     */
    protected class ViewHolder {
        private AnyTextView VehicleNumber;
        private AnyTextView Logging;
        private AnyTextView UnitNumber;
        private AnyTextView CreditAmount;
        private ImageView pointer;
        /**
         * constructor view holder
         *
         * @param convertView list item view
         */
        public ViewHolder(View convertView) {
            this.VehicleNumber = convertView.findViewById(R.id.VehicleNumber);
            this.Logging = convertView.findViewById(R.id.Logging);
            this.UnitNumber = convertView.findViewById(R.id.UnitNumber);
            this.CreditAmount = convertView.findViewById(R.id.CreditAmount);
            this.pointer = convertView.findViewById(R.id.pointer);
        }
    }


    /**
     * Method used to get the all filtered low mileage list.
     *
     * @return low mileage credit vehicles vector array.
     */
    public Vector<LowMileageCreditVehiclesModel> getFilteredLowMileageList() {
        return sortedObjectsList;
    }

    /**
     * Resets the filter and shows the whole list.
     */
    public void Clear() {

        Logs.e("Clear", "cleared");
        // Fresh vector, so resetting never modifies the caller's vector.
        sortedObjectsList = new Vector<>();
        sortedObjectsList.addAll(objectList);

        emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
        notifyDataSetChanged();
    }

    /**
     * filter the list by vin number,unitnumber,creditAmount...
     *
     * @param s text to filter by
     */
    public void filter(String s) {
        try {
            // VIN and unit number match case-insensitively. The credit amount matches as stored
            // text, so "12.5" matches the query "12." but not the shown "12.50". A null query
            // throws before the list is replaced and is reported.
            String charText = s.toLowerCase();
            sortedObjectsList = new Vector<>();
            if (Util.isValidString(charText)) {

                for (LowMileageCreditVehiclesModel item : objectList) {
                    if (Util.validateString(item.getVIN()).toLowerCase()
                            .contains(charText) || Util.validateString(item.getUnitNumber()).toLowerCase().
                            contains(charText) || Util.validateString(item.getCreditAmount()).contains(charText)) {
                        sortedObjectsList.add(item);
                    }
                }
            } else {
                sortedObjectsList.addAll(objectList);
            }
            emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
            notifyDataSetChanged();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }
}
