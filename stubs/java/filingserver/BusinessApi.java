/*
 * Filing-server stand-in: the dashboard and business methods (Home/*, Business/*), deleting a return,
 * and the return documents: each View* call writes a small PDF of the stored return into
 * store.documents and answers its link, served by the "Document" route (/doc/<id>.pdf); each Send*
 * call puts a mail with that document in store.outbox.
 *
 * A business record holds BId, UId (its owner) and the BusinessDetail keys the app sends (FIELDS),
 * IsAct a boolean. Return records belong to ReturnApi; here they are read by BId, FID, FUM, FUY, TY,
 * FSID, CRT, ISPAID, RefundStatus, FilingTypeStr, IRSPO (or IRSPayment.IRSOP), DEN, TPAvailable and
 * ReturnErrors [{EC, EM}] (the IRS rejection errors).
 */
package filingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static filingserver.AccountApi.INVALID_TOKEN;
import static filingserver.AccountApi.str;

class BusinessApi {

    /** The host the app cuts document links at (Util.loadPrintUrl); ApiClient sends that host here. */
    static final String DOCUMENT_BASE = "https://api.filingservice.example/doc/";
    static final String[] FIELDS = {"BN", "DBA", "EIN", "ADD1", "ADD2", "CTY", "SID", "SN", "CID", "ZIP", "PH", "FX",
            "EA", "BTId", "SATI", "SAPH", "SAN", "ISPA", "F2848VD", "ISNOTEIN", "ISFORADD", "CN"};

