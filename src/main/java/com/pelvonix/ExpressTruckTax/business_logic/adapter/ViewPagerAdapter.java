/*
 * Feeds a pager with three fragments, each created through its class's newInstance with the stored
 * Context.
 */
package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.EFilingFragmentMobile;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.StampedFragmentMobile;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.TaxFragmentMobile;

public class ViewPagerAdapter extends FragmentPagerAdapter {

	private Context _context;

	/**
	 * Public and static, so changing it alters the page count of every instance; getCount returns
	 * it as is.
	 */
	public static int totalPage = 3;

	public ViewPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		_context = context;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = new Fragment();

		// Positions 0, 1 and 2 map to EFilingFragmentMobile, StampedFragmentMobile and
		// TaxFragmentMobile. Any other position returns a blank Fragment.
		switch (position) {
			case 0:
			fragment = EFilingFragmentMobile.newInstance(_context);
			break;
			case 1:
			fragment = StampedFragmentMobile.newInstance(_context);
			break;
			case 2:
			fragment = TaxFragmentMobile.newInstance(_context);
			break;

			default:
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return totalPage;
	}

}
