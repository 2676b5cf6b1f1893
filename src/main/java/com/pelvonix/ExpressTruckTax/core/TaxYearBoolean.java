/*
 * Single-method contract letting mixed items report whether they are section headers.
 */
package com.pelvonix.ExpressTruckTax.core;

public interface TaxYearBoolean
{
	public boolean isSection();
	
}
