/*
 * Feeds a gallery widget one image per drawable resource id in the given Integer array, with the
 * count taken from the array's length. getView inflates login_gallary only for new rows, keeps the
 * ImageView in a ViewHolder tag, and sets the image for the position on every call.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;

/**
 * Gallery image adapter.
 *
 */
public class GalleryImageAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mImageIds;

    public GalleryImageAdapter(Context c, Integer[] ImageIds) {
        this.mContext = c;
        this.mImageIds = ImageIds;
    }

    @Override
    public int getCount() {
        return mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the resource id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater
                    .inflate(R.layout.login_gallary, null);
            holder.imageView = convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imageView.setImageResource(mImageIds[position]);
        // Lets the ImageView resize its bounds to keep the drawable's aspect ratio.
        holder.imageView.setAdjustViewBounds(true);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
