/*
 * Stand-in for Firebase Authentication (not served here). It keeps its users in memory and signs
 * in with a credential only when the provider's stand-in vouches for it: a Google ID token that
 * GoogleSignInApi issued, or a Facebook access token that LoginManager issued. Anything else
 * fails, as the real service does with a token it cannot verify.
 */
package com.google.firebase.auth;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /**
     * Firebase uid by provider account, "google.com:<id>" or "facebook.com:<id>".
     */
    private final Map<String, String> uids = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    /**
     * Null when no one is signed in.
     */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String accountId = null;
        String email = null;
        if (GoogleAuthProvider.PROVIDER_ID.equals(credential.getProvider())) {
            GoogleSignInAccount account = GoogleSignInApi.findAccountByIdToken(credential.getToken());
            if (account != null) {
                accountId = account.getId();
                email = account.getEmail();
            }
        } else if (FacebookAuthProvider.PROVIDER_ID.equals(credential.getProvider())) {
            JSONObject profile = LoginManager.findProfileByToken(credential.getToken());
            if (profile != null) {
                accountId = profile.optString("id");
                email = profile.optString("email", null);
            }
        }
        if (accountId == null) {
            return Task.forException(new Exception("The supplied auth credential is malformed or has expired."));
        }
        String key = credential.getProvider() + ":" + accountId;
        String uid = uids.get(key);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            uids.put(key, uid);
        }
        currentUser = new FirebaseUser(uid, email);
        return Task.forResult(new AuthResult(currentUser));
    }
}