    static void register(FilingServer server) {
        Store store = server.store;
        server.route("Home/GetDashBoardBusinessList", r -> {
            JsonObject user = store.userFor(r);
            if (user == null) return FilingServer.failure(INVALID_TOKEN);
            JsonArray list = new JsonArray();
            for (JsonObject b : businessesOf(store, user)) {
                if (!active(b)) continue;
                JsonObject e = new JsonObject();
                e.addProperty("BId", str(b, "BId"));
                e.addProperty("BN", str(b, "BN"));
                e.addProperty("EIN", str(b, "EIN"));
                e.add("MobBusinessDetail", b.deepCopy());
                e.add("ReturnList", returnList(store, str(b, "BId")));
                list.add(e);
            }
            return FilingServer.success("DbrdBusinessList", list);
        });
        server.route("Business/GetBusinessDetailById", r -> {
            JsonObject user = store.userFor(r);
            if (user == null) return FilingServer.failure(INVALID_TOKEN);
            JsonObject b = business(store, user, r.str("BId"));
            if (b == null) return FilingServer.failure("Business not found");
            JsonObject o = FilingServer.success();
            b.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            o.add("ReturnList", r.str("IsReturnList").equals("true") ? returnList(store, str(b, "BId")) : new JsonArray());
            return o;
        });
        server.route("Business/ManageBusiness", r -> {
            JsonObject user = store.userFor(r);
            if (user == null) return FilingServer.failure(INVALID_TOKEN);
            JsonArray active = new JsonArray(), inactive = new JsonArray();
            for (JsonObject b : businessesOf(store, user)) (active(b) ? active : inactive).add(b);
            return FilingServer.success("BDActiveList", active, "BDInactiveList", inactive);
        });
        server.route("Business/UpdateBusiness", r -> updateBusiness(store, r));
        server.route("Form2290/DeleteReturn", r -> {
            JsonObject user = store.userFor(r);
            if (user == null) return FilingServer.failure(INVALID_TOKEN);
            JsonObject ret = ownReturn(store, user, r.str("RID"));
            if (ret == null) return FilingServer.failure("Return not found");
            if (!unfinished(ret)) return FilingServer.failure("Only an unfinished return can be deleted");
            deleteReturn(store, str(ret, "RID"));
            return FilingServer.success();
        });
        server.route("Home/GetReturnDetailsForDashboard", r -> {
            JsonObject user = store.userFor(r);
            if (user == null) return FilingServer.failure(INVALID_TOKEN);
            JsonObject ret = ownReturn(store, user, r.str("RID"));
            if (ret == null) return FilingServer.failure("Return not found");
            JsonObject t = ReturnApi.totals(store, ret);
            JsonObject m = new JsonObject();
            for (String k : new String[]{"RID", "BId", "FID", "FUM", "FUY", "TY", "FSID", "RefundStatus", "DEN"})
                m.addProperty(k, str(ret, k));
            for (String k : new String[]{"TVC", "SVC", "PSVC", "CVC", "TOTax", "TotalCredits"})
                m.addProperty(k, str(t, k).isEmpty() ? "0" : str(t, k));
            String irspo = str(ret, "IRSPO").isEmpty() && ret.has("IRSPayment") && ret.get("IRSPayment").isJsonObject()
                    ? str(ret.getAsJsonObject("IRSPayment"), "IRSOP") : str(ret, "IRSPO");
            m.addProperty("IRSPO", irspo.isEmpty() ? "0" : irspo);
            m.addProperty("TPAvailable", str(ret, "TPAvailable").isEmpty() ? "none" : str(ret, "TPAvailable"));
            JsonObject header = new JsonObject();
            header.addProperty("RID", str(ret, "RID"));
            header.addProperty("FID", str(ret, "FID"));
            JsonArray errors = new JsonArray();
            if (ret.has("ReturnErrors") && ret.get("ReturnErrors").isJsonArray())
                for (JsonElement e : ret.getAsJsonArray("ReturnErrors")) {
                    JsonObject x = new JsonObject();
                    x.addProperty("EC", str(e.getAsJsonObject(), "EC"));
                    x.addProperty("EM", str(e.getAsJsonObject(), "EM"));
                    x.addProperty("RID", str(ret, "RID"));
                    errors.add(x);
                }
            return FilingServer.success("Return", header, "MobForm2290", m, "ReturnErrors", errors);
        });

        // Documents: route -> kind of document.
        String[][] views = {{"Form2290/ViewForm2290", "2290"}, {"Form2290/ViewSchedule1", "Schedule1"},
                {"Form2290/ViewForm2290V", "2290V"}, {"Form8849/ViewForm8849Schedule6", "8849S6"},
                {"Amendment/ViewForm2290Amendment", "2290A"}};
        String[][] sends = {{"Form2290/SendForm2290", "2290"}, {"Form2290/SendSchedule1", "Schedule1"},
                {"Form2290/SendForm2290V", "2290V"}, {"Form8849/SendForm8849Schedule6", "8849S6"},
                {"Amendment/SendForm2290Amendment", "2290A"}};
        for (String[] v : views)
            server.route(v[0], r -> {
                Object doc = document(store, r, v[1]);
                if (doc instanceof JsonObject) return doc;
                return FilingServer.success("Path", DOCUMENT_BASE + doc + ".pdf");
            });
        for (String[] s : sends)
            server.route(s[0], r -> {
                String to = r.str("SEA").trim();
                if (to.isEmpty() || !to.matches("([^@\\s,;]+@[^@\\s,;]+\\.[^@\\s,;]+\\s*[,;]?\\s*)+"))
                    return FilingServer.failure("Enter a valid email address");
                Object doc = document(store, r, s[1]);
                if (doc instanceof JsonObject) return doc;
                JsonObject d = store.documents.get((String) doc);
                String subject = r.str("SUB").isBlank() ? str(d, "Title") : r.str("SUB");
                AccountApi.mail(store, to, subject, r.str("MES"), str(d, "Name"), (String) doc);
                return FilingServer.success();
            });
        server.route("Document", r -> {
            String id = r.path.replaceFirst("^/+doc/", "").replaceFirst("\\.pdf$", "");
            JsonObject d = store.documents.get(id);
            return d == null ? null : str(d, "Text").getBytes(StandardCharsets.ISO_8859_1);
        });
    }

