/*
 * Gson target for a reply that carries three flags and a nested UserLogin, each bound to its key
 * by @SerializedName.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

public class CheckValidEmailModel {
	/**
	 * The flags are Strings, not booleans, so callers must compare their text; a key missing from
	 * the JSON leaves the field null.
	 */
	@SerializedName("IsAlreadyExist")
	String IsAlreadyExist;
	@SerializedName("IsFU")
	String IsFU;
	@SerializedName("IsGU")
	String IsGU;
	@SerializedName("UserLogin")
	UserLogin UserLogin = new UserLogin();

	public UserLogin getUserLogin() {
		return UserLogin;
	}

	public void setUserLogin(UserLogin userLogin) {
		UserLogin = userLogin;
	}

	public String getIsAlreadyExist() {
		return IsAlreadyExist;
	}

	public void setIsAlreadyExist(String isAlreadyExist) {
		IsAlreadyExist = isAlreadyExist;
	}

	public String getIsGU() {
		return IsGU;
	}

	public void setIsGU(String isGU) {
		IsGU = isGU;
	}

	public String getIsFU() {
		return IsFU;
	}

	public void setIsFU(String isFU) {
		IsFU = isFU;
	}

}
