/*
 * Robolectric tests follow the app's start from launch through the splash screen, against a local
 * server that is started before each test and stopped after it. Each test first sets the device
 * form with AppHost.useForm, and any server store values it needs, and only then launches. It then
 * uses follow to take the next started activity of the expected class. The tests cover the phone
 * intro pager, the tablet sign-in screen with its pre-filing pop-up, a launch notification
 * message, and a redirect to the store for a newer version.
 */
package com.pelvonix.ExpressTruckTax;

import static com.pelvonix.ExpressTruckTax.AppHost.follow;
import static com.pelvonix.ExpressTruckTax.AppHost.launch;
import static com.pelvonix.ExpressTruckTax.AppHost.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ViewPagerStyle1Activity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PerFilingPopUpFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SplashScreen;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The start, and the intro and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before every test so the app's start has a server to answer it.
     */
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @After
    public void stop() {
        AppHost.server.stop();
    }

    @Test
    public void phoneStartsAtTheIntroAfterTheServerAnswered() {
        AppHost.useForm(false);
        launch();
        ViewPagerStyle1Activity intro = follow(ViewPagerStyle1Activity.class);
        assertEquals("127.0.0.1", AndroidDeviceInfo.getIpAddress().trim());
        // useForm(false) makes the device report as a phone, so getDeviceType gives false here and
        // true in the tablet test.
        assertEquals(false, AndroidDeviceInfo.getDeviceType());
        assertTrue(AppHost.texts(intro).contains("Sign In"));
    }

    @Test
    public void tabletStartsAtSignInWithThePreFilingPopUpInItsWindow() {
        // The pre-filing window runs from yesterday to tomorrow, so today always falls inside it,
        // which the banner text and the pop-up rely on.
        AppHost.server.store.preFileFrom = LocalDate.now().minusDays(1);
        AppHost.server.store.preFileTo = LocalDate.now().plusDays(1);
        AppHost.useForm(true);
        launch();
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(AndroidDeviceInfo.getDeviceType());
        assertEquals(View.VISIBLE, login.findViewById(R.id.createAccountLayout).getVisibility());
        assertTrue(((TextView) login.findViewById(R.id.bannerText)).getText().toString().startsWith("Pre-filing for the tax year"));

        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp instanceof PerFilingPopUpFragment);
        ImageView image = popUp.findViewById(R.id.preFilingPopupImage);
        // The pop-up's image arrives later, so the test polls until a bitmap 320 pixels wide is
        // set instead of checking at once.
        AppHost.waitUntil("the stand-in's image", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 320);
        popUp.findViewById(R.id.fileNow).performClick();
        // Clicking fileNow dismisses the pop-up.
        assertFalse(popUp.isShowing());
    }

    @Test
    public void aLaunchMessageIsShownBeforeTheStartGoesOn() {
        AppHost.useForm(false);
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("Message", "Your return was accepted by the IRS");
        // The splash is built directly rather than through launch() so that its intent carries the
        // "Message" extra.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Your return was accepted by the IRS", ((TextView) notice.findViewById(R.id.lblNotificationText)).getText().toString());
        // While the notice is shown, the start has not yet opened any activity.
        assertFalse(AppHost.peekStarted());

        notice.findViewById(R.id.closebutton).performClick();
        // The start goes on only after the notice is closed and the splash is given permission.
        AppHost.permit(splash);
        follow(ViewPagerStyle1Activity.class);
    }

    @Test
    public void newerServerVersionSendsTheUserToTheStore() {
        // The server reports version 5.5.0, which the app treats as newer than itself, so the next
        // intent opens the market details page rather than the intro.
        AppHost.server.store.latestAppVersion = "5.5.0";
        AppHost.useForm(false);
        launch();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("market://details"));
    }

    @Test
    public void introPagesAndItsButtonsOpenSignInOrSignUp() {
        AppHost.useForm(false);
        launch();
        ViewPagerStyle1Activity intro = follow(ViewPagerStyle1Activity.class);
        // The intro pager holds three pages.
        assertEquals(3, ((ViewPager) intro.findViewById(R.id.viewPager)).getAdapter().getCount());

        intro.findViewById(R.id.button1_signin).performClick();
        LoginActivity signIn = follow(LoginActivity.class);
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.createAccountLayout).getVisibility());

        // The intro activity is still there after the sign-in click, so its sign-up button can be
        // pressed as well. Sign-up shows the register layout and hides the sign-in layout.
        intro.findViewById(R.id.button2_signup).performClick();
        LoginActivity signUp = follow(LoginActivity.class);
        assertEquals(View.VISIBLE, signUp.findViewById(R.id.registerHereLayout).getVisibility());
        assertEquals(View.GONE, signUp.findViewById(R.id.signInLayout).getVisibility());
    }
}