    private static JsonObject updateBusiness(Store store, FilingServer.Request r) {
        JsonObject user = store.userFor(r);
        if (user == null) return FilingServer.failure(INVALID_TOKEN);
        if (r.body == null) return FilingServer.failure("The business details are missing");
        String lgt = r.str("LGT").toUpperCase();
        JsonObject b;
        if (lgt.equals("ADD")) {
            b = new JsonObject();
            b.addProperty("BId", store.nextId());
            b.addProperty("UId", str(user, "UId"));
        } else {
            b = business(store, user, r.str("BId"));
            if (b == null) return FilingServer.failure("Business not found");
        }
        String bid = str(b, "BId");
        if (lgt.equals("DELETE")) {
            List<JsonObject> rets = returnsOf(store, bid);
            if (rets.stream().anyMatch(t -> !unfinished(t)))
                return FilingServer.failure("This business has filed returns and cannot be deleted. You can make it inactive instead.");
            rets.forEach(t -> deleteReturn(store, str(t, "RID")));
            store.businesses.remove(bid);
        } else if (lgt.equals("ISDOTUPDATE")) {
            b.addProperty("IsAct", true);
        } else if (lgt.equals("ADD") || lgt.equals("UPDATE")) {
            JsonObject n = b.deepCopy();
            for (String k : FIELDS) if (r.body.has(k) && !r.body.get(k).isJsonNull()) n.add(k, r.body.get(k));
            n.addProperty("IsAct", r.body.has("IsAct") ? r.body.get("IsAct").getAsBoolean() : active(b));
            String ein = str(n, "EIN").replaceAll("\\D", "");
            if (str(n, "BN").isBlank()) return FilingServer.failure("Enter the business name");
            if (ein.length() != 9) return FilingServer.failure("Enter a valid 9-digit EIN");
            if (str(n, "ADD1").isBlank() || str(n, "CTY").isBlank() || str(n, "ZIP").isBlank())
                return FilingServer.failure("Enter the business address, city and ZIP code");
            for (JsonObject other : businessesOf(store, user))
                if (!str(other, "BId").equals(bid) && str(other, "EIN").replaceAll("\\D", "").equals(ein))
                    return FilingServer.failure("A business with the EIN " + str(n, "EIN") + " already exists in your account");
            store.businesses.put(bid, n);
        } else {
            return FilingServer.failure("Unknown action " + r.str("LGT"));
        }
        return FilingServer.success("LGT", r.str("LGT"), "BId", bid);
    }

