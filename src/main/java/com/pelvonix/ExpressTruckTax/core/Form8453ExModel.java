/*
 * Holds a wide set of values as private fields behind getters and setters, with no logic of its
 * own: string identifiers, text timestamps and file paths, integer ids and counts, one double,
 * many boolean flags, a single TaxReturn and a Vector of them. Nothing links the fields to each
 * other, so callers must keep related values consistent themselves, such as TimeSigned with
 * TimeSignedStr. Several booleans have two read methods each, and some accessors drop the Is
 * prefix of their field. This matters to any tool that derives property names from method names.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class Form8453ExModel {
	
	/**
	 * Unset String fields read as null, while int, double and boolean fields read as 0, 0.0 and
	 * false. An unset numeric id or flag therefore cannot be told apart from an explicit zero or
	 * false.
	 */
	private String UId;
	/**
	 * PId, BId, DId, PUId and RID are ints here, while Form2290Amendment and GetAlertModel keep
	 * BId, DId and RID as Strings. Copying between these models needs a parse or String.valueOf,
	 * and Integer.parseInt throws NumberFormatException on null or non-numeric input.
	 */
	private int PId;
	private int BId;
	private int DId;
	private int PUId;
	private int RID;
	private String DEPIN;
	private String CPIN;
	private String FSID;
	private String F8453F;
	private String F8453UT;
	private String F8453FN;
	private String SEF;
	private String Path;
	private String ESignStatus;
	private String DEN;
	private String DEPH;
	/**
	 * Stored as a binary double, so a decimal fraction such as 0.1 is held only approximately, and
	 * exact equality checks on it can fail.
	 */
	private double POA;
	private String IsAppInReview;
	/**
	 * TimeSigned and TimeSignedStr are separate fields with separate setters. Setting one never
	 * updates the other, and the same holds for Form8453ExUploadedTime and its Str partner.
	 */
	private String TimeSigned;
	private String TimeSignedStr;
	private String Form8453ExUploadedTime;
	private String Form8453ExUploadedTimeStr;
	private String Form8453ExS3Filepath;
	private String Form8453ExFileName;
	private String Filepath;
	private String Reason;
	private String MailBody;
	private boolean ISF8453AG;
	private boolean ISP;
	private boolean ISPA;
	/**
	 * IsTD, IsCD and ISFR are booleans here but Strings in Form2290Amendment, so moving values
	 * between the two needs an explicit conversion.
	 */
	private boolean IsTD;
	private boolean IsCD;
	private boolean ISPR;
	private boolean ISOP;
	private boolean ISPAID;
	private boolean ISBE;
	private boolean IsAlreadyExist;
	private String AT;
	private String OS;
	private String CRT;
	private String UDT;
	private String DOS;
	private String UQId;
	private String MDN;
	private String COM;
	private String MOD;
	private String Ver;
	private String SM;
	private String EM;
	private String TY;
	private String LGT;
	private String FID;
	private String DN;
	private int ESignatureStatusId;
	private boolean IsEsignUsed;
	private boolean ISFR;
	private String SUId;
	private boolean Form8453ExAgreed;
	private String EmailAddress;
	private boolean PEIN;
	/**
	 * The field has the same simple name as its type. Inside this class a bare TaxReturn used in
	 * an expression resolves to this field rather than the class, so a static member of TaxReturn
	 * must be reached by its qualified name here.
	 */
	private TaxReturn TaxReturn;
	/**
	 * Null until setTaxReturnList is called. The getter hands back this same Vector, so edits a
	 * caller makes change the model's list. Vector synchronizes each single method call, but not a
	 * sequence of calls such as check-then-add.
	 */
	private Vector<TaxReturn> TaxReturnList;
	
	private String EA;
	private String SEA;
	private String SUB;
	private String MES;
	private int RCC;
	private int RBID;
	private boolean IsAudited;
	private int PEINCOUNT;
	private String HVURL;


	private int POID;
	
	
	
	
	
	public String getTimeSignedStr() {
		return TimeSignedStr;
	}

	public void setTimeSignedStr(String timeSignedStr) {
		TimeSignedStr = timeSignedStr;
	}

	/**
	 * One of several flags with two readers: ISBE() and isISBE() both return this field, and the
	 * same holds for ISPAID, ISP, ISF8453AG, ISPA, ISPR, ISOP and ISFR. Only the is-prefixed form
	 * follows JavaBeans naming, so introspection pairs isISBE with setISBE as property ISBE and
	 * ignores ISBE().
	 */
	public boolean ISBE() {
		return ISBE;
	}

	public void setISBE(boolean iSBE) {
		ISBE = iSBE;
	}

	public boolean ISPAID() {
		return ISPAID;
	}

	public void setISPAID(boolean iSPAID) {
		ISPAID = iSPAID;
	}

	/**
	 * These bean-style names drop the Is of the field. isAlreadyExist and setAlreadyExist form a
	 * property named alreadyExist although the field is IsAlreadyExist, and isTD/setTD,
	 * isCD/setCD, isAudited/setAudited and isEsignUsed/setEsignUsed follow the same pattern.
	 */
	public boolean isAlreadyExist() {
		return IsAlreadyExist;
	}

	public void setAlreadyExist(boolean isAlreadyExist) {
		this.IsAlreadyExist = isAlreadyExist;
	}

	public int getRID() {
		return RID;
	}

	public void setRID(int rID) {
		RID = rID;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String eA) {
		EA = eA;
	}

	public String getSEA() {
		return SEA;
	}

	public void setSEA(String sEA) {
		SEA = sEA;
	}

	public String getSUB() {
		return SUB;
	}

	public void setSUB(String sUB) {
		SUB = sUB;
	}

	public String getMES() {
		return MES;
	}

	public void setMES(String mES) {
		MES = mES;
	}

	public boolean ISP() {
		return ISP;
	}

	public void setISP(boolean iSP) {
		ISP = iSP;
	}

	public boolean isTD() {
		return IsTD;
	}

	public void setTD(boolean tD) {
		IsTD = tD;
	}

	public boolean isCD() {
		return IsCD;
	}

	public void setCD(boolean cD) {
		IsCD = cD;
	}

	public boolean ISF8453AG() {
		return ISF8453AG;
	}

	public void setISF8453AG(boolean iSF8453AG) {
		ISF8453AG = iSF8453AG;
	}

	public boolean ISPA() {
		return ISPA;
	}

	public void setISPA(boolean iSPA) {
		ISPA = iSPA;
	}

	/**
	 * PEIN is a boolean, while PEINCOUNT, read by getPEINCOUNT, is a separate int. Nothing in this
	 * class keeps the two in step.
	 */
	public boolean isPEIN() {
		return PEIN;
	}

	public void setPEIN(boolean pEIN) {
		PEIN = pEIN;
	}

	public boolean ISPR() {
		return ISPR;
	}

	public void setISPR(boolean iSPR) {
		ISPR = iSPR;
	}

	public boolean ISOP() {
		return ISOP;
	}

	public void setISOP(boolean iSOP) {
		ISOP = iSOP;
	}

	public boolean isAudited() {
		return IsAudited;
	}

	public void setAudited(boolean isAudited) {
		this.IsAudited = isAudited;
	}

	public boolean isEsignUsed() {
		return IsEsignUsed;
	}

	public void setEsignUsed(boolean isEsignUsed) {
		this.IsEsignUsed = isEsignUsed;
	}

	public boolean isForm8453ExAgreed() {
		return Form8453ExAgreed;
	}

	public void setForm8453ExAgreed(boolean form8453ExAgreed) {
		Form8453ExAgreed = form8453ExAgreed;
	}

	public boolean ISFR() {
		return ISFR;
	}

	public void setISFR(boolean iSFR) {
		ISFR = iSFR;
	}

	public String getFSID() {
		return FSID;
	}

	public void setFSID(String fSID) {
		FSID = fSID;
	}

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

	public String getIsAppInReview() {
		return IsAppInReview;
	}

	public void setIsAppInReview(String isAppInReview) {
		IsAppInReview = isAppInReview;
	}

	public String getDEPIN() {
		return DEPIN;
	}

	public void setDEPIN(String dEPIN) {
		DEPIN = dEPIN;
	}

	public String getCPIN() {
		return CPIN;
	}

	public void setCPIN(String cPIN) {
		CPIN = cPIN;
	}

	public String getF8453F() {
		return F8453F;
	}

	public void setF8453F(String f8453f) {
		F8453F = f8453f;
	}

	public String getF8453UT() {
		return F8453UT;
	}

	public void setF8453UT(String f8453ut) {
		F8453UT = f8453ut;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public String getF8453FN() {
		return F8453FN;
	}

	public void setF8453FN(String f8453fn) {
		F8453FN = f8453fn;
	}

	public String getSEF() {
		return SEF;
	}

	public void setSEF(String sEF) {
		SEF = sEF;
	}

	public String getESignStatus() {
		return ESignStatus;
	}

	public void setESignStatus(String eSignStatus) {
		ESignStatus = eSignStatus;
	}

	public String getForm8453ExFileName() {
		return Form8453ExFileName;
	}

	public void setForm8453ExFileName(String form8453ExFileName) {
		Form8453ExFileName = form8453ExFileName;
	}

	public int getRBID() {
		return RBID;
	}

	public void setRBID(int rBID) {
		RBID = rBID;
	}

	public int getRCC() {
		return RCC;
	}

	public void setRCC(int rCC) {
		RCC = rCC;
	}

	public int getPEINCOUNT() {
		return PEINCOUNT;
	}

	public void setPEINCOUNT(int pEINCOUNT) {
		PEINCOUNT = pEINCOUNT;
	}

	public int getPOID() {
		return POID;
	}

	public void setPOID(int pOID) {
		POID = pOID;
	}

	public int getESignatureStatusId() {
		return ESignatureStatusId;
	}

	public void setESignatureStatusId(int eSignatureStatusId) {
		ESignatureStatusId = eSignatureStatusId;
	}

	public boolean isISP() {
		return ISP;
	}

	public boolean isISF8453AG() {
		return ISF8453AG;
	}

	public boolean isISPA() {
		return ISPA;
	}

	public boolean isISPR() {
		return ISPR;
	}

	public boolean isISOP() {
		return ISOP;
	}

	public boolean isISFR() {
		return ISFR;
	}

	public String getUId() {
		return UId;
	}

	public void setUId(String uId) {
		UId = uId;
	}

	public boolean isISBE() {
		return ISBE;
	}

	public boolean isISPAID() {
		return ISPAID;
	}

	public String getSUId() {
		return SUId;
	}

	public void setSUId(String sUId) {
		SUId = sUId;
	}

	public int getPUId() {
		return PUId;
	}

	public void setPUId(int pUId) {
		PUId = pUId;
	}

	public int getPId() {
		return PId;
	}

	public void setPId(int pId) {
		PId = pId;
	}

	public int getBId() {
		return BId;
	}

	public void setBId(int bId) {
		BId = bId;
	}

	public int getDId() {
		return DId;
	}

	public void setDId(int dId) {
		DId = dId;
	}

	public double getPOA() {
		return POA;
	}

	public void setPOA(double pOA) {
		POA = pOA;
	}

	public String getTimeSigned() {
		return TimeSigned;
	}

	public void setTimeSigned(String timeSigned) {
		TimeSigned = timeSigned;
	}

	public String getForm8453ExUploadedTime() {
		return Form8453ExUploadedTime;
	}

	public void setForm8453ExUploadedTime(String form8453ExUploadedTime) {
		Form8453ExUploadedTime = form8453ExUploadedTime;
	}

	public String getForm8453ExUploadedTimeStr() {
		return Form8453ExUploadedTimeStr;
	}

	public void setForm8453ExUploadedTimeStr(String form8453ExUploadedTimeStr) {
		Form8453ExUploadedTimeStr = form8453ExUploadedTimeStr;
	}

	public String getForm8453ExS3Filepath() {
		return Form8453ExS3Filepath;
	}

	public void setForm8453ExS3Filepath(String form8453ExS3Filepath) {
		Form8453ExS3Filepath = form8453ExS3Filepath;
	}

	public String getFilepath() {
		return Filepath;
	}

	public void setFilepath(String filepath) {
		Filepath = filepath;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String reason) {
		Reason = reason;
	}

	public String getMailBody() {
		return MailBody;
	}

	public void setMailBody(String mailBody) {
		MailBody = mailBody;
	}

	public String getAT() {
		return AT;
	}

	public void setAT(String aT) {
		AT = aT;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public String getCRT() {
		return CRT;
	}

	public void setCRT(String cRT) {
		CRT = cRT;
	}

	public String getUDT() {
		return UDT;
	}

	public void setUDT(String uDT) {
		UDT = uDT;
	}

	public String getDOS() {
		return DOS;
	}

	public void setDOS(String dOS) {
		DOS = dOS;
	}

	public String getUQId() {
		return UQId;
	}

	public void setUQId(String uQId) {
		UQId = uQId;
	}

	public String getMDN() {
		return MDN;
	}

	public void setMDN(String mDN) {
		MDN = mDN;
	}

	public String getCOM() {
		return COM;
	}

	public void setCOM(String cOM) {
		COM = cOM;
	}

	public String getMOD() {
		return MOD;
	}

	public void setMOD(String mOD) {
		MOD = mOD;
	}

	public String getVer() {
		return Ver;
	}

	public void setVer(String ver) {
		Ver = ver;
	}

	public String getSM() {
		return SM;
	}

	public void setSM(String sM) {
		SM = sM;
	}
	
	

	/**
	 * The only constructor. It leaves every field at its default, so all values arrive through the
	 * setters.
	 */
	public Form8453ExModel() {
		super();
	}

	public String getEM() {
		return EM;
	}

	public void setEM(String eM) {
		EM = eM;
	}

	public String getTY() {
		return TY;
	}

	public void setTY(String tY) {
		TY = tY;
	}

	public String getLGT() {
		return LGT;
	}

	public void setLGT(String lGT) {
		LGT = lGT;
	}

	public String getFID() {
		return FID;
	}

	public void setFID(String fID) {
		FID = fID;
	}
	


	public String getDN() {
		return DN;
	}

	public void setDN(String dN) {
		DN = dN;
	}
	
	public String getHVURL() {
		return HVURL;
	}

	public void setHVURL(String hVURL) {
		HVURL = hVURL;
	}


	public String getEmailAddress() {
		return EmailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}

	public TaxReturn getTaxReturn() {
		return TaxReturn;
	}

	/**
	 * Stores the reference as given, so a later change to that TaxReturn object is visible through
	 * getTaxReturn.
	 */
	public void setTaxReturn(TaxReturn taxReturn) {
		TaxReturn = taxReturn;
	}

	public Vector<TaxReturn> getTaxReturnList() {
		return TaxReturnList;
	}

	public void setTaxReturnList(Vector<TaxReturn> taxReturnList) {
		TaxReturnList = taxReturnList;
	}


	
	

	
	
	

}
