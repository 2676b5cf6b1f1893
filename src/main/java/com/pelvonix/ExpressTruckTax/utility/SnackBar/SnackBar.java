package com.pelvonix.ExpressTruckTax.utility.SnackBar;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * A message bar along the bottom of an activity, built step by step:
 * new SnackBar.Builder(activity).withMessage(text).withBackgroundColorId(color)
 * .withDuration(millis).show(). It is drawn by the material Snackbar over the activity's content.
 */
public class SnackBar {

    public static class Builder {

        private final Activity activity;
        private String message;
        private int backgroundColorId;
        private short duration;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Takes a colour resource id, not a colour value.
         */
        public Builder withBackgroundColorId(int colorId) {
            this.backgroundColorId = colorId;
            return this;
        }

        /**
         * The time on screen in milliseconds.
         */
        public Builder withDuration(short duration) {
            this.duration = duration;
            return this;
        }

        public void show() {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, duration);
            snackbar.setBackgroundTint(ContextCompat.getColor(activity, backgroundColorId));
            snackbar.show();
        }
    }
}
