package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Every scalar field is a String, so each value is text and must be parsed or compared as text. A
 * key absent from the JSON leaves its field null.
 */
public class SigninModel
{
	/**
	 * Fields are public, so code can bypass the setters, and the setters add no checks either way.
	 */
	@SerializedName("ISHPRO")	public String 	ISHPRO;
	@SerializedName("CN")	    public String 	CN;
	@SerializedName("EA")	    public String 	EA;
	@SerializedName("IsAlreadyExist")	    public String 	IsAlreadyExist;
	
	
	
	@SerializedName("PH")	    public String 	PH;
	@SerializedName("HVURL")	public String 	HVURL;
	@SerializedName("IsAF")		public String 	IsAF;

	@SerializedName("IsSU")		public String 	IsSU;
	@SerializedName("SUId")		public String 	SUId;
	@SerializedName("PId")		public String 	PId;
	@SerializedName("TY")		public String 	TY;
	@SerializedName("IsFTSI")	public String 	IsFTSI;
	@SerializedName("UT")		public String 	UT;
	@SerializedName("UId")		public String 	UId;
	@SerializedName("DId")		public String 	DId;
	@SerializedName("ISBE")		public String 	ISBE;
	@SerializedName("AT")		public String 	AT;
	@SerializedName("OS")		public String 	OS;
	
	/**
	 * The three nested objects start as empty instances, so their getters return non-null after
	 * parsing JSON that omits them. When the JSON carries one, Gson replaces the whole instance
	 * rather than merging into it.
	 */
	@SerializedName("StaticData")	StaticData 		StaticData   = new StaticData();
	@SerializedName("UserLogin")	UserLogin 		UserLogin   = new UserLogin();
	@SerializedName("MobTaxUser")	MobTaxUser 		MobTaxUser   = new MobTaxUser();

	/**
	 * @return the userLogin
	 */
	public UserLogin getUserLogin() {
		return UserLogin;
	}

	/**
	 * @param userLogin the userLogin to set
	 */
	public void setUserLogin(UserLogin userLogin) {
		UserLogin = userLogin;
	}

	/**
	 * @return the isAF
	 */
	public String getIsAF() {
		return IsAF;
	}

	/**
	 * @param isAF the isAF to set
	 */
	public void setIsAF(String isAF) {
		IsAF = isAF;
	}

	/**
	 * @return the isSU
	 */
	public String getIsSU() {
		return IsSU;
	}

	/**
	 * @param isSU the isSU to set
	 */
	public void setIsSU(String isSU) {
		IsSU = isSU;
	}

	/**
	 * @return the sUId
	 */
	public String getSUId() {
		return SUId;
	}

	/**
	 * @param sUId the sUId to set
	 */
	public void setSUId(String sUId) {
		SUId = sUId;
	}

	/**
	 * @return the pId
	 */
	public String getPId() {
		return PId;
	}

	/**
	 * @param pId the pId to set
	 */
	public void setPId(String pId) {
		PId = pId;
	}

	/**
	 * @return the tY
	 */
	public String getTY() {
		return TY;
	}

	/**
	 * @param tY the tY to set
	 */
	public void setTY(String tY) {
		TY = tY;
	}

	/**
	 * @return the isFTSI
	 */
	public String getIsFTSI() {
		return IsFTSI;
	}

	/**
	 * @param isFTSI the isFTSI to set
	 */
	public void setIsFTSI(String isFTSI) {
		IsFTSI = isFTSI;
	}

	/**
	 * @return the oS
	 */
	public String getOS() {
		return OS;
	}

	/**
	 * @param oS the oS to set
	 */
	public void setOS(String oS) {
		OS = oS;
	}

	/**
	 * @return the uT
	 */
	public String getUT() {
		return UT;
	}

	/**
	 * @param uT the uT to set
	 */
	public void setUT(String uT) {
		UT = uT;
	}

	/**
	 * @return the uId
	 */
	public String getUId() {
		return UId;
	}

	/**
	 * @param uId the uId to set
	 */
	public void setUId(String uId) {
		UId = uId;
	}

	/**
	 * @return the dId
	 */
	public String getDId() {
		return DId;
	}

	/**
	 * @param dId the dId to set
	 */
	public void setDId(String dId) {
		DId = dId;
	}

	/**
	 * @return the aT
	 */
	public String getAT() {
		return AT;
	}

	/**
	 * @param aT the aT to set
	 */
	public void setAT(String aT) {
		AT = aT;
	}

	/**
	 * @return the iSBE
	 */
	public String getISBE() {
		return ISBE;
	}

	/**
	 * @param iSBE the iSBE to set
	 */
	public void setISBE(String iSBE) {
		ISBE = iSBE;
	}

	/**
	 * @return the iSHPRO
	 */
	public String getISHPRO() {
		return ISHPRO;
	}

	/**
	 * @param iSHPRO the iSHPRO to set
	 */
	public void setISHPRO(String iSHPRO) {
		ISHPRO = iSHPRO;
	}

	/**
	 * @return the cN
	 */
	public String getCN() {
		return CN;
	}

	/**
	 * @param cN the cN to set
	 */
	public void setCN(String cN) {
		CN = cN;
	}

	/**
	 * @return the pH
	 */
	public String getPH() {
		return PH;
	}

	/**
	 * @return the eA
	 */
	public String getEA() {
		return EA;
	}

	/**
	 * @param eA the eA to set
	 */
	public void setEA(String eA) {
		EA = eA;
	}

	/**
	 * @param pH the pH to set
	 */
	public void setPH(String pH) {
		PH = pH;
	}
	/**
	 * @param hVURL the hVURL to set
	 */
	public void setHVURL(String hVURL)
	{
		HVURL = hVURL;
	}
	/**
	 * Returns the live instance, so changes made through it show up in this model.
	 */
	public StaticData getStaticData() 
	{
		return StaticData;
	}

	/**
	 * Stores the reference as given. Passing null makes later getStaticData calls return null.
	 */
	public void setStaticData(StaticData StaticData)
	{
		this.StaticData=StaticData;
	}



	/**
	 * @return the hVURL
	 */
	public String getHVURL() {
		return HVURL;
	}


	/**
	 * @return the mobTaxUser
	 */
	public MobTaxUser getMobTaxUser() {
		return MobTaxUser;
	}


	/**
	 * @param mobTaxUser the mobTaxUser to set
	 */
	public void setMobTaxUser(MobTaxUser mobTaxUser) {
		MobTaxUser = mobTaxUser;
	}

	public String getIsAlreadyExist() {
		return IsAlreadyExist;
	}

	public void setIsAlreadyExist(String isAlreadyExist) {
		IsAlreadyExist = isAlreadyExist;
	}
}
