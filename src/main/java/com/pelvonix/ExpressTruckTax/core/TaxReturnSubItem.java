/*
 * Immutable row value holding one return's first-used month, filing status, timestamp and two int
 * ids, all fixed in the constructor; isSection returns false to mark it as a non-header
 * TaxYearBoolean entry.
 */
package com.pelvonix.ExpressTruckTax.core;

public class TaxReturnSubItem implements TaxYearBoolean{

		public final String firstUsedMonth;
		public final String filingStatus;
		public final String updatedTimeStamp;
		public final int businessDetailsId;
		public final int returnIdValue;
		
		public TaxReturnSubItem(String firstUsedMonth, String filingStatus, String updatedTimeStamp, int businessDetailsId, int returnIdValue) {
		    this.firstUsedMonth = firstUsedMonth;
		    this.filingStatus = filingStatus;
		    this.updatedTimeStamp = updatedTimeStamp;
		    this.businessDetailsId = businessDetailsId;
		    this.returnIdValue = returnIdValue;
		}

		@Override
		public boolean isSection() 
		{
			return false;
		}
}
