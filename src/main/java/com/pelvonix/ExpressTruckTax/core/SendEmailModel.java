/*
 * Gson-mapped data holder in which every field is a plain value or a nested model. Most fields are
 * public and can be read or written directly, and the accessors only return or assign them. The
 * constructor pre-fills the four nested models, and Gson calls that no-argument constructor, so a
 * fresh instance or one built from JSON lacking those keys returns non-null objects from their
 * getters. No method checks or converts a value; numbers arrive either as text or in the int and
 * float fields.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class SendEmailModel
{
	@SerializedName("IsTD")
	public String	IsTD;
	@SerializedName("DN")
	public   String	DN;
	@SerializedName("IsCD")
	public   String	IsCD;
	@SerializedName("SVC")
	public   String	SVC;
	@SerializedName("PSVC")
	public   String	PSVC;
	@SerializedName("CVC")
	public   String	CVC;
	@SerializedName("TDUE")
	public   String	TDUE;
	@SerializedName("ParentReturnId")
	public String 	ParentReturnId;
	@SerializedName("Form8849ReturnId")
	public int 		Form8849ReturnId;
	@SerializedName("MinIRSCreditAmount")
	public int 		MinIRSCreditAmount;
	@SerializedName("TotalCredits")
	public float 	TotalCredits;
	public String 	TPAvailable;
	public String getTDUE() {
		return TDUE;
	}

	public void setTDUE(String TDUE) {
		this.TDUE = TDUE;
	}
	
	public int getForm8849ReturnId() {
		return Form8849ReturnId;
	}

	public void setForm8849ReturnId(int form8849ReturnId) {
		Form8849ReturnId = form8849ReturnId;
	}

	public int getMinIRSCreditAmount() {
		return MinIRSCreditAmount;
	}

	public void setMinIRSCreditAmount(int minIRSCreditAmount) {
		MinIRSCreditAmount = minIRSCreditAmount;
	}

	public float getTotalCredits() {
		return TotalCredits;
	}

	public void setTotalCredits(float totalCredits) {
		TotalCredits = totalCredits;
	}

	public String getTPAvailable() {
		return TPAvailable;
	}

	public void setTPAvailable(String tPAvailable) {
		TPAvailable = tPAvailable;
	}

	/**
	 * Creating the nested models here keeps getTaxReturn, getForm2290, getForm8849Schedule6 and
	 * getForm2290Amendment from returning null until a setter or deserialized JSON replaces them.
	 */
	public SendEmailModel()
	{
		TaxReturn =new TaxReturn();
		Form2290=new Form2290();
		Form8849Schedule6=new Form8849Schedule6();
		Form2290Amendment=new Form2290Amendment();
	}

	@SerializedName("Path")		public String 			Path; 
	@SerializedName("TVC")	    public String 			TVC; 
	@SerializedName("TOTax")	public String 			TOTax; 
	@SerializedName("OS")		public String 			OS;
	@SerializedName("EM")		public String 			EM;
	@SerializedName("FUM")	    public String 			FUM; 
	@SerializedName("FUY")	    public String 			FUY; 
	@SerializedName("IRSPO")	public String 			IRSPO;
	@SerializedName("ISTSR")	public String 			ISTSR;
	
	/**
	 * Each of these package-private fields shares its name with its class; Java tells them apart
	 * by context, so the constructor's new TaxReturn() names the class while the bare TaxReturn on
	 * the left names the field.
	 */
	@SerializedName("TaxReturn")	TaxReturn 			TaxReturn ;
	@SerializedName("Form2290")	 	Form2290 			Form2290 ;
	@SerializedName("Form8849Schedule6")	 	Form8849Schedule6 			Form8849Schedule6 ;
	@SerializedName("Form2290Amendment")	 	Form2290Amendment 			Form2290Amendment ;

	public Form2290Amendment getForm2290Amendment() {
		return Form2290Amendment;
	}

	public void setForm2290Amendment(Form2290Amendment form2290Amendment) {
		Form2290Amendment = form2290Amendment;
	}

	public Form8849Schedule6 getForm8849Schedule6() {
		return Form8849Schedule6;
	}

	public void setForm8849Schedule6(Form8849Schedule6 form8849Schedule6) {
		Form8849Schedule6 = form8849Schedule6;
	}

	/**
	 * @return the EM
	 */
	public String getEM() {
		return EM;
	}
	/**
	 * @param EM the EM to set
	 */
	public void setEM(String EM) {
		this.EM = EM;
	}
	public void setOS(String oS) {
		OS = oS;
	}
	/**
	 * @return the oS
	 */
	public String getOS() {
		return OS;
	}
	public String getPath() {
		return Path;
	}
	public void setPath(String path) {
		Path = path;
	}
	/**
	 * @param taxReturn the taxReturn to set
	 */
	public void setTaxReturn(TaxReturn taxReturn) {
		TaxReturn = taxReturn;
	}
	/**
	 * @return the taxReturn
	 */
	public TaxReturn getTaxReturn() {
		return TaxReturn;
	}
	/**
	 * @param form2290 the form2290 to set
	 */
	public void setForm2290(Form2290 form2290) {
		Form2290 = form2290;
	}
	/**
	 * @return the form2290
	 */
	public Form2290 getForm2290() {
		return Form2290;
	}
	public void setISTSR(String iSTSR) {
		ISTSR = iSTSR;
	}
	public String getISTSR() {
		return ISTSR;
	}

	public void setFUM(String fUM) {
		FUM = fUM;
	}

	public String getFUM() {
		return FUM;
	}

	public void setFUY(String fUY) {
		FUY = fUY;
	}

	public String getFUY() {
		return FUY;
	}

	public void setTVC(String tVC) {
		TVC = tVC;
	}

	public String getTVC() {
		return TVC;
	}

	public void setIRSPO(String iRSPO) {
		IRSPO = iRSPO;
	}

	public String getIRSPO() {
		return IRSPO;
	}

	public void setTOTax(String tOTax) {
		TOTax = tOTax;
	}

	public String getTOTax() {
		return TOTax;
	}

	public void setIsTD(String isTD) {
		IsTD = isTD;
	}

	public String getIsTD() {
		return IsTD;
	}

	public void setIsCD(String isCD) {
		IsCD = isCD;
	}

	public String getIsCD() {
		return IsCD;
	}

	public void setDN(String dN) {
		DN = dN;
	}

	public String getDN() {
		return DN;
	}

	public void setSVC(String sVC) {
		SVC = sVC;
	}

	public String getSVC() {
		return SVC;
	}

	public void setPSVC(String pSVC) {
		PSVC = pSVC;
	}

	public String getPSVC() {
		return PSVC;
	}

	public void setCVC(String cVC) {
		CVC = cVC;
	}

	public String getCVC() {
		return CVC;
	}

	public void setParentReturnId(String parentReturnId) {
		ParentReturnId = parentReturnId;
	}

	public String getParentReturnId() {
		return ParentReturnId;
	}

}
