/*
 * Drives the app's return screen end to end under Robolectric against a local server that AppHost
 * starts, from the IRS payment, consent, designee, summary and audit through packages, prepaid
 * plans, alerts and cards to Form 8453-EX and transmitting. Each test runs twice, once with the
 * tablet screen classes and once with the phone ones, as the constructor's parameter picks. A test
 * builds its records through the server's routes with prepare and the helpers after it, or writes
 * the server's store directly where no route makes a state. It then signs in and opens the return
 * screen at a step with open, and works the current step's views through the small hand helpers,
 * waiting for each asynchronous answer before it checks anything. The fields user, bid, rid, ret
 * and screen are shared by the helpers, so prepare must run before call, open or any helper that
 * reads them.
 */
package com.pelvonix.ExpressTruckTax;

import static com.pelvonix.ExpressTruckTax.AppHost.nextStarted;
import static com.pelvonix.ExpressTruckTax.AppHost.post;
import static com.pelvonix.ExpressTruckTax.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddCreditCardFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AfterTransmitFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AlertNotificationsFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AuditFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.CreditCardListFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DiscolsureFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.FileBrowseActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.IRSPaymentFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PaidAnnualFee;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PdfWebViewActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ReturnBaseActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ReturnCreditsFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SignatureForm8453ExFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SkuFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SummaryFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ThirdPartyFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TransmitIRSFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TransmitPaidReturnFragments;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.WebViewActivity;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Option;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.imageio.ImageIO;

