/*
 * Turns a BusinessMobForm2290 response into a Vector holding at most one ReturnDetailsModels. The
 * return's errors become a list of three-string arrays. The form's summary fields are copied
 * through Util.validateString. The model is added only when the form part is present; otherwise
 * the vector is empty, and the error list built on the way goes with it. Failures are reported
 * through SendException, and the vector as built so far is returned.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.ReturnDetailsModels;
import com.pelvonix.ExpressTruckTax.core.ReturnErrors;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ReturnDetailsPharsing {
	
	ReturnDetailsModels returndDetails;
	public Vector<ReturnDetailsModels> returnDetailsVector;
	
	Context mContext;
	List<String[]> arrayList = new ArrayList<String[]>();
	Vector<MobForm2290Model> mob = new Vector<MobForm2290Model>();
	Vector<ReturnErrors> returnErrors = new Vector<ReturnErrors>(); 	
	
	public Vector<ReturnDetailsModels> getReturnDetails(
			BusinessMobForm2290 returndetails,Context context) {
	 	
		mContext=context;
		try{
		returndDetails = new ReturnDetailsModels();
		// The model, the vector and the error list are re-created on each call, so nothing from an
		// earlier call on this instance is mixed in.
		returnDetailsVector = new Vector<ReturnDetailsModels>();
		arrayList = new ArrayList<String[]>();
		returnErrors = new Vector<ReturnErrors>();
		returnErrors = returndetails.getReturnErrors();
		 MobForm2290Model mobForm2290 = returndetails.getMobForm2290();
		
		// Each error entry: formatted message, error code, record id
		if(returnErrors!=null)
		for(int i=0;i<returnErrors.size();i++)
		{
			ReturnErrors e=	new ReturnErrors();
			e=returnErrors.get(i);
			 String[] Errors={Util.getFormattedErrorMessage(e.getEM()),e.getEC(),e.getRID()};
			
			arrayList.add(Errors);
			
		}
		// The list is attached before the form check. With two returned errors it holds two arrays
		// of the form {message, code, id}. With null errors it stays empty.
		returndDetails.setErrorList(arrayList);
		
		
		if(mobForm2290!=null){
			returndDetails.setIRSPO(Util.validateString(mobForm2290.getIRSPO()));
		returndDetails.setTOTax(Util.validateString(mobForm2290.getTOTax()));
		returndDetails.setTVC(Util.validateString(mobForm2290.getTVC()));
		returndDetails.setFUM(Util.validateString(mobForm2290.getFUM()));
		returndDetails.setFUY(Util.validateString(mobForm2290.getFUY()));
		returndDetails.setDEN(Util.validateString(mobForm2290.getDEN()));
		returndDetails.setTPAvailable(Util.validateString(mobForm2290.getTPAvailable()));
		returndDetails.setFSID(Util.validateString(mobForm2290.getFSID()));
		returndDetails.setSVC(Util.validateString(mobForm2290.getSVC()));
		returndDetails.setPSVC(Util.validateString(mobForm2290.getPSVC()));
		returndDetails.setCVC(Util.validateString(mobForm2290.getCVC()));
		returndDetails.setTotalCredits(Util.validateString(mobForm2290.getTotalCredits()));
	
		
		// The model is added only after every field is set, so an exception in any getter above
		// leaves the vector empty.
		returnDetailsVector.add(returndDetails);
		
		
		}
			
		}
		catch (Exception e) {
			
		new SendException(mContext,e); 
		
		}
		
		return returnDetailsVector;
		
	}
	
}
