/*
 * Maps eight string fields to and from JSON through Gson, and every field is reachable both
 * directly, being public, and through a getter/setter pair.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Discount {

    /**
     * Each annotation repeats its field's own name, which pins the JSON key so that renaming the
     * Java field would not change the key Gson reads or writes.
     */
    @SerializedName("DISCID")
    public String DISCID;
    @SerializedName("DP")
    public String DP;
    @SerializedName("DA")
    public String DA;
    @SerializedName("OS")
    public String OS;
    @SerializedName("DISCTYPE")
    public String DISCTYPE;
    @SerializedName("EM")
    public String EM;
    @SerializedName("SKUId")
    public String SKUId;
    @SerializedName("DC")
    public String DC;

    /**
     * The getter and a direct field access read the same storage, so a write to DA by either route
     * is what getDA returns.
     */
    public String getDA() {
        return DA;
    }

    public String getSKUId() {
        return SKUId;
    }

    public void setSKUId(String SKUId) {
        this.SKUId = SKUId;
    }

    public String getDC() {
        return DC;
    }

    public void setDC(String DC) {
        this.DC = DC;
    }

    public void setDA(String DA) {
        this.DA = DA;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getDP() {
        return DP;
    }

    public void setDP(String DP) {
        this.DP = DP;
    }

    public String getDISCTYPE() {
        return DISCTYPE;
    }

    public void setDISCTYPE(String DISCTYPE) {
        this.DISCTYPE = DISCTYPE;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }

    public String getDISCID() {
        return DISCID;
    }

    public void setDISCID(String DISCID) {
        this.DISCID = DISCID;
    }
}
