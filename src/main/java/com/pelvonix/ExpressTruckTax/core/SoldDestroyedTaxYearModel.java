/*
 * Pairs an OS string with a list of Integer tax years that starts empty and is handed out by
 * reference.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.ArrayList;

public class SoldDestroyedTaxYearModel
{
	 private String OS;
	 public ArrayList<Integer> SoldDestroyedTaxYearList = new ArrayList<Integer>();
	public String getOS() {
		return OS;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	public ArrayList<Integer> getSoldDestroyedTaxYearList() {
		return SoldDestroyedTaxYearList;
	}
	/**
	 * Replaces the list reference outright, so passing null makes getSoldDestroyedTaxYearList
	 * return null.
	 */
	public void setSoldDestroyedTaxYearList(
			ArrayList<Integer> soldDestroyedTaxYearList) {
		SoldDestroyedTaxYearList = soldDestroyedTaxYearList;
	}
	 
	 
	 
}
