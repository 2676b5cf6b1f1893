/*
 * Maps the JSON keys IsDefault, RCC, SKUDES and SkuId onto public String fields through Gson;
 * getters and setters pass the values through unchanged, and absent keys leave null.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class PrepayCreditsList {

	/**
	 * IsDefault is a String, not a boolean, so callers receive the JSON text as sent.
	 */
	@SerializedName("IsDefault")
	public String IsDefault;

	@SerializedName("RCC")
	public String RCC;

	@SerializedName("SKUDES")
	public String  SKUDES;

	@SerializedName("SkuId")
	public String SkuId;


	// getter and setter methods

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}

	public String getRCC() {
		return RCC;
	}

	public void setRCC(String rCC) {
		RCC = rCC;
	}

	public String getSKUDES() {
		return SKUDES;
	}

	public void setSKUDES(String sKUDES) {
		SKUDES = sKUDES;
	}

	public String getSkuId() {
		return SkuId;
	}

	public void setSkuId(String skuId) {
		SkuId = skuId;
	}

}
