/*
 * Builds one list row per filed return from a Vector of ReturnList models. Each row shows a form
 * label with the return id, the first-used month and year, a filing status with a colour and
 * circle icon, and a shortened creation date. getView reuses rows through a ViewHolder kept in the
 * view tag. Each getView call also saves a derived return year through SharedPrefernceValues, and
 * that year stays in the returnfyear field, so it carries over from one row's call to the next. A
 * row's status depends on its filing type, refund status and FSID, plus the stored tax year and
 * shutdown flag read from SharedPrefernceValues.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class CustomListAdapter extends BaseAdapter {
    private Vector<ReturnList> returnList;
    private Context context;
    /**
     * Return year from the most recent row bound with a first-used month, or null until such a row
     * is bound; the FSID "2" branch reads it again.
     */
    private String returnfyear;

    public CustomListAdapter(Context mContext, Vector<ReturnList> returnListModelVector) {
        this.context = mContext;
        this.returnList = returnListModelVector;
    }

    @Override
    public int getCount() {
        // A null or empty list reports no rows.
        return (returnList != null) ? returnList.size() : 0;
    }

    /**
     * Returns the position itself, not the ReturnList at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ReturnList returnListModel = returnList.get(position);
        // With no recycled view, the row layout is inflated and its child views are looked up once
        // and kept in a ViewHolder tag, so later calls skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mLayoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(
                    R.layout.activity_groupview_mobile, null);

            holder.linear_group = (LinearLayout) convertView
                    .findViewById(R.id.linear_group);

            holder.Return = (TextView) convertView.findViewById(R.id.Return);
            holder.FirstUsedMonth = (TextView) convertView
                    .findViewById(R.id.FirstUsedMonth);
            holder.ReturnStatus = (TextView) convertView
                    .findViewById(R.id.ReturnStatus);
            holder.statusImage = (ImageView) convertView
                    .findViewById(R.id.statusImage);
            holder.Date = (TextView) convertView.findViewById(R.id.Date);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // The form label comes from FID: "1" and "3" read as 2290 and its amendment, "2" as 8849,
        // each followed by the RID; other values set no label.
        switch (returnListModel.getFID()) {
            case "1":
                holder.Return.setText("2290 - " + returnListModel.getRID());
                break;
            case "2":
                holder.Return.setText("8849 -" + returnListModel.getRID());
                break;
            case "3":
                holder.Return.setText("2290 Amendment - " + returnListModel.getRID());
                break;
        }

        // With no first-used month the cell shows " - " and FUY is not read.
        if (returnListModel.getFUM() != null) {
            String month = returnListModel.getFUM() + " - "
                    + returnListModel.getFUY();
            holder.FirstUsedMonth.setText(month);
        } else {
            String month = " - ";
            holder.FirstUsedMonth.setText(month);
        }

        //store the return's year (from the first used month) as a saved preference.
        if (returnListModel.getFUM() != null) {
            // Months 7 and later keep FUY as the return year, and earlier months take FUY minus
            // one, so month 3 with year Y stores Y-1 while month 7 stores Y. Both FUM and FUY must
            // parse as integers or parseInt throws.
            if (Integer.parseInt(returnListModel.getFUM()) >= 7) {
                returnfyear = returnListModel.getFUY();
                SharedPrefernceValues.mSaveConstantyearvalue(context, returnfyear);

            } else {
                returnfyear = String.valueOf(Integer.parseInt(returnListModel.getFUY()) - 1);
                SharedPrefernceValues.mSaveConstantyearvalue(context, returnfyear);
            }
        } else {
            // This row has no month, so the last saved returnfyear is written again; it is null if
            // no earlier row had a month.
            SharedPrefernceValues.mSaveConstantyearvalue(context, returnfyear);
        }


        // Paper filings take their status only from ISPAID: "false" shows Incomplete in yellow and
        // "true" shows Print & Email in blue, while other values change nothing.
        if (returnListModel.getFilingTypeStr().equalsIgnoreCase(
                "PAPER")) {
            if (returnListModel.getISPAID().equalsIgnoreCase(
                    "false")) {
                holder.ReturnStatus.setText("Incomplete");
                holder.ReturnStatus.setTextColor(Color.parseColor("#ac9602"));
                holder.statusImage.setImageResource(R.drawable.circle_yellow);
            }
            if (returnListModel.getISPAID().equalsIgnoreCase(
                    "true")) {
                holder.ReturnStatus.setText("Print & Email");
                holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                holder.statusImage.setImageResource(R.drawable.circle_blue);
            }
        } else {
            //refund status conditions.
            if (Util.isValidString(returnListModel.getRefundStatus())) {
                // A non-empty refund status takes priority over FSID. The circle icon is cleared,
                // and only YET_TO_REFUND and REFUNDED set a label.
                holder.statusImage.setImageDrawable(null);
                if (returnListModel.getRefundStatus().equalsIgnoreCase("YET_TO_REFUND")) {
                    holder.ReturnStatus.setText("Refund Requested");
                    holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.Refund));
                } else if (returnListModel.getRefundStatus().equalsIgnoreCase("REFUNDED")) {
                    holder.ReturnStatus.setText("Refund Processed");
                    holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.Refund));
                }
            } else {
                //e-filing conditions.
                if (returnListModel.getFSID()
                        .equals("1") && returnListModel.getISPAID().equalsIgnoreCase("true")) {
                    // FSID "1" splits on ISPAID: a paid return shows as not transmitted and an
                    // unpaid one as Incomplete, both in yellow.
                    holder.ReturnStatus.setText("Paid but not transmitted");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#ac9602"));
                    holder.statusImage.setImageResource(R.drawable.circle_yellow);
                } else if (returnListModel.getFSID()
                        .equals("1") && returnListModel.getISPAID().equalsIgnoreCase("false")) {
                    holder.ReturnStatus.setText("Incomplete");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#ac9602"));
                    holder.statusImage.setImageResource(R.drawable.circle_yellow);
                } else if (returnListModel.getFSID()
                        .equals("2")) {
                    // Stays 0 unless both the stored return year and this row's month are present,
                    // so a row without a month never counts as later than the tax year.
                    int returnyear = 0;
                    if (returnfyear != null && returnListModel.getFUM() != null) {
                        returnyear = Integer.parseInt(returnfyear);
                    }
                    // The tax year comes from SharedPrefernceValues.mGetTY and must parse as an
                    // integer.
                    int tax_year = Integer.parseInt(SharedPrefernceValues.mGetTY(context));
                    // A return year one above the stored tax year gives On Hold, while an equal or
                    // lower year falls through to the shutdown check.
                    if (returnyear > tax_year) {
                        holder.ReturnStatus.setText("On Hold");
                        holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                        holder.statusImage.setImageResource(R.drawable.circle_blue);
                    } else {
                        // The shutdown flag also holds the status at On Hold; otherwise the return
                        // shows as Transmitted to IRS.
                        if (SharedPrefernceValues.mGetIsChristmasShutDown()) {
                            holder.ReturnStatus.setText("On Hold");
                            holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                            holder.statusImage.setImageResource(R.drawable.circle_blue);
                        } else {
                            holder.ReturnStatus
                                    .setText("Transmitted to IRS");
                            holder.ReturnStatus.setTextColor(context.getResources().getColor(R.color.ReturnBlue));
                            holder.statusImage.setImageResource(R.drawable.circle_blue);
                        }
                    }
                } else if (returnListModel.getFSID()
                        .equals("3")) {
                    holder.ReturnStatus.setText("Accepted");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#0b960a"));
                    holder.statusImage.setImageResource(R.drawable.circle_green);
                } else if (returnListModel.getFSID()
                        .equals("4")) {
                    holder.ReturnStatus.setText("Rejected");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#a30b0b"));
                    holder.statusImage.setImageResource(R.drawable.circle_red);
                } else if (returnListModel.getFSID()
                        .equals("5")) {
                    holder.ReturnStatus.setText("Schedule1");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#0b960a"));
                    holder.statusImage.setImageResource(R.drawable.circle_green);
                } else if (returnListModel.getFSID()
                        .equals("6")) {
                    // Cancelled clears the icon image and paints the icon's background grey
                    // instead.
                    holder.ReturnStatus.setText("Cancelled");
                    holder.ReturnStatus.setTextColor(Color.parseColor("#313131"));
                    holder.statusImage.setImageDrawable(null);
                    holder.statusImage.setBackgroundColor(context.getResources().getColor(R.color.Returngrey));
                }
            }

        }


        // convertDate turns the MM/dd/yyyy CRT value into "weekday , MMM dd, yyyy". Splitting on
        // commas gives the weekday, " MMM dd" and " yyyy"; the weekday is then swapped for its
        // three-letter form and the other two parts are kept as they are.
        String date1 = convertDate(returnListModel.getCRT()).trim();

        String date2[] = date1.split(",");
        String day = date2[0].trim();
        String month1 = date2[1];
        String year = date2[2];
        // Day names follow the default locale. Only English names match below; with no match
        // the full date is shown.
        holder.Date.setText(date1);
        if (day.equalsIgnoreCase("Monday"))
            holder.Date.setText("Mon," + month1 + "," + year);

        if (day.equalsIgnoreCase("Tuesday"))
            holder.Date.setText("Tue," + month1 + "," + year);

        if (day.equalsIgnoreCase("Wednesday"))
            holder.Date.setText("Wed," + month1 + "," + year);

        if (day.equalsIgnoreCase("Thursday"))
            holder.Date.setText("Thu," + month1 + "," + year);

        if (day.equalsIgnoreCase("Friday"))
            holder.Date.setText("Fri," + month1 + "," + year);

        if (day.equalsIgnoreCase("Saturday"))
            holder.Date.setText("Sat," + month1 + "," + year);

        if (day.equalsIgnoreCase("Sunday"))
            holder.Date.setText("Sun," + month1 + "," + year);

        return convertView;
    }

    /**
     * Parses the date with pattern MM/dd/yyyy and reformats it with the full weekday name first;
     * parse errors are caught and ignored, and both formats use the default locale.
     */
    public String convertDate(String date) {
        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");

        Date d = null;

        try {
            d = inputFormat.parse(date);
        } catch (Exception e1) {
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE , MMM dd, yyyy");
        return outputFormat.format(d);
    }

    /**
     * Child views of one row, cached in the row's tag so recycled rows skip the lookups.
     */
    private class ViewHolder {
        TextView Return, FirstUsedMonth, ReturnStatus, Date;
        LinearLayout linear_group;
        ImageView statusImage;
    }
}
