/*
 * Lists vehicles claimed for sold, destroyed or stolen credits. Each row shows the VIN, unit
 * number, formatted credit amount and loss type. The fragment's list is kept in objectList and is
 * also displayed at first. filter and Clear replace the displayed Vector with a new one built from
 * objectList and tell the callback whether any rows remain. setSelection records one highlighted
 * position, and initializeViews colours that row's credit amount when it draws.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SoldDestroyedListFragment;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.Locale;
import java.util.Vector;

public class SoldDestroyedCreditsAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context mContext;
	/**
	 * Starts at 0, so the first row counts as selected until setSelection is called.
	 */
	private int selectedPosition = 0;
	private Vector<LowMileageCreditVehiclesModel> sortedObjectsList = new Vector<>();
	private Vector<LowMileageCreditVehiclesModel> objectList = new Vector<>();
	private SoldDestroyedListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;

	public SoldDestroyedCreditsAdapter(Context mContext,
									   Vector<LowMileageCreditVehiclesModel> creditsSoldUnsoldModelList,
									   SoldDestroyedListFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
		this.mContext = mContext;
		this.sortedObjectsList = creditsSoldUnsoldModelList;
		this.objectList = creditsSoldUnsoldModelList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated once and its holder stored in the view's tag. Recycled views reuse
		// that holder, so initializeViews must set every field again.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.credit_sold_vehicle_layout_new, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final LowMileageCreditVehiclesModel object = getItem(position);
		initializeViews(object, holder, position);
		return convertView;
	}

	protected class ViewHolder {
		private AnyTextView VehicleNumber, UnitNumber, CreditAmount, CreditType;
		private ImageView pointer;

		public ViewHolder(View v) {

			VehicleNumber = (AnyTextView) v.findViewById(R.id.VehicleNumber);
			UnitNumber = (AnyTextView) v.findViewById(R.id.UnitNumber);
			CreditAmount = (AnyTextView) v.findViewById(R.id.CreditAmount);
			CreditType = (AnyTextView) v.findViewById(R.id.CreditType);
			pointer = (ImageView) v.findViewById(R.id.pointer);
		}
	}

	public void setSelection(int position) {
		// Redraws only when the selection moves; selecting the current position again does
		// nothing.
		if (selectedPosition != position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	/*
	 * Returns the string, or "-" if it is null, blank, "null" or "-"
	 */
	private String validateString(String string) {
		if (string != null && !string.trim().equalsIgnoreCase("null")
				&& !string.trim().equalsIgnoreCase("")
				&& string.trim().length() > 0
				&& !string.trim().equalsIgnoreCase("-")) {
			return string;
		} else {
			return "-";
		}
	}

	private void initializeViews(final LowMileageCreditVehiclesModel object,
								 ViewHolder holder, int position) {
		holder.VehicleNumber.setText(validateString(object.getVIN()));

		holder.UnitNumber.setText(validateString(object.getUnitNumber()));
		// Locale.US keeps a dot as the decimal separator: "12.5" shows as "Credit: $12.50". NaN
		// shows "Credit: $0.00", while null or unparseable text shows "$0.00" with no "Credit:" prefix.
		String amount = "$0.00";
		try {
			double d = Double.parseDouble(object.getCreditAmount());
			if (Double.isNaN(d)) {
				amount = "Credit: $"
						+ String.format(Locale.US, "%1$.2f", 0.0);
			} else {
				amount = "Credit: $"
						+ String.format(Locale.US, "%1$.2f", Double.parseDouble(object.getCreditAmount()));
			}
		} catch (NumberFormatException | NullPointerException e) {
			amount = "$0.00";
		} finally {

			holder.CreditAmount.setText(amount);
		}

		// Only the selected row can get primaryColor, and only when
		// AndroidDeviceInfo.getDeviceType() is true. Every other case resets to textColor so a
		// recycled row does not keep the highlight.
		if (selectedPosition == position) {

			if (AndroidDeviceInfo.getDeviceType()) {
				holder.CreditAmount.setTextColor(ContextCompat.getColor(
						mContext, R.color.primaryColor));

			} else {
				holder.CreditAmount.setTextColor(ContextCompat.getColor(
						mContext, R.color.textColor));
			}

		} else {
			holder.CreditAmount.setTextColor(ContextCompat.getColor(mContext,
					R.color.textColor));
		}
		// "0" is Sold, "1" Destroyed, "2" Stolen, and any other code shows Sold. A null code
		// shows "-".
		if (object.getLossEventType() != null)
			switch (object.getLossEventType()) {
				case "0":
					holder.CreditType.setText("Sold");
					break;
				case "1":
					holder.CreditType.setText("Destroyed");
					break;
				case "2":
					holder.CreditType.setText("Stolen");
					break;
				default:
					holder.CreditType.setText("Sold");
					break;
			}
		else
			holder.CreditType.setText("-");
	}

	/**
	 * Returns the displayed Vector itself. filter and Clear assign a new Vector instead of
	 * changing this one, so a reference obtained earlier keeps the old rows.
	 */
	public Vector<LowMileageCreditVehiclesModel> getFilteredLowMileageList() {

		return sortedObjectsList;
	}

	public void Clear() {
		Logs.e("Clear", "cleared");
		// A new Vector is built from objectList so the displayed rows stop sharing storage with
		// the full list.
		sortedObjectsList = new Vector<>();
		sortedObjectsList.addAll(objectList);
		emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
		notifyDataSetChanged();
	}

	@SuppressLint("DefaultLocale")
	public void filter(String charText) {
		try {
			// Only the VIN is lower-cased before matching, while unit number and credit amount are
			// compared as stored. So the query "AB1" becomes "ab1" and matches unit "ab12" but not
			// "AB12".
			charText = charText.toLowerCase();
			sortedObjectsList = new Vector<>();
			// A query that Util.isValidString rejects restores the full list.
			if (Util.isValidString(charText)) {
				for (LowMileageCreditVehiclesModel lowMList : objectList) {
					if (Util.validateString(lowMList.getVIN()).toLowerCase(Locale.getDefault()).contains(charText)
							|| Util.validateString(lowMList.getUnitNumber()).contains(charText)
							|| Util.validateString(lowMList.getCreditAmount()).contains(charText)) {
						sortedObjectsList.add(lowMList);
					}

				}
			} else {
				sortedObjectsList.addAll(objectList);
			}
			emptyTextOnFilter.showOrHideEmptyText(sortedObjectsList.size() > 0);
			notifyDataSetChanged();
		} catch (Exception e) {
			// A null query fails at toLowerCase before the displayed list is replaced, so the rows
			// stay as they were and the exception goes to SendException.
			new SendException(mContext, e);
		}
	}
}
