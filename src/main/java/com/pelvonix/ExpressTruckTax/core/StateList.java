/*
 * Five String attributes of one state entry, held in StaticData's StateList vector.
 */
package com.pelvonix.ExpressTruckTax.core;

public class StateList
{


	/**
	 * The empty constructor sets no fields, so CID, SC, SID, SN and TZ start null.
	 */
	public StateList()
	{
	}

	String CID;
	String SC;
	String SID;
	String SN;
	String TZ;

	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getSC() {
		return SC;
	}
	public void setSC(String sC) {
		SC = sC;
	}
	public String getSID() {
		return SID;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public String getSN() {
		return SN;
	}
	public void setSN(String sN) {
		SN = sN;
	}
	public String getTZ() {
		return TZ;
	}
	public void setTZ(String tZ) {
		TZ = tZ;
	}
}
