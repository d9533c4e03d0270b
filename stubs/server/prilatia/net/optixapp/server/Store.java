package prilatia.net.optixapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's remote backend: the in-memory data behind {@link StandInServer}, loaded
 * from a JSON seed. Records are Gson objects keyed as in the seed; the getters hand out the live
 * objects (the server changes them while holding this store's lock).
 */
public final class Store {

    private final JsonObject venue;
    private final JsonObject organization;
    private final JsonArray checkoutOptions;
    private final List<JsonObject> users;
    private final List<JsonObject> members;
    private final List<JsonObject> teams;
    private final List<JsonObject> paymentMethods;
    private final List<JsonObject> invoices;
    private final List<JsonObject> posts;
    private final List<JsonObject> comments;
    private final Map<String, List<JsonObject>> recorded = new HashMap<>();
    private int nextId = 10000;

    private Store(JsonObject seed) {
        venue = seed.getAsJsonObject("venue");
        organization = seed.getAsJsonObject("organization");
        checkoutOptions = seed.getAsJsonArray("checkout_options");
        users = list(seed, "users");
        members = list(seed, "members");
        teams = list(seed, "teams");
        paymentMethods = list(seed, "payment_methods");
        posts = list(seed, "posts");
        comments = list(seed, "comments");
        invoices = list(seed, "invoices");
        for (JsonElement e : seed.getAsJsonArray("invoice_series")) {
            JsonObject series = e.getAsJsonObject();
            JsonObject template = series.getAsJsonObject("template");
            for (int i = 0; i < series.get("count").getAsInt(); i++) {
                JsonObject invoice = template.deepCopy();
                long created = template.get("created_timestamp").getAsLong() - i * series.get("step_days").getAsLong() * 86400;
                invoice.addProperty("invoice_id", series.get("first_id").getAsInt() + i);
                invoice.addProperty("created_timestamp", created);
                invoice.addProperty("due_timestamp", created + template.get("due_days").getAsLong() * 86400);
                invoice.remove("due_days");
                invoices.add(invoice);
            }
        }
        for (JsonObject invoice : invoices) {
            if (!has(invoice, "number")) invoice.addProperty("number", "INV-" + invoice.get("invoice_id").getAsInt());
            double subtotal = 0;
            for (JsonElement item : invoice.getAsJsonArray("items")) {
                JsonObject o = item.getAsJsonObject();
                subtotal += o.get("quantity").getAsDouble() * o.get("price").getAsDouble();
            }
            double tax = money(subtotal * invoice.get("tax_rate").getAsDouble());
            invoice.addProperty("subtotal", money(subtotal));
            invoice.addProperty("tax", tax);
            invoice.addProperty("total", money(subtotal + tax));
            if (!has(invoice, "balance")) {
                invoice.addProperty("balance", "PAID".equals(invoice.get("status").getAsString()) ? 0.0 : money(subtotal + tax));
            }
        }
    }

    static Store load(Path seedJson) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedJson, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    // ---- read access (tests use these too) ----

    public synchronized JsonObject venue() { return venue; }

    public synchronized JsonObject organization() { return organization; }

    public synchronized JsonArray checkoutOptions() { return checkoutOptions; }

    public synchronized List<JsonObject> users() { return users; }

    public synchronized JsonObject user(int userId) { return find(users, "user_id", userId); }

    /** The user whose access token this is, or null. */
    public synchronized JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonObject u : users) if (token.equals(str(u, "access_token"))) return u;
        return null;
    }

    /** A member record (autopayments), or null when no such member. */
    public synchronized JsonObject member(int memberId) { return find(members, "member_id", memberId); }

    public synchronized List<JsonObject> teams() { return teams; }

    public synchronized JsonObject team(int teamId) { return find(teams, "team_id", teamId); }

    /** The stored cards and bank accounts (owner under "member_id" or "org_id"). */
    public synchronized List<JsonObject> paymentMethods() { return paymentMethods; }

    public synchronized JsonObject paymentMethod(int pmId) { return find(paymentMethods, "pm_id", pmId); }

    public synchronized List<JsonObject> invoices() { return invoices; }

    public synchronized JsonObject invoice(int invoiceId) { return find(invoices, "invoice_id", invoiceId); }

    public synchronized List<JsonObject> posts() { return posts; }

    public synchronized JsonObject post(int postId) { return find(posts, "post_id", postId); }

    public synchronized List<JsonObject> comments() { return comments; }

    public synchronized JsonObject comment(int commentId) { return find(comments, "comment_id", commentId); }

    /** What the server recorded under a kind: "emails", "issues", "presence", "devices",
     * "requests" (path and X-App-Version header of every request). */
    public synchronized List<JsonObject> recorded(String kind) {
        return recorded.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    // ---- used by the server ----

    synchronized int nextId() { return nextId++; }

    synchronized void record(String kind, JsonObject entry) { recorded(kind).add(entry); }

    // ---- JSON helpers ----

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    /** The int under key, or -1 when absent or null. */
    static int num(JsonObject o, String key) { return has(o, key) ? o.get(key).getAsInt() : -1; }

    static String str(JsonObject o, String key) { return has(o, key) ? o.get(key).getAsString() : null; }

    static double money(double amount) { return Math.round(amount * 100) / 100.0; }

    static JsonObject find(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) if (has(o, key) && o.get(key).getAsInt() == id) return o;
        return null;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }
}
