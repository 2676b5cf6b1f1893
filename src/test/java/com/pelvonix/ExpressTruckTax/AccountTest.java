/*
 * Drives the app's real screens through sign-up, sign-in, password recovery, Google and Facebook
 * sign-in, preparer profile, log-out, ended session, idle time-out and lost network, checking both
 * what the screens show and what the test server's Store records. The parameterized runner runs
 * every test twice, and the tablet flag picks form-specific view ids, screen classes and the
 * phone's extra pager screen. Before each test a fresh server starts, its Store is kept in store
 * and AppHost.newProcess runs; after each the server stops. Tests seed accounts and businesses
 * straight into the Store, assert input checks the screens make themselves at once, and use
 * waitUntil for results that need a server round trip.
 */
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
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ViewPagerStyle1Activity;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.mDashboardFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddBusinessFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ChangePasswordActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.CpaProfileActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DashboardFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.EditCpaProfileActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.FingerprintActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LoginActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ReturnBaseActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SignalError;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SplashScreen;
import com.pelvonix.ExpressTruckTax.core.StateList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import filingserver.Store;

/** The account jobs, from the app's start, on a phone and on a tablet. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AccountTest {

    /**
     * The name pattern "{0}" labels each run with its row, "phone" or "tablet".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> forms() {
        // Two rows, so each test method runs twice, once per form.
        return Arrays.asList(new Object[][]{{"phone"}, {"tablet"}});
    }

    private final boolean tablet;
    private Store store;

    public AccountTest(String form) {
        // Only the exact string "tablet" sets the flag; any other row runs the phone flow.
        tablet = form.equals("tablet");
    }

    /**
     * A new server per test, so users, tokens, businesses and mail from one test never reach the
     * next.
     */
    @Before
    public void server() throws Exception {
        // Keeps the server's Store so tests can seed records and inspect what the app sent.
        store = AppHost.startServer().store;
        AppHost.newProcess();
    }

    @After
    public void stop() {
        // Stops the server started in server(), freeing it for the next test's fresh start.
        AppHost.server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static Fragment shown(MainActivity main) {
        // The fragment currently in the main container, used to tell which dashboard or
        // add-business screen MainActivity landed on.
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContainer);
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextView) a.findViewById(id)).getError();
        // Null when the field has no error, so assertEquals against a message fails both for a
        // missing and a different error.
        return e == null ? null : e.toString();
    }

    /** Gives the user a business on the stand-in, as adding one would. */
    private void business(String email) {
        JsonObject b = new JsonObject();
        // The id comes from the Store's own counter, and the same value becomes the map key below.
        b.addProperty("BId", store.nextId());
        // Links the business to the user's UId; the user must already be registered under this
        // address.
        b.addProperty("UId", store.userByEmail(email).get("UId").getAsString());
        b.addProperty("BN", "Pat Trucking");
        b.addProperty("EIN", "12-3456789");
        store.businesses.put(b.get("BId").getAsString(), b);
    }

    /** Starts the app again (the permission was granted before) and goes to the sign-in screen. */
    private LoginActivity startAgain() {
        // Runs the splash screen as a cold start with ACTION_MAIN, the way the launcher would.
        Robolectric.buildActivity(SplashScreen.class, new Intent(Intent.ACTION_MAIN)).setup();
        // On a phone the splash leads to a pager screen whose sign-in button must be pressed
        // first; a tablet goes straight to sign-in.
        if (!tablet) follow(ViewPagerStyle1Activity.class).findViewById(R.id.button1_signin).performClick();
        return follow(LoginActivity.class);
    }

    /** The length of a static list the stand-in answers with. */
    private static int staticList(String name) {
        // Reads the same JSON file from the test resources that the server answers with, so the
        // counts below follow that file when it changes.
        return new JsonParser().parse(new InputStreamReader(AccountTest.class.getResourceAsStream("/stubs/" + name + ".json"))).getAsJsonArray().size();
    }

    /**
     * Opens the email sign-up form and submits it; the preparer check box decides the account type
     * stored as UT, "1" for an owner and "2" for a preparer.
     */
    private void signUp(LoginActivity login, String email, String password, boolean preparer) {
        login.findViewById(R.id.createAccount).performClick();
        login.findViewById(R.id.signUpWithEmail).performClick();
        type(login, R.id.SignUpContactName, "Pat Driver");
        type(login, R.id.SignUpEmailAddress, email);
        type(login, R.id.SignUpPassword, password);
        type(login, R.id.SignUpPhone, "5550100100");
        ((CheckBox) login.findViewById(R.id.TaxPreparerCheck)).setChecked(preparer);
        // Submitting here both runs the form's own checks and, if they pass, sends the
        // registration to the server.
        login.findViewById(R.id.SignUpRegisterSubmitButton).performClick();
    }

    @Test
    public void ownerSignsUpAndGoesOnToAddABusiness() {
        // An owner account, so the preparer box stays unchecked.
        signUp(signInScreen(tablet), "owner@example.com", "secret1", false);
        MainActivity main = follow(MainActivity.class);
        // Sign-up goes on asynchronously, so the test waits until the add-business fragment fills
        // the container.
        waitUntil("add business", () -> shown(main) instanceof AddBusinessFragment);
        JsonObject u = store.userByEmail("owner@example.com");
        assertEquals("secret1", u.get("PWD").getAsString());
        assertEquals("1", u.get("UT").getAsString());
        // The ten typed digits 5550100100 arrive formatted as (555) 010-0100, so the app formats
        // the number before sending it.
        assertEquals("(555) 010-0100", u.get("PH").getAsString());
    }

    @Test
    public void preparerSignsUpAndGoesOnToTheCpaProfile() {
        // A preparer is sent to the CPA profile screen instead of the dashboard.
        signUp(signInScreen(tablet), "cpa@example.com", "secret1", true);
        follow(CpaProfileActivity.class);
        assertEquals("2", store.userByEmail("cpa@example.com").get("UT").getAsString());
    }

    @Test
    public void signUpMistakesStayOnTheForm() throws Exception {
        // Pre-registers the address the second attempt will reuse.
        register("taken@example.com", "secret1", "1");
        LoginActivity login = signInScreen(tablet);
        signUp(login, "pat@example", "abc", false);
        // Both local checks fire at once with no wait, since no request is needed: the address
        // lacks a dot part and "abc" has only three characters.
        assertEquals("Email Address is invalid", error(login, R.id.SignUpEmailAddress));
        assertEquals("Please enter minimum 6 characters", error(login, R.id.SignUpPassword));
        signUp(login, "taken@example.com", "secret1", false);
        // The taken address passes local checks, so the refusal comes back from the server and
        // needs a wait.
        waitUntil("the taken address", () -> "Email Address Already Exists".equals(error(login, R.id.SignUpEmailAddress)));
        // Only the pre-registered user exists, so neither attempt created an account.
        assertEquals(1, store.users.size());
        // No screen was started, so the user stays on the form.
        assertFalse(AppHost.peekStarted());
    }

    @Test
    public void signInFillsTheLocalTablesAndRemembersTheUser() throws Exception {
        register("pat@example.com", "secret1", "1");
        // A business makes the dashboard, not the add-business screen, the landing screen.
        business("pat@example.com");
        LoginActivity login = signInScreen(tablet);
        ((CheckBox) login.findViewById(R.id.remember_me_chkbox)).setChecked(true);
        signIn(login, "pat@example.com", "secret1");
        MainActivity main = follow(MainActivity.class);
        waitUntil("the dashboard", () -> shown(main) != null);
        // The form decides which dashboard fragment class appears.
        assertEquals(tablet ? DashboardFragment.class : mDashboardFragment.class, shown(main).getClass());
        String token = new ExpressTruckTaxDBHelper(main).getLoginDetailsFromDatabase(main).getAccessToken();
        // The access token kept in the local database must map to this user's UId in the server's
        // token table.
        assertEquals(store.userByEmail("pat@example.com").get("UId").getAsString(), store.tokens.get(token));
        ExpressTruckTaxDBHelper tables = new ExpressTruckTaxDBHelper(main);
        // Each local table holds as many rows as its static list, so the sign-in downloaded them
        // whole.
        assertEquals(staticList("weightcategories"), ExpressTruckTaxDBHelper.getWeightCategoryList(main).size());
        assertEquals(staticList("countries"), tables.getCountry().size());
        assertEquals(staticList("businesstypes"), DatabaseUtils.queryNumEntries(new ExpressTruckTaxDBHelper.OpenHelper(main).getReadableDatabase(), "et_business_type"));
        // State rows are looked up by country id 1; the first row is Alabama with code AL.
        assertEquals("Alabama", tables.getStateCity(1).get(0).getSN());
        Vector<StateList> states = tables.getStateCity(1);
        assertEquals("AL", states.get(0).getSC());
        assertEquals("US", tables.getCountry().get(0).getCC());
        int stateCount = states.size();
        // The static lookup by country id and state id, compared before and after with the list
        // already handed out.
        assertEquals("Alaska", ExpressTruckTaxDBHelper.getStateCity("1", "2"));
        assertEquals(stateCount, states.size()); // the list handed out keeps its rows
        // Index 1 of the error details for this code holds its category.
        assertEquals("Business", tables.getErrorDetails("R0000-902-01")[1]);

        // Remember-me was checked, so a fresh start must show the saved address and password.
        LoginActivity again = startAgain();
        assertEquals("pat@example.com", ((EditText) again.findViewById(R.id.editTextemail)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.editTextpassword)).getText().toString());

        // With a finger enrolled, the user turns fingerprint sign-in on from the dashboard, then signs in with it.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Sets up a sensor that reports hardware and one enrolled fingerprint, which the app needs
        // before offering fingerprint sign-in.
        ShadowFingerprintManager sensor = Shadow.extract(main.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // Turning the option on goes through FingerprintActivity, and a successful scan finishes
        // the enrolment.
        main.findViewById(R.id.fingerPrintAuthentication).performClick();
        follow(FingerprintActivity.class);
        sensor.authenticationSucceeds();
        // The second sign-in screen started earlier now offers fingerprint sign-in, and a
        // successful scan leads to the dashboard.
        again.findViewById(R.id.loginWithFingerPrint).performClick();
        follow(FingerprintActivity.class);
        sensor.authenticationSucceeds();
        follow(MainActivity.class);
    }

    @Test
    public void signInMistakesShowTheirMessages() throws Exception {
        register("pat@example.com", "secret1", "1");
        LoginActivity login = signInScreen(tablet);
        // An empty address is caught locally, so the error is asserted at once.
        signIn(login, "", "secret1");
        assertEquals("Email Address is required", error(login, R.id.editTextemail));
        // A well-formed but wrong password needs the server's answer, hence the wait for the
        // refusal text.
        signIn(login, "pat@example.com", "wrong12");
        waitUntil("the refusal", () -> AppHost.texts(login).contains("Invalid E-mail or Password"));
        // A refused sign-in starts no screen.
        assertFalse(AppHost.peekStarted());
    }

    private Dialog forgotPassword(LoginActivity login, String email) {
        login.findViewById(R.id.forgetPassword_text).performClick();
        // The dialog just opened by the link, whose field and submit button are reached through
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.emailedit)).setText(email);
        dialog.findViewById(R.id.submit).performClick();
        return dialog;
    }

    @Test
    public void forgotPasswordMailsATemporaryPasswordThatSignsIn() throws Exception {
        register("pat@example.com", "secret1", "1");
        LoginActivity login = signInScreen(tablet);
        forgotPassword(login, "pat@example.com");
        // The server records one mail in its outbox, which the test reads in place of real email.
        waitUntil("the mail", () -> store.outbox.size() == 1);
        waitUntil("the notice", () -> AppHost.texts(login).contains("We've sent the password reset link to your email successfully"));
        JsonObject mail = store.outbox.get(0);
        assertEquals("pat@example.com", mail.get("To").getAsString());
        // Takes the word after "temporary password"; for a message "... temporary password Ab12cd
        // ..." group 1 is "Ab12cd", which then signs in.
        Matcher code = Pattern.compile("temporary password (\\w+)").matcher(mail.get("Message").getAsString());
        assertTrue(code.find());
        signIn(login, "pat@example.com", code.group(1));
        follow(MainActivity.class);
    }

    @Test
    public void forgotPasswordMistakes() throws Exception {
        LoginActivity login = signInScreen(tablet);
        Dialog dialog = forgotPassword(login, "pat@example");
        // The malformed address is refused in the dialog itself, with no request.
        assertEquals("Enter Valid Email Address", ((EditText) dialog.findViewById(R.id.emailedit)).getError().toString());
        // Dismissed so the next forgotPassword call reads the newly opened dialog.
        dialog.dismiss();
        forgotPassword(login, "nobody@example.com");
        waitUntil("the refusal", () -> AppHost.texts(login).contains("We don't have a record of your email address."));
        // An unknown address gets a refusal and no mail.
        assertTrue(store.outbox.isEmpty());
    }

    private static void changePassword(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        // Fills the three password fields and presses the change button; each field is typed in
        // full every call.
        type(screen, R.id.CurrentPassword, old);
        type(screen, R.id.NewPassword, fresh);
        type(screen, R.id.ConfirmPassword, confirm);
        screen.findViewById(R.id.ChangePassword).performClick();
    }

    @Test
    public void aPreparersFirstSignInChangesThePassword() throws Exception {
        register("cpa@example.com", "secret1", "2");
        // With IsFTSI "true" the first sign-in goes to the change-password screen rather than the
        // CPA profile.
        store.userByEmail("cpa@example.com").addProperty("IsFTSI", "true"); // an account made for the preparer
        signIn(signInScreen(tablet), "cpa@example.com", "secret1");
        ChangePasswordActivity screen = follow(ChangePasswordActivity.class);

        // Five characters fail the length check on the current password.
        changePassword(screen, "abc12", "newpass1", "newpass1");
        assertEquals("Minimum six characters required for current password", ShadowToast.getTextOfLatestToast());
        // Matching lengths but different new and confirm values fail the local comparison.
        changePassword(screen, "secret1", "newpass1", "newpass2");
        assertEquals("Confirm password should be same as New password", ShadowToast.getTextOfLatestToast());
        // Valid-looking input with the wrong current password is refused by the server, and the
        // stored password stays "secret1".
        changePassword(screen, "wrong12", "newpass1", "newpass1");
        waitUntil("the refusal", () -> "Please try after sometime".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", store.userByEmail("cpa@example.com").get("PWD").getAsString());

        // The correct current password changes it, returning to the dashboard with a success
        // toast.
        changePassword(screen, "secret1", "newpass1", "newpass1");
        follow(MainActivity.class);
        assertEquals("Your Password was changed Successfully", ShadowToast.getTextOfLatestToast());
        // A fresh start and sign-in with the new password shows the server kept it; the preparer
        // still has no profile, so CPA profile follows.
        signIn(startAgain(), "cpa@example.com", "newpass1");
        follow(CpaProfileActivity.class);
    }

    /** Presses "Sign In using Google"; the account picker answers with the account set on its stand-in. */
    private static void googleSignIn(LoginActivity login) {
        login.findViewById(R.id.googleSignIn).performClick();
        // The press starts the account picker; feeding RESULT_OK back to that started intent
        // completes the pick.
        shadowOf(login).receiveResult(AppHost.nextStarted(), Activity.RESULT_OK, new Intent());
    }

    @Test
    public void googleAndFacebookSignUpsFinishInTheDialogAndTheNextGoogleSignInSignsIn() throws Exception {
        // Sets the Google account the picker answers with: id "g-7", the address and the display
        // name.
        GoogleSignInApi.setSignInAccount("g-7", "gina@example.com", "Gina Hauler");
        LoginActivity login = signInScreen(tablet);
        googleSignIn(login);
        // A new Google address gets the sign-up dialog under tag "googleOrFaceBook", which asks
        // for a phone number.
        waitUntil("the sign-up dialog", () -> login.getFragmentManager().findFragmentByTag("googleOrFaceBook") != null);
        View dialog = login.getFragmentManager().findFragmentByTag("googleOrFaceBook").getView();
        assertEquals("Google (gina@example.com)", ((TextView) dialog.findViewById(R.id.signUpGmailId)).getText().toString());
        ((EditText) dialog.findViewById(R.id.phoneNumber)).setText("(555) 010-0107");
        dialog.findViewById(R.id.submitBtn).performClick();
        follow(MainActivity.class);
        JsonObject u = store.userByEmail("gina@example.com");
        assertEquals("Gina Hauler", u.get("CN").getAsString());
        // The new account stores the Google name as CN and the Google id as GID.
        assertEquals("g-7", u.get("GID").getAsString());

        googleSignIn(startAgain());
        follow(MainActivity.class);
        // The same Google account on a later sign-in reaches the dashboard without adding a second
        // user.
        assertEquals(1, store.users.size());

        // Facebook gives no email: the dialog asks for one, and the account takes the typed address.
        LoginManager.setLoginUser("fb-8", "Fay Hauler", null);
        LoginActivity facebook = startAgain();
        facebook.findViewById(R.id.loginButtonCustom).performClick();
        waitUntil("the sign-up dialog", () -> facebook.getFragmentManager().findFragmentByTag("googleOrFaceBook") != null);
        View asked = facebook.getFragmentManager().findFragmentByTag("googleOrFaceBook").getView();
        // The address field shows only because Facebook gave no email.
        assertEquals(View.VISIBLE, asked.findViewById(R.id.thirdPartyEmailAddress).getVisibility());
        ((EditText) asked.findViewById(R.id.thirdPartyEmailAddress)).setText("fay@example.com");
        ((EditText) asked.findViewById(R.id.phoneNumber)).setText("(555) 010-0108");
        DashboardTest.pass(); // the user types for a while after the Google sign-up's tap
        asked.findViewById(R.id.submitBtn).performClick();
        follow(MainActivity.class);
        // The account is stored under the typed address with the Facebook id in FAID.
        assertEquals("fb-8", store.userByEmail("fay@example.com").get("FAID").getAsString());
    }

    @Test
    public void facebookSignInLinksTheAccountOfTheSameEmail() throws Exception {
        register("fay@example.com", "secret1", "1");
        // Facebook returns the same address as the registered account.
        LoginManager.setLoginUser("fb-7", "Fay Hauler", "fay@example.com");
        LoginActivity login = signInScreen(tablet);
        assertFalse(login.findViewById(R.id.loginButton).isShown()); // only the control with its text shows
        login.findViewById(R.id.loginButtonCustom).performClick();
        // A matching address leads to a link dialog tagged "OtherParty" rather than the sign-up
        // dialog.
        waitUntil("the link dialog", () -> login.getFragmentManager().findFragmentByTag("OtherParty") != null);
        View dialog = login.getFragmentManager().findFragmentByTag("OtherParty").getView();
        assertTrue(((TextView) dialog.findViewById(R.id.switchContent)).getText().toString().contains("link this Facebook account"));
        // Confirming links the accounts: IsFU becomes "true" and the Facebook id is saved.
        dialog.findViewById(R.id.confirmAndContinue).performClick();
        follow(MainActivity.class);
        JsonObject u = store.userByEmail("fay@example.com");
        assertEquals("true", u.get("IsFU").getAsString());
        assertEquals("fb-7", u.get("FAID").getAsString());
    }

    @Test
    public void cancelledSignInsChangeNothing() {
        // Null accounts make both pickers answer as cancelled.
        GoogleSignInApi.setSignInAccount(null, null, null);
        LoginManager.setLoginUser(null, null, null);
        LoginActivity login = signInScreen(tablet);
        googleSignIn(login);
        login.findViewById(R.id.loginButtonCustom).performClick();
        // Runs whatever work the two cancelled sign-ins queued on the main thread before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppHost.peekStarted());
        assertEquals(null, login.getFragmentManager().findFragmentByTag("googleOrFaceBook"));
        // Neither cancelled sign-in started a screen, opened the sign-up dialog or created a user.
        assertTrue(store.users.isEmpty());
    }

    /**
     * Fills every profile field except email and submits; position 1 of the State spinner is the
     * choice the test later expects stored as SID "1".
     */
    private static void fillProfile(Activity screen, String firstName) {
        type(screen, R.id.FirmNameEditText, "Pat Tax Co");
        type(screen, R.id.EINEditText, "12-3456789");
        type(screen, R.id.FirstNameEditText, firstName);
        type(screen, R.id.LastNameEditText, "Preparer");
        type(screen, R.id.PtinEditText, "P01234567");
        type(screen, R.id.AddressEditText, "1 Main St");
        type(screen, R.id.CityEditText, "Montgomery");
        type(screen, R.id.ZipCodeEditText, "36104");
        ((Spinner) screen.findViewById(R.id.State)).setSelection(1);
        screen.findViewById(R.id.SaveButtonText).performClick();
    }

    @Test
    public void aPreparerCreatesTheProfileAndGoesOnToAddABusiness() throws Exception {
        register("cpa@example.com", "secret1", "2");
        signIn(signInScreen(tablet), "cpa@example.com", "secret1");
        CpaProfileActivity screen = follow(CpaProfileActivity.class);
        // An empty first name shows the validation text, and no TaxPreparer profile reaches the
        // server.
        fillProfile(screen, "");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.FirstValidateText).getVisibility());
        assertFalse(store.userByEmail("cpa@example.com").has("TaxPreparer"));

        // With a first name the profile saves and, with no business yet, the dashboard opens on
        // add business.
        fillProfile(screen, "Pat");
        MainActivity main = follow(MainActivity.class);
        waitUntil("add business", () -> shown(main) instanceof AddBusinessFragment);
        JsonObject p = store.userByEmail("cpa@example.com").getAsJsonObject("TaxPreparer");
        assertEquals("Pat", p.get("FN").getAsString());
        assertEquals("P01234567", p.get("PTIN").getAsString());
        assertEquals("1", p.get("SID").getAsString());
        // The profile's EA comes from the account's address, since fillProfile types none.
        assertEquals("cpa@example.com", p.get("EA").getAsString());
    }

    @Test
    public void aPreparerEditsTheProfileFromTheDashboard() throws Exception {
        // register returns the user's JSON object, which is filled with profile fields and posted
        // directly so a profile exists before sign-in.
        JsonObject profile = register("cpa@example.com", "secret1", "2");
        for (String[] kv : new String[][]{{"FN", "Pat"}, {"LN", "Preparer"}, {"PTIN", "P01234567"}, {"ADD1", "1 Main St"},
                {"CTY", "Fresno"}, {"SID", "5"}, {"CID", "1"}, {"ZIP", "93650"}, {"ISSEM", "true"}, {"EA", "cpa@example.com"}})
            profile.addProperty(kv[0], kv[1]);
        AppHost.post("TaxPreparer/UpdateCPAProfile", profile);
        // With a business, sign-in lands on the dashboard, where the account control opens the
        // edit screen.
        business("cpa@example.com");
        signIn(signInScreen(tablet), "cpa@example.com", "secret1");
        MainActivity main = follow(MainActivity.class);
        main.findViewById(R.id.lblMyAccountLayout).performClick();
        EditCpaProfileActivity screen = follow(EditCpaProfileActivity.class);
        assertEquals("Fresno", ((EditText) screen.findViewById(R.id.CityEditText)).getText().toString());
        // SID "5" is shown in the State spinner as California.
        assertEquals("California", ((Spinner) screen.findViewById(R.id.State)).getSelectedItem());

        type(screen, R.id.CityEditText, "Sacramento");
        type(screen, R.id.EmailAddressEditText, "cpa@example");
        // A malformed address is refused by toast, and the server's city stays Fresno.
        screen.findViewById(R.id.SaveButtonText).performClick();
        assertEquals("Email Address is invalid", ShadowToast.getTextOfLatestToast());
        assertEquals("Fresno", store.userByEmail("cpa@example.com").getAsJsonObject("TaxPreparer").get("CTY").getAsString());
        type(screen, R.id.EmailAddressEditText, "cpa@example.com");
        screen.findViewById(R.id.SaveButtonText).performClick();
        follow(MainActivity.class);
        JsonObject p = store.userByEmail("cpa@example.com").getAsJsonObject("TaxPreparer");
        // The saved city changes while the state id, not touched, stays 5.
        assertEquals("Sacramento", p.get("CTY").getAsString());
        assertEquals("5", p.get("SID").getAsString());
    }

    private ActivityController<MainActivity> signedInOwner() throws Exception {
        register("pat@example.com", "secret1", "1");
        business("pat@example.com");
        signIn(signInScreen(tablet), "pat@example.com", "secret1");
        // Takes the intent the sign-in started and builds MainActivity from it through a
        // controller, so tests can drive its lifecycle.
        Intent dashboard = AppHost.nextStarted();
        assertEquals(MainActivity.class.getName(), dashboard.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, dashboard).setup();
    }

    private static LoginActivity logOut(Activity screen, int button) {
        // Presses the log-out control and answers yes in the confirmation dialog.
        screen.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        // The screen must finish and sign-in must follow.
        assertTrue(screen.isFinishing());
        return follow(LoginActivity.class);
    }

    @Test
    public void logOutFromTheDashboardAndFromTheReturnScreen() throws Exception {
        MainActivity main = signedInOwner().get();
        // The start-return button has a different id on each form.
        int startReturn = tablet ? R.id.StartNewReturnButton : R.id.StartNewReturnButtonmob;
        // The button appears only once the business has loaded.
        waitUntil("the business", () -> main.findViewById(startReturn) != null);
        main.findViewById(startReturn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnStart).performClick();
        // Starting a return opens a form-specific return screen whose log-out control is also
        // form-specific.
        Activity returnScreen = tablet ? follow(ReturnBaseActivity.class) : follow(ReturnBaseActivityMobile.class);
        LoginActivity login = logOut(returnScreen, tablet ? R.id.Logout : R.id.Logoutdrawmob);

        signIn(login, "pat@example.com", "secret1");
        MainActivity dashboard = follow(MainActivity.class);
        dashboard.findViewById(R.id.btnLogOut).performClick();
        // Answering no keeps the dashboard open and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.noButton).performClick();
        assertFalse(dashboard.isFinishing() || AppHost.peekStarted());
        logOut(dashboard, R.id.btnLogOut);
    }

    @Test
    public void anEndedSessionLogsOffToSignIn() throws Exception {
        MainActivity main = signedInOwner().get();
        // With its token gone, the app's next request is refused by the server.
        store.tokens.clear(); // the server ended the session
        main.findViewById(R.id.imgRefresh).performClick();
        follow(MainActivity.class);
        // The app passes through MainActivity and then lands on sign-in with the expiry toast.
        follow(LoginActivity.class);
        assertEquals("Your session has been expired. Please Sign In again to continue.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveMinutesIdleLeadsBackToSignIn() throws Exception {
        ActivityController<MainActivity> main = signedInOwner();
        // A touch records the current time in the lastActivity field read through reflection
        // below.
        main.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        main.pause();
        Field lastTouch = MainActivity.class.getDeclaredField("lastActivity");
        lastTouch.setAccessible(true);
        // 6 × 60 × 1000 = 360000 ms back, more than five minutes, so resume sees the user as idle.
        lastTouch.setLong(main.get(), lastTouch.getLong(main.get()) - 6 * 60 * 1000); // six minutes pass (the screen reads the wall clock)
        main.resume();
        follow(LoginActivity.class);
    }

    @Test
    public void noNetworkShowsSignalErrorAndTryAgainRestartsOnceItIsBack() {
        LoginActivity login = signInScreen(tablet);
        ConnectivityManager manager = login.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager network = shadowOf(manager);
        // Keeps the connected state so it can be restored later.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The connectivity broadcast tells the listening screens the network is gone.
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SignalError error = follow(SignalError.class);
        while (AppHost.peekStarted()) // each screen still listening (Robolectric destroys no finished screen)
            assertEquals(SignalError.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // Trying again while still offline opens the error screen again.
        error.findViewById(R.id.tryAgain).performClick();
        error = follow(SignalError.class);
        network.setActiveNetworkInfo(connected);
        error.findViewById(R.id.tryAgain).performClick();
        // With the network back, trying again restarts from the splash screen, which then goes on
        // to the form's first screen.
        follow(SplashScreen.class);
        assertEquals((tablet ? LoginActivity.class : ViewPagerStyle1Activity.class).getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
