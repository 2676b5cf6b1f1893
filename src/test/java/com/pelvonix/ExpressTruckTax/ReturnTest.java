/*
 * Drives the return-preparation screens end to end under Robolectric, once with the tablet layout
 * and once with the phone layout, against a local test server whose in-memory store (returns,
 * vehicles, credits, outbox, tokens, businesses) the tests both seed and inspect. Each test begins
 * with startReturn, which registers a user, posts one business, signs in and opens a new return at
 * its first-used-month step. From there it walks the steps by tapping views and waiting for
 * fragments to be shown. The helpers share the screen field, which holds whichever return activity
 * is current and is replaced after recreation or navigation, and the tax year ty that the app
 * saved. Expected tax, credit and due-date figures are checked both on screen and in the stored
 * JSON.
 */
package com.pelvonix.ExpressTruckTax;

import static com.pelvonix.ExpressTruckTax.AppHost.follow;
import static com.pelvonix.ExpressTruckTax.DashboardTest.type;
import static com.pelvonix.ExpressTruckTax.AppHost.post;
import static com.pelvonix.ExpressTruckTax.AppHost.register;
import static com.pelvonix.ExpressTruckTax.AppHost.server;
import static com.pelvonix.ExpressTruckTax.AppHost.signIn;
import static com.pelvonix.ExpressTruckTax.AppHost.signInScreen;
import static com.pelvonix.ExpressTruckTax.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ChristmasShutdownDialog;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddPriorYearVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddSuspendedVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddTaxableVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.CopyAcceptedReturnFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.DiscolsureFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.FirstUsedMonthFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.IRSPaymentFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.CreditExceedsYourTaxDuesFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LowMileageAddFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LowMileageDetailFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.LowMileageListFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PastReturnSummaryFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PriorYearSuspendedVehicle;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PrioryearVehicleDetailsFragments;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PrivateUsedSingleReturnVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.PrivateUsedTwoReturnVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ReturnBaseActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SummaryFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SoldDestroyedCredits;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SoldDestroyedDetailsFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SuspendedVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SuspendedVehicleDetailsFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SuspendedVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TaxableVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TaxableVehicleDetailsFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TaxableVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ThirdPartyFragment;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** Preparing a return on the tablet and on the phone return screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ReturnTest {

    /**
     * Yields two parameter sets, so the runner builds the class once per layout and every test
     * runs on both the tablet and the phone return screens.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "tablet={0}")
    public static List<Object[]> forms() {
        // Each inner array has one element, which becomes the constructor's tablet argument; true
        // runs first.
        return Arrays.asList(new Object[][]{{true}, {false}});
    }

    /**
     * Two distinct seventeen-character vehicle numbers whose first sixteen characters differ,
     * which the search check relies on to narrow the list to a single row.
     */
    static final String VIN1 = "1FUJGLDR5CLBP8834", VIN2 = "1XKAD49X2DJ351027";

    /**
     * Chosen by the runner; it selects the sign-in screen, start button, return activity class and
     * several menu view ids throughout the tests.
     */
    private final boolean tablet;
    /**
     * The return activity under test, ReturnBaseActivity on tablets and ReturnBaseActivityMobile
     * on phones; it is reassigned whenever the activity is recreated or reopened, so helpers read
     * it fresh on each call instead of keeping old references.
     */
    private FragmentActivity screen;
    /**
     * Tax year of the return, parsed from shared preferences in startReturn; it is zero until
     * then, so no test may use it before calling startReturn.
     */
    private int ty;

    /**
     * Receives one value from forms() for each run of the class.
     */
    public ReturnTest(boolean tablet) {
        this.tablet = tablet;
    }

    /**
     * Runs before each test: the server is started first and newProcess is called after it; stop()
     * below shuts the same static server after each test.
     */
    @Before
    public void server() throws Exception {
        AppHost.startServer();
        AppHost.newProcess();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Checks several things in turn. The month list runs from July of ty to June of ty+1 at
     * positions 1 to 12. Next with no month only toasts and stores no return. Picking September
     * stores FUM 09 and TY ty and keeps the return id locally. A return whose stored TY is a prior
     * year reopens the step with the prior-year spinner set to its month.
     */
    @Test
    public void firstUsedMonthCreatesTheReturnWithItsDueDate() throws Exception {
        startReturn();
        Spinner months = screen.findViewById(R.id.MonthSpinner);
        // Position 0 is not a month; the twelve months of the tax year follow it in order from
        // July.
        assertEquals("Jul " + ty, months.getItemAtPosition(1));
        assertEquals("Jun " + (ty + 1), months.getItemAtPosition(12));

        screen.findViewById(R.id.NextButton).performClick();
        // With nothing selected the screen refuses with a toast before any request is made, so the
        // store stays empty.
        assertEquals("Please Select the Month", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.returns.isEmpty());

        fileFor("Sep " + ty);
        JsonObject ret = server.store.returns.values().iterator().next();
        assertEquals("09", ret.get("FUM").getAsString());
        assertEquals(String.valueOf(ty), ret.get("TY").getAsString());
        // The RID the server assigned must equal the one the app keeps in shared preferences,
        // because later steps and helpers read the current return from there.
        assertEquals(ret.get("RID").getAsString(), SharedPrefernceValues.mGetRidValue(screen));

        ret.addProperty("TY", String.valueOf(ty - 1)); // a prior-year return reopens on its month
        step(AddTaxableVehicleFragment.class);
        // Tapping the FUM menu row reopens the first step, which loads the return again and so
        // sees the edited TY.
        screen.findViewById(R.id.FUM).performClick();
        Spinner prior = step(FirstUsedMonthFragment.class).requireView().findViewById(R.id.PriorYearMonthSpinner);
        // The prior-year spinner is set only after the return loads, hence the wait instead of an
        // immediate assert.
        waitUntil("the saved prior-year month", () -> ("Sep " + (ty - 1)).equals(prior.getSelectedItem()));
    }

    /**
     * Covers the taxable vehicle step: validation without a weight, tax per vehicle, list total
     * and count, search by VIN prefix, editing a vehicle's weight and deleting one.
     */
    @Test
    public void taxableVehiclesAreTaxedFromTheIrsTableListedSearchedEditedAndDeleted() throws Exception {
        startReturn();
        fileFor("Jul " + ty);
        View form = step(AddTaxableVehicleFragment.class).requireView();
        type(form, R.id.Vinumber, VIN1);
        form.findViewById(R.id.TaxSave).performClick();
        // A VIN alone is not enough; the missing weight category is caught on screen and nothing
        // is posted.
        assertEquals("Select Weight Category", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.vehicles.isEmpty());

        // July: the full year; category A $100.00, a logging V 75% of $550.00.
        addVehicle(VIN1, "A - 55,000 lbs", false, true);
        // The first vehicle was saved with Save and add another, so this one is filled on a fresh
        // form; plain Save here returns to the list where vehicles(2) can find both.
        addVehicle(VIN2, "V - More than 75,000 lbs", true, false);
        ListView list = vehicles(2);
        assertEquals("Tax: $100.00", rowText(list, 0, R.id.VehicleTax));
        // The logging V vehicle costs 0.75 × $550.00 = $412.50, and adding the $100.00 row gives
        // the $512.50 total.
        assertEquals("Tax: $412.50", rowText(list, 1, R.id.VehicleTax));
        assertEquals("$512.50", text(R.id.TotalTaxVehicle));
        assertEquals("(2)", text(R.id.TVCNumber));

        // The first 16 characters of VIN2 match only VIN2, so one row remains; clearing the field
        // afterwards restores both rows.
        type(list.getRootView(), R.id.searchText, VIN2.substring(0, 16));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(VIN2, rowText(list, 0, R.id.VehicleNumber));
        type(list.getRootView(), R.id.searchText, "");

        // performItemClick with a null view and id 0 fires the list's item listener for row 0,
        // which is VIN1.
        list.performItemClick(null, 0, 0);
        View details = step(TaxableVehicleDetailsFragment.class).requireView();
        // The details screen fills in its tax after loading, so the test waits for the text
        // instead of reading it at once.
        waitUntil("the vehicle's tax", () -> "$100.00".equals(((TextView) details.findViewById(R.id.tax)).getText().toString()));
        details.findViewById(R.id.EditButton).performClick();
        form = step(AddTaxableVehicleFragment.class).requireView();
        assertEquals(VIN1, ((EditText) form.findViewById(R.id.Vinumber)).getText().toString());
        select(form, R.id.weightCategory, "V - More than 75,000 lbs");
        form.findViewById(R.id.TaxSave).performClick();
        // Changing VIN1 to category V without logging raises its stored tax to the full-year
        // $550.00.
        waitUntil("the new tax", () -> vehicle(VIN1).get("TA").getAsString().equals("550.00"));

        ListView again = vehicles(2);
        // The new total is $550.00 + $412.50 = $962.50.
        waitUntil("the new total", () -> text(R.id.TotalTaxVehicle).equals("$962.50"));
        again.performItemClick(null, 1, 0);
        View second = step(TaxableVehicleDetailsFragment.class).requireView();
        waitUntil("its details", () -> VIN2.equals(((TextView) second.findViewById(R.id.VINNumber)).getText().toString()));
        second.findViewById(R.id.DeleteButton).performClick();
        // Delete asks for confirmation; pressing OK on the latest dialog sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        waitUntil("the vehicle to be deleted", () -> server.store.vehicles.size() == 1);
        vehicles(1);
        // Only VIN1 remains, at $550.00.
        assertEquals("$550.00", text(R.id.TotalTaxVehicle));
    }

    /**
     * Covers a privately purchased vehicle whose month differs from the return's. It needs a
     * purchase month and moves into a return of its own month. With a second, non-private vehicle,
     * the screen compares the two returns and shows the saving.
     */
    @Test
    public void privatelyPurchasedVehiclesLeadToOneOrTwoReturns() throws Exception {
        startReturn();
        fileFor("Oct " + ty);
        View form = step(AddTaxableVehicleFragment.class).requireView();
        type(form, R.id.Vinumber, VIN1);
        select(form, R.id.weightCategory, "A - 55,000 lbs");
        ((CheckBox) form.findViewById(R.id.privatecheckbox)).setChecked(true);
        form.findViewById(R.id.TaxSave).performClick();
        // With the private box ticked the purchase month is required; the toast repeats the
        // spinner's prompt text and no vehicle is stored.
        assertEquals("--Select a month--", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.vehicles.isEmpty());

        // Bought in August: taxed from August (11 months of $100.00) on a return of its own month.
        select(form, R.id.purchasedmonthyearSpinner, "Aug " + ty);
        form.findViewById(R.id.TaxSave).performClick();
        vehicles(1);
        screen.findViewById(R.id.TaxableNext).performClick();
        View one = step(PrivateUsedSingleReturnVehicleFragment.class).requireView();
        // $91.67 is $100.00 × 11 / 12, rounded to cents.
        waitUntil("the new return's figures", () -> text(one, R.id.totaltaxtextview).equals("$91.67"));
        assertEquals("August " + ty, text(one, R.id.yourFUMtextview));
        // The due date is the last day of the month after the first used month, so August gives
        // 09/30.
        assertEquals("09/30/" + ty, text(one, R.id.duedatefiletextview));
        assertEquals("1", text(one, R.id.currentreturntotalvehicletextview));

        // Back returns to the list so that a second, non-private vehicle can be added to the
        // October return.
        one.findViewById(R.id.VehicleBack).performClick();
        vehicles(1);
        screen.findViewById(R.id.fabAddPage).performClick();
        addVehicle(VIN2, "V - More than 75,000 lbs", false, false);
        screen.findViewById(R.id.TaxableNext).performClick();
        View two = step(PrivateUsedTwoReturnVehicleFragment.class).requireView();
        // Two returns now exist: October with the V vehicle and August with the private A vehicle.
        waitUntil("both returns' figures", () -> text(two, R.id.newreturntotaltaxtextview).equals("$91.67"));
        assertEquals("October " + ty, text(two, R.id.currentreturnyourFUMtextview));
        // October's due date, 11/30, again falls at the end of the following month.
        assertEquals("11/30/" + ty, text(two, R.id.currentreturnduedatefiletextview));
        assertEquals("1", text(two, R.id.currentreturntotalvehicletextview));
        // The V vehicle first used in October is taxed for 9 months: $550.00 × 9 / 12 = $412.50.
        assertEquals("$412.50", text(two, R.id.currentreturntotaltaxtextview));
        assertEquals("August " + ty, text(two, R.id.newreturnyourFUMtextview));
        assertEquals("09/30/" + ty, text(two, R.id.newreturnduedatefiletextview));
        assertEquals("1", text(two, R.id.newreturntotalvehicletextview));
        // Moving the V vehicle to August too would cost $504.17 instead of $412.50.
        assertEquals("$91.67", text(two, R.id.savingAmount));

        // Next accepts the split and moves on; the store then holds a second return for the
        // private vehicle.
        two.findViewById(R.id.VehicleNext).performClick();
        step(SuspendedVehicleBaseFragment.class);
        JsonObject split = server.store.returns.get(vehicle(VIN1).get("RID").getAsString());
        assertEquals("08", split.get("FUM").getAsString());
        // The split return points back to the current return through ParentReturnId and carries
        // only the private vehicle's tax.
        assertEquals(SharedPrefernceValues.mGetRidValue(screen), split.get("ParentReturnId").getAsString());
        assertEquals("91.67", split.get("TOTax").getAsString());
    }

    /**
     * Seeds last year's accepted return and opens the copy offer from the first step. It then
     * checks the list, the disabled Copy button, the schedule document, and the past summary with
     * its voucher download and email. Last comes copying the vehicle into the new return.
     */
    @Test
    public void lastYearsAcceptedReturnIsViewedAndCopiedIntoTheNewOne() throws Exception {
        startReturn();
        // Created through the server's API with the signed-in user's token, so it belongs to the
        // same business as the new return.
        String last = acceptedReturn(ty - 1, VIN1, "1");
        server.store.returns.get(last).addProperty("IRSPO", "3"); // paid by check: its summary offers the voucher
        ListView list = acceptedReturns();
        // Read before any copying as the id of the return being prepared; the copied vehicle is
        // found by this id at the end.
        String rid = SharedPrefernceValues.mGetRidValue(screen);
        // Row 0 is a header carrying the tax year, and the return's own row is at position 1.
        assertEquals(String.valueOf(ty - 1), rowText(list, 0, R.id.taxYearValue));
        assertEquals(last, rowText(list, 1, R.id.lblReturnNumber));
        assertEquals("July", rowText(list, 1, R.id.lblFUM));

        // Nothing ticked: Copy is greyed out and copies nothing.
        View header = list.getAdapter().getView(0, null, list);
        // getView builds a new row view from the adapter, so the check sees what the adapter
        // renders for the header with nothing ticked.
        assertFalse(header.findViewById(R.id.copyReturnBtn).isEnabled());
        header.findViewById(R.id.copyReturnBtn).performClick();
        // An always-true wait used as a pause after the tap, before checking that the copy screen
        // is still shown and VIN1 still belongs only to last year's return.
        waitUntil("a while", () -> true);
        assertTrue(shown(CopyAcceptedReturnFragment.class) != null && vehicle(VIN1).get("RID").getAsString().equals(last));

        list.getAdapter().getView(1, null, list).findViewById(R.id.lblScheduleView).performClick();
        // The schedule link produces a document whose text contains Schedule 1's title, with its
        // parentheses backslash-escaped.
        assertTrue(DashboardTest.document().contains("(Schedule 1 \\(Form 2290\\) - Schedule of Heavy Highway Vehicles)"));

        // Last year's summary, then its return copied: from the summary on the phone, ticked in the list on the tablet.
        list.getAdapter().getView(1, null, list).findViewById(R.id.lblViewMoreDetail).performClick();
        // The past summary shows its content in a child fragment at pastSummaryLayout, which is
        // attached later, so both the child and its view are waited for.
        PastReturnSummaryFragment past = step(PastReturnSummaryFragment.class);
        waitUntil("the past return's summary", () -> past.getChildFragmentManager().findFragmentById(R.id.pastSummaryLayout) != null
                && past.getChildFragmentManager().findFragmentById(R.id.pastSummaryLayout).getView() != null);
        View summary = past.getChildFragmentManager().findFragmentById(R.id.pastSummaryLayout).requireView();
        assertEquals("Pat Hauling", text(summary, R.id.SummaryBusinessName));
        // The expected address keeps the double space after the comma exactly as the screen
        // formats it.
        assertEquals("1 Main St,  Austin, Alabama 73301", text(summary, R.id.SummaryAddress));
        assertEquals("July-" + (ty - 1), text(summary, R.id.SummaryFUM));
        assertEquals("1", text(summary, R.id.SummarytaxableVehichles));
        // One category A vehicle on a July return comes to the full-year $100.00.
        assertEquals("$100.00", text(summary, R.id.SummarytaxableVehichlesAmount));
        summary.findViewById(R.id.IrsPaymentVoucherDownload).performClick();
        // The voucher is for the return being displayed, last year's, and not for the one being
        // prepared.
        assertTrue("the displayed return's voucher", DashboardTest.document().contains("(Return " + last + " "));
        summary.findViewById(R.id.IrsPaymentVoucherEmail).performClick();
        DashboardTest.email(screen, "fleet@example.com", "Voucher");
        waitUntil("the mail sent", () -> server.store.outbox.size() == 1);
        // The attachment name is built from the voucher form's name and the displayed return's id.
        assertEquals("Form2290V_" + last + ".pdf", DashboardTest.mail()[2]);
        if (tablet) {
            // After the summary closes, row 1 is fetched again from the adapter instead of reusing
            // an earlier view, and the header's Copy button is pressed once the row is ticked.
            past.requireView().findViewById(R.id.closePastSummary).performClick();
            View row = list.getAdapter().getView(1, null, list);
            row.findViewById(R.id.copyReturnCheckBox).performClick();
            list.getAdapter().getView(0, null, list).findViewById(R.id.copyReturnBtn).performClick();
        } else summary.findViewById(R.id.CopyReturnButton).performClick();
        // Two vehicles now exist: the original on last year's return and its copy on the new one.
        waitUntil("the vehicle to be copied", () -> server.store.vehicles.size() == 2);
        // The screen moves on to the summary 800 ms after the copy's answer.
        waitUntil("the return's summary", () -> {
            DashboardTest.pass();
            return shown(SummaryFragment.class) != null;
        });
        JsonObject copied = null;
        // The copy is the vehicle whose RID is the new return's id; if none matches, copied stays
        // null and the next line fails.
        for (JsonObject v : server.store.vehicles.values()) if (v.get("RID").getAsString().equals(rid)) copied = v;
        assertEquals(VIN1, copied.get("VIN").getAsString());
        // The copy keeps category A's full-year $100.00 because the new return is also a July
        // return.
        assertEquals("100.00", copied.get("TA").getAsString());
    }

    /**
     * Opens last year's summary and then lets the system recreate the return activity; the
     * recreated screen starts at the first step and no past summary remains shown.
     */
    @Test
    public void pastReturnSummaryShownWhenTheScreenIsRecreatedCloses() throws Exception {
        startReturn();
        acceptedReturn(ty - 1, VIN1, "1");
        ListView list = acceptedReturns();
        list.getAdapter().getView(1, null, list).findViewById(R.id.lblViewMoreDetail).performClick();
        PastReturnSummaryFragment past = step(PastReturnSummaryFragment.class);
        waitUntil("the past return's summary", () -> past.getChildFragmentManager().findFragmentById(R.id.pastSummaryLayout) != null);
        // recreate returns a new activity instance, so screen is replaced and earlier fragment
        // references no longer apply.
        screen = AppHost.recreate(screen);
        step(FirstUsedMonthFragment.class);
        waitUntil("the summary closed", () -> shown(PastReturnSummaryFragment.class) == null);
    }

    /**
     * Covers suspended vehicles: VIN validation, adding one with a unit number and the agriculture
     * flag, zero tax, editing the unit number and deleting. It also checks that recreation reopens
     * the first step.
     */
    @Test
    public void suspendedVehiclesAreCountedNotTaxedAddedEditedAndDeleted() throws Exception {
        startReturn();
        fileFor("Jul " + ty);
        addVehicle(VIN1, "A - 55,000 lbs", false, false);
        screen.findViewById(R.id.TaxableNext).performClick();
        // form() opens the add panel when the step first shows its list.
        View form = form(AddSuspendedVehicleFragment.class);
        type(form, R.id.SusVinumber, "1F");
        form.findViewById(R.id.SusTaxSave).performClick();
        // Two characters fail the three-character minimum; the message comes in an alert that is
        // dismissed before going on, and only the taxable vehicle is stored.
        assertEquals("Minimum 3 characters is required", DashboardTest.alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        assertEquals(1, server.store.vehicles.size());

        type(form, R.id.SusVinumber, VIN2);
        type(form, R.id.SusunitNumber, "T-7");
        ((CheckBox) form.findViewById(R.id.UsedForAgricultureText)).setChecked(true);
        form.findViewById(R.id.SusTaxSave).performClick();
        // Suspended and prior-year lists share the SuspendedVehicleList id, so listed() serves
        // both.
        ListView list = listed(SuspendedVehicleFragment.class, 1);
        assertEquals(VIN2, rowText(list, 0, R.id.VehicleNumber));
        assertEquals("Agriculture? Yes", rowText(list, 0, R.id.Agriculture));
        waitUntil("the count", () -> text(R.id.SVCNumber).equals("(1)"));
        // Suspended: no tax; the return's total is the A vehicle's full year, $100.00.
        assertEquals("0.00", vehicle(VIN2).get("TA").getAsString());
        // The total is read from the same return that the suspended vehicle was stored on.
        assertEquals("100.00", server.store.returns.get(vehicle(VIN2).get("RID").getAsString()).get("TOTax").getAsString());

        list.performItemClick(null, 0, 0);
        View details = step(SuspendedVehicleDetailsFragment.class).requireView();
        assertEquals("T-7", text(details, R.id.SusUnitNumber));
        // Editing prefills the VIN, and only the unit number is changed.
        details.findViewById(R.id.SusEditButton).performClick();
        form = form(AddSuspendedVehicleFragment.class);
        assertEquals(VIN2, ((EditText) form.findViewById(R.id.SusVinumber)).getText().toString());
        type(form, R.id.SusunitNumber, "T-8");
        form.findViewById(R.id.SusTaxSave).performClick();
        waitUntil("the new unit number", () -> vehicle(VIN2).get("UN").getAsString().equals("T-8"));
        // There are still two vehicles, so the edit updated VIN2 and did not add a new one.
        assertEquals(2, server.store.vehicles.size());

        // listed is called again because, after saving, the step shows a new list view.
        listed(SuspendedVehicleFragment.class, 1).performItemClick(null, 0, 0);
        step(SuspendedVehicleDetailsFragment.class).requireView().findViewById(R.id.SusDeleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        waitUntil("the vehicle to be deleted", () -> vehicle(VIN2) == null);
        // After the delete the step shows its add form and the count drops to zero.
        form(AddSuspendedVehicleFragment.class);
        waitUntil("the count", () -> text(R.id.SVCNumber).equals("(0)"));

        // Re-created by the system, the return screen opens again at its first step.
        screen = AppHost.recreate(screen);
        step(FirstUsedMonthFragment.class);
    }

    /**
     * Covers prior-year suspended vehicles reported as sold. The sold date is required and the
     * step names the prior tax period. The date is picked and shown in two formats, and then the
     * buyer is edited and the vehicle deleted.
     */
    @Test
    public void priorYearSuspendedVehiclesAreReportedEditedAndDeleted() throws Exception {
        startReturn();
        fileFor("Jul " + ty);
        addVehicle(VIN1, "A - 55,000 lbs", false, false);
        screen.findViewById(R.id.TaxableNext).performClick();
        form(AddSuspendedVehicleFragment.class);
        screen.findViewById(R.id.TaxableNext).performClick();
        View form = form(AddPriorYearVehicleFragment.class);
        type(form, R.id.SusVinumber, VIN2);
        select(form, R.id.suspendedReason, "Sold");
        type(form, R.id.SoldToEditText, "Lee Freight");
        form.findViewById(R.id.SusTaxSave).performClick();
        // Reason Sold with a buyer but no date is refused in an alert, and nothing new is stored.
        assertEquals("Please enter the Sold Date", DashboardTest.alert());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        assertEquals(1, server.store.vehicles.size());

        // Sold on March 3, in the prior tax period (July ty-1 to June ty) that the step names.
        View period = form;
        // The period is read from the form's header text; only its July start year is checked.
        waitUntil("the tax period", () -> text(period, R.id.text1).contains("July " + (ty - 1)));
        form.findViewById(R.id.SoldDateEditText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March; the date is set on the dialog here
        // directly, not through pickDate, which takes months 1 to 12.
        picker.updateDate(ty, 2, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        View sold = form;
        // The form shows the date without leading zeros (3/3/ty), while the details and the
        // reopened form show 03/03/ty.
        waitUntil("the date", () -> text(sold, R.id.SoldDateEditText).equals("3/3/" + ty));
        form.findViewById(R.id.SusTaxSave).performClick();
        ListView list = listed(PriorYearSuspendedVehicle.class, 1);
        assertEquals(VIN2, rowText(list, 0, R.id.VehicleNumber));
        waitUntil("the count", () -> text(R.id.PSVCNumber).equals("(1)"));

        list.performItemClick(null, 0, 0);
        View details = step(PrioryearVehicleDetailsFragments.class).requireView();
        assertEquals("Sold", text(details, R.id.priorReport));
        assertEquals("03/03/" + ty, text(details, R.id.SoldDateText));
        assertEquals("Lee Freight", text(details, R.id.STText));
        details.findViewById(R.id.SusEditButton).performClick();
        form = form(AddPriorYearVehicleFragment.class);
        assertEquals("03/03/" + ty, text(form, R.id.SoldDateEditText));
        type(form, R.id.SoldToEditText, "Lee Freight LLC");
        form.findViewById(R.id.SusTaxSave).performClick();
        // ST holds the buyer's name in the stored vehicle.
        waitUntil("the new buyer", () -> vehicle(VIN2).get("ST").getAsString().equals("Lee Freight LLC"));
        assertEquals(2, server.store.vehicles.size());

        listed(PriorYearSuspendedVehicle.class, 1).performItemClick(null, 0, 0);
        step(PrioryearVehicleDetailsFragments.class).requireView().findViewById(R.id.SusDeleteButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        waitUntil("the vehicle to be deleted", () -> vehicle(VIN2) == null);
        form(AddPriorYearVehicleFragment.class);
        waitUntil("the count", () -> text(R.id.PSVCNumber).equals("(0)"));
    }

    /**
     * With the pre-file window around today, starting a return offers a choice of tax years. The
     * menu stays shut until a return exists, and each menu row then opens its step. The dashboard
     * reopens the return at a chosen step with the menu filled, and the business edit button
     * starts an activity with the business.
     */
    @Test
    public void returnScreenOffersTheTaxYearOpensEachStepAndShowsTheReturnsFigures() throws Exception {
        // A window from yesterday to tomorrow contains today whatever day the test runs.
        server.store.preFileFrom = LocalDate.now().minusDays(1);
        server.store.preFileTo = LocalDate.now().plusDays(1);
        startReturn();
        View year = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The labels use a start year and the last two digits of the next year: for ty = N the
        // current button reads N, a dash, the last two digits of N+1 and "Tax Year", and the
        // pre-file button does the same for N+1.
        assertEquals("Pre-File " + (ty + 1) + "-" + String.valueOf(ty + 2).substring(2) + " Tax Year", text(year, R.id.Chooseadvancefiling_btn));
        assertEquals(ty + "-" + String.valueOf(ty + 1).substring(2) + " Tax Year", text(year, R.id.Choosecurrentyear_btn));
        year.findViewById(R.id.Choosecurrentyear_btn).performClick();
        // Choosing the current year dismisses the dialog.
        assertTrue(!year.isShown());

        screen.findViewById(R.id.TaxableVehicle).performClick(); // no return yet: the step stays shut
        waitUntil("the tap", () -> true);
        assertTrue(shown(TaxableVehicleBaseFragment.class) == null);

        // August: 11 months of category A's $100.00; the user chose EFTPS.
        fileFor("Aug " + ty);
        // IRSPO is set on the stored return directly; the menu shows it after the app loads the
        // return again once the vehicle is added.
        server.store.returns.values().iterator().next().addProperty("IRSPO", "2");
        addVehicle(VIN1, "A - 55,000 lbs", false, false);
        // $91.67 is $100.00 × 11 / 12 for an August return.
        waitUntil("the menu's figures", () -> text(R.id.IrsPaymentText).equals("$91.67 (EFTPS)"));
        assertEquals("Aug-" + ty, text(R.id.fumMonthText));
        assertEquals("(1)", text(R.id.TVCNumber));
        // rows and steps are parallel arrays, so tapping rows[i] must show steps[i]; the taxable
        // row comes last and opens the list because a vehicle exists.
        int[] rows = {R.id.SuspendedVehicle, R.id.PrioryearVehicle, R.id.IRSPayment, R.id.Closure, R.id.ThirdParty, R.id.TaxableVehicle};
        List<Class<? extends Fragment>> steps = Arrays.asList(AddSuspendedVehicleFragment.class, AddPriorYearVehicleFragment.class,
                IRSPaymentFragment.class, DiscolsureFragment.class, ThirdPartyFragment.class, TaxableVehicleFragment.class);
        for (int i = 0; i < rows.length; i++) {
            screen.findViewById(rows[i]).performClick();
            step(steps.get(i));
        }

        // Home, and back through the dashboard's vehicle counts: the return screen opens at that step, its menu filled.
        for (String at : new String[]{"TAXVEHICLE", "SUSPENDED"}) {
            // The view that goes back to the dashboard has a different id in each layout.
            screen.findViewById(tablet ? R.id.DashBoardMenu : R.id.dashboarddrawob).performClick();
            MainActivity main = follow(MainActivity.class);
            waitUntil("the dashboard", () -> DashboardTest.details(main) != null && DashboardTest.details(main).getView() != null);
            boolean taxable = at.equals("TAXVEHICLE");
            if (tablet) {
                // On the tablet the dashboard expands the return's group by itself, and the tap
                // goes to the count row inside the opened group.
                waitUntil("the return opened", () -> DashboardTest.returns(main).isGroupExpanded(0));
                DashboardTest.opened(main, 0).findViewById(taxable ? R.id.taxableVehichles : R.id.SuspendedVehicle).performClick();
            } else {
                // On the phone the return is tapped in the list first, and its tax is waited for
                // before the count row is tapped.
                DashboardTest.click(DashboardTest.details(main).getView().findViewById(R.id.listView1mob), 0);
                waitUntil("the return's tax", () -> DashboardTest.text(DashboardTest.details(main), R.id.taxableVehichlesAmountmob).equals("$91.67"));
                DashboardTest.details(main).getView().findViewById(taxable ? R.id.taxableVehichlesmob : R.id.SuspendedVehiclemob).performClick();
            }
            screen = tablet ? follow(ReturnBaseActivity.class) : follow(ReturnBaseActivityMobile.class);
            // The dashboard passes the wanted step through the LoadFragment extra.
            assertEquals(at, screen.getIntent().getStringExtra("LoadFragment"));
            if (taxable) vehicles(1);
            else step(SuspendedVehicleBaseFragment.class);
            // All three menu figures must be filled again in the newly opened activity.
            waitUntil("the menu's figures", () -> text(R.id.IrsPaymentText).equals("$91.67 (EFTPS)")
                    && text(R.id.fumMonthText).equals("Aug-" + ty) && text(R.id.TVCNumber).equals("(1)"));
        }

        assertEquals(View.GONE, screen.findViewById(tablet ? R.id.myAccountTextView : R.id.myAccountdrawmob).getVisibility()); // not a tax preparer
        screen.findViewById(R.id.ReturnBusinessEdit).performClick();
        // The intent started by the edit button is taken from AppHost and its extras are checked.
        Intent edit = AppHost.nextStarted();
        assertEquals("ADD_BUSINESS", edit.getStringExtra("LOAD"));
        assertEquals("Pat Hauling", ((BusinessDetailModel) edit.getSerializableExtra("BUNDLE")).getBN());
    }

    /**
     * With a shutdown window around today, Next shows a confirmation first: No files nothing and
     * Yes files. The reopened first step then shows the saved month and its due date, and changing
     * the month and confirming again updates that same return.
     */
    @Test
    public void yearEndShutdownAsksBeforeFilingAndTheReopenedStepShowsTheSavedMonth() throws Exception {
        // As with the pre-file window, yesterday to tomorrow covers today.
        server.store.shutdownFrom = LocalDate.now().minusDays(1);
        server.store.shutdownTo = LocalDate.now().plusDays(1);
        startReturn();
        select(R.id.MonthSpinner, "Sep " + ty);
        TextView due = screen.findViewById(R.id.DueDate);
        waitUntil("the due date", () -> due.isShown() && due.getText().length() > 0);
        screen.findViewById(R.id.NextButton).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ChristmasShutdownDialog);
        assertTrue(text(notice.getWindow().getDecorView(), R.id.christmasShutdownLbl).startsWith("The IRS e-file system is closed"));
        notice.findViewById(R.id.noBtn).performClick(); // the user holds off: nothing is filed
        waitUntil("the tap", () -> true);
        assertTrue(server.store.returns.isEmpty());
        screen.findViewById(R.id.NextButton).performClick();
        // The second Next shows the notice again, and Yes creates the return.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        step(AddTaxableVehicleFragment.class);

        screen.findViewById(R.id.FUM).performClick();
        View fum = step(FirstUsedMonthFragment.class).requireView();
        Spinner month = fum.findViewById(R.id.MonthSpinner);
        waitUntil("the saved month", () -> ("Sep " + ty).equals(month.getSelectedItem()));
        // September's due date is the end of October.
        assertEquals("10/31/" + ty, text(fum, R.id.DueDate));

        select(R.id.MonthSpinner, "Oct " + ty);
        // October moves the due date to the end of November.
        waitUntil("the new due date", () -> text(fum, R.id.DueDate).equals("11/30/" + ty));
        screen.findViewById(R.id.NextButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        step(TaxableVehicleBaseFragment.class);
        // One return only, now with FUM 10: the change updated the existing return and did not
        // create another.
        assertEquals(1, server.store.returns.size());
        assertEquals("10", server.store.returns.values().iterator().next().get("FUM").getAsString());
    }

    /**
     * Covers a credit for a vehicle sold in the prior tax year: the VIN is required, then the
     * credit amount, editing the weight, recreation while the details are shown, and deletion.
     */
    @Test
    public void soldDestroyedCreditsAreTheTaxForTheMonthsAfterTheLoss() throws Exception {
        startReturn();
        fileFor("Jul " + ty);
        step(AddTaxableVehicleFragment.class);
        // The credits menu row has a different id in each layout.
        screen.findViewById(tablet ? R.id.soldDestroyCreditVehicleLayout : R.id.SoldDestroyedCreditVehicle).performClick();
        View form = step(SoldDestroyedCredits.class).requireView();
        form.findViewById(R.id.addFabVeh).performClick();
        String year = "July " + (ty - 1) + " - June " + ty;
        // The tax-year spinner is filled after the form opens, so the test waits for more than one
        // entry before selecting.
        waitUntil("the tax years", () -> ((Spinner) form.findViewById(R.id.fumYearSpinner)).getCount() > 1);
        select(form, R.id.fumYearSpinner, year);
        select(form, R.id.fumMonthSpinner, "Jul " + (ty - 1));
        select(form, R.id.weightCategory, "A - 55,000 lbs");
        // pickDate takes months 1 to 12, so 10 is October.
        pickDate(form, R.id.lossEventDate, ty - 1, 10, 15);
        type(form, R.id.et_ExplanationToIRS, "Sold to a farm");
        type(form, R.id.etSoldTo, "Sam Buyer");
        type(form, R.id.etAddress1, "2 Oak St");
        type(form, R.id.etCity, "Dallas");
        type(form, R.id.etZipcode, "75001");
        select(form, R.id.StateSpinner, "Texas");
        form.findViewById(R.id.TaxSaveBtn).performClick();
        // The missing VIN is shown as the field's error, and no credit is stored.
        assertEquals("Vehicle Identification Number is required", ((EditText) form.findViewById(R.id.et_Vinumber)).getError().toString());
        assertTrue(server.store.credits.isEmpty());

        // Sold in October: the credit is the tax from November, category A $66.67.
        type(form, R.id.et_Vinumber, VIN1);
        // The credit runs November to June, 8 of 12 months of $100.00, which is $66.67.
        form.findViewById(R.id.TaxSaveBtn).performClick();
        ListView list = credits(R.id.soldDestroyListView, 1);
        assertEquals("Credit: $66.67", rowText(list, 0, R.id.CreditAmount));
        assertEquals("Sold", rowText(list, 0, R.id.CreditType));
        assertEquals("$66.67", text(R.id.creditSubTotalLbl));

        // On the tablet the details open beside the list without a tap, while the phone needs the
        // row tapped.
        if (!tablet) list.performItemClick(null, 0, 0);
        View details = step(SoldDestroyedDetailsFragment.class).requireView();
        waitUntil("the credit's details", () -> text(details, R.id.creditValueLbl).equals("$66.67"));
        assertEquals("Sold on 10/15/" + (ty - 1), text(details, R.id.lostEvent));
        // The details show the state by its abbreviation.
        assertEquals("2 Oak St, Dallas, TX 75001", text(details, R.id.addressValueLbl));
        details.findViewById(R.id.editBtn).performClick();
        View edit = step(SoldDestroyedCredits.class).requireView();
        waitUntil("the prefilled form", () -> year.equals(((Spinner) edit.findViewById(R.id.fumYearSpinner)).getSelectedItem())
                && "Sam Buyer".equals(text(edit, R.id.etSoldTo)));
        select(edit, R.id.weightCategory, "V - More than 75,000 lbs");
        edit.findViewById(R.id.TaxSaveBtn).performClick();
        // Category V for the same 8 months: $550.00 × 8 / 12 = $366.67.
        waitUntil("the new credit", () -> "366.67".equals(server.store.credits.values().iterator().next().get("CreditAmount").getAsString()));
        credits(R.id.soldDestroyListView, 1);
        waitUntil("the new total", () -> text(R.id.creditSubTotalLbl).equals("$366.67"));
        // The edit replaced the credit and did not add one.
        assertEquals(1, server.store.credits.size());

        if (!tablet) credits(R.id.soldDestroyListView, 1).performItemClick(null, 0, 0);
        step(SoldDestroyedDetailsFragment.class);
        // Opened at its credits, as the dashboard opens it, the return is re-created by the system while the details are shown.
        screen.getIntent().putExtra("LoadFragment", "SOLDDESTROYED");
        // The extra is put on the current intent before recreation, so the new activity starts at
        // the credits step.
        screen = AppHost.recreate(screen);
        if (!tablet) credits(R.id.soldDestroyListView, 1).performItemClick(null, 0, 0);
        View again = step(SoldDestroyedDetailsFragment.class).requireView();
        waitUntil("its details", () -> text(again, R.id.creditValueLbl).equals("$366.67"));
        again.findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        waitUntil("the credit to be deleted", () -> server.store.credits.isEmpty());
        // After the deletion the credits step is shown again.
        step(SoldDestroyedCredits.class);
    }

    /**
     * Covers low-mileage credits: the weight is required, the amount covers the months paid, and
     * the credit is edited to a logging vehicle and then deleted. It then goes on to payment while
     * tax remains, and leaves the reopened return while its list request is still pending.
     */
    @Test
    public void lowMileageCreditsAreTheTaxPaidForTheVehicle() throws Exception {
        startReturn();
        fileFor("Jul " + ty);
        addVehicle(VIN1, "V - More than 75,000 lbs", false, false);
        // The taxable V vehicle gives the return $550.00 of tax, which stays above every credit
        // added in this test.
        View form = lowMileageForm();
        type(form, R.id.et_vinNumber, VIN2);
        select(form, R.id.lastFumMonthSpinner, "Sep " + (ty - 1));
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Select Weight Category", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.credits.isEmpty());

        // Tax paid from September: category A $83.33, logging $62.50.
        select(form, R.id.weightCategorySpinner, "A - 55,000 lbs");
        // From September: $100.00 × 10 / 12 = $83.33.
        form.findViewById(R.id.btnSave).performClick();
        ListView list = credits(R.id.lowMileageListView, 1);
        assertEquals("Credit: $83.33", rowText(list, 0, R.id.CreditAmount));
        assertEquals("$83.33", text(R.id.creditSubTotalLbl));

        if (!tablet) list.performItemClick(null, 0, 0);
        View details = step(LowMileageDetailFragment.class).requireView();
        waitUntil("the credit's details", () -> text(details, R.id.lblCredit).equals("$83.33"));
        details.findViewById(R.id.btnEdit).performClick();
        View edit = step(LowMileageAddFragment.class).requireView();
        waitUntil("the prefilled form", () -> VIN2.equals(text(edit, R.id.et_vinNumber)) && ((Spinner) edit.findViewById(R.id.lastFumMonthSpinner)).getCount() > 1);
        assertEquals("A - 55,000 lbs", ((Spinner) edit.findViewById(R.id.weightCategorySpinner)).getSelectedItem());
        // Robolectric reports the form's own year selection twice, so the month it picked is cleared again.
        DashboardTest.pass();
        // The month is chosen again after pass(), so the duplicated year selection cannot clear
        // it.
        select(edit, R.id.lastFumMonthSpinner, "Sep " + (ty - 1));
        ((CheckBox) edit.findViewById(R.id.UsedForLoggingText)).setChecked(true);
        edit.findViewById(R.id.btnSave).performClick();
        credits(R.id.lowMileageListView, 1);
        waitUntil("the new total", () -> text(R.id.creditSubTotalLbl).equals("$62.50"));
        assertEquals(1, server.store.credits.size());

        if (!tablet) credits(R.id.lowMileageListView, 1).performItemClick(null, 0, 0);
        View again = step(LowMileageDetailFragment.class).requireView();
        waitUntil("its details", () -> text(again, R.id.lblCredit).equals("$62.50"));
        again.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        waitUntil("the credit to be deleted", () -> server.store.credits.isEmpty());
        step(LowMileageAddFragment.class);
        // $550.00 of tax is left to pay.
        screen.findViewById(R.id.lowMileageNext).performClick();
        // With no credit left and tax to pay, Next goes to the payment step and not to the excess
        // credit step.
        step(IRSPaymentFragment.class);

        // Reopened at its credits as the dashboard opens it, the return is re-created while its answers are on their
        // way; then the user leaves it from the low-mileage step before its list arrives.
        ActivityController<? extends FragmentActivity> reopened = Robolectric.buildActivity(screen.getClass(), new Intent(screen.getIntent()).putExtra("LoadFragment", "SOLDDESTROYED")).setup();
        screen = AppHost.recreate(reopened.get());
        step(SoldDestroyedCredits.class);
        DashboardTest.pass();
        screen.findViewById(R.id.soldDestroyCreditNext).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper()); // one task at a time, so the list's own answer is still to come
        long end = System.currentTimeMillis() + 15000;
        // Runs main-looper tasks one at a time until the low-mileage list fragment exists; the
        // 15-second limit turns a hang into a failure.
        while (screen.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LowMileageListFragment))
            if (System.currentTimeMillis() > end) throw new AssertionError("no low-mileage list"); else if (!looper.isIdle()) looper.runOneTask();
        // Pauses, stops and destroys the reopened activity while the list's request is still
        // unanswered.
        reopened.pause().stop().destroy();
        long left = System.currentTimeMillis();
        // Waits one second of wall time so the late answer reaches the destroyed screen; the test
        // passes if nothing fails meanwhile.
        waitUntil("the list's answer", () -> System.currentTimeMillis() > left + 1000);
    }

    /**
     * Covers credits larger than the tax: one V credit against a July A return leaves an excess
     * that the app places on a separate Form 8849 claim.
     */
    @Test
    public void creditsAboveTheTaxAreClaimedOnForm8849() throws Exception {
        startReturn();
        fileFor("Jul " + ty);
        addVehicle(VIN1, "A - 55,000 lbs", false, false);
        View form = lowMileageForm();
        type(form, R.id.et_vinNumber, VIN2);
        select(form, R.id.lastFumMonthSpinner, "Jul " + (ty - 1));
        select(form, R.id.weightCategorySpinner, "V - More than 75,000 lbs");
        // Save and add another opens a fresh form; the wait compares views to tell it from the old
        // one.
        form.findViewById(R.id.btnSaveAddAnother).performClick();
        waitUntil("a new form", () -> shown(LowMileageAddFragment.class) != null && shown(LowMileageAddFragment.class).getView() != form);
        // On the tablet the list is shown beside the form and is checked to hold the one credit.
        if (tablet) credits(R.id.lowMileageListView, 1);
        View another = step(LowMileageAddFragment.class).requireView();
        // A partly filled VIN in the open form makes Next ask first, and Cancel keeps the user on
        // the form.
        type(another, R.id.et_vinNumber, "1M2AX07C");
        screen.findViewById(R.id.lowMileageNext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_popup).performClick();
        assertTrue(another.isShown());

        // Tax $100.00 (A, July), credit $550.00 (V, a full year): $450.00 to claim on Form 8849.
        type(another, R.id.et_vinNumber, "");
        // With the field empty, Next goes on to the excess credit step.
        screen.findViewById(R.id.lowMileageNext).performClick();
        View excess = step(CreditExceedsYourTaxDuesFragment.class).requireView();
        assertEquals("$100.00", text(excess, R.id.taxAmount));
        assertEquals("$550.00", text(excess, R.id.creditAmount));
        // $550.00 − $100.00 = $450.00.
        assertEquals("$450.00", text(excess, R.id.excessCredit));
        excess.findViewById(R.id.excessMileageNext).performClick();
        step(DiscolsureFragment.class);
        JsonObject ret = server.store.returns.get(SharedPrefernceValues.mGetRidValue(screen));
        // The current return links to the claim through Form8849ReturnId, and the claim is stored
        // as another return.
        JsonObject claim = server.store.returns.get(ret.get("Form8849ReturnId").getAsString());
        assertEquals("2", claim.get("FID").getAsString());
        assertEquals("450.00", claim.get("ClaimAmount").getAsString());
    }

    // ---- driving the app

    /** A user with one business signs in and starts a new return from the business's page. */
    private void startReturn() throws Exception {
        // Registers through the API, then posts a business carrying the returned user id and
        // token; the sign-in below uses the same email and password.
        JsonObject user = register(DashboardTest.EMAIL, DashboardTest.PASSWORD, "1");
        JsonObject b = new JsonObject();
        b.add("UId", user.get("UId"));
        b.add("AT", user.get("AT"));
        b.addProperty("LGT", "ADD");
        b.addProperty("BN", "Pat Hauling");
        b.addProperty("EIN", "123456789");
        b.addProperty("ADD1", "1 Main St");
        b.addProperty("CTY", "Austin");
        b.addProperty("ZIP", "73301");
        b.addProperty("SID", "1");
        b.addProperty("CID", "1");
        b.addProperty("SAN", "Pat Driver");
        // Posted before sign-in, so the business already exists when the dashboard loads.
        post("Business/UpdateBusiness", b);
        signIn(signInScreen(tablet), DashboardTest.EMAIL, DashboardTest.PASSWORD);
        MainActivity main = follow(MainActivity.class);
        int start = tablet ? R.id.StartNewReturnButton : R.id.StartNewReturnButtonmob;
        // The start button's id differs by layout, and the button appears once the business page
        // has loaded.
        waitUntil("the business's page", () -> main.findViewById(start) != null);
        main.findViewById(start).performClick();
        // The start dialog is confirmed before the return activity is followed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnStart).performClick();
        screen = tablet ? follow(ReturnBaseActivity.class) : follow(ReturnBaseActivityMobile.class);
        // The tax year is taken from what the app saved, not computed by the test, so every
        // expected figure follows the year the app chose.
        ty = Integer.parseInt(SharedPrefernceValues.mGetTY(screen));
        // Every test that calls this begins at the first-used-month step.
        step(FirstUsedMonthFragment.class);
    }

    /** Picks the first used month, waits for its due date and goes on to the taxable vehicles. */
    private void fileFor(String month) {
        // The month must be one of the spinner's items, or select fails.
        select(R.id.MonthSpinner, month);
        TextView due = screen.findViewById(R.id.DueDate);
        // Next is pressed only after the due date is shown for the chosen month.
        waitUntil("the due date", () -> due.isShown() && due.getText().length() > 0);
        screen.findViewById(R.id.NextButton).performClick();
        // Waits until the taxable vehicle step is shown.
        step(TaxableVehicleBaseFragment.class);
    }

    /** Picks July, goes on, and takes the offer to copy an accepted return; returns the copy screen's list. */
    private ListView acceptedReturns() {
        // Picks July, the same month as the return that acceptedReturn seeds.
        select(R.id.MonthSpinner, "Jul " + ty);
        TextView due = screen.findViewById(R.id.DueDate);
        waitUntil("the due date", () -> due.isShown() && due.getText().length() > 0);
        screen.findViewById(R.id.NextButton).performClick();
        // The offer to copy comes in a dialog after Next; the wait lasts until the latest dialog
        // is that offer.
        waitUntil("the offer to copy", () -> ShadowDialog.getLatestDialog().findViewById(R.id.previouslyAcceptedReturnBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.previouslyAcceptedReturnBtn).performClick();
        ListView list = step(CopyAcceptedReturnFragment.class).requireView().findViewById(R.id.AcceptedReturnListView);
        return list;
    }

    /** Fills the taxable vehicle form and presses Save, or Save and add another. */
    private void addVehicle(String vin, String weight, boolean logging, boolean another) {
        // Waits for the form before filling it.
        View form = step(AddTaxableVehicleFragment.class).requireView();
        type(form, R.id.Vinumber, vin);
        select(form, R.id.weightCategory, weight);
        ((CheckBox) form.findViewById(R.id.UsedForLoggingText)).setChecked(logging);
        // The count before saving lets the wait detect the new vehicle however many already exist.
        int before = server.store.vehicles.size();
        form.findViewById(another ? R.id.saveAndAnother : R.id.TaxSave).performClick();
        waitUntil("the vehicle to be saved", () -> server.store.vehicles.size() > before);
        // Save and add another stays on a new form, while plain Save returns to the list, which
        // must then show one more vehicle.
        if (another) waitUntil("a new form", () -> shown(AddTaxableVehicleFragment.class) != null && shown(AddTaxableVehicleFragment.class).getView() != form);
        else vehicles(before + 1);
    }

    /**
     * Linear search of the store by VIN; it returns null when the VIN is absent, which tests use
     * to detect a deletion.
     */
    private JsonObject vehicle(String vin) {
        for (JsonObject v : server.store.vehicles.values()) if (vin.equals(v.get("VIN").getAsString())) return v;
        return null;
    }

    /**
     * Searches the whole window, so views of any shown fragment are found.
     */
    private String text(int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Fails with a cast or null-pointer error if the id is absent or not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row from the adapter with no convert view, so rows can be read whether or not
     * they are laid out.
     */
    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private void select(int spinner, String item) {
        select(screen.getWindow().getDecorView(), spinner, item);
    }

    /**
     * Compares each adapter item with equals, so items must be the exact strings. After the
     * selection an always-true wait lets the listeners run. Throws when the item is not offered.
     */
    private void select(View root, int spinner, String item) {
        Spinner s = root.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++)
            if (item.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                AppHost.waitUntil("the selection", () -> true);
                return;
            }
        throw new AssertionError(item + " not offered");
    }

    /** Waits until the return screen shows the given step and returns it. */
    private <T extends Fragment> T step(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> shown(type) != null);
        return shown(type);
    }

    /**
     * Keeps the last match in the manager's fragment list; a fragment counts only if it is resumed
     * and its view is shown, so hidden or paused fragments are ignored, and the result is null
     * when none matches.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        T found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.isResumed() && f.getView() != null && f.getView().isShown()) found = type.cast(f);
        return found;
    }

    /** Waits until the taxable vehicle list shows the given number of vehicles. */
    private ListView vehicles(int count) {
        ListView[] list = new ListView[1];
        waitUntil(count + " vehicles listed", () -> {
            TaxableVehicleFragment f = shown(TaxableVehicleFragment.class);
            list[0] = f == null ? null : f.requireView().findViewById(R.id.TaxableVehicleList);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count;
        });
        return list[0];
    }

    /** A July return of the business for the given tax year with one vehicle, which the IRS accepted. */
    private String acceptedReturn(int year, String vin, String wcid) throws Exception {
        String at = server.store.tokens.keySet().iterator().next();
        JsonObject f = new JsonObject();
        f.addProperty("UId", server.store.tokens.get(at));
        f.addProperty("AT", at);
        // Overwritten at once with the RID returned by the create call.
        f.addProperty("RID", "0");
        f.addProperty("BId", server.store.businesses.keySet().iterator().next());
        f.addProperty("FID", "1");
        f.addProperty("TY", String.valueOf(year));
        f.addProperty("FUM", "07");
        f.addProperty("RID", post("Form2290/CreateForm2290", f).get("RID").getAsString());
        f.addProperty("LGT", "ADD");
        f.addProperty("VIN", vin);
        f.addProperty("WCID", wcid);
        f.addProperty("ISL", "false");
        post("Form2290/UpdateVehicle", f);
        // Set in the store directly, not through the API.
        server.store.returns.get(f.get("RID").getAsString()).addProperty("FSID", "3");
        return f.get("RID").getAsString();
    }

    /** Waits for an add form (AddSuspended... or AddPriorYear...) and opens it as the user does. */
    private <T extends Fragment> View form(Class<T> type) {
        View form = step(type).requireView();
        if (!form.findViewById(R.id.mainLayout).isShown()) form.findViewById(R.id.addFabVeh).performClick();
        return form;
    }

    /** Waits until a suspended or prior-year list shows the given number of vehicles. */
    private ListView listed(Class<? extends Fragment> type, int count) {
        ListView[] list = new ListView[1];
        waitUntil(count + " listed", () -> {
            Fragment f = shown(type);
            list[0] = f == null ? null : f.requireView().findViewById(R.id.SuspendedVehicleList);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count;
        });
        return list[0];
    }

    /** Opens the credits step from the return's menu, goes on to low mileage and opens its form for the prior tax year. */
    private View lowMileageForm() {
        screen.findViewById(tablet ? R.id.soldDestroyCreditVehicleLayout : R.id.SoldDestroyedCreditVehicle).performClick();
        step(SoldDestroyedCredits.class);
        screen.findViewById(R.id.soldDestroyCreditNext).performClick();
        View form = step(LowMileageAddFragment.class).requireView();
        form.findViewById(R.id.addFabVeh).performClick();
        waitUntil("the tax years", () -> ((Spinner) form.findViewById(R.id.lastFumYearSpinner)).getCount() > 1);
        select(form, R.id.lastFumYearSpinner, "July " + (ty - 1) + " - June " + ty);
        return form;
    }

    /** Opens the date picker of a date field and sets the date (month 1..12). */
    private static void pickDate(View root, int field, int year, int month, int day) {
        root.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the date", () -> !picker.isShowing());
    }

    /** Waits until the shown credit list has the given number of vehicles. */
    private ListView credits(int listId, int count) {
        ListView[] list = new ListView[1];
        waitUntil(count + " credit vehicles listed", () -> {
            list[0] = screen.findViewById(listId);
            return list[0] != null && list[0].isShown() && list[0].getAdapter() != null && list[0].getAdapter().getCount() == count;
        });
        return list[0];
    }
}
