/*
 * Stand-in for the tyre trade API server, which can't be had here: a small JDK HTTP server on
 * 127.0.0.1 (port chosen at start) that answers the calls of app.network.TyresService from its own
 * data files in stubs/apiserver/data/ (read from the working directory, the project root), serves
 * the two legal PDFs, one stand-in EU label PDF for every known tyre's label link and one
 * placeholder image for every image path, and stands in for the OAuth
 * sign-in (authorize redirect and token). It grants no paid access by itself: the account stays in
 * the unpaid status of settings.json unless a test calls setAccountStatus.
 * Start it alone: java -cp <classes and gson> apiserver.ApiServer [port]
 */
package apiserver;

import com.google.gson.Gson;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ApiServer {

    /** The files of the legal documents that GET legal/{file} serves. */
    private static final List<String> LEGAL_FILES = List.of("termsOfService.pdf", "privacyPolicy.pdf");
    private static final int MAX_ACTIVE_DEVICES = 3;
    private static final String CUSTOMER_ID = "C-1001";
    /** The account statuses with paid access (extended, full, premium), which may order. */
    private static final List<Integer> ORDERING_STATUSES = List.of(5, 8, 14, 15, 22, 23);

    private final Path dataDir;
    private final Catalogue catalogue;
    private final JsonObject settings;
    private final JsonArray messages;
    private final Gson gson = new Gson();
    private HttpServer server;

    private int accountStatus;
    private final Map<String, Boolean> legalAccepted = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> accessApplications = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private double premiumSavings;
    private final Map<String, String> authorizationCodes = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    /** The access tokens issued, kept over a restart as a sign-in server keeps them. */
    private static final java.util.Set<String> accessTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public ApiServer() throws IOException {
        this(Paths.get("stubs/apiserver/data"));
    }

    public ApiServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        catalogue = new Catalogue(dataDir);
        settings = Catalogue.read(dataDir, "settings.json").getAsJsonObject();
        messages = Catalogue.read(dataDir, "messages.json").getAsJsonArray();
        accountStatus = settings.getAsJsonObject("loginInfo").get("status").getAsInt();
        settings.getAsJsonObject("legal").entrySet().forEach(e -> legalAccepted.put(e.getKey(), e.getValue().getAsBoolean()));
    }

    /** Starts on 127.0.0.1 with a free port. */
    public ApiServer start() throws IOException {
        return start(0);
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    /** The base URL, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests only: the account status the settings answer reports (the data file's is unpaid). */
    public synchronized void setAccountStatus(int status) {
        accountStatus = status;
    }

    /** For tests only: marks both legal documents accepted or not. */
    public synchronized void setLegalAccepted(boolean accepted) {
        legalAccepted.replaceAll((k, v) -> accepted);
    }

    /** The recorded applications for full and premium access. */
    public synchronized List<JsonObject> accessApplications() {
        return new ArrayList<>(accessApplications);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server replacement on " + server.url());
    }

    // ---- HTTP

    /** An answer with an HTTP status other than 200. */
    private static final class Failure extends RuntimeException {
        final int code;
        final JsonElement body;

        Failure(int code, String errorCode, String message) {
            this.code = code;
            this.body = obj("status", false, "message", message, "errorCode", errorCode);
        }
    }

    private static Failure badRequest(String message) {
        return new Failure(400, "bad_request", message);
    }

    private static Failure notFound(String message) {
        return new Failure(404, "not_found", message);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> query = params(uri.getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String[] path = uri.getPath().replaceAll("^/+|/+$", "").split("/");
            route(ex, ex.getRequestMethod(), path, query, body);
        } catch (Failure f) {
            send(ex, f.code, "application/json", gson.toJson(f.body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 400, "application/json", gson.toJson(obj("status", false, "message", String.valueOf(e.getMessage()),
                    "errorCode", "bad_request")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex, String method, String[] path, Map<String, String> q, String body) throws IOException {
        String base = url();
        LocalDate today = LocalDate.now();
        if (method.equals("GET") && path[0].equals("img")) {
            send(ex, 200, "image/png", Files.readAllBytes(dataDir.resolve("placeholder.png")));
            return;
        }
        // the EU label link of a known tyre: one stand-in label sheet, a file download like the images
        if (method.equals("GET") && path[0].equals("labels") && path.length == 2 && path[1].matches("eprel-\\d+\\.pdf")
                && catalogue.tyre(path[1].replaceAll("\\D", "")) != null) {
            send(ex, 200, "application/pdf", Files.readAllBytes(dataDir.resolve("labels").resolve("eprel.pdf")));
            return;
        }
        String bearer = ex.getRequestHeaders().getFirst("Authorization");
        // sign-in, label and legal-document files are open; every other call needs a token issued here
        boolean open = path[0].equals("oauth") || path[0].equals("labels") || String.join("/", path).equals("legal/document");
        if (!open && (bearer == null || !bearer.startsWith("Bearer "))) {
            throw new Failure(401, "unauthorized", "no access token");
        }
        // Only whether the token was issued here is checked. Its exp claim and the expires_in of
        // 3600 seconds are never enforced, so a token keeps working past its hour, whereas an
        // OAuth server rejects an expired access token.
        if (bearer != null && bearer.startsWith("Bearer ") && !accessTokens.contains(bearer.substring(7))) {
            throw new Failure(401, "unauthorized", "unknown access token");
        }
        switch (method + " " + String.join("/", path)) {
            case "GET user/settings": json(ex, settings(base)); return;
            case "GET tyres/filters": json(ex, catalogue.facets(catalogue.tyres, Map.of())); return;
            case "GET tyres/matchcodes": json(ex, catalogue.matchcodes(q.get("q"))); return;
            case "GET tyres/sorters": json(ex, catalogue.sorters); return;
            case "POST tyres/search": json(ex, search(q, body, base)); return;
            case "GET tyres/top": json(ex, top(q)); return;
            case "GET tyres/details": json(ex, obj("tyre", catalogue.toApi(tyre(q.get("itemId")), base, true))); return;
            case "GET tyres/distributors": // no distributor offers a tyre that isn't known
                json(ex, catalogue.tyre(q.get("itemId")) == null ? new JsonArray()
                        : catalogue.offers(tyre(q.get("itemId")), q.get("postcode"), number(q.get("size"), 0, "size"), today)); return;
            case "GET premium/savings": json(ex, obj("premiumSavings", Catalogue.round(premiumSavings))); return;
            case "GET orders/offer": json(ex, obj("offerType", offer(q, today))); return;
            case "POST orders": json(ex, order(q, JsonParser.parseString(body).getAsJsonObject(), today)); return;
            case "POST legal/accept": json(ex, acceptLegal(q.get("document"))); return;
            case "GET legal/document": legalDocument(ex, q.get("file")); return;
            case "GET coupons/check": json(ex, coupon(q.get("code"), q, today)); return;
            case "POST devices": json(ex, registerDevice(JsonParser.parseString(body).getAsJsonObject(), null)); return;
            case "GET devices": json(ex, devices(q.get("deviceId"))); return;
            case "PUT devices": json(ex, registerDevice(JsonParser.parseString(body).getAsJsonObject(), q.getOrDefault("deviceId", ""))); return;
            case "GET messages/holiday": json(ex, holidayMessages(base, today)); return;
            case "POST access/full": json(ex, applyForAccess("full", JsonParser.parseString(body).getAsJsonObject())); return;
            case "POST access/premium": json(ex, applyForAccess("premium", new JsonObject())); return;
            case "GET oauth/authorize": authorize(ex, q); return;
            case "POST oauth/token": json(ex, token(params(body))); return;
            default: throw notFound("no such call: " + method + " " + String.join("/", path));
        }
    }

    private void json(HttpExchange ex, JsonElement answer) throws IOException {
        send(ex, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** A whole number parameter; missing, empty or "null" gives the default. */
    private static int number(String value, int missing, String name) {
        if (value == null || value.isEmpty() || value.equals("null")) {
            return missing;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw badRequest(name + " must be a number");
        }
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    // ---- account

    private JsonObject settings(String base) {
        JsonObject out = settings.deepCopy();
        JsonObject login = out.getAsJsonObject("loginInfo");
        login.addProperty("status", accountStatus);
        login.addProperty("user_logo", base + login.get("user_logo").getAsString());
        legalAccepted.forEach((doc, accepted) -> out.getAsJsonObject("legal").addProperty(doc, accepted));
        return out;
    }

    private JsonObject acceptLegal(String document) {
        if (!legalAccepted.containsKey(document)) {
            throw notFound("unknown document " + document);
        }
        legalAccepted.put(document, true);
        return obj("status", true, "message", "");
    }

    private void legalDocument(HttpExchange ex, String file) throws IOException {
        if (file == null || !LEGAL_FILES.contains(file)) {
            throw notFound("unknown document " + file);
        }
        send(ex, 200, "application/pdf", Files.readAllBytes(dataDir.resolve("legal").resolve(file)));
    }

    private JsonObject applyForAccess(String kind, JsonObject body) {
        String device = body.has("uniqueDeviceId") && !body.get("uniqueDeviceId").isJsonNull() ? body.get("uniqueDeviceId").getAsString() : "";
        if (kind.equals("full") && device.isEmpty()) {
            throw badRequest("uniqueDeviceId is required");
        }
        for (JsonObject a : accessApplications) {
            if (a.get("kind").getAsString().equals(kind)) {
                return obj("status", false, "message", "An application is already being processed.", "errorCode", "already_applied");
            }
        }
        JsonObject application = body.deepCopy();
        application.addProperty("kind", kind);
        accessApplications.add(application);
        return obj("status", true, "message", "Your application was received.", "errorCode", null);
    }

    // ---- devices

    /** For tests only: a device of the account registered from elsewhere (the limit isn't checked). */
    public synchronized void addDevice(String id, String name, boolean active) {
        devices.put(id, obj("device_id", id, "device_name", name, "is_active", active, "last_usage", LocalDate.now().toString()));
    }

    /** For tests only: the device as the server holds it, or null. */
    public synchronized JsonObject device(String id) {
        return devices.containsKey(id) ? devices.get(id).deepCopy() : null;
    }

    private JsonObject registerDevice(JsonObject body, String deviceId) {
        String id = deviceId != null ? deviceId : text(body, "uniqueDeviceNumber");
        if (id.isEmpty()) {
            throw badRequest("uniqueDeviceNumber is required");
        }
        JsonObject device = devices.get(id);
        if (deviceId != null && device == null) {
            throw new Failure(404, "unknown_device", "unknown device " + deviceId);
        }
        String name = text(body, "deviceName").trim();
        if ((device == null || !name.isEmpty()) && (name.isEmpty() || name.length() > 50)) {
            return obj("status", false, "message", "The device name must have 1 to 50 characters.", "errorCode", "invalid_device_name");
        }
        boolean active = !body.has("state") || body.get("state").getAsInt() == 1;
        long othersActive = devices.values().stream()
                .filter(d -> d.get("is_active").getAsBoolean() && !d.get("device_id").getAsString().equals(id)).count();
        if (active && othersActive >= MAX_ACTIVE_DEVICES) {
            return obj("status", false, "message", "Only " + MAX_ACTIVE_DEVICES + " devices can be active.", "errorCode", "device_limit_reached");
        }
        if (device == null) {
            device = obj("device_id", id, "device_imei", text(body, "imei"), "retailer_id", 1, "is_tab1", false,
                    "event", "registered", "ip_address", text(body, "ip"), "device_model", text(body, "device"));
            devices.put(id, device);
        }
        if (!name.isEmpty()) {
            device.addProperty("device_name", name);
        }
        device.addProperty("is_active", active);
        device.addProperty("last_usage", LocalDate.now().toString());
        return obj("status", true, "message", "", "errorCode", null);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The device asked for, or all devices of the account when no id is given. */
    private JsonObject devices(String deviceId) {
        JsonObject out = new JsonObject();
        devices.forEach((id, d) -> {
            if (deviceId == null || deviceId.isEmpty() || deviceId.equals(id)) {
                out.add(id, d);
            }
        });
        return out;
    }

    /** Messages that have not ended yet; the data gives their days relative to today. */
    private JsonObject holidayMessages(String base, LocalDate today) {
        JsonArray out = new JsonArray();
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            LocalDate end = today.plusDays(m.remove("toDay").getAsInt());
            LocalDate start = today.plusDays(m.remove("fromDay").getAsInt());
            if (end.isBefore(today)) {
                continue;
            }
            m.addProperty("start_date", start.toString());
            m.addProperty("end_date", end.toString());
            if (!m.get("image").getAsString().isEmpty()) {
                m.addProperty("image", base + m.get("image").getAsString());
            }
            out.add(m);
        }
        return obj("holidayMessages", out);
    }

    // ---- tyres

    private JsonObject tyre(String itemId) {
        JsonObject tyre = catalogue.tyre(itemId);
        if (tyre == null) {
            throw notFound("unknown tyre " + itemId);
        }
        return tyre;
    }

    private JsonObject search(Map<String, String> q, String body, String base) {
        String text = q.get("q");
        if (text == null || text.trim().isEmpty()) {
            throw badRequest("q is required");
        }
        int offset = number(q.get("offset"), 0, "offset");
        int limit = number(q.get("limit"), 20, "limit");
        int quantity = number(q.get("quantity"), 0, "quantity");
        if (offset < 0 || limit < 1 || limit > 100) {
            throw badRequest("offset must be 0 or more and limit 1 to 100");
        }
        java.util.Comparator<JsonObject> order = Catalogue.sorter(q.get("sort"));
        if (order == null) {
            throw badRequest("unknown sorter " + q.get("sort"));
        }
        Map<JsonObject, List<String>> selected = new LinkedHashMap<>();
        JsonElement parsed = body.isEmpty() ? null : JsonParser.parseString(body);
        JsonObject filter = parsed != null && parsed.isJsonObject() && parsed.getAsJsonObject().get("filter") instanceof JsonObject
                ? parsed.getAsJsonObject().getAsJsonObject("filter") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : filter.entrySet()) {
            JsonObject def = catalogue.filterDef(e.getKey());
            if (def == null) {
                throw badRequest("unknown filter " + e.getKey());
            }
            List<String> values = new ArrayList<>();
            JsonElement valueList = e.getValue().getAsJsonObject().get("valueList");
            if (valueList != null && valueList.isJsonArray()) {
                valueList.getAsJsonArray().forEach(v -> values.add(v.getAsString()));
            }
            selected.put(def, values);
        }
        List<JsonObject> hits = catalogue.byText(text).stream()
                .filter(t -> t.get("quantity").getAsInt() >= quantity).collect(Collectors.toList());
        List<JsonObject> found = hits.stream().filter(t -> Catalogue.matches(t, selected, null))
                .sorted(order).collect(Collectors.toList());
        JsonArray page = new JsonArray();
        found.stream().skip(offset).limit(limit).forEach(t -> page.add(catalogue.toApi(t, base, false)));
        return obj("tyreList", page, "tyreListMaxResult", found.size(), "filterList", catalogue.facets(hits, selected));
    }

    private JsonArray top(Map<String, String> q) {
        int season = number(q.get("season"), 0, "season");
        int limit = number(q.get("limit"), 10, "limit");
        if (season < 1 || season > 3 || limit < 1) {
            throw badRequest("season must be 1, 2 or 3 and limit 1 or more");
        }
        return catalogue.topTyres(new String[] {"S", "W", "G"}[season - 1], limit);
    }

    // ---- checkout

    private JsonObject offer(Map<String, String> q, LocalDate today) {
        String itemId = q.get("itemId");
        int quantity = number(q.get("quantity"), 0, "quantity");
        if (quantity < 1) {
            throw badRequest("quantity must be 1 or more");
        }
        return catalogue.offer(itemId, tyre(itemId), quantity, catalogue.distributor(q.get("distributorId")),
                number(q.get("paymentMethodId"), 0, "paymentMethodId"), number(q.get("shippingMethodId"), 0, "shippingMethodId"),
                number(q.get("useAnonymousPrice"), 0, "useAnonymousPrice") == 1, today);
    }

    /**
     * Places the order when the account's access allows ordering, its offer still holds at the same
     * price and its coupon may be used;
     * stock, coupon use and the premium savings are then updated.
     */
    private JsonObject order(Map<String, String> q, JsonObject body, LocalDate today) {
        String itemId = text(body, "itemId");
        JsonObject tyre = tyre(itemId);
        int quantity = body.has("quantity") ? body.get("quantity").getAsInt() : 0;
        JsonObject asked = body.get("offerType") instanceof JsonObject ? body.getAsJsonObject("offerType") : null;
        if (quantity < 1 || asked == null) {
            throw badRequest("quantity and offerType are required");
        }
        boolean anonymous = body.has("useAnonymousPrice") && !body.get("useAnonymousPrice").isJsonNull() && body.get("useAnonymousPrice").getAsBoolean();
        JsonObject distributor = catalogue.distributor(asked.get("wholesalerId").getAsString());
        JsonObject offer = catalogue.offer(itemId, tyre, quantity, distributor, asked.get("paymentMethodId").getAsInt(),
                asked.get("shippingMethodId").getAsInt(), anonymous, today);
        String error = !ORDERING_STATUSES.contains(accountStatus) ? "no_order_access"
                : offer.has("errorCode") ? offer.get("errorCode").getAsString()
                : Math.abs(offer.get("price").getAsDouble() - asked.get("price").getAsDouble()) > 0.005 ? "price_changed" : null;
        String code = text(body, "couponCode");
        JsonObject coupon = code.isEmpty() ? null : catalogue.coupons.get(code);
        String couponError = code.isEmpty() ? null : catalogue.couponError(coupon, q.getOrDefault("platform", ""), "R", accountStatus, CUSTOMER_ID, today);
        JsonArray couponErrors = new JsonArray();
        if (couponError != null) {
            couponErrors.add(couponError);
            error = error != null ? error : "coupon_invalid";
        }
        JsonObject couponMeta = code.isEmpty() ? null : obj("success", couponError == null, "errorMessages", couponErrors);
        if (error != null) {
            JsonArray meta = new JsonArray();
            meta.add(obj("errorCode", error, "itemId", itemId));
            return obj("orderId", null, "orderStatus", false, "status", false, "message", "The order was not placed.",
                    "errorCode", error, "coupon", couponMeta, "meta", meta);
        }
        JsonObject stock = distributor.getAsJsonObject("stock");
        String tyreId = tyre.get("idT24").getAsString();
        stock.addProperty(tyreId, stock.get(tyreId).getAsInt() - quantity);
        if (coupon != null) {
            coupon.addProperty("uses", coupon.get("uses").getAsInt() + 1);
        }
        premiumSavings += Math.max(0, tyre.get("retail").getAsDouble() * quantity - Catalogue.unitPrice(distributor, tyre) * quantity);
        String orderId = "O-" + (orders.size() + 1);
        orders.add(obj("orderId", orderId, "itemId", itemId, "quantity", quantity, "price", offer.get("price").getAsDouble()));
        return obj("orderId", orderId, "orderStatus", true, "status", true, "message", "", "errorCode", null,
                "coupon", couponMeta, "meta", new JsonArray());
    }

    private JsonObject coupon(String code, Map<String, String> q, LocalDate today) {
        JsonObject coupon = catalogue.coupons.get(code);
        String error = catalogue.couponError(coupon, q.getOrDefault("platform", ""), q.getOrDefault("type", ""),
                accountStatus, CUSTOMER_ID, today);
        JsonArray data = new JsonArray();
        JsonArray errors = new JsonArray();
        if (error == null) {
            data.add(obj("id", coupon.get("id").getAsString(), "prefix", coupon.get("prefix").getAsString(), "code", code,
                    "value", coupon.get("value").getAsString(), "currencyId", coupon.get("currencyId").getAsString(),
                    "nameMl", coupon.get("nameMl").getAsString(), "descMl", coupon.get("descMl").getAsString()));
        } else {
            errors.add(error);
        }
        return obj("code", error == null ? 200 : 422, "data", obj("success", error == null,
                "message", error == null ? "" : "The coupon can't be used.", "errors", errors, "data", data));
    }

    // ---- OAuth sign-in stand-in

    /** Signs the user in at once: redirects back to the app with a new code and the given state. */
    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        // Any redirect_uri is accepted, and client_id and response_type are not read. An OAuth
        // authorization server redirects only to a URI registered for the requesting client and
        // rejects a request without a known client or a supported response_type.
        String redirect = q.get("redirect_uri");
        if (redirect == null || redirect.isEmpty()) {
            throw badRequest("redirect_uri is required");
        }
        String code = "code-" + (authorizationCodes.size() + 1);
        authorizationCodes.put(code, CUSTOMER_ID);
        String location = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (q.containsKey("state") ? "&state=" + URLEncoder.encode(q.get("state"), StandardCharsets.UTF_8) : "");
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
    }

    /** Exchanges a code or a refresh token for tokens; the access token is an unsigned JWT naming the user. */
    private JsonObject token(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        // The code or refresh token is looked up on its own. Any client_id, client_secret or
        // redirect_uri in the form is ignored, whereas an OAuth token endpoint checks that the
        // code was issued to the same client and, when the authorize request named one, the same
        // redirect URI.
        String user = grant.equals("authorization_code") ? authorizationCodes.remove(form.getOrDefault("code", ""))
                : grant.equals("refresh_token") ? refreshTokens.remove(form.getOrDefault("refresh_token", "")) : null;
        if (user == null) {
            throw new Failure(400, "invalid_grant", "unknown code or refresh token");
        }
        long now = System.currentTimeMillis() / 1000;
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String jwt = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(gson.toJson(obj("sub", user, "iat", now, "exp", now + 3600)).getBytes(StandardCharsets.UTF_8)) + ".";
        String refresh = "refresh-" + (refreshTokens.size() + 1) + "-" + now;
        refreshTokens.put(refresh, user);
        accessTokens.add(jwt);
        return obj("access_token", jwt, "token_type", "Bearer", "expires_in", 3600, "refresh_token", refresh);
    }
}
