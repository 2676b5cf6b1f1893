/*
 * Holds strings, a flag and a nested log as fields that Gson reads by field name, since only AL
 * carries @SerializedName. The getters and setters copy values in and out unchanged. AL starts as
 * a new MobileActivityLog, so it is non-null unless replaced.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordModel {
  private String AT;
    private String DId;
    private String EA;
    private String NPWD;
    private String OPWD;

    private String OS;

    private String SUId;
    private String UId;
    /**
     * A package-private boolean that is false by default; its accessors are isSU and setSU, but
     * Gson still uses the key IsSU.
     */
    boolean IsSU;

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public boolean isSU() {
        return IsSU;
    }

    public void setSU(boolean SU) {
        IsSU = SU;
    }

    public String getPUId() {
        return PUId;
    }

    public void setPUId(String PUId) {
        this.PUId = PUId;
    }

    /**
     * Declared after its own accessors, which Java allows; Gson serializes it under the key PUId
     * like the other unannotated fields.
     */
    String PUId;
    public ChangePasswordModel() {
    }
    public String getEA() {
        return this.EA;
    }

    public String getDId() {
        return this.DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getAT() {
        return this.AT;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getUId() {
        return this.UId;
    }
    public void setSUId(String SUId) {
        this.SUId = SUId;
    }

    public String getSUId() {
        return this.SUId;
    }

    public void setOPWD(String OPWD) {
        this.OPWD = OPWD;
    }

    public String getOPWD() {
        return this.OPWD;
    }

    public void setNPWD(String NPWD) {
        this.NPWD = NPWD;
    }

    public String getNPWD() {
        return this.NPWD;
    }


    @SerializedName("AL")
    MobileActivityLog AL=new MobileActivityLog();

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }
}
