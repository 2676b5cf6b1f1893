/*
 * Carries a record's values as a plain mutable bean: every method either returns one field or
 * assigns one, with no checks, conversion or derived values. Scalar ids, amounts, flags and text
 * sit beside a nested CopyReturnTaxReturnModel and two Vectors of taxable and suspended vehicle
 * entries, which are stored and returned by reference. Every boolean field can be read through
 * both a get-prefixed and an is-prefixed accessor, and some also have two setters, so each group
 * of aliases works on one shared field. No call order is required; a field that was never set
 * reads as its Java default.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field at
 * its default until the setters fill it in.
 */
public class CopyReturnModel {
    /**
     * The int fields start at 0, and no flag records whether they were set, so 0 from a getter can
     * mean either "never set" or "set to 0".
     */
    private int PId;
    private int PUId;
    private int UT;
    private int DId;
    private int FID;
    private int FSID;
    private int RCC;
    private int POID;
    /**
     * Amounts are held as double, not BigDecimal, so a value such as 0.1 is stored as the nearest
     * binary fraction; no rounding or scale is applied here, and an unset amount reads as 0.0.
     */
    private double POA;
    private double TotalOffset8849Credits;
    private int TotalOffset8849Vehicles;
    private int ESignatureStatusId;
    /**
     * Every String field starts as null rather than an empty string, so callers that read text
     * they never set must handle null.
     */
    private String DN;
    private String UQId;
    private String TY;
    private String Ver;
    private String CPIN;
    private String F8453UT;
    /**
     * Despite their names, these list fields are single Strings; this class does no splitting or
     * parsing, so any format inside the text is the concern of whoever writes and reads it.
     */
    private String LowMileageTaxYearList;
    private String SoldDestroyedTaxYearList;
    private String SUB;
    private String UDT;
    private String COM;
    private String Path;
    private String OS;
    private String DOS;
    private String SM;
    private String MOD;
    /**
     * TimeSignedStr and TimeSigned are two independent Strings; setting one leaves the other
     * unchanged, so code that needs both must set both.
     */
    private String TimeSignedStr;
    private String TimeSigned;
    private String DEN;
    private String EmailAddress;
    private String EM;
    private String EA;
    private String DEPIN;
    private String DEPH;
    private String MDN;
    private String SEA;
    private String AT;
    private String SEF;
    private String MES;
    private String ESignStatus;
    /**
     * As with the signing time, the upload time is kept in two separate Strings that are never
     * synchronised with each other by this class.
     */
    private String Form8453ExUploadedTimeStr;
    private String Form8453ExUploadedTime;
    private String AL;
    /**
     * The PEIN flag and PEINCOUNT are not kept in step: setting the count does not change the
     * flag, and the reverse also holds.
     */
    private boolean PEIN;
    private int PEINCOUNT;
    private String MailBody;
    private boolean IsEsignUsed;
    private boolean IsAudited;
    private boolean IsAlreadyExist;
    private boolean IsNASTCPostPaidUser;
    private String MobBusinessDetail;
    private String F8453F;
    private String F8453FN;
    private String Reason;
    /**
     * Held as a String rather than a boolean, so it can be null, and any text value is returned
     * unchanged.
     */
    private String IsAppInReview;
    private String PrepayCreditsList;
    private boolean ISPA;
    private String LGT;
    private boolean IsTD;
    private boolean IsCD;
    private boolean ISPAID;
    private boolean ISFR;
    private boolean ISBE;
    private boolean ISOP;
    private boolean ISP;
    private boolean ISPR;
    private String CRT;
    private boolean Form8453ExAgreed;
    private boolean ISF8453AG;
    private String Form8453ExFileName;
    private String Form8453ExS3Filepath;
    private String Filepath;
    private String HVURL;
    private String TaxReturnList;
    /**
     * Starts as null; the nested model is not created here, so getTaxReturn() returns null until
     * setTaxReturn is called.
     */
    private CopyReturnTaxReturnModel TaxReturn;
    private String MobAuditErrors;

    /**
     * Both vehicle Vectors start as null; the class never allocates them, so callers must set a
     * Vector before adding entries through the getter.
     */
    private Vector<CopyReturnTaxableVehicleList> TaxableVehicleList;
    private Vector<CopyReturnSuspendedVehicleList> SuspendedVehicleList;

