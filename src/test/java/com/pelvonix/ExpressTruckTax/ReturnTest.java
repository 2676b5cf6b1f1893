package com.pelvonix.ExpressTruckTax;

import static com.pelvonix.ExpressTruckTax.AppHost.follow;
import static com.pelvonix.ExpressTruckTax.AppHost.post;
import static com.pelvonix.ExpressTruckTax.AppHost.register;
import static com.pelvonix.ExpressTruckTax.AppHost.server;
import static com.pelvonix.ExpressTruckTax.AppHost.signIn;
import static com.pelvonix.ExpressTruckTax.AppHost.signInScreen;
import static com.pelvonix.ExpressTruckTax.AppHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pelvonix.ExpressTruckTax.controller.mobilecontroller.ReturnBaseActivityMobile;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.AddTaxableVehicleFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.FirstUsedMonthFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.MainActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.ReturnBaseActivity;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.SuspendedVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TaxableVehicleBaseFragment;
import com.pelvonix.ExpressTruckTax.controller.tabcontroller.TaxableVehicleFragment;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J22 to J31: preparing a return on the tablet and on the phone return screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ReturnTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "tablet={0}")
    public static List<Object[]> forms() {
        return Arrays.asList(new Object[][]{{true}, {false}});
    }

    private final boolean tablet;
    private FragmentActivity screen;
    private int ty;

    public ReturnTest(boolean tablet) {
        this.tablet = tablet;
    }

    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void firstUsedMonthCreatesTheReturnWithItsDueDate() throws Exception {
        startReturn();
        Spinner months = screen.findViewById(R.id.MonthSpinner);
        assertEquals("Jul " + ty, months.getItemAtPosition(1));
        assertEquals("Jun " + (ty + 1), months.getItemAtPosition(12));

        screen.findViewById(R.id.NextButton).performClick();
        assertEquals("Please Select the Month", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.returns.isEmpty());

        fileFor("Sep " + ty);
        JsonObject ret = server.store.returns.values().iterator().next();
        assertEquals("09", ret.get("FUM").getAsString());
        assertEquals(String.valueOf(ty), ret.get("TY").getAsString());
        assertEquals(ret.get("RID").getAsString(), SharedPrefernceValues.mGetRidValue(screen));
    }

    @Test
    public void taxableVehiclesAreTaxedFromTheIrsTable() throws Exception {
        startReturn();
        fileFor("Jul " + ty);
        addVehicle("1FUJGLDR5CLBP8834", "A - 55,000 lbs", false);
        addVehicle("1FUJGLDR5CLBP8835", "V - More than 75,000 lbs", true);
        waitUntil("the total", () -> ((TextView) screen.findViewById(R.id.TotalTaxVehicle)).getText().toString().contains("512.50"));
    }

    // ---- driving the app

    /** A user with one business signs in and starts a new return from the business's page (J18). */
    private void startReturn() throws Exception {
        JsonObject user = register("pat@example.com", "Secret123", "1");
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
        post("Business/UpdateBusiness", b);
        signIn(signInScreen(tablet), "pat@example.com", "Secret123");
        MainActivity main = follow(MainActivity.class);
        int start = tablet ? R.id.StartNewReturnButton : R.id.StartNewReturnButtonmob;
        waitUntil("the business's page", () -> main.findViewById(start) != null);
        main.findViewById(start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnStart).performClick();
        screen = tablet ? follow(ReturnBaseActivity.class) : follow(ReturnBaseActivityMobile.class);
        ty = Integer.parseInt(SharedPrefernceValues.mGetTY(screen));
        step(FirstUsedMonthFragment.class);
    }

    /** Picks the first used month, waits for its due date and goes on to the taxable vehicles. */
    private void fileFor(String month) {
        select(R.id.MonthSpinner, month);
        TextView due = screen.findViewById(R.id.DueDate);
        waitUntil("the due date", () -> due.isShown() && due.getText().length() > 0);
        screen.findViewById(R.id.NextButton).performClick();
        step(TaxableVehicleBaseFragment.class);
    }

    private void addVehicle(String vin, String weight, boolean logging) {
        step(AddTaxableVehicleFragment.class);
        ((EditText) screen.findViewById(R.id.Vinumber)).setText(vin);
        select(R.id.weightCategory, weight);
        ((CheckBox) screen.findViewById(R.id.UsedForLoggingText)).setChecked(logging);
        int before = server.store.vehicles.size();
        screen.findViewById(R.id.saveAndAnother).performClick();
        try { waitUntil("the vehicle to be saved", () -> server.store.vehicles.size() > before); } catch (AssertionError e) {
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) { TextView m = d.findViewById(R.id.customMessage); System.out.println("DLG " + (m == null ? d : m.getText())); }
            throw e; }
        step(TaxableVehicleFragment.class);
    }

    private void select(int spinner, String item) {
        Spinner s = screen.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++)
            if (item.equals(s.getItemAtPosition(i))) {
                s.setSelection(i);
                AppHost.waitUntil("the selection", () -> true);
                return;
            }
        throw new AssertionError(item + " not offered");
    }

    /** Waits until the container shows the given step and returns it. */
    private <T extends Fragment> T step(Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.isResumed()) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
