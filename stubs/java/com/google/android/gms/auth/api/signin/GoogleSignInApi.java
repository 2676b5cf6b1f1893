/*
 * Stand-in for Google Sign-In (Play services are not served here), reached as
 * Auth.GoogleSignInApi. There is no Google account picker: the Google user the picker would
 * return is set with setSignInAccount (tests do this), and with none set every sign-in answers
 * cancelled.
 *
 * The app starts getSignInIntent(client) with startActivityForResult. Nothing handles that intent,
 * so the host delivers the activity result itself (under Robolectric:
 * shadowOf(activity).receiveResult(intent, RESULT_OK, new Intent())); getSignInResultFromIntent
 * then answers with the set account, shaped by the options of the client that asked. Each answer
 * carries a fresh ID token, which FirebaseAuth checks with findAccountByIdToken.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private static String accountId, accountEmail, accountDisplayName;
    private static final Map<String, GoogleSignInAccount> issuedIdTokens = new HashMap<>();
    private GoogleSignInOptions pendingOptions;

    /**
     * Sets the Google user the next sign-ins answer with. A null id clears it, so sign-ins answer
     * cancelled.
     */
    public static synchronized void setSignInAccount(String id, String email, String displayName) {
        accountId = id;
        accountEmail = email;
        accountDisplayName = displayName;
    }

    /**
     * The account an ID token was issued to, or null for a token this stand-in never issued.
     */
    public static synchronized GoogleSignInAccount findAccountByIdToken(String idToken) {
        return idToken == null ? null : issuedIdTokens.get(idToken);
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        Object options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        pendingOptions = options instanceof GoogleSignInOptions
                ? (GoogleSignInOptions) options : GoogleSignInOptions.DEFAULT_SIGN_IN;
        return new Intent(ACTION_SIGN_IN);
    }

    /**
     * A null intent (the picker was closed) or no Google user set answers SIGN_IN_CANCELLED; a
     * result with no sign-in started answers SIGN_IN_FAILED.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInOptions options = pendingOptions;
        pendingOptions = null;
        if (options == null) {
            return new GoogleSignInResult("SIGN_IN_FAILED", null);
        }
        synchronized (GoogleSignInApi.class) {
            if (data == null || accountId == null) {
                return new GoogleSignInResult("SIGN_IN_CANCELLED", null);
            }
            String idToken = options.getServerClientId() != null ? UUID.randomUUID().toString() : null;
            GoogleSignInAccount account = new GoogleSignInAccount(accountId,
                    options.isEmailRequested() ? accountEmail : null, accountDisplayName, idToken);
            if (idToken != null) {
                issuedIdTokens.put(idToken, account);
            }
            return new GoogleSignInResult("SUCCESS", account);
        }
    }
}
