package com.pelvonix.ExpressTruckTax.core;

/**
 * One country of the sign-in static data: CC (code), CID (id) and CN (name), each null until its
 * setter runs or Gson fills it.
 */
public class CountryList {

	String CC,CID,CN;

	public String getCC() {
		return CC;
	}

	public void setCC(String cC) {
		CC = cC;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		CN = cN;
	}
}
