/*
 * Holds one JSON object that Gson maps onto public fields, each field tied to a JSON key by its
 * @SerializedName annotation. Gson writes the fields directly. The getters and setters read and
 * write those same fields with no checks or conversion, so either access path gives the same
 * value. Keys absent from the JSON leave String fields null and boolean fields false.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class PaymentSKUList {

	@SerializedName("BOP")
	public String BOP;

	@SerializedName("CPAP")
	public String CPAP;

	/**
	 * Six fields are boolean primitives: ISACT, ISPA, ISAN, ISMU, ISVEHB and DSKU. A missing key
	 * leaves false, which looks the same as an explicit false.
	 */
	@SerializedName("ISACT")
	public boolean  ISACT;

	@SerializedName("SSNA")
	public String SSNA;

	@SerializedName("SSDES")
	public String  SSDES;

	@SerializedName("ISPA")
	public boolean ISPA;

	@SerializedName("ISAN")
	public boolean ISAN;

	@SerializedName("ISMU")
	public boolean ISMU;

	@SerializedName("MAVEH")
	public String  MAVEH;

	@SerializedName("FT")
	public String FT;

	@SerializedName("SKUUT")
	public String SKUUT;

	@SerializedName("ISVEHB")
	public boolean ISVEHB;

	@SerializedName("BP")
	public String  BP;

	@SerializedName("MIEINC")
	public String  MIEINC;

	@SerializedName("MAEINC")
	public String MAEINC;

	/**
	 * ISCB is a String, unlike the boolean IS-prefixed fields, so it keeps the JSON text as sent
	 * and an absent key gives null rather than false.
	 */
	@SerializedName("ISCB")
	public String ISCB;

	@SerializedName("BRCOUNT")
	public String BRCOUNT;

	@SerializedName("DSKU")
	public boolean  DSKU;

	@SerializedName("TD")
	public String TD;

	@SerializedName("CCOUNT")
	public String  CCOUNT;

	/**
	 * Gson matches the key "SKUId" case-sensitively, so a payload spelling it "SkuId", as
	 * PrepayCreditsList expects, leaves this field null.
	 */
	@SerializedName("SKUId")
	public String  SKUId;

	@SerializedName("SNA")
	public String SNA;

	@SerializedName("SDES")
	public String SDES;


	//getter and setter methods


	public String getSKUId() {
		return SKUId;
	}

	/**
	 * Setters assign the field directly with no validation, so null or empty values are stored
	 * exactly as given.
	 */
	public void setSKUId(String skUId) {
		SKUId = skUId;
	}

	public String getSNA() {
		return SNA;
	}

	public void setSNA(String sNA) {
		SNA = sNA;
	}

	public String getSDES() {
		return SDES;
	}

	public void setSDES(String sDES) {
		SDES = sDES;
	}

	public String getBOP() {
		return BOP;
	}

	public void setBOP(String bOP) {
		BOP = bOP;
	}

	public String getCPAP() {
		return CPAP;
	}

	public void setCPAP(String cPAP) {
		CPAP = cPAP;
	}

	public boolean getISACT() {
		return ISACT;
	}

	public void setISACT(boolean iSACT) {
		ISACT = iSACT;
	}

	public String getSSNA() {
		return SSNA;
	}

	public void setSSNA(String sSNA) {
		SSNA = sSNA;
	}

	public String getSSDES() {
		return SSDES;
	}

	public void setSSDES(String sSDES) {
		SSDES = sSDES;
	}

	public boolean getISPA() {
		return ISPA;
	}

	public void setISPA(boolean iSPA) {
		ISPA = iSPA;
	}

	public boolean getISAN() {
		return ISAN;
	}

	public void setISAN(boolean iSAN) {
		ISAN = iSAN;
	}

	public boolean getISMU() {
		return ISMU;
	}

	public void setISMU(boolean iSMU) {
		ISMU = iSMU;
	}

	public String getMAVEH() {
		return MAVEH;
	}

	public void setMAVEH(String mAVEH) {
		MAVEH = mAVEH;
	}

	public String getFT() {
		return FT;
	}

	public void setFT(String fT) {
		FT = fT;
	}

	public String getSKUUT() {
		return SKUUT;
	}

	public void setSKUUT(String sKUUT) {
		SKUUT = sKUUT;
	}

	public boolean getISVEHB() {
		return ISVEHB;
	}

	public void setISVEHB(boolean iSVEHB) {
		ISVEHB = iSVEHB;
	}

	public String getBP() {
		return BP;
	}

	public void setBP(String bP) {
		BP = bP;
	}

	public String getMIEINC() {
		return MIEINC;
	}

	public void setMIEINC(String mIEINC) {
		MIEINC = mIEINC;
	}

	public String getMAEINC() {
		return MAEINC;
	}

	public void setMAEINC(String mAEINC) {
		MAEINC = mAEINC;
	}

	public String getISCB() {
		return ISCB;
	}

	public void setISCB(String iSCB) {
		ISCB = iSCB;
	}

	public String getBRCOUNT() {
		return BRCOUNT;
	}

	public void setBRCOUNT(String bRCOUNT) {
		BRCOUNT = bRCOUNT;
	}

	public boolean getDSKU() {
		return DSKU;
	}

	public void setDSKU(boolean dSKU) {
		DSKU = dSKU;
	}

	public String getTD() {
		return TD;
	}

	public void setTD(String tD) {
		TD = tD;
	}

	public String getCCOUNT() {
		return CCOUNT;
	}

	public void setCCOUNT(String cCOUNT) {
		CCOUNT = cCOUNT;
	}

}
