package com.pelvonix.ExpressTruckTax;

import static com.pelvonix.ExpressTruckTax.AppHost.follow;
import static com.pelvonix.ExpressTruckTax.AppHost.register;
import static com.pelvonix.ExpressTruckTax.AppHost.signIn;
import static com.pelvonix.ExpressTruckTax.AppHost.signInScreen;
import static com.pelvonix.ExpressTruckTax.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddBusinessFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ChangePasswordActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.CpaProfileActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SplashScreen;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ViewPagerStyle1Activity;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import filingserver.Store;

/** J3 to J11, the account jobs, from the app's start, on a phone and on a tablet. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AccountTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> forms() {
        return Arrays.asList(new Object[][]{{"phone"}, {"tablet"}});
    }

    private final boolean tablet;
    private Store store;

    public AccountTest(String form) {
        tablet = form.equals("tablet");
    }

    @Before
    public void server() throws Exception {
        store = AppHost.startServer().store;
        AppConstantClass.isBE = true; // as in a new process
    }

    @After
    public void stop() {
        // A message bar's time runs out, so the bar's manager (one per process) is free for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContainer);
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Gives the user a business on the stand-in, as adding one would. */
    private void business(String email) {
        JsonObject b = new JsonObject();
        b.addProperty("BId", store.nextId());
        b.addProperty("UId", store.userByEmail(email).get("UId").getAsString());
        b.addProperty("BN", "Pat Trucking");
        b.addProperty("EIN", "12-3456789");
        store.businesses.put(b.get("BId").getAsString(), b);
    }

    /** Starts the app again (the permission was granted before) and goes to the sign-in screen. */
    private LoginActivity startAgain() {
        Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).setup();
        if (!tablet) follow(ViewPagerStyle1Activity.class).findViewById(R.id.button1_signin).performClick();
        return follow(LoginActivity.class);
    }

    /** The length of a static list the stand-in answers with. */
    private static int staticList(String name) {
        return new JsonParser().parse(new InputStreamReader(AccountTest.class.getResourceAsStream("/stubs/" + name + ".json"))).getAsJsonArray().size();
    }

    private void signUp(LoginActivity login, String email, String password, boolean preparer) {
        login.findViewById(R.id.createAccount).performClick();
        login.findViewById(R.id.signUpWithEmail).performClick();
        type(login, R.id.SignUpContactName, "Pat Driver");
        type(login, R.id.SignUpEmailAddress, email);
        type(login, R.id.SignUpPassword, password);
        type(login, R.id.SignUpPhone, "5550100100");
        ((CheckBox) login.findViewById(R.id.TaxPreparerCheck)).setChecked(preparer);
        login.findViewById(R.id.SignUpRegisterSubmitButton).performClick();
    }

    @Test
    public void j3OwnerSignsUpAndGoesOnToAddABusiness() {
        signUp(signInScreen(tablet), "owner@example.com", "secret1", false);
        MainActivity main = follow(MainActivity.class);
        waitUntil("add business", () -> shown(main) instanceof AddBusinessFragment);
        JsonObject u = store.userByEmail("owner@example.com");
        assertEquals("secret1", u.get("PWD").getAsString());
        assertEquals("1", u.get("UT").getAsString());
        assertEquals("(555) 010-0100", u.get("PH").getAsString());
    }

    @Test
    public void j3PreparerSignsUpAndGoesOnToTheCpaProfile() {
        signUp(signInScreen(tablet), "cpa@example.com", "secret1", true);
        follow(CpaProfileActivity.class);
        assertEquals("2", store.userByEmail("cpa@example.com").get("UT").getAsString());
    }

    @Test
    public void j3SignUpMistakesStayOnTheForm() throws Exception {
        register("taken@example.com", "secret1", "1");
        LoginActivity login = signInScreen(tablet);
        signUp(login, "pat@example", "abc", false);
        assertEquals("Email Address is invalid", error(login, R.id.SignUpEmailAddress));
        assertEquals("Please enter minimum 6 characters", error(login, R.id.SignUpPassword));
        signUp(login, "taken@example.com", "secret1", false);
        waitUntil("the taken address", () -> "Email Address Already Exists".equals(error(login, R.id.SignUpEmailAddress)));
        assertEquals(1, store.users.size());
        assertFalse(AppHost.peekStarted());
    }

    @Test
    public void j4SignInFillsTheLocalTablesAndRemembersTheUser() throws Exception {
        register("pat@example.com", "secret1", "1");
        business("pat@example.com");
        LoginActivity login = signInScreen(tablet);
        ((CheckBox) login.findViewById(R.id.remember_me_chkbox)).setChecked(true);
        signIn(login, "pat@example.com", "secret1");
        MainActivity main = follow(MainActivity.class);
        waitUntil("the dashboard", () -> shown(main) != null);
        assertFalse(shown(main) instanceof AddBusinessFragment);
        String token = new ExpressTruckTaxDBHelper(main).getLoginDetailsFromDatabase(main).getAccessToken();
        assertEquals(store.userByEmail("pat@example.com").get("UId").getAsString(), store.tokens.get(token));
        ExpressTruckTaxDBHelper tables = new ExpressTruckTaxDBHelper(main);
        assertEquals(staticList("weightcategories"), ExpressTruckTaxDBHelper.getWeightCategoryList(main).size());
        assertEquals(staticList("countries"), tables.getCountry().size());
        assertEquals("Alabama", tables.getStateCity(1).get(0).getSN());
        assertEquals("Business", tables.getErrorDetails("R0000-902-01")[1]);

        LoginActivity again = startAgain();
        assertEquals("pat@example.com", ((EditText) again.findViewById(R.id.editTextemail)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.editTextpassword)).getText().toString());
    }

    @Test
    public void j4SignInMistakesShowTheirMessages() throws Exception {
        register("pat@example.com", "secret1", "1");
        LoginActivity login = signInScreen(tablet);
        signIn(login, "", "secret1");
        assertEquals("Email Address is required", error(login, R.id.editTextemail));
        signIn(login, "pat@example.com", "wrong12");
        waitUntil("the refusal", () -> AppHost.texts(login).contains("Invalid E-mail or Password"));
        assertFalse(AppHost.peekStarted());
    }

    private Dialog forgotPassword(LoginActivity login, String email) {
        login.findViewById(R.id.forgetPassword_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.emailedit)).setText(email);
        dialog.findViewById(R.id.submit).performClick();
        return dialog;
    }

    @Test
    public void j5ForgotPasswordMailsATemporaryPasswordThatSignsIn() throws Exception {
        register("pat@example.com", "secret1", "1");
        LoginActivity login = signInScreen(tablet);
        forgotPassword(login, "pat@example.com");
        waitUntil("the mail", () -> store.outbox.size() == 1);
        waitUntil("the notice", () -> AppHost.texts(login).contains("We've sent the password reset link to your email successfully"));
        JsonObject mail = store.outbox.get(0);
        assertEquals("pat@example.com", mail.get("To").getAsString());
        Matcher code = Pattern.compile("temporary password (\\w+)").matcher(mail.get("Message").getAsString());
        assertTrue(code.find());
        signIn(login, "pat@example.com", code.group(1));
        follow(MainActivity.class);
    }

    @Test
    public void j5ForgotPasswordMistakes() throws Exception {
        LoginActivity login = signInScreen(tablet);
        Dialog dialog = forgotPassword(login, "pat@example");
        assertEquals("Enter Valid Email Address", ((EditText) dialog.findViewById(R.id.emailedit)).getError().toString());
        dialog.dismiss();
        forgotPassword(login, "nobody@example.com");
        waitUntil("the refusal", () -> AppHost.texts(login).contains("We don't have a record of your email address."));
        assertTrue(store.outbox.isEmpty());
    }

    private static void changePassword(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        type(screen, R.id.CurrentPassword, old);
        type(screen, R.id.NewPassword, fresh);
        type(screen, R.id.ConfirmPassword, confirm);
        screen.findViewById(R.id.ChangePassword).performClick();
    }

    @Test
    public void j6APreparersFirstSignInChangesThePassword() throws Exception {
        register("cpa@example.com", "secret1", "2");
        store.userByEmail("cpa@example.com").addProperty("IsFTSI", "true"); // an account made for the preparer
        signIn(signInScreen(tablet), "cpa@example.com", "secret1");
        ChangePasswordActivity screen = follow(ChangePasswordActivity.class);

        changePassword(screen, "secret1", "newpass1", "newpass2");
        assertEquals("Confirm password should be same as New password", ShadowToast.getTextOfLatestToast());
        changePassword(screen, "wrong12", "newpass1", "newpass1");
        waitUntil("the refusal", () -> "Please try after sometime".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", store.userByEmail("cpa@example.com").get("PWD").getAsString());

        changePassword(screen, "secret1", "newpass1", "newpass1");
        follow(MainActivity.class);
        assertEquals("Your Password was changed Successfully", ShadowToast.getTextOfLatestToast());
        signIn(startAgain(), "cpa@example.com", "newpass1");
        follow(CpaProfileActivity.class);
    }
}
