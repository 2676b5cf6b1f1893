/*
 * Gson model that nests a Form2290, a BusinessDetail and an IRSPayment object alongside a flat set
 * of string fields, each mapped to the JSON key named in its @SerializedName annotation, except
 * TPAvailable. Every field also has a plain getter and setter that only copy the value in or out.
 * Fields are public or package-private, so direct access and the accessors share the same state.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("serial")
public class ThirdPartyModel
{

	/**
	 * The three nested objects start as fresh instances, so their getters return non-null on a new
	 * object until a setter or JSON value replaces them; Gson still reads and writes them though
	 * they are package-private.
	 */
	@SerializedName("Form2290")
	Form2290 Form2290=new Form2290();
	
	@SerializedName("BusinessDetail")
	BusinessDetail BusinessDetail=new BusinessDetail();
	
	@SerializedName("IRSPayment")
	IRSPayment IRSPayment=new IRSPayment();
	
	
	 @SerializedName("SAN")
	public String SAN;
	 @SerializedName("CVC")
	public String CVC;
	 
	 public String getCVC() {
		return CVC;
	}
	public void setCVC(String cVC) {
		CVC = cVC;
	}
	public String getTotalCredits() {
		return TotalCredits;
	}
	public void setTotalCredits(String totalCredits) {
		TotalCredits = totalCredits;
	}

	/**
	 * Declared after its accessors; Java lets methods use fields declared later in the class, so
	 * this placement has no effect on access.
	 */
	@SerializedName("TotalCredits")
	 public String TotalCredits;
	 
	 
	public Form2290 getForm2290() {
		return Form2290;
	}
	public void setForm2290(Form2290 form2290) {
		Form2290 = form2290;
	}

	@SerializedName("SAPH")
	public String SAPH;
	@SerializedName("CPIN")
	public String CPIN;
	@SerializedName("ADD1")
	public String ADD1;
	@SerializedName("ADD2")
	public String ADD2;
	@SerializedName("CID")
	public String CID;
	@SerializedName("CTY")
	public String CTY;
	@SerializedName("EA")
	public String EA;
	@SerializedName("FX")
	public String FX;
	@SerializedName("PH")
	public String PH;
	@SerializedName("SATI")
	public String SATI;
	@SerializedName("ZIP")
	public String ZIP;
	@SerializedName("BN")
	public String BN;
	@SerializedName("FUM")
	public String FUM;
	@SerializedName("FUY")
	public String FUY;
	@SerializedName("SVC")
	public String SVC;
	/**
	 * All attributes here, including TOTax and TotalCredits, are held as String; no parsing or
	 * range check happens in this class, so any text is stored as is.
	 */
	@SerializedName("TOTax")
	public String TOTax;
	@SerializedName("TVC")
	public String TVC;
	/**
	 * Kept as String rather than boolean, so a missing key leaves null, not false, and callers
	 * must compare the text themselves.
	 */
	@SerializedName("IsTD")
	public String IsTD;
	@SerializedName("IsCD")
	public String IsCD;
	@SerializedName("EIN")
	public String EIN;
	@SerializedName("SID")
	public String SID;
	@SerializedName("PSVC")
	public String PSVC;
	@SerializedName("OS")
	public String OS;
	
	@SerializedName("EM")
	public String EM;
	
	
	/**
	 * getOS and setOS are separated by other members; both act on the same OS field.
	 */
	public String getOS() {
		return OS;
	}
	
	public String getIsTD() {
		return IsTD;
	}
	public void setIsTD(String isTD) {
		IsTD = isTD;
	}
	
	
	
	@SerializedName("DEN")
	public String DEN;
	@SerializedName("DEPH")
	public String DEPH;
	@SerializedName("DEPIN")
	public String DEPIN;
	
	
	
	public String getDEN() {
		return DEN;
	}
	public void setDEN(String dEN) {
		DEN = dEN;
	}
	public String getDEPH() {
		return DEPH;
	}
	public void setDEPH(String dEPH) {
		DEPH = dEPH;
	}
	public String getDEPIN() {
		return DEPIN;
	}
	public void setDEPIN(String dEPIN) {
		DEPIN = dEPIN;
	}
	
	
	
	
	public void setOS(String oS) {
		OS = oS;
	}
	//Third Party
	public String TPAvailable;
	 
	 public String getTPAvailable() {
		return TPAvailable;
	}
	public void setTPAvailable(String tPAvailable) {
		TPAvailable = tPAvailable;
	}
	public String getEM() {
		return EM;
	}
	public void setEM(String eM) {
		EM = eM;
	}
	public String getIsCD() {
		return IsCD;
	}
	public void setIsCD(String isCD) {
		IsCD = isCD;
	}

	public String getCPIN() {
		return CPIN;
	}
	public void setCPIN(String cPIN) {
		CPIN = cPIN;
	}
	
	
	
	public String getADD1() {
		return ADD1;
	}
	public void setADD1(String aDD1) {
		ADD1 = aDD1;
	}
	public String getADD2() {
		return ADD2;
	}
	public void setADD2(String aDD2) {
		ADD2 = aDD2;
	}
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public String getCTY() {
		return CTY;
	}
	public void setCTY(String cTY) {
		CTY = cTY;
	}
	public String getEA() {
		return EA;
	}
	public void setEA(String eA) {
		EA = eA;
	}
	public String getFX() {
		return FX;
	}
	public void setFX(String fX) {
		FX = fX;
	}
	public String getPH() {
		return PH;
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public String getSAN() {
		return SAN;
	}
	public void setSAN(String sAN) {
		SAN = sAN;
	}
	public String getSAPH() {
		return SAPH;
	}
	public void setSAPH(String sAPH) {
		SAPH = sAPH;
	}
	public String getSATI() {
		return SATI;
	}
	public void setSATI(String sATI) {
		SATI = sATI;
	}
	public String getZIP() {
		return ZIP;
	}
	public void setZIP(String zIP) {
		ZIP = zIP;
	}
	public String getBN() {
		return BN;
	}
	public void setBN(String bN) {
		BN = bN;
	}
	public String getFUM() {
		return FUM;
	}
	public void setFUM(String fUM) {
		FUM = fUM;
	}
	public String getFUY() {
		return FUY;
	}
	public void setFUY(String fUY) {
		FUY = fUY;
	}
	public String getSVC() {
		return SVC;
	}
	public void setSVC(String sVC) {
		SVC = sVC;
	}
	public String getTOTax() {
		return TOTax;
	}
	public void setTOTax(String tOTax) {
		TOTax = tOTax;
	}
	public String getTVC() {
		return TVC;
	}
	public void setTVC(String tVC) {
		TVC = tVC;
	}
	public String getEIN() {
		return EIN;
	}
	public void setEIN(String eIN) {
		EIN = eIN;
	}
	public String getSID() {
		return SID;
	}
	public void setSID(String sID) {
		SID = sID;
	}
	public String getPSVC() {
		return PSVC;
	}
	public void setPSVC(String pSVC) {
		PSVC = pSVC;
	}
	public IRSPayment getIRSPayment() {
		return IRSPayment;
	}
	public void setIRSPayment(IRSPayment iRSPayment) {
		IRSPayment = iRSPayment;
	}
	
	
	
	public BusinessDetail getBusinessDetail() {
		return BusinessDetail;
	}
	
	/**
	 * Assigns the given reference, so a null argument makes getBusinessDetail return null
	 * afterwards and, with Gson's default settings, drops the key from serialized output.
	 */
	public void setBusinessDetail(BusinessDetail businessDetail) {
		BusinessDetail = businessDetail;
	}
	
}
