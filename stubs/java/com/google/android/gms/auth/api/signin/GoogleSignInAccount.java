/*
 * Stand-in for Google Sign-In (Play services are not served here): the Google account a sign-in
 * answered with. Made only by GoogleSignInApi.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    /**
     * Null unless the sign-in options asked for the email address.
     */
    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Null unless the sign-in options asked for an ID token.
     */
    public String getIdToken() {
        return idToken;
    }
}
