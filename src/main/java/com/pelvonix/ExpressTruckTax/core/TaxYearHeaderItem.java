/*
 * Immutable header entry carrying one tax year string; isSection always returns true.
 */
package com.pelvonix.ExpressTruckTax.core;

public class TaxYearHeaderItem implements TaxYearBoolean {
	
 public final String taxYear;

	public TaxYearHeaderItem(String taxYear) {
		super();
		this.taxYear = taxYear;
	}

	@Override
	public boolean isSection() 
	{
		return true;
	}

}
