/*
 * Holds one filing record made of String values, a MobileActivityLog and a Vector of further
 * MobForm2290Model objects, so one instance can also serve as a container for a list of records of
 * its own type. The accessors are plain and unchecked. Field declarations are spread between the
 * methods, which Java permits, so a field may appear below the getter that uses it.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class MobForm2290Model {

    private String RefundStatus;

    public String getRefundStatus() {
        return RefundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        RefundStatus = refundStatus;
    }

    /**
     * Null until setMobForm2290 is called; the setter assigns the caller's Vector directly, so
     * later changes through either reference affect both.
     */
    private Vector<MobForm2290Model> MobForm2290;

    /**
     * TPAvailable, TY, DN and FID are public and can be assigned without their setters; the other
     * String fields are private.
     */
    public String TPAvailable;
    public String getTPAvailable() {
        return TPAvailable;
    }
    public void setTPAvailable(String TPAvailable) {
        this.TPAvailable = TPAvailable;
    }

    public Vector<MobForm2290Model> getMobForm2290() {
        return MobForm2290;
    }

    public void setMobForm2290(Vector<MobForm2290Model> mobForm2290) {
        MobForm2290 = mobForm2290;
    }

    private String AT;

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    private String IRSPO;
    public String getIRSPO() {
        return IRSPO;
    }

    public void setIRSPO(String IRSPO) {
        this.IRSPO = IRSPO;
    }

    private String SVC;

    public String getSVC() {
        return SVC;
    }

    public void setSVC(String SVC) {
        this.SVC = SVC;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    /**
     * RID is a String here but an int in LowMileageCreditVehiclesModel, so moving a value between
     * them needs a conversion such as Integer.parseInt("12") giving 12, which throws
     * NumberFormatException on non-numeric text.
     */
    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    private String BId;
    private String RID;
    private String PSVC;

    public String getPSVC() {
        return PSVC;
    }

    public void setPSVC(String PSVC) {
        this.PSVC = PSVC;
    }

    public String getTOTax() {
        return TOTax;
    }

    public void setTOTax(String TOTax) {
        this.TOTax = TOTax;
    }

    public String getTVC() {
        return TVC;
    }

    public void setTVC(String TVC) {
        this.TVC = TVC;
    }

    private String TOTax;
    private String TVC;


    private String FUM;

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

    private String FUY;



    private String DEN;

    public String getDEN() {
        return DEN;
    }

    public void setDEN(String DEN) {
        this.DEN = DEN;
    }

    private String FSID;

    public String getFSID() {
        return FSID;
    }

    public void setFSID(String FSID) {
        this.FSID = FSID;
    }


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

    public String TY;

    public String getTY() {
        return TY;
    }

    public void setTY(String TY) {
        this.TY = TY;
    }


    public String DN;

    public String getDN() {
        return DN;
    }

    public void setDN(String DN) {
        this.DN = DN;
    }

    public String FID;

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }


    /**
     * Package-private and left null by default, unlike MobTaxUser and Payment, which create a
     * MobileActivityLog up front, so a caller must set it before reading through it.
     */
    MobileActivityLog AL;

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    private String CVC;
    public String getCVC() {
        return CVC;
    }

    public void setCVC(String CVC) {
        this.CVC = CVC;
    }

    /**
     * TotalCredits is a String, so the caller has to parse it before doing any arithmetic with it.
     */
    private String TotalCredits;

    public String getTotalCredits() {
        return TotalCredits;
    }

    public void setTotalCredits(String totalCredits) {
        TotalCredits = totalCredits;
    }



}
