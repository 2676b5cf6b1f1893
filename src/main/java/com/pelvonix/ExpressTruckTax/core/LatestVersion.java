/*
 * Holds start-up settings in private fields that are reached only through accessors. The two
 * booleans default to false when never set, and the strings stay null. isChristmasDayShutDown and
 * isaChristmasDayShutDown both return the same field, so either one reads what
 * setChristmasDayShutDown stored.
 */
package com.pelvonix.ExpressTruckTax.core;

public class LatestVersion {

	private boolean IsStartUpPopup;
	private String StartUpPopupTabURL;
	private String StartUpPopupPhoneURL;
	private String StartUpFooterText;
	private String AndriodETTAPPVersion;
	private boolean IsChristmasDayShutDown;
	private String ChristmasDayText;
	/**
	 * This is kept as a String rather than a date type, so callers must parse it and handle null.
	 */
	private String IRSShutDownDate;
	
	
	public boolean isChristmasDayShutDown() {
		return IsChristmasDayShutDown;
	}
	public String getStartUpFooterText() {
		return StartUpFooterText;
	}
	public void setStartUpFooterText(String startUpFooterText) {
		StartUpFooterText = startUpFooterText;
	}
	public boolean isStartUpPopup() {
		return IsStartUpPopup;
	}
	public void setStartUpPopup(boolean isStartUpPopup) {
		IsStartUpPopup = isStartUpPopup;
	}
	public String getStartUpPopupPhoneURL() {
		return StartUpPopupPhoneURL;
	}
	public void setStartUpPopupPhoneURL(String startUpPopupPhoneURL) {
		StartUpPopupPhoneURL = startUpPopupPhoneURL;
	}
	public String getStartUpPopupTabURL() {
		return StartUpPopupTabURL;
	}
	/**
	 * Stores its argument in the single StartUpPopupTabURL field; the plural parameter name has no
	 * other effect.
	 */
	public void setStartUpPopupTabURL(String startUpPopupTabURLs) {
		StartUpPopupTabURL = startUpPopupTabURLs;
	}
	public String getAndriodETTAPPVersion() {
		return AndriodETTAPPVersion;
	}
	public void setAndriodETTAPPVersion(String andriodETTAPPVersion) {
		AndriodETTAPPVersion = andriodETTAPPVersion;
	}
	public boolean isaChristmasDayShutDown() {
		return IsChristmasDayShutDown;
	}
	public void setChristmasDayShutDown(boolean isChristmasDayShutDown) {
		IsChristmasDayShutDown = isChristmasDayShutDown;
	}
	public String getChristmasDayText() {
		return ChristmasDayText;
	}
	public void setChristmasDayText(String christmasDayText) {
		ChristmasDayText = christmasDayText;
	}
	public String getIRSShutDownDate() {
		return IRSShutDownDate;
	}
	public void setIRSShutDownDate(String iRSShutDownDate) {
		IRSShutDownDate = iRSShutDownDate;
	}
}
