/*
 * Holds a set of String values together with a list of String arrays, read and written through
 * plain getters and setters. No field carries a Gson annotation, so any JSON mapping uses the
 * field names as written. errorList starts as an empty ArrayList, so getErrorList returns an empty
 * list until something replaces it.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.ArrayList;
import java.util.List;

public class ReturnDetailsModels {

    String SVC;
	public String getSVC() {
		return SVC;
	}

	public void setSVC(String sVC) {
		this.SVC = sVC;
	}

	String PSVC;
    String CVC;
    String TotalCredits;
	/**
	 * FilingTypeStr is the only private field; the rest are package-private and can also be
	 * reached directly by code in this package.
	 */
	private String FilingTypeStr;
    String DEN;
    String FUM;
    String FUY;
    String FSID;
    String IRSPO;
    String TOTax;
    String TPAvailable;

	public ReturnDetailsModels() {
	}

	public String getTotalCredits() {
		return this.TotalCredits;
	}

	public void setTotalCredits(String totalCredits) {
		this.TotalCredits = totalCredits;
	}
	public String getPSVC() {
		return this.PSVC;
	}
	public String getCVC() {
		return this.CVC;
	}

	public void setCVC(String CVC) {
		this.CVC = CVC;
	}
	public void setPSVC(String pSVC) {
		this.PSVC = pSVC;
	}

	public String getFSID() {
		return this.FSID;
	}

	public void setFSID(String fSID) {
		this.FSID = fSID;
	}

	public String getFilingTypeStr() {
		return this.FilingTypeStr;
	}
	public void setFilingTypeStr(String filingTypeStr) {
		this.FilingTypeStr = filingTypeStr;
	}
	public String getDEN() {
		return this.DEN;
	}

	public String getTPAvailable() {
		return this.TPAvailable;
	}

	public void setTPAvailable(String TPAvailable) {
		this.TPAvailable = TPAvailable;
	}

	public void setDEN(String dEN) {
		this.DEN = dEN;
	}

	public String getFUM() {
		return this.FUM;
	}

	public void setFUM(String fUM) {
		this.FUM = fUM;
	}

	public String getFUY() {
		return this.FUY;
	}

	public void setFUY(String fUY) {
		this.FUY = fUY;
	}

	public String getIRSPO() {
		return this.IRSPO;
	}

	public void setIRSPO(String iRSPO) {
		this.IRSPO = iRSPO;
	}

	public String getTOTax() {
		return this.TOTax;
	}

	public void setTOTax(String tOTax) {
		this.TOTax = tOTax;
	}

	String TVC;

	public String getTVC() {
		return TVC;
	}

	public void setTVC(String TVC) {
		this.TVC = TVC;
	}

	public List<String[]> getErrorList() {
		return errorList;
	}

	/**
	 * Stores the caller's list itself, not a copy, so later changes by the caller show up here;
	 * getErrorList likewise hands out the live list.
	 */
	public void setErrorList(List<String[]> errorList) {
		this.errorList = errorList;
	}

	/**
	 * Although declared after its accessors, this initializer runs when the object is built, so
	 * the list already exists before any method is called.
	 */
	List<String[]> errorList = new ArrayList<String[]>();

}
