/*
 * Carries one entry's values as plain fields for Gson to fill from or write to JSON, with getters
 * and setters that only read or assign the same field. Most fields name their key through
 * @SerializedName. EM, OS and IsCVVAvailable have none, so Gson uses their field names as keys,
 * and renaming any of those three changes the JSON shape. Unlike CCard, it has EXD, SN, EM, OS and
 * the CVV flag, and it has no ISSC or AL.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class CCardList {
    @SerializedName("ADD1")
    public String ADD1;

    @SerializedName("ADD2")
    public String ADD2;

    @SerializedName("CCPID")
    public String CCPID;

    @SerializedName("CID")
    public String CID;

    @SerializedName("CNUM")
    public String CNUM;

    @SerializedName("CT")
    public String CT;

    @SerializedName("CTY")
    public String CTY;

    @SerializedName("CUPID")
    public String CUPID;

    /**
     * With no annotation, the JSON key is the field name EM exactly as spelled, case included.
     */
    public String EM;

    @SerializedName("EXD")
    public String EXD;

    /**
     * A boolean, so it reads false when the JSON omits it. The accessors drop the Is prefix, but
     * the key stays IsCVVAvailable because Gson reads the field, not the methods.
     */
    public boolean IsCVVAvailable;

    @SerializedName("NoC")
    public String NoC;

    public String OS;

    @SerializedName("PPID")
    public String PPID;

    @SerializedName("SID")
    public String SID;

    @SerializedName("SN")
    public String SN;

    @SerializedName("ZIP")
    public String ZIP;

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public boolean isCVVAvailable() {
        return IsCVVAvailable;
    }

    public void setCVVAvailable(boolean cVVAvailable) {
        IsCVVAvailable = cVVAvailable;
    }

    public String getCCPID() {
        return CCPID;
    }

    public void setCCPID(String CCPID) {
        this.CCPID = CCPID;
    }

    public String getPPID() {
        return PPID;
    }

    public void setPPID(String PPID) {
        this.PPID = PPID;
    }

    public String getCUPID() {
        return CUPID;
    }

    public void setCUPID(String CUPID) {
        this.CUPID = CUPID;
    }

    public String getCNUM() {
        return CNUM;
    }

    public void setCNUM(String CNUM) {
        this.CNUM = CNUM;
    }

    public String getCT() {
        return CT;
    }

    public void setCT(String CT) {
        this.CT = CT;
    }

    /**
     * EXD is held as a single string, with no parsing or format check in this class.
     */
    public String getEXD() {
        return EXD;
    }

    public void setEXD(String EXD) {
        this.EXD = EXD;
    }

    public String getADD1() {
        return ADD1;
    }

    public void setADD1(String ADD1) {
        this.ADD1 = ADD1;
    }

    public String getADD2() {
        return ADD2;
    }

    public void setADD2(String ADD2) {
        this.ADD2 = ADD2;
    }

    public String getCTY() {
        return CTY;
    }

    public void setCTY(String CTY) {
        this.CTY = CTY;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getNoC() {
        return NoC;
    }

    public void setNoC(String noC) {
        this.NoC = noC;
    }

    public String getZIP() {
        return ZIP;
    }

    public void setZIP(String ZIP) {
        this.ZIP = ZIP;
    }
}
