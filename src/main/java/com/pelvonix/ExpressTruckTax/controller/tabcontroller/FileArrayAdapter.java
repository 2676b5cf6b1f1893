/*
 * Binds a list of Option values to rows inflated from the layout resource given to the
 * constructor. Each row's R.id.fileName and R.id.fileData views are filled from the Option at that
 * position.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.core.Option;

import java.util.List;

/**
 * Rows of FileBrowseActivity: each Option shows its name and, below it, its data line ("Folder",
 * "Parent Directory" or the file size).
 */
public class FileArrayAdapter extends ArrayAdapter<Option> {

	private Context mContext;
	/**
	 * Inflated as the whole row layout, not only as a text view, so it must contain both fileName
	 * and fileData.
	 */
	private int id;
	private List<Option> items;

	public FileArrayAdapter(Context context, int textViewResourceId, List<Option> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		id = textViewResourceId;
		items = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(id, parent, false);
		}
		Option option = items.get(position);
		// A null Option skips binding, so a reused row keeps the texts it showed before.
		if (option != null) {
			TextView fileName = (TextView) view.findViewById(R.id.fileName);
			TextView fileData = (TextView) view.findViewById(R.id.fileData);
			fileName.setText(option.getName());
			fileData.setText(option.getData());
		}
		return view;
	}
}
