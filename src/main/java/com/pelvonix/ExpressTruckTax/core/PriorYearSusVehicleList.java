/*
 * Maps the JSON keys PSVID, SR, SD, UN, ST and VIN onto public String fields through Gson; getters
 * and setters pass values through unchanged, and keys missing from the JSON leave their fields
 * null.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class PriorYearSusVehicleList {

	/**
	 * Each field name equals its serialized name, so the annotations keep the JSON mapping fixed
	 * even if a field is later renamed.
	 */
	@SerializedName("PSVID")
	public String PSVID;

	@SerializedName("SR")
	public String SR;

	@SerializedName("SD")
	public String SD;

	@SerializedName("UN")
	public String UN;

	@SerializedName("ST")
	public String ST;

	@SerializedName("VIN")
	public String VIN;

	//getter and setter methods

	public String getPSVID() {
		return PSVID;
	}

	public void setPSVID(String pSVID) {
		PSVID = pSVID;
	}

	public String getSR() {
		return SR;
	}

	public void setSR(String sR) {
		SR = sR;
	}

	public String getSD() {
		return SD;
	}

	public void setSD(String sD) {
		SD = sD;
	}

	public String getUN() {
		return UN;
	}

	public void setUN(String uN) {
		UN = uN;
	}

	public String getST() {
		return ST;
	}

	public void setST(String sT) {
		ST = sT;
	}

	public String getVIN() {
		return VIN;
	}

	public void setVIN(String vIN) {
		VIN = vIN;
	}

}
