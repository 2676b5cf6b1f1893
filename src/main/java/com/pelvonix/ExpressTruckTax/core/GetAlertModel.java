/*
 * Holds a set of String values and one nested ActivityLog object. Most getters pass the stored
 * value through Util.validateString before returning it, while the UId, AT, DId, RID, BId, OS, EM,
 * UT and AL getters return fields exactly as stored. Setters always store the raw argument, so the
 * processing happens on every read and the field itself keeps the unprocessed value. Code inside
 * the class that reads a field directly sees that raw value.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.pelvonix.ExpressTruckTax.utility.Util;

public class GetAlertModel {
	
	private String UId;
	private String AT;
	private String DId;
	private String RID;
	private String BId;
	private String OS;
	private String ISTA;
	private String ISFA;
	private String ISPA;
	private String IsTextAlreadyPaid;
	private String IsFaxAlreadyPaid;
	private String IsPostalAlreadyPaid;
	private String IsAlertPaid;
	private String UT;
	/**
	 * Null until setAL is called, so getAL can return null on a fresh instance.
	 */
	private ActivityLog AL;
	private String EM;
	private String TD;
	private String PAP;
	private String TAP;
	private String FAP;
	private String FAX;
	/**
	 * A String like every other field here, so any numeric use of the count needs parsing by the
	 * caller.
	 */
	private String CCOUNT;
	
	private String PADD1;
	private String PADD2;
	private String PC;
	private String PH;
	private String PSN;
	private String PZIP;
	
	
	/**
	 * Each read calls Util.validateString again. The result is not cached, so two reads of the
	 * same field run that method twice.
	 */
	public String getTD() {
		return Util.validateString(TD);
	}
	public void setTD(String tD) {
		TD = tD;
	}
	public String getPAP() {
		return Util.validateString(PAP);
	}
	public void setPAP(String pAP) {
		PAP = pAP;
	}
	
	public String getTAP() {
		return Util.validateString(TAP);
	}
	public void setTAP(String tAP) {
		TAP = tAP;
	}
	public String getFAP() {
		return Util.validateString(FAP);
	}
	public void setFAP(String fAP) {
		FAP = fAP;
	}
	public String getCCOUNT() {
		return Util.validateString(CCOUNT);
	}
	public void setCCOUNT(String cCOUNT) {
		CCOUNT = cCOUNT;
	}
	
	
	public String getISFA() {
		return Util.validateString(ISFA);
	}
	public void setISFA(String iSFA) {
		ISFA = iSFA;
	}
	public String getISPA() {
		return Util.validateString(ISPA);
	}
	public void setISPA(String iSPA) {
		ISPA = iSPA;
	}
	public String getISTA() {
		return Util.validateString(ISTA);
	}
	public void setISTA(String iSTA) {
		ISTA = iSTA;
	}
	public String getIsAlertPaid() {
		return Util.validateString(IsAlertPaid);
	}
	public void setIsAlertPaid(String isAlertPaid) {
		IsAlertPaid = isAlertPaid;
	}
	public String getPADD1() {
		return Util.validateString(PADD1);
	}
	public void setPADD1(String pADD1) {
		PADD1 = pADD1;
	}
	public String getPADD2() {
		return Util.validateString(PADD2);
	}
	public void setPADD2(String pADD2) {
		PADD2 = pADD2;
	}
	public String getPC() {
		return Util.validateString(PC);
	}
	public void setPC(String pC) {
		PC = pC;
	}
	public String getPH() {
		return Util.validateString(Util.validateString(PH));
	}
	public void setPH(String pH) {
		PH = pH;
	}
	public String getPSN() {
		return Util.validateString(PSN);
	}
	public void setPSN(String pSN) {
		PSN = pSN;
	}
	public String getPZIP() {
		return Util.validateString(PZIP);
	}
	public void setPZIP(String pZIP) {
		PZIP = pZIP;
	}
	public String getFAX() {
		return Util.validateString(FAX);
	}
	public void setFAX(String fAX) {
		FAX = fAX;
	}
	public String getIsTextAlreadyPaid() {
		return Util.validateString(IsTextAlreadyPaid);
	}
	public void setIsTextAlreadyPaid(String isTextAlreadyPaid) {
		IsTextAlreadyPaid = isTextAlreadyPaid;
	}
	public String getIsFaxAlreadyPaid() {
		return Util.validateString(IsFaxAlreadyPaid);
	}
	public void setIsFaxAlreadyPaid(String isFaxAlreadyPaid) {
		IsFaxAlreadyPaid = isFaxAlreadyPaid;
	}
	public String getIsPostalAlreadyPaid() {
		return Util.validateString(IsPostalAlreadyPaid);
	}
	public void setIsPostalAlreadyPaid(String isPostalAlreadyPaid) {
		IsPostalAlreadyPaid = isPostalAlreadyPaid;
	}
	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		UId = uId;
	}
	public String getAT() {
		return AT;
	}
	public void setAT(String aT) {
		AT = aT;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		DId = dId;
	}
	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getBId() {
		return BId;
	}
	public void setBId(String bId) {
		BId = bId;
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
	public String getUT() {
		return UT;
	}
	public void setUT(String uT) {
		UT = uT;
	}
	public ActivityLog getAL() {
		return AL;
	}
	public void setAL(ActivityLog aL) {
		AL = aL;
	}

	/**
	 * A non-static inner class: each instance holds a hidden reference to the GetAlertModel it was
	 * created from. Outside code must create one from an existing outer object, as in model.new
	 * ActivityLog(). Its getters return fields as stored, without Util.validateString.
	 */
	public class ActivityLog {

		private String UNID;
		private String MDN;
		private String DT;
		private String IP;
		/**
		 * Independent of GetAlertModel's own OS field; setting one leaves the other unchanged.
		 */
		private String OS;

		public String getMDN() {
			return MDN;
		}

		public void setMDN(String mDN) {
			MDN = mDN;
		}

		public String getOS() {
			return OS;
		}

		public void setOS(String oS) {
			OS = oS;
		}

		public String getUNID() {
			return UNID;
		}

		public void setUNID(String uNID) {
			UNID = uNID;
		}

		public String getDT() {
			return DT;
		}

		public void setDT(String dT) {
			DT = dT;
		}

		public String getIP() {
			return IP;
		}

		public void setIP(String iP) {
			IP = iP;
		}

	}
	
	
}
