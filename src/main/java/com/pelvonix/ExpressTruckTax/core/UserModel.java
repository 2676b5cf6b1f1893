/*
 * Holds ten String properties of one sign-in, each null until its setter runs. Setters store
 * values and getters return them, with no checks.
 */
package com.pelvonix.ExpressTruckTax.core;

/**
 * The record UserConfiq writes to the Realtime Database for each sign-in: who signed in, from
 * which app version and which device. The database reads it through the public getters, so each
 * getter names one stored property.
 */
public class UserModel {

    /**
     * No constructor is declared, so Java supplies a public no-argument one. The database needs
     * that constructor to rebuild objects it reads back, and declaring a constructor with
     * arguments would remove it.
     */
    private String EmailAddress;
    private String UserId;
    private String AppVersion;
    private String APIVersion;
    /**
     * The stored name follows getDeviceMaunfacture exactly as spelled, so changing either spelling
     * changes the key that new records are written under.
     */
    private String DeviceMaunfacture;
    private String DeviceModel;
    private String DeviceOSVersion;
    /**
     * All values are Strings, so version and SDK numbers are stored as text.
     */
    private String DeviceSDK;
    private String DeviceName;
    private String FCMId;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getAPIVersion() {
        return APIVersion;
    }

    /**
     * The parameter has the field's own name, so this. is needed. A bare APIVersion = APIVersion
     * would assign the parameter to itself and leave the field null.
     */
    public void setAPIVersion(String APIVersion) {
        this.APIVersion = APIVersion;
    }

    public String getDeviceMaunfacture() {
        return DeviceMaunfacture;
    }

    public void setDeviceMaunfacture(String deviceMaunfacture) {
        DeviceMaunfacture = deviceMaunfacture;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getDeviceOSVersion() {
        return DeviceOSVersion;
    }

    public void setDeviceOSVersion(String deviceOSVersion) {
        DeviceOSVersion = deviceOSVersion;
    }

    public String getDeviceSDK() {
        return DeviceSDK;
    }

    public void setDeviceSDK(String deviceSDK) {
        DeviceSDK = deviceSDK;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getFCMId() {
        return FCMId;
    }

    /**
     * The same shadowing as in setAPIVersion: this. selects the field.
     */
    public void setFCMId(String FCMId) {
        this.FCMId = FCMId;
    }
}
