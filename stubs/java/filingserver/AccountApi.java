/*
 * Filing-server stand-in: the User/* and TaxPreparer/* methods, the start-up pop-up's image, and the
 * IP look-up services.
 *
 * A user record holds the keys the app sends: UId, EA, PWD, CN, PH, UT ("2" tax preparer), IsGU/GID,
 * IsFU/FAID, IsFTSI ("true": the next sign-in forces a password change) and the CPA profile under
 * "TaxPreparer". A sub-user record also has IsSU "true", PUId (the account it belongs to) and PId;
 * its access tokens name that account, so every other area sees the account's businesses.
 * Static lists (states, countries, business types, weight categories, return errors) are the
 * class-path resources /stubs/<name>.json.
 */
package filingserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class AccountApi {

    static final String INVALID_TOKEN = "Access Token is invalid";
    private static final Map<String, JsonElement> DATA = new ConcurrentHashMap<>();
    static final String[] PROFILE = {"FN", "LN", "FIRN", "PTIN", "EIN", "ADD1", "ADD2", "CTY", "SID", "CID", "ST",
            "ZIP", "PH", "FAX", "EA", "ISSEM", "ISFADD"};

    static void register(FilingServer server) {
        Store store = server.store;
        server.route("IpAddress", r -> r.query.containsKey("format")
                ? "{\"ip\":\"" + r.remoteAddress + "\"}"
                : r.remoteAddress + "\n");
        server.route("User/CheckLatestVersion", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("AndriodETTAPPVersion", store.latestAppVersion);
            boolean preFiling = Store.today(store.preFileFrom, store.preFileTo);
            String popup = preFiling ? server.baseUrl() + FilingServer.PREFIX + "Content/PreFilingPopup.png" : "";
            o.addProperty("IsStartUpPopup", preFiling);
            o.addProperty("StartUpPopupTabURL", popup);
            o.addProperty("StartUpPopupPhoneURL", popup);
            o.addProperty("StartUpFooterText", preFiling ? "Pre-filing for the tax year starting July 1 is open until "
                    + store.preFileTo.format(ReturnApi.MDY) + ": file now and your return is sent to the IRS in July." : "");
            boolean shut = Store.today(store.shutdownFrom, store.shutdownTo);
            String reopens = shut ? store.shutdownTo.plusDays(1).format(ReturnApi.MDY) : "";
            o.addProperty("IsChristmasDayShutDown", shut);
            o.addProperty("ChristmasDayText", shut ? "The IRS e-file system is closed for its year-end maintenance until " + reopens
                    + ". Returns filed now are sent to the IRS when it reopens. Do you want to continue?" : "");
            o.addProperty("IRSShutDownDate", reopens);
            return o;
        });
        server.route("Content/PreFilingPopup.png", r -> {
            try (InputStream in = AccountApi.class.getResourceAsStream("/stubs/prefilingpopup.png")) {
                return in.readAllBytes();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in image /stubs/prefilingpopup.png not readable", e);
            }
        });
        server.route("User/GetRegisterMobUser", r -> {
            JsonObject o = FilingServer.success();
            ((JsonObject) data("registeroptions")).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        });
        server.route("User/IsEmailAddressAvailable", r -> {
            JsonObject u = store.userByEmail(r.str("EA"));
            return FilingServer.success("IsAlreadyExist", String.valueOf(u != null),
                    "IsGU", flag(u, "IsGU"), "IsFU", flag(u, "IsFU"));
        });
        server.route("User/RegisterMobUser", r -> registerUser(store, r));
        server.route("User/GetUserForSignIn", r -> {
            JsonObject u = store.userByEmail(r.str("EA"));
            String pwd = r.str("PWD");
            if (u == null || pwd.isEmpty() || !(pwd.equals(str(u, "PWD")) || pwd.equals(str(u, "RPWD"))))
                return FilingServer.failure("Invalid E-mail or Password");
            return signIn(store, u);
        });
        server.route("User/SendResetPasswordEmail", r -> {
            JsonObject u = store.userByEmail(r.str("EA"));
            if (u == null) return FilingServer.failure("We don't have a record of this email address");
            String code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            u.addProperty("RPWD", code);
            mail(store, str(u, "EA"), "Reset your password",
                    "A password reset was asked for your account. Sign in with the temporary password "
                            + code + " and then change your password.", null, null);
            return FilingServer.success();
        });
        server.route("User/ChangePassword", r -> {
            JsonObject account = store.userFor(r);
            boolean tokenSent = !r.str("AT").isEmpty() || String.valueOf(r.header("UserAuthorization")).contains(":");
            if (account == null && tokenSent) return FilingServer.failure(INVALID_TOKEN);
            JsonObject u = account;
            if (u == null) u = store.userByEmail(String.valueOf(r.header("Email")));
            else if (r.str("IsSU").equals("true")) u = store.users.get(r.str("SUId"));
            if (u == null || (account != null && u != account && !str(u, "PUId").equals(str(account, "UId"))))
                return FilingServer.failure("User not found");
            String old = r.str("OPWD");
            if (old.isEmpty() || !(old.equals(str(u, "PWD")) || old.equals(str(u, "RPWD"))))
                return FilingServer.failure("The current password is not correct");
            if (r.str("NPWD").isEmpty()) return FilingServer.failure("Enter the new password");
            u.addProperty("PWD", r.str("NPWD"));
            u.addProperty("IsFTSI", "false");
            u.remove("RPWD");
            return FilingServer.success();
        });
        server.route("TaxPreparer/GetCPAProfileByUserId", r -> {
            JsonObject u = store.userFor(r);
            if (u == null) return FilingServer.failure(INVALID_TOKEN);
            JsonObject p = profile(u);
            JsonObject o = FilingServer.success();
            p.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        });
        server.route("TaxPreparer/UpdateCPAProfile", r -> {
            JsonObject u = store.userFor(r);
            if (u == null) return FilingServer.failure(INVALID_TOKEN);
            if (r.str("FN").isBlank() || r.str("LN").isBlank()) return FilingServer.failure("Enter the first and last name");
            if (!r.str("PTIN").matches("P\\d{8}")) return FilingServer.failure("Enter a valid PTIN: P followed by 8 digits");
            if (!r.str("EIN").isEmpty() && r.str("EIN").replaceAll("\\D", "").length() != 9)
                return FilingServer.failure("Enter a valid 9-digit EIN");
            JsonObject p = profile(u);
            if (p.get("TPREID").getAsString().equals("0")) p.addProperty("TPREID", store.nextId());
            for (String k : PROFILE) if (r.body != null && r.body.has(k)) p.add(k, r.body.get(k));
            u.add("TaxPreparer", p);
            JsonObject o = FilingServer.success();
            p.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        });
    }

    /** Creates a user, or for a Google/Facebook sign-up of a known email links that account; then signs in. */
    private static JsonObject registerUser(Store store, FilingServer.Request r) {
        String ea = r.str("EA").trim();
        boolean google = r.str("IsGU").equals("true"), facebook = r.str("IsFU").equals("true");
        String socialKey = google ? "GID" : "FAID", socialId = r.str(socialKey);
        if (!ea.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return FilingServer.failure("Enter a valid email address");
        JsonObject u = store.userByEmail(ea);
        if (u != null) {
            if (!google && !facebook) {
                JsonObject o = FilingServer.failure("Email Address Already Exists");
                o.addProperty("IsAlreadyExist", "true");
                return o;
            }
            if (!str(u, socialKey).isEmpty() && !str(u, socialKey).equals(socialId))
                return FilingServer.failure("This email address is linked with another " + (google ? "Google" : "Facebook") + " account");
            u.addProperty(google ? "IsGU" : "IsFU", "true");
            u.addProperty(socialKey, socialId);
            return signIn(store, u);
        }
        if (!google && !facebook && r.str("PWD").isEmpty()) return FilingServer.failure("Enter a password");
        if ((google || facebook) && socialId.isEmpty()) return FilingServer.failure("The sign-in account is missing");
        u = new JsonObject();
        u.addProperty("UId", store.nextId());
        u.addProperty("EA", ea);
        u.addProperty("PWD", r.str("PWD"));
        u.addProperty("CN", r.str("CN"));
        u.addProperty("PH", r.str("PH"));
        u.addProperty("UT", r.str("UT").equals("2") ? "2" : "1");
        u.addProperty("IsGU", String.valueOf(google));
        u.addProperty("IsFU", String.valueOf(facebook));
        u.addProperty(socialKey, socialId);
        u.addProperty("IsFTSI", "false");
        for (String k : new String[]{"HYFUsId", "AFFID", "REFCODE"}) u.addProperty(k, r.str(k));
        store.users.put(u.get("UId").getAsString(), u);
        JsonObject o = signIn(store, u);
        o.addProperty("IsAlreadyExist", "false");
        return o;
    }

    /** The full SigninModel for a user, with a fresh access token. */
    static JsonObject signIn(Store store, JsonObject u) {
        boolean sub = str(u, "IsSU").equals("true");
        String owner = sub ? str(u, "PUId") : str(u, "UId");
        JsonObject account = store.users.get(owner);
        if (account == null) return FilingServer.failure("Invalid E-mail or Password");
        String at = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(at, owner);
        JsonObject o = FilingServer.success();
        o.addProperty("UId", owner);
        o.addProperty("AT", at);
        o.addProperty("DId", store.nextId());
        o.addProperty("EA", str(u, "EA"));
        o.addProperty("CN", str(u, "CN").isEmpty() ? str(account, "CN") : str(u, "CN"));
        o.addProperty("PH", str(u, "PH").isEmpty() ? str(account, "PH") : str(u, "PH"));
        o.addProperty("UT", str(account, "UT"));
        o.addProperty("TY", String.valueOf(taxYear()));
        o.addProperty("IsAF", String.valueOf(Store.today(store.preFileFrom, store.preFileTo)));
        o.addProperty("HVURL", store.howToVideoUrl);
        o.addProperty("IsFTSI", flag(u, "IsFTSI"));
        o.addProperty("IsSU", String.valueOf(sub));
        o.addProperty("SUId", sub ? str(u, "UId") : "0");
        o.addProperty("PId", sub ? str(u, "PId") : "0");
        o.addProperty("ISBE", String.valueOf(store.businesses.values().stream().anyMatch(b -> owner.equals(str(b, "UId")))));
        o.addProperty("ISHPRO", String.valueOf(account.has("TaxPreparer")));
        JsonObject statics = new JsonObject();
        statics.add("CountryList", data("countries"));
        statics.add("StateList", data("states"));
        statics.add("BusinessTypeList", data("businesstypes"));
        statics.add("WeightCategoryList", data("weightcategories"));
        statics.add("ReturnErrorList", data("returnerrors"));
        o.add("StaticData", statics);
        return o;
    }

    /** The stored CPA profile, or a blank one (TPREID "0") with the account's email and phone. */
    private static JsonObject profile(JsonObject u) {
        if (u.has("TaxPreparer")) return u.getAsJsonObject("TaxPreparer");
        JsonObject p = new JsonObject();
        p.addProperty("TPREID", "0");
        p.addProperty("EA", str(u, "EA"));
        p.addProperty("PH", str(u, "PH"));
        return p;
    }

    /** The tax year now running: July of year y to June of y+1 is tax year y. */
    static int taxYear() {
        LocalDate d = LocalDate.now();
        return d.getMonthValue() >= 7 ? d.getYear() : d.getYear() - 1;
    }

    /** Puts a mail in the outbox; attachment and document id may be null. */
    static void mail(Store store, String to, String subject, String message, String attachment, String documentId) {
        JsonObject m = new JsonObject();
        m.addProperty("To", to);
        m.addProperty("Subject", subject);
        m.addProperty("Message", message);
        m.addProperty("Attachment", attachment);
        m.addProperty("Document", documentId);
        store.outbox.add(m);
    }

    /** A static list from stubs/data (class-path /stubs/<name>.json). */
    static JsonElement data(String name) {
        return DATA.computeIfAbsent(name, n -> {
            try (InputStream in = AccountApi.class.getResourceAsStream("/stubs/" + n + ".json")) {
                return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in data file /stubs/" + n + ".json not readable", e);
            }
        });
    }

    /** The category letter (A..W) of a weight category id, or "" when unknown. */
    static String category(String wcid) {
        for (JsonElement e : (JsonArray) data("weightcategories"))
            if (str(e.getAsJsonObject(), "WCID").equals(wcid)) return str(e.getAsJsonObject(), "CC");
        return "";
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String flag(JsonObject o, String key) {
        return String.valueOf(str(o, key).equalsIgnoreCase("true"));
    }
}
