/*
 * Stand-in for the Facebook SDK (not served here). The real manager routes the result of the
 * Facebook login activity to the callback; the stand-in login starts no activity and answers the
 * callback itself (see LoginManager), so no activity result is ever the manager's.
 */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    private CallbackManager() {
    }

    /**
     * Returns false: the result is not from a Facebook activity.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
