/*
 * Carousel page that inflates its layout and, when its text view is tapped, cancels
 * ViewPagerStyle1Activity's static timer to stop automatic paging.
 */
package com.pelvonix.ExpressTruckTax.controller.mobilecontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;

public class StampedFragmentMobile extends Fragment {
	/**
	 * The context argument is unused; a new fragment is returned each time.
	 */
	public static Fragment newInstance(Context context) {
		return new StampedFragmentMobile();
	}
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, 
			Bundle savedInstanceState) {
		// With a null root, layout params declared on the XML root are dropped.
		ViewGroup rootView = (ViewGroup)inflater.inflate(
				R.layout.stamped_fragment_mobile, null);
		TextView textview1Stamped = (TextView) rootView.findViewById(R.id.textView1stamped);
		textview1Stamped.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (ViewPagerStyle1Activity.timer!=null) {
					ViewPagerStyle1Activity.timer.cancel();
				}
			}
		});
		return rootView;
	}
}
