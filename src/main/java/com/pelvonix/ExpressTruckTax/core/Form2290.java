/*
 * Maps string values, a nested MobileActivityLog and one private text field to and from JSON
 * through Gson, with a getter/setter pair for each. Every public field carries @SerializedName, so
 * its JSON key comes from the annotation rather than the Java name. In one case, PATH, the two
 * differ. The nested log object is created with each instance, while the private field has no
 * annotation and falls back to Gson's default naming. No method validates or converts: each setter
 * stores its argument and each getter returns the stored reference.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class Form2290  {

	@SerializedName("DN")
    public String DN;
	@SerializedName("ISFR")
    public String ISFR;
	@SerializedName("ISADDC")
    public String ISADDC;
	@SerializedName("FUY")
    public String FUY;
	@SerializedName("FUM")
    public String FUM;
	@SerializedName("CPIN")
    public String CPIN;
	@SerializedName("DEN")
    public String DEN;
	@SerializedName("TY")
    public String TY;
	@SerializedName("SEA")
    public String SEA;
	@SerializedName("MES")
    public String MES;
	@SerializedName("SUB")
    public String SUB;
	@SerializedName("RID")
    public String RID;
	@SerializedName("EA")
    public String EA;
	@SerializedName("UId")
    public String UId;
	@SerializedName("AT")
    public String AT;
	@SerializedName("DId")
    public String DId;
	@SerializedName("OS")
    public String OS;
	@SerializedName("DEPIN")
    public String DEPIN;
	@SerializedName("DEPH")
    public String DEPH;
	@SerializedName("IsTD")
    public String IsTD;
	/**
	 * Ver, IsTD and IsCD keep their mixed-case spelling as JSON keys exactly as annotated, and
	 * Gson matches keys case-sensitively, so a key spelled "VER" would not fill this field.
	 */
	@SerializedName("Ver")
    public String Ver;
	@SerializedName("IsCD")
    public String IsCD;
	@SerializedName("BId")
    public String BId;
	@SerializedName("FID")
    public String FID;
    /**
     * The JSON key is "Path" while the field is PATH. Gson follows the annotation, so JSON in both
     * directions uses the mixed-case key, and renaming only the field leaves the key untouched.
     */
    @SerializedName("Path")
    public String PATH;
	@SerializedName("EM")
    public String EM;
    /**
     * Created with each instance, so getAL is non-null until setAL replaces it; unlike the public
     * string fields, this one has no access modifier.
     */
    @SerializedName("AL")
    MobileActivityLog AL = new  MobileActivityLog();


    /**
     * Private and unannotated, yet Gson by default still includes non-transient private fields. It
     * does so under the field name ErrorCodeORErrorMessage, so this value travels under that key
     * unless the Gson instance is configured otherwise.
     */
    private  String ErrorCodeORErrorMessage;

    public String getErrorCodeORErrorMessage() {
        return ErrorCodeORErrorMessage;
    }

    public void setErrorCodeORErrorMessage(String errorCodeORErrorMessage) {
        ErrorCodeORErrorMessage = errorCodeORErrorMessage;
    }

    public MobileActivityLog getAL() {
        return AL;
    }

    public void setAL(MobileActivityLog AL) {
        this.AL = AL;
    }

    public String getDN() {
        return DN;
    }

    /**
     * Every setter here overwrites without checks, so null and empty strings are stored as given.
     */
    public void setDN(String DN) {
        this.DN = DN;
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

    public String getFUY() {
        return FUY;
    }

    public void setFUY(String FUY) {
        this.FUY = FUY;
    }

    public String getFUM() {
        return FUM;
    }

    public void setFUM(String FUM) {
        this.FUM = FUM;
    }

    public String getTY() {
        return TY;
    }

    public void setTY(String TY) {
        this.TY = TY;
    }

    public String getSEA() {
        return SEA;
    }

    public void setSEA(String SEA) {
        this.SEA = SEA;
    }

    public String getMES() {
        return MES;
    }

    public void setMES(String MES) {
        this.MES = MES;
    }

    public String getSUB() {
        return SUB;
    }

    public void setSUB(String SUB) {
        this.SUB = SUB;
    }

    public String getRID() {
        return RID;
    }

    public void setRID(String RID) {
        this.RID = RID;
    }

    public String getEA() {
        return EA;
    }

    public void setEA(String EA) {
        this.EA = EA;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getDId() {
        return DId;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getDEPIN() {
        return DEPIN;
    }

    public void setDEPIN(String DEPIN) {
        this.DEPIN = DEPIN;
    }

    public String getDEPH() {
        return DEPH;
    }

    public void setDEPH(String DEPH) {
        this.DEPH = DEPH;
    }

    public String getIsTD() {
        return IsTD;
    }

    public void setIsTD(String isTD) {
        IsTD = isTD;
    }

    public String getDEN() {
        return DEN;
    }

    public void setDEN(String DEN) {
        this.DEN = DEN;
    }

    public String getVer() {
        return Ver;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    public String getCPIN() {
        return CPIN;
    }

    public void setCPIN(String CPIN) {
        this.CPIN = CPIN;
    }

    public String getIsCD() {
        return IsCD;
    }

    public void setIsCD(String isCD) {
        IsCD = isCD;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getPATH() {
        return PATH;
    }

    /**
     * Writes the field that Gson emits and reads under the key Path.
     */
    public void setPATH(String PATH) {
        this.PATH = PATH;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }
}
