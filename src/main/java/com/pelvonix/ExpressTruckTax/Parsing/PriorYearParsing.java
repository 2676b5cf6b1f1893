/*
 * Copies each prior-year suspended vehicle record into a new PriorYearModel, keeping the input
 * order, and returns them in a Vector that also stays in the public prioryearListVector field. ST
 * is the only field given a substitute value when absent; all other fields are copied as they are.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.PriorYearModel;
import com.pelvonix.ExpressTruckTax.core.PriorYearSusVehicleList;

import java.util.Vector;

public class PriorYearParsing {
	
	PriorYearModel priorYearModel;
	public Vector<PriorYearModel> prioryearListVector;
	PriorYearSusVehicleList prioryearVehiclemodel;
	
	Context mContext;

	public Vector<PriorYearModel> getPriorDetails(
			Vector<PriorYearSusVehicleList> prioryesrsusvehiclelist,
			Context context) {

		try {
			mContext = context;
			// The vector is created fresh on each call. A null input list throws at size(), and
			// the caller still gets this empty vector back.
			prioryearListVector = new Vector<PriorYearModel>();
			prioryearVehiclemodel = new PriorYearSusVehicleList();
			for (int i = 0; i < prioryesrsusvehiclelist.size(); i++) {
				priorYearModel = new PriorYearModel();
				prioryearVehiclemodel  = prioryesrsusvehiclelist.get(i);
				String psvid		= 	prioryearVehiclemodel.getPSVID();
				String sr			=	prioryearVehiclemodel.getSR();
				String sd			= 	prioryearVehiclemodel.getSD();
				String un			=	prioryearVehiclemodel.getUN();
				String st			= 	prioryearVehiclemodel.getST();
				String vin			= 	prioryearVehiclemodel.getVIN();
				
				
				priorYearModel.setPSVID(psvid);
				priorYearModel.setSR(sr);
				priorYearModel.setSD(sd);
				priorYearModel.setUN(un);
				priorYearModel.setVIN(vin);
				
				// A missing status is stored as the literal text "null"
				if(st!=null)
				priorYearModel.setST(st);
				else
				priorYearModel.setST("null");	
				
				prioryearListVector.add(priorYearModel);
			}

		} catch (Exception e) {
			// Any exception stops the loop, and the records copied before it are returned.
			e.printStackTrace();
		}
		return prioryearListVector;
	}

}
