/*
 * Maps a JSON object onto public String fields through Gson, plus one nested MobForm2290Model that
 * Gson fills from the mobForm2290 key. Every other field is a String, including the IS-prefixed
 * ones, so values arrive as JSON text and absent keys leave null. Getters and setters read and
 * write the fields directly with no checks. The nested model is held by reference, so changes made
 * through the object getMobForm2290 returns show up in this one.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class PrivateVehicleModel {
	
	@SerializedName("RID")
	public String RID;

	/**
	 * Starts as a new MobForm2290Model, so getMobForm2290 returns an object before any data is
	 * set. When Gson builds this class through its no-argument constructor, a payload without this
	 * key keeps that instance. Unlike the public fields, this one is package-private, which Gson
	 * ignores because it reads fields regardless of access.
	 */
	@SerializedName("mobForm2290")
	MobForm2290Model mobForm2290 = new MobForm2290Model();

	@SerializedName("EM")
	public String EM;

	@SerializedName("ISPPR")
	public String ISPPR;

	@SerializedName("TOV")
	public String TOV;

	@SerializedName("NFUM")
	public String NFUM;

	@SerializedName("TNT")
	public String TNT;

	@SerializedName("OS")
	public String OS;

	@SerializedName("ISNT")
	public String ISNT;

	@SerializedName("TY")
	public String TY;

	@SerializedName("ODD")
	public String ODD;

	@SerializedName("ISTSR")
	public String ISTSR;

	@SerializedName("TOT")
	public String TOT;

	@SerializedName("NFUY")
	public String NFUY;

	@SerializedName("OFUM")
	public String OFUM;

	@SerializedName("ISUT")
	public String ISUT;

	@SerializedName("YouSaveAmount")
	public String YouSaveAmount;

	@SerializedName("NDD")
	public String NDD;

	@SerializedName("OFUY")
	public String OFUY;

	@SerializedName("TNV")
	public String TNV;

	public String getYouSaveAmount() {
		return YouSaveAmount;
	}

	public void setYouSaveAmount(String youSaveAmount) {
		YouSaveAmount = youSaveAmount;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String RID) {
		this.RID = RID;
	}

	public MobForm2290Model getMobForm2290() {
		return mobForm2290;
	}

	/**
	 * Replaces the nested model reference outright; passing null makes getMobForm2290 return null
	 * from then on, dropping the non-null default.
	 */
	public void setMobForm2290(MobForm2290Model mobForm2290) {
		this.mobForm2290 = mobForm2290;
	}

	//getter and setter methods

	public String getISTSR() {
		return ISTSR;
	}

	public void setISTSR(String iSTSR) {
		ISTSR = iSTSR;
	}

	public String getISPPR() {
		return ISPPR;
	}

	public void setISPPR(String iSPPR) {
		ISPPR = iSPPR;
	}

	public String getISNT() {
		return ISNT;
	}

	public void setISNT(String iSNT) {
		ISNT = iSNT;
	}

	public String getISUT() {
		return ISUT;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}
	
	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}

	public void setISUT(String iSUT) {
		ISUT = iSUT;
	}

	public String getTY() {
		return TY;
	}

	public void setTY(String tY) {
		TY = tY;
	}

	public String getNFUY() {
		return NFUY;
	}

	public void setNFUY(String nFUY) {
		NFUY = nFUY;
	}

	public String getNDD() {
		return NDD;
	}

	public void setNDD(String nDD) {
		NDD = nDD;
	}

	public String getTNV() {
		return TNV;
	}

	public void setTNV(String tNV) {
		TNV = tNV;
	}

	public String getTNT() {
		return TNT;
	}

	public void setTNT(String tNT) {
		TNT = tNT;
	}

	public String getNFUM() {
		return NFUM;
	}

	public void setNFUM(String nFUM) {
		NFUM = nFUM;
	}

	public String getOFUM() {
		return OFUM;
	}

	public void setOFUM(String oFUM) {
		OFUM = oFUM;
	}

	public String getOFUY() {
		return OFUY;
	}

	public void setOFUY(String oFUY) {
		OFUY = oFUY;
	}

	public String getODD() {
		return ODD;
	}

	public void setODD(String oDD) {
		ODD = oDD;
	}

	public String getTOV() {
		return TOV;
	}

	public void setTOV(String tOV) {
		TOV = tOV;
	}

	public String getTOT() {
		return TOT;
	}

	public void setTOT(String tOT) {
		TOT = tOT;
	}

}
