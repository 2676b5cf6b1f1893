/*
 * Filing-server stand-in: Form 8453-EX, the form a tax preparer without power of attorney files in
 * place of the taxpayer's PIN. The preparer uploads a signed copy, or sends it to the taxpayer for
 * an e-signature (USERNOTIFY; the taxpayer signs or rejects it outside the app: USERSIGNED,
 * USERREJECTED) and then signs it too (CPASIGNED). Registered from PaymentApi.register.
 *
 * It is kept on the return record as Form8453Ex{RBID, F8453F, F8453FN, F8453UT, ISF8453AG,
 * UploadedTime, ESignStatus, ESignatureStatusId, EmailAddress, MailBody, Reason, TimeSigned,
 * CPASignature, FormDocId, FileDocId}. Documents go to Store.documents as {RID, Title, Name, Text}
 * and are served by BusinessApi's Document route (/doc/<id>.pdf): the form as a PDF drawn by
 * BusinessApi.pdf, an uploaded file as its own bytes. Mail and fax go to Store.outbox in
 * AccountApi.mail's shape (a fax also has Fax "true").
 */
package filingserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static filingserver.PaymentApi.o;
import static filingserver.PaymentApi.s;

class SignatureApi {

    static final String[] STATUSES = {"", "USERNOTIFY", "USERSIGNED", "USERREJECTED", "CPASIGNED"};

    static void register(FilingServer server) {
        Store store = server.store;

        server.route("Form2290/GetForm8453EXByReturnId", PaymentApi.onReturn(store, "RID", (r, u, ret) -> form(store, u, ret)));
        server.route("Form2290/UpdateForm8453EX", PaymentApi.onReturn(store, "RID", (r, u, ret) -> {
            String name = r.str("F8453FN").trim(), data = r.str("F8453F").trim();
            if (!r.str("ISF8453AG").equalsIgnoreCase("true"))
                return FilingServer.failure("Please confirm the declaration under penalties of perjury");
            if (name.isEmpty() || data.isEmpty() || decode(data) == null)
                return FilingServer.failure("Please choose the signed Form 8453-EX file to upload");
            JsonObject f = record(store, ret);
            f.addProperty("F8453F", data);
            f.addProperty("F8453FN", name);
            f.addProperty("F8453UT", r.str("F8453UT"));
            f.addProperty("ISF8453AG", "true");
            f.addProperty("UploadedTime", stamp());
            document(store, ret, f, "FileDocId", name, new String(decode(data), StandardCharsets.ISO_8859_1));
            return form(store, u, ret);
        }));
        server.route("Form2290/DeleteForm8543Ex", PaymentApi.onReturn(store, "RID", (r, u, ret) -> {
            JsonObject f = o(ret, "Form8453Ex");
            if (f == null || !s(f, "RBID").equals(r.str("RBID")))
                return FilingServer.failure("There is no Form 8453-EX to delete");
            if (f.has("FileDocId")) store.documents.remove(s(f, "FileDocId"));
            if (f.has("FormDocId")) store.documents.remove(s(f, "FormDocId"));
            ret.remove("Form8453Ex");
            return form(store, u, ret);
        }));
        server.route("Form2290/Form8453ExSendEmail", PaymentApi.onReturn(store, "RID", (r, u, ret) -> {
            String to = r.str("SEA").trim();
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return FilingServer.failure("Please enter a valid email address");
            return send(store, u, ret, false, to, r.str("SUB"), r.str("MES"));
        }));
        server.route("Form2290/Form8453ExSendFax", PaymentApi.onReturn(store, "RID", (r, u, ret) -> {
            String to = r.str("SEF").trim();
            if (PaymentApi.digits(to).length() != 10) return FilingServer.failure("Please enter a valid fax number");
            return send(store, u, ret, true, to, r.str("SUB"), r.str("MES"));
        }));
        server.route("File/Form8453ESignNotification", PaymentApi.onUser(store, (r, u) -> {
            JsonObject b = store.businesses.get(r.str("businessId"));
            if (b == null || !s(b, "UId").equals(s(u, "UId"))) return FilingServer.failure("Business not found");
            JsonObject o = FilingServer.success("UId", s(u, "UId"), "EmailAddress", s(b, "EA"), "ESignatureStatusId", 0);
            o.addProperty("BId", number(s(b, "BId").isEmpty() ? r.str("businessId") : s(b, "BId")));
            o.addProperty("MailBody", "Dear " + (s(b, "SAN").isEmpty() ? s(b, "BN") : s(b, "SAN")) + ",\n\n"
                    + "Your Form 2290 return for " + s(b, "BN") + " (EIN " + s(b, "EIN") + ") is ready to be filed. "
                    + "Please review Form 8453-EX and sign it electronically so that we can transmit the return to the IRS.\n\n"
                    + (s(u, "CN").isEmpty() ? s(u, "EA") : s(u, "CN")));
            return o;
        }));
        server.route("File/Form8453ESignNotificationSave", PaymentApi.onReturn(store, "RID", (r, u, ret) -> {
            String to = r.str("EmailAddress").trim(), body = r.str("MailBody").trim();
            if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return FilingServer.failure("Email Address is invalid");
            if (body.isEmpty()) return FilingServer.failure("Email content is required");
            JsonObject f = record(store, ret);
            if (s(f, "ESignStatus").equals("CPASIGNED")) return FilingServer.failure("Form 8453-EX has already been signed");
            send(store, u, ret, false, to, "Please sign Form 8453-EX for your Form 2290 return", body);
            f.addProperty("EmailAddress", to);
            f.addProperty("MailBody", body);
            f.remove("Reason");
            setStatus(f, 1);
            return status(store, u, ret);
        }));
        server.route("File/CPASignedForm8453EX", PaymentApi.onReturn(store, "RID", (r, u, ret) -> {
            JsonObject f = o(ret, "Form8453Ex");
            if (f == null || !s(f, "ESignStatus").equals("USERSIGNED"))
                return FilingServer.failure("The taxpayer has not signed Form 8453-EX yet");
            String sign = r.str("F8453F").trim();
            if (sign.isEmpty() || decode(sign) == null) return FilingServer.failure("Please provide signature first.");
            f.addProperty("CPASignature", sign);
            f.addProperty("TimeSigned", stamp());
            setStatus(f, 4);
            return status(store, u, ret);
        }));
        server.route("File/SignatureForm8453Ex", PaymentApi.onReturn(store, "returnId", (r, u, ret) -> status(store, u, ret)));
    }

