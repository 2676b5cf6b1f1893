/*
 * Copies a vector of business records into new BusinessDetailModel objects, keeping fifteen fields
 * of each and leaving the rest unset; the result is both returned and kept in
 * businessDetailsVector.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class ManageListParasing {
	Context mContext;

	public Vector<BusinessDetailModel> businessDetailsVector;
	BusinessDetailModel businessDetails;

	public Vector<BusinessDetailModel> getManagePharse(Vector<BusinessDetailModel> list,
		Context context) {
	mContext = context;
	try {
		businessDetailsVector = new Vector<BusinessDetailModel>();
		// A null or empty list returns an empty vector. A null element stops the loop, the
		// exception goes to SendException, and the copies made before it are returned.
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				businessDetails = new BusinessDetailModel();
				businessDetails.setBN(list.get(i).getBN());
				businessDetails.setCTY(list.get(i).getCTY());
				businessDetails.setBTId(list.get(i).getBTId());
				businessDetails.setSAN(list.get(i).getSAN());
				businessDetails.setADD1(list.get(i).getADD1());
				businessDetails.setZIP(list.get(i).getZIP());
				businessDetails.setEIN(list.get(i).getEIN());
				businessDetails.setSATI(list.get(i).getSATI());
				businessDetails.setPH(list.get(i).getPH());
				businessDetails.setBId(list.get(i).getBId());
				businessDetails.setSID(list.get(i).getSID());
				businessDetails.setCID(list.get(i).getCID());
				businessDetails.setEA(list.get(i).getEA());
				businessDetails.setFX(list.get(i).getFX());
				businessDetails.setSAPH(list.get(i).getSAPH());
				businessDetailsVector.add(businessDetails);
			}
		}
	} catch (Exception e) {
		new SendException( mContext, e);
	}

	return businessDetailsVector;

}

}
