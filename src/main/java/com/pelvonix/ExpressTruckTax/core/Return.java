package com.pelvonix.ExpressTruckTax.core;

/**
 * Request for the dashboard details of one return: the return and form ids plus the caller's
 * identity. With no annotations the JSON keys are the field names.
 */
public class Return {

	String RID;
	String FID;
	String UId;
	String AT;
	String DId;

	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		UId = uId;
	}
	public String getAT() {
		return AT;
	}
	public void setAT(String aT) {
		AT = aT;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		DId = dId;
	}
}