    /** True when the 8453-EX stands in for the PIN: uploaded with the declaration, or signed by both. */
    static boolean agreed(JsonObject ret) {
        JsonObject f = o(ret, "Form8453Ex");
        return f != null && (!s(f, "F8453FN").isEmpty() && s(f, "ISF8453AG").equals("true")
                || s(f, "ESignStatus").equals("CPASIGNED"));
    }

    /** The return's 8453-EX record, made (with its RBID) on first use. */
    static JsonObject record(Store store, JsonObject ret) {
        JsonObject f = o(ret, "Form8453Ex");
        if (f == null) {
            f = new JsonObject();
            f.addProperty("RBID", store.nextId());
            f.addProperty("ESignatureStatusId", 0);
            ret.add("Form8453Ex", f);
        }
        return f;
    }

    static void setStatus(JsonObject f, int id) {
        f.addProperty("ESignatureStatusId", id);
        f.addProperty("ESignStatus", STATUSES[id]);
    }

    /** The reply of Get/Update/Delete (SignatureFormModel). */
    static JsonObject form(Store store, JsonObject user, JsonObject ret) {
        String path = path(store, ret);
        JsonObject f = o(ret, "Form8453Ex");
        boolean file = f != null && !s(f, "F8453FN").isEmpty();
        JsonObject o = FilingServer.success("RID", s(ret, "RID"), "EA", s(user, "EA"), "Path", path);
        o.addProperty("F8453F", file ? s(f, "F8453F") : null);
        o.addProperty("F8453FN", file ? s(f, "F8453FN") : null);
        o.addProperty("F8453UT", file ? s(f, "F8453UT") : null);
        o.addProperty("RBID", s(f, "RBID"));
        return o;
    }

