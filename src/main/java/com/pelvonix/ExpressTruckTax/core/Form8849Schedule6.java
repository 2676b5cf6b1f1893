package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Request and reply of the Form 8849 Schedule 6 view: the return and the caller's identity go
 * out, OS, EM and the document path come back.
 */
public class Form8849Schedule6 {

	@SerializedName("RID")
	public String RID;

	@SerializedName("UId")
	public String UId;

	@SerializedName("AT")
	public String AT;

	@SerializedName("DId")
	public String DId;

	@SerializedName("OS")
	public String OS;

	@SerializedName("EM")
	public String EM;

	/**
	 * The JSON key is "Path" while the field and its accessors use PATH, as in Form2290.
	 */
	@SerializedName("Path")
	public String PATH;

	public String getRID() {
		return RID;
	}
	public void setRID(String rID) {
		RID = rID;
	}
	public String getUId() {
		return UId;
	}
	public void setUId(String uId) {
		UId = uId;
	}
	public String getAT() {
		return AT;
	}
	public void setAT(String aT) {
		AT = aT;
	}
	public String getDId() {
		return DId;
	}
	public void setDId(String dId) {
		DId = dId;
	}
	public String getOS() {
		return OS;
	}
	public String getEM() {
		return EM;
	}
	public String getPATH() {
		return PATH;
	}
}
