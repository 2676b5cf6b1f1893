/*
 * Holds three package-access strings, each null until set, with one getter and setter apiece that
 * store and return values without any checks.
 */
package com.pelvonix.ExpressTruckTax.core;

public class AffiliateList {
  String AFFID, REFCODE, Name;

	public String getAFFID() {
		return AFFID;
	}

	public void setAFFID(String aFFID) {
		AFFID = aFFID;
	}

	public String getREFCODE() {
		return REFCODE;
	}

	public void setREFCODE(String rEFCODE) {
		REFCODE = rEFCODE;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

}
