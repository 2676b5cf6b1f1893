/*
 * Groups two lists whose fields start null, not empty, so callers must check each getter's result
 * before iterating. Each setter stores the list it is given.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class HowYouFindUsModel{
	Vector<AffiliateList> AffiliateList;
	Vector<HYFUsList> HYFUsList;
	public Vector<AffiliateList> getAffiliateList() {
		return AffiliateList;
	}
	public void setAffiliateList(Vector<AffiliateList> affiliateList) {
		AffiliateList = affiliateList;
	}
	public Vector<HYFUsList> getHYFUsList() {
		return HYFUsList;
	}
	public void setHYFUsList(Vector<HYFUsList> hYFUsList) {
		HYFUsList = hYFUsList;
	}
}
