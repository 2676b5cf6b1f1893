package com.pelvonix.ExpressTruckTax;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the filing-server stand-in, launches SplashScreen as a phone
 * or a tablet (-Dform=phone|tablet), lets the app run and prints each screen it reaches with the
 * texts it shows. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        boolean tablet = "tablet".equalsIgnoreCase(System.getProperty("form", "phone"));
        AppHost.startServer();
        AppHost.useForm(tablet);
        System.out.println("Filing-server stand-in at " + AppHost.server.baseUrl() + ", form " + (tablet ? "tablet" : "phone"));
        Activity screen = AppHost.launch();
        while (screen != null) {
            System.out.println("=== " + screen.getClass().getSimpleName());
            System.out.print(AppHost.texts(screen));
            try {
                AppHost.waitUntil("the next screen", AppHost::peekStarted);
            } catch (AssertionError stays) {
                break;
            }
            Intent next = AppHost.nextStarted();
            if (next.getComponent() == null) {
                System.out.println("=== leaves the app: " + next);
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        AppHost.server.stop();
    }
}
