/*
 * Filing-server stand-in: the Form 2290 return and its vehicles and credits (Form2290/* methods of
 * the return, vehicle, credit, privately purchased and copy screens). It owns the return records
 * and computes every vehicle's tax from the IRS Form 2290 tax table, and the counts and totals.
 *
 * Records (the app's own JSON keys):
 * - store.returns: RID, BId, UId, FID ("1" 2290, "2" 8849), TY, FUM, FUY, FSID ("1" incomplete),
 *   CRT (MM/dd/yyyy), ISPAID, FilingTypeStr, RefundStatus, ISFR, ISADDC, DN, ISTSR ("true" on a
 *   return split off for privately purchased vehicles), ParentReturnId, Form8849ReturnId,
 *   CreateTimeStamp, UpdateTimeStamp, and from totals(): TVC, SVC, PSVC, CVC, TOTax, TotalCredits,
 *   TDUE.
 * - store.vehicles: a taxable or suspended vehicle {VID, RID, VIN, UN, WCID, ISL, ISA, ISS, IPP, PM,
 *   PY, TA, CreateTimeStamp}, or a prior-year suspended vehicle {PSVID, RID, VIN, UN, SR, ST, SD}.
 * - store.credits: CreditVehicleModel keys, CreditType "LowMileage" or "SoldDestroyed".
 */
package filingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReturnApi {

    static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.S");
    static final String[] MONTH_NAMES = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    static final String[] LOSS_TYPES = {"Sold", "Destroyed", "Stolen"};

    interface UserHandler {
        Object handle(FilingServer.Request r, JsonObject user);
    }

    interface ReturnHandler {
        Object handle(FilingServer.Request r, JsonObject user, JsonObject ret);
    }

    /**
     * A return's counts and totals computed from its vehicles and credits: TVC, SVC, PSVC, CVC,
     * TOTax, TotalCredits, TDUE (numeric strings), written into the return record and returned.
     * Each taxable vehicle's TA is brought up to date on the way.
     */
    static JsonObject totals(Store store, JsonObject ret) {
        String rid = s(ret, "RID");
        int tvc = 0, svc = 0, psvc = 0, cvc = 0;
        BigDecimal tax = BigDecimal.ZERO, credits = BigDecimal.ZERO;
        for (JsonObject v : store.vehicles.values()) {
            if (!rid.equals(s(v, "RID"))) continue;
            if (v.has("PSVID")) {
                psvc++;
            } else {
                BigDecimal ta = vehicleTax(ret, v);
                v.addProperty("TA", money(ta));
                if (isTrue(v, "ISS")) svc++;
                else tvc++;
                tax = tax.add(ta);
            }
        }
        for (JsonObject c : store.credits.values()) {
            if (!rid.equals(s(c, "ReturnId"))) continue;
            cvc++;
            credits = credits.add(num(s(c, "CreditAmount")));
        }
        ret.addProperty("TVC", String.valueOf(tvc));
        ret.addProperty("SVC", String.valueOf(svc));
        ret.addProperty("PSVC", String.valueOf(psvc));
        ret.addProperty("CVC", String.valueOf(cvc));
        ret.addProperty("TOTax", money(tax));
        ret.addProperty("TotalCredits", money(credits));
        ret.addProperty("TDUE", money(tax.subtract(credits).max(BigDecimal.ZERO)));
        return ret;
    }

    static void register(FilingServer server) {
        Store store = server.store;

        // ---- the return and its first used month
        server.route("Form2290/CreateForm2290", onUser(store, (r, user) -> {
            String fum = r.str("FUM"), ty = r.str("TY");
            if (monthIndex(fum) < 0) return FilingServer.failure("Please select the first used month");
            if (!ty.matches("\\d{4}")) return FilingServer.failure("Please select the tax year");
            String rid = r.str("RID");
            JsonObject ret;
            if (rid.isEmpty() || rid.equals("0")) {
                JsonObject business = store.businesses.get(r.str("BId"));
                if (business == null || !s(business, "UId").isEmpty() && !s(business, "UId").equals(s(user, "UId")))
                    return FilingServer.failure("Business not found");
                ret = newReturn(store, user, r.str("BId"), "1", ty, fum);
                ret.addProperty("DN", r.str("DN"));
            } else {
                ret = store.returns.get(rid);
                if (ret == null || !owns(store, user, ret)) return FilingServer.failure("Return not found");
                if (!s(ret, "FSID").equals("1")) return FilingServer.failure("This return has been transmitted and cannot be changed");
                if (isTrue(ret, "ISTSR") && !(fum.equals(s(ret, "FUM")) && ty.equals(s(ret, "TY"))))
                    return FilingServer.failure("The first used month of this return follows its privately purchased vehicles and cannot be changed");
                ret.addProperty("TY", ty);
                ret.addProperty("FUM", fum);
                ret.addProperty("FUY", fuy(ty, fum));
                ret.addProperty("UpdateTimeStamp", LocalDateTime.now().withNano(0).format(STAMP));
            }
            ret.addProperty("ISFR", bool(r.str("ISFR")));
            ret.addProperty("ISADDC", bool(r.str("ISADDC")));
            totals(store, ret);
            return fumReply(ret);
        }));
        server.route("Form2290/GetFUM", onReturn(store, "RID", (r, u, ret) -> fumReply(ret)));
        server.route("Form2290/GetDueDateForForm2290", onUser(store, (r, user) -> {
            String fum = r.str("FUM"), ty = r.str("TY");
            if (monthIndex(fum) < 0 || !ty.matches("\\d{4}")) return FilingServer.failure("Please select the tax year and first used month");
            return FilingServer.success("TY", ty, "FUM", fum, "FUY", fuy(ty, fum), "DUED", dueDate(ty, fum));
        }));
        server.route("Form2290/GetLeftMenuInfoByReturnId", onReturn(store, "RID", (r, u, ret) -> {
            totals(store, ret);
            JsonObject o = FilingServer.success();
            for (String k : new String[]{"FUM", "FUY", "TVC", "SVC", "PSVC", "CVC", "TOTax", "TDUE", "DN"})
                o.addProperty(k, s(ret, k));
            o.addProperty("TotalCredits", num(s(ret, "TotalCredits")));
            JsonObject irs = ret.has("IRSPayment") && ret.get("IRSPayment").isJsonObject() ? ret.getAsJsonObject("IRSPayment") : null;
            String irsOption = s(ret, "IRSPO").isEmpty() && irs != null ? s(irs, "IRSOP") : s(ret, "IRSPO");
            o.addProperty("IRSPO", irsOption.isEmpty() ? "0" : irsOption);
            o.addProperty("TPAvailable", s(ret, "TPAvailable").isEmpty() ? "none" : s(ret, "TPAvailable"));
            o.addProperty("IsCD", bool(s(ret, "IsCD")));
            o.addProperty("IsTD", bool(s(ret, "IsTD")));
            o.addProperty("ISTSR", bool(s(ret, "ISTSR")));
            o.addProperty("ParentReturnId", s(ret, "ParentReturnId").isEmpty() ? "0" : s(ret, "ParentReturnId"));
            o.addProperty("Form8849ReturnId", (int) num(s(ret, "Form8849ReturnId")).longValue());
            o.addProperty("MinIRSCreditAmount", 0);
            o.addProperty("Path", "");
            return o;
        }));

        // ---- taxable, suspended and prior-year suspended vehicles
        server.route("Form2290/GetVehicleList", onReturn(store, "RID", (r, u, ret) -> {
            totals(store, ret);
            JsonArray list = new JsonArray();
            for (JsonObject v : vehicles(store, ret, false)) {
                JsonObject o = v.deepCopy();
                o.addProperty("LTA", s(ret, "TOTax"));
                list.add(o);
            }
            return list;
        }));
        server.route("Form2290/GetVehicleDetailsByReturnId", onUser(store, (r, user) -> {
            JsonObject v = store.vehicles.get(r.str("VID"));
            JsonObject ret = v == null || v.has("PSVID") ? null : store.returns.get(s(v, "RID"));
            if (ret == null || !owns(store, user, ret)) return FilingServer.failure("Vehicle not found");
            totals(store, ret);
            JsonObject o = v.deepCopy();
            o.addProperty("OS", "Success");
            o.addProperty("EM", "");
            o.addProperty("LTA", s(ret, "TOTax"));
            return o;
        }));
        server.route("Form2290/UpdateVehicle", onReturn(store, "RID", (r, u, ret) -> updateVehicle(store, r, ret, false)));
        server.route("Form2290/GetSuspendedVehicleList", onReturn(store, "RID", (r, u, ret) -> {
            totals(store, ret);
            JsonArray list = new JsonArray();
            for (JsonObject v : vehicles(store, ret, true)) list.add(v.deepCopy());
            return FilingServer.success("SusVehicleList", list);
        }));
        server.route("Form2290/UpdateSuspendedVehicle", onReturn(store, "RID", (r, u, ret) -> updateVehicle(store, r, ret, true)));
        server.route("Form2290/GetPriorYearSuspendedVehicleList", onReturn(store, "RID", (r, u, ret) -> {
            JsonArray list = new JsonArray();
            for (JsonObject v : priorYearVehicles(store, ret)) {
                JsonObject o = v.deepCopy();
                // The app cuts the last 11 characters (a time of day) off SD.
                if (!s(v, "SD").isEmpty()) o.addProperty("SD", s(v, "SD") + " 12:00:00AM");
                list.add(o);
            }
            return FilingServer.success("PriorYearSusVehicleList", list);
        }));
        server.route("Form2290/UpdatePriorYearSuspendedVehicle", onReturn(store, "RID", (r, u, ret) -> updatePriorYearVehicle(store, r, ret)));

        // ---- credits: low mileage and sold, destroyed or stolen vehicles
        server.route("Form2290/GetLowMileageTaxYearList", onReturn(store, "returnId", (r, u, ret) ->
                FilingServer.success("LowMileageTaxYearList", creditYears(ret))));
        server.route("Form2290/GetSoldDestroyedTaxYearList", onReturn(store, "returnId", (r, u, ret) ->
                FilingServer.success("SoldDestroyedTaxYearList", creditYears(ret))));
        server.route("Form2290/SaveLowMileageCreditVehicle", onReturn(store, "ReturnId", (r, u, ret) -> saveCredit(store, r, ret, "LowMileage")));
        server.route("Form2290/SaveSoldDestroyedCreditVehicle", onReturn(store, "ReturnId", (r, u, ret) -> saveCredit(store, r, ret, "SoldDestroyed")));
        server.route("Form2290/GetLowMileageCreditsVehicleList", onReturn(store, "ReturnId", (r, u, ret) -> creditList(store, ret, "LowMileage")));
        server.route("Form2290/GetSoldDestroyedCreditsVehicleList", onReturn(store, "ReturnId", (r, u, ret) -> creditList(store, ret, "SoldDestroyed")));
        for (String type : new String[]{"LowMileage", "SoldDestroyed"}) {
            server.route("Form2290/Get" + type + "CreditVehicleById", onUser(store, (r, user) -> {
                JsonObject c = credit(store, user, r.str("CreditVehicleId"), type);
                return c == null ? FilingServer.failure("Credit vehicle not found") : FilingServer.success("CreditVehicle", c);
            }));
            server.route("Form2290/Delete" + type + "CreditVehicle", onUser(store, (r, user) -> {
                JsonObject c = credit(store, user, r.str("CreditVehicleId"), type);
                if (c == null) return FilingServer.failure("Credit vehicle not found");
                if (!s(store.returns.get(s(c, "ReturnId")), "FSID").equals("1"))
                    return FilingServer.failure("This return has been transmitted and cannot be changed");
                store.credits.remove(s(c, "CreditVehicleId"));
                totals(store, store.returns.get(s(c, "ReturnId")));
                return FilingServer.success();
            }));
        }
        server.route("Form2290/GenerateForm8849", onReturn(store, "RID", (r, user, ret) -> {
            totals(store, ret);
            BigDecimal excess = num(s(ret, "TotalCredits")).subtract(num(s(ret, "TOTax")));
            JsonObject claim = store.returns.get(s(ret, "Form8849ReturnId"));
            if (claim == null) {
                if (excess.signum() <= 0) return FilingServer.failure("The credits do not exceed the tax of this return");
                claim = newReturn(store, user, s(ret, "BId"), "2", s(ret, "TY"), s(ret, "FUM"));
                claim.addProperty("ParentReturnId", s(ret, "RID"));
                ret.addProperty("Form8849ReturnId", s(claim, "RID"));
            }
            // The 8849 (Schedule 6) claims the credits the 2290 cannot use.
            claim.addProperty("ClaimAmount", money(excess.max(BigDecimal.ZERO)));
            return FilingServer.success("RID", s(claim, "RID"));
        }));

        // ---- privately purchased vehicles: a return whose first used month follows the purchase
        server.route("Form2290/IsPrivatelyPurchasedReturn", onReturn(store, "RID", (r, u, ret) -> {
            Split sp = new Split(store, ret);
            boolean ppr = !sp.moved.isEmpty() && !isTrue(ret, "ISTSR");
            return FilingServer.success("RID", s(ret, "RID"), "ISTSR", bool(s(ret, "ISTSR")), "ISPPR", String.valueOf(ppr),
                    "ISNT", String.valueOf(ppr && !sp.kept.isEmpty()), "ISUT", String.valueOf(ppr && sp.kept.isEmpty()));
        }));
        server.route("Form2290/GetPrivatelyPurchasedReturn", onReturn(store, "RID", (r, u, ret) -> {
            Split sp = new Split(store, ret);
            if (sp.moved.isEmpty()) return FilingServer.failure("This return has no privately purchased vehicle to move");
            JsonObject o = sp.newReturnFields();
            o.addProperty("OFUM", s(ret, "FUM"));
            o.addProperty("OFUY", s(ret, "FUY"));
            o.addProperty("ODD", dueDate(s(ret, "TY"), s(ret, "FUM")));
            o.addProperty("TOV", String.valueOf(sp.kept.size()));
            o.addProperty("TOT", money(sp.sum(sp.kept, -1)));
            // What the other vehicles would cost more if the whole return moved to the purchase month.
            o.addProperty("YouSaveAmount", money(sp.sum(sp.kept, sp.month).subtract(sp.sum(sp.kept, -1))));
            return o;
        }));
        server.route("Form2290/UpdatePrivatelyPurchasedReturn", onReturn(store, "RID", (r, u, ret) -> {
            Split sp = new Split(store, ret);
            if (sp.moved.isEmpty()) return FilingServer.failure("This return has no privately purchased vehicle to move");
            return sp.newReturnFields();
        }));
        server.route("Form2290/UpdateTaxRatePrivatelyPurchasedReturn", onReturn(store, "RID", (r, u, ret) -> {
            String fum = r.str("FUM"), ty = r.str("TY").isEmpty() ? s(ret, "TY") : r.str("TY");
            if (monthIndex(fum) < 0) return FilingServer.failure("Please select the first used month");
            if (!s(ret, "FSID").equals("1")) return FilingServer.failure("This return has been transmitted and cannot be changed");
            ret.addProperty("TY", ty);
            ret.addProperty("FUM", fum);
            ret.addProperty("FUY", fuy(ty, fum));
            totals(store, ret);
            return FilingServer.success("RID", s(ret, "RID"));
        }));
        server.route("Form2290/SavePrivatelyPurchasedReturn", onReturn(store, "RID", (r, user, ret) -> {
            String fum = r.str("FUM");
            Split sp = new Split(store, ret);
            if (sp.moved.isEmpty() || sp.kept.isEmpty() || sp.month != monthIndex(fum))
                return FilingServer.failure("This return has no privately purchased vehicle bought in that month");
            if (!s(ret, "FSID").equals("1")) return FilingServer.failure("This return has been transmitted and cannot be changed");
            JsonObject split = newReturn(store, user, s(ret, "BId"), "1", s(ret, "TY"), fum);
            for (String k : new String[]{"ISFR", "ISADDC", "DN"}) split.addProperty(k, s(ret, k));
            split.addProperty("ISTSR", "true");
            split.addProperty("ParentReturnId", s(ret, "RID"));
            for (JsonObject v : sp.moved) v.addProperty("RID", s(split, "RID"));
            totals(store, split);
            totals(store, ret);
            return FilingServer.success("RID", s(split, "RID"));
        }));
        server.route("Form2290/GetReturnDetailsForAfterTransmit", onReturn(store, "RID", (r, u, ret) -> {
            String next = "0";
            for (JsonObject o : store.returns.values())
                if (s(o, "ParentReturnId").equals(s(ret, "RID")) && s(o, "FID").equals("1") && s(o, "FSID").equals("1"))
                    next = s(o, "RID");
            return FilingServer.success("RID", next);
        }));

        // ---- past returns and copying them
        server.route("Form2290/PastReturnSummary", onReturn(store, "returnId", (r, u, ret) -> pastReturnSummary(store, ret)));
        server.route("Form2290/PrevYearAcceptedReturn", onUser(store, (r, user) -> {
            // The app asks with the tax year of the return it is starting; the earlier years'
            // accepted returns of the business are offered for copying, latest year first.
            int year = (int) num(r.str("taxYear")).longValue();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject o : store.returns.values())
                if (s(o, "BId").equals(r.str("businessId")) && owns(store, user, o) && s(o, "FID").equals("1")
                        && (s(o, "FSID").equals("3") || s(o, "FSID").equals("5")) && num(s(o, "TY")).intValue() < year)
                    found.add(o);
            found.sort((a, b) -> s(b, "TY").compareTo(s(a, "TY")));
            JsonArray list = new JsonArray();
            for (JsonObject o : found) {
                JsonObject e = new JsonObject();
                e.addProperty("ReturnId", (int) num(s(o, "RID")).longValue());
                e.addProperty("TaxYear", s(o, "TY"));
                e.addProperty("FirstUsedMonth", monthName(s(o, "FUM")));
                e.addProperty("BusinessDetailsId", (int) num(s(o, "BId")).longValue());
                e.addProperty("UpdateTimeStamp", stamp(o, "UpdateTimeStamp"));
                list.add(e);
            }
            return FilingServer.success("TaxReturnList", list);
        }));
        server.route("Form2290/CopyMultipleReturns", onReturn(store, "newReturnId", (r, user, ret) -> {
            if (!s(ret, "FSID").equals("1")) return FilingServer.failure("This return has been transmitted and cannot be changed");
            List<JsonObject> copies = new ArrayList<>();
            for (String id : r.str("returnIds").split(",")) {
                JsonObject from = store.returns.get(id.trim());
                if (from == null || !owns(store, user, from) || !s(from, "BId").equals(r.str("businessId")))
                    return FilingServer.failure("Return " + id.trim() + " not found");
                for (JsonObject v : store.vehicles.values())
                    if (s(v, "RID").equals(s(from, "RID")) && !v.has("PSVID")) copies.add(v);
            }
            for (JsonObject v : copies) {
                if (vinTaken(store, ret, s(v, "VIN"), "")) continue;
                JsonObject c = new JsonObject();
                String vid = store.nextId();
                c.addProperty("VID", vid);
                c.addProperty("RID", s(ret, "RID"));
                for (String k : new String[]{"VIN", "UN", "WCID", "ISL", "ISA", "ISS"}) c.addProperty(k, s(v, k));
                c.addProperty("IPP", "false");
                c.addProperty("PM", "");
                c.addProperty("PY", "");
                c.addProperty("CreateTimeStamp", LocalDateTime.now().withNano(0).format(STAMP));
                store.vehicles.put(vid, c);
            }
            totals(store, ret);
            return FilingServer.success("RID", (int) num(s(ret, "RID")).longValue());
        }));
    }

    // ---- routes' work

    static JsonObject newReturn(Store store, JsonObject user, String bid, String fid, String ty, String fum) {
        JsonObject ret = new JsonObject();
        String rid = store.nextId();
        String now = LocalDateTime.now().withNano(0).format(STAMP);
        ret.addProperty("RID", rid);
        ret.addProperty("BId", bid);
        ret.addProperty("UId", s(user, "UId"));
        ret.addProperty("FID", fid);
        ret.addProperty("TY", ty);
        ret.addProperty("FUM", fum);
        ret.addProperty("FUY", fuy(ty, fum));
        ret.addProperty("FSID", "1");
        ret.addProperty("CRT", LocalDate.now().format(MDY));
        ret.addProperty("ISPAID", "false");
        ret.addProperty("FilingTypeStr", "EFILE");
        ret.addProperty("RefundStatus", "");
        ret.addProperty("ISTSR", "false");
        ret.addProperty("ParentReturnId", "0");
        ret.addProperty("Form8849ReturnId", "0");
        ret.addProperty("CreateTimeStamp", now);
        ret.addProperty("UpdateTimeStamp", now);
        store.returns.put(rid, ret);
        return totals(store, ret);
    }

    static JsonObject fumReply(JsonObject ret) {
        return FilingServer.success("RID", s(ret, "RID"), "TY", s(ret, "TY"), "FUM", s(ret, "FUM"), "FUY", s(ret, "FUY"),
                "DUED", dueDate(s(ret, "TY"), s(ret, "FUM")), "ISFR", bool(s(ret, "ISFR")), "ISADDC", bool(s(ret, "ISADDC")),
                "ISTSR", bool(s(ret, "ISTSR")));
    }

    /**
     * LGT ADD, UPDATE or DELETE of a taxable vehicle, or of a suspended one (category W, no tax). The
     * app's add forms send UPDATE with no VID (or "0") for a new vehicle: that adds one.
     */
    static JsonObject updateVehicle(Store store, FilingServer.Request r, JsonObject ret, boolean suspended) {
        if (!s(ret, "FSID").equals("1")) return FilingServer.failure("This return has been transmitted and cannot be changed");
        String lgt = r.str("LGT").toUpperCase();
        JsonObject v = null;
        if (lgt.equals("UPDATE") && num(r.str("VID")).signum() == 0) lgt = "ADD";
        if (!lgt.equals("ADD")) {
            v = store.vehicles.get(r.str("VID"));
            if (v == null || v.has("PSVID") || !s(v, "RID").equals(s(ret, "RID"))) return FilingServer.failure("Vehicle not found");
        }
        if (lgt.equals("DELETE")) {
            store.vehicles.remove(s(v, "VID"));
            totals(store, ret);
            return FilingServer.success("LGT", lgt);
        }
        if (!lgt.equals("ADD") && !lgt.equals("UPDATE")) return FilingServer.failure("Unknown operation " + lgt);
        String vin = r.str("VIN").trim().toUpperCase();
        String error = vinError(store, ret, vin, v == null ? "" : s(v, "VID"));
        if (error != null) return FilingServer.failure(error);
        String wcid = suspended ? suspendedCategory() : r.str("WCID");
        if (!categories().containsKey(wcid)) return FilingServer.failure("Please select the taxable gross weight");
        boolean ipp = !suspended && isTrue(r.body, "IPP");
        if (ipp && (!r.str("PM").matches("0[1-9]|1[0-2]") || !r.str("PY").matches("\\d{4}")))
            return FilingServer.failure("Please select the month the vehicle was purchased");
        if (v == null) {
            v = new JsonObject();
            v.addProperty("VID", store.nextId());
            v.addProperty("RID", s(ret, "RID"));
            v.addProperty("CreateTimeStamp", LocalDateTime.now().withNano(0).format(STAMP));
            store.vehicles.put(s(v, "VID"), v);
        }
        v.addProperty("VIN", vin);
        v.addProperty("UN", r.str("UN").trim());
        v.addProperty("WCID", wcid);
        v.addProperty("ISL", bool(r.str("ISL")));
        v.addProperty("ISA", suspended ? bool(r.str("ISA")) : "false");
        v.addProperty("ISS", String.valueOf(suspended));
        v.addProperty("IPP", String.valueOf(ipp));
        v.addProperty("PM", ipp ? r.str("PM") : "");
        v.addProperty("PY", ipp ? r.str("PY") : "");
        totals(store, ret);
        return FilingServer.success("LGT", lgt, "VID", s(v, "VID"));
    }

    /** A vehicle suspended in the prior tax year: SR "0" exceeded the mileage, "1" sold (ST to, SD on). */
    static JsonObject updatePriorYearVehicle(Store store, FilingServer.Request r, JsonObject ret) {
        if (!s(ret, "FSID").equals("1")) return FilingServer.failure("This return has been transmitted and cannot be changed");
        String lgt = r.str("LGT").toUpperCase();
        JsonObject v = null;
        if (lgt.equals("UPDATE") && num(r.str("PSVID")).signum() == 0) lgt = "ADD"; // a new vehicle, as above
        if (!lgt.equals("ADD")) {
            v = store.vehicles.get(r.str("PSVID"));
            if (v == null || !v.has("PSVID") || !s(v, "RID").equals(s(ret, "RID"))) return FilingServer.failure("Vehicle not found");
        }
        if (lgt.equals("DELETE")) {
            store.vehicles.remove(s(v, "PSVID"));
            totals(store, ret);
            return FilingServer.success("LGT", lgt);
        }
        if (!lgt.equals("ADD") && !lgt.equals("UPDATE")) return FilingServer.failure("Unknown operation " + lgt);
        String vin = r.str("VIN").trim().toUpperCase();
        if (vin.length() != 17) return FilingServer.failure("VIN must be 17 characters");
        for (JsonObject o : priorYearVehicles(store, ret))
            if (s(o, "VIN").equals(vin) && o != v) return FilingServer.failure("VIN " + vin + " is already in this return");
        String sr = r.str("SR"), sd = "";
        if (!sr.equals("0") && !sr.equals("1")) return FilingServer.failure("Please select why the vehicle is reported");
        if (sr.equals("1")) {
            LocalDate sold = date(r.str("SD"));
            if (sold == null) return FilingServer.failure("Please enter the date the vehicle was sold");
            if (r.str("ST").trim().isEmpty()) return FilingServer.failure("Please enter whom the vehicle was sold to");
            sd = sold.format(MDY);
        }
        if (v == null) {
            v = new JsonObject();
            v.addProperty("PSVID", store.nextId());
            v.addProperty("RID", s(ret, "RID"));
            store.vehicles.put(s(v, "PSVID"), v);
        }
        v.addProperty("VIN", vin);
        v.addProperty("UN", r.str("UN").trim());
        v.addProperty("SR", sr);
        v.addProperty("ST", sr.equals("1") ? r.str("ST").trim() : "");
        v.addProperty("SD", sd);
        totals(store, ret);
        return FilingServer.success("LGT", lgt, "PSVID", s(v, "PSVID"));
    }

    /** Tax years a credit may be claimed for: the return's and the one before, latest first. */
    static JsonArray creditYears(JsonObject ret) {
        JsonArray years = new JsonArray();
        int ty = num(s(ret, "TY")).intValue();
        years.add(ty);
        years.add(ty - 1);
        return years;
    }

    /**
     * Saves a credit vehicle (CreditVehicleId 0 adds one). CreditAmount: for low mileage the tax
     * paid for the vehicle, from its first used month; for sold, destroyed or stolen the tax for the
     * months of that tax year after the loss month.
     */
    static JsonObject saveCredit(Store store, FilingServer.Request r, JsonObject ret, String type) {
        if (!s(ret, "FSID").equals("1")) return FilingServer.failure("This return has been transmitted and cannot be changed");
        String id = r.str("CreditVehicleId");
        JsonObject c = null;
        if (!id.isEmpty() && !id.equals("0")) {
            c = store.credits.get(id);
            if (c == null || !type.equals(s(c, "CreditType")) || !s(c, "ReturnId").equals(s(ret, "RID")))
                return FilingServer.failure("Credit vehicle not found");
        }
        String vin = r.str("VIN").trim().toUpperCase();
        if (vin.isEmpty()) return FilingServer.failure("Vehicle Identification Number is required");
        for (JsonObject o : store.credits.values())
            if (o != c && s(o, "ReturnId").equals(s(ret, "RID")) && type.equals(s(o, "CreditType")) && s(o, "VIN").equals(vin))
                return FilingServer.failure("VIN " + vin + " already has a credit in this return");
        String wcid = r.str("WeightCategoryId");
        String cc = categories().get(wcid);
        if (cc == null || cc.equals("W")) return FilingServer.failure("Please select the weight category");
        int taxYear = num(r.str("TaxYear")).intValue();
        if (taxYear == 0) return FilingServer.failure("Please select the tax year");
        // OriginalFirstUsedMonth comes as "MM-yyyy" (or "MM" with OriginalFirstUsedYear).
        String[] fum = r.str("OriginalFirstUsedMonth").split("-");
        String fumYear = fum.length > 1 ? fum[1] : r.str("OriginalFirstUsedYear");
        int first = yearIndex(taxYear, fum[0], fumYear);
        if (first < 0) return FilingServer.failure("Please select a first used month within the tax year");
        boolean logging = isTrue(r.body, "IsLogging");
        BigDecimal amount;
        String lossType = "", lossDate = "";
        if (type.equals("LowMileage")) {
            amount = tax(cc, logging, 12 - first);
        } else {
            lossType = r.str("LossEventType");
            for (int i = 0; i < LOSS_TYPES.length; i++) if (LOSS_TYPES[i].equalsIgnoreCase(lossType)) lossType = String.valueOf(i);
            if (!lossType.matches("[012]")) return FilingServer.failure("Please select the loss event type");
            LocalDate loss = date(r.str("LossEventDate"));
            int lossMonth = loss == null ? -1 : yearIndex(taxYear, String.valueOf(loss.getMonthValue()), String.valueOf(loss.getYear()));
            if (lossMonth < first) return FilingServer.failure("Please select a loss date within the tax year, on or after the first used month");
            amount = tax(cc, logging, 11 - lossMonth);
            lossDate = loss.atStartOfDay().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        }
        if (c == null) {
            c = new JsonObject();
            id = store.nextId();
            c.addProperty("CreditVehicleId", Integer.parseInt(id));
            c.addProperty("CreditType", type);
            c.addProperty("ReturnId", s(ret, "RID"));
            c.addProperty("CreateTimeStamp", LocalDateTime.now().withNano(0).format(STAMP));
            store.credits.put(id, c);
        }
        if (r.body != null)
            for (String k : new String[]{"UnitNumber", "SoldTo", "Address1", "Address2", "City", "StateId", "StateName",
                    "CountryId", "CountryName", "ZipCode", "EmailAddress", "PhoneNo", "ReasonDescription"})
                c.addProperty(k, type.equals("SoldDestroyed") || k.equals("UnitNumber") ? r.str(k) : "");
        // The details screen shows the buyer's address with the state's code.
        c.addProperty("StateCode", r.str("StateId").isEmpty() ? "" : BusinessApi.stateCode(r.str("StateId"), r.str("StateName")));
        c.addProperty("UserId", s(ret, "UId"));
        c.addProperty("VIN", vin);
        c.addProperty("TaxYear", String.valueOf(taxYear));
        c.addProperty("WeightCategoryId", wcid);
        c.addProperty("WeightCategory", cc);
        c.addProperty("IsLogging", logging);
        c.addProperty("OriginalFirstUsedMonth", String.format("%02d", (first + 6) % 12 + 1));
        c.addProperty("OriginalFirstUsedYear", String.valueOf(first < 6 ? taxYear : taxYear + 1));
        c.addProperty("LossEventType", lossType);
        c.addProperty("LossEventDate", lossDate);
        c.addProperty("CreditAmount", money(amount));
        c.addProperty("UpdateTimeStamp", LocalDateTime.now().withNano(0).format(STAMP));
        totals(store, ret);
        return FilingServer.success("CreditVehicle", c);
    }

    static JsonObject creditList(Store store, JsonObject ret, String type) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.credits.values())
            if (s(c, "ReturnId").equals(s(ret, "RID")) && type.equals(s(c, "CreditType"))) list.add(c.deepCopy());
        return FilingServer.success("CreditVehicleList", list);
    }

    /** The user's credit vehicle of the given type, or null. */
    static JsonObject credit(Store store, JsonObject user, String id, String type) {
        JsonObject c = store.credits.get(id);
        if (c == null || !type.equals(s(c, "CreditType"))) return null;
        JsonObject ret = store.returns.get(s(c, "ReturnId"));
        return ret != null && owns(store, user, ret) ? c : null;
    }

    /** CopyReturnModel: the return's vehicles and its Form 2290, business and IRS payment, verbose keys. */
    static JsonObject pastReturnSummary(Store store, JsonObject ret) {
        totals(store, ret);
        JsonArray taxable = new JsonArray(), suspended = new JsonArray();
        for (JsonObject v : store.vehicles.values()) {
            if (!s(v, "RID").equals(s(ret, "RID")) || v.has("PSVID")) continue;
            JsonObject e = new JsonObject();
            e.addProperty("VehicleId", (int) num(s(v, "VID")).longValue());
            e.addProperty("VIN", s(v, "VIN"));
            e.addProperty("UnitNumber", s(v, "UN"));
            e.addProperty("WeightCategoryId", (int) num(s(v, "WCID")).longValue());
            e.addProperty("WeightCategoryName", categoryName(s(v, "WCID")));
            e.addProperty("ReturnId", (int) num(s(ret, "RID")).longValue());
            e.addProperty("TaxAmount", num(s(v, "TA")));
            e.addProperty("IsLogging", isTrue(v, "ISL"));
            e.addProperty("IsAgricultural", isTrue(v, "ISA"));
            e.addProperty("IsSuspended", isTrue(v, "ISS"));
            e.addProperty("CreateTimeStamp", stamp(v, "CreateTimeStamp"));
            (isTrue(v, "ISS") ? suspended : taxable).add(e);
        }
        JsonObject form = new JsonObject();
        form.addProperty("ReturnId", (int) num(s(ret, "RID")).longValue());
        form.addProperty("TaxYear", s(ret, "TY"));
        form.addProperty("FirstUsedMonth", monthName(s(ret, "FUM")));
        form.addProperty("FirstUsedYear", s(ret, "FUY"));
        form.addProperty("TotalTax", num(s(ret, "TOTax")));
        form.addProperty("TotalCredits", num(s(ret, "TotalCredits")));
        form.addProperty("BalanceDue", num(s(ret, "TDUE")));
        form.addProperty("TotalTaxableVehicles", num(s(ret, "TVC")).intValue());
        form.addProperty("TotalCreditVehicles", num(s(ret, "CVC")).intValue());
        form.addProperty("TotalCurYrSuspended", num(s(ret, "SVC")).intValue());
        form.addProperty("TotalPriorYrSuspended", num(s(ret, "PSVC")).intValue());
        form.addProperty("IsFinalReturn", isTrue(ret, "ISFR"));
        form.addProperty("CreateTimeStamp", stamp(ret, "CreateTimeStamp"));
        form.addProperty("UpdateTimeStamp", stamp(ret, "UpdateTimeStamp"));

        JsonObject b = store.businesses.get(s(ret, "BId"));
        JsonObject business = new JsonObject();
        business.addProperty("BusinessDetailsId", (int) num(s(ret, "BId")).longValue());
        String[][] keys = {{"BusinessName", "BN"}, {"DBAName", "DBA"}, {"EIN", "EIN"}, {"Address1", "ADD1"}, {"City", "CTY"},
                {"Zip", "ZIP"}, {"Phone", "PH"}, {"EmailAddress", "EA"}, {"SAName", "SAN"}, {"SATitle", "SATI"}, {"SADayTimePhone", "SAPH"}};
        for (String[] k : keys) business.addProperty(k[0], b == null ? "" : s(b, k[1]));
        business.addProperty("StateId", b == null ? 0 : num(s(b, "SID")).intValue());
        business.addProperty("CountryId", b == null ? 0 : num(s(b, "CID")).intValue());

        JsonObject p = ret.has("IRSPayment") && ret.get("IRSPayment").isJsonObject() ? ret.getAsJsonObject("IRSPayment") : new JsonObject();
        JsonObject irs = new JsonObject();
        irs.addProperty("IRSPaymentOption", num(s(p, "IRSOP").isEmpty() ? s(ret, "IRSPO") : s(p, "IRSOP")).intValue());
        irs.addProperty("AccountType", num(s(p, "ACT")).intValue());
        irs.addProperty("BankAccountNumber", s(p, "BAN"));
        irs.addProperty("RTN", s(p, "RTN"));
        irs.addProperty("RequestedPaymentDate", s(p, "RPD"));
        irs.addProperty("TaxpayerDayTimePhone", s(p, "TPDP"));
        irs.addProperty("ReturnId", (int) num(s(ret, "RID")).longValue());

        JsonObject taxReturn = new JsonObject();
        taxReturn.addProperty("ReturnId", (int) num(s(ret, "RID")).longValue());
        taxReturn.addProperty("TaxYear", s(ret, "TY"));
        taxReturn.addProperty("BusinessDetailsId", (int) num(s(ret, "BId")).longValue());
        taxReturn.addProperty("FilingStatusId", num(s(ret, "FSID")).intValue());
        taxReturn.addProperty("CreateTimeStamp", stamp(ret, "CreateTimeStamp"));
        taxReturn.addProperty("UpdateTimeStamp", stamp(ret, "UpdateTimeStamp"));
        taxReturn.add("Form2290", form);
        taxReturn.add("BusinessDetails", business);
        taxReturn.add("IRSPayment", irs);
        return FilingServer.success("TY", s(ret, "TY"), "FID", num(s(ret, "FID")).intValue(), "FSID", num(s(ret, "FSID")).intValue(),
                "TaxReturn", taxReturn, "TaxableVehicleList", taxable, "SuspendedVehicleList", suspended);
    }

    /**
     * A return's taxable vehicles split by purchase: "moved" are the privately purchased ones bought
     * in the earliest purchase month before the return's first used month (their tax runs from
     * that month, tax-year month index "month"), "kept" are the others.
     */
    static class Split {
        final JsonObject ret;
        final List<JsonObject> moved = new ArrayList<>(), kept = new ArrayList<>();
        int month = 12;

        Split(Store store, JsonObject ret) {
            this.ret = ret;
            totals(store, ret);
            List<JsonObject> taxable = vehicles(store, ret, false);
            for (JsonObject v : taxable) month = Math.min(month, effectiveMonth(ret, v));
            for (JsonObject v : taxable)
                (month < monthIndex(s(ret, "FUM")) && effectiveMonth(ret, v) == month ? moved : kept).add(v);
        }

        /** Sum of the vehicles' tax, from tax-year month index at, or each at its own month when -1. */
        BigDecimal sum(List<JsonObject> vs, int at) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject v : vs) {
                int m = at < 0 ? effectiveMonth(ret, v) : Math.min(at, effectiveMonth(ret, v));
                sum = sum.add(isTrue(v, "ISS") ? BigDecimal.ZERO : ReturnApi.tax(categories().get(s(v, "WCID")), isTrue(v, "ISL"), 12 - m));
            }
            return sum;
        }

        /** The moved vehicles as a return of their own: NFUM, NFUY, NDD, TNV, TNT, TY. */
        JsonObject newReturnFields() {
            String ty = s(ret, "TY"), nfum = String.format("%02d", (month + 6) % 12 + 1);
            return FilingServer.success("RID", s(ret, "RID"), "TY", ty, "NFUM", nfum, "NFUY", fuy(ty, nfum),
                    "NDD", dueDate(ty, nfum), "TNV", String.valueOf(moved.size()), "TNT", money(sum(moved, -1)));
        }
    }

    // ---- the IRS Form 2290 tax table

    /**
     * A vehicle's tax: category W (suspended) owes nothing; otherwise the annual rate of its weight
     * category (logging vehicles 75% of it), for the months from its first used month to June.
     */
    static BigDecimal vehicleTax(JsonObject ret, JsonObject v) {
        if (isTrue(v, "ISS")) return BigDecimal.ZERO;
        return tax(categories().get(s(v, "WCID")), isTrue(v, "ISL"), 12 - effectiveMonth(ret, v));
    }

    /**
     * The tax-year month (0 July .. 11 June) a vehicle's tax runs from: the return's first used
     * month, or for a privately purchased vehicle its purchase month when that is earlier in the
     * same tax year.
     */
    static int effectiveMonth(JsonObject ret, JsonObject v) {
        int fum = Math.max(0, monthIndex(s(ret, "FUM")));
        if (!isTrue(v, "IPP")) return fum;
        int pm = yearIndex(num(s(ret, "TY")).intValue(), s(v, "PM"), s(v, "PY"));
        return pm >= 0 && pm < fum ? pm : fum;
    }

    /**
     * IRS Form 2290 tax: categories A (55,000 lbs, $100) to U in $22 steps, V (over 75,000 lbs)
     * $550, logging vehicles 75% of that; the partial-period tax for fewer months is the annual tax
     * times the months divided by 12, rounded to cents.
     */
    static BigDecimal tax(String category, boolean logging, int months) {
        if (category == null || category.isEmpty()) return BigDecimal.ZERO;
        char c = Character.toUpperCase(category.charAt(0));
        if (c < 'A' || c > 'V' || months <= 0) return BigDecimal.ZERO;
        BigDecimal annual = BigDecimal.valueOf(c == 'V' ? 550 : 100 + 22 * (c - 'A'));
        if (logging) annual = annual.multiply(new BigDecimal("0.75"));
        return annual.multiply(BigDecimal.valueOf(months)).divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP);
    }

    private static Map<String, JsonObject> categories;

    /** WCID -> weight category record {WCID, CC, GWR, ...} from stubs/data/weightcategories.json. */
    static synchronized Map<String, JsonObject> categoryRecords() {
        if (categories == null) {
            Map<String, JsonObject> m = new LinkedHashMap<>();
            try (InputStream in = ReturnApi.class.getResourceAsStream("/stubs/weightcategories.json")) {
                if (in != null) {
                    JsonElement e = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (e.isJsonObject())
                        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
                            if (x.getValue().isJsonArray()) e = x.getValue();
                    for (JsonElement x : e.getAsJsonArray()) m.put(s(x.getAsJsonObject(), "WCID"), x.getAsJsonObject());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Without the data file: WCID 1..23 are the categories A..W in order.
            if (m.isEmpty())
                for (int i = 0; i < 23; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("WCID", String.valueOf(i + 1));
                    o.addProperty("CC", String.valueOf((char) ('A' + i)));
                    m.put(String.valueOf(i + 1), o);
                }
            categories = m;
        }
        return categories;
    }

    /** WCID -> category letter A..W. */
    static Map<String, String> categories() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : categoryRecords().entrySet()) {
            String cc = s(e.getValue(), "CC").trim();
            m.put(e.getKey(), cc.isEmpty() ? "" : cc.substring(0, 1).toUpperCase());
        }
        return m;
    }

    static String suspendedCategory() {
        for (Map.Entry<String, String> e : categories().entrySet()) if (e.getValue().equals("W")) return e.getKey();
        return "";
    }

    static String categoryName(String wcid) {
        JsonObject o = categoryRecords().get(wcid);
        if (o == null) return "";
        return s(o, "GWR").isEmpty() ? s(o, "CC") : s(o, "GWR");
    }

    // ---- helpers

    static FilingServer.Handler onUser(Store store, UserHandler h) {
        return r -> {
            JsonObject user = store.userFor(r);
            return user == null ? FilingServer.failure(AccountApi.INVALID_TOKEN) : h.handle(r, user);
        };
    }

    /** Looks the return up by the body field or query parameter ridKey; it must be the user's. */
    static FilingServer.Handler onReturn(Store store, String ridKey, ReturnHandler h) {
        return onUser(store, (r, user) -> {
            JsonObject ret = store.returns.get(r.str(ridKey));
            if (ret == null || !owns(store, user, ret)) return FilingServer.failure("Return not found");
            return h.handle(r, user, ret);
        });
    }

    /** The return is the user's, or its business is. */
    static boolean owns(Store store, JsonObject user, JsonObject ret) {
        String uid = s(user, "UId");
        JsonObject b = store.businesses.get(s(ret, "BId"));
        return !uid.isEmpty() && (uid.equals(s(ret, "UId")) || b != null && uid.equals(s(b, "UId")));
    }

    /** Taxable (suspended false) or suspended vehicles of the return, oldest first. */
    static List<JsonObject> vehicles(Store store, JsonObject ret, boolean suspended) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.vehicles.values())
            if (s(v, "RID").equals(s(ret, "RID")) && !v.has("PSVID") && isTrue(v, "ISS") == suspended) list.add(v);
        return list;
    }

    static List<JsonObject> priorYearVehicles(Store store, JsonObject ret) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : store.vehicles.values()) if (s(v, "RID").equals(s(ret, "RID")) && v.has("PSVID")) list.add(v);
        return list;
    }

    /** The server's VIN checks: 17 characters, not already on a (taxable or suspended) vehicle of the return. */
    static String vinError(Store store, JsonObject ret, String vin, String exceptVid) {
        if (vin.length() != 17) return "VIN must be 17 characters";
        if (vinTaken(store, ret, vin, exceptVid)) return "VIN " + vin + " is already in this return";
        return null;
    }

    static boolean vinTaken(Store store, JsonObject ret, String vin, String exceptVid) {
        for (JsonObject v : store.vehicles.values())
            if (s(v, "RID").equals(s(ret, "RID")) && !v.has("PSVID") && s(v, "VIN").equalsIgnoreCase(vin) && !s(v, "VID").equals(exceptVid))
                return true;
        return false;
    }

    /** "07".."12" -> 0..5, "01".."06" -> 6..11 (unpadded months too); -1 when not a month. */
    static int monthIndex(String month) {
        if (!month.matches("0?[1-9]|1[0-2]")) return -1;
        return (Integer.parseInt(month) + 5) % 12;
    }

    /** The tax-year month index of month/year in the tax year July ty .. June ty+1, or -1. */
    static int yearIndex(int ty, String month, String year) {
        int m = monthIndex(month);
        if (m < 0 || !year.matches("\\d{4}")) return -1;
        return Integer.parseInt(year) == (m < 6 ? ty : ty + 1) ? m : -1;
    }

    /** The calendar year of the first used month in tax year ty. */
    static String fuy(String ty, String fum) {
        return String.valueOf(Integer.parseInt(ty) + (monthIndex(fum) < 6 ? 0 : 1));
    }

    /** Form 2290 is due by the last day of the month after the first used month. */
    static String dueDate(String ty, String fum) {
        if (monthIndex(fum) < 0 || !ty.matches("\\d{4}")) return "";
        LocalDate first = LocalDate.of(Integer.parseInt(fuy(ty, fum)), Integer.parseInt(fum), 1);
        return first.plusMonths(1).with(TemporalAdjusters.lastDayOfMonth()).format(MDY);
    }

    static String monthName(String month) {
        int m = monthIndex(month);
        return m < 0 ? "" : MONTH_NAMES[(m + 6) % 12];
    }

    /** A date sent as M/d/yyyy, MM/dd/yyyy or yyyy-MM-ddTHH:mm:ss; null when unreadable. */
    static LocalDate date(String text) {
        text = text.trim();
        try {
            if (text.matches("\\d{4}-\\d{2}-\\d{2}.*")) return LocalDate.parse(text.substring(0, 10));
            if (text.matches("\\d{1,2}/\\d{1,2}/\\d{4}.*")) return LocalDate.parse(text.split(" ")[0], DateTimeFormatter.ofPattern("M/d/yyyy"));
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    static String stamp(JsonObject o, String key) {
        return s(o, key).isEmpty() ? LocalDateTime.now().withNano(0).format(STAMP) : s(o, key);
    }

    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean isTrue(JsonObject o, String key) {
        return s(o, key).equalsIgnoreCase("true");
    }

    static String bool(String text) {
        return String.valueOf(text.equalsIgnoreCase("true"));
    }

    static BigDecimal num(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
