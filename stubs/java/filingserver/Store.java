/*
 * The filing-server stand-in's memory: every table is a map from id to a JSON record whose keys are
 * the keys the app sends and reads. Nothing is persisted.
 */
package filingserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {

    /** The app version the server announces; the app sends users to the store when it is newer. */
    public String latestAppVersion = "5.4.0";

    /** The how-to video the app's demo dialog plays (sign-in reply HVURL). */
    public String howToVideoUrl = "https://www.youtube.com/watch?v=Form2290How";

    /** The IRS calendar, inclusive: pre-filing for the next tax year in May and June; the e-file system's year-end shutdown once announced. */
    public LocalDate preFileFrom = LocalDate.of(LocalDate.now().getYear(), 5, 1), preFileTo = preFileFrom.withMonth(6).withDayOfMonth(30);
    public LocalDate shutdownFrom, shutdownTo;

    static boolean today(LocalDate from, LocalDate to) {
        LocalDate d = LocalDate.now();
        return from != null && !d.isBefore(from) && !d.isAfter(to);
    }

    public final Map<String, JsonObject> users = new LinkedHashMap<>();       // UId -> user
    public final Map<String, String> tokens = new LinkedHashMap<>();          // AT -> UId
    public final Map<String, JsonObject> businesses = new LinkedHashMap<>();  // BId -> business
    public final Map<String, JsonObject> returns = new LinkedHashMap<>();     // RID -> return
    public final Map<String, JsonObject> vehicles = new LinkedHashMap<>();    // VID -> vehicle
    public final Map<String, JsonObject> credits = new LinkedHashMap<>();     // CreditVehicleId -> credit
    public final Map<String, JsonObject> cards = new LinkedHashMap<>();       // CCPID -> card
    public final Map<String, JsonObject> documents = new LinkedHashMap<>();   // document id -> {Name, Text}
    /** Every mail and fax the server sent, oldest first. */
    public final List<JsonObject> outbox = new ArrayList<>();

    private final AtomicInteger ids = new AtomicInteger(100);

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The signed-in user the request's access token names, or null. */
    public JsonObject userFor(FilingServer.Request request) {
        String at = request.str("AT");
        String header = request.header("UserAuthorization");
        if (at.isEmpty() && header != null && header.contains(":"))
            at = header.substring(header.indexOf(':') + 1);
        String uid = tokens.get(at);
        return uid == null ? null : users.get(uid);
    }

    public JsonObject userByEmail(String email) {
        for (JsonObject u : users.values())
            if (u.get("EA").getAsString().equalsIgnoreCase(email.trim())) return u;
        return null;
    }
}
