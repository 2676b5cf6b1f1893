package com.pelvonix.ExpressTruckTax.controller.mobilecontroller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelvonix.ExpressTruckTax.R;

/**
 * An empty pane. The credit lists put it in their detail container on a tablet when no vehicle is
 * left to show.
 */
public class BlankFragment extends Fragment {

	public BlankFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_blank, container, false);
	}
}
