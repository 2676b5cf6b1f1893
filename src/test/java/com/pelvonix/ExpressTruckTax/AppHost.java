package com.pelvonix.ExpressTruckTax;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ViewPagerStyle1Activity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SplashScreen;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebSettings;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import filingserver.FilingServer;

/**
 * The host's part of a run under Robolectric: the filing-server stand-in, the device's form, the
 * user's taps on system dialogs, time passing, and following the screens the app opens.
 */
public class AppHost {

    static final String PHONE_AGENT = "Mozilla/5.0 (Linux; Android 15; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36";
    static final String TABLET_AGENT = "Mozilla/5.0 (Linux; Android 15; Pixel Tablet) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    public static FilingServer server;

    /**
     * A fresh stand-in per test, so no state leaks between tests, outside its pre-filing window
     * whatever the date (a test that needs the window moves it over today); and no message bar of
     * an earlier test still holds the bars' manager (one per process, kept by Robolectric across tests).
     */
    public static FilingServer startServer() throws Exception {
        Field bars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        bars.setAccessible(true);
        bars.set(null, null);
        if (server != null) server.stop();
        server = new FilingServer();
        server.start();
        server.store.preFileFrom = null;
        return server;
    }

    /**
     * A new process: the session flag and the last click (Util.continuousClickCheck) as the app starts
     * them, on a device up for a while (Robolectric keeps the app's classes across tests, and its clock
     * starts near zero in each test).
     */
    public static void newProcess() throws Exception {
        AppConstantClass.isBE = true;
        Field lastClick = Util.class.getDeclaredField("mLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
    }

    /** A tablet's WebView reports no "Mobile" in its user agent; the screen size matches. */
    public static void useForm(boolean tablet) {
        ShadowWebSettings.setDefaultUserAgent(tablet ? TABLET_AGENT : PHONE_AGENT);
        RuntimeEnvironment.setQualifiers(tablet ? "w1280dp-h800dp-land" : "w411dp-h891dp-port");
    }

    /** Lets the app's threads and the main looper run until the condition holds (15 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static Intent pending;

    /** Waits until the app starts another screen and returns its intent. */
    public static Intent nextStarted() {
        waitUntil("a screen to be started", () -> (pending = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return pending;
    }

    /** Whether the app has started a screen not yet followed. */
    public static boolean peekStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Waits for the app to start the given screen, then creates, starts and resumes it. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStarted();
        if (!intent.getComponent().getClassName().equals(screen.getName()))
            throw new AssertionError("Expected " + screen.getSimpleName() + " but " + intent.getComponent().getClassName() + " started");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The system re-creates the screen, as on rotation: it saves its state and a new one restores it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T screen) throws Exception {
        Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        T next = ((ActivityController<T>) controller.get(shadowOf(screen))).recreate().get();
        waitUntil("the re-created screen", () -> true);
        return next;
    }

    /** Starts the app as its launcher does; the user allows the phone-state permission when asked. */
    public static SplashScreen launch() {
        return permit(Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).setup().get());
    }

    /** The user allows the phone-state permission when the start asks for it. */
    public static SplashScreen permit(SplashScreen splash) {
        ShadowActivity shadow = shadowOf(splash);
        waitUntil("the phone-state permission request", () -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return splash;
    }

    /** A call to the stand-in as any client makes it (for test set-up): POST a body to a route. */
    public static JsonObject post(String route, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + FilingServer.PREFIX + route).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers an account on the stand-in; ut "2" is a tax preparer. Returns the sign-in reply. */
    public static JsonObject register(String email, String password, String ut) throws Exception {
        JsonObject user = new JsonObject();
        user.addProperty("EA", email);
        user.addProperty("PWD", password);
        user.addProperty("CN", "Pat Driver");
        user.addProperty("PH", "5550100100");
        user.addProperty("UT", ut);
        return post("User/RegisterMobUser", user);
    }

    /** Starts the app and brings the user to its sign-in screen (through the intro on a phone). */
    public static LoginActivity signInScreen(boolean tablet) {
        useForm(tablet);
        launch();
        if (tablet) return follow(LoginActivity.class);
        ViewPagerStyle1Activity intro = follow(ViewPagerStyle1Activity.class);
        intro.findViewById(R.id.button1_signin).performClick();
        return follow(LoginActivity.class);
    }

    /** Types the email and password on the sign-in screen and presses Sign In. */
    public static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.editTextemail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextpassword)).setText(password);
        login.findViewById(R.id.submitbutton).performClick();
    }

    /** The texts a screen shows, in layout order, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.append(text.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

}
