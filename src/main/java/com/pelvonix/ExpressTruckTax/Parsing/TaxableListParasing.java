/*
 * Builds one TaxableListModel per taxable vehicle detail, in input order, and returns them. The
 * vector also stays in the public taxableListVector field. TotalTax is set from the first detail's
 * LTA. Any exception is reported through SendException, and the models built up to that point are
 * returned.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class TaxableListParasing {
	
	TaxableListModel taxableListmodel;
	public Vector<TaxableListModel> taxableListVector;
	TaxableVehicleDetail taxableVehicleDetail;
	
	Context mContext;
	/**
	 * Stays "0" when the list is null or empty. With several details, only the first detail's LTA
	 * counts.
	 */
	public String TotalTax ="0";

	public Vector<TaxableListModel> getTaxablelist(Vector<TaxableVehicleDetail> taxabledetail,
			Context context) {

		      mContext=context;
		try {
			
			taxableListVector = new Vector<TaxableListModel>();
			taxableVehicleDetail = new TaxableVehicleDetail();
			// Without this check a null list would throw at size(); here it simply yields an empty
			// vector.
			if(taxabledetail!=null)
			for (int i = 0; i < taxabledetail.size(); i++) {
				taxableListmodel = new TaxableListModel();
				taxableVehicleDetail  = taxabledetail.get(i);
				
				// The total tax is taken from the first entry
				if(i==0){
					TotalTax = taxableVehicleDetail.getLTA();
				}
				
				String ISA			= taxableVehicleDetail.getISA();
				String ISL			= taxableVehicleDetail.getISL();
				String ISS			= taxableVehicleDetail.getISS();
				String RID			= taxableVehicleDetail.getRID();
				String TA			= taxableVehicleDetail.getTA();
				String UN			= taxableVehicleDetail.getUN();
				String VID			= taxableVehicleDetail.getVID();
				String VIN			= taxableVehicleDetail.getVIN();
				String WCID			= taxableVehicleDetail.getWCID();
				
				taxableListmodel.setISA(ISA);
				taxableListmodel.setISL(ISL);
				taxableListmodel.setISS(ISS);
				taxableListmodel.setRID(RID);
				taxableListmodel.setTA(TA);
				// UN is the only field replaced when null, by the literal text "null".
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
