/*
 * Reads a dashboard business list and produces one BusinessModel per entry with its id, name and
 * EIN. For the first entry only, it also copies the detailed business record and its return list
 * into the public fields businessDetailsVector and returnListModelVector. The summary vector is
 * returned, while the two detail fields are read from the instance afterwards and are reassigned
 * only when the list has at least one entry. Exceptions are caught and handed to SendException, so
 * callers receive whatever was built before the failure.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.BusinessModel;
import com.pelvonix.ExpressTruckTax.core.DbrdBusinessList;
import com.pelvonix.ExpressTruckTax.core.ReturnList;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class BusinessList {
		Context mContext;
		BusinessModel businessModels;
		Vector<BusinessModel> BusinessModelVector;
		
		DbrdBusinessList dasDbrdBusinessList;
	
	public Vector<ReturnList> returnListModelVector;
	ReturnList returnListModel;
	
	BusinessDetailModel businessDetails;
	public Vector<BusinessDetailModel> businessDetailsVector;

	public Vector<BusinessModel> getPhrsingValues(BusinessListModel businessList2, Context context) {
		this.mContext = context;
		try {
			BusinessModelVector = new Vector<BusinessModel>();
			String businessName="";
			String businessId="";
			String ein="";
			// The try wraps the whole loop, so an exception on entry i ends processing and the
			// returned vector holds entries 0 to i-1, e.g. two summaries when the third entry is
			// null.
			for (int i = 0; i < businessList2.getDbrdBusinessList().size(); i++) {
				businessModels = new BusinessModel();
				
					dasDbrdBusinessList =new DbrdBusinessList();
					dasDbrdBusinessList = businessList2.getDbrdBusinessList().get(i);
					// Only index 0 supplies the detail record; later entries contribute just their
					// summary. A null getMobBusinessDetail here throws before the summary for
					// entry 0 is added, so the result is empty.
					if(i==0){
						businessDetails = new BusinessDetailModel();
						businessDetailsVector = new Vector<BusinessDetailModel>();	
						
						BusinessDetailModel mobBusinessDetail = dasDbrdBusinessList.getMobBusinessDetail();
						Vector<ReturnList> ReturnListArray = dasDbrdBusinessList.getReturnList();
						
						// Thirteen fields are copied directly, without Util.validateString.
						businessDetails.setBN(mobBusinessDetail.getBN());
						businessDetails.setCTY(mobBusinessDetail.getCTY());
						businessDetails.setSAN(mobBusinessDetail.getSAN());
						businessDetails.setADD1(mobBusinessDetail.getADD1());
						businessDetails.setZIP(mobBusinessDetail.getZIP());
						businessDetails.setEIN(mobBusinessDetail.getEIN());
						businessDetails.setSATI(mobBusinessDetail.getSATI());
						businessDetails.setPH(mobBusinessDetail.getPH());
						businessDetails.setCID(mobBusinessDetail.getCID());	
						businessDetails.setSID(mobBusinessDetail.getSID());
						businessDetails.setBId(mobBusinessDetail.getBId());	
						businessDetails.setSAPH(mobBusinessDetail.getSAPH());
						businessDetails.setEA(mobBusinessDetail.getEA());
					
						businessDetailsVector.add(businessDetails);
						// A null return list throws inside returnList, which catches it there.
						// returnListModelVector is left as a new empty vector and the summaries
						// are still built.
						returnList(ReturnListArray);
				
					}
					businessName = dasDbrdBusinessList.getBN();
					businessId = dasDbrdBusinessList.getBId();
					ein = dasDbrdBusinessList.getEIN();
					businessModels.setBId(businessId);
					businessModels.setBN(businessName);
					businessModels.setEIn(ein);
				
				BusinessModelVector.add(businessModels);
				
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}

		return BusinessModelVector;
	}
	
	private void returnList(Vector<ReturnList> arStatesObj) {
		try {

			returnListModelVector = new Vector<ReturnList>();
			for (int i = 0; i < arStatesObj.size(); i++) {
				returnListModel = new ReturnList();
				ReturnList arStates = arStatesObj.get(i);
				// the incoming entry itself is updated and collected
				returnListModel = arStates;
				String returnId = "";
				String filingPeriod = "";
				String filingYear = "";
				String buzid = "";
				String Returnstatus = "";
				String statesIds = "";
				String isPaid ="";
				String refundStatus="";

				returnId = arStates.getRID();
				filingPeriod = arStates.getFUM();
				filingYear = arStates.getFUY();
				buzid = arStates.getFID();
				Returnstatus = arStates.getCRT();
				statesIds = arStates.getFSID();
				isPaid = arStates.getISPAID();
				refundStatus = arStates.getRefundStatus();
				
				returnListModel.setFUM(filingPeriod);
				returnListModel.setFID(buzid);
				returnListModel.setFUY(filingYear);
				returnListModel.setCRT(Returnstatus);
				returnListModel.setRID(returnId);
				returnListModel.setFSID(statesIds);
				returnListModel.setRefundStatus(refundStatus);
				returnListModel.setISPAID(isPaid);
				// The collected objects are the caller's own entries, so this vector and the
				// dashboard list share them and a later change through either shows in both.
				returnListModelVector.add(returnListModel);
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}
	}
}
