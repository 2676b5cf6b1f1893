/*
 * Maps the JSON keys EM, AN, CN, EC and FN onto public String fields through Gson; getters and
 * setters pass values through unchanged.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Pojo class for e-file rejected status
 */
public class ReturnErrorList {
	
	/**
	 * EM and EC use the same JSON keys as in ReturnErrors, but the two classes are separate types
	 * and share no data.
	 */
	@SerializedName("EM")
	public String EM;

	@SerializedName("AN")
	public String AN;

	@SerializedName("CN")
	public String CN;

	@SerializedName("EC")
	public String EC;
	
	@SerializedName("FN")
	public String FN;

	//getter setter methods

	public String getEM() {
		return EM;
	}

	public void setEM(String EM) {
		this.EM = EM;
	}

	public String getAN() {
		return AN;
	}

	public void setAN(String aN) {
		AN = aN;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		CN = cN;
	}

	public String getEC() {
		return EC;
	}

	public void setEC(String eC) {
		EC = eC;
	}
	
	public String getFN() {
		return FN;
	}

	public void setFN(String fN) {
		FN = fN;
	}
}
