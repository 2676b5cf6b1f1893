/*
 * Carries one transmit payload as a Gson-mapped object. Each field is bound to a short JSON key by
 * @SerializedName, and Gson reads and writes the fields directly, while other code can use either
 * the public fields or the getters and setters on the same storage. Two nested objects, a CCard
 * and a MobileActivityLog, are created with each instance, so a fresh object already serializes
 * them as nested JSON objects. The String fields start null, and under Gson's default settings
 * null fields are left out of the output, so only values that were set reach the JSON.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class TransmitSummay {


    /**
     * Created with the object, so getCCard returns a usable instance until setCCard(null) is
     * called. Gson builds the instance through the no-arg constructor and only sets keys present
     * in the JSON, so this default also survives input that lacks "CCard".
     */
    @SerializedName("CCard")
    CCard CCard = new CCard();
    /**
     * Same eager default as CCard, so callers can fill in the MobileActivityLog without a null
     * check.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    /**
     * The public field and its accessors share one storage slot, so a write through either one
     * changes what Gson emits under "RID". The same holds for the other String fields below.
     */
    @SerializedName("RID")
    public String RID;

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    @SerializedName("BId")
    public String BId;

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    @SerializedName("ePIN")
    public String ePIN;

    public String getePIN() {
        return ePIN;
    }

    public void setePIN(String ePIN) {
        this.ePIN = ePIN;
    }

    @SerializedName("DN")
    public String DN;

    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    @SerializedName("IPADD")
    public String IPADD;

    public String getIPADD() {
        return IPADD;
    }

    public void setIPADD(String IPADD) {
        this.IPADD = IPADD;
    }

    @SerializedName("Ver")
    public String Ver;

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    @SerializedName("UId")
    public String UId;

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    @SerializedName("AT")
    public String AT;

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    @SerializedName("DId")
    public String DId;

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    @SerializedName("FID")
    public String FID;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    @SerializedName("LGT")
    public String LGT;

    public String getLGT() {
        return LGT;
    }

    public void setLGT(String LGT) {
        this.LGT = LGT;
    }

    @SerializedName("CCPID")
    public String CCPID;

    public String getCCPID() {
        return CCPID;
    }

    public void setCCPID(String CCPID) {
        this.CCPID = CCPID;
    }

    @SerializedName("CUPID")
    public String CUPID;

    public String getCUPID() {
        return CUPID;
    }

    public void setCUPID(String CUPID) {
        this.CUPID = CUPID;
    }

    public com.pelvonix.ExpressTruckTax.core.CCard getCCard() {
        return CCard;
    }

    public void setCCard(com.pelvonix.ExpressTruckTax.core.CCard CCard) {
        this.CCard = CCard;
    }

    @SerializedName("PPID")
    public String PPID;

    public String getPPID() {
        return PPID;
    }

    public void setPPID(String PPID) {
        this.PPID = PPID;
    }


}
