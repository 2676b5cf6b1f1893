/*
 * Bundles several short string codes with two nested model objects, all private and reached only
 * through getter/setter pairs. Each setter stores the given reference and each getter returns it
 * unchanged. Both nested objects stay null until their setters run, so callers must check before
 * using them.
 */
package com.pelvonix.ExpressTruckTax.core;

public class DashboardModel {
    private  String  EM;      //ErrorMessage;
    private String  ISTSR ;   //IsTaxSummaryRequest;
    private String  ISPPR;    //IsPPr
    private  String    ISNT ;
    private  String   ISUT ;   //IsUpdateOrTaxSummaryRequest;
    private String    OS;      //OperationStatus
    private  String   AT ;    //=AppType;
    private  String   IsSU;
    private  String   UId;
    private String DId;

    private VehicleDetailsModel VehicleDetails;
    private MobForm2290Model MobForm2290;

    public VehicleDetailsModel getVehicleDetails() {
        return VehicleDetails;
    }

    /**
     * Keeps the caller's object itself rather than a copy, so later changes the caller makes to it
     * show through getVehicleDetails.
     */
    public void setVehicleDetails(VehicleDetailsModel vehicleDetails) {
        VehicleDetails = vehicleDetails;
    }

    public MobForm2290Model getMobForm2290() {
        return MobForm2290;
    }

    /**
     * Same reference storage as setVehicleDetails; calling it with null clears the nested form
     * again.
     */
    public void setMobForm2290(MobForm2290Model mobForm2290) {
        MobForm2290 = mobForm2290;
    }

    public String getDId() {
        return DId;
    }

    /**
     * The parameter repeats the field name, so this. is what makes the assignment reach the field;
     * the same holds for the other setters using this.
     */
    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getIsSU() {
        return IsSU;
    }

    public void setIsSU(String isSU) {
        IsSU = isSU;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }

    public String getISTSR() {
        return ISTSR;
    }

    public void setISTSR(String ISTSR) {
        this.ISTSR = ISTSR;
    }

    public String getISPPR() {
        return ISPPR;
    }

    public void setISPPR(String ISPPR) {
        this.ISPPR = ISPPR;
    }

    public String getISNT() {
        return ISNT;
    }

    public void setISNT(String ISNT) {
        this.ISNT = ISNT;
    }

    public String getISUT() {
        return ISUT;
    }

    public void setISUT(String ISUT) {
        this.ISUT = ISUT;
    }
}
