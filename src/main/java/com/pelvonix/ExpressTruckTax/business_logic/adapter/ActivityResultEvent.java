package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.content.Intent;

/**
 * One activity result as ReturnBaseActivityMobile received it: request code, result code and the
 * returned intent, which may be null.
 */
public class ActivityResultEvent {

    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String toString() {
        return "requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data;
    }
}
