/*
 * Wraps one email string, held package-visible and null until setLoginEmailAddress is called.
 */
package com.pelvonix.ExpressTruckTax.core;

public class LoginModels {
	
	String LoginEmailAddress;

	public String getLoginEmailAddress() {
		return LoginEmailAddress;
	}

	public void setLoginEmailAddress(String loginEmailAddress) {
		LoginEmailAddress = loginEmailAddress;
	}
	
	}
