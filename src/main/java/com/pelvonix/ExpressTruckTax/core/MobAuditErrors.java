/*
 * Maps a JSON object into public fields through Gson, with each @SerializedName key equal to its
 * field's name. The fields can be read directly or through the accessors, and both reach the same
 * storage.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class MobAuditErrors {
	
	/**
	 * The boolean reader is ISA() rather than isISA(), so bean-style tools looking for isISA won't
	 * find it; Gson reads the field itself and is unaffected.
	 */
	@SerializedName("ISA")
	public boolean  ISA ;
	public boolean ISA() {
		return ISA;
	}
	public void setISA(boolean iSA) {
		ISA = iSA;
	}

	@SerializedName("Id")
	public String Id;

	@SerializedName("ACT")
	public String ACT;
	@SerializedName("EC")
	public String EC;
	@SerializedName("EM")
	public String EM;
	@SerializedName("CON")
	public String CON;

	@SerializedName("SEM")
	public String SEM;

	public String getSEM() {
		return SEM;
	}

	public void setSEM(String SEM) {
		this.SEM = SEM;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getACT() {
		return ACT;
	}

	public void setACT(String ACT) {
		this.ACT = ACT;
	}

	public String getEC() {
		return EC;
	}

	public void setEC(String EC) {
		this.EC = EC;
	}

	public String getEM() {
		return EM;
	}

	public void setEM(String EM) {
		this.EM = EM;
	}

	public String getCON() {
		return CON;
	}

	public void setCON(String CON) {
		this.CON = CON;
	}

}
