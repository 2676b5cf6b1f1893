/*
 * Stand-in for Firebase Authentication (not served here): makes a credential from the ID token of
 * a Google sign-in.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    /**
     * Only the ID token is checked; the access token may be null.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
