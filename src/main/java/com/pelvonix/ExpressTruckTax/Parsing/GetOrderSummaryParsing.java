/*
 * Builds a new GetOrderSummaryModel from a received one in three steps. It copies twelve summary
 * values only when they hold real text, then the IRS payment option from the nested IRSPayment,
 * then seven contact fields from the nested ReturnNotifications. Failures are printed with
 * printStackTrace rather than passed to SendException, and mContext is stored but not used.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.ReturnNotifications;

public class GetOrderSummaryParsing {
	Context mContext;
	public GetOrderSummaryModel parse(GetOrderSummaryModel getOrderSummaryModelnew,
		Context context) {
	mContext = context;
	IRSPayment iRSPayment;
	// Stays null unless the input can be read. A null input throws at getReturnNotifications
	// before the new model exists, so the method returns null, while a later failure returns the
	// partly filled model.
	GetOrderSummaryModel getUpdatedOrderSummaryModel=null;
	ReturnNotifications emailModelParse;
	try {
		emailModelParse = getOrderSummaryModelnew.getReturnNotifications();
		iRSPayment = getOrderSummaryModelnew.getIRSPayment();

		getUpdatedOrderSummaryModel = new GetOrderSummaryModel();
		// A value is skipped when it is null or is the literal text "null" in any letter case, so
		// "NULL" or "Null" leaves the target field unset. Any other text is copied as it is.
		if (getOrderSummaryModelnew.getFUM() != null && !getOrderSummaryModelnew.getFUM().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setFUM(getOrderSummaryModelnew.getFUM());
		if (getOrderSummaryModelnew.getFUY() != null && !getOrderSummaryModelnew.getFUY().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setFUY(getOrderSummaryModelnew.getFUY());
		if (getOrderSummaryModelnew.getTVC() != null && !getOrderSummaryModelnew.getTVC().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setTVC(getOrderSummaryModelnew.getTVC());
		if (getOrderSummaryModelnew.getCVC() != null && !getOrderSummaryModelnew.getCVC().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setCVC(getOrderSummaryModelnew.getCVC());
		if (getOrderSummaryModelnew.getTotalCredits() != null && !getOrderSummaryModelnew.getTotalCredits().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setTotalCredits(getOrderSummaryModelnew.getTotalCredits());
		if (getOrderSummaryModelnew.getTOTax() != null && !getOrderSummaryModelnew.getTOTax().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setTOTax(getOrderSummaryModelnew.getTOTax());
		if (getOrderSummaryModelnew.getTDUE() != null && !getOrderSummaryModelnew.getTDUE().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setTDUE(getOrderSummaryModelnew.getTDUE());
		if (getOrderSummaryModelnew.getOF() != null && !getOrderSummaryModelnew.getOF().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setOF(getOrderSummaryModelnew.getOF());
		if (getOrderSummaryModelnew.getIRSPO() != null && !getOrderSummaryModelnew.getIRSPO().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setIRSPO(getOrderSummaryModelnew.getIRSPO());
		if (getOrderSummaryModelnew.getPSVC() != null && !getOrderSummaryModelnew.getPSVC().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setPSVC(getOrderSummaryModelnew.getPSVC());
		if (getOrderSummaryModelnew.getSVC() != null && !getOrderSummaryModelnew.getSVC().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setSVC(getOrderSummaryModelnew.getSVC());
		if (getOrderSummaryModelnew.getCRT() != null && !getOrderSummaryModelnew.getCRT().equalsIgnoreCase("null"))
		getUpdatedOrderSummaryModel.setCRT(getOrderSummaryModelnew.getCRT());
		
		// IRSOP is copied only when both the IRSPayment object and its IRSOP value are present;
		// the text "null" is not filtered here.
		if(iRSPayment != null){
			if(iRSPayment.getIRSOP() != null)
			getUpdatedOrderSummaryModel.setIRSOP(iRSPayment.getIRSOP());
		}
		
		// The notification fields are copied with no null or "null" checks, so whatever the input
		// holds, including null, reaches the setters.
		if(emailModelParse != null){
		getUpdatedOrderSummaryModel.setPH(emailModelParse.getPH());
		getUpdatedOrderSummaryModel.setFAX(emailModelParse.getFAX());
		getUpdatedOrderSummaryModel.setPADD1(emailModelParse.getPADD1());
		getUpdatedOrderSummaryModel.setPADD2(emailModelParse.getPADD2());
		getUpdatedOrderSummaryModel.setPSN(emailModelParse.getPSN());
		getUpdatedOrderSummaryModel.setPC(emailModelParse.getPC());
		getUpdatedOrderSummaryModel.setPZIP(emailModelParse.getPZIP());
		}
	} catch (Exception e) {
		e.printStackTrace();
	}

	return getUpdatedOrderSummaryModel;

}
}
