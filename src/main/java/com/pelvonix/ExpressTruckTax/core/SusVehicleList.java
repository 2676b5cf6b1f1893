package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a public String, so values are text and can be read or written without the
 * accessors. The accessors add no checks. A key missing from the JSON leaves its field null. The
 * annotations fix the JSON keys: renaming a Java field keeps the mapping, but editing an
 * annotation string changes the key.
 */
public class SusVehicleList
{

	@SerializedName("VID")
	public String VID;

	@SerializedName("VIN")
	public String VIN;
	@SerializedName("RID")
	public String RID;
	@SerializedName("CID")
	public String CID;
	@SerializedName("LTA")
	public String LTA;
	@SerializedName("ISA")
	public String ISA;
	@SerializedName("ISL")
	public String ISL;
	@SerializedName("ISS")
	public String ISS;
	@SerializedName("IPP")
	public String IPP;
	@SerializedName("WCID")
	public String WCID;	
	
	@SerializedName("PY")
	public String PY;
	@SerializedName("PM")
	public String PM;
	@SerializedName("TA")
	public String TA;
	@SerializedName("UN")
	public String UN;

	
	/**
	 * @return the vIN
	 */
	public String getVIN() {
		return VIN;
	}

	/**
	 * @param vIN the vIN to set
	 */
	public void setVIN(String vIN) {
		VIN = vIN;
	}

	/**
	 * @return the vID
	 */
	public String getVID() {
		return VID;
	}

	/**
	 * @param vID the vID to set
	 */
	public void setVID(String vID) {
		VID = vID;
	}

	/**
	 * @return the wCID
	 */
	public String getWCID() {
		return WCID;
	}

	/**
	 * @param wCID the wCID to set
	 */
	public void setWCID(String wCID) {
		WCID = wCID;
	}

	/**
	 * @return the rID
	 */
	public String getRID() {
		return RID;
	}

	/**
	 * @param rID the rID to set
	 */
	public void setRID(String rID) {
		RID = rID;
	}

	/**
	 * @return the cID
	 */
	public String getCID() {
		return CID;
	}

	/**
	 * @param cID the cID to set
	 */
	public void setCID(String cID) {
		CID = cID;
	}

	/**
	 * @return the lTA
	 */
	public String getLTA() {
		return LTA;
	}

	/**
	 * @param lTA the lTA to set
	 */
	public void setLTA(String lTA) {
		LTA = lTA;
	}

	/**
	 * @return the iSA
	 */
	public String getISA() {
		return ISA;
	}

	/**
	 * @param iSA the iSA to set
	 */
	public void setISA(String iSA) {
		ISA = iSA;
	}

	/**
	 * @return the iSL
	 */
	public String getISL() {
		return ISL;
	}

	/**
	 * @param iSL the iSL to set
	 */
	public void setISL(String iSL) {
		ISL = iSL;
	}

	/**
	 * @return the iSS
	 */
	public String getISS() {
		return ISS;
	}

	/**
	 * @param iSS the iSS to set
	 */
	public void setISS(String iSS) {
		ISS = iSS;
	}

	/**
	 * @return the iPP
	 */
	public String getIPP() {
		return IPP;
	}

	/**
	 * @param iPP the iPP to set
	 */
	public void setIPP(String iPP) {
		IPP = iPP;
	}

	/**
	 * @return the pY
	 */
	public String getPY() {
		return PY;
	}

	/**
	 * @param pY the pY to set
	 */
	public void setPY(String pY) {
		PY = pY;
	}

	/**
	 * @return the pM
	 */
	public String getPM() {
		return PM;
	}

	/**
	 * @param pM the pM to set
	 */
	public void setPM(String pM) {
		PM = pM;
	}

	/**
	 * @return the tA
	 */
	public String getTA() {
		return TA;
	}

	/**
	 * @param tA the tA to set
	 */
	public void setTA(String tA) {
		TA = tA;
	}

	/**
	 * @return the uN
	 */
	public String getUN() {
		return UN;
	}

	/**
	 * @param uN the uN to set
	 */
	public void setUN(String uN) {
		UN = uN;
	}

}
