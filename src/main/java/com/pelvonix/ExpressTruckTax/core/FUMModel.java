/*
 * Gson-mapped holder of string values plus one nested Form2290. The string fields are public and
 * annotated, with getter/setter pairs over them.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class FUMModel
{

    @SerializedName("OS")
    public String OS;
    @SerializedName("FUM")
    public String FUM;
    @SerializedName("FUY")
    public String FUY;
    @SerializedName("ISFR")
    public String ISFR;
    @SerializedName("ISADDC")
    public String ISADDC;
    @SerializedName("TY")
    public String TY;
    @SerializedName("ISTSR")
    public String ISTSR;
    @SerializedName("RID")
    public String RID;
    @SerializedName("DUED")
    public String DUED;
    /**
     * Created with each instance, so getForm2290 returns a usable object on a fresh model until
     * setForm2290 replaces it, possibly with null. OS, FUM, FUY, ISFR, ISADDC, TY and RID also
     * exist in Form2290; the two sets are stored separately and nothing here copies between them.
     */
    @SerializedName("Form2290")
    Form2290 Form2290 = new Form2290();

    public String getFUM() {
        return FUM;
    }

    public void setFUM(String FUM) {
        this.FUM = FUM;
    }

    public String getFUY() {
        return FUY;
    }

    public void setFUY(String FUY) {
        this.FUY = FUY;
    }

    public String getISFR() {
        return ISFR;
    }

    public void setISFR(String ISFR) {
        this.ISFR = ISFR;
    }

    public String getISADDC() {
        return ISADDC;
    }

    public void setISADDC(String ISADDC) {
        this.ISADDC = ISADDC;
    }

    public String getTY() {
        return TY;
    }

    public void setTY(String TY) {
        this.TY = TY;
    }

    public String getISTSR() {
        return ISTSR;
    }

    public void setISTSR(String ISTSR) {
        this.ISTSR = ISTSR;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public Form2290 getForm2290() {
        return Form2290;
    }

    /**
     * Stores the given object by reference and drops the one created at construction.
     */
    public void setForm2290(Form2290 form2290) {
        Form2290 = form2290;
    }

    public String getDUED() {
        return DUED;
    }

    public void setDUED(String DUED) {
        this.DUED = DUED;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }
}
