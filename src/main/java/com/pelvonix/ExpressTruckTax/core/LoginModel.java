/*
 * Holds the signed-in user's six values, each null until set. ThirdPartyFragment copies UserId,
 * AccessToken and DeviceId into each request it builds.
 */
package com.pelvonix.ExpressTruckTax.core;

/**
 * The signed-in user as stored in the local database (ET_LOGINDETAILS), filled from SigninModel.
 */
public class LoginModel {

	private String UserId;
	private String AccessToken;
	private String DeviceId;
	/**
	 * FingerprintActivity stores this value when fingerprint sign-in is turned on, and later
	 * requires an equal value before it opens the dashboard.
	 */
	private String EmailAddress;
	private String ContactName;
	private String Phone;

	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getAccessToken() {
		return AccessToken;
	}
	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}
	public String getDeviceId() {
		return DeviceId;
	}
	public void setDeviceId(String deviceId) {
		DeviceId = deviceId;
	}
	public String getEmailAddress() {
		return EmailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		EmailAddress = emailAddress;
	}
	public String getContactName() {
		return ContactName;
	}
	public void setContactName(String contactName) {
		ContactName = contactName;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
}
