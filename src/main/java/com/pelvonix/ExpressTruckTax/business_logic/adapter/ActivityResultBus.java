package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.os.Handler;
import android.os.Looper;

import com.pelvonix.ExpressTruckTax.utility.Logs;

/**
 * The one bus that carries activity results out of ReturnBaseActivityMobile. Events are queued on
 * the main thread, after the activity's own onActivityResult has returned. No screen takes results
 * from the bus (the return fragments get theirs from FragmentActivity directly), so a queued event
 * ends in the log.
 */
public class ActivityResultBus {

    private static final ActivityResultBus instance = new ActivityResultBus();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static ActivityResultBus getInstance() {
        return instance;
    }

    public void postQueue(final ActivityResultEvent event) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Logs.i("ActivityResultBus", String.valueOf(event));
            }
        });
    }
}