    /**
     * Returns the same Vector object that was stored, not a copy, so adding or removing entries
     * through the result changes this model's contents.
     */
    public Vector<CopyReturnSuspendedVehicleList> getSuspendedVehicleList() {
        return SuspendedVehicleList;
    }

    /**
     * Stores the caller's Vector reference directly, so later changes the caller makes to that
     * Vector are visible through getSuspendedVehicleList().
     */
    public void setSuspendedVehicleList(
            Vector<CopyReturnSuspendedVehicleList> SuspendedVehicleList) {
        this.SuspendedVehicleList = SuspendedVehicleList;
    }

    public Vector<CopyReturnTaxableVehicleList> getTaxableVehicleList() {
        return TaxableVehicleList;
    }

    /**
     * Like the suspended list, the taxable list is shared by reference with the caller; passing
     * null makes the getter return null again.
     */
    public void setTaxableVehicleList(
            Vector<CopyReturnTaxableVehicleList> TaxableVehicleList) {
        this.TaxableVehicleList = TaxableVehicleList;
    }

    public String getVer() {
        return Ver;
    }

    /**
     * The parameter differs from the field in case, so the plain assignment reaches the field
     * without needing this.
     */
    public void setVer(String ver) {
        Ver = ver;
    }

    public String getTY() {
        return TY;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required; without it the
     * parameter would be assigned to itself and the field would stay null.
     */
    public void setTY(String TY) {
        this.TY = TY;
    }

    public String getF8453UT() {
        return F8453UT;
    }

    public void setF8453UT(String f8453ut) {
        F8453UT = f8453ut;
    }

    public int getFSID() {
        return FSID;
    }

    public void setFSID(int fSID) {
        FSID = fSID;
    }

    /**
     * getIsCD and isCD read the same IsCD field, so either form returns the same value.
     */
    public boolean getIsCD() {
        return IsCD;
    }

    /**
     * setIsCD and setCD both write IsCD; the last call made wins, whichever name it used.
     */
    public void setIsCD(boolean isCD) {
        IsCD = isCD;
    }

    public String getDEPIN() {
        return DEPIN;
    }

    public void setDEPIN(String dEPIN) {
        DEPIN = dEPIN;
    }

    public String getESignStatus() {
        return ESignStatus;
    }

    public void setESignStatus(String eSignStatus) {
        ESignStatus = eSignStatus;
    }

    public int getPId() {
        return PId;
    }

    public void setPId(int pId) {
        PId = pId;
    }

    public String getDN() {
        return DN;
    }

    public void setDN(String dN) {
        DN = dN;
    }

    /**
     * Defaults to 0.0; it is never derived from TotalOffset8849Vehicles, so the two must be set
     * separately to stay consistent.
     */
    public double getTotalOffset8849Credits() {
        return TotalOffset8849Credits;
    }

    public void setTotalOffset8849Credits(double totalOffset8849Credits) {
        TotalOffset8849Credits = totalOffset8849Credits;
    }

    /**
     * Same field as isISPR; setISPR is the only writer of ISPR.
     */
    public boolean getISPR() {
        return ISPR;
    }

    public void setISPR(boolean iSPR) {
        ISPR = iSPR;
    }

    public String getTimeSigned() {
        return TimeSigned;
    }

    public void setTimeSigned(String timeSigned) {
        TimeSigned = timeSigned;
    }

    public String getForm8453ExS3Filepath() {
        return Form8453ExS3Filepath;
    }

    public void setForm8453ExS3Filepath(String form8453ExS3Filepath) {
        Form8453ExS3Filepath = form8453ExS3Filepath;
    }

    public String getMDN() {
        return MDN;
    }

    public void setMDN(String mDN) {
        MDN = mDN;
    }

    /**
     * getIsTD, isTD, setIsTD and setTD all work on the single IsTD field.
     */
    public boolean getIsTD() {
        return IsTD;
    }

    public void setIsTD(boolean isTD) {
        IsTD = isTD;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String eA) {
        EA = eA;
    }

    public int getUT() {
        return UT;
    }

    public void setUT(int uT) {
        UT = uT;
    }

    public String getHVURL() {
        return HVURL;
    }

    public void setHVURL(String hVURL) {
        HVURL = hVURL;
    }

    public String getSUB() {
        return SUB;
    }

    public void setSUB(String sUB) {
        SUB = sUB;
    }

    public double getPOA() {
        return POA;
    }

    public void setPOA(double pOA) {
        POA = pOA;
    }

    public String getUDT() {
        return UDT;
    }

    public void setUDT(String uDT) {
        UDT = uDT;
    }

    public int getPUId() {
        return PUId;
    }

    public void setPUId(int pUId) {
        PUId = pUId;
    }

    public String getDEPH() {
        return DEPH;
    }

    public void setDEPH(String dEPH) {
        DEPH = dEPH;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String eM) {
        EM = eM;
    }

    /**
     * Shares the ISOP field with isISOP; both return false until setISOP(true) is called.
     */
    public boolean getISOP() {
        return ISOP;
    }

    public void setISOP(boolean iSOP) {
        ISOP = iSOP;
    }

    public String getDOS() {
        return DOS;
    }

    public void setDOS(String dOS) {
        DOS = dOS;
    }

    public String getAL() {
        return AL;
    }

    public void setAL(String aL) {
        AL = aL;
    }

    public String getMailBody() {
        return MailBody;
    }

    public void setMailBody(String mailBody) {
        MailBody = mailBody;
    }

    public String getSEA() {
        return SEA;
    }

    public void setSEA(String sEA) {
        SEA = sEA;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getForm8453ExUploadedTimeStr() {
        return Form8453ExUploadedTimeStr;
    }

    public void setForm8453ExUploadedTimeStr(String form8453ExUploadedTimeStr) {
        Form8453ExUploadedTimeStr = form8453ExUploadedTimeStr;
    }

    public int getRCC() {
        return RCC;
    }

    public void setRCC(int rCC) {
        RCC = rCC;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String aT) {
        AT = aT;
    }

    public String getSEF() {
        return SEF;
    }

    public void setSEF(String sEF) {
        SEF = sEF;
    }

    public String getLowMileageTaxYearList() {
        return LowMileageTaxYearList;
    }

    public void setLowMileageTaxYearList(String lowMileageTaxYearList) {
        LowMileageTaxYearList = lowMileageTaxYearList;
    }

    public String getLGT() {
        return LGT;
    }

    public void setLGT(String lGT) {
        LGT = lGT;
    }

    /**
     * getISPA and isISPA are aliases over one field, written only by setISPA.
     */
    public boolean getISPA() {
        return ISPA;
    }

    public void setISPA(boolean iSPA) {
        ISPA = iSPA;
    }

    public int getTotalOffset8849Vehicles() {
        return TotalOffset8849Vehicles;
    }

    public void setTotalOffset8849Vehicles(int totalOffset8849Vehicles) {
        TotalOffset8849Vehicles = totalOffset8849Vehicles;
    }

    public String getMES() {
        return MES;
    }

    public void setMES(String mES) {
        MES = mES;
    }

    /**
     * Same value as isISPAID; the flag defaults to false when the setter is never called.
     */
    public boolean getISPAID() {
        return ISPAID;
    }

    public void setISPAID(boolean iSPAID) {
        ISPAID = iSPAID;
    }

    public String getMobBusinessDetail() {
        return MobBusinessDetail;
    }

    public void setMobBusinessDetail(String mobBusinessDetail) {
        MobBusinessDetail = mobBusinessDetail;
    }

    public String getForm8453ExUploadedTime() {
        return Form8453ExUploadedTime;
    }

    public void setForm8453ExUploadedTime(String form8453ExUploadedTime) {
        Form8453ExUploadedTime = form8453ExUploadedTime;
    }

    public String getCRT() {
        return CRT;
    }

    public void setCRT(String cRT) {
        CRT = cRT;
    }

    public String getF8453F() {
        return F8453F;
    }

    public void setF8453F(String f8453f) {
        F8453F = f8453f;
    }

    /**
     * Both setIsNASTCPostPaidUser and setNASTCPostPaidUser write this field, and both getter forms
     * read it.
     */
    public boolean getIsNASTCPostPaidUser() {
        return IsNASTCPostPaidUser;
    }

    public void setIsNASTCPostPaidUser(boolean isNASTCPostPaidUser) {
        IsNASTCPostPaidUser = isNASTCPostPaidUser;
    }

    /**
     * Reads the same field as isForm8453ExAgreed; setForm8453ExAgreed is the only setter for it.
     */
    public boolean getForm8453ExAgreed() {
        return Form8453ExAgreed;
    }

    public void setForm8453ExAgreed(boolean form8453ExAgreed) {
        Form8453ExAgreed = form8453ExAgreed;
    }

    public String getCPIN() {
        return CPIN;
    }

    public void setCPIN(String cPIN) {
        CPIN = cPIN;
    }

    /**
     * getIsAlreadyExist and isAlreadyExist return one shared value, written by either
     * setIsAlreadyExist or setAlreadyExist.
     */
    public boolean getIsAlreadyExist() {
        return IsAlreadyExist;
    }

    public void setIsAlreadyExist(boolean isAlreadyExist) {
        IsAlreadyExist = isAlreadyExist;
    }

    public String getPrepayCreditsList() {
        return PrepayCreditsList;
    }

    public void setPrepayCreditsList(String prepayCreditsList) {
        PrepayCreditsList = prepayCreditsList;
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

    public boolean getISBE() {
        return ISBE;
    }

    public void setISBE(boolean iSBE) {
        ISBE = iSBE;
    }

    public String getIsAppInReview() {
        return IsAppInReview;
    }

    public void setIsAppInReview(String isAppInReview) {
        IsAppInReview = isAppInReview;
    }

    public String getF8453FN() {
        return F8453FN;
    }

    public void setF8453FN(String f8453fn) {
        F8453FN = f8453fn;
    }

    /**
     * The is-prefixed getters from here on are aliases of the get-prefixed ones above and below;
     * they add no separate state.
     */
    public boolean isCD() {
        return IsCD;
    }

    public void setCD(boolean isCD) {
        IsCD = isCD;
    }

    /**
     * Reads ISPR, the same field that getISPR returns.
     */
    public boolean isISPR() {
        return ISPR;
    }

    public boolean isTD() {
        return IsTD;
    }

    public void setTD(boolean isTD) {
        IsTD = isTD;
    }

    public boolean isISOP() {
        return ISOP;
    }

    public boolean isISPA() {
        return ISPA;
    }

    public boolean isISPAID() {
        return ISPAID;
    }

    public boolean isNASTCPostPaidUser() {
        return IsNASTCPostPaidUser;
    }

    public void setNASTCPostPaidUser(boolean isNASTCPostPaidUser) {
        IsNASTCPostPaidUser = isNASTCPostPaidUser;
    }

    public boolean isForm8453ExAgreed() {
        return Form8453ExAgreed;
    }

    /**
     * For example, setIsAlreadyExist(true) followed by setAlreadyExist(false) leaves both
     * isAlreadyExist() and getIsAlreadyExist() returning false.
     */
    public boolean isAlreadyExist() {
        return IsAlreadyExist;
    }

    public void setAlreadyExist(boolean isAlreadyExist) {
        IsAlreadyExist = isAlreadyExist;
    }

    public boolean isISBE() {
        return ISBE;
    }

    public boolean isISFR() {
        return ISFR;
    }

    /**
     * Paired with getIsEsignUsed and setIsEsignUsed; all four methods share the IsEsignUsed field.
     */
    public boolean isEsignUsed() {
        return IsEsignUsed;
    }

    public void setEsignUsed(boolean isEsignUsed) {
        IsEsignUsed = isEsignUsed;
    }

    public boolean isISF8453AG() {
        return ISF8453AG;
    }

    public boolean isISP() {
        return ISP;
    }

    /**
     * isAudited and getIsAudited return the same flag, written by setAudited or setIsAudited.
     */
    public boolean isAudited() {
        return IsAudited;
    }

    public void setAudited(boolean isAudited) {
        IsAudited = isAudited;
    }

    /**
     * Same field as getPEIN; it stays independent of PEINCOUNT.
     */
    public boolean isPEIN() {
        return PEIN;
    }

    /**
     * Alias of isISFR; setISFR is the only writer.
     */
    public boolean getISFR() {
        return ISFR;
    }

    public void setISFR(boolean iSFR) {
        ISFR = iSFR;
    }

    public String getTaxReturnList() {
        return TaxReturnList;
    }

    public void setTaxReturnList(String taxReturnList) {
        TaxReturnList = taxReturnList;
    }

    public String getSM() {
        return SM;
    }

    public void setSM(String sM) {
        SM = sM;
    }

    public String getForm8453ExFileName() {
        return Form8453ExFileName;
    }

    public void setForm8453ExFileName(String form8453ExFileName) {
        Form8453ExFileName = form8453ExFileName;
    }

    public String getTimeSignedStr() {
        return TimeSignedStr;
    }

    public void setTimeSignedStr(String timeSignedStr) {
        TimeSignedStr = timeSignedStr;
    }

    /**
     * Unlike ESignStatus, which is a String, this status is an int and reads 0 when unset; the two
     * values are not kept in step.
     */
    public int getESignatureStatusId() {
        return ESignatureStatusId;
    }

    public void setESignatureStatusId(int eSignatureStatusId) {
        ESignatureStatusId = eSignatureStatusId;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }

    public boolean getIsEsignUsed() {
        return IsEsignUsed;
    }

    public void setIsEsignUsed(boolean isEsignUsed) {
        IsEsignUsed = isEsignUsed;
    }

    public String getCOM() {
        return COM;
    }

    public void setCOM(String cOM) {
        COM = cOM;
    }

    public int getFID() {
        return FID;
    }

    public void setFID(int fID) {
        FID = fID;
    }

    /**
     * Alias of isISF8453AG over the same boolean; it is kept apart from Form8453ExAgreed, and
     * neither one updates the other.
     */
    public boolean getISF8453AG() {
        return ISF8453AG;
    }

    public void setISF8453AG(boolean iSF8453AG) {
        ISF8453AG = iSF8453AG;
    }

    public String getMOD() {
        return MOD;
    }

    public void setMOD(String mOD) {
        MOD = mOD;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String oS) {
        OS = oS;
    }

    public String getSoldDestroyedTaxYearList() {
        return SoldDestroyedTaxYearList;
    }

    public void setSoldDestroyedTaxYearList(String soldDestroyedTaxYearList) {
        SoldDestroyedTaxYearList = soldDestroyedTaxYearList;
    }

    public boolean getISP() {
        return ISP;
    }

    public void setISP(boolean iSP) {
        ISP = iSP;
    }

    public boolean getIsAudited() {
        return IsAudited;
    }

    public void setIsAudited(boolean isAudited) {
        IsAudited = isAudited;
    }

    public String getMobAuditErrors() {
        return MobAuditErrors;
    }

    public void setMobAuditErrors(String mobAuditErrors) {
        MobAuditErrors = mobAuditErrors;
    }

    public String getDEN() {
        return DEN;
    }

    public void setDEN(String dEN) {
        DEN = dEN;
    }

    public String getUQId() {
        return UQId;
    }

    public void setUQId(String uQId) {
        UQId = uQId;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this model without
     * calling setTaxReturn again.
     */
    public CopyReturnTaxReturnModel getTaxReturn() {
        return TaxReturn;
    }

    public void setTaxReturn(CopyReturnTaxReturnModel taxReturn) {
        TaxReturn = taxReturn;
    }

    public int getDId() {
        return DId;
    }

    public void setDId(int dId) {
        DId = dId;
    }

    /**
     * Returns the same flag as isPEIN; false until setPEIN(true).
     */
    public boolean getPEIN() {
        return PEIN;
    }

    public void setPEIN(boolean pEIN) {
        PEIN = pEIN;
    }

    /**
     * Defaults to 0 and accepts any int, including negatives, since the setter does no range
     * check.
     */
    public int getPEINCOUNT() {
        return PEINCOUNT;
    }

    public void setPEINCOUNT(int pEINCOUNT) {
        PEINCOUNT = pEINCOUNT;
    }

    /**
     * Like the other int ids, for example getPOID() returns 0 both before any call and after
     * setPOID(0), so 0 alone does not show that a value was supplied.
     */
    public int getPOID() {
        return POID;
    }

    public void setPOID(int pOID) {
        POID = pOID;
    }

}