    /** The reply of the status and notification calls (Form8453ExModel). */
    static JsonObject status(Store store, JsonObject user, JsonObject ret) {
        boolean audited = PaymentApi.audit(store, user, ret).size() == 0;
        String path = path(store, ret);
        JsonObject f = o(ret, "Form8453Ex");
        boolean file = !s(f, "F8453FN").isEmpty() && s(f, "ISF8453AG").equals("true");
        boolean signed = s(f, "ESignStatus").equals("CPASIGNED");
        JsonObject o = FilingServer.success("UId", s(user, "UId"), "IsAudited", audited, "Form8453ExAgreed", file || signed,
                "IsEsignUsed", signed && !file, "ESignStatus", s(f, "ESignStatus"), "TimeSignedStr", s(f, "TimeSigned"),
                "Form8453ExUploadedTimeStr", s(f, "UploadedTime"), "Reason", s(f, "Reason"), "EmailAddress", s(f, "EmailAddress"),
                "MailBody", s(f, "MailBody"), "Path", path);
        if (!audited) o.addProperty("EM", "Please complete the audit of this return before signing Form 8453-EX");
        o.addProperty("ESignatureStatusId", (int) PaymentApi.num(s(f, "ESignatureStatusId")));
        o.addProperty("RID", number(s(ret, "RID")));
        o.addProperty("BId", number(s(ret, "BId")));
        o.addProperty("RBID", number(s(f, "RBID")));
        o.addProperty("Filepath", f.has("FileDocId") ? url(s(f, "FileDocId")) : "");
        return o;
    }

    /** An uploaded PDF when there is one, else the return's Form 8453-EX drawn as a PDF. */
    static String path(Store store, JsonObject ret) {
        JsonObject f = record(store, ret);
        if (f.has("FileDocId") && s(f, "F8453FN").toLowerCase(Locale.US).endsWith(".pdf")) return url(s(f, "FileDocId"));
        JsonObject b = store.businesses.get(s(ret, "BId"));
        ReturnApi.totals(store, ret);
        List<String> lines = new ArrayList<>();
        lines.add("Form 8453-EX - Excise Tax Declaration for an IRS e-file Return");
        lines.add("");
        lines.add("Form 2290, return " + s(ret, "RID") + ", first used month " + s(ret, "FUM") + "/" + s(ret, "FUY"));
        lines.add("Name: " + s(b, "BN") + "    EIN: " + s(b, "EIN"));
        lines.add("Total tax: $" + PaymentApi.money(PaymentApi.num(s(ret, "TOTax")))
                + "    Credits: $" + PaymentApi.money(PaymentApi.num(s(ret, "TotalCredits")))
                + "    Balance due: $" + PaymentApi.money(PaymentApi.num(s(ret, "TDUE"))));
        lines.add("");
        lines.add("Signed copy uploaded: " + (s(f, "F8453FN").isEmpty() ? "none" : s(f, "F8453FN") + " on " + s(f, "UploadedTime")));
        lines.add("E-signature: " + (s(f, "ESignStatus").isEmpty() ? "not sent" : s(f, "ESignStatus")
                + (s(f, "TimeSigned").isEmpty() ? "" : " on " + s(f, "TimeSigned"))));
        document(store, ret, f, "FormDocId", "Form8453EX_" + s(ret, "RID") + ".pdf", BusinessApi.pdf(lines));
        return url(s(f, "FormDocId"));
    }

    /** Writes (or rewrites) the document whose id the record keeps under idKey. */
    static void document(Store store, JsonObject ret, JsonObject rec, String idKey, String name, String text) {
        String id = s(rec, idKey);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            rec.addProperty(idKey, id);
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("RID", s(ret, "RID"));
        doc.addProperty("Title", "Form 8453-EX - Excise Tax Declaration for an IRS e-file Return");
        doc.addProperty("Name", name);
        doc.addProperty("Text", text);
        store.documents.put(id, doc);
    }

    static String url(String docId) {
        return BusinessApi.DOCUMENT_BASE + docId + ".pdf";
    }

    static JsonObject send(Store store, JsonObject user, JsonObject ret, boolean fax, String to, String subject, String message) {
        String url = path(store, ret);
        String doc = url.substring(BusinessApi.DOCUMENT_BASE.length()).replaceFirst("\\.pdf$", "");
        AccountApi.mail(store, to, subject, message, s(store.documents.get(doc), "Name"), doc);
        if (fax) store.outbox.get(store.outbox.size() - 1).addProperty("Fax", "true");
        return FilingServer.success("RID", s(ret, "RID"));
    }

    static byte[] decode(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String stamp() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(new Date());
    }

    /** Ids are numeric strings; the model holds them as ints. */
    static long number(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