    /**
     * Writes the PDF of the return the request names into store.documents and gives its id, or a
     * Failure reply when there is no such return of the user or the document does not apply to it.
     */
    private static Object document(Store store, FilingServer.Request r, String kind) {
        JsonObject user = store.userFor(r);
        if (user == null) return FilingServer.failure(INVALID_TOKEN);
        JsonObject ret = ownReturn(store, user, r.str("RID"));
        if (ret == null) return FilingServer.failure("Return not found");
        String fid = str(ret, "FID"), fsid = str(ret, "FSID");
        if (kind.equals("8849S6") != fid.equals("2"))
            return FilingServer.failure(kind.equals("8849S6") ? "This return is not a Form 8849 claim" : "This is a Form 8849 claim");
        if (kind.equals("2290A") && !fid.equals("3")) return FilingServer.failure("This return is not a Form 2290 amendment");
        if (kind.equals("Schedule1") && !(fsid.equals("3") || fsid.equals("5")))
            return FilingServer.failure("Schedule 1 is available once the IRS has accepted the return");
        JsonObject t = new JsonObject();
        ReturnApi.totals(store, ret).entrySet().forEach(e -> t.add(e.getKey(), e.getValue()));
        for (String k : new String[]{"TVC", "SVC", "PSVC", "CVC"}) if (str(t, k).isEmpty()) t.addProperty(k, "0");
        JsonObject b = store.businesses.get(str(ret, "BId"));
        String rid = str(ret, "RID");
        String title = kind.equals("2290") ? "Form 2290 - Heavy Highway Vehicle Use Tax Return"
                : kind.equals("2290A") ? "Form 2290 (Amended Return) - Heavy Highway Vehicle Use Tax Return"
                : kind.equals("Schedule1") ? "Schedule 1 (Form 2290) - Schedule of Heavy Highway Vehicles"
                : kind.equals("2290V") ? "Form 2290-V - Payment Voucher"
                : "Form 8849 Schedule 6 - Other Claims";
        int ty = Integer.parseInt(str(ret, "TY").isEmpty() ? String.valueOf(AccountApi.taxYear()) : str(ret, "TY"));
        List<String> lines = new ArrayList<>();
        lines.add(title);
        lines.add("");
        lines.add("Return " + rid + "    Status: " + status(ret));
        lines.add("Name: " + str(b, "BN") + (str(b, "DBA").isEmpty() ? "" : "  (DBA " + str(b, "DBA") + ")"));
        lines.add("EIN: " + str(b, "EIN"));
        lines.add("Address: " + str(b, "ADD1") + (str(b, "ADD2").isEmpty() ? "" : ", " + str(b, "ADD2")) + ", "
                + str(b, "CTY") + ", " + stateCode(str(b, "SID"), str(b, "SN")) + " " + str(b, "ZIP"));
        lines.add("Tax period: July 1, " + ty + " - June 30, " + (ty + 1) + "    First used month: " + str(ret, "FUM") + "/" + str(ret, "FUY"));
        lines.add("");
        List<JsonObject> vehicles = store.vehicles.values().stream().filter(v -> rid.equals(str(v, "RID"))).collect(Collectors.toList());
        List<JsonObject> credits = store.credits.values().stream()
                .filter(c -> rid.equals(str(c, "ReturnId")) || rid.equals(str(c, "RID"))).collect(Collectors.toList());
        if (kind.equals("2290V")) {
            lines.add("Amount you are paying: $" + money(str(t, "TDUE")));
            lines.add("Make your check or money order payable to the United States Treasury.");
            lines.add("Write your EIN, Form 2290 and the tax period on it.");
        } else if (kind.equals("8849S6")) {
            lines.add("Claims (VIN, credit):");
            for (JsonObject c : credits) lines.add("  " + str(c, "VIN") + "    $" + money(str(c, "CreditAmount")));
            lines.add("Total claim: $" + money(str(t, "TotalCredits")));
        } else {
            lines.add("Vehicles (VIN, category, tax):");
            for (JsonObject v : vehicles) {
                boolean prior = v.has("PSVID"), suspended = prior || str(v, "ISS").equals("true");
                String category = suspended ? "W" : AccountApi.category(str(v, "WCID"));
                lines.add("  " + str(v, "VIN") + "    " + category + (prior ? " (prior year)" : "")
                        + (kind.equals("Schedule1") ? "" : "    $" + money(str(v, "TA"))));
            }
            lines.add("");
            lines.add("Taxable vehicles: " + str(t, "TVC") + "    Suspended: " + str(t, "SVC")
                    + "    Prior-year suspended: " + str(t, "PSVC"));
            if (!kind.equals("Schedule1")) {
                lines.add("Credit vehicles: " + str(t, "CVC"));
                for (JsonObject c : credits) lines.add("  " + str(c, "VIN") + "    credit $" + money(str(c, "CreditAmount")));
                lines.add("Total tax: $" + money(str(t, "TOTax")) + "    Credits: $" + money(str(t, "TotalCredits"))
                        + "    Balance due: $" + money(str(t, "TDUE")));
            }
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject d = new JsonObject();
        d.addProperty("RID", rid);
        d.addProperty("Title", title);
        d.addProperty("Name", title.substring(0, title.indexOf(" - ")).replaceAll("[^A-Za-z0-9]+", "") + "_" + rid + ".pdf");
        d.addProperty("Text", pdf(lines));
        store.documents.put(id, d);
        return id;
    }

    /** A one-font PDF of the given lines, 50 lines a page; the first line is the title. */
    static String pdf(List<String> lines) {
        List<String> objects = new ArrayList<>();
        int pages = Math.max(1, (lines.size() + 49) / 50);
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) kids.append(4 + 2 * p).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder s = new StringBuilder("BT /F1 11 Tf 14 TL 50 742 Td\n");
            for (String line : lines.subList(p * 50, Math.min(lines.size(), p * 50 + 50)))
                s.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                        .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            s.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + s.length() + " >>\nstream\n" + s + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString();
    }

