/*
 * Stand-in for the Facebook SDK (not served here): the Graph API "me" request. It answers from
 * the profile of the user the access token was issued to (LoginManager), with only the fields
 * asked for in the "fields" parameter (id and name when none are) and the email address only
 * when the token was granted the "email" permission.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.login.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers later on the main thread, where the callback is called.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                execute();
            }
        });
    }

    private void execute() {
        GraphResponse response;
        JSONObject profile = accessToken == null ? null : LoginManager.findProfileByToken(accessToken.getToken());
        if (profile == null) {
            response = new GraphResponse(null, new FacebookException("Invalid OAuth access token."));
        } else {
            String fields = parameters.getString("fields", "id,name");
            JSONObject object = new JSONObject();
            try {
                for (String field : fields.split(",")) {
                    field = field.trim();
                    if (profile.has(field)) {
                        object.put(field, profile.get(field));
                    }
                }
            } catch (JSONException e) {
                throw new FacebookException(e.getMessage());
            }
            response = new GraphResponse(object, null);
        }
        if (callback != null) {
            callback.onCompleted(response.getJSONObject(), response);
        }
    }
}
