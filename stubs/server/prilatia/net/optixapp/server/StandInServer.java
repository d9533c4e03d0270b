package prilatia.net.optixapp.server;

import static prilatia.net.optixapp.server.Store.has;
import static prilatia.net.optixapp.server.Store.money;
import static prilatia.net.optixapp.server.Store.num;
import static prilatia.net.optixapp.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's remote backend, which can't be had here: a small REST + GraphQL server on
 * 127.0.0.1 (free port) that answers every endpoint the app calls from its in-memory {@link Store}.
 * REST answers {"response": ...} or HTTP 4xx {"code", "message", "detail"}; GraphQL answers
 * {"data": ...} or {"data": null, "errors": [{"message", "extensions": {"detail"}}]}.
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Path seedJson;
    private volatile Store store;

    private StandInServer(Path seedJson) throws IOException {
        this.seedJson = seedJson;
        this.store = Store.load(seedJson);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the seed at stubs/server/seed.json (relative to the working directory). */
    public static StandInServer start() {
        return start(Paths.get("stubs", "server", "seed.json"));
    }

    private static StandInServer shared;

    /** The one server of this JVM (tests and the start), started on first use. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public static StandInServer start(Path seedJson) {
        try {
            return new StandInServer(seedJson);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:port/" */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    /** Puts the store back to the seed (each test starts from it). */
    public void reset() {
        try {
            store = Store.load(seedJson);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    /** An error answer: HTTP status and the code/message/detail of its body. */
    private static final class ApiError extends RuntimeException {
        final int status;
        final String detail;

        ApiError(int status, String message, String detail) {
            super(message);
            this.status = status;
            this.detail = detail;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String token = ex.getRequestHeaders().getFirst("access_token");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean graphql = path.equals("graphql");
        JsonObject seen = new JsonObject();
        seen.addProperty("path", path);
        seen.addProperty("x_app_version", ex.getRequestHeaders().getFirst("X-App-Version"));
        store.record("requests", seen);
        int status = 200;
        JsonObject answer;
        try {
            synchronized (store) {
                if (graphql) {
                    answer = new JsonObject();
                    answer.add("data", graphql(token, body));
                } else {
                    Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                    if ("POST".equals(ex.getRequestMethod())) params.putAll(parseForm(body));
                    answer = new JsonObject();
                    answer.add("response", rest(ex.getRequestMethod() + " " + path, token, params));
                }
            }
        } catch (ApiError e) {
            answer = errorAnswer(graphql, e);
            status = graphql ? 200 : e.status;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = errorAnswer(graphql, new ApiError(500, "Server error", String.valueOf(e)));
            status = graphql ? 200 : 500;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject errorAnswer(boolean graphql, ApiError e) {
        JsonObject o = new JsonObject();
        if (graphql) {
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            JsonObject extensions = new JsonObject();
            extensions.addProperty("detail", e.detail);
            error.add("extensions", extensions);
            JsonArray errors = new JsonArray();
            errors.add(error);
            o.add("data", JsonNull.INSTANCE);
            o.add("errors", errors);
        } else {
            o.addProperty("code", e.status);
            o.addProperty("message", e.getMessage());
            o.addProperty("detail", e.detail);
        }
        return o;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static String param(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(400, "Missing parameter", name + " is required");
        return v;
    }

    private static int intParam(Map<String, String> p, String name) {
        return toInt(name, param(p, name));
    }

    private static int toInt(String name, String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid parameter", name + " must be a number, got " + v);
        }
    }

    private JsonObject signedIn(String token) {
        JsonObject user = store.userByToken(token);
        if (user == null) throw new ApiError(401, "Invalid access token", "The access token is missing, unknown or expired");
        return user;
    }

    private void requireVenue(Map<String, String> p) {
        int venueId = intParam(p, "venue_id");
        if (venueId != num(store.venue(), "venue_id")) throw new ApiError(404, "Venue not found", "No venue " + venueId);
    }

    // ---------------------------------------------------------------------------------------------
    // REST

    private JsonElement rest(String route, String token, Map<String, String> p) {
        if (route.equals("GET venues/info")) {
            requireVenue(p);
            return venueJson();
        }
        JsonObject user = signedIn(token);
        switch (route) {
            case "GET users/me": return meJson(user);
            case "GET members/get": return memberJson(intParam(p, "member_id"));
            case "POST devices/update": return updateDevice(user, p);
            case "GET payments/getPaymentMethods": return paymentMethods(user, p);
            case "POST payments/update": return updatePaymentMethod(user, p);
            case "POST payments/delete": return deletePaymentMethod(user, p);
            case "POST members/setAutoPayment": return setAutoPayment(user, p, false);
            case "POST organizations/setAutoPayment": return setAutoPayment(user, p, true);
            case "POST invoices/pay": return payInvoice(user, p);
            case "POST invoices/payDraft": return payDraft(user, p);
            case "POST invoices/email": return emailInvoice(user, p);
            case "POST issues/create": return createIssue(user, p);
            case "GET feed/posts/get": return postJson(existingPost(intParam(p, "post_id")));
            case "GET feed/comments": return comments(existingPost(intParam(p, "post_id")));
            case "GET feed/likes": return likes(existingPost(intParam(p, "post_id")));
            case "POST feed/posts/create": return createPost(user, p);
            case "POST feed/posts/delete": return deletePost(user, intParam(p, "post_id"));
            case "POST feed/comments/delete": return deleteComment(user, intParam(p, "comment_id"));
            case "GET presence/whereami": return whereAmI(user, p);
            case "POST presence/store": return storePresence(user, p);
            default: throw new ApiError(404, "Not found", "No endpoint " + route);
        }
    }

    private JsonObject venueJson() {
        JsonObject v = store.venue().deepCopy();
        JsonArray locations = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("locations")) {
            JsonObject location = e.getAsJsonObject();
            JsonObject hostUser = store.user(num(location, "host_user_id"));
            location.remove("host_user_id");
            JsonObject host = new JsonObject();
            host.addProperty("user_id", num(hostUser, "user_id"));
            host.addProperty("name", str(hostUser, "name"));
            host.addProperty("surname", str(hostUser, "surname"));
            host.addProperty("round_image", image(hostUser, "round"));
            location.add("host", host);
            locations.add(location);
        }
        v.add("locations", locations);
        return v;
    }

    private JsonObject meJson(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", num(user, "user_id"));
        o.add("member_id", user.get("member_id"));
        o.addProperty("name", str(user, "name"));
        o.addProperty("surname", str(user, "surname"));
        o.addProperty("email", str(user, "email"));
        o.addProperty("company", str(user, "company"));
        String large = image(user, "large");
        o.addProperty("image_lg", large == null ? "" : large);
        return o;
    }

    private JsonObject memberJson(int memberId) {
        if (store.member(memberId) == null) throw new ApiError(404, "Member not found", "No member " + memberId);
        JsonArray organizations = new JsonArray();
        for (JsonObject team : store.teams()) {
            if (contains(team.getAsJsonArray("member_ids"), memberId)) {
                JsonObject org = new JsonObject();
                org.addProperty("organization_id", num(team, "team_id"));
                org.addProperty("name", str(team, "name"));
                organizations.add(org);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("member_id", memberId);
        o.add("organizations", organizations);
        return o;
    }

    private JsonObject updateDevice(JsonObject user, Map<String, String> p) {
        String deviceId = param(p, "device_id");
        JsonObject device = formJson(p);
        device.addProperty("user_id", num(user, "user_id"));
        List<JsonObject> devices = store.recorded("devices");
        devices.removeIf(d -> deviceId.equals(str(d, "device_id")));
        devices.add(device);
        JsonObject o = new JsonObject();
        o.addProperty("device_id", deviceId);
        o.addProperty("user_id", num(user, "user_id"));
        return o;
    }

    private JsonArray paymentMethods(JsonObject user, Map<String, String> p) {
        requireVenue(p);
        boolean org = p.containsKey("org_id");
        int ownerId = intParam(p, org ? "org_id" : "member_id");
        if (org ? !inTeam(user, ownerId) : ownerId != num(user, "member_id")) {
            throw new ApiError(403, "Forbidden", "These payment methods belong to someone else");
        }
        JsonArray out = new JsonArray();
        for (JsonObject pm : store.paymentMethods()) {
            if (num(pm, org ? "org_id" : "member_id") == ownerId) out.add(pm.deepCopy());
        }
        return out;
    }

    private JsonObject ownPaymentMethod(JsonObject user, Map<String, String> p) {
        requireVenue(p);
        JsonObject pm = store.paymentMethod(intParam(p, "pm_id"));
        if (pm == null || num(pm, "processor_id") != intParam(p, "processor_id")) {
            throw new ApiError(404, "Payment method not found", "No payment method " + p.get("pm_id"));
        }
        if (!canUse(user, pm)) throw new ApiError(403, "Forbidden", "This payment method belongs to someone else");
        return pm;
    }

    private JsonPrimitive updatePaymentMethod(JsonObject user, Map<String, String> p) {
        JsonObject pm = ownPaymentMethod(user, p);
        if (intParam(p, "is_default") == 1) {
            for (JsonObject other : store.paymentMethods()) {
                if (sameOwner(other, pm)) other.addProperty("is_default", 0);
            }
            pm.addProperty("is_default", 1);
        } else {
            pm.addProperty("is_default", 0);
        }
        return new JsonPrimitive(true);
    }

    private JsonPrimitive deletePaymentMethod(JsonObject user, Map<String, String> p) {
        store.paymentMethods().remove(ownPaymentMethod(user, p));
        return new JsonPrimitive(true);
    }

    private JsonPrimitive setAutoPayment(JsonObject user, Map<String, String> p, boolean org) {
        requireVenue(p);
        int id = intParam(p, org ? "org_id" : "member_id");
        int value = intParam(p, "autopayments");
        if (value != 0 && value != 1) throw new ApiError(400, "Invalid parameter", "autopayments must be 0 or 1");
        if (org ? !inTeam(user, id) : id != num(user, "member_id")) {
            throw new ApiError(403, "Forbidden", "Autopayments of someone else can't be changed");
        }
        JsonObject target = org ? store.team(id) : store.member(id);
        if (target == null) throw new ApiError(404, "Not found", (org ? "No organization " : "No member ") + id);
        target.addProperty("autopayments", value);
        return new JsonPrimitive(true);
    }

    private JsonObject payInvoice(JsonObject user, Map<String, String> p) {
        String type = param(p, "type");
        if (!type.equals("member") && !type.equals("organization")) {
            throw new ApiError(400, "Invalid parameter", "type must be member or organization");
        }
        JsonObject invoice = visibleInvoice(user, intParam(p, "invoice_id"));
        if (type.equals("organization") != has(invoice, "team_id")) {
            throw new ApiError(400, "Wrong invoice type", "Invoice " + num(invoice, "invoice_id") + " is no " + type + " invoice");
        }
        if ("PENDING".equals(str(invoice, "status"))) {
            throw new ApiError(400, "Invoice not issued", "A pending invoice is paid as a draft");
        }
        pay(invoice, intParam(p, "pm_id"), type);
        JsonObject o = new JsonObject();
        o.addProperty("invoice_id", num(invoice, "invoice_id"));
        o.addProperty("status", str(invoice, "status"));
        return o;
    }

    private JsonObject payDraft(JsonObject user, Map<String, String> p) {
        JsonObject invoice = draft(user, intParam(p, "member_id"), intParam(p, "team_id"), intParam(p, "expected_timestamp"));
        long now = System.currentTimeMillis() / 1000;
        pay(invoice, intParam(p, "pm_id"), has(invoice, "team_id") ? "organization" : "member");
        invoice.addProperty("created_timestamp", now);
        invoice.addProperty("due_timestamp", now);
        JsonObject o = new JsonObject();
        o.addProperty("invoice_id", num(invoice, "invoice_id"));
        return o;
    }

    /** Charges the invoice's balance to a stored method of the invoice's owner. */
    private void pay(JsonObject invoice, int pmId, String type) {
        if ("PAID".equals(str(invoice, "status"))) throw new ApiError(400, "Invoice already paid", "Nothing is due on this invoice");
        JsonObject pm = store.paymentMethod(pmId);
        if (pm == null || !(has(invoice, "team_id") ? num(pm, "org_id") == num(invoice, "team_id")
                : num(pm, "member_id") == num(invoice, "member_id"))) {
            throw new ApiError(400, "Payment method not available", "Payment method " + pmId + " can't pay this invoice");
        }
        if (num(pm, "is_verified") != 1) throw new ApiError(400, "Payment method not verified", "Verify the account before paying with it");
        JsonObject transaction = new JsonObject();
        transaction.addProperty("description", "Payment by " + paymentName(pm) + " (" + type + ")");
        transaction.addProperty("type", "PAYMENT");
        transaction.addProperty("total", invoice.get("balance").getAsDouble());
        transaction.addProperty("pm_id", pmId);
        if (!invoice.has("transactions")) invoice.add("transactions", new JsonArray());
        invoice.getAsJsonArray("transactions").add(transaction);
        invoice.addProperty("status", "PAID");
        invoice.addProperty("balance", 0.0);
        invoice.addProperty("paid_timestamp", System.currentTimeMillis() / 1000);
    }

    private JsonPrimitive emailInvoice(JsonObject user, Map<String, String> p) {
        JsonObject invoice = visibleInvoice(user, intParam(p, "invoice_id"));
        String email = param(p, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Invalid email", email + " is no email address");
        JsonObject entry = new JsonObject();
        entry.addProperty("invoice_id", num(invoice, "invoice_id"));
        entry.addProperty("email", email);
        entry.addProperty("user_id", num(user, "user_id"));
        store.record("emails", entry);
        return new JsonPrimitive(true);
    }

    private JsonPrimitive createIssue(JsonObject user, Map<String, String> p) {
        param(p, "category");
        param(p, "title");
        location(intParam(p, "location_id"));
        JsonObject issue = formJson(p);
        issue.addProperty("issue_id", store.nextId());
        issue.addProperty("user_id", num(user, "user_id"));
        store.record("issues", issue);
        return new JsonPrimitive(true);
    }

    private JsonObject location(int locationId) {
        for (JsonElement e : store.venue().getAsJsonArray("locations")) {
            if (num(e.getAsJsonObject(), "location_id") == locationId) return e.getAsJsonObject();
        }
        throw new ApiError(400, "Unknown location", "No location " + locationId + " in this venue");
    }

    // ---- feed ----

    private JsonObject existingPost(int postId) {
        JsonObject post = store.post(postId);
        if (post == null) throw new ApiError(404, "Post not found", "No post " + postId);
        return post;
    }

    private JsonObject postJson(JsonObject post) {
        JsonObject o = new JsonObject();
        o.addProperty("post_id", num(post, "post_id"));
        for (String key : new String[] {"type", "message", "created", "url", "title", "image"}) {
            if (has(post, key)) o.add(key, post.get(key));
        }
        o.addProperty("number_of_likes", post.getAsJsonArray("likes").size());
        o.add("author", authorJson(store.user(num(post, "user_id"))));
        return o;
    }

    private JsonObject authorJson(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", num(user, "user_id"));
        o.addProperty("name", str(user, "name"));
        o.addProperty("surname", str(user, "surname"));
        o.addProperty("image", image(user, "large"));
        return o;
    }

    private JsonArray comments(JsonObject post) {
        JsonArray out = new JsonArray();
        for (JsonObject c : store.comments()) {
            if (num(c, "post_id") != num(post, "post_id")) continue;
            JsonObject o = c.deepCopy();
            o.remove("post_id");
            o.add("user", authorJson(store.user(num(c, "user_id"))));
            out.add(o);
        }
        return out;
    }

    private JsonArray likes(JsonObject post) {
        JsonArray out = new JsonArray();
        for (JsonElement id : post.getAsJsonArray("likes")) {
            JsonObject user = store.user(id.getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("user_id", num(user, "user_id"));
            o.add("member_id", user.get("member_id"));
            o.addProperty("name", str(user, "name"));
            o.addProperty("surname", str(user, "surname"));
            o.addProperty("subtitle", str(user, "subtitle"));
            o.addProperty("image_lg", image(user, "large"));
            o.addProperty("company", str(user, "company"));
            out.add(o);
        }
        return out;
    }

    private JsonObject createPost(JsonObject user, Map<String, String> p) {
        String message = p.getOrDefault("message", "").trim();
        if (message.isEmpty()) throw new ApiError(400, "Post content is empty", "Write something to post");
        JsonArray locationIds = new JsonArray();
        for (String id : p.getOrDefault("location_ids", "").split(",")) {
            if (id.isBlank()) continue;
            locationIds.add(num(location(toInt("location_ids", id)), "location_id"));
        }
        String photo = p.get("photo");
        JsonObject post = new JsonObject();
        post.addProperty("post_id", store.nextId());
        post.addProperty("type", photo == null || photo.isEmpty() ? "message" : "image");
        post.addProperty("user_id", num(user, "user_id"));
        post.addProperty("created", System.currentTimeMillis() / 1000);
        post.add("location_ids", locationIds);
        post.addProperty("message", message);
        if (photo != null && !photo.isEmpty()) post.addProperty("image", photo);
        post.add("likes", new JsonArray());
        store.posts().add(post);
        JsonObject o = new JsonObject();
        o.addProperty("post_id", num(post, "post_id"));
        return o;
    }

    private JsonPrimitive deletePost(JsonObject user, int postId) {
        JsonObject post = existingPost(postId);
        if (num(post, "user_id") != num(user, "user_id")) throw new ApiError(403, "Forbidden", "Only the author can delete this post");
        store.posts().remove(post);
        store.comments().removeIf(c -> num(c, "post_id") == postId);
        return new JsonPrimitive(true);
    }

    private JsonPrimitive deleteComment(JsonObject user, int commentId) {
        JsonObject comment = store.comment(commentId);
        if (comment == null) throw new ApiError(404, "Comment not found", "No comment " + commentId);
        JsonObject post = store.post(num(comment, "post_id"));
        int userId = num(user, "user_id");
        if (num(comment, "user_id") != userId && num(post, "user_id") != userId) {
            throw new ApiError(403, "Forbidden", "Only the author of the comment or of the post can delete it");
        }
        store.comments().remove(comment);
        return new JsonPrimitive(true);
    }

    // ---- presence ----

    private JsonPrimitive storePresence(JsonObject user, Map<String, String> p) {
        requireVenue(p);
        param(p, "device_id");
        JsonObject report = formJson(p);
        report.addProperty("user_id", num(user, "user_id"));
        store.record("presence", report);
        return new JsonPrimitive(true);
    }

    /** Where the user's latest report puts them: the location whose wifi list has its network. */
    private JsonObject whereAmI(JsonObject user, Map<String, String> p) {
        requireVenue(p);
        JsonObject latest = null;
        for (JsonObject r : store.recorded("presence")) if (num(r, "user_id") == num(user, "user_id")) latest = r;
        JsonObject here = null;
        String wifi = str(latest, "wifi_name");
        for (JsonElement e : store.venue().getAsJsonArray("locations")) {
            if (wifi != null && e.getAsJsonObject().getAsJsonArray("wifi_list").contains(new JsonPrimitive(wifi))) here = e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        o.addProperty("location_id", here == null ? 0 : num(here, "location_id"));
        o.addProperty("location_name", str(here, "name"));
        o.addProperty("is_present", here != null);
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // GraphQL

    private JsonObject graphql(String token, String body) {
        JsonObject data = new JsonObject();
        if (body.isBlank()) throw new ApiError(400, "Must provide query string", "The request body names no operation");
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject vars = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        String operation = str(request, "operationName");
        if ("InvoiceDetailQuery".equals(operation) && store.userByToken(token) == null) {
            // Not a session: the access_token header is an invoice's own access token, which names the invoice.
            JsonObject invoice = null;
            for (JsonObject i : store.invoices()) if (token != null && token.equals(str(i, "access_token"))) invoice = i;
            if (invoice == null) throw new ApiError(401, "Invalid access token", "No invoice has this access token");
            data.add("invoice", invoiceJson(invoice));
            return data;
        }
        JsonObject user = signedIn(token);
        switch (operation == null ? "" : operation) {
            case "InvoiceDetailQuery": {
                JsonObject invoice = store.invoice(intVar(vars, "invoice_id"));
                data.add("invoice", invoice == null || !canSee(user, invoice) ? JsonNull.INSTANCE : invoiceJson(invoice));
                return data;
            }
            case "DraftInvoiceQuery":
                data.add("invoice", invoiceJson(draft(user, intVar(vars, "member_id"), intVar(vars, "team_id"),
                        intVar(vars, "expected_timestamp"))));
                return data;
            case "AccountInvoicesQuery":
                data.add("accountInvoices", accountInvoices(user, vars));
                return data;
            case "GetUserProfileQuery": {
                JsonObject profileUser = store.user(intVar(vars, "user_id"));
                if (profileUser == null) throw new ApiError(404, "User not found", "No user " + vars.get("user_id"));
                data.add("userProfile", userProfileJson(profileUser));
                return data;
            }
            default:
                throw new ApiError(400, "Unknown operation", "No operation " + operation);
        }
    }

    private static int intVar(JsonObject vars, String name) {
        try {
            return vars.get(name).getAsInt();
        } catch (RuntimeException e) {
            throw new ApiError(400, "Invalid variable", name + " must be a number, got " + vars.get(name));
        }
    }

    private JsonObject accountInvoices(JsonObject user, JsonObject vars) {
        boolean paid = vars.has("paid") && vars.get("paid").getAsBoolean();
        int page = intVar(vars, "page");
        int limit = intVar(vars, "limit");
        if (page < 1 || limit < 1) throw new ApiError(400, "Invalid paging", "page and limit start at 1");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject i : store.invoices()) {
            if (canSee(user, i) && paid == "PAID".equals(str(i, "status"))) matching.add(i);
        }
        matching.sort(Comparator.comparingLong((JsonObject i) -> has(i, "created_timestamp")
                        ? i.get("created_timestamp").getAsLong() : i.get("expected_invoicing_timestamp").getAsLong())
                .thenComparingInt(i -> num(i, "invoice_id")).reversed());
        JsonArray page1 = new JsonArray();
        for (int k = (page - 1) * limit; k < Math.min(matching.size(), page * limit); k++) page1.add(invoiceJson(matching.get(k)));
        JsonObject o = new JsonObject();
        o.addProperty("__typename", "AccountInvoices");
        o.addProperty("total", matching.size());
        o.add("data", page1);
        return o;
    }

    /** The pending invoice of a team (team_id > 0) or else of a member, for that expected date. */
    private JsonObject draft(JsonObject user, int memberId, int teamId, int expectedTimestamp) {
        for (JsonObject i : store.invoices()) {
            if (!"PENDING".equals(str(i, "status")) || num(i, "expected_invoicing_timestamp") != expectedTimestamp) continue;
            if (teamId > 0 ? num(i, "team_id") == teamId : num(i, "member_id") == memberId) {
                if (!canSee(user, i)) throw new ApiError(403, "Forbidden", "This draft invoice belongs to someone else");
                return i;
            }
        }
        throw new ApiError(404, "Draft invoice not found",
                "No pending invoice for " + (teamId > 0 ? "team " + teamId : "member " + memberId) + " at " + expectedTimestamp);
    }

    /** The one InvoiceFragment builder used by every invoice operation. */
    private JsonObject invoiceJson(JsonObject invoice) {
        JsonObject o = typed("Invoice");
        o.addProperty("invoice_id", String.valueOf(num(invoice, "invoice_id")));
        o.addProperty("number", str(invoice, "number"));
        JsonObject member = null;
        if (has(invoice, "member_id")) {
            member = typed("Member");
            member.addProperty("member_id", num(invoice, "member_id"));
            JsonObject user = null;
            for (JsonObject u : store.users()) if (num(u, "member_id") == num(invoice, "member_id")) user = userJson(u);
            member.add("user", user);
        }
        o.add("member", member);
        JsonObject team = null;
        if (has(invoice, "team_id")) {
            team = typed("Team");
            team.addProperty("team_id", String.valueOf(num(invoice, "team_id")));
            team.addProperty("name", str(store.team(num(invoice, "team_id")), "name"));
        }
        o.add("team", team);
        JsonObject org = store.organization();
        JsonObject organization = typed("Organization");
        organization.addProperty("organization_id", String.valueOf(num(org, "organization_id")));
        organization.addProperty("currency", str(org, "currency"));
        organization.addProperty("currency_symbol", str(org, "currency_symbol"));
        JsonObject billing = typed("OrganizationBilling");
        billing.addProperty("tax_number", str(org, "tax_number"));
        organization.add("billing", billing);
        organization.addProperty("payment_instructions", str(org, "payment_instructions"));
        o.add("organization", organization);
        for (String key : new String[] {"created_timestamp", "due_timestamp", "expected_invoicing_timestamp", "paid_timestamp"}) {
            o.add(key, has(invoice, key) ? invoice.get(key) : JsonNull.INSTANCE);
        }
        boolean paid = "PAID".equals(str(invoice, "status"));
        o.addProperty("is_payable", !paid && invoice.get("balance").getAsDouble() > 0);
        o.addProperty("status", str(invoice, "status"));
        for (String key : new String[] {"total", "subtotal", "tax", "balance"}) o.add(key, invoice.get(key));
        JsonObject taxSummary = typed("InvoiceTaxSummary");
        taxSummary.add("tax_rate", invoice.get("tax_rate"));
        taxSummary.add("total_tax", invoice.get("tax"));
        taxSummary.add("total_amount", invoice.get("subtotal"));
        JsonArray taxSummaries = new JsonArray();
        taxSummaries.add(taxSummary);
        o.add("tax_summary", taxSummaries);
        o.addProperty("notes", str(invoice, "notes"));
        JsonArray items = new JsonArray();
        int n = 0;
        for (JsonElement e : invoice.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject i = typed("InvoiceItem");
            i.addProperty("item_id", num(invoice, "invoice_id") + "-" + (++n));
            i.addProperty("name", str(item, "name"));
            i.addProperty("description", str(item, "description"));
            i.add("quantity", item.get("quantity"));
            i.add("price", item.get("price"));
            i.addProperty("subtotal", money(item.get("quantity").getAsDouble() * item.get("price").getAsDouble()));
            items.add(i);
        }
        o.add("items", items);
        JsonArray transactions = new JsonArray();
        if (invoice.has("transactions")) {
            for (JsonElement e : invoice.getAsJsonArray("transactions")) {
                JsonObject t = typed("InvoiceTransactionSummary");
                for (String key : new String[] {"description", "type", "total"}) t.add(key, e.getAsJsonObject().get(key));
                transactions.add(t);
            }
        }
        o.add("transaction_summary", transactions);
        o.add("payment_options", paid ? new JsonArray() : paymentOptions(invoice));
        return o;
    }

    /** The owner's stored methods, then the venue's checkout options. */
    private JsonArray paymentOptions(JsonObject invoice) {
        JsonArray options = new JsonArray();
        for (JsonObject pm : store.paymentMethods()) {
            if (has(invoice, "team_id") ? num(pm, "org_id") != num(invoice, "team_id") : num(pm, "member_id") != num(invoice, "member_id")) continue;
            boolean card = num(pm, "type_id") == 1;
            JsonObject stored = typed("PaymentMethod");
            stored.addProperty("id", String.valueOf(num(pm, "pm_id")));
            stored.addProperty("type", card ? "card" : "bank_account");
            stored.addProperty("bank_account_type", card ? null : str(pm, "account_type"));
            stored.addProperty("bank_account_display_digits", card ? null : str(pm, "account_number_display_digits"));
            stored.addProperty("card_last_four_digits", card ? str(pm, "last_four_digits") : null);
            stored.add("card_exp_month", card ? pm.get("card_exp_month") : JsonNull.INSTANCE);
            stored.add("card_exp_year", card ? pm.get("card_exp_year") : JsonNull.INSTANCE);
            stored.addProperty("card_brand", card ? str(pm, "card_type") : null);
            stored.addProperty("card_funding", card ? "credit" : null);
            stored.addProperty("card_country", card ? "US" : null);
            JsonObject option = typed("InvoicePaymentOption");
            option.addProperty("is_verified", num(pm, "is_verified") == 1);
            option.addProperty("is_default", num(pm, "is_default") == 1);
            option.addProperty("name", paymentName(pm));
            option.addProperty("open_using_external_app", false);
            option.add("stored_pm", stored);
            option.addProperty("type", "STORED");
            option.add("url", JsonNull.INSTANCE);
            options.add(option);
        }
        for (JsonElement e : store.checkoutOptions()) {
            JsonObject checkout = e.getAsJsonObject();
            JsonObject option = typed("InvoicePaymentOption");
            option.addProperty("is_verified", true);
            option.addProperty("is_default", false);
            option.addProperty("name", str(checkout, "name"));
            option.addProperty("open_using_external_app", true);
            option.add("stored_pm", JsonNull.INSTANCE);
            option.addProperty("type", "CHECKOUT");
            option.addProperty("url", str(checkout, "url") + num(invoice, "invoice_id"));
            options.add(option);
        }
        return options;
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject o = typed("User");
        o.addProperty("user_id", String.valueOf(num(user, "user_id")));
        o.addProperty("name", str(user, "name"));
        o.addProperty("surname", str(user, "surname"));
        o.addProperty("fullname", (str(user, "name") + " " + str(user, "surname")).trim());
        o.addProperty("email", str(user, "email"));
        o.add("image", imageSetJson(user));
        return o;
    }

    private JsonObject userProfileJson(JsonObject user) {
        JsonObject o = typed("UserProfile");
        o.addProperty("user_id", String.valueOf(num(user, "user_id")));
        o.addProperty("name", str(user, "name"));
        o.addProperty("surname", str(user, "surname"));
        o.addProperty("member_id", has(user, "member_id") ? String.valueOf(num(user, "member_id")) : null);
        o.add("image", imageSetJson(user));
        return o;
    }

    private static final String[] IMAGE_SIZES = {"thumb", "thumb_2x", "large", "large_2x", "xlarge", "xlarge_2x", "round", "round_2x"};

    private JsonElement imageSetJson(JsonObject user) {
        if (!has(user, "image")) return JsonNull.INSTANCE;
        JsonObject o = typed("ImageSet");
        o.addProperty("has_image", true);
        for (String size : IMAGE_SIZES) o.addProperty(size, image(user, size));
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // Rules shared by the handlers

    /** The user's picture in one size (under this server, which has no pictures), or null without one. */
    private String image(JsonObject user, String size) {
        return has(user, "image") ? url() + str(user, "image") + "/" + size + ".jpg" : null;
    }

    private static String paymentName(JsonObject pm) {
        if (num(pm, "type_id") == 1) return str(pm, "card_type");
        String type = str(pm, "account_type");
        return (type == null || type.isEmpty() ? "Bank" : Character.toUpperCase(type.charAt(0)) + type.substring(1)) + " account";
    }

    private boolean inTeam(JsonObject user, int teamId) {
        JsonObject team = store.team(teamId);
        return team != null && has(user, "member_id") && contains(team.getAsJsonArray("member_ids"), num(user, "member_id"));
    }

    /** A member's own invoices and those of the member's teams. */
    private boolean canSee(JsonObject user, JsonObject invoice) {
        return has(invoice, "team_id") ? inTeam(user, num(invoice, "team_id"))
                : has(user, "member_id") && num(invoice, "member_id") == num(user, "member_id");
    }

    private boolean canUse(JsonObject user, JsonObject pm) {
        return has(pm, "org_id") ? inTeam(user, num(pm, "org_id"))
                : has(user, "member_id") && num(pm, "member_id") == num(user, "member_id");
    }

    private static boolean sameOwner(JsonObject a, JsonObject b) {
        return num(a, "org_id") == num(b, "org_id") && num(a, "member_id") == num(b, "member_id");
    }

    private JsonObject visibleInvoice(JsonObject user, int invoiceId) {
        JsonObject invoice = store.invoice(invoiceId);
        if (invoice == null || !canSee(user, invoice)) throw new ApiError(404, "Invoice not found", "No invoice " + invoiceId + " for this user");
        return invoice;
    }

    private static boolean contains(JsonArray array, int value) {
        for (JsonElement e : array) if (e.getAsInt() == value) return true;
        return false;
    }

    private static JsonObject typed(String typename) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", typename);
        return o;
    }

    /** The request's form fields as a record (values kept as sent). */
    private static JsonObject formJson(Map<String, String> p) {
        JsonObject o = new JsonObject();
        p.forEach(o::addProperty);
        return o;
    }
}
