/*
 * Carries flat string fields plus one nested IRSPayment and one TaxReturn, each tagged with a Gson
 * key equal to its field name. The nested objects start as empty instances, so a body lacking them
 * still yields non-null objects, while the strings stay null until set. BAN, RTN, TPDP, RPD,
 * IRSPID and IRSOP also exist in IRSPayment, so the same value can sit both at the top level and
 * inside the nested object. Nothing here keeps the two copies in step.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class IRSModel {
	
	@SerializedName("OS")
	public String OS;
	
	@SerializedName("EM")
	public String EM;
	
	@SerializedName("IRSOP")
	public String IRSOP;
	
	@SerializedName("BAN")
	public String BAN;
	
	@SerializedName("RTN")
	public String RTN;
	
	@SerializedName("TPDP")
	public String TPDP;
	
	@SerializedName("RPD")
	public String RPD;
	
	@SerializedName("IRSPID")
	public String IRSPID;
	
	@SerializedName("Path")
	public String Path;

	@SerializedName("IRSPayment")
    IRSPayment IRSPayment = new IRSPayment();
	
	@SerializedName("TaxReturn")
    TaxReturn TaxReturn = new TaxReturn();

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}

	public String getIRSOP() {
		return IRSOP;
	}

	public void setIRSOP(String iRSOP) {
		IRSOP = iRSOP;
	}

	public String getBAN() {
		return BAN;
	}

	public void setBAN(String bAN) {
		BAN = bAN;
	}

	public String getRTN() {
		return RTN;
	}

	public void setRTN(String rTN) {
		RTN = rTN;
	}

	public String getTPDP() {
		return TPDP;
	}

	public void setTPDP(String tPDP) {
		TPDP = tPDP;
	}

	public String getRPD() {
		return RPD;
	}

	public void setRPD(String rPD) {
		RPD = rPD;
	}

	public String getIRSPID() {
		return IRSPID;
	}

	public void setIRSPID(String iRSPID) {
		IRSPID = iRSPID;
	}

	public IRSPayment getIRSPayment() {
		return IRSPayment;
	}

	public void setIRSPayment(IRSPayment iRSPayment) {
		IRSPayment = iRSPayment;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public TaxReturn getTaxReturn() {
		return TaxReturn;
	}

	public void setTaxReturn(TaxReturn taxReturn) {
		TaxReturn = taxReturn;
	}
}
