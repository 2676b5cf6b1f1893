/*
 * Stand-in for Firebase Authentication (not served here): a sign-in proof from another provider,
 * a Google ID token or a Facebook access token, for FirebaseAuth.signInWithCredential to check.
 */
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    /**
     * "google.com" or "facebook.com".
     */
    public String getProvider() {
        return provider;
    }

    String getToken() {
        return token;
    }
}
