/*
 * Holds one weight category as five Gson-mapped Strings, including a minimum and a maximum that
 * are neither parsed nor compared with each other here.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class WeightCategoryList {

    @SerializedName("CC")
    public String CC;

    @SerializedName("GWR")
    public String GWR;

    public String getCC() {
        return CC;
    }

    public void setCC(String CC) {
        this.CC = CC;
    }

    public String getGWR() {
        return GWR;
    }

    public void setGWR(String GWR) {
        this.GWR = GWR;
    }

    public String getMAXGW() {
        return MAXGW;
    }

    public void setMAXGW(String MAXGW) {
        this.MAXGW = MAXGW;
    }

    public String getMINGW() {
        return MINGW;
    }

    public void setMINGW(String MINGW) {
        this.MINGW = MINGW;
    }

    public String getWCID() {
        return WCID;
    }

    public void setWCID(String WCID) {
        this.WCID = WCID;
    }

    /**
     * Declared after the accessors above. Gson takes the key from the annotation, so where the
     * field sits in the class does not change its JSON name.
     */
    @SerializedName("MAXGW")
    public String MAXGW;

    @SerializedName("MINGW")
    public String MINGW;

    @SerializedName("WCID")
    public String WCID;

}
