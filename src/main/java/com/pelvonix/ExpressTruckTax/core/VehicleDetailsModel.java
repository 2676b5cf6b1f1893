/*
 * Carries one vehicle's full detail set as private String fields with paired getters and setters,
 * plus a MobileActivityLog reference. No field has a Gson annotation, so if Gson handles this
 * object the JSON keys are the field names as written. Gson reads private fields through
 * reflection, so the private modifier does not keep them out of the JSON. Each setter replaces one
 * value, with no validation and no link between fields.
 */
package com.pelvonix.ExpressTruckTax.core;

public class VehicleDetailsModel {

    private String UId;

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    private String DId;

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    private String AT;

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    private String BId;

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    /**
     * Stored exactly as given; nothing here checks its length or characters.
     */
    private String VIN;

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    private String UN;

    public String getUN() {
        return UN;
    }

    public void setUN(String UN) {
        this.UN = UN;
    }

    private String ISL;

    public String getISL() {
        return ISL;
    }

    public void setISL(String ISL) {
        this.ISL = ISL;
    }

    private String IPP;

    public String getIPP() {
        return IPP;
    }

    public void setIPP(String IPP) {
        this.IPP = IPP;
    }

    private String PM;

    public String getPM() {
        return PM;
    }

    public void setPM(String PM) {
        this.PM = PM;
    }

    private String PY;

    public String getPY() {
        return PY;
    }

    public void setPY(String PY) {
        this.PY = PY;
    }

    private String RID;

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    private String VID;

    public String getVID() {
        return VID;
    }

    public void setVID(String VID) {
        this.VID = VID;
    }

    private String ISS;

    public String getISS() {
        return ISS;
    }

    public void setISS(String ISS) {
        this.ISS = ISS;
    }

    private String LGT;

    public String getLGT() {
        return LGT;
    }

    public void setLGT(String LGT) {
        this.LGT = LGT;
    }

    private String SR;

    public String getSR() {
        return SR;
    }

    public void setSR(String SR) {
        this.SR = SR;
    }

    private String ST;

    public String getST() {
        return ST;
    }

    public void setST(String ST) {
        this.ST = ST;
    }

    private String SD;

    public String getSD() {
        return SD;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    private String WCID;

    public String getWCID() {
        return WCID;
    }

    public void setWCID(String WCID) {
        this.WCID = WCID;
    }

    private String ISA;

    public String getISA() {
        return ISA;
    }

    public void setISA(String ISA) {
        this.ISA = ISA;
    }

    private String PSVID;

    public String getPSVID() {
        return PSVID;
    }

    public void setPSVID(String PSVID) {
        this.PSVID = PSVID;
    }

    private String SL;

    public String getSL() {
        return SL;
    }

    public void setSL(String SL) {
        this.SL = SL;
    }

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    /**
     * Unlike TransmitSummay and UserLogin, this log is not created up front. getAL returns null
     * until setAL is called, and Gson's default settings omit the field while it is null.
     */
    private MobileActivityLog AL;

}
