/*
 * Backs the list of one past return's taxable vehicles. Each row shows the VIN, weight category,
 * unit number and created date, plus the return id on tablets. On first use getView opens the
 * database. On each call it then rebuilds the weight lookup from et_weight_details and passes the
 * recycled row holder to populateList. The fragment calls filter or Clear to replace the displayed
 * Vector. Both rebuild it from the full list in copyReturnList, tell the
 * ShowOrHideEmptyTextOnFilter callback whether any rows remain, and redraw.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PastReturnSummaryFragment;
import com.pelvonix.ExpressTruckTax.core.CopyReturnTaxableVehicleList;
import com.pelvonix.ExpressTruckTax.utility.Logs;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;

import java.util.ArrayList;
import java.util.Vector;

public class PastReturnSummaryTaxableListAdapter extends BaseAdapter {

	/**
	 * Index 0 holds the placeholder "Select" and index N holds the GWR column of the Nth
	 * et_weight_details row, so a weight category id can be used directly as an index.
	 */
	public ArrayList<String> weight = new ArrayList<String>();
	/**
	 * Rows currently shown. This starts as the same Vector as copyReturnList and is replaced by a
	 * new Vector on each filter or Clear.
	 */
	Vector<CopyReturnTaxableVehicleList> sortedCopyReturnList;
	/**
	 * Full unfiltered list that filter and Clear rebuild the displayed rows from.
	 */
	Vector<CopyReturnTaxableVehicleList> copyReturnList;
	Context mContext;

	ExpressTruckTaxDBHelper dBhelper;
	protected SQLiteDatabase db;
	Cursor cursor;

	ArrayList<String> WCIDValue = new ArrayList<String>();
	private LayoutInflater layoutInflater;
	private PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter;

	private int returnId;

	public PastReturnSummaryTaxableListAdapter(
			Context mContext,
			Vector<CopyReturnTaxableVehicleList> sortedCopyReturnTaxVehicleList,
			int returnId, PastReturnSummaryFragment.ShowOrHideEmptyTextOnFilter emptyTextOnFilter) {
		this.mContext = mContext;
		this.sortedCopyReturnList = sortedCopyReturnTaxVehicleList;
		this.copyReturnList = sortedCopyReturnTaxVehicleList;
		this.returnId = returnId;
		this.emptyTextOnFilter = emptyTextOnFilter;
		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return sortedCopyReturnList.size();
	}

	@Override
	public Object getItem(int position) {
		return sortedCopyReturnList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView,
						ViewGroup viewGroup) {
		ListViewHolder holder;
		View view = convertView;

		// The helper and database are opened once, when the first row is drawn, and reused for
		// later rows.
		if (dBhelper == null) {
			dBhelper = new ExpressTruckTaxDBHelper(mContext);
			db = new ExpressTruckTaxDBHelper.OpenHelper(mContext)
					.getWritableDatabase();
		}
		if (view == null) {
			view = layoutInflater.inflate(R.layout.taxable_vehicle_adapter,
					null);
			holder = new ListViewHolder();

			holder.returnIdValue = (AnyTextView) view
					.findViewById(R.id.returnIdValue);
			// Visibility is decided only when a row is inflated. populateList reads it back to
			// choose between the return id and "-".
			if (Util.isTablet(mContext)) {
				holder.returnIdValue.setVisibility(View.VISIBLE);
			} else {
				holder.returnIdValue.setVisibility(View.GONE);

			}
			holder.vehicleNumber = (AnyTextView) view
					.findViewById(R.id.vehicleNumber);
			holder.weightCategory = (AnyTextView) view
					.findViewById(R.id.weightCategory);
			holder.unitNumber = (AnyTextView) view
					.findViewById(R.id.unitNumber);
			holder.createdDate = (AnyTextView) view
					.findViewById(R.id.createdDate);
			view.setTag(holder);
		} else {
			holder = (ListViewHolder) view.getTag();
		}

		// Rebuilt on every call so index 0 is always "Select" and the other indices follow the
		// query's row order.
		weight = new ArrayList<String>();

		weight.add("Select");

		WCIDValue.add("1st value");

		cursor = db
				.rawQuery(
						"SELECT CC, GWR, MAXGW, MINGW, WCID FROM et_weight_details",
						null);
		if (cursor != null)
			if (cursor.moveToFirst()) {
				do {

					// In the SELECT list above, column 1 is GWR and column 4 is WCID.
					weight.add(cursor.getString(1));
					WCIDValue.add(cursor.getString(4));
				} while (cursor.moveToNext());
			}
		if (cursor != null && !cursor.isClosed())
			cursor.close();

		populateList(holder, position);
		return view;
	}

	private void populateList(ListViewHolder holder, final int position) {
		try {
			if (sortedCopyReturnList != null && sortedCopyReturnList.size() > 0) {

				if (Util.isValidString(String
						.valueOf(sortedCopyReturnList.get(position)
								.getVIN()))) {
					// A VIN flagged as corrected gets a suffix, so a VIN "X" shows as "X (Amd)".
					if ((sortedCopyReturnList.get(position)
							.isVINCorrection())) {
						holder.vehicleNumber.setText(Util
								.validateString(sortedCopyReturnList.get(
										position).getVIN())
								+ " (Amd)");
					} else
						holder.vehicleNumber.setText(Util
								.validateString(sortedCopyReturnList.get(
										position).getVIN()));
				} else {
					holder.vehicleNumber.setText("-");
				}

				// On phones the view is hidden, so it is given "-" instead of the return id.
				if (holder.returnIdValue.getVisibility() == View.VISIBLE) {
					holder.returnIdValue.setText(Util.validateString(String
							.valueOf(returnId)));
				} else {
					holder.returnIdValue.setText("-");
				}

				if (Util.isValidString(String
						.valueOf(sortedCopyReturnList.get(position)
								.getWeightCategoryId()))) {
					if ((sortedCopyReturnList.get(position)
							.isWeightCorrection())) {

						// The category id is parsed to an int and used as an index into weight, so
						// id 2 shows the GWR of the second et_weight_details row. " (Amd)" is
						// appended when the weight was corrected. A non-numeric id throws here and
						// goes to the catch below, so the unit number and date are not set on this
						// pass.
						holder.weightCategory
								.setText(weight.get(Integer.parseInt(String
										.valueOf(sortedCopyReturnList.get(
												position)
												.getWeightCategoryId())))
										+ " (Amd)");
					} else {
						holder.weightCategory
								.setText(weight.get(Integer.parseInt(String
										.valueOf(sortedCopyReturnList.get(
												position)
												.getWeightCategoryId()))));
					}
				} else {
					holder.weightCategory.setText("-");
				}

				if (Util.isValidString(String
						.valueOf(sortedCopyReturnList.get(position)
								.getUnitNumber())))
					holder.unitNumber.setText(Util
							.validateString(sortedCopyReturnList.get(position)
									.getUnitNumber()));
				else {
					holder.unitNumber.setText("-");
				}

				if (Util.isValidString(String
						.valueOf(sortedCopyReturnList.get(position)
								.getCreateTimeStamp()))) {

					holder.createdDate
							.setText(Util.validateString(String.valueOf(Util
									.DateTimeSplitter(sortedCopyReturnList.get(
											position).getCreateTimeStamp(),
											false))));
				} else {
					holder.createdDate.setText("-");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			// A failure while filling a row is reported through SendException rather than thrown,
			// so the rest of the list still draws.
			new SendException(mContext, e);
		}
	}

	public void Clear(){
		Logs.e("Clear", "cleared");
		// Copies into a new Vector so the displayed rows no longer share storage with
		// copyReturnList. A null or empty full list leaves the display empty.
		sortedCopyReturnList =new Vector<CopyReturnTaxableVehicleList>();
		if(copyReturnList!=null && copyReturnList.size()>0){
			sortedCopyReturnList.addAll(copyReturnList);}
		// Passes true when rows remain, letting the fragment hide or show its empty text.
		emptyTextOnFilter.showOrHideEmptyText(sortedCopyReturnList.size()>0);
		notifyDataSetChanged();
	}

	public void filter(String charText) {
		try {
			// Lower-casing both the query and each field makes matching case-insensitive, so "ab"
			// finds a VIN containing "AB". A null query throws here, before the displayed list is
			// replaced.
			charText = charText.toLowerCase();
			sortedCopyReturnList = new Vector<CopyReturnTaxableVehicleList>();
			// A query that Util.isValidString rejects shows the whole list again.
			if(Util.isValidString(charText)) {
				for (CopyReturnTaxableVehicleList taxableVehicle : copyReturnList) {

					// A vehicle is kept when its return id, VIN, weight category name, unit number
					// or created timestamp contains the query.
					if (Util.validateString(String.valueOf(taxableVehicle.getReturnId())).toLowerCase().contains(charText)
							|| Util.validateString(taxableVehicle.getVIN()).toLowerCase().contains(charText)
							|| Util.validateString(taxableVehicle.getWeightCategoryName()).toLowerCase().contains(charText)
							|| Util.validateString(taxableVehicle.getUnitNumber()).toLowerCase().contains(charText)
							|| Util.validateString(taxableVehicle.getCreateTimeStamp()).toLowerCase().contains(charText)) {
						sortedCopyReturnList.add(taxableVehicle);
					}

				}
			} else{
				sortedCopyReturnList.addAll(copyReturnList);
			}
			emptyTextOnFilter.showOrHideEmptyText(sortedCopyReturnList.size()>0);
			notifyDataSetChanged();
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}

	/**
	 * Holds a row's text views in the row View's tag so recycled rows skip findViewById.
	 */
	private class ListViewHolder {
		AnyTextView returnIdValue;
		AnyTextView vehicleNumber;
		AnyTextView weightCategory;
		AnyTextView unitNumber;
		AnyTextView createdDate;
	}

}
