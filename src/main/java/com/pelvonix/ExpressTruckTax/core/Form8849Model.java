/*
 * Holds two package-private String values, OS and RID, each null until its setter runs.
 */
package com.pelvonix.ExpressTruckTax.core;

public class Form8849Model {
	
	String OS;
	String RID;
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	

}
