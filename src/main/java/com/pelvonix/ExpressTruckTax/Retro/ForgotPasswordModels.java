/*
 * Holds mutable account values such as names, email, password pair, login-provider flags, status
 * and messages. All fields are Strings except the int UserId, and each setter stores its argument
 * as given, with no validation or checks.
 */
package com.pelvonix.ExpressTruckTax.Retro;

public class ForgotPasswordModels {

    /**
     * Password and ConfirmPassword are held separately, and nothing in this class compares them.
     */
    String ConfirmPassword;
    String EmailAddress;
    String ErrorMessage;
    String FirstName;
    /**
     * The Google and Facebook flags are Strings rather than booleans, so readers must compare
     * their text, and an unset flag reads as null.
     */
    String IsFacebookUser;
    String IsGoogleUser;
    String LastName;
    String Messages;
    String OperationStatus;
    String Password;
    String ProfileImg;
    String RequestFrom;

    public String getRequestFrom() {
        return RequestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        RequestFrom = requestFrom;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    public String getIsGoogleUser() {
        return IsGoogleUser;
    }

    /**
     * UserId is a primitive int, so it reads 0 when never set, while the String fields read null.
     */
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    int UserId;

    public void setIsGoogleUser(String isGoogleUser) {
        IsGoogleUser = isGoogleUser;
    }

    public String getIsFacebookUser() {
        return IsFacebookUser;
    }

    public void setIsFacebookUser(String isFacebookUser) {
        IsFacebookUser = isFacebookUser;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getProfileImg() {
        return ProfileImg;
    }

    public void setProfileImg(String profileImg) {
        ProfileImg = profileImg;
    }

    public String getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        OperationStatus = operationStatus;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getMessages() {
        return Messages;
    }

    public void setMessages(String messages) {
        Messages = messages;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errormessage) {
        this.ErrorMessage = errormessage;
    }

    /**
     * UserType has a getter but no setter here; being package-private, the field can only be
     * assigned from the same package or by reflection.
     */
    public String getUserType() {
        return UserType;
    }

    String UserType;


}
