/*
 * Binds a user record to JSON through Gson. Each field carries @SerializedName with a key equal to
 * its own name, so renaming a Java field keeps the JSON key, while editing the annotation changes
 * the wire format. All values are Strings except AL, a nested MobileActivityLog created with the
 * object, so getAL returns a non-null log until setAL replaces it.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class MobTaxUser {
	
	/**
	 * The fields are public, so code may set them directly; the getters and setters read and write
	 * the same storage with no checks.
	 */
	@SerializedName("GID")
	public String  GID;
	public String getGID() {
		return GID;
	}

	public void setGID(String GID) {
		this.GID = GID;
	}
	
	@SerializedName("AL")
	MobileActivityLog AL=new MobileActivityLog();
	public MobileActivityLog getAL() {
		return AL;
	}

	public void setAL(MobileActivityLog AL) {
		this.AL = AL;
	}

	@SerializedName("LP")
	public String LP;
	public String getLP() {
		return LP;
	}

	public void setLP(String lP) {
		LP = lP;
	}

	@SerializedName("HYFUsId")
	public String HYFUsId;
	@SerializedName("DN")
	public String DN;
	@SerializedName("PH")
	public String PH;
	@SerializedName("CN")
	public String CN;
	@SerializedName("PWD")
	public String PWD;
	@SerializedName("UT")
	public String UT;
	@SerializedName("AN")
	public String AN;
	@SerializedName("IP")
	public String IP;
	@SerializedName("EA")
	public String EA;
	@SerializedName("Ver")
	public String Ver;

	/**
	 * IsFU and IsGU are Strings, not booleans, so callers compare their text rather than test true
	 * or false.
	 */
	@SerializedName("IsFU")
	public String IsFU;
	@SerializedName("FAID")
	public String FAID;
	@SerializedName("IsGU")
	public String IsGU;
	
	@SerializedName("REFCODE")
	public String REFCODE;
	public String getREFCODE() {
		return REFCODE;
	}

	public void setREFCODE(String rEFCODE) {
		REFCODE = rEFCODE;
	}

	@SerializedName("AFFID")
	public String AFFID;
	
	public String getAFFID() {
		return AFFID;
	}

	public void setAFFID(String aFFID) {
		AFFID = aFFID;
	}

	public String getHYFUsId() {
		return HYFUsId;
	}

	public void setHYFUsId(String hYFUsId) {
		HYFUsId = hYFUsId;
	}

	public String getDN() {
		return DN;
	}

	public void setDN(String dN) {
		DN = dN;
	}

	public String getPH() {
		return PH;
	}

	public void setPH(String pH) {
		PH = pH;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		CN = cN;
	}

	public String getPWD() {
		return PWD;
	}

	public void setPWD(String pWD) {
		PWD = pWD;
	}

	public String getUT() {
		return UT;
	}

	public void setUT(String uT) {
		UT = uT;
	}

	public String getAN() {
		return AN;
	}

	public void setAN(String aN) {
		AN = aN;
	}

	public String getIP() {
		return IP;
	}

	public void setIP(String iP) {
		IP = iP;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String eA) {
		EA = eA;
	}

	public String getIsFU() {
		return IsFU;
	}

	public void setIsFU(String isFU) {
		IsFU = isFU;
	}

	public String getFAID() {
		return FAID;
	}

	public void setFAID(String fAID) {
		FAID = fAID;
	}

	public String getIsGU() {
		return IsGU;
	}

	public void setIsGU(String isGU) {
		IsGU = isGU;
	}

	public String getVer() {
		return Ver;
	}

	public void setVer(String ver) {
		Ver = ver;
	}

}
