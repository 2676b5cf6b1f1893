/*
 * Stand-in for Google Sign-In (Play services are not served here): the outcome of one sign-in,
 * either an account or a status saying why there is none.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final String status;
    private final GoogleSignInAccount signInAccount;

    GoogleSignInResult(String status, GoogleSignInAccount signInAccount) {
        this.status = status;
        this.signInAccount = signInAccount;
    }

    /**
     * "SUCCESS", "SIGN_IN_CANCELLED" or "SIGN_IN_FAILED".
     */
    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return signInAccount != null;
    }

    /**
     * Null unless isSuccess().
     */
    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
