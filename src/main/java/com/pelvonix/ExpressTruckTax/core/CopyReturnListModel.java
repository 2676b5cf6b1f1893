/*
 * Represents one row of a copy-return list, which is either a header row or a row carrying a tax
 * return and its tax year. Getters and setters only read and write their own field, so the row's
 * state is whatever the caller last set.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnListModel {

	private TaxReturn taxReturn ;
	/**
	 * The three header flags and isCheckboxChecked are stored independently. Any combination can
	 * be held, for example isHeader false with isHeaderCheckboxChecked true, and all four start
	 * false.
	 */
	private boolean isHeader ;
	private boolean isHeaderCheckboxChecked ;
	private boolean isHeaderButtonEnabled ;
	private boolean isCheckboxChecked ;
	private String taxYear ;

	public boolean isCheckboxChecked() {
		return isCheckboxChecked;
	}

	/**
	 * Setter names drop the "is" prefix, while getters keep it as the JavaBeans boolean form.
	 */
	public void setCheckboxChecked(boolean checkboxChecked) {
		isCheckboxChecked = checkboxChecked;
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	public boolean isHeader() {
		return isHeader;
	}

	public void setHeader(boolean header) {
		isHeader = header;
	}

	public TaxReturn getTaxReturn() {
		return taxReturn;
	}

	public void setTaxReturn(TaxReturn taxReturn) {
		this.taxReturn = taxReturn;
	}

	public boolean isHeaderButtonEnabled() {
		return isHeaderButtonEnabled;
	}

	public void setHeaderButtonEnabled(boolean headerButtonEnabled) {
		isHeaderButtonEnabled = headerButtonEnabled;
	}

	public boolean isHeaderCheckboxChecked() {
		return isHeaderCheckboxChecked;
	}

	public void setHeaderCheckboxChecked(boolean headerCheckboxChecked) {
		isHeaderCheckboxChecked = headerCheckboxChecked;
	}
}
