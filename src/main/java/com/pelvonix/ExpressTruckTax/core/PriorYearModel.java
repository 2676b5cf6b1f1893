/*
 * Carries the same six String names as PriorYearSusVehicleList plus an int save, with no Gson
 * annotations, each exposed through a plain getter and setter.
 */
package com.pelvonix.ExpressTruckTax.core;

public class PriorYearModel {

	String SD;
	String SR;
	String ST;
	String UN;
	String VIN;
	String PSVID;

	/**
	 * save starts at -1 rather than Java's default 0, so getSave returns -1 until setSave is
	 * called.
	 */
	int save=-1;

	public String getSD() {
		return SD;
	}
	public void setSD(String sD) {
		SD = sD;
	}
	public String getSR() {
		return SR;
	}
	public void setSR(String sR) {
		SR = sR;
	}
	public String getST() {
		return ST;
	}
	public void setST(String sT) {
		ST = sT;
	}
	public String getUN() {
		return UN;
	}
	public void setUN(String uN) {
		UN = uN;
	}
	public String getVIN() {
		return VIN;
	}
	public void setVIN(String vIN) {
		VIN = vIN;
	}
	public String getPSVID() {
		return PSVID;
	}
	public void setPSVID(String pSVID) {
		PSVID = pSVID;
	}
	public int getSave() {
		return save;
	}
	public void setSave(int save) {
		this.save = save;
	}

}
