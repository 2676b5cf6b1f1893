/*
 * Describes a business through identifier, contact and location strings, an active flag and a list
 * of ReturnList entries. Each member is set and read through simple accessors with no validation.
 * Being Serializable, an instance can be written by Java object streams together with the Vector
 * it holds. The string IsReturnList and the ReturnList vector are separate members, and nothing
 * here keeps them consistent.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;
import java.util.Vector;

public class BusinessDetailModel implements Serializable {

	private String DId, BId, UId, AT, BN, ISPA, F2848VD, BTId, EA, EIN, SAN, SAPH, SATI, CN;
	private String ADD1,ADD2,CTY,FX,PH,SN,ISNOTEIN,DBA, EM, OS;
	private String ZIP, SID, CID;
	/**
	 * Primitive, so it defaults to false; it is read through isAct rather than a get accessor.
	 */
	private boolean IsAct;
	private String IsReturnList;
	/**
	 * Starts as null, so getReturnList returns null until setReturnList runs; serializing the
	 * model also requires each element in the list to be Serializable.
	 */
	private Vector<ReturnList> ReturnList;
	
	
	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public String getSN() {
		return SN;
	}

	public void setSN(String sN) {
		SN = sN;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		CN = cN;
	}

	public boolean isAct() {
		return IsAct;
	}

	public void setAct(boolean isAct) {
		IsAct = isAct;
	}

	public String getISPA() {
		return ISPA;
	}

	public void setISPA(String iSPA) {
		ISPA = iSPA;
	}

	public String getF2848VD() {
		return F2848VD;
	}

	public void setF2848VD(String f2848vd) {
		F2848VD = f2848vd;
	}

	public String getBTId() {
		return BTId;
	}

	public void setBTId(String bTId) {
		BTId = bTId;
	}

	public String getSAPH() {
		return SAPH;
	}

	public void setSAPH(String sAPH) {
		SAPH = sAPH;
	}

	public String getSID() {
		return SID;
	}

	public void setSID(String sID) {
		SID = sID;
	}

	public String getCID() {
		return CID;
	}

	public void setCID(String cID) {
		CID = cID;
	}

	public String getFX() {
		return FX;
	}

	public void setFX(String fX) {
		FX = fX;
	}

	public String getCTY() {
		return CTY;
	}

	public void setCTY(String cTY) {
		CTY = cTY;
	}

	public String getSAN() {
		return SAN;
	}

	public void setSAN(String sAN) {
		SAN = sAN;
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

	public String getZIP() {
		return ZIP;
	}

	public void setZIP(String zIP) {
		ZIP = zIP;
	}

	public String getEIN() {
		return EIN;
	}

	public void setEIN(String eIN) {
		EIN = eIN;
	}

	public String getBN() {
		return BN;
	}

	public void setBN(String bN) {
		BN = bN;
	}

	public String getBId() {
		return BId;
	}

	public void setBId(String bId) {
		BId = bId;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String eA) {
		EA = eA;
	}

	public String getISNOTEIN() {
		return ISNOTEIN;
	}

	public void setISNOTEIN(String iSNOTEIN) {
		ISNOTEIN = iSNOTEIN;
	}

	public String getSATI() {
		return SATI;
	}

	public void setSATI(String sATI) {
		SATI = sATI;
	}

	public String getPH() {
		return PH;
	}

	public void setPH(String pH) {
		PH = pH;
	}

	/**
	 * Returns the stored Vector itself, so changes made through the result alter this model's
	 * list.
	 */
	public Vector<ReturnList> getReturnList() {
		return ReturnList;
	}

	public void setReturnList(Vector<ReturnList> returnList) {
		ReturnList = returnList;
	}

	public String getUId() {
		return UId;
	}

	public void setUId(String uId) {
		UId = uId;
	}

	public String getDId() {
		return DId;
	}

	public void setDId(String dId) {
		DId = dId;
	}

	public String getAT() {
		return AT;
	}

	public void setAT(String aT) {
		AT = aT;
	}

	public String getIsReturnList() {
		return IsReturnList;
	}

	/**
	 * Stores text only; it does not fill, clear or resize the ReturnList vector.
	 */
	public void setIsReturnList(String isReturnList) {
		IsReturnList = isReturnList;
	}

	public String getDBA() {
		return DBA;
	}

	public void setDBA(String dBA) {
		DBA = dBA;
	}
	
}
