/*
 * Holds five Gson-mapped String identifiers, each with a public field and plain accessors. The
 * same five names also appear in VehicleDetailsModel, which carries them without annotations
 * alongside many more fields.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Vehicle {

    @SerializedName("RID")
    public String RID;

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    @SerializedName("UId")
    public String UId;

    @SerializedName("DId")
    public String DId;

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    @SerializedName("AT")
    public String AT;

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    @SerializedName("VID")
    public String VID;

    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {
        this.VID = VID;
    }
}
