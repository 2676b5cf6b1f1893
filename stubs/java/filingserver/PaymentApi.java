/*
 * Filing-server stand-in: how the tax reaches the IRS (IRS payment, consent, third-party designee),
 * the return summary and audit, the fee side (SKUs, promo codes, saved cards, prepaid credits, alert
 * add-ons, order summary) and transmitting. The fee side answers unpaid: the stand-in sells no
 * prepaid credit, every card charge is declined with its message, and only a return whose record
 * already says ISPAID "true" (set by test code alone) is transmitted. What a user bought before is
 * kept on the user record as Prepaid{Annual: ["BId/TY", ...], Package, Credits, EINs} (written by
 * test code alone); the audit reports it and paying a return from it uses it up. The 8453-EX calls
 * are in SignatureApi.
 *
 * Keys this area keeps on a return record (the app's own JSON keys): IRSPO and IRSPayment{IRSPID,
 * IRSOP,ACT,RTN,BAN,TPDP,RPD}; IsCD, CPIN; IsTD, DEN, DEPH, DEPIN, TPAvailable ("yes"/"no", "none"
 * when unanswered); SKUId, BP, TD, Discount{DISCID,DC,DA}; ReturnNotifications{ISTA,ISFA,ISPA,PH,
 * FAX,PADD1,PADD2,PC,PSN,PZIP}; IsAudited. It reads RID, BId, FUM, FUY, FSID, ISPAID, CRT and the
 * counts and totals from ReturnApi.totals. Saved cards live in Store.cards: {CCPID, PPID, CUPID, UId,
 * CT, CNUM (last four digits), EXD (yyyy-MM), address, NoC, IsCVVAvailable, CVVCheck (a SHA-256 of
 * the CCPID and security code)}.
 */
package filingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class PaymentApi {

    /** A route that needs the signed-in user and one of that user's returns. */
    interface ReturnHandler {
        Object handle(FilingServer.Request r, JsonObject user, JsonObject ret);
    }

    /** A route that needs the signed-in user only. */
    interface UserHandler {
        Object handle(FilingServer.Request r, JsonObject user);
    }

    // The stand-in's price list: id, name, description, kind (R return, A annual, B bundle of 5
    // return credits), then the business-owner price for 1, 2-24, 25-100 and over 100 vehicles.
    // A tax preparer pays 5.00 more.
    static final String[][] SKUS = {
            {"10", "Single Return", "E-file this Form 2290 return", "R", "9.90", "19.90", "34.90", "54.90"},
            {"20", "Annual Form 2290", "Every Form 2290 of one business for the tax year", "A", "34.90", "54.90", "89.90", "129.90"},
            {"40", "Annual Form 2290 + 8849 + Amendments", "Every Form 2290, 8849 and 2290 amendment of one business for the tax year", "A", "49.90", "69.90", "104.90", "144.90"},
            {"30", "5 Return Bundle", "Five Form 2290 return credits to use on any business", "B", "39.90", "79.90", "149.90", "229.90"},
    };
    static final int[] TIER_MAX = {1, 24, 100, 9999};

    // The stand-in's promo codes: DISCID, code, DISCTYPE ("1" percent, "2" flat), value.
    static final String[][] PROMOS = {
            {"1", "SAVE10", "1", "10"},
            {"2", "TRUCK5", "2", "5.00"},
    };

    // Alert add-on prices: text, fax, Schedule 1 by post.
    static final String TAP = "4.95", FAP = "4.95", PAP = "9.95";

    static void register(FilingServer server) {
        Store store = server.store;

        // ---- IRS payment, consent, designee, summary, audit
        server.route("Form2290/GetIRSPayment", onReturn(store, "RID", (r, u, ret) -> irsModel(ret)));
        server.route("Form2290/UpdateIRSPayment", onReturn(store, "RID", (r, u, ret) -> updateIrsPayment(store, r, ret)));
        server.route("Form2290/GetConsentToDisclosure", onReturn(store, "RID", (r, u, ret) -> consent(ret)));
        server.route("Form2290/UpdateConsentToDisclosure", onReturn(store, "RID", (r, u, ret) -> {
            String isCD = r.str("IsCD"), pin = r.str("CPIN").trim();
            if (isCD.equalsIgnoreCase("true")) {
                if (!pin.matches("\\d{5}")) return FilingServer.failure("Consent PIN must be 5 digits");
                if (pin.equals("00000")) return FilingServer.failure("Consent PIN cannot be all zeroes");
            } else if (isCD.equalsIgnoreCase("false")) {
                pin = "";
            } else {
                return FilingServer.failure("Please answer the consent to disclosure question");
            }
            ret.addProperty("IsCD", isCD.toLowerCase(Locale.US));
            ret.addProperty("CPIN", pin);
            return consent(ret);
        }));
        server.route("Form2290/GetThirdPartyDesginee", onReturn(store, "RID", (r, u, ret) -> designee(ret)));
        server.route("Form2290/UpdateThirdPartyDesginee", onReturn(store, "RID", (r, u, ret) -> {
            String isTD = r.str("IsTD");
            if (isTD.equalsIgnoreCase("true")) {
                String name = r.str("DEN").trim(), phone = digits(r.str("DEPH")), pin = r.str("DEPIN").trim();
                if (name.isEmpty()) return FilingServer.failure("Please enter the designee's name");
                if (phone.length() != 10) return FilingServer.failure("Please enter a valid designee phone number");
                if (!pin.matches("\\d{5}") || pin.equals("00000")) return FilingServer.failure("Designee PIN must be 5 digits and not all zeroes");
                ret.addProperty("IsTD", "true");
                ret.addProperty("TPAvailable", "yes");
                ret.addProperty("DEN", name);
                ret.addProperty("DEPH", r.str("DEPH").trim());
                ret.addProperty("DEPIN", pin);
            } else if (isTD.equalsIgnoreCase("false")) {
                ret.addProperty("IsTD", "false");
                ret.addProperty("TPAvailable", "no");
                for (String k : new String[]{"DEN", "DEPH", "DEPIN"}) ret.addProperty(k, "");
            } else {
                return FilingServer.failure("Please answer the third party designee question");
            }
            return designee(ret);
        }));
        server.route("Form2290/GetSummaryFor2290", onReturn(store, "RID", (r, u, ret) -> {
            ReturnApi.totals(store, ret);
            JsonObject o = FilingServer.success();
            for (String k : new String[]{"FUM", "FUY"}) o.addProperty(k, s(ret, k));
            for (String k : new String[]{"TOTax", "TotalCredits"}) o.addProperty(k, money(num(s(ret, k))));
            for (String k : new String[]{"TVC", "SVC", "PSVC", "CVC"}) o.addProperty(k, String.valueOf(count(ret, k)));
            JsonObject d = designee(ret), c = consent(ret);
            for (String k : new String[]{"TPAvailable", "IsTD", "DEN", "DEPH", "DEPIN"}) o.add(k, d.get(k));
            for (String k : new String[]{"IsCD", "CPIN"}) o.add(k, c.get(k));
            o.add("BusinessDetail", businessDetail(store.businesses.get(s(ret, "BId"))));
            o.add("IRSPayment", irsPayment(ret));
            return o;
        }));
        server.route("Form2290/Audit2290", onReturn(store, "RID", (r, u, ret) -> {
            JsonArray errors = audit(store, u, ret);
            boolean paid = paid(ret);
            JsonObject b = store.businesses.get(s(ret, "BId"));
            JsonObject o = FilingServer.success();
            o.add("MobAuditErrors", errors.size() == 0 ? JsonNull.INSTANCE : errors);
            o.addProperty("ISPA", b != null && s(b, "ISPA").equalsIgnoreCase("true") ? "true" : "false");
            o.addProperty("ISPAID", paid ? "true" : "false");
            // A paid return owes more when its package now costs more than was paid, i.e. vehicles
            // were added past the paid tier (an annual plan covers any number).
            String[] sku = sku(s(ret, "SKUId"));
            boolean more = sku != null && !sku[3].equals("A")
                    && price(sku, vehicleCount(store, ret), s(u, "UT").equals("2")) > num(s(ret, "BP")) + 0.001;
            o.addProperty("ISPR", paid && more ? "true" : "false");
            o.addProperty("PEIN", String.valueOf(annualPlan(u, ret)));
            o.addProperty("PEINCOUNT", String.valueOf(left(u, "EINs")));
            o.addProperty("ISOP", String.valueOf(left(u, "Package") > 0));
            JsonArray credits = new JsonArray();
            if (left(u, "Credits") > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("IsDefault", "true");
                c.addProperty("RCC", String.valueOf(left(u, "Credits")));
                c.addProperty("SKUDES", SKUS[3][1]);
                c.addProperty("SkuId", SKUS[3][0]);
                credits.add(c);
            }
            o.add("PrepayCreditsList", credits);
            return o;
        }));

        // ---- fee side
        server.route("Commerce/GetSKUForReturnId", onReturn(store, "RID", (r, u, ret) -> {
            int vehicles = vehicleCount(store, ret);
            boolean cpa = s(u, "UT").equals("2");
            JsonArray list = new JsonArray();
            for (String[] k : SKUS) {
                JsonObject e = new JsonObject();
                e.addProperty("SKUId", k[0]);
                e.addProperty("SNA", k[1]);
                e.addProperty("SDES", k[2]);
                e.addProperty("SSNA", k[1]);
                e.addProperty("SSDES", k[2]);
                e.addProperty("BOP", money(price(k, vehicles, false)));
                e.addProperty("CPAP", money(price(k, vehicles, true)));
                e.addProperty("BP", money(price(k, vehicles, cpa)));
                e.addProperty("TD", money(price(k, vehicles, cpa)));
                e.addProperty("ISACT", true);
                e.addProperty("ISAN", k[3].equals("A"));
                e.addProperty("ISPA", k[3].equals("B"));
                e.addProperty("ISMU", false);
                e.addProperty("ISVEHB", true);
                e.addProperty("MAVEH", String.valueOf(TIER_MAX[tier(vehicles)]));
                e.addProperty("FT", "1");
                e.addProperty("SKUUT", cpa ? "2" : "1");
                e.addProperty("MIEINC", "1");
                e.addProperty("MAEINC", "1");
                e.addProperty("ISCB", k[3].equals("B") ? "true" : "false");
                e.addProperty("BRCOUNT", k[3].equals("B") ? "5" : "0");
                // Only a package the return has already paid for is preselected and locked.
                e.addProperty("DSKU", paid(ret) && k[0].equals(s(ret, "SKUId")));
                e.addProperty("CCOUNT", String.valueOf(cardsOf(store, u).size()));
                list.add(e);
            }
            JsonObject stored = o(ret, "Discount");
            JsonObject discount = null;
            if (stored != null) {
                discount = new JsonObject();
                discount.addProperty("DC", s(stored, "DC"));
                discount.addProperty("DA", s(stored, "DA"));
                discount.addProperty("DISCID", s(stored, "DISCID"));
            }
            return FilingServer.success("VehicleCount", vehicles, "PaymentSKUList", list, "Discount", discount);
        }));
        server.route("Commerce/GetDiscountByCode", onUser(store, (r, u) -> {
            JsonObject d = o(r.body, "Discount");
            String[] promo = promo(d == null ? "" : s(d, "DC"), null);
            if (promo == null) return FilingServer.failure("The promo code you entered is not valid");
            JsonObject discount = new JsonObject();
            discount.addProperty("OS", "Success");
            discount.addProperty("DISCID", promo[0]);
            discount.addProperty("DC", promo[1]);
            discount.addProperty("DISCTYPE", promo[2]);
            discount.addProperty("DP", promo[2].equals("1") ? promo[3] : "0");
            discount.addProperty("DA", promo[2].equals("1") ? "0.00" : promo[3]);
            discount.addProperty("SKUId", d == null ? "" : s(d, "SKUId"));
            return FilingServer.success("Discount", discount);
        }));
        server.route("Commerce/UpdateSkuForReturnId", onReturn(store, "RID", (r, u, ret) -> {
            String[] sku = sku(r.str("SKUId"));
            if (sku == null) return FilingServer.failure("Please choose a package");
            double bp = price(sku, vehicleCount(store, ret), s(u, "UT").equals("2")), da = 0;
            JsonObject d = o(r.body, "Discount"), stored = null;
            if (d != null && !s(d, "DISCID").isEmpty()) {
                String[] promo = promo(null, s(d, "DISCID"));
                if (promo == null) return FilingServer.failure("The promo code is no longer valid");
                da = Math.min(bp, promo[2].equals("1") ? Math.round(bp * num(promo[3])) / 100.0 : num(promo[3]));
                stored = new JsonObject();
                stored.addProperty("DISCID", promo[0]);
                stored.addProperty("DC", promo[1]);
                stored.addProperty("DA", money(da));
            }
            ret.remove("Discount");
            if (stored != null) ret.add("Discount", stored);
            ret.addProperty("SKUId", sku[0]);
            ret.addProperty("BP", money(bp));
            ret.addProperty("TD", money(bp - da));
            return FilingServer.success("SKUId", sku[0], "BP", money(bp), "TD", money(bp - da));
        }));
        server.route("Commerce/GetCCARDListByUserId", onUser(store, (r, u) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : cardsOf(store, u)) {
                JsonObject e = c.deepCopy();
                e.remove("CVVCheck");
                e.remove("UId");
                list.add(e);
            }
            return FilingServer.success("CCardList", list);
        }));
        server.route("Commerce/UpdateCCard", onUser(store, (r, u) -> {
            String lgt = r.str("LGT").toUpperCase(Locale.US);
            if (lgt.equals("DELETE")) {
                JsonObject card = cardOf(store, u, r.str("CCPID"));
                if (card == null) return FilingServer.failure("Card not found");
                store.cards.remove(s(card, "CCPID"));
                return FilingServer.success("LGT", lgt);
            }
            if (!lgt.equals("ADD") && !lgt.equals("UPDATE")) return FilingServer.failure("Unknown card action");
            String error = saveCard(store, u, r.body, lgt);
            return error == null ? FilingServer.success("LGT", lgt) : FilingServer.failure(error);
        }));
        server.route("Commerce/ValidateCVV", onUser(store, (r, u) -> {
            JsonObject card = cardOf(store, u, r.str("CCPID"));
            JsonObject o = new JsonObject();
            if (card == null || !card.has("CVVCheck")) {
                o.addProperty("OS", "Failure");
                o.addProperty("EM", card == null ? "Card not found" : "No security code is on file for this card. Please edit the card.");
            } else {
                // No EM on a match or a mismatch: the app shows its own mismatch text.
                o.addProperty("OS", cvvCheck(s(card, "CCPID"), r.str("SC").trim()).equals(s(card, "CVVCheck")) ? "Success" : "Failure");
            }
            return o;
        }));
        server.route("Commerce/PayFromOrderPackage", onReturn(store, "RID", (r, u, ret) -> payFrom(u, ret, "Package",
                "You have no bundle package credits left. Please choose a package to pay for this return.")));
        server.route("Commerce/UpdatePrepayEIN", onReturn(store, "RID", (r, u, ret) -> r.str("PEINUSED").equalsIgnoreCase("true")
                ? payFrom(u, ret, "EINs", "You have no prepaid return credits left. Please choose a package to pay for this return.")
                : payFrom(u, ret, "Annual", "This business has no prepaid annual plan. Please choose a package to pay for this return.")));
        server.route("Commerce/UpdatePrepayCreditCount", onReturn(store, "RID", (r, u, ret) -> payFrom(u, ret, "Credits",
                "You have no prepaid return credits left. Please choose a package to pay for this return.")));
        server.route("Form2290/GetOrderSummaryFor2290", onReturn(store, "RID", (r, u, ret) -> orderSummary(store, ret)));
        server.route("Form2290/GetAlertNotificationByReturnId", onReturn(store, "RID", (r, u, ret) -> alerts(store, u, ret)));
        server.route("Form2290/UpdateAlertNotifications", onReturn(store, "RID", (r, u, ret) -> {
            String ph = r.str("PH").trim(), fax = r.str("FAX").trim();
            if (!ph.isEmpty() && digits(ph).length() != 10) return FilingServer.failure("Enter Valid Mobile Number");
            if (!fax.isEmpty() && digits(fax).length() != 10) return FilingServer.failure("Enter Valid Fax Number");
            boolean post = r.str("ISPA").equalsIgnoreCase("true");
            if (post && (r.str("PADD1").trim().isEmpty() || r.str("PC").trim().isEmpty() || r.str("PZIP").trim().isEmpty()))
                return FilingServer.failure("Please enter valid address");
            JsonObject n = new JsonObject();
            n.addProperty("ISTA", ph.isEmpty() ? "false" : "true");
            n.addProperty("ISFA", fax.isEmpty() ? "false" : "true");
            n.addProperty("ISPA", post ? "true" : "false");
            n.addProperty("PH", ph);
            n.addProperty("FAX", fax);
            for (String k : new String[]{"PADD1", "PADD2", "PC", "PSN", "PZIP"}) n.addProperty(k, post ? r.str(k).trim() : "");
            ret.add("ReturnNotifications", n);
            return alerts(store, u, ret);
        }));

        // ---- transmitting
        server.route("File/TransmitForm2290", onReturn(store, "RID", (r, u, ret) -> charge(store, r, u, ret)));
        server.route("File/TransmitAlertNotifiedReturn", onReturn(store, "RID", (r, u, ret) -> charge(store, r, u, ret)));
        server.route("File/TransmitPaidReturn", onReturn(store, "RID", (r, u, ret) -> {
            if (!paid(ret)) return FilingServer.failure("This return has not been paid. Please pay the fee before transmitting it.");
            String error = transmitCheck(store, r, u, ret);
            if (error != null) return FilingServer.failure(error);
            ret.addProperty("FSID", "2");
            ret.addProperty("CRT", date(new Date()));
            return orderSummary(store, ret);
        }));

        SignatureApi.register(server);
    }

    // ---- access

    static FilingServer.Handler onUser(Store store, UserHandler h) {
        return r -> {
            JsonObject user = store.userFor(r);
            return user == null ? FilingServer.failure(AccountApi.INVALID_TOKEN) : h.handle(r, user);
        };
    }

    /** Looks the return up by the body field or query parameter ridKey; it must be the user's. */
    static FilingServer.Handler onReturn(Store store, String ridKey, ReturnHandler h) {
        return onUser(store, (r, user) -> {
            JsonObject ret = BusinessApi.ownReturn(store, user, r.str(ridKey));
            return ret == null ? FilingServer.failure("Return not found") : h.handle(r, user, ret);
        });
    }

    // ---- IRS payment, consent, designee

    static JsonObject irsPayment(JsonObject ret) {
        JsonObject p = o(ret, "IRSPayment");
        JsonObject o = new JsonObject();
        o.addProperty("IRSPID", p == null ? "0" : s(p, "IRSPID"));
        o.addProperty("IRSOP", p == null ? "0" : s(p, "IRSOP"));
        for (String k : new String[]{"RTN", "BAN", "TPDP", "RPD"}) o.addProperty(k, p == null ? "" : s(p, k));
        o.addProperty("ACT", p == null || s(p, "ACT").isEmpty() ? "0" : s(p, "ACT"));
        return o;
    }

    static JsonObject irsModel(JsonObject ret) {
        JsonObject p = irsPayment(ret);
        JsonObject o = FilingServer.success();
        for (String k : new String[]{"IRSPID", "IRSOP", "BAN", "RTN", "TPDP", "RPD"}) o.add(k, p.get(k));
        o.add("IRSPayment", p);
        return o;
    }

    static Object updateIrsPayment(Store store, FilingServer.Request r, JsonObject ret) {
        String op = r.str("IRSOP");
        String[] consent = {"1", "IsEFW", "Electronic Funds Withdrawal", "2", "IsEFTPS", "EFTPS", "3", "IsCheckOrMO",
                "Check or Money Order", "5", "IsDebOrCre", "Credit or Debit Card"};
        int i = 0;
        while (i < consent.length && !consent[i].equals(op)) i += 3;
        if (i >= consent.length) return FilingServer.failure("Select the IRS Payment option");
        if (!r.str(consent[i + 1]).equalsIgnoreCase("true"))
            return FilingServer.failure("Please accept the terms of " + consent[i + 2]);
        JsonObject p = new JsonObject();
        JsonObject old = o(ret, "IRSPayment");
        p.addProperty("IRSPID", old == null ? store.nextId() : s(old, "IRSPID"));
        p.addProperty("IRSOP", op);
        String rtn = "", ban = "", act = "0", tpdp = "", rpd = "";
        if (op.equals("1")) {
            rtn = r.str("RTN").trim();
            ban = r.str("BAN").trim();
            tpdp = r.str("TPDP").trim();
            rpd = r.str("RPD").replace("\\", "").trim();
            act = r.str("ACT").isEmpty() ? "0" : r.str("ACT");
            if (!rtn.matches("\\d{9}")) return FilingServer.failure("Please enter valid bank routing number");
            if (!ban.matches("[0-9A-Za-z]{1,17}")) return FilingServer.failure("Please enter a valid bank account number");
            if (!act.equals("0") && !act.equals("1")) return FilingServer.failure("Please choose the account type");
            if (digits(tpdp).length() != 10) return FilingServer.failure("Please enter Valid the taxpayer day time phone");
            if (parseDate(rpd) == null) return FilingServer.failure("Please enter a valid payment date (MM/dd/yyyy)");
        }
        p.addProperty("ACT", act);
        p.addProperty("RTN", rtn);
        p.addProperty("BAN", ban);
        p.addProperty("TPDP", tpdp);
        p.addProperty("RPD", rpd);
        ret.add("IRSPayment", p);
        ret.addProperty("IRSPO", op);
        return irsModel(ret);
    }

    static JsonObject consent(JsonObject ret) {
        String isCD = s(ret, "IsCD");
        return FilingServer.success("IsCD", isCD, "CPIN", isCD.equals("true") ? s(ret, "CPIN") : "");
    }

    static JsonObject designee(JsonObject ret) {
        String tp = s(ret, "TPAvailable");
        return FilingServer.success("IsTD", s(ret, "IsTD"), "TPAvailable", tp.isEmpty() ? "none" : tp,
                "DEN", s(ret, "DEN"), "DEPH", s(ret, "DEPH"), "DEPIN", s(ret, "DEPIN"));
    }

    static JsonObject businessDetail(JsonObject b) {
        JsonObject o = new JsonObject();
        if (b == null) return o;
        for (String k : new String[]{"BId", "BN", "DBA", "EIN", "ADD1", "ADD2", "CTY", "SID", "CID", "ZIP", "PH", "FX",
                "EA", "BTId", "SAN", "SATI", "SAPH", "ISPA", "F2848VD"})
            if (b.has(k) && b.get(k).isJsonPrimitive()) o.add(k, b.get(k));
        return o;
    }

    // ---- audit

    /** The return's audit errors, empty when it is ready to file. Also kept as IsAudited. */
    static JsonArray audit(Store store, JsonObject user, JsonObject ret) {
        ReturnApi.totals(store, ret);
        JsonArray errors = new JsonArray();
        JsonObject b = store.businesses.get(s(ret, "BId"));
        if (b == null) {
            err(errors, "BUS-01", "Business", "Business", "The business of this return was not found");
        } else {
            if (s(b, "BN").trim().isEmpty()) err(errors, "BUS-02", "Business", "Business", "Business name is required");
            if (!digits(s(b, "EIN")).matches("\\d{9}")) err(errors, "BUS-03", "Business", "Business", "EIN must have 9 digits");
            if (s(b, "ADD1").trim().isEmpty() || s(b, "CTY").trim().isEmpty() || s(b, "ZIP").trim().isEmpty()
                    || s(b, "CID").equals("1") && s(b, "SID").trim().isEmpty())
                err(errors, "BUS-04", "Business", "Business", "Business address is incomplete");
            if (s(b, "SAN").trim().isEmpty() || s(b, "SATI").trim().isEmpty())
                err(errors, "SIG-01", "Business", "Business", "Name and title of the signing authority are required");
            if (digits(s(b, "SAPH")).length() != 10)
                err(errors, "SIG-02", "Business", "Business", "Daytime phone of the signing authority is required");
        }
        if (s(user, "UT").equals("2") && !user.has("TaxPreparer"))
            err(errors, "CPA-01", "TaxPreparer", "TaxPreparer", "Complete your tax preparer profile");
        if (!s(ret, "FUM").matches("0[1-9]|1[0-2]"))
            err(errors, "FUM-01", "Form2290", "Create", "Choose the first used month of the vehicles");
        if (count(ret, "TVC") + count(ret, "SVC") + count(ret, "PSVC") + count(ret, "CVC") == 0)
            err(errors, "VEH-01", "Form2290", "Vehicles", "Add at least one vehicle to the return");
        if (num(s(ret, "TDUE")) > 0 && !s(ret, "IRSPO").matches("[1235]"))
            err(errors, "PAY-01", "Form2290", "IRSPayment", "Choose how the tax will be paid to the IRS");
        if (!s(ret, "TPAvailable").matches("yes|no"))
            err(errors, "TPD-01", "Form2290", "ThirdPartyDesignee", "Answer the third party designee question");
        ret.addProperty("IsAudited", errors.size() == 0 ? "true" : "false");
        return errors;
    }

    static void err(JsonArray errors, String ec, String con, String act, String em) {
        JsonObject e = new JsonObject();
        e.addProperty("ISA", false);
        e.addProperty("Id", String.valueOf(errors.size() + 1));
        e.addProperty("EC", ec);
        e.addProperty("CON", con);
        e.addProperty("ACT", act);
        e.addProperty("EM", em);
        e.addProperty("SEM", em);
        errors.add(e);
    }

    // ---- fee side

    static String[] sku(String id) {
        for (String[] k : SKUS) if (k[0].equals(id)) return k;
        return null;
    }

    static int tier(int vehicles) {
        int t = 0;
        while (t < TIER_MAX.length - 1 && vehicles > TIER_MAX[t]) t++;
        return t;
    }

    static double price(String[] sku, int vehicles, boolean cpa) {
        return num(sku[4 + tier(vehicles)]) + (cpa ? 5 : 0);
    }

    /** A promo code by its code (any case) or by its DISCID. */
    static String[] promo(String code, String id) {
        for (String[] p : PROMOS)
            if (code != null && p[1].equalsIgnoreCase(code.trim()) || id != null && p[0].equals(id)) return p;
        return null;
    }

    static int vehicleCount(Store store, JsonObject ret) {
        ReturnApi.totals(store, ret);
        return count(ret, "TVC") + count(ret, "SVC") + count(ret, "PSVC") + count(ret, "CVC");
    }

    static boolean paid(JsonObject ret) {
        return s(ret, "ISPAID").equalsIgnoreCase("true");
    }

    // ---- prepaid holdings (Prepaid on the user record)

    static JsonObject prepaid(JsonObject user) {
        JsonObject p = o(user, "Prepaid");
        return p == null ? new JsonObject() : p;
    }

    /** An annual plan bought for the return's business and tax year covers every return of them. */
    static boolean annualPlan(JsonObject user, JsonObject ret) {
        JsonObject p = prepaid(user);
        return p.has("Annual") && p.getAsJsonArray("Annual").contains(new JsonPrimitive(s(ret, "BId") + "/" + s(ret, "TY")));
    }

    static int left(JsonObject user, String kind) {
        return count(prepaid(user), kind);
    }

    /** Pays the return from a prepaid holding, using one return of it up (an annual plan is not used up). */
    static Object payFrom(JsonObject user, JsonObject ret, String kind, String noneLeft) {
        if (kind.equals("Annual") ? !annualPlan(user, ret) : left(user, kind) < 1) return FilingServer.failure(noneLeft);
        if (!kind.equals("Annual")) prepaid(user).addProperty(kind, String.valueOf(left(user, kind) - 1));
        ret.addProperty("ISPAID", "true");
        ret.addProperty("SKUId", kind.equals("Annual") ? SKUS[1][0] : SKUS[3][0]);
        ret.addProperty("TD", money(0));
        return FilingServer.success("RID", s(ret, "RID"));
    }

    static JsonObject alerts(Store store, JsonObject user, JsonObject ret) {
        JsonObject n = o(ret, "ReturnNotifications");
        if (n == null) n = new JsonObject();
        boolean paid = paid(ret);
        boolean ta = s(n, "ISTA").equals("true"), fa = s(n, "ISFA").equals("true"), pa = s(n, "ISPA").equals("true");
        // Add-ons chosen before the return was paid were paid with it.
        double td = (paid ? 0 : num(s(ret, "TD")) + (ta ? num(TAP) : 0) + (fa ? num(FAP) : 0) + (pa ? num(PAP) : 0));
        JsonObject o = FilingServer.success("RID", s(ret, "RID"), "BId", s(ret, "BId"), "TAP", TAP, "FAP", FAP, "PAP", PAP,
                "ISTA", ta ? "true" : "false", "ISFA", fa ? "true" : "false", "ISPA", pa ? "true" : "false",
                "IsTextAlreadyPaid", String.valueOf(paid && ta), "IsFaxAlreadyPaid", String.valueOf(paid && fa),
                "IsPostalAlreadyPaid", String.valueOf(paid && pa), "IsAlertPaid", String.valueOf(paid),
                "TD", money(td), "CCOUNT", String.valueOf(cardsOf(store, user).size()));
        for (String k : new String[]{"PH", "FAX", "PADD1", "PADD2", "PC", "PSN", "PZIP"}) o.addProperty(k, s(n, k));
        return o;
    }

    static JsonObject orderSummary(Store store, JsonObject ret) {
        ReturnApi.totals(store, ret);
        JsonObject o = FilingServer.success("RID", s(ret, "RID"), "FUM", s(ret, "FUM"), "FUY", s(ret, "FUY"));
        for (String k : new String[]{"TVC", "SVC", "PSVC", "CVC"}) o.addProperty(k, String.valueOf(count(ret, k)));
        for (String k : new String[]{"TOTax", "TotalCredits", "TDUE"}) o.addProperty(k, money(num(s(ret, k))));
        o.addProperty("IRSPO", irsPayment(ret).get("IRSOP").getAsString());
        o.addProperty("ISPAID", paid(ret) ? "true" : "false");
        // CRT here is the transmit date, so it is sent once the return has gone to the IRS.
        String fsid = s(ret, "FSID");
        o.addProperty("CRT", fsid.isEmpty() || fsid.equals("1") ? null : s(ret, "CRT"));
        JsonObject irs = new JsonObject();
        irs.add("IRSOP", o.get("IRSPO"));
        o.add("IRSPayment", irs);
        JsonObject n = o(ret, "ReturnNotifications");
        JsonObject rn = new JsonObject();
        boolean ta = n != null && s(n, "ISTA").equals("true"), fa = n != null && s(n, "ISFA").equals("true");
        boolean pa = n != null && s(n, "ISPA").equals("true");
        rn.addProperty("PH", ta ? s(n, "PH") : null);
        rn.addProperty("FAX", fa ? s(n, "FAX") : null);
        for (String k : new String[]{"PADD1", "PADD2", "PC", "PSN", "PZIP"})
            rn.addProperty(k, pa && !s(n, k).isEmpty() ? s(n, k) : null);
        o.add("ReturnNotifications", rn);
        return o;
    }

    /** Checks before a transmission: a clean audit and the signature (ePIN, or a signed 8453-EX). */
    static String transmitCheck(Store store, FilingServer.Request r, JsonObject user, JsonObject ret) {
        String fsid = s(ret, "FSID");
        if (!fsid.isEmpty() && !fsid.equals("1") && !fsid.equals("4")) return "This return has already been transmitted";
        if (audit(store, user, ret).size() > 0) return "Please fix the audit errors of this return before transmitting it";
        String pin = r.str("ePIN").trim();
        if (pin.isEmpty() || pin.equals("null")) {
            if (!SignatureApi.agreed(ret)) return "Please enter your 5-digit signature PIN";
        } else if (!pin.matches("\\d{5}") || pin.equals("00000")) {
            return "The signature PIN must be 5 digits and not all zeroes";
        }
        return null;
    }

    /** Card payments: the card is checked (and saved when asked), then the charge is declined. */
    static Object charge(Store store, FilingServer.Request r, JsonObject user, JsonObject ret) {
        String error = transmitCheck(store, r, user, ret);
        if (error != null) return FilingServer.failure(error);
        JsonObject card = o(r.body, "CCard");
        String last4;
        if (card != null) {
            // The app fills the card's CCPID only when it edits a saved card.
            String id = s(card, "CCPID");
            String lgt = !id.isEmpty() && !id.equals("0") ? "UPDATE" : "ADD";
            String cardError = checkCard(card, lgt.equals("ADD"));
            if (cardError != null) return FilingServer.failure(cardError);
            if (lgt.equals("UPDATE") || card.has("ISSC") && card.get("ISSC").getAsBoolean()) {
                cardError = saveCard(store, user, card, lgt);
                if (cardError != null) return FilingServer.failure(cardError);
            }
            last4 = last4(s(card, "CNUM"));
        } else {
            JsonObject saved = cardOf(store, user, r.str("CCPID"));
            if (saved == null) return FilingServer.failure("Please choose a card to pay with");
            last4 = s(saved, "CNUM");
        }
        return FilingServer.failure("Your card ending in " + last4 + " was declined. The fee is unpaid and the return "
                + "has not been transmitted. Please use another card or contact your bank.");
    }

    // ---- cards

    static List<JsonObject> cardsOf(Store store, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.cards.values()) if (s(c, "UId").equals(s(user, "UId"))) list.add(c);
        return list;
    }

    static JsonObject cardOf(Store store, JsonObject user, String ccpid) {
        JsonObject c = store.cards.get(ccpid);
        return c != null && s(c, "UId").equals(s(user, "UId")) ? c : null;
    }

    /** A problem with a card as entered, or null. The number is checked only when it is given in full. */
    static String checkCard(JsonObject c, boolean isNew) {
        String number = digits(s(c, "CNUM"));
        if (isNew || number.length() > 4) {
            if (number.length() < 13 || number.length() > 19 || !luhn(number)) return "Invalid Card Number";
        }
        if (s(c, "NoC").trim().isEmpty()) return "Please enter the name on the card";
        int y = (int) num(s(c, "EXY")), m = (int) num(s(c, "EXM"));
        Calendar now = Calendar.getInstance();
        if (m < 1 || m > 12 || y * 12 + m < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1)
            return "The card has expired or its expiry date is invalid";
        String sc = s(c, "SC").trim();
        boolean amex = s(c, "CT").contains("3") || s(c, "CT").contains("Amex");
        if ((isNew || !sc.isEmpty()) && !sc.matches(amex ? "\\d{4}" : "\\d{3}"))
            return "Please enter the " + (amex ? 4 : 3) + "-digit security code";
        if (s(c, "ADD1").trim().isEmpty() || s(c, "CTY").trim().isEmpty() || s(c, "ZIP").trim().isEmpty())
            return "Please enter the billing address of the card";
        return null;
    }

    /** Adds or updates a card of the user; only the last four digits and a CVV check value are kept. */
    static String saveCard(Store store, JsonObject user, JsonObject c, String lgt) {
        JsonObject card;
        if (lgt.equals("UPDATE")) {
            card = cardOf(store, user, s(c, "CCPID"));
            if (card == null) return "Card not found";
        } else {
            card = new JsonObject();
            String id = store.nextId();
            card.addProperty("CCPID", id);
            card.addProperty("PPID", "PP" + id);
            card.addProperty("CUPID", "CU" + s(user, "UId"));
            card.addProperty("UId", s(user, "UId"));
        }
        String error = checkCard(c, lgt.equals("ADD"));
        if (error != null) return error;
        String number = digits(s(c, "CNUM"));
        if (number.length() > 4) card.addProperty("CNUM", last4(number));
        card.addProperty("CT", s(c, "CT"));
        card.addProperty("NoC", s(c, "NoC").trim());
        card.addProperty("EXD", s(c, "EXY") + "-" + String.format("%02d", (int) num(s(c, "EXM"))));
        for (String k : new String[]{"ADD1", "ADD2", "CTY", "SID", "CID", "ZIP"}) card.addProperty(k, s(c, k).trim());
        card.addProperty("SN", "");
        String sc = s(c, "SC").trim();
        if (!sc.isEmpty()) card.addProperty("CVVCheck", cvvCheck(s(card, "CCPID"), sc));
        else if (number.length() > 4) card.remove("CVVCheck");   // a new number without its code
        card.addProperty("IsCVVAvailable", card.has("CVVCheck"));
        store.cards.put(s(card, "CCPID"), card);
        return null;
    }

    static String cvvCheck(String ccpid, String sc) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((ccpid + ":" + sc).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : h) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String last4(String number) {
        String d = digits(number);
        return d.length() <= 4 ? d : d.substring(d.length() - 4);
    }

    // ---- small helpers

    /** A field as text, "" when absent or null. */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject o(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").replace("$", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int count(JsonObject ret, String key) {
        return (int) num(s(ret, key));
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", Math.round(amount * 100) / 100.0);
    }

    static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    static String date(Date d) {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(d);
    }

    static Date parseDate(String text) {
        SimpleDateFormat f = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        f.setLenient(false);
        try {
            return text.matches("\\d{2}/\\d{2}/\\d{4}") ? f.parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }
}
