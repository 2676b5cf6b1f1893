/*
 * Holds one id and text pair as two package-visible strings, both null until a setter or
 * reflective mapper fills them.
 */
package com.pelvonix.ExpressTruckTax.core;

public class HYFUsList {

	String HYFUsId;
	String HYFUsText;
	
	public String getHYFUsText() {
		return HYFUsText;
	}
	public void setHYFUsText(String hYFUsText) {
		HYFUsText = hYFUsText;
	}
	public String getHYFUsId() {
		return HYFUsId;
	}
	public void setHYFUsId(String hYFUsId) {
		HYFUsId = hYFUsId;
	}
}
