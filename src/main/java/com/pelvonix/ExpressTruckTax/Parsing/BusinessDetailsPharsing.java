/*
 * Turns one BusinessDetailModel into a fresh copy whose eighteen business fields have each passed
 * through Util.validateString, and copies that model's return list into new ReturnList objects.
 * BusinessDetailPharsingValues returns the one-element business vector. The copied returns are
 * left in the public returnListModelVector, so the caller reads that field only after a call. Both
 * methods catch every exception and hand it to SendException with the context saved in mContext,
 * so callers get partial results rather than a throw.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.Vector;

public class BusinessDetailsPharsing {
	Context mContext;
	/**
	 * Rebuilt on every call; after a normal run it holds exactly one model.
	 */
	public Vector<BusinessDetailModel> businessDetailsVector;
	BusinessDetailModel businessDetails;

	Vector<ReturnList> ReturnListArray = new Vector<ReturnList>();
	/**
	 * Replaced only when the input carries a non-empty return list. Otherwise it keeps the value
	 * from an earlier call on this instance, or stays null on a new one.
	 */
	public Vector<ReturnList> returnListModelVector;
	ReturnList returnListModel;

	/**
	 * The vector is created before the input is touched. A null businessDetailModel makes
	 * getReturnList throw, the exception goes to SendException, and the caller receives an empty
	 * vector rather than null.
	 */
	public Vector<BusinessDetailModel> BusinessDetailPharsingValues(
			BusinessDetailModel businessDetailModel, Context context) {
		mContext = context;
		try {
			businessDetails = new BusinessDetailModel();
			businessDetailsVector = new Vector<BusinessDetailModel>();
			ReturnListArray = new Vector<ReturnList>();
			ReturnListArray = businessDetailModel.getReturnList();
			String business_Name = "";
			String city = "";
			String state_Name = "";
			String address = "";
			String zipcode = "";
			String employeerIdName = "";
			String isnotein = "";
			String country = "";
			String stateId = "";
			String taxItin = "";
			String phoneNumber = "";
			String businessType = "";
			String emailAddress = "";
			String spousePh = "";
			String businessId = "";
			String spouseIPPin = "";
			String federalINN = "";
			String isPA="";
			business_Name = businessDetailModel.getBN();
			city = businessDetailModel.getCTY();
			state_Name = businessDetailModel.getSAN();
			address = businessDetailModel.getADD1();
			zipcode = businessDetailModel.getZIP();
			employeerIdName = businessDetailModel.getEIN();
			country = businessDetailModel.getCID();
			stateId = businessDetailModel.getSID();
			taxItin = businessDetailModel.getSATI();
			phoneNumber = businessDetailModel.getPH();
			
			businessType = businessDetailModel.getBTId();
			emailAddress = businessDetailModel.getEA();
			isnotein = businessDetailModel.getISNOTEIN();
			spousePh = businessDetailModel.getSAPH();
			businessId = businessDetailModel.getBId();
			spouseIPPin = businessDetailModel.getF2848VD();
			isPA=businessDetailModel.getISPA();
			federalINN = businessDetailModel.getFX();
			
			businessDetails.setBN(Util.validateString(business_Name));
			businessDetails.setBId(Util.validateString(businessId));
			businessDetails.setCTY(Util.validateString(city));
			businessDetails.setSAN(Util.validateString(state_Name));
			businessDetails.setADD1(Util.validateString(address));
			businessDetails.setZIP(Util.validateString(zipcode));
			businessDetails.setBTId(Util.validateString(businessType));
			businessDetails.setEIN(Util.validateString(employeerIdName));
			businessDetails.setSATI(Util.validateString(taxItin));
			businessDetails.setPH(Util.validateString(phoneNumber));
			businessDetails.setCID(Util.validateString(country));
			businessDetails.setSID(Util.validateString(stateId));
		
			businessDetails.setEA(Util.validateString(emailAddress));
			businessDetails.setSAPH(Util.validateString(spousePh));
			businessDetails.setISNOTEIN(Util.validateString(isnotein));
			businessDetails.setISPA(Util.validateString(isPA));
			businessDetails.setFX(Util.validateString(federalINN));
			businessDetails.setF2848VD(Util.validateString(spouseIPPin));
			// The model is added before the return list is processed, so a failure inside
			// returnList cannot remove it; returnList also catches its own exceptions.
			businessDetailsVector.add(businessDetails);
			// A null or empty return list skips the copy entirely and leaves returnListModelVector
			// unchanged.
			if (ReturnListArray != null && ReturnListArray.size() > 0) {
				returnList(ReturnListArray);
			}

		} catch (Exception e) {
			new SendException( mContext, e);
		}
		return businessDetailsVector;

	}

	private void returnList(Vector<ReturnList> arStatesObj) {
		try {

			returnListModelVector = new Vector<ReturnList>();
			// Each entry becomes a new ReturnList with nine fields copied as they are, without
			// validateString. If an entry is null the loop stops there and returnListModelVector
			// keeps the copies made before it, e.g. three of five when the fourth is null.
			for (int i = 0; i < arStatesObj.size(); i++) {
				returnListModel = new ReturnList();
				String returnId = "";
				String filingPeriod = "";
				String filingYear = "";
				String buzid = "";
				String Returnstatus = "";
				String statesIds = "";
				String refundStatus = "";
				String isPaid="";

				returnId = arStatesObj.get(i).getRID();
				filingPeriod = arStatesObj.get(i).getFUM();
				filingYear = arStatesObj.get(i).getFUY();
				buzid = arStatesObj.get(i).getFID();
				Returnstatus = arStatesObj.get(i).getCRT();
				statesIds = arStatesObj.get(i).getFSID();
				refundStatus = arStatesObj.get(i).getRefundStatus();

				isPaid = arStatesObj.get(i).getISPAID();
				
				returnListModel.setFUM(filingPeriod);
				returnListModel.setFID(buzid);
				returnListModel.setFUY(filingYear);
				returnListModel.setRID(returnId);
				returnListModel.setCRT(Returnstatus);
				returnListModel.setFSID(statesIds);
				returnListModel.setRefundStatus(refundStatus);
				returnListModel.setISPAID(isPaid);
				returnListModel.setFilingTypeStr(arStatesObj.get(i).getFilingTypeStr());
				returnListModelVector.add(returnListModel);
			}
		} catch (Exception e) {
			new SendException( mContext, e);
		}
	}
}