    private static List<JsonObject> businessesOf(Store store, JsonObject user) {
        return store.businesses.values().stream().filter(b -> str(b, "UId").equals(str(user, "UId"))).collect(Collectors.toList());
    }

    private static JsonObject business(Store store, JsonObject user, String bid) {
        JsonObject b = store.businesses.get(bid);
        return b != null && str(b, "UId").equals(str(user, "UId")) ? b : null;
    }

    /** The return with that RID when it belongs to one of the user's businesses, else null. */
    static JsonObject ownReturn(Store store, JsonObject user, String rid) {
        JsonObject ret = store.returns.get(rid);
        return ret != null && business(store, user, str(ret, "BId")) != null ? ret : null;
    }

    /** A business's returns, newest first. */
    private static List<JsonObject> returnsOf(Store store, String bid) {
        return store.returns.values().stream().filter(t -> bid.equals(str(t, "BId")))
                .sorted(Comparator.comparingLong((JsonObject t) -> Long.parseLong(str(t, "RID"))).reversed())
                .collect(Collectors.toList());
    }

    private static JsonArray returnList(Store store, String bid) {
        JsonArray list = new JsonArray();
        for (JsonObject t : returnsOf(store, bid)) {
            JsonObject e = new JsonObject();
            for (String k : new String[]{"RID", "FID", "FUM", "FUY", "FSID", "CRT", "RefundStatus"}) e.addProperty(k, str(t, k));
            e.addProperty("ISPAID", AccountApi.flag(t, "ISPAID"));
            e.addProperty("FilingTypeStr", str(t, "FilingTypeStr").isEmpty() ? "EFILE" : str(t, "FilingTypeStr"));
            list.add(e);
        }
        return list;
    }

    private static boolean active(JsonObject b) {
        return !str(b, "IsAct").equalsIgnoreCase("false");
    }

    /** Not transmitted (FSID 1) and not paid. */
    private static boolean unfinished(JsonObject ret) {
        return str(ret, "FSID").equals("1") && !AccountApi.flag(ret, "ISPAID").equals("true");
    }

    /** Removes a return with its vehicles and credit vehicles. */
    private static void deleteReturn(Store store, String rid) {
        store.returns.remove(rid);
        store.vehicles.values().removeIf(v -> rid.equals(str(v, "RID")));
        store.credits.values().removeIf(c -> rid.equals(str(c, "ReturnId")) || rid.equals(str(c, "RID")));
    }

    private static String status(JsonObject ret) {
        String[] names = {"", "Incomplete", "Transmitted to IRS", "Accepted", "Rejected", "Schedule 1", "Cancelled"};
        String fsid = str(ret, "FSID");
        return fsid.matches("[1-6]") ? names[Integer.parseInt(fsid)] : fsid;
    }

    static String stateCode(String sid, String name) {
        for (JsonElement e : (JsonArray) AccountApi.data("states"))
            if (str(e.getAsJsonObject(), "SID").equals(sid)) return str(e.getAsJsonObject(), "SC");
        return name;
    }

    private static String money(String amount) {
        try {
            return new BigDecimal(amount.isEmpty() ? "0" : amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
