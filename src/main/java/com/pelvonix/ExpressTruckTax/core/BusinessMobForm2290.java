/*
 * Bundles a Return, a MobForm2290Model, a list of ReturnErrors and an OS string, with Gson
 * annotations fixing the JSON key of each. The three object members are created at construction,
 * so they stay non-null unless a setter replaces them with null.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class BusinessMobForm2290 {
	
	@SerializedName("Return")
	Return Return = new Return();
	
	@SerializedName("MobForm2290")
	MobForm2290Model MobForm2290 = new MobForm2290Model();
	
	@SerializedName("ReturnErrors")
	Vector<ReturnErrors> ReturnErrors = new Vector<ReturnErrors>();
	
	/**
	 * Public as well as backed by accessors, so code can change it directly without going through
	 * setOS.
	 */
	@SerializedName("OS")
	public String OS;
	

	public Return getReturn() {
		return Return;
	}

	public void setReturn(Return return1) {
		Return = return1;
	}

	public MobForm2290Model getMobForm2290() {
		return MobForm2290;
	}

	public  String getOS() {
		return OS;
	}

	public void setOS( String oS) {
		OS = oS;
	}

	public void setMobForm2290(MobForm2290Model mobForm2290) {
		MobForm2290 = mobForm2290;
	}

	public Vector<ReturnErrors> getReturnErrors() {
		return ReturnErrors;
	}

	public void setReturnErrors(Vector<ReturnErrors> returnErrors) {
		ReturnErrors = returnErrors;
	}
}
