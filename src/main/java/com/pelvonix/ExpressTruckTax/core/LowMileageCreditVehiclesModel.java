/*
 * Holds one vehicle record as a mutable bean: identifiers as Strings, VID and RID as ints, TA and
 * LTA as doubles, six boolean flags, a nested CreditVehicleModel, and a Vector of further
 * instances of this same class, so one object can carry a list of sibling records. Every member is
 * a plain getter or setter with no checks. Fields left unset stay at Java defaults: null for
 * references, 0 for numbers and false for flags.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class LowMileageCreditVehiclesModel {

    private String UserId;
    private String ReturnId;
    private String VIN;
    private int VID;
    private int RID;
    /**
     * TA and LTA are doubles while CreditAmount below is a String, so amounts from this class
     * reach callers in two different forms and need parsing before they can be combined.
     */
    private double TA;
    private double LTA;
    private String OriginalFirstUsedMonth;
    private String OriginalFirstUsedYear;
    private String CreditVehicleId;
    private String WeightCategoryId;
    private String UnitNumber;
    private String CreditAmount;
    private String Is8849CreditOffset;

    private String OS;
    private boolean IsLogging;
    /**
     * ISL, ISS and ISA each have two readers that return the same field, for example isISL() and
     * ISL(), and one setter, so either reader reflects the last setISL call.
     */
    private boolean ISL;
    private boolean ISS;
    private boolean ISA;
    private boolean UN;
    private String LossEventType;
    /**
     * Starts null; setCreditVehicle assigns the caller's reference directly, so later changes to
     * that object show up here.
     */
    private CreditVehicleModel CreditVehicle;
    /**
     * A list of this same type, null until setCreditVehicleList is called; the getter returns the
     * stored Vector itself, so adding to it through the getter changes this model's contents.
     */
    private Vector<LowMileageCreditVehiclesModel> CreditVehicleList;

    public String getLossEventType() {
        return LossEventType;
    }

    public void setLossEventType(String lossEventType) {
        LossEventType = lossEventType;
    }

    public boolean isISL() {
        return ISL;
    }

    public boolean isISS() {
        return ISS;
    }

    public boolean isISA() {
        return ISA;
    }

    public Vector<LowMileageCreditVehiclesModel> getCreditVehicleList() {
        return CreditVehicleList;
    }

    public void setCreditVehicleList(Vector<LowMileageCreditVehiclesModel> creditVehicleList) {
        CreditVehicleList = creditVehicleList;
    }

    public CreditVehicleModel getCreditVehicle() {
        return CreditVehicle;
    }

    public void setCreditVehicle(CreditVehicleModel creditVehicle) {
        CreditVehicle = creditVehicle;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getReturnId() {
        return ReturnId;
    }

    public void setReturnId(String returnId) {
        ReturnId = returnId;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public int getVID() {
        return VID;
    }

    public void setVID(int VID) {
        this.VID = VID;
    }

    public int getRID() {
        return RID;
    }

    public void setRID(int RID) {
        this.RID = RID;
    }

    public double getTA() {
        return TA;
    }

    public void setTA(double TA) {
        this.TA = TA;
    }

    public double getLTA() {
        return LTA;
    }

    public void setLTA(double LTA) {
        this.LTA = LTA;
    }

    public String getOriginalFirstUsedMonth() {
        return OriginalFirstUsedMonth;
    }

    public void setOriginalFirstUsedMonth(String originalFirstUsedMonth) {
        OriginalFirstUsedMonth = originalFirstUsedMonth;
    }

    public String getOriginalFirstUsedYear() {
        return OriginalFirstUsedYear;
    }

    public void setOriginalFirstUsedYear(String originalFirstUsedYear) {
        OriginalFirstUsedYear = originalFirstUsedYear;
    }

    public String getCreditVehicleId() {
        return CreditVehicleId;
    }

    public void setCreditVehicleId(String creditVehicleId) {
        CreditVehicleId = creditVehicleId;
    }

    public String getWeightCategoryId() {
        return WeightCategoryId;
    }

    public void setWeightCategoryId(String weightCategoryId) {
        WeightCategoryId = weightCategoryId;
    }

    public String getUnitNumber() {
        return UnitNumber;
    }

    public void setUnitNumber(String unitNumber) {
        UnitNumber = unitNumber;
    }

    public String getCreditAmount() {
        return CreditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        CreditAmount = creditAmount;
    }

    public String getIs8849CreditOffset() {
        return Is8849CreditOffset;
    }

    public void setIs8849CreditOffset(String is8849CreditOffset) {
        Is8849CreditOffset = is8849CreditOffset;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    /**
     * The field is IsLogging but the accessor pair is isLogging/setLogging, so bean-style tools
     * see the property as logging.
     */
    public boolean isLogging() {
        return IsLogging;
    }

    public void setLogging(boolean logging) {
        IsLogging = logging;
    }

    /**
     * Returns the same field as isISL(), so the two readers can't disagree while both read ISL.
     */
    public boolean ISL() {
        return ISL;
    }

    public void setISL(boolean ISL) {
        this.ISL = ISL;
    }

    public boolean ISS() {
        return ISS;
    }

    public void setISS(boolean ISS) {
        this.ISS = ISS;
    }

    public boolean ISA() {
        return ISA;
    }

    public void setISA(boolean ISA) {
        this.ISA = ISA;
    }

    public boolean isUN() {
        return UN;
    }

    public void setUN(boolean UN) {
        this.UN = UN;
    }
}
