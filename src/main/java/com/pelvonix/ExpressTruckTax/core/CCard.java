/*
 * Holds one record as plain fields that Gson maps to and from JSON. Each key is set by
 * @SerializedName to the field's own name, so renaming a field leaves its JSON key unchanged.
 * Callers may read and write the public fields directly or through the paired getters and setters,
 * which touch the same field with no checks or conversion. Every value is kept as text except
 * ISSC, a boolean, and AL, a nested MobileActivityLog created along with the object.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class CCard {
    @SerializedName("ADD1")
    public String ADD1;

    @SerializedName("ADD2")
    public String ADD2;

    @SerializedName("AT")
    public String AT;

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

    @SerializedName("DId")
    public String DId;

    @SerializedName("EXM")
    public String EXM;

    @SerializedName("EXY")
    public String EXY;

    /**
     * Defaults to false, so a JSON body without the ISSC key leaves it false; getISSC() and ISSC()
     * both return this same value.
     */
    @SerializedName("ISSC")
    public boolean ISSC = false;

    @SerializedName("LGT")
    public String LGT;

    @SerializedName("NoC")
    public String NoC;

    @SerializedName("PPID")
    public String PPID;

    @SerializedName("SC")
    public String SC;

    @SerializedName("SID")
    public String SID;

    @SerializedName("UId")
    public String UId;

    @SerializedName("ZIP")
    public String ZIP;

    /**
     * The explicit no-argument constructor lets Gson build instances through it, so the field
     * initializers for ISSC and AL also run on deserialized objects.
     */
    public CCard() {

    }

    /**
     * Package-private, yet Gson still writes it to JSON because Gson reads fields regardless of
     * access. It starts as a new empty log, so getAL() returns a non-null object unless the field
     * is replaced with null.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    public String getLGT() {
        return LGT;
    }

    public void setLGT(String LGT) {
        this.LGT = LGT;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getNoC() {
        return NoC;
    }

    public void setNoC(String noC) {
        this.NoC = noC;
    }

    public String getCT() {
        return CT;
    }

    public void setCT(String CT) {
        this.CT = CT;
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

    public String getEXY() {
        return EXY;
    }

    public void setEXY(String EXY) {
        this.EXY = EXY;
    }

    public String getEXM() {
        return EXM;
    }

    public void setEXM(String EXM) {
        this.EXM = EXM;
    }

    public String getSC() {
        return SC;
    }

    public void setSC(String SC) {
        this.SC = SC;
    }

    public boolean getISSC() {
        return this.ISSC;
    }

    public void setISSC(boolean ISSC) {
        this.ISSC = ISSC;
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

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getZIP() {
        return ZIP;
    }

    public void setZIP(String ZIP) {
        this.ZIP = ZIP;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getADD1() {
        return ADD1;
    }

    public void setADD1(String ADD1) {
        this.ADD1 = ADD1;
    }

    /**
     * A second reader for the same ISSC flag as getISSC(); the two cannot disagree because neither
     * keeps its own copy.
     */
    public boolean ISSC() {
        return ISSC;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }
}
