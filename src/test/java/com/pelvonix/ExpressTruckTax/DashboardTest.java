/*
 * Robolectric tests that drive the dashboard as a user would, on the phone and the tablet form,
 * each against a fresh FilingServer. Each test seeds an account, businesses, returns and vehicles,
 * either through the server's HTTP routes or by editing its store maps directly, and only then
 * signs in through the UI and waits for the dashboard's detail fragment. Helpers find fragments by
 * container id, run the main looper, answer the app's alert dialogs, storage question and email
 * form, and read back PDFs saved to external storage or mails in the server's outbox. Setup order
 * matters: the server starts before register posts to it, and every helper that reads the user
 * reply runs after setup.
 */
package com.pelvonix.ExpressTruckTax;

import static com.pelvonix.ExpressTruckTax.AppHost.follow;
import static com.pelvonix.ExpressTruckTax.AppHost.post;
import static com.pelvonix.ExpressTruckTax.AppHost.register;
import static com.pelvonix.ExpressTruckTax.AppHost.signIn;
import static com.pelvonix.ExpressTruckTax.AppHost.signInScreen;
import static com.pelvonix.ExpressTruckTax.AppHost.texts;
import static com.pelvonix.ExpressTruckTax.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.BusinessDetailsFrag;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddBusinessFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.BusinessDetailsFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DashboardFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DemoVideoDialog;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.FirstUsedMonthFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ManageBusinessFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PdfWebViewActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ReturnBaseActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.StartNewReturnDialog;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SupportDialog;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The dashboard, the businesses and their returns, from signing in. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Registered in start and typed again at sign-in, so dashboard only works while the two uses
     * match.
     */
    static final String EMAIL = "pat@example.com", PASSWORD = "Secret123";

    /**
     * The sign-in reply of the registered account. identity reads its UId and AT, and newReturn
     * reads its TY, so all three fail with a NullPointerException if called before start has run.
     */
    JsonObject user;

    /**
     * The order inside is fixed: register posts to AppHost.server, so the server has to exist
     * first.
     */
    @Before
    public void start() throws Exception {
        AppHost.startServer();
        // Robolectric keeps the app's classes across tests, so these static flags and con_value
        // would otherwise still hold whatever an earlier test's sign-in or sign-up left in them.
        AppConstantClass.isBE = AppConstantClass.isNewUSer = AppConstantClass.isSignUp = false;
        AppConstantClass.con_value = null;
        // The account uses user type "1", so it is not the "2" that register documents as a tax
        // preparer.
        user = register(EMAIL, PASSWORD, "1");
    }

    /**
     * startServer also stops any earlier server, but stopping here releases it as soon as the test
     * ends.
     */
    @After
    public void stop() {
        AppHost.server.stop();
    }

    /** A business of the user, added through the stand-in; returns its BId. */
    String business(String name, String ein) throws Exception {
        // Starts from identity, so the call carries the UId and AT that the server matches to the
        // registered user.
        JsonObject b = identity();
        // LGT "ADD" goes to UpdateBusiness; vehicle sends the same LGT value to UpdateVehicle.
        b.addProperty("LGT", "ADD");
        b.addProperty("BN", name);
        b.addProperty("EIN", ein);
        b.addProperty("BTId", "3");
        b.addProperty("ADD1", "12 Main St");
        b.addProperty("CTY", "Austin");
        b.addProperty("CID", "1");
        b.addProperty("SID", "43");
        b.addProperty("ZIP", "73301");
        b.addProperty("PH", "5125550100");
        b.addProperty("EA", "office@example.com");
        b.addProperty("SAN", "Pat Driver");
        b.addProperty("SATI", "Owner");
        b.addProperty("SAPH", "5125550101");
        // Seeded as active; anEmptyDashboardOpensAddBusiness turns this flag off in the store
        // afterwards to get a dashboard with nothing to show.
        b.addProperty("IsAct", true);
        // The returned BId is also the key of the business in server.store.businesses, which the
        // tests read and edit directly.
        return post("Business/UpdateBusiness", b).get("BId").getAsString();
    }

    /** A new 2290 of the business, first used in August of this tax year; returns its RID. */
    String newReturn(String bid) throws Exception {
        JsonObject f = identity();
        // RID "0" is sent for the return to be created; the reply carries the RID that the server
        // assigned, which is also the key in store.returns.
        f.addProperty("RID", "0");
        f.addProperty("BId", bid);
        f.addProperty("FID", "1");
        // The tax year is copied from the sign-in reply, not computed here, so the return falls in
        // the same year the server gave the app.
        f.addProperty("TY", user.get("TY").getAsString());
        // The tablet test later expects the first-used month shown as "08-" followed by the stored
        // FUY, so this value and that assertion go together.
        f.addProperty("FUM", "08");
        return post("Form2290/CreateForm2290", f).get("RID").getAsString();
    }

    /**
     * Returns a new object on each call, so every caller can add its own fields without touching
     * another request.
     */
    JsonObject identity() {
        JsonObject o = new JsonObject();
        o.addProperty("UId", user.get("UId").getAsString());
        o.addProperty("AT", user.get("AT").getAsString());
        return o;
    }

    /** Signs in and waits for the dashboard's detail pane. */
    MainActivity dashboard(boolean tablet) {
        // signInScreen sets the device form and launches the app before signIn types the
        // credentials and presses Sign In.
        signIn(signInScreen(tablet), EMAIL, PASSWORD);
        // follow fails at once if the app starts some other screen first, for example when sign-in
        // is refused.
        MainActivity main = follow(MainActivity.class);
        // details checks two container ids, so this wait covers both the phone and the tablet
        // layouts.
        waitUntil("the business details", () -> details(main) != null);
        return main;
    }

    static Fragment details(MainActivity main) {
        // Looks in dashboardDetailContainer first and falls back to mDashboardDetailsContainer;
        // the result is null while neither holds a fragment, which is what the waits poll for.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.dashboardDetailContainer);
        if (f == null) f = main.getSupportFragmentManager().findFragmentById(R.id.mDashboardDetailsContainer);
        return f;
    }

    static void click(ListView list, int position) {
        // The row view is built from the adapter instead of being taken from the list's children,
        // so the click works whether or not that row is laid out; the position also serves as the
        // item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A second passes, as a user waits (animations, delayed steps). */
    static void pass() {
        // idleFor moves the looper's clock forward and runs tasks posted with delays of up to a
        // second, while waitUntil's idle only runs tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Throws if the fragment has no view yet or the id is not a TextView, so callers inside
     * waitUntil should only read it once the fragment is known to be present.
     */
    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * The fragment in mainFrameContainer is the one the tests switch between: DashboardFragment,
     * AddBusinessFragment or ManageBusinessFragment.
     */
    static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameContainer);
    }

    /** The message of the app's alert dialog (Util.show_confirmationDialog). */
    static String alert() {
        // Requires the latest dialog to be showing and to contain customMessage, so other dialogs
        // (the video, support or new-return dialogs) never satisfy the wait.
        waitUntil("an alert", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.customMessage) != null);
        // Reads the latest dialog again after the wait; if another dialog opens in between, this
        // returns that dialog's message instead.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.customMessage)).getText().toString();
    }

    static void yes() {
        // Waits through alert first, so a tap never lands before the dialog exists.
        alert();
        // Only dialogs that contain ok_popup can be confirmed this way; the new-return dialog uses
        // btnStart and btnCancel instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
    }

    /** Fills the business form as a user does; the type is Corporation, the state Texas. */
    static void fill(View form, String name, String ein) {
        // The confirm field gets the same EIN so the form's comparison passes; tests that check
        // one EIN rule retype both fields.
        type(form, R.id.etBusinessName, name);
        type(form, R.id.etEin, ein);
        type(form, R.id.etConfirmEin, ein);
        type(form, R.id.etAddr1, "500 Commerce Dr");
        type(form, R.id.etCity, "Dallas");
        type(form, R.id.etZipCode, "75201");
        type(form, R.id.etPhoneNumber, "2145550100");
        type(form, R.id.etAuthorityNumber, "Pat Driver");
        type(form, R.id.etTitle, "Owner");
        type(form, R.id.etDaytime, "2145550101");
        ((Spinner) form.findViewById(R.id.businessTypeSpinner)).setSelection(3);
        Spinner state = form.findViewById(R.id.stateSpinner);
        // Items are compared to the String "Texas" with equals, so the adapter must hold Strings;
        // if no item matches, the earlier selection stays.
        for (int i = 0; i < state.getCount(); i++) if (state.getItemAtPosition(i).equals("Texas")) state.setSelection(i);
        // The condition is already true, so this only runs the main looper once, letting the
        // spinners' selection callbacks run before the caller presses Save.
        waitUntil("the choices", () -> true);
    }

    /**
     * Sets the text directly without focus or key events, so only listeners on text changes see
     * it.
     */
    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    static int count(MainActivity main) {
        ExpandableListView list = screen(main).getView().findViewById(R.id.manageBusinessListView);
        // -1 means the manage list has no adapter yet, which keeps it apart from a loaded list
        // with zero groups; the waits compare against 1 or 2, so -1 keeps them waiting.
        return list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    /** Opens a business in the manage list and returns its row of details and buttons. */
    static View expand(MainActivity main, int group) {
        ExpandableListView list = screen(main).getView().findViewById(R.id.manageBusinessListView);
        // The view passed to the click is null; the group is addressed by flat position, and group
        // id equals the group index.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        // The details row is only inflated once the group expands, so its imgEdit button appearing
        // marks the expansion.
        waitUntil("the business's details", () -> list.findViewById(R.id.imgEdit) != null);
        // The row is taken as imgEdit's grandparent, so this depends on the layout nesting that
        // button exactly two levels below the row.
        return (View) list.findViewById(R.id.imgEdit).getParent().getParent();
    }

    /** A taxable vehicle of the return, added through the stand-in. */
    void vehicle(String rid, String vin, String wcid) throws Exception {
        // Like business and newReturn, this posts with the user's UId and AT, so it must run after
        // start.
        JsonObject v = identity();
        v.addProperty("RID", rid);
        v.addProperty("LGT", "ADD");
        v.addProperty("VIN", vin);
        v.addProperty("WCID", wcid);
        v.addProperty("ISL", "false");
        // The reply is ignored; the tests later read the vehicle's effect through the stored
        // return's TOTax or the PDF text.
        post("Form2290/UpdateVehicle", v);
    }

    /** The IRS rejected the return with the given error codes. */
    void reject(String rid, String... codes) {
        // Edits the stored return in place with no HTTP call, so the change only shows when the
        // app next loads returns; every test calls this before signing in.
        JsonObject ret = AppHost.server.store.returns.get(rid);
        // FSID becomes "4" and ReturnErrors is set together below; the tests rely on both to get
        // the rejected look in the UI.
        ret.addProperty("FSID", "4");
        JsonArray errors = new JsonArray();
        for (String code : codes) {
            JsonObject e = new JsonObject();
            e.addProperty("EC", code);
            // The message is built from the code, so the phone test can expect "Rejected for
            // F2290-003-01" for the code it passed.
            e.addProperty("EM", "Rejected for " + code);
            errors.add(e);
        }
        // add with an existing key replaces it, so a second call drops the earlier codes instead
        // of adding to them.
        ret.add("ReturnErrors", errors);
    }

    static ExpandableListView returns(MainActivity main) {
        // This list lives inside the detail fragment, so it changes whenever details(main) is
        // replaced by another fragment.
        return details(main).getView().findViewById(R.id.expandableListView1);
    }

    /** Taps a return in the tablet's list and waits for its details. */
    static View open(MainActivity main, int group) {
        ExpandableListView list = returns(main);
        // Same addressing as expand: the group's flat position, with the group index as its id.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
        // Expansion of the tapped group is the signal the app handled the tap; opened then reads
        // that group's first child row.
        waitUntil("the return's details", () -> list.isGroupExpanded(group));
        return opened(main, group);
    }

    /** The details row of an opened return in the tablet's list. */
    static View opened(MainActivity main, int group) {
        // Lets delayed layout and expansion steps finish before the child row is looked up.
        pass();
        ExpandableListView list = returns(main);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        // The flat position minus the first visible position gives the index among the list's
        // current children. Example: with groups 0 and 1 and only group 1 expanded, its child has
        // flat position 2; with first visible 0, getChildAt(2) returns it. null comes back if that
        // row is not laid out.
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    static String shown(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The document screen the app opened: the user answers its storage question (once), it
     * downloads the document and hands it to a PDF viewer. Returns the PDF's text.
     */
    static String document() throws Exception {
        // The document screen is expected as the very next started screen; anything else started
        // first fails here.
        PdfWebViewActivity pdf = follow(PdfWebViewActivity.class);
        // The storage question is only answered if this activity asked it; when it didn't, no
        // system dialog intent is waiting, so storage must not run.
        if (shadowOf(pdf).getLastRequestedPermission() != null) storage(pdf, true);
        // After the permission dialog's intent is consumed, the next started intent is the
        // viewer's.
        Intent viewer = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The file name is the last segment of the viewer's URI, looked up under the
        // ExpressTruckTax folder of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "ExpressTruckTax/" + viewer.getData().getLastPathSegment());
        // ISO_8859_1 maps each byte to one char, so binary parts of the PDF survive and its text
        // operators can be matched with contains.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    static void storage(PdfWebViewActivity pdf, boolean allow) {
        // Reads the request the PDF screen made, so the permissions and request code answered
        // match what it asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(pdf).getLastRequestedPermission();
        // Consumes the intent of the system's permission dialog, so a later nextStarted returns
        // the app's own next screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's question
        // Only an allowed answer grants the permissions, so a later check by the app sees the same
        // answer it was given.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A single result code is passed, with PERMISSION_DENIED when allow is false, which the
        // tablet test expects to produce a toast and finish the screen.
        pdf.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Fills the app's email form and presses Send; returns the form. */
    static View email(FragmentActivity main, String to, String subject) {
        // The email form is a fragment tagged "dialog"; waiting for it covers the delay between
        // the tap and the fragment transaction.
        waitUntil("the email form", () -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // The form's view is read once; a second call while the same form is still open finds the
        // same fragment and refills its fields.
        View form = main.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        ((EditText) form.findViewById(R.id.emailToEt)).setText(to);
        ((EditText) form.findViewById(R.id.subjectEt)).setText(subject);
        ((EditText) form.findViewById(R.id.messageEt)).setText("Please keep this for your records.");
        // Send is pressed in the same call, so a caller that wants the form's error state reads it
        // from the returned view.
        form.findViewById(R.id.sendBtn).performClick();
        return form;
    }

    /** The last mail in the stand-in's outbox, with the text of the document it carries. */
    static String[] mail() {
        // The most recent entry of the server's outbox; callers wait for the outbox size first, so
        // this only reads a mail already sent.
        JsonObject m = AppHost.server.store.outbox.get(AppHost.server.store.outbox.size() - 1);
        // The mail only carries a Document key, and the text is looked up in store.documents, so
        // the assertions check what the attachment contained.
        String document = AppHost.server.store.documents.get(m.get("Document").getAsString()).get("Text").getAsString();
        // Positions are fixed: 0 recipient, 1 subject, 2 attachment name, 3 document text; the
        // tests index into this array by position.
        return new String[]{m.get("To").getAsString(), m.get("Subject").getAsString(), m.get("Attachment").getAsString(), document};
    }

    @Test
    public void tabletListsSearchesAndOpensBusinesses() throws Exception {
        // Both businesses exist before sign-in, so the first load of the list already has two
        // rows.
        business("Acme Hauling", "12-3456789");
        business("Blue Road Freight", "98-7654321");
        MainActivity main = dashboard(true);
        ListView list = main.findViewById(R.id.dashboardListView);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(main).contains("Acme Hauling"));

        ((EditText) main.findViewById(R.id.etDashboardSearchBusiness)).setText("blue");
        // Lowercase "blue" leaves exactly the Blue Road Freight row, which the next step opens as
        // row 0.
        assertEquals(1, list.getAdapter().getCount());
        // Row 0 of the filtered list, not of the full list, which is why Blue Road Freight opens.
        click(list, 0);
        waitUntil("Blue Road Freight's details", () -> texts(main).contains("98-7654321") && details(main) instanceof BusinessDetailsFragment
                && text(details(main), R.id.Business_Name).equals("Blue Road Freight"));

        ((EditText) main.findViewById(R.id.etDashboardSearchBusiness)).setText("nothing like it");
        // A search matching no business shows lblListEmpty instead of an empty list alone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lblListEmpty).getVisibility());

        main.findViewById(R.id.imgPlayVideo).performClick();
        // The dialog is taken right after the click with no wait, so it has to open synchronously.
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video instanceof DemoVideoDialog);
        // The video id is the part of howToVideoUrl after "v=". For a URL ending in "watch?v=abc",
        // the id is "abc" and the HTML must contain "youtube.com/embed/abc?".
        String id = AppHost.server.store.howToVideoUrl.substring(AppHost.server.store.howToVideoUrl.indexOf("v=") + 2);
        assertTrue(shadowOf((WebView) video.findViewById(R.id.demoVideoWebView)).getLastLoadDataWithBaseURL().data.contains("youtube.com/embed/" + id + "?"));
        main.findViewById(R.id.lblSupportLayout).performClick();
        // Same immediate check for the support link: the latest dialog must now be a
        // SupportDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SupportDialog);
    }

    @Test
    public void tabletDashboardRecreatedWhileItOpensABusiness() throws Exception {
        business("Acme Hauling", "12-3456789");
        business("Blue Road Freight", "98-7654321");
        MainActivity main = dashboard(true);
        // The tap on the second business starts loading its details; the screen is re-created
        // before that finishes.
        click(main.findViewById(R.id.dashboardListView), 1);
        MainActivity next = AppHost.recreate(main);
        // Passes as long as the re-created screen ends up with a detail fragment, whichever
        // business it shows.
        waitUntil("the business details", () -> details(next) != null);
    }

    @Test
    public void phoneOpensABusinessFromTheDrawer() throws Exception {
        business("Acme Hauling", "12-3456789");
        business("Blue Road Freight", "98-7654321");
        MainActivity main = dashboard(false);
        // With no row picked, the phone opens the first business in the list.
        assertEquals("Acme Hauling", text(details(main), R.id.Business_Namemob));
        // The video entry is hidden on the phone form.
        assertEquals(View.GONE, main.findViewById(R.id.demoVideoLayout).getVisibility());
        main.findViewById(R.id.imgToolbarLogo).performClick(); // the business list slides in
        click(main.findViewById(R.id.dashboardListView), 1);
        // The details update in the same MainActivity; on the phone only editing and deleting
        // start a new one.
        waitUntil("Blue Road Freight's details", () -> text(details(main), R.id.Business_Namemob).equals("Blue Road Freight"));
        assertEquals("98-7654321", text(details(main), R.id.Einmob));
    }

    @Test
    public void anEmptyDashboardOpensAddBusiness() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        // Only this business exists and it is now inactive, so the dashboard has no active
        // business to show.
        AppHost.server.store.businesses.get(bid).addProperty("IsAct", false);
        signIn(signInScreen(true), EMAIL, PASSWORD);
        MainActivity main = follow(MainActivity.class);
        // With nothing to show, the dashboard switches its main frame to AddBusinessFragment by
        // itself.
        waitUntil("add business", () -> screen(main) instanceof AddBusinessFragment);
    }

    @Test
    public void phoneAddsTheFirstBusinessAfterSigningIn() throws Exception {
        signIn(signInScreen(false), EMAIL, PASSWORD);
        MainActivity main = follow(MainActivity.class);
        waitUntil("add business", () -> screen(main) instanceof AddBusinessFragment);
        View form = screen(main).getView();
        // An empty name with all other fields filled, so the name check is the only one that can
        // fail.
        fill(form, "", "12-3456789");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Business Name is required", alert());
        // Dismisses the alert; the form keeps its other values for the retry.
        yes();
        // The refused save never reached the server's store.
        assertTrue(AppHost.server.store.businesses.isEmpty());

        type(form, R.id.etBusinessName, "Acme Hauling");
        form.findViewById(R.id.btnSave).performClick();
        // Saving the first business on the phone lands on BusinessDetailsFrag for it.
        waitUntil("the new business on the dashboard", () -> details(main) instanceof BusinessDetailsFrag);
        assertEquals("Acme Hauling", text(details(main), R.id.Business_Namemob));
        waitUntil("the new return offer", () -> ShadowDialog.getLatestDialog() instanceof StartNewReturnDialog);
        // A second passes so any delayed repeat of the new-return offer would also have shown
        // before counting.
        pass();
        // Exactly one StartNewReturnDialog among all shown dialogs, so the offer is not made
        // twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof StartNewReturnDialog).count());
        // The only stored business; its EIN and city are what fill typed.
        JsonObject stored = AppHost.server.store.businesses.values().iterator().next();
        assertEquals("12-3456789", stored.get("EIN").getAsString());
        assertEquals("Dallas", stored.get("CTY").getAsString());
    }

    @Test
    public void tabletAddsASecondBusinessButNotWithTheSameEin() throws Exception {
        business("Acme Hauling", "12-3456789");
        MainActivity main = dashboard(true);
        main.findViewById(R.id.btnAddBusiness).performClick();
        waitUntil("add business", () -> screen(main) instanceof AddBusinessFragment);
        View form = screen(main).getView();
        // Same EIN as the seeded business, with a new name, to trigger the duplicate check.
        fill(form, "Blue Road Freight", "12-3456789");
        form.findViewById(R.id.btnSave).performClick();
        // The refusal is a toast, not an alert, so the wait looks at the latest toast.
        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A business with the EIN 12-3456789 already exists in your account", ShadowToast.getTextOfLatestToast());
        // Nothing was added after the refusal.
        assertEquals(1, AppHost.server.store.businesses.size());

        // Both EIN fields change together so the confirm check still passes.
        type(form, R.id.etEin, "98-7654321");
        type(form, R.id.etConfirmEin, "98-7654321");
        form.findViewById(R.id.btnSave).performClick();
        // Saving returns to DashboardFragment with the new business already opened in the details.
        waitUntil("the new business opened", () -> screen(main) instanceof DashboardFragment && details(main) != null
                && text(details(main), R.id.Business_Name).equals("Blue Road Freight"));
        assertEquals(2, ((ListView) main.findViewById(R.id.dashboardListView)).getAdapter().getCount());
    }

    @Test
    public void tabletEditsTheOpenBusiness() throws Exception {
        business("Acme Hauling", "12-3456789");
        MainActivity main = dashboard(true);
        details(main).getView().findViewById(R.id.BusinessEdit).performClick();
        waitUntil("the filled form", () -> screen(main) instanceof AddBusinessFragment);
        // Lets the form be filled from the open business before it is read and edited.
        pass();
        View form = screen(main).getView();
        assertEquals("Acme Hauling", ((EditText) form.findViewById(R.id.etBusinessName)).getText().toString());
        type(form, R.id.etBusinessName, "Acme Hauling LLC");
        // "12-345" has six characters, so the length check fails before any request is made.
        type(form, R.id.etEin, "12-345");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("EIN must be 9 characters", alert());
        yes();
        // The stored name is still the old one, so the new name was not sent with the bad EIN.
        assertEquals("Acme Hauling", AppHost.server.store.businesses.values().iterator().next().get("BN").getAsString());

        type(form, R.id.etEin, "12-3456789");
        // With a full EIN the same form saves the new name entered earlier.
        form.findViewById(R.id.btnSave).performClick();
        waitUntil("the edited business", () -> screen(main) instanceof DashboardFragment && details(main) != null
                && text(details(main), R.id.Business_Name).equals("Acme Hauling LLC"));
        assertEquals("Acme Hauling LLC", AppHost.server.store.businesses.values().iterator().next().get("BN").getAsString());
    }

    @Test
    public void phoneEditsTheOpenBusiness() throws Exception {
        business("Acme Hauling", "12-3456789");
        MainActivity main = dashboard(false);
        details(main).getView().findViewById(R.id.BusinessEditmob).performClick();
        // On the phone, editing starts a new MainActivity, so the rest of the test works on edit
        // instead of main.
        MainActivity edit = follow(MainActivity.class);
        waitUntil("the filled form", () -> screen(edit) instanceof AddBusinessFragment);
        pass();
        View form = screen(edit).getView();
        type(form, R.id.etCity, "Houston");
        form.findViewById(R.id.btnSave).performClick();
        // The saved city appears in the address on the new screen's details.
        waitUntil("the edited business", () -> details(edit) instanceof BusinessDetailsFrag
                && text(details(edit), R.id.Addressmob).contains("Houston"));
        assertEquals("Houston", AppHost.server.store.businesses.values().iterator().next().get("CTY").getAsString());
    }

    @Test
    public void tabletDeletesABusinessUnlessItHasFiledReturns() throws Exception {
        String filed = business("Acme Hauling", "12-3456789");
        business("Blue Road Freight", "98-7654321");
        // FSID set to "2" on a return of Acme Hauling is what lets the app refuse to delete it.
        AppHost.server.store.returns.get(newReturn(filed)).addProperty("FSID", "2");
        MainActivity main = dashboard(true);
        details(main).getView().findViewById(R.id.BusinessDelete).performClick();
        // The first alert asks for confirmation; only after it is accepted does the refusal
        // follow.
        assertEquals("Are you sure want to delete the business?", alert());
        yes();
        // The refusal comes as a second alert, matched by part of its text.
        assertTrue(alert().contains("cannot be deleted"));
        yes();
        assertEquals(2, AppHost.server.store.businesses.size());

        // Row 1 opens Blue Road Freight, which has no returns.
        click(main.findViewById(R.id.dashboardListView), 1);
        waitUntil("Blue Road Freight", () -> text(details(main), R.id.Business_Name).equals("Blue Road Freight"));
        details(main).getView().findViewById(R.id.BusinessDelete).performClick();
        yes();
        // A successful delete starts MainActivity again, so the list is read from the new screen.
        MainActivity after = follow(MainActivity.class);
        waitUntil("the dashboard", () -> details(after) != null);
        assertEquals(1, ((ListView) after.findViewById(R.id.dashboardListView)).getAdapter().getCount());
        // The one business left is the one with the return.
        assertEquals(filed, AppHost.server.store.businesses.keySet().iterator().next());
    }

    @Test
    public void phoneDeletesTheOpenBusiness() throws Exception {
        business("Acme Hauling", "12-3456789");
        business("Blue Road Freight", "98-7654321");
        MainActivity main = dashboard(false);
        details(main).getView().findViewById(R.id.BusinessDeletemob).performClick();
        yes();
        // The phone also starts a new MainActivity after deleting.
        MainActivity after = follow(MainActivity.class);
        waitUntil("the dashboard", () -> details(after) != null);
        // The deleted business was open and first; the new screen opens the one that remains.
        assertEquals("Blue Road Freight", text(details(after), R.id.Business_Namemob));
        assertEquals(1, AppHost.server.store.businesses.size());
    }

    @Test
    public void managesActiveAndInactiveBusinesses() throws Exception {
        business("Acme Hauling", "12-3456789");
        String blue = business("Blue Road Freight", "98-7654321");
        MainActivity main = dashboard(true);
        // Opens the manage screen in the main frame while the dashboard stays the same activity.
        main.findViewById(R.id.lblManageAccountLayout).performClick();
        waitUntil("the active businesses", () -> screen(main) instanceof ManageBusinessFragment
                && count(main) == 2);
        // Group 1 is Blue Road Freight, matching the id compared against the store below.
        View row = expand(main, 1);
        // An active business offers only the inactivate button.
        assertEquals(View.GONE, row.findViewById(R.id.changeActive).getVisibility());
        row.findViewById(R.id.changeInActive).performClick();
        assertEquals("Are you sure you want to Inactivate business Blue Road Freight?", alert());
        yes();
        waitUntil("one active business", () -> count(main) == 1);
        assertEquals(false, AppHost.server.store.businesses.get(blue).get("IsAct").getAsBoolean());

        // Switches the manage list to inactive businesses, where Blue Road Freight is now the only
        // group.
        screen(main).getView().findViewById(R.id.InactiveLayout).performClick();
        assertEquals(1, count(main));
        row = expand(main, 0);
        // An inactive business offers no new return.
        assertEquals(View.GONE, row.findViewById(R.id.btnStartNewReturn).getVisibility());
        row.findViewById(R.id.changeActive).performClick();
        yes();
        // Reactivating brings the count back to two.
        waitUntil("two active businesses", () -> count(main) == 2);
        assertEquals(true, AppHost.server.store.businesses.get(blue).get("IsAct").getAsBoolean());

        // Group 1 is again Blue Road Freight, which is deleted from both the list and the store.
        expand(main, 1).findViewById(R.id.imgDelete).performClick();
        yes();
        waitUntil("one business left", () -> count(main) == 1);
        assertTrue(!AppHost.server.store.businesses.containsKey(blue));
        // Editing from the manage list opens the form filled with the remaining business.
        expand(main, 0).findViewById(R.id.imgEdit).performClick();
        waitUntil("the edit form", () -> screen(main) instanceof AddBusinessFragment);
        assertEquals("Acme Hauling", ((EditText) screen(main).getView().findViewById(R.id.etBusinessName)).getText().toString());
    }

    @Test
    public void tabletShowsAReturnsTotalsAndFixesTheErrorsOfARejectedOne() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        // The rejected return is created first and the open one second, so the open one is group 0
        // in the list and the rejected one group 1.
        String rejected = newReturn(bid);
        reject(rejected, "R0000-902-01");
        String open = newReturn(bid);
        vehicle(open, "1FUJGLDR0CLBP8834", "12");
        vehicle(open, "1FUJGLDR0CLBP8835", "20");
        MainActivity main = dashboard(true);
        // The newest return opens by itself once the detail pane has loaded.
        waitUntil("the newest return opened", () -> returns(main).isGroupExpanded(0));
        View row = opened(main, 0);
        JsonObject stored = AppHost.server.store.returns.get(open);
        assertEquals("2", shown(row, R.id.taxableVehichles));
        // Totals are compared with the server's stored values, not recomputed here.
        assertEquals("$" + stored.get("TOTax").getAsString(), shown(row, R.id.TotTax));
        assertEquals("08-" + stored.get("FUY").getAsString(), shown(row, R.id.FUM));
        // A return still being prepared offers Continue; a filed one offers Summary instead, as
        // the phone tests check.
        assertEquals("Continue", shown(row, R.id.ReviewPage));

        // Group 1 is the rejected return, which shows its error code.
        row = open(main, 1);
        assertEquals("R0000-902-01", shown(row, R.id.ErrorToolOne));
        row.findViewById(R.id.FixMeOne).performClick();
        waitUntil("the business form", () -> screen(main) instanceof AddBusinessFragment);
        assertEquals("12-3456789", ((EditText) screen(main).getView().findViewById(R.id.etEin)).getText().toString());
    }

    @Test
    public void phoneOpensAReturnsSectionToFixARejectedReturn() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        String filed = newReturn(bid);
        // The filed return is created first, so the phone list shows the rejected return as row 0
        // and the filed one as row 1.
        AppHost.server.store.returns.get(filed).addProperty("FSID", "2");
        String rejected = newReturn(bid);
        vehicle(rejected, "1FUJGLDR0CLBP8834", "12");
        reject(rejected, "F2290-003-01");
        MainActivity main = dashboard(false);
        ListView list = details(main).getView().findViewById(R.id.listView1mob);
        click(list, 1);
        // Summary in place of Continue marks the filed return.
        waitUntil("the filed return", () -> text(details(main), R.id.ReviewPagemob).equals("Summary"));
        assertEquals("2290 - " + filed, text(details(main), R.id.returnidflipview));
        details(main).getView().findViewById(R.id.taxableVehichlesmob).performClick(); // a filed return stays shut
        // No screen started after the tap.
        assertTrue(!AppHost.peekStarted());

        // linearmenuviewmob brings back the return list before picking row 0.
        details(main).getView().findViewById(R.id.linearmenuviewmob).performClick();
        click(list, 0);
        // The expected tax comes from the stored return, so it tracks whatever the server computed
        // for the vehicle.
        String tax = "$" + AppHost.server.store.returns.get(rejected).get("TOTax").getAsString();
        waitUntil("the rejected return's tax", () -> text(details(main), R.id.taxableVehichlesAmountmob).equals(tax));
        assertEquals("Rejected for F2290-003-01", text(details(main), R.id.ErrorMessageOnmobe));
        details(main).getView().findViewById(R.id.FixMeOnemob).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(ReturnBaseActivityMobile.class.getName(), next.getComponent().getClassName());
        assertEquals("TAXVEHICLE", next.getStringExtra("LoadFragment"));
    }

    @Test
    public void tabletStartsANewReturnForTheBusinessPickedInTheManageList() throws Exception {
        business("Acme Hauling", "12-3456789");
        String blue = business("Blue Road Freight", "98-7654321");
        MainActivity main = dashboard(true);
        // The dashboard's own button offers a return for the business open in the details.
        details(main).getView().findViewById(R.id.StartNewReturnButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Acme Hauling", ((TextView) dialog.findViewById(R.id.lblBusinessName)).getText().toString());
        dialog.findViewById(R.id.btnCancel).performClick();
        // Cancelling starts nothing.
        assertTrue(!AppHost.peekStarted());

        // Acme is open on the dashboard; the manage list starts a return for Blue Road Freight.
        main.findViewById(R.id.lblManageAccountLayout).performClick();
        waitUntil("the active businesses", () -> screen(main) instanceof ManageBusinessFragment && count(main) == 2);
        // Group 1 of the manage list is Blue Road Freight, not the business open on the dashboard.
        expand(main, 1).findViewById(R.id.btnStartNewReturn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Blue Road Freight", ((TextView) dialog.findViewById(R.id.lblBusinessName)).getText().toString());
        // btnStart starts the return screen and finishes the dashboard.
        dialog.findViewById(R.id.btnStart).performClick();
        ReturnBaseActivity ret = follow(ReturnBaseActivity.class);
        assertTrue(main.isFinishing());
        waitUntil("the first used month", () -> ret.getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof FirstUsedMonthFragment);
        assertEquals("Blue Road Freight", ((TextView) ret.findViewById(R.id.businessName)).getText().toString());
        assertEquals("EIN: 98-7654321", ((TextView) ret.findViewById(R.id.EinNumber)).getText().toString());
        ((Spinner) ret.findViewById(R.id.MonthSpinner)).setSelection(2);
        TextView due = ret.findViewById(R.id.DueDate);
        waitUntil("the due date", () -> due.isShown() && due.getText().length() > 0);
        ret.findViewById(R.id.NextButton).performClick();
        // The return is only created on Next, and none existed before, so the store holds exactly
        // this one.
        waitUntil("the new return", () -> AppHost.server.store.returns.size() == 1);
        // The new return belongs to the business picked in the manage list.
        assertEquals(blue, AppHost.server.store.returns.values().iterator().next().get("BId").getAsString());
    }

    @Test
    public void phoneOffersANewReturnForABusinessWithoutReturns() throws Exception {
        business("Acme Hauling", "12-3456789");
        dashboard(false);
        // The offer opens by itself once the dashboard has loaded a business with no returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StartNewReturnDialog);
        dialog.findViewById(R.id.btnStart).performClick();
        ReturnBaseActivityMobile ret = follow(ReturnBaseActivityMobile.class);
        waitUntil("the first used month", () -> ret.getSupportFragmentManager().findFragmentById(R.id.FUMDetails) instanceof FirstUsedMonthFragment);
    }

    @Test
    public void tabletDeletesAnUnfinishedReturnButNotAPaidOne() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        String paid = newReturn(bid);
        // ISPAID "true" on the older return; the newer one stays unpaid and is group 0.
        AppHost.server.store.returns.get(paid).addProperty("ISPAID", "true");
        String open = newReturn(bid);
        MainActivity main = dashboard(true);
        waitUntil("the newest return opened", () -> returns(main).isGroupExpanded(0));
        View row = opened(main, 0);
        row.findViewById(R.id.ReturnDelete).performClick();
        assertEquals("Are you sure you want to delete the return?", alert());
        yes();
        // After the delete, the list reloads with the paid return alone, and it opens by itself.
        waitUntil("the paid return opened alone", () -> returns(main).getExpandableListAdapter().getGroupCount() == 1
                && returns(main).isGroupExpanded(0));
        assertTrue(!AppHost.server.store.returns.containsKey(open));
        // A paid return offers no delete.
        assertEquals(View.GONE, opened(main, 0).findViewById(R.id.ReturnDelete).getVisibility());
    }

    @Test
    public void phoneDeletesAnUnfinishedReturn() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        String open = newReturn(bid);
        MainActivity main = dashboard(false);
        click(details(main).getView().findViewById(R.id.listView1mob), 0);
        View delete = details(main).getView().findViewById(R.id.ReturnDeletemob);
        // The delete button only becomes visible once the return's details have loaded.
        waitUntil("the return's details", () -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        yes();
        waitUntil("no returns left", () -> AppHost.server.store.returns.isEmpty()
                && details(main).getView().findViewById(R.id.listView1mob).getVisibility() == View.GONE);
    }

    @Test
    public void tabletViewsTheFiledForm2290AndAn8849Claim() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        String stamped = newReturn(bid); // an amendment with its stamped Schedule 1
        // FID and FSID are changed on each stored return right after it is created; the rows the
        // app shows, and which PDF buttons they offer, follow from these values.
        AppHost.server.store.returns.get(stamped).addProperty("FID", "3");
        AppHost.server.store.returns.get(stamped).addProperty("FSID", "5");
        String claim = newReturn(bid);
        AppHost.server.store.returns.get(claim).addProperty("FID", "2");
        AppHost.server.store.returns.get(claim).addProperty("FSID", "3");
        // The last return created is group 0, the claim group 1 and the amendment group 2.
        String filed = newReturn(bid);
        vehicle(filed, "1FUJGLDR0CLBP8834", "12");
        AppHost.server.store.returns.get(filed).addProperty("FSID", "2");
        MainActivity main = dashboard(true);
        waitUntil("the filed return opened", () -> returns(main).isGroupExpanded(0));
        View row = opened(main, 0);
        row.findViewById(R.id.TransmittedPdfView).performClick();
        PdfWebViewActivity refused = follow(PdfWebViewActivity.class);
        // Storage refused on the first try: the screen shows a toast and finishes.
        storage(refused, false);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        // The same button tapped again starts a new document screen, which asks again and is
        // allowed.
        row.findViewById(R.id.TransmittedPdfView).performClick();
        String pdf = document();
        assertTrue(pdf.startsWith("%PDF"));
        // Strings in a PDF's text are written inside parentheses, and parentheses within them are
        // escaped with a backslash; hence the "\\(" in the Java strings below.
        assertTrue(pdf.contains("(Form 2290 - Heavy Highway Vehicle Use Tax Return)"));
        assertTrue(pdf.contains("(Name: Acme Hauling)"));
        assertTrue(pdf.contains("Total tax: $" + AppHost.server.store.returns.get(filed).get("TOTax").getAsString()));

        // Opening group 1 expands the claim; its first PDF button shows Form 8849 Schedule 6.
        open(main, 1).findViewById(R.id.btnViewPdf1).performClick();
        assertTrue(document().contains("(Form 8849 Schedule 6 - Other Claims)"));

        // Group 2's second PDF button shows Schedule 1.
        open(main, 2).findViewById(R.id.btnViewPdf2).performClick();
        assertTrue("the second row opens Schedule 1", document().contains("(Schedule 1 \\(Form 2290\\) - Schedule of Heavy Highway Vehicles)"));
        opened(main, 2).findViewById(R.id.btnMailPdf2).performClick();
        email(main, "fleet@example.com", "Schedule 1");
        waitUntil("the mail sent", () -> AppHost.server.store.outbox.size() == 1);
        // The attachment name is built from the amendment's RID.
        assertEquals("Schedule1Form2290_" + stamped + ".pdf", mail()[2]);
        opened(main, 2).findViewById(R.id.btnMailPdf2).performClick();
        // The email form is open again, this time for the re-creation below.
        waitUntil("the email form", () -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // The re-created screen restores no fragment tagged "dialog", so the form does not come
        // back.
        assertNull(AppHost.recreate(main).getSupportFragmentManager().findFragmentByTag("dialog")); // without its sender it closes
    }

    @Test
    public void phoneViewsScheduleOneTheVoucherAndAnAmendment() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        String stamped = newReturn(bid); // an amendment with its stamped Schedule 1
        AppHost.server.store.returns.get(stamped).addProperty("FID", "3");
        AppHost.server.store.returns.get(stamped).addProperty("FSID", "5");
        String amended = newReturn(bid);
        AppHost.server.store.returns.get(amended).addProperty("FID", "3");
        AppHost.server.store.returns.get(amended).addProperty("FSID", "2");
        String accepted = newReturn(bid);
        vehicle(accepted, "1FUJGLDR0CLBP8834", "12");
        AppHost.server.store.returns.get(accepted).addProperty("FSID", "3");
        // The accepted return also gets IRSPO "3"; with it, the voucher button is visible.
        AppHost.server.store.returns.get(accepted).addProperty("IRSPO", "3");
        MainActivity main = dashboard(false);
        ListView list = details(main).getView().findViewById(R.id.listView1mob);
        // Row 0 is the newest return, the accepted one.
        click(list, 0);
        waitUntil("the accepted return", () -> text(details(main), R.id.ReviewPagemob).equals("Summary"));
        View voucher = details(main).getView().findViewById(R.id.checkOrModeyOrderPdfViewmob);
        assertEquals(View.VISIBLE, voucher.getVisibility());
        details(main).getView().findViewById(R.id.AcceptedPdfViewmob).performClick();
        String schedule1 = document();
        assertTrue(schedule1.contains("(Schedule 1 \\(Form 2290\\) - Schedule of Heavy Highway Vehicles)"));
        assertTrue(schedule1.contains("1FUJGLDR0CLBP8834"));
        voucher.performClick();
        // The voucher shows the stored TDUE as the amount being paid.
        assertTrue(document().contains("(Amount you are paying: $" + AppHost.server.store.returns.get(accepted).get("TDUE").getAsString() + ")"));

        details(main).getView().findViewById(R.id.linearmenuviewmob).performClick();
        click(list, 1);
        // Row 1 is the amendment with FSID "2", which shows its Form 2290 on the first PDF row.
        waitUntil("the amendment", () -> text(details(main), R.id.lblMailForm1).equals("Your Form 2290:"));
        details(main).getView().findViewById(R.id.btnViewPdf1).performClick();
        assertTrue(document().contains("(Form 2290 \\(Amended Return\\)"));

        details(main).getView().findViewById(R.id.linearmenuviewmob).performClick();
        click(list, 2);
        // Row 2 is the amendment with FSID "5", whose second PDF row becomes visible.
        waitUntil("the stamped amendment", () -> details(main).getView().findViewById(R.id.formId2and3LayoutChild2).getVisibility() == View.VISIBLE);
        details(main).getView().findViewById(R.id.btnViewPdf2).performClick();
        assertTrue("the second row opens Schedule 1", document().contains("(Schedule 1 \\(Form 2290\\) - Schedule of Heavy Highway Vehicles)"));
        details(main).getView().findViewById(R.id.btnMailPdf2).performClick();
        email(main, "fleet@example.com", "Schedule 1");
        waitUntil("the mail sent", () -> AppHost.server.store.outbox.size() == 1);
        assertEquals("Schedule1Form2290_" + stamped + ".pdf", mail()[2]);
    }

    @Test
    public void tabletEmailsTheFiledForm2290() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        String filed = newReturn(bid);
        AppHost.server.store.returns.get(filed).addProperty("FSID", "2");
        MainActivity main = dashboard(true);
        waitUntil("the filed return opened", () -> returns(main).isGroupExpanded(0));
        opened(main, 0).findViewById(R.id.TransmittedPdfEmail).performClick();
        // "accountant@example" has no dot after the @, and the form shows "Email is required" on
        // the To field.
        View form = email(main, "accountant@example", "Our 2290");
        assertEquals("Email is required", ((TextInputLayout) form.findViewById(R.id.emailToLayout)).getError().toString());
        // Nothing was sent after the refused address.
        assertTrue(AppHost.server.store.outbox.isEmpty());

        // The same form, still open, is refilled with a full address and sent.
        email(main, "accountant@example.com", "Our 2290");
        waitUntil("the mail sent", () -> "Email sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        String[] mail = mail();
        assertEquals("accountant@example.com", mail[0]);
        assertEquals("Our 2290", mail[1]);
        // The attachment name for the return's Form 2290 is built from its RID.
        assertEquals("Form2290_" + filed + ".pdf", mail[2]);
        assertTrue(mail[3].contains("(Name: Acme Hauling)"));
    }

    @Test
    public void phoneEmailsScheduleOneAndTheVoucher() throws Exception {
        String bid = business("Acme Hauling", "12-3456789");
        String accepted = newReturn(bid);
        vehicle(accepted, "1FUJGLDR0CLBP8834", "12");
        AppHost.server.store.returns.get(accepted).addProperty("FSID", "3");
        AppHost.server.store.returns.get(accepted).addProperty("IRSPO", "3");
        MainActivity main = dashboard(false);
        click(details(main).getView().findViewById(R.id.listView1mob), 0);
        waitUntil("the accepted return", () -> text(details(main), R.id.ReviewPagemob).equals("Summary"));
        // The voucher's email button is looked up before the first mail, while the accepted
        // return's details are showing.
        View voucher = details(main).getView().findViewById(R.id.checkOrModeyOrderPdfEmailmob);
        details(main).getView().findViewById(R.id.AccepetedPdfEmailmob).performClick();
        email(main, "fleet@example.com", "Schedule 1");
        waitUntil("the mail sent", () -> AppHost.server.store.outbox.size() == 1);
        // The Schedule 1 mail carries the vehicle's VIN in its document.
        assertEquals("Schedule1Form2290_" + accepted + ".pdf", mail()[2]);
        assertTrue(mail()[3].contains("1FUJGLDR0CLBP8834"));

        voucher.performClick();
        email(main, "fleet@example.com", "Voucher");
        waitUntil("the second mail", () -> AppHost.server.store.outbox.size() == 2);
        // The voucher mail's attachment name uses a different prefix with the same RID.
        assertEquals("Form2290V_" + accepted + ".pdf", mail()[2]);
    }
}
