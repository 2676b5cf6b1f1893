/*
 * Groups the values sent for a login as Gson-mapped String fields plus a MobileActivityLog that is
 * created with each instance, so a new object always has a log to fill. Most fields name their
 * JSON key through @SerializedName. DN has none, so under Gson's default naming its key is the
 * field name itself. Fields are public and also wrapped by accessors that read and write them
 * unchanged.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * The entity class for end user log in. This class has all the detail
 * necessary for log in.
 */

public class UserLogin {

    public String DN;

    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    @SerializedName("AL")
    MobileActivityLog AL = new MobileActivityLog();

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    @SerializedName("PWD")
    public String PWD;

    public String getPWD() {
        return PWD;
    }

    /**
     * Kept as text, so callers compare strings rather than a boolean; the value is null until set.
     */
    @SerializedName("IsFU")
    public String IsFU;
    public String getIsFU() {
        return IsFU;
    }

    public void setIsFU(String isFU) {
        IsFU = isFU;
    }

    @SerializedName("FAID")
    public String FAID;

    public String getFAID() {
        return FAID;
    }

    public void setFAID(String FAID) {
        this.FAID = FAID;
    }

    @SerializedName("EA")
    public String EA;

    public String getEA() {
        return EA;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }

    @SerializedName("COM")
    public String COM;

    public String getCOM() {
        return COM;
    }

    public void setCOM(String COM) {
        this.COM = COM;
    }

    @SerializedName("MDN")
    public String MDN;

    public String getMDN() {
        return MDN;
    }

    public void setMDN(String MDN) {
        this.MDN = MDN;
    }

    @SerializedName("DOS")
    public String DOS;

    public String getDOS() {
        return DOS;
    }

    public void setDOS(String DOS) {
        this.DOS = DOS;
    }

    @SerializedName("Ver")
    public String Ver;

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    @SerializedName("MOD")
    public String MOD;

    public String getMOD() {
        return MOD;
    }

    public void setMOD(String MOD) {
        this.MOD = MOD;
    }

    @SerializedName("UQId")
    public String UQId;

    public String getUQId() {
        return UQId;
    }

    public void setUQId(String UQId) {
        this.UQId = UQId;
    }

    /**
     * The PWD setter sits here, apart from its getter, and stores the value exactly as given.
     */
    public void setPWD(String PWD) {
        this.PWD = PWD;
    }
}
