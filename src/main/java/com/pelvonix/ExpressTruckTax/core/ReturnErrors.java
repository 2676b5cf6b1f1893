/*
 * Maps the JSON keys EC, RID and EM onto public String fields through Gson; getters and setters
 * read and write them unchanged, and absent keys stay null.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * obtain server side rejected status for e-file.
 */
public class ReturnErrors {
	
	@SerializedName("EC")
	public String EC;
	
	@SerializedName("RID")
	public String RID;
	
	@SerializedName("EM")
	public String EM;

	
	public String getEC() {
		return EC;
	}

	public void setEC(String eC) {
		EC = eC;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}

	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}
}