/**
 * Finishing, paying and transmitting a return, each on the tablet and the phone return screen.
 * The stand-in's fee side answers unpaid; only this test writes a paid return or prepaid credit to it.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FinishTest {

    /**
     * The runner builds one instance of the class per element returned here, and "{0}" puts
     * "tablet" or "phone" into each test's name so the two runs can be told apart.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Object[] forms() {
        return new Object[]{"tablet", "phone"};
    }

    /**
     * register and signIn both use these, so the account made in prepare is the one the app signs
     * in with; the asserts on email dialogs and 8453-EX messages also compare against EMAIL.
     */
    static final String EMAIL = "owner@example.com", PASSWORD = "Secret#123";
    /**
     * Chooses both the sign-in screen in open and the return screen class, ReturnBaseActivity for
     * the tablet and ReturnBaseActivityMobile for the phone.
     */
    final boolean tablet;
    /**
     * user is the answer from register, whose UId, AT, DId and TY values are read later. ret is
     * the server store's record for the return; tests read it to check what the app saved and
     * write to it to set states that no route makes.
     */
    JsonObject user, ret;
    String rid, bid;
    /**
     * Null until open runs, which auditToNext relies on; the tests that recreate the activity put
     * the new instance here, so every later helper works on the live screen.
     */
    FragmentActivity screen;

    /**
     * Any string other than "tablet" gives the phone run.
     */
    public FinishTest(String form) {
        tablet = form.equals("tablet");
    }

    // ---- set-up: the stand-in's records

    @Before
    public void server() throws Exception {
        // A server is started before each test and stopped after it, so records from one test
        // never reach the next and outbox indexes such as get(0) begin at the test's first mail.
        AppHost.startServer();
    }

    @After
    public void stop() {
        AppHost.server.stop();
    }

    /**
     * A user (ut "1" a business owner, "2" a tax preparer with a profile), a business, a return first used
     * in July and one taxable vehicle of category V ($550.00), made through the stand-in's own routes.
     */
    void prepare(String ut) throws Exception {
        // This must come first, because call reads the identity fields from user for every later
        // request.
        user = AppHost.register(EMAIL, PASSWORD, ut);
        // Only a tax preparer gets the profile; toSignature depends on this, since the 8453-EX
        // step comes after the card only for a user of type "2".
        if (ut.equals("2")) post("TaxPreparer/UpdateCPAProfile", call("FN", "Lee", "LN", "Park", "PTIN", "P12345678", "EA", EMAIL));
        // The business name and EIN set here are what summaryOfTheReturn later expects on screen;
        // bid is read back from the route's answer rather than chosen.
        bid = post("Business/UpdateBusiness", call("LGT", "ADD", "BN", "Blue Line Haulers", "EIN", "123456789",
                "ADD1", "12 Main St", "CTY", "Rock Hill", "SID", "41", "CID", "1", "ZIP", "29730", "SAN", "Pat Driver",
                "SATI", "Owner", "SAPH", "5550100100", "EA", EMAIL)).get("BId").getAsString();
        // The tax year comes from the user record, so the return matches the year that open later
        // saves in the preferences; rid is taken from the answer.
        rid = post("Form2290/CreateForm2290", call("RID", "0", "BId", bid, "FID", "1", "TY", user.get("TY").getAsString(),
                "FUM", "07", "ISFR", false, "ISADDC", false)).get("RID").getAsString();
        // This single vehicle is the source of the $550.00 tax that the summary, the voucher PDF
        // and the transmit steps assert.
        post("Form2290/UpdateVehicle", call("RID", rid, "LGT", "ADD", "VIN", "1FUJGLDR5CLBP8834", "UN", "T1", "WCID", "22"));
        // Read after the routes have run, so the record already holds the vehicle and its total
        // tax, which open copies into the preferences.
        ret = AppHost.server.store.returns.get(rid);
    }

    /** The identity every set-up call carries. */
    JsonObject call(Object... pairs) {
        // Each request carries the user's three identity values first, then the given pairs.
        JsonObject o = new JsonObject();
        for (String k : new String[]{"UId", "AT", "DId"}) o.add(k, user.get(k));
        // Pairs are read as key, value, key, value; String.valueOf turns booleans into
        // "true"/"false", so false is sent as text. An odd count of arguments throws
        // ArrayIndexOutOfBoundsException, and a key that isn't a String throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) o.addProperty((String) pairs[i], String.valueOf(pairs[i + 1]));
        return o;
    }

    /** The IRS payment, consent and designee answered through the stand-in, as the steps before save them. */
    void answerSteps() throws Exception {
        // IRSOP "3" with the check flag is the value checkOrMoneyOrderAndItsVoucher sees the app
        // save for the third option, and the summary then shows "Check/Money Order".
        post("Form2290/UpdateIRSPayment", call("RID", rid, "IRSOP", "3", "IsCheckOrMO", true));
        // A five-digit PIN, the length the consent step accepts; "1234" is refused there.
        post("Form2290/UpdateConsentToDisclosure", call("RID", rid, "IsCD", true, "CPIN", "12345"));
        // With these three answers saved, auditToNext finds the audit clean and Next shown.
        // Without the payment answer the audit lists PAY-01 and hides Next, as
        // auditListsWhatIsWrongThenGoesOnToThePackage shows.
        post("Form2290/UpdateThirdPartyDesginee", call("RID", rid, "IsTD", true, "DEN", "Sam Lee", "DEPH", "(555) 011-1222", "DEPIN", "54321"));
    }

    /** A card saved on the stand-in, as an earlier payment with "save this card" leaves it. */
    void savedCard(String type, String number) throws Exception {
        // The security code "123" saved here is what cvv must match: "999" gets the mismatch alert
        // and "12" the "Please enter CVV" alert.
        post("Commerce/UpdateCCard", call("LGT", "ADD", "CT", type, "CNUM", number, "NoC", "Pat Driver", "EXY", "2030",
                "EXM", "12", "SC", "123", "ADD1", "12 Main St", "CTY", "Rock Hill", "SID", "41", "CID", "1", "ZIP", "29730"));
    }

    /** What the user bought before (annual plans, bundle returns, return credits), written by this test alone. */
    void bought(String prepaid) {
        // This replaces the user's whole "Prepaid" object. Gson's JsonParser reads leniently, so
        // the single quotes and bare keys in the callers' strings parse.
        AppHost.server.store.users.get(user.get("UId").getAsString()).add("Prepaid", new JsonParser().parse(prepaid));
    }

    /**
     * Reads the count from the same "Prepaid" object; getAsInt also accepts the quoted '2' that
     * bought stores, so after one use left("Credits") goes from 2 to 1.
     */
    int left(String kind) {
        return AppHost.server.store.users.get(user.get("UId").getAsString()).getAsJsonObject("Prepaid").get(kind).getAsInt();
    }

    /**
     * The user signs in through the app, which then opens the return screen at the given step the way the
     * business screen does: the business kept in the local table, the return's ids and status in the
     * preferences, "LoadFragment" naming the step.
     */
    FragmentActivity open(String step) throws Exception {
        // Signing in through the app must start MainActivity next; this check also consumes that
        // started intent, so the next nextStarted in a test sees only what the return screen
        // opens.
        AppHost.signIn(AppHost.signInScreen(tablet), EMAIL, PASSWORD);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        JsonObject business = post("Business/GetBusinessDetailById", call("BId", bid));
        // The business is stored in the local table without its return list.
        business.remove("ReturnList");
        new ExpressTruckTaxDBHelper(app).updateBusinessdetails(new Vector<>(List.of(new Gson().fromJson(business, BusinessDetailModel.class))));
        SharedPrefernceValues.mSaveBIdValue(app, bid);
        SharedPrefernceValues.mSaveRidValue(app, rid);
        // All preferences are written before setup() creates the activity, so the screen sees this
        // business, return, status, tax total and year from its very first step.
        SharedPrefernceValues.mSaveReturnStatus(app, "1");
        SharedPrefernceValues.mSaveTot_tax(app, ret.get("TOTax").getAsString());
        SharedPrefernceValues.mSaveConstantyearvalue(app, user.get("TY").getAsString());
        Class<? extends FragmentActivity> type = tablet ? ReturnBaseActivity.class : ReturnBaseActivityMobile.class;
        Intent intent = new Intent(app, type);
        // Names the first step to show, for example "Audit" or "IRSPAYMENT"; "Rejected" false is
        // passed along with it.
        intent.putExtra("LoadFragment", step);
        intent.putExtra("Rejected", false);
        // setup() runs the activity through create, start and resume, so the step fragment is
        // attached when open returns, though its server answer may still be pending.
        screen = Robolectric.buildActivity(type, intent).setup().get();
        return screen;
    }

    // ---- the user's hands on the return screen

    /** The step the return screen shows. */
    Fragment step() {
        // Every step is shown in the container R.id.FUMDetails, so this returns whichever step is
        // current; helpers such as type and click look only inside its view.
        return screen.getSupportFragmentManager().findFragmentById(R.id.FUMDetails);
    }

    /** Waits until the step is shown and has its answer from the stand-in (its buttons show then). */
    <T extends Fragment> T waitFor(Class<T> type) {
        // A step counts as ready when it is of the wanted class, its view exists, and its bottom
        // button bar is either absent or visible. Steps with a bar show it once the server has
        // answered, so waiting for it keeps the clicks from running before the data has loaded.
        waitUntil(type.getSimpleName(), () -> type.isInstance(step()) && step().getView() != null
                && (step().getView().findViewById(R.id.bottomLayout) == null || step().getView().findViewById(R.id.bottomLayout).getVisibility() == View.VISIBLE));
        return type.cast(step());
    }

    /**
     * Looks the id up in the current step only; a view outside the step, or one that isn't an
     * EditText, fails here.
     */
    void type(int id, String text) {
        ((EditText) step().getView().findViewById(id)).setText(text);
    }

    void click(int id) {
        // performClick runs the click listener at once; any server call it starts is waited for
        // afterwards by the caller.
        step().getView().findViewById(id).performClick();
    }

    String text(int id) {
        // Reads the view's current text, so a value still loading gives the old text; waitText
        // covers that.
        return ((TextView) step().getView().findViewById(id)).getText().toString();
    }

    void waitText(int id, String expected) {
        // The text must equal the expected value exactly, with no prefix match.
        waitUntil(expected, () -> text(id).equals(expected));
    }

    /** The first view of the current step whose text starts so, or null. */
    View find(String text) {
        return find(step().getView(), text);
    }

    /**
     * A depth-first walk in child order returns the first TextView whose text begins with the
     * given text. For example, "Single Return" finds the package row whose text continues past
     * that name; null means no match.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Opens a step from the return screen's step menu. */
    void menu(int row) {
        // The step menu rows lie in the activity's layout outside the step fragment, so the lookup
        // uses screen rather than step().
        screen.findViewById(row).performClick();
    }

    /** Picks an item of a spinner of the current step by its text. */
    void select(int spinner, String item) {
        Spinner s = step().getView().findViewById(spinner);
        // The loop does not stop at a match, so when two items have the same text the last one is
        // selected; when none matches, the selection stays as it was.
        for (int i = 0; i < s.getCount(); i++) if (s.getItemAtPosition(i).toString().equals(item)) s.setSelection(i);
    }

    /** The message of the app's alert dialog, which is then closed. */
    String alert() {
        // The wait checks both that the dialog is showing and that it has the app's customMessage
        // view, so a platform alert without that view is never read.
        waitUntil("an alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.customMessage) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) dialog.findViewById(R.id.customMessage)).getText().toString();
        // Dismissing it here means the next alert() waits for a newly shown dialog instead of
        // reading this message again.
        dialog.dismiss();
        return text;
    }

    /** Fills the app's email dialog and presses Send. */
    void email(String to) {
        // The app's email dialog is a fragment tagged "dialog", and its view exists only after the
        // fragment has been created. Calling email again, as afterTransmittingFormAndVoucher does,
        // finds the dialog still open after a refused send.
        waitUntil("the email dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && screen.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        ((EditText) dialog.findViewById(R.id.emailToEt)).setText(to);
        ((EditText) dialog.findViewById(R.id.subjectEt)).setText("Your Form 2290");
        ((EditText) dialog.findViewById(R.id.messageEt)).setText("Attached.");
        dialog.findViewById(R.id.sendBtn).performClick();
    }

    /** The view of a dialog fragment the app shows, by its tag. */
    View dialog(String tag) {
        // Waits by tag, as email does, for dialogs such as "email" and "esign", and returns the
        // view once it has been built.
        waitUntil(tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The email or fax dialog of Form 8453-EX: the address, then Send. */
    void sendForm(String to) {
        // Uses the most recent platform dialog, so this must run right after the click that opens
        // the email or fax dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        // Counting the outbox before Send lets the wait end when exactly this one message has
        // arrived.
        int sent = AppHost.server.store.outbox.size();
        ((EditText) d.findViewById(R.id.emailTo)).setText(to);
        d.findViewById(R.id.sendEmail).performClick();
        waitUntil("the sending", () -> AppHost.server.store.outbox.size() == sent + 1);
    }

    // ---- paths to a step that are not the job under test

    /** The earlier steps answered, the return screen opened at the audit as the business screen does (unless open), and Next. */
    void auditToNext() throws Exception {
        answerSteps();
        // When a test already has a screen, such as one recreated onto the audit, it is kept and
        // no second sign-in happens.
        if (screen == null) open("Audit");
        waitFor(AuditFragment.class);
        // Next shows only on a clean audit, which answerSteps makes possible.
        click(R.id.auditNext);
    }

    /** From a clean audit to the package step, as an unpaid return goes. */
    void toPackages() throws Exception {
        auditToNext();
        waitFor(SkuFragment.class);
        // The package list arrives from the server after the step appears, so the wait is for the
        // "Single Return" row itself.
        waitUntil("the packages", () -> find("Single Return") != null);
    }

    /** From a clean audit through the package (a single return) and no alerts to the saved cards. */
    LinearLayout toCards() throws Exception {
        toPackages();
        find("Single Return").performClick();
        click(R.id.skuFromSkuToNext);
        waitFor(AlertNotificationsFragment.class);
        // The text-alert price "4.95" arrives after the step does; pressing Next with no alert
        // fields filled continues to the card step.
        waitUntil("the prices", () -> text(R.id.TextAlertAmount).equals("4.95"));
        click(R.id.skuAlertFromSkuToNext);
        waitFor(CreditCardListFragment.class);
        LinearLayout list = step().getView().findViewById(R.id.addCreditlistLayout);
        // The list is complete when it has one row for each card stored on the server.
        waitUntil("the cards", () -> list.getChildCount() == AppHost.server.store.cards.size());
        return list;
    }

    /** Types the security code of the first card and presses Next. */
    void cvv(LinearLayout list, String code) {
        ((EditText) list.getChildAt(0).findViewById(R.id.cvvEditText)).setText(code);
        // Only the first row's security code is typed, so the first saved card is the one used.
        click(R.id.CreditListPageNext);
    }

    /**
     * A return whose fee was paid (written to the stand-in's return record by this test alone), from a
     * clean audit through the alerts to the transmit step of a paid return.
     */
    void toPaidTransmit() throws Exception {
        // Marking the server's record paid before the audit makes the app skip the package and
        // card steps. The alerts then show $0.00 in fees, and Next leads to the transmit step for
        // a paid return.
        ret.addProperty("ISPAID", "true");
        ret.addProperty("SKUId", "10");
        ret.addProperty("BP", "9.90");
        auditToNext();
        waitFor(AlertNotificationsFragment.class);
        waitText(R.id.totalFeesAmountTextView, "$0.00");
        click(R.id.skuAlertFromSkuToNext);
        waitFor(TransmitPaidReturnFragments.class);
        // Waiting for the payment method text shows the transmit step has loaded the saved IRS
        // payment.
        waitText(R.id.TraIRSTaxXillBepaidUsing, "Check/Money Order");
    }

    /** A tax preparer without power of attorney: after the card's security code, Form 8453-EX is signed. */
    void toSignature() throws Exception {
        // User type "2" makes the card step lead to the 8453-EX signature step instead of straight
        // to transmit.
        prepare("2");
        savedCard("Visa", "4111111111111111");
        cvv(toCards(), "123");
        waitFor(SignatureForm8453ExFragment.class);
    }

    // ---- what the stand-in holds

    JsonObject irs() {
        return ret.getAsJsonObject("IRSPayment");
    }

    JsonObject form8453() {
        return ret.getAsJsonObject("Form8453Ex");
    }

    /** The name of the signed Form 8453-EX the stand-in holds, "" when none. */
    String uploaded() {
        // Gives "" both when there is no 8453-EX object and when the object has no file name, so
        // tests can compare before and after an upload with assertEquals.
        return form8453() == null || !form8453().has("F8453FN") ? "" : form8453().get("F8453FN").getAsString();
    }

    /** The title of the document the stand-in mailed. */
    String mailed(int i) {
        // An outbox entry refers to a stored document by id; the title is read from that document,
        // not from the mail.
        return AppHost.server.store.documents.get(AppHost.server.store.outbox.get(i).get("Document").getAsString()).get("Title").getAsString();
    }

    /** The text of the stand-in's document (a PDF) the app's viewer was opened on. */
    String document(Intent viewer) {
        assertEquals(PdfWebViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The document id is the URL with everything up to "/doc/" and the ".pdf" removed; for
        // example ".../doc/42.pdf" gives "42".
        String id = viewer.getStringExtra("URL").replaceAll(".*/doc/", "").replace(".pdf", "");
        return AppHost.server.store.documents.get(id).get("Text").getAsString();
    }

    // ---- IRS payment

    @Test
    public void irsPaymentByDirectDebit() throws Exception {
        // The server record has no IRS payment yet, so irs() is null until the app saves one.
        prepare("1");
        open("IRSPAYMENT");
        waitFor(IRSPaymentFragment.class);
        click(R.id.firstLayout);
        // Eight digits are refused with an alert and nothing is saved; the nine-digit number typed
        // below is accepted.
        type(R.id.IRSRoutingNumber, "02100002");
        type(R.id.IRSAccountNumber, "12345678");
        type(R.id.IRSTaxPayerNumber, "5550100100");
        ((CheckBox) step().getView().findViewById(R.id.IRSElectronicFundsCheckBox)).setChecked(true);
        click(R.id.Next);
        assertEquals("Please enter valid bank routing number", alert());
        assertEquals(null, irs());

        type(R.id.IRSRoutingNumber, "021000021");
        click(R.id.Next);
        waitFor(DiscolsureFragment.class);
        // The first option is saved as "1", and the phone typed as ten digits is stored in the
        // formatted form "(555) 010-0100".
        assertEquals("1", irs().get("IRSOP").getAsString());
        assertEquals("021000021", irs().get("RTN").getAsString());
        assertEquals("(555) 010-0100", irs().get("TPDP").getAsString());
    }

    @Test
    public void checkOrMoneyOrderAndItsVoucher() throws Exception {
        prepare("1");
        open("IRSPAYMENT");
        waitFor(IRSPaymentFragment.class);
        // The third option is check or money order, saved as "3".
        click(R.id.ThirdLayoutIRS);
        ((CheckBox) step().getView().findViewById(R.id.ETECCheckBox)).setChecked(true);
        click(R.id.Next);
        waitFor(DiscolsureFragment.class);
        assertEquals("3", irs().get("IRSOP").getAsString());

        click(R.id.ConsBack);
        waitFor(IRSPaymentFragment.class);
        // Back on the payment step with the option saved, the voucher section appears once the
        // step has loaded it.
        waitUntil("the voucher", () -> step().getView().findViewById(R.id.paymentVoucherLayout).isShown());
        click(R.id.IRS_PdfButton);
        // The voucher PDF shows the vehicle's $550.00 as the amount being paid.
        assertTrue(document(nextStarted()).contains("(Amount you are paying: $550.00)"));

        click(R.id.IRS_EmailButton);
        email("fleet@example.com");
        // The email dialog gives no direct result, so the test waits for the app's toast and then
        // checks the server's first outbox entry.
        waitUntil("the app's notice", () -> "Email sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("fleet@example.com", AppHost.server.store.outbox.get(0).get("To").getAsString());
    }

    // ---- consent, third-party designee, summary, audit

    @Test
    public void consentToDisclosureWithItsPin() throws Exception {
        prepare("1");
        open("Audit");
        waitFor(AuditFragment.class);
        menu(R.id.Closure);
        waitFor(DiscolsureFragment.class);
        ((RadioButton) step().getView().findViewById(R.id.ConsYes)).setChecked(true);
        // Four digits trip the five-digit rule: only a toast appears, and IsCD stays unset on the
        // server.
        type(R.id.ConsPinNumber, "1234");
        click(R.id.ConsNext);
        assertEquals("Consent PIN cannot be empty or less than five digits", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ret.get("IsCD"));

        type(R.id.ConsPinNumber, "12345");
        click(R.id.ConsNext);
        waitFor(ThirdPartyFragment.class);
        assertEquals("true", ret.get("IsCD").getAsString());
        assertEquals("12345", ret.get("CPIN").getAsString());
    }

    @Test
    public void thirdPartyDesignee() throws Exception {
        prepare("1");
        open("Audit");
        waitFor(AuditFragment.class);
        menu(R.id.ThirdParty);
        waitFor(ThirdPartyFragment.class);
        // The designee fields stay hidden until Yes is chosen.
        assertEquals(View.GONE, step().getView().findViewById(R.id.DesigneeLayout).getVisibility());
        ((RadioButton) step().getView().findViewById(R.id.TPYes)).setChecked(true);
        type(R.id.DesigneeName, "Sam Lee");
        // Typed as ten digits; the test does not check its stored form.
        type(R.id.DesigneePhone, "5550111222");
        type(R.id.DesigneePin, "5432");
        click(R.id.TPNext);
        // A four-digit PIN is refused and no name is saved; with five digits the app saves the
        // designee, and "TPAvailable" is "yes".
        assertEquals("Designee PIN must be five digits", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ret.get("DEN"));

        type(R.id.DesigneePin, "54321");
        click(R.id.TPNext);
        waitFor(SummaryFragment.class);
        assertEquals("Sam Lee", ret.get("DEN").getAsString());
        assertEquals("yes", ret.get("TPAvailable").getAsString());
        waitUntil("the summary", () -> text(R.id.SummarythirdParty).equals("Sam Lee"));
    }

    @Test
    public void summaryOfTheReturn() throws Exception {
        prepare("1");
        answerSteps();
        open("Audit");
        waitFor(AuditFragment.class);
        menu(R.id.summary);
        waitFor(SummaryFragment.class);
        // The summary fills in asynchronously, so the wait is on the IRS payment row before the
        // other rows are read at once.
        waitUntil("the summary", () -> text(R.id.SummaryIRS).equals("Check/Money Order"));
        assertEquals("Blue Line Haulers", text(R.id.SummaryBusinessName));
        assertEquals("123456789", text(R.id.SummaryEin));
        assertEquals("1", text(R.id.SummarytaxableVehichles));
        assertEquals("$550.00", text(R.id.SummarytaxableVehichlesAmount));
        assertEquals("Sam Lee", text(R.id.SummarythirdParty));
        // With check or money order chosen, the summary also shows the payment voucher section.
        assertTrue(step().getView().findViewById(R.id.paymentVoucherLayout).isShown());
        click(R.id.SummaryNext);
        waitFor(AuditFragment.class);
    }

    @Test
    public void auditListsWhatIsWrongThenGoesOnToThePackage() throws Exception {
        prepare("1");
        // the designee answered; the consent to disclosure, optional, left unanswered
        post("Form2290/UpdateThirdPartyDesginee", call("RID", rid, "IsTD", true, "DEN", "Sam Lee", "DEPH", "(555) 011-1222", "DEPIN", "54321"));
        open("Audit");
        waitFor(AuditFragment.class);
        // With no IRS payment answer, the audit lists error PAY-01 with its text and hides Next.
        waitUntil("the audit errors", () -> find("PAY-01") != null);
        assertTrue(AppHost.texts(screen).contains("Choose how the tax will be paid to the IRS"));
        assertEquals(View.GONE, step().getView().findViewById(R.id.auditNext).getVisibility());
        // The error's "Fix Error" link opens the step that can fix it.
        find("Fix Error").performClick();
        waitFor(IRSPaymentFragment.class);

        // The fix is written through the route rather than the form, so the test only checks that
        // the audit picks up the new answer.
        post("Form2290/UpdateIRSPayment", call("RID", rid, "IRSOP", "2", "IsEFTPS", true));
        menu(R.id.Audit);
        waitFor(AuditFragment.class);
        // A clean audit shows the congratulations section, records IsAudited as "true" on the
        // server, and brings Next back.
        waitUntil("a clean audit", () -> step().getView().findViewById(R.id.Congrats_layout).isShown());
        assertEquals("true", ret.get("IsAudited").getAsString());
        click(R.id.auditNext);
        waitFor(SkuFragment.class);
    }

    // ---- package, promo code, prepaid; alerts

    @Test
    public void packageAndPromoCode() throws Exception {
        prepare("1");
        toPackages();
        // The row text is compared in full, two spaces around the dash included.
        assertEquals("5 Return Bundle  -  $39.90", ((TextView) find("5 Return Bundle")).getText().toString());
        click(R.id.skuFromSkuToNext);
        // Next with no package chosen only shows a toast and stays on the step.
        assertEquals("Please choose Payment Option", ShadowToast.getTextOfLatestToast());

        find("Single Return").performClick();
        assertEquals("$9.90", text(R.id.skuPaymentTotalAmount));
        type(R.id.skuPromoCodeValue, "SAVE50");
        click(R.id.skuPromoCodeApply);
        waitUntil("the stand-in's answer", () -> "The promo code you entered is not valid".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.skuPromoCodeValue, "SAVE10");
        click(R.id.skuPromoCodeApply);
        // SAVE10 takes $0.99 off the $9.90 single return, a tenth of it, leaving $8.91. SAVE50 is
        // refused by the server with a toast and changes nothing.
        waitUntil("the discount", () -> text(R.id.skuPaymentCreditAndDiscountAmount).equals("$0.99"));
        assertEquals("$8.91", text(R.id.skuPaymentTotalAmount));

        click(R.id.skuFromSkuToNext);
        waitFor(AlertNotificationsFragment.class);
        // Next saves the chosen package "10", the $8.91 total and the promo code on the server's
        // return record.
        assertEquals("10", ret.get("SKUId").getAsString());
        assertEquals("8.91", ret.get("TD").getAsString());
        assertEquals("SAVE10", ret.getAsJsonObject("Discount").get("DC").getAsString());
    }

    @Test
    public void prepaidAnnualPlanPaysTheReturn() throws Exception {
        prepare("1");
        // An annual plan entry is the business id and the tax year joined by "/", so this entry
        // covers exactly this return's business and year.
        bought("{Annual: ['" + bid + "/" + ret.get("TY").getAsString() + "']}");
        auditToNext();
        // With a matching annual plan the audit's Next goes to the prepaid step instead of the
        // packages, and its text names the annual option.
        waitFor(PaidAnnualFee.class);
        assertTrue(text(R.id.PaidText).contains("annual payment option"));
        click(R.id.paidAnnualNext);
        waitFor(AlertNotificationsFragment.class);
        assertEquals("true", ret.get("ISPAID").getAsString());
        // Paying with the plan marks the return paid and saves package "20".
        assertEquals("20", ret.get("SKUId").getAsString());
    }

    @Test
    public void annualPlanPaysTheReturnWhileTheScreenIsRecreated() throws Exception {
        prepare("1");
        bought("{Annual: ['" + bid + "/" + ret.get("TY").getAsString() + "']}");
        auditToNext();
        waitFor(PaidAnnualFee.class);
        click(R.id.paidAnnualNext);
        // The screen is recreated right after the click, while the payment may still be running;
        // the payment must still reach the server, and the new screen opens at the audit.
        screen = AppHost.recreate(screen);
        waitUntil("the payment", () -> "true".equals(ret.get("ISPAID").getAsString()));
        waitFor(AuditFragment.class);
    }

    @Test
    public void bundlePackagePaysTheReturn() throws Exception {
        prepare("1");
        // A bundle count of 2 also leads to the prepaid step, here naming the package option, and
        // using it leaves 1.
        bought("{Package: '2'}");
        auditToNext();
        waitFor(PaidAnnualFee.class);
        assertTrue(text(R.id.PaidText).contains("package payment option"));
        click(R.id.paidAnnualNext);
        waitFor(AlertNotificationsFragment.class);
        assertEquals("true", ret.get("ISPAID").getAsString());
        assertEquals(1, left("Package"));
    }

    @Test
    public void returnCreditPaysTheReturn() throws Exception {
        prepare("1");
        bought("{Credits: '2'}");
        auditToNext();
        waitFor(ReturnCreditsFragment.class);
        // The radio text includes the count read from the user's credits, 2 here, with its leading
        // space.
        assertEquals(" I want to use the Prepay Credit order for this return (2 Returns Available)", text(R.id.PrePaidReturnCreditRadio));
        click(R.id.returnCreditNext);
        waitFor(AlertNotificationsFragment.class);
        assertEquals("true", ret.get("ISPAID").getAsString());
        assertEquals(1, left("Credits"));
    }

    @Test
    public void returnCreditPaysTheReturnWhileTheScreenIsRecreated() throws Exception {
        prepare("1");
        bought("{Credits: '2'}");
        auditToNext();
        waitFor(ReturnCreditsFragment.class);
        click(R.id.returnCreditNext);
        screen = AppHost.recreate(screen);
        // The credit must be used exactly once even though the screen is replaced mid-call: 2
        // becomes 1.
        waitUntil("the credit used", () -> left("Credits") == 1);
        waitFor(AuditFragment.class);
    }

    @Test
    public void alertNotificationsWithTheirPrices() throws Exception {
        prepare("1");
        toPackages();
        find("Single Return").performClick();
        click(R.id.skuFromSkuToNext);
        waitFor(AlertNotificationsFragment.class);
        waitUntil("the prices", () -> text(R.id.TextAlertAmount).equals("4.95"));
        assertEquals("9.95", text(R.id.PostDelivceryAmount));
        // Six digits are refused with a toast; a ten-digit number passes.
        type(R.id.TextAlertEditText, "555010");
        click(R.id.skuAlertFromSkuToNext);
        assertEquals("Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());

        type(R.id.TextAlertEditText, "5550100100");
        type(R.id.FaxAlertEditText, "5550100199");
        click(R.id.PostalDeliveryCheckBox);
        // $29.75 is the $9.90 package plus the chosen alerts: the $4.95 text and $9.95 postal
        // prices shown make $24.80, so the fax alert adds the other $4.95.
        assertEquals("$29.75", text(R.id.totalFeesAmountTextView));
        click(R.id.skuAlertFromSkuToNext);
        // With no saved card the app goes to adding a card rather than the card list.
        waitFor(AddCreditCardFragment.class);
        JsonObject alerts = ret.getAsJsonObject("ReturnNotifications");
        // The saved alerts keep the phone in formatted form, the fax flag as "true", and the
        // business's street as the postal address.
        assertEquals("(555) 010-0100", alerts.get("PH").getAsString());
        assertEquals("true", alerts.get("ISFA").getAsString());
        assertEquals("12 Main St", alerts.get("PADD1").getAsString());
    }

    // ---- cards; pay by card

    @Test
    public void savedCardWithItsSecurityCode() throws Exception {
        prepare("1");
        savedCard("Visa", "4111111111111111");
        LinearLayout list = toCards();
        // The list shows only the last four digits, after twelve asterisks.
        assertEquals("************1111", ((TextView) list.getChildAt(0).findViewById(R.id.creditCardNumber)).getText().toString());
        // Two digits get the "Please enter CVV" alert; "999" is checked against the card and
        // refused; "123", the saved code, goes on to transmit.
        cvv(list, "12");
        assertEquals("Please enter CVV", alert());
        cvv(list, "999");
        assertEquals("The CVV number you entered doesn't match with your card number. Please enter the correct 3-digit number.", alert());
        cvv(list, "123");
        waitFor(TransmitIRSFragment.class);
        waitText(R.id.TraEndingin2222, "xxxxxxxxxxxx1111");
    }

    @Test
    public void deleteAndEditSavedCards() throws Exception {
        prepare("1");
        savedCard("Visa", "4111111111111111");
        savedCard("MasterCard", "5555555555554444");
        LinearLayout list = toCards();
        // Deleting the second row (the MasterCard) needs the confirmation dialog's OK; the wait
        // then requires both the server's store and the list to have one card left.
        list.getChildAt(1).findViewById(R.id.creditDeleteImage).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_popup).performClick();
        waitUntil("the card deleted", () -> AppHost.server.store.cards.size() == 1 && list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.creditEditImage).performClick();
        waitFor(AddCreditCardFragment.class);
        assertEquals("Update Credit Card", text(R.id.addOrEditTitleTxt));
        // Editing shows only the last four digits of the saved number.
        assertEquals("1111", text(R.id.creditCardNumber));
        type(R.id.creditCardNumber, "6011000990139424");
        click(R.id.creditToNext);
        // For this number the field shows no error; the test checks only that and types another
        // number next.
        assertNull(((EditText) step().getView().findViewById(R.id.creditCardNumber)).getError());
        type(R.id.creditCardNumber, "4012888888881881");
        type(R.id.creditCCVNumber, "321");
        // Expiry year 2025 is refused with "Invalid Year or Month"; 2031 is accepted, and the
        // edited card ending 1881 carries on to transmit.
        select(R.id.creditCardExpiryYear, "2025");
        click(R.id.creditToNext);
        assertEquals("Invalid Year or Month", ShadowToast.getTextOfLatestToast());
        select(R.id.creditCardExpiryYear, "2031");
        click(R.id.creditToNext);
        waitFor(TransmitIRSFragment.class);
        waitText(R.id.TraEndingin2222, "xxxxxxxxxxxx1881");
    }

    @Test
    public void addCardByScanningIt() throws Exception {
        prepare("1");
        savedCard("Visa", "4111111111111111");
        toCards();
        click(R.id.creditListCreditAdd);
        waitFor(AddCreditCardFragment.class);
        click(R.id.scanCreditCard);
        // The scan button starts CardIOActivity for a result; handing back a CreditCard in
        // EXTRA_SCAN_RESULT fills the number field.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CardIOActivity.class.getName(), scan.getComponent().getClassName());
        Intent result = new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("5105105105105100", 0, 0, null, null, null));
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("5105105105105100", text(R.id.creditCardNumber));
        type(R.id.creditFirstNameOnCard, "Pat Driver");
        type(R.id.creditCCVNumber, "456");
        select(R.id.creditCardExpiryMonth, screen.getString(R.string.Email_June));
        select(R.id.creditCardExpiryYear, "2030");
        select(R.id.creditCountry, "Canada");
        click(R.id.creditToNext);
        // With Canada chosen and no province, the province spinner gets the error background and
        // the step stays. Switching to USA lets Next go on to transmit with the scanned card.
        waitUntil("the province flagged", () -> shadowOf(((Spinner) step().getView().findViewById(R.id.creditStateSpinnerCA)).getBackground()).getCreatedFromResId() == R.drawable.errorboxbg);
        assertTrue(step() instanceof AddCreditCardFragment);
        select(R.id.creditCountry, "USA");
        click(R.id.creditToNext);
        waitFor(TransmitIRSFragment.class);
        waitText(R.id.TraEndingin2222, "xxxxxxxxxxxx5100");
        // The fee shown at transmit is the $9.90 single return.
        assertEquals("$9.90", text(R.id.TraOurFees));
    }

    @Test
    public void payByCardIsDeclined() throws Exception {
        prepare("1");
        savedCard("Visa", "4111111111111111");
        LinearLayout list = toCards();
        cvv(list, "123");
        waitFor(TransmitIRSFragment.class);
        // The order summary loads asynchronously; the IRS tax of $550.00 shows when it has.
        waitUntil("the order summary", () -> text(R.id.TraTotalTaxesDuetoIRS).equals("$550.00"));
        // Four digits fail the signature PIN check with a toast before any payment is tried.
        type(R.id.TraPinNumber, "1234");
        click(R.id.TarSubmitButton);
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        type(R.id.TraPinNumber, "12345");
        click(R.id.TarSubmitButton);
        assertEquals("Your card ending in 1111 was declined. The fee is unpaid and the return has not been transmitted. "
                + "Please use another card or contact your bank.", alert());
        // After the declined card the return keeps FSID "1" and ISPAID "false", and the screen
        // stays on transmit.
        assertEquals("1", ret.get("FSID").getAsString());
        assertEquals("false", ret.get("ISPAID").getAsString());
        assertTrue(step() instanceof TransmitIRSFragment);
    }

    // ---- Form 8453-EX

    @Test
    public void form8453ExSignedByTaxpayerAndPreparer() throws Exception {
        toSignature();
        // Before any signing, the step shows its e-sign content with the email button.
        assertTrue(step().getView().findViewById(R.id.eSignContentLayout).isShown());
        click(R.id.sendEmailBtn);
        dialog("email");
        screen = AppHost.recreate(screen); // the new screen opens at its starting step, the audit; the dialog closes
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("email"));
        // The recreated screen is back at the audit, so the test goes through the cards again to
        // return to the signature step.
        cvv(toCards(), "123");
        waitFor(SignatureForm8453ExFragment.class);
        click(R.id.sendEmailBtn);
        View mail = dialog("email");
        // The wait is until the app has filled the taxpayer's email field itself, so the address
        // set next is not overwritten by that fill.
        waitUntil("the notice", () -> ((EditText) mail.findViewById(R.id.etTaxPayerEmailAddress)).getText().length() > 0);
        ((EditText) mail.findViewById(R.id.etTaxPayerEmailAddress)).setText("taxpayer@example.com");
        mail.findViewById(R.id.btnEmailSend1).performClick();
        waitUntil("the resend step", () -> step().getView().findViewById(R.id.eSignResendMailLayout).isShown());
        // Sending the notice sets ESignStatus to "USERNOTIFY", mails the taxpayer and shows the
        // resend section.
        assertEquals("USERNOTIFY", form8453().get("ESignStatus").getAsString());
        assertEquals("taxpayer@example.com", AppHost.server.store.outbox.get(0).get("To").getAsString());

        form8453().addProperty("ESignStatus", "USERSIGNED"); // the taxpayer signs outside the app
        // Sync reads the status set on the server record and, for "USERSIGNED", shows the
        // preparer's signing section.
        click(R.id.syncButton);
        waitUntil("the preparer's step", () -> step().getView().findViewById(R.id.taxpayerSignedLayout).isShown());
        click(R.id.cpaSignClickBtn);
        View sign = dialog("esign");
        screen = AppHost.recreate(screen); // the new screen opens at its starting step, the audit; the dialog closes
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("esign"));
        cvv(toCards(), "123");
        waitFor(SignatureForm8453ExFragment.class);
        click(R.id.cpaSignClickBtn);
        sign = dialog("esign");
        sign.findViewById(R.id.btnEsignApply).performClick();
        // Apply with no ink on the pad is refused with an alert.
        assertEquals("Please provide signature first.", alert());
        View ink = sign.findViewById(R.id.Esign);
        // Three touch events at x = action × 20 + 10 draw a stroke: DOWN (0) at 10, MOVE (2) at
        // 50, UP (1) at 30, all at y 30.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            ink.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action * 20 + 10, 30, 0));
        form8453().addProperty("ESignStatus", "USERREJECTED"); // the taxpayer rejects it meanwhile
        sign.findViewById(R.id.btnEsignApply).performClick();
        // With the taxpayer's status set to rejected, the preparer's signature is refused. Once it
        // is set back to signed, Apply gives "CPASIGNED" and shows the signed form.
        assertEquals("The taxpayer has not signed Form 8453-EX yet", alert());
        form8453().addProperty("ESignStatus", "USERSIGNED");
        sign.findViewById(R.id.btnEsignApply).performClick();
        waitUntil("the signed form", () -> step().getView().findViewById(R.id.SignedESignFormLayout).isShown());
        assertEquals("CPASIGNED", form8453().get("ESignStatus").getAsString());

        click(R.id.signToNext);
        waitFor(TransmitIRSFragment.class);
    }

    @Test
    public void form8453ExUploadedViewedSentAndDeleted() throws Exception {
        toSignature();
        click(R.id.uploadEsignLayout);
        waitText(R.id.FilenameTextview, "No file Chosen"); // the saved upload loaded: none yet
        // A 40 by 20 PNG is written to external storage, the storage is marked mounted and read
        // permission is granted, so the app's file browser can list and pick it.
        File signed = new File(Environment.getExternalStorageDirectory(), "signed8453.png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", signed);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.chooseFileButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.sdcardimagetexview).performClick();
        Intent browse = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The browser started for a result is built by hand from that intent. Clicking the file's
        // row finishes it, and its result code and intent are handed back to the return screen.
        ListActivity files = Robolectric.buildActivity(FileBrowseActivity.class, browse).setup().get();
        ListView list = files.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((Option) list.getAdapter().getItem(i)).getName().equals("signed8453.png")) list.performItemClick(null, i, i);
        assertTrue(files.isFinishing());
        shadowOf(screen).receiveResult(browse, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        waitText(R.id.FilenameTextview, "signed8453.png");
        click(R.id.UploadButton);
        // Upload without the penalty checkbox only shows "Please agree", and the server still
        // holds no file.
        assertEquals("Please agree", ShadowToast.getTextOfLatestToast());
        assertEquals("", uploaded());

        ((CheckBox) step().getView().findViewById(R.id.penaltyCheck)).setChecked(true);
        click(R.id.UploadButton);
        waitUntil("the uploaded form", () -> step().getView().findViewById(R.id.SignedFormLayout).isShown());
        assertEquals("signed8453.png", uploaded());
        while (AppHost.peekStarted()) nextStarted(); // the file browser, already followed

        // The viewer opened for the signed form is a WebViewActivity whose decoded URL points at
        // the form's stored document, named by its FormDocId.
        click(R.id.signedViewButton);
        Intent viewer = nextStarted();
        assertEquals(WebViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(Uri.decode(viewer.getStringExtra("URL")).contains("/doc/" + form8453().get("FormDocId").getAsString() + ".pdf"));

        click(R.id.emailButton);
        // The email dialog comes prefilled; its message is read before sendForm types the address
        // and sends.
        String message = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.emailContent)).getText().toString();
        assertTrue(message, message.contains("Email: " + EMAIL)); // the preparer's
        sendForm("taxpayer@example.com");
        assertTrue(AppHost.server.store.outbox.get(0).get("Message").getAsString().contains("Email: " + EMAIL));
        click(R.id.faxButton);
        // The fax goes through the same dialog as the email; the server stores the number in
        // formatted form and marks the entry as a fax.
        sendForm("5550100199");
        waitUntil("the mail and the fax", () -> AppHost.server.store.outbox.size() == 2);
        assertEquals("(555) 010-0199", AppHost.server.store.outbox.get(1).get("To").getAsString());
        assertEquals("true", AppHost.server.store.outbox.get(1).get("Fax").getAsString());

        click(R.id.signedDeleteButton);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_popup).performClick();
        // After confirming the delete, the upload section returns and the server no longer has a
        // file name.
        waitUntil("the upload again", () -> step().getView().findViewById(R.id.eSignOrFileUploadLayout).isShown());
        assertEquals("", uploaded());
    }

    // ---- transmit a paid return; after transmitting

    @Test
    public void transmitAPaidReturn() throws Exception {
        prepare("1");
        toPaidTransmit();
        // The paid return's transmit step still shows the $550.00 IRS tax due.
        assertEquals("$550.00", text(R.id.TraTotalTaxesDuetoIRS));
        type(R.id.TraPinNumber, "00000");
        click(R.id.TarSubmitButton);
        // A condition that is true at once ends this wait on its first check; it is placed here so
        // that the refused click is followed by one wait, as the label says, before FSID is read.
        waitUntil("the looper", () -> true);
        assertEquals("1", ret.get("FSID").getAsString()); // the code refuses it without a word
        assertTrue(step() instanceof TransmitPaidReturnFragments);

        type(R.id.TraPinNumber, "24680");
        click(R.id.TarSubmitButton);
        waitFor(AfterTransmitFragment.class);
        // A five-digit PIN other than "00000" transmits: FSID goes from "1" to "2", and the
        // after-transmit step shows the transmitted message.
        assertEquals("2", ret.get("FSID").getAsString());
        assertEquals(screen.getString(R.string.your_return_has_been_transmitted_to_the_irs), text(R.id.textView_return));
    }

    @Test
    public void afterTransmittingFormAndVoucher() throws Exception {
        prepare("1");
        toPaidTransmit();
        type(R.id.TraPinNumber, "24680");
        click(R.id.TarSubmitButton);
        waitFor(AfterTransmitFragment.class);
        // The return was paid by check or money order, so the after-transmit step also offers the
        // payment voucher.
        assertTrue(step().getView().findViewById(R.id.IrsPaymentVoucherLayout).isShown());
        click(R.id.IrsTaxFormDownload);
        // Each download opens the PDF viewer on a stored document; the form and the voucher are
        // told apart by their text.
        assertTrue(document(nextStarted()).contains("(Form 2290 - Heavy Highway Vehicle Use Tax Return)"));
        click(R.id.IrsPaymentVoucherDownload);
        assertTrue(document(nextStarted()).contains("(Form 2290-V - Payment Voucher)"));

        click(R.id.IrsTaxFormEmail);
        // An empty address is refused inside the dialog with "Email is required" on its input
        // layout, and nothing is mailed; the dialog stays open for the next try.
        email("");
        assertEquals("Email is required", String.valueOf(((TextInputLayout) screen.getSupportFragmentManager()
                .findFragmentByTag("dialog").getView().findViewById(R.id.emailToLayout)).getError()));
        email("fleet@example.com");
        waitUntil("the mail", () -> AppHost.server.store.outbox.size() == 1);
        click(R.id.IrsPaymentVoucherEmail);
        email("owner@example.com");
        waitUntil("the mail", () -> AppHost.server.store.outbox.size() == 2);
        // The outbox keeps send order: the form was mailed first and the voucher second, each
        // checked by the title of the document it refers to.
        assertEquals("Form 2290 - Heavy Highway Vehicle Use Tax Return", mailed(0));
        assertEquals("Form 2290-V - Payment Voucher", mailed(1));
        assertEquals("owner@example.com", AppHost.server.store.outbox.get(1).get("To").getAsString());
    }
}
