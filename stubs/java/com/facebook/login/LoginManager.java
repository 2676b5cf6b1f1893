/*
 * Stand-in for the Facebook SDK's login (not served here). There is no Facebook login dialog: the
 * Facebook user it would sign in is set with setLoginUser (tests do this), and with none set every
 * login answers cancelled. A login issues an access token for that user with the permissions
 * asked for (public_profile always) and answers the callback on the main thread. Graph requests
 * and FirebaseAuth look the token up with findProfileByToken.
 */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static String userId, userName, userEmail;
    private static final Map<String, AccessToken> issuedTokens = new HashMap<>();
    private static final Map<String, String[]> profiles = new HashMap<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the Facebook user the next logins sign in. A null id clears it, so logins answer
     * cancelled. email may be null for an account without one.
     */
    public static synchronized void setLoginUser(String id, String name, String email) {
        userId = id;
        userName = name;
        userEmail = email;
    }

    /**
     * The profile the token's user shows to the app: id and name, and email only when the token
     * was granted "email". Null for a token this stand-in never issued.
     */
    public static synchronized JSONObject findProfileByToken(String token) {
        AccessToken accessToken = token == null ? null : issuedTokens.get(token);
        if (accessToken == null) {
            return null;
        }
        String[] profile = profiles.get(accessToken.getUserId());
        try {
            JSONObject object = new JSONObject();
            object.put("id", accessToken.getUserId());
            object.put("name", profile[0]);
            if (profile[1] != null && accessToken.getPermissions().contains("email")) {
                object.put("email", profile[1]);
            }
            return object;
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }

    /**
     * The stand-in keeps no login session on the device, so there is nothing to forget. Tokens
     * issued before stay valid, as on the real service.
     */
    public void logOut() {
    }

    /**
     * Called by LoginButton when it is clicked.
     */
    public void logIn(Collection<String> permissions, final FacebookCallback<LoginResult> callback) {
        final LoginResult result;
        final FacebookException error;
        synchronized (LoginManager.class) {
            if (!FacebookSdk.isInitialized()) {
                result = null;
                error = new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
            } else if (userId == null) {
                result = null;
                error = null;
            } else {
                Set<String> granted = new HashSet<>(permissions);
                granted.add("public_profile");
                AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), userId, granted);
                issuedTokens.put(accessToken.getToken(), accessToken);
                profiles.put(userId, new String[]{userName, userEmail});
                result = new LoginResult(accessToken);
                error = null;
            }
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    callback.onSuccess(result);
                } else if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
