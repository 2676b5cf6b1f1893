/*
 * Maps each suspended-vehicle record into a TaxableListModel with the same identifiers, amounts
 * and flags, in input order. It also records a total tax amount in the public TotalTax field. The
 * returned vector also stays in taxableListVector, so the caller can read both fields after the
 * call.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.SusVehicleList;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class SuspendedListParsing {
	
	TaxableListModel taxableListmodel;
	public Vector<TaxableListModel> taxableListVector;
	SusVehicleList susvehicleListMOdel;
	
	Context mContext;
	/**
	 * Holds "0" until a call receives a non-empty list. Only the first entry's LTA is used, so
	 * with three entries the other two LTA values are ignored.
	 */
	public String TotalTax ="0";

	public Vector<TaxableListModel> getSuspendedvehicleList(Vector<SusVehicleList> taxablevehicledetail,
			Context context) {

		      mContext=context;
		try {
			
			taxableListVector = new Vector<TaxableListModel>();
			susvehicleListMOdel = new SusVehicleList();
			// A null list skips the loop and returns the empty vector without any report.
			if(taxablevehicledetail!=null)
			for (int i = 0; i < taxablevehicledetail.size(); i++) {
				taxableListmodel = new TaxableListModel();
				susvehicleListMOdel  = taxablevehicledetail.get(i);
				
				// The total tax is taken from the first entry
				if(i==0){
					TotalTax = susvehicleListMOdel.getLTA();
				}
				
				String ISA			= susvehicleListMOdel.getISA();
				String ISL			= susvehicleListMOdel.getISL();
				String ISS			= susvehicleListMOdel.getISS();
				String RID			= susvehicleListMOdel.getRID();
				String TA			= susvehicleListMOdel.getTA();
				String UN			= susvehicleListMOdel.getUN();
				String VID			= susvehicleListMOdel.getVID();
				String VIN			= susvehicleListMOdel.getVIN();
				String WCID			= susvehicleListMOdel.getWCID();
				
				taxableListmodel.setISA(ISA);
				taxableListmodel.setISL(ISL);
				taxableListmodel.setISS(ISS);
				taxableListmodel.setRID(RID);
				taxableListmodel.setTA(TA);
				// A missing UN becomes the text "null"; every other field is copied even when it
				// is null.
				if(UN!=null)
				taxableListmodel.setUN(UN);
				else
				taxableListmodel.setUN("null");
				
				taxableListmodel.setVID(VID);
				taxableListmodel.setVIN(VIN);
				taxableListmodel.setWCID(WCID);
				
				taxableListVector.add(taxableListmodel);
			}

		} catch (Exception e) {
			new SendException(mContext,e);
		}
		return taxableListVector;
	}

}
