/*
 * Stand-in for Firebase Authentication (not served here): a signed-in Firebase user. The uid
 * stays the same each time the same Google or Facebook account signs in.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Null when the provider gave no email address.
     */
    public String getEmail() {
        return email;
    }
}
