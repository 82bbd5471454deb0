/*
 * Part of the stand-in for the tyre API server (see ApiServer): the tyre catalogue, its
 * distributors and coupons, read from the data files, and the rules that search, price and order
 * from them.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Catalogue {

    /** The shipping costs keys by the method ids the offer and order calls send (as model.ShippingMethods). */
    static final String[] SHIPPING_METHODS = {null, "shipping_standard", "pickup", "shipping_truck",
            "shipping_truck_fast", "shipping_spedition", "shipping_spedition_fast"};

    private static final Pattern ID = Pattern.compile("(?i)ID(\\d+)");
    private static final Pattern EAN = Pattern.compile("(?i)EAN(\\d+)");
    private static final Pattern ITEM = Pattern.compile("[A-Za-z]*(\\d+)");

    final List<JsonObject> tyres = new ArrayList<>();
    final List<JsonObject> distributors = new ArrayList<>();
    final List<JsonObject> filters = new ArrayList<>();
    final JsonArray sorters;
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();

    Catalogue(Path dir) throws IOException {
        read(dir, "tyres.json").getAsJsonArray().forEach(e -> tyres.add(e.getAsJsonObject()));
        read(dir, "distributors.json").getAsJsonArray().forEach(e -> distributors.add(e.getAsJsonObject()));
        read(dir, "filters.json").getAsJsonArray().forEach(e -> filters.add(e.getAsJsonObject()));
        read(dir, "coupons.json").getAsJsonArray().forEach(e -> coupons.put(e.getAsJsonObject().get("code").getAsString(), e.getAsJsonObject()));
        sorters = read(dir, "sorters.json").getAsJsonArray();
        // the flags the cooperation filters "7" and "8" select ("1"): a cooperation distributor
        // stocks the tyre; the tyre has a cooperation partner
        for (JsonObject t : tyres) {
            String id = t.get("idT24").getAsString();
            t.addProperty("coopDistributor", distributors.stream().anyMatch(d -> d.has("cooperation") && d.getAsJsonObject("stock").has(id)) ? "1" : "0");
            t.addProperty("coopPartner", t.has("coop") ? "1" : "0");
        }
    }

    static JsonElement read(Path dir, String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8));
    }

    // ---- search

    /** Tyres matching the typed text: "ID<id>", "EAN<ean>", a size ("205/55 R16", "20555") or a name. */
    List<JsonObject> byText(String text) {
        String q = text == null ? "" : text.trim();
        Matcher id = ID.matcher(q);
        if (id.matches()) {
            return filter(t -> t.get("idT24").getAsString().equals(id.group(1)));
        }
        Matcher ean = EAN.matcher(q);
        if (ean.matches()) {
            return filter(t -> t.get("ean").getAsString().equals(ean.group(1)));
        }
        String norm = q.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
        if (norm.isEmpty()) {
            return new ArrayList<>();
        }
        if (Character.isDigit(norm.charAt(0))) {
            String digits = norm.replaceAll("\\D", "");
            return filter(t -> t.get("matchcode").getAsString().startsWith(digits));
        }
        return filter(t -> description(t).toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "").contains(norm));
    }

    List<JsonObject> filter(Predicate<JsonObject> p) {
        return tyres.stream().filter(p).collect(Collectors.toList());
    }

    /** Up to ten suggestions: one per size, or the tyre itself for an ID or EAN entry. */
    JsonArray matchcodes(String text) {
        JsonArray out = new JsonArray();
        Map<String, String> seen = new LinkedHashMap<>();
        boolean direct = text != null && (ID.matcher(text.trim()).matches() || EAN.matcher(text.trim()).matches());
        for (JsonObject t : byText(text)) {
            if (direct) {
                seen.put(text.trim().toUpperCase(Locale.ROOT), description(t));
            } else {
                seen.putIfAbsent(t.get("matchcode").getAsString(), t.get("size").getAsString());
            }
        }
        seen.entrySet().stream().limit(10).forEach(e -> out.add(ApiServer.obj("matchcodeSearch", e.getKey(), "matchcodeDisplay", e.getValue())));
        return out;
    }

    /** The filter definition a search body entry names, by filter name or id. */
    JsonObject filterDef(String key) {
        for (JsonObject f : filters) {
            if (f.get("filterName").getAsString().equals(key) || f.get("filterId").getAsString().equals(key)) {
                return f;
            }
        }
        return null;
    }

    static String value(JsonObject tyre, JsonObject filterDef) {
        return tyre.get(filterDef.get("field").getAsString()).getAsString();
    }

    /** The filters with the values found among the tyres, each counted with the other filters applied. */
    JsonArray facets(List<JsonObject> hits, Map<JsonObject, List<String>> selected) {
        JsonArray out = new JsonArray();
        for (JsonObject f : filters) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject t : hits) {
                if (matches(t, selected, f)) {
                    counts.merge(value(t, f), 1, Integer::sum);
                }
            }
            if (counts.isEmpty()) {
                continue;
            }
            JsonArray values = new JsonArray();
            JsonObject names = f.has("names") ? f.getAsJsonObject("names") : null;
            counts.keySet().stream().sorted().forEach(v -> values.add(ApiServer.obj("valueId", v,
                    "description", names != null && names.has(v) ? names.get(v).getAsString() : v, "amount", counts.get(v))));
            out.add(ApiServer.obj("filterId", f.get("filterId").getAsString(), "filterName", f.get("filterName").getAsString(),
                    "multipleChoice", f.get("multipleChoice").getAsBoolean(), "filterValueList", values));
        }
        return out;
    }

    /** Whether the tyre has one of the selected values of every filter except the one left out. */
    static boolean matches(JsonObject tyre, Map<JsonObject, List<String>> selected, JsonObject except) {
        for (Map.Entry<JsonObject, List<String>> e : selected.entrySet()) {
            if (e.getKey() != except && !e.getValue().contains(value(tyre, e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    static Comparator<JsonObject> sorter(String sorterId) {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(t -> t.get("ek").getAsDouble());
        switch (sorterId == null ? "ts" : sorterId) {
            case "ts": return (a, b) -> 0;
            case "price_asc": return byPrice;
            case "price_desc": return byPrice.reversed();
            case "manufacturer": return Comparator.<JsonObject, String>comparing(t -> t.get("manufacturerName").getAsString()).thenComparing(byPrice);
            case "stock": return Comparator.<JsonObject>comparingInt(t -> t.get("quantity").getAsInt()).reversed();
            default: return null;
        }
    }

    /** The sizes of a season (1 summer, 2 winter, 3 all season), those with the most tyres in stock first. */
    JsonArray topTyres(String season, int limit) {
        Map<String, Integer> stock = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject t : filter(t -> t.get("type").getAsString().equals(season))) {
            stock.merge(t.get("matchcode").getAsString(), t.get("quantity").getAsInt(), Integer::sum);
            names.put(t.get("matchcode").getAsString(), t.get("size").getAsString());
        }
        JsonArray out = new JsonArray();
        stock.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(limit).forEach(e -> out.add(ApiServer.obj("matchcode", e.getKey(), "readableSize", names.get(e.getKey()))));
        return out;
    }

    // ---- tyres as the API sends them

    /** The tyre of an item id such as "1001" or "S1001" (category letter and id), or null. */
    JsonObject tyre(String itemId) {
        Matcher m = ITEM.matcher(itemId == null ? "" : itemId);
        if (!m.matches()) {
            return null;
        }
        return tyres.stream().filter(t -> t.get("idT24").getAsString().equals(m.group(1))).findFirst().orElse(null);
    }

    static String description(JsonObject t) {
        return t.get("manufacturerName").getAsString() + " " + t.get("profileName").getAsString() + " "
                + t.get("size").getAsString() + " " + t.get("speedIndex").getAsString();
    }

    static JsonObject price(String type, double value, int minOrder) {
        return ApiServer.obj("id", "public", "country_code", "de", "currency", "EUR", "type", type,
                "value", round(value), "min_order", minOrder);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Prices for 1 to 5 pieces go down by 2 percent a piece. */
    static void addQuantityPrices(JsonArray prices, double base, String prefix) {
        for (int n = 1; n <= 5; n++) {
            prices.add(price(prefix + n, base * (1 - 0.02 * (n - 1)), 1));
        }
    }

    JsonObject toApi(JsonObject t, String base, boolean details) {
        String id = t.get("idT24").getAsString();
        double retail = t.get("retail").getAsDouble();
        double ek = t.get("ek").getAsDouble();
        JsonArray prices = new JsonArray();
        prices.add(price("kb", retail, 1));
        prices.add(price("ek", ek, 1));
        prices.add(price("ek_one", ek * 1.05, 1));
        addQuantityPrices(prices, retail, "evp_list_");
        addQuantityPrices(prices, retail * 1.05, "evp_one_list_");
        JsonObject label = ApiServer.obj("energyIndex", t.get("energy").getAsString(), "wetgripIndex", t.get("wet").getAsString(),
                "rollingNoiseLevel", t.get("noise").getAsString(), "rollingNoiseValue", t.get("noiseDb").getAsString(),
                "imageURL", base + "img/w300/h300/label-" + id + ".png", "vehicleClass", "C1", "euDirectiveNumber", "2020/740",
                "newTyreLabel", 1, "iceGrip", 0, "eprelUrl", base + "labels/eprel-" + id + ".pdf");
        String brand = t.get("manufacturerName").getAsString();
        JsonObject out = ApiServer.obj("idSolr", "s" + id, "idT24", t.get("idT24").getAsInt(), "type", t.get("type").getAsString(),
                "matchcode", t.get("matchcode").getAsString(), "size", t.get("size").getAsString(),
                "speedIndex", t.get("speedIndex").getAsString(), "description", description(t),
                "additionalDescription", t.get("is3PMSF").getAsInt() == 1 ? "3PMSF" : "",
                "imageURL", base + "img/%s/%s/tyre-" + id + ".png", "manufacturerName", brand,
                "manufacturerImage", base + "img/%s/%s/brand-" + brand.toLowerCase(Locale.ROOT) + ".png",
                "quantity", t.get("quantity").getAsInt(), "is3PMSF", t.get("is3PMSF").getAsInt(),
                "supportedCooperations", t.has("coop") ? t.get("coop").getAsString() : "", "isPalletDelivery", false,
                "profileName", t.get("profileName").getAsString(), "manufacturerArticleNumber", brand.substring(0, 3) + "-" + id,
                "ean", t.get("ean").getAsString(), "isDot", 0, "priceList", prices, "tyreLabel", label);
        if (t.has("express")) {
            out.add("expressData", ApiServer.obj("id", "1", "deliveryType", ApiServer.obj("id", "1", "name", "Express"), "deliveryDelay", 1));
        }
        JsonArray reviews = details && t.has("reviews") ? t.getAsJsonArray("reviews") : new JsonArray();
        out.add("reviewList", reviews);
        if (t.has("manufacturerDescription")) {
            out.add("manufacturerDescription", t.get("manufacturerDescription"));
        }
        if (details && reviews.size() > 0) {
            out.add("reviewShort", reviews.get(0));
        }
        return out;
    }

    // ---- distributors and offers

    static int stock(JsonObject distributor, JsonObject tyre) {
        JsonObject stock = distributor.getAsJsonObject("stock");
        String id = tyre.get("idT24").getAsString();
        return stock.has(id) ? stock.get(id).getAsInt() : 0;
    }

    static boolean delivers(JsonObject distributor, String postcode) {
        JsonArray prefixes = distributor.getAsJsonArray("postcodes");
        if (postcode == null || postcode.isEmpty() || prefixes.size() == 0) {
            return true;
        }
        for (JsonElement p : prefixes) {
            if (postcode.startsWith(p.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static double unitPrice(JsonObject distributor, JsonObject tyre) {
        return round(tyre.get("ek").getAsDouble() * distributor.get("priceFactor").getAsDouble());
    }

    static boolean supports(JsonObject distributor, String feature) {
        for (JsonElement f : distributor.getAsJsonArray("features")) {
            if (f.getAsString().equals(feature)) {
                return true;
            }
        }
        return false;
    }

    JsonObject distributor(String id) {
        return distributors.stream().filter(d -> d.get("distributorId").getAsString().equals(id)).findFirst().orElse(null);
    }

    /** The distributors with the tyre in stock (at least minStock) that deliver to the postcode, cheapest first. */
    JsonArray offers(JsonObject tyre, String postcode, int minStock, LocalDate today) {
        JsonArray out = new JsonArray();
        distributors.stream()
                .filter(d -> stock(d, tyre) > 0 && stock(d, tyre) >= minStock && delivers(d, postcode))
                .sorted(Comparator.comparingDouble(d -> unitPrice(d, tyre)))
                .forEach(d -> out.add(toApi(d, tyre, today)));
        return out;
    }

    static JsonObject toApi(JsonObject d, JsonObject tyre, LocalDate today) {
        double unit = unitPrice(d, tyre);
        int minOrder = d.get("minOrder").getAsInt();
        JsonArray prices = new JsonArray();
        prices.add(price("ek", unit, minOrder));
        prices.add(price("ek_one", unit * 1.05, minOrder));
        prices.add(price("evp", tyre.get("retail").getAsDouble(), minOrder));
        addQuantityPrices(prices, tyre.get("retail").getAsDouble(), "evp_list_");
        JsonArray data = new JsonArray();
        d.getAsJsonArray("features").forEach(f -> data.add(ApiServer.obj("name", f.getAsString(), "supported", true, "matching", true)));
        JsonObject shipping = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("shipping").entrySet()) {
            JsonArray priceDays = e.getValue().getAsJsonArray();
            shipping.add(e.getKey(), ApiServer.obj("price", priceDays.get(0).getAsDouble(),
                    "estimatedDelivery", today.plusDays(priceDays.get(1).getAsInt()).toString()));
        }
        return ApiServer.obj("distributorId", d.get("distributorId").getAsInt(), "distributorType", d.get("distributorType").getAsInt(),
                "hasProfile", false, "stock", stock(d, tyre), "name", d.get("name").getAsString(),
                "country", d.get("country").getAsString(), "countryCode", d.get("countryCode").getAsString(),
                "positiveRating", d.get("positiveRating").getAsInt(), "orderTerms", d.get("orderTerms").getAsString(),
                "deliveryTerms", d.get("deliveryTerms").getAsString(),
                "neutralShippingCosts", d.get("neutralShippingCosts").getAsDouble(),
                "priceList", prices, "dataList", data, "shippingCosts", shipping);
    }

    /**
     * Checks one order line: the offer holds the distributor's unit price and the delivery date of
     * the shipping method. The offer's errorCode names the rule it breaks, if any.
     */
    JsonObject offer(String itemId, JsonObject tyre, int quantity, JsonObject distributor, int paymentMethod,
                     int shippingMethod, boolean anonymous, LocalDate today) {
        JsonObject offer = ApiServer.obj("itemId", itemId, "wholesalerId", distributor == null ? 0 : distributor.get("distributorId").getAsInt(),
                "paymentMethodId", paymentMethod, "shippingMethodId", shippingMethod, "price", 0.0);
        String error = null;
        String method = shippingMethod > 0 && shippingMethod < SHIPPING_METHODS.length ? SHIPPING_METHODS[shippingMethod] : null;
        JsonObject shipping = distributor == null ? null : distributor.getAsJsonObject("shipping");
        if (distributor == null || stock(distributor, tyre) == 0) {
            error = "distributor_not_available";
        } else if (quantity > stock(distributor, tyre)) {
            error = "not_enough_stock";
        } else if (quantity < distributor.get("minOrder").getAsInt()) {
            error = "below_minimum_order";
        } else if (paymentMethod > 0 && !supports(distributor, "payment_enabled_" + paymentMethod)) {
            error = "payment_method_not_available";
        } else if (shippingMethod > 0 && (method == null || !shipping.has(method))) {
            error = "shipping_method_not_available";
        } else if (anonymous && !supports(distributor, "is_anonymous")) {
            error = "anonymous_order_not_available";
        }
        if (error != null) {
            offer.addProperty("errorCode", error);
            return offer;
        }
        // The price is the piece price, which the app checks against the one it showed.
        if (method != null) {
            offer.addProperty("estimatedDelivery", today.plusDays(shipping.getAsJsonArray(method).get(1).getAsInt()).toString());
        }
        offer.addProperty("price", round(unitPrice(distributor, tyre)));
        return offer;
    }

    // ---- coupons

    /**
     * The CouponError key of the first rule the coupon breaks for this platform, product type and
     * account, or null when it may be used.
     */
    String couponError(JsonObject coupon, String platform, String productType, int accountStatus, String customerId, LocalDate today) {
        if (coupon == null) {
            return "no_valid_coupon_available";
        }
        if (!coupon.get("platform").getAsString().equalsIgnoreCase(platform)) {
            return "platform_id_not_matching";
        }
        if (!coupon.get("productType").getAsString().equalsIgnoreCase(productType)) {
            return "product_type_not_matching";
        }
        if (LocalDate.parse(coupon.get("validUntil").getAsString()).isBefore(today)) {
            return "code_expired";
        }
        int uses = coupon.get("uses").getAsInt();
        int maxUses = coupon.get("maxUses").getAsInt();
        if (maxUses == 1 && uses >= 1) {
            return "coupon_already_used";
        }
        if (uses >= maxUses) {
            return "coupon_limit_reached";
        }
        if (coupon.has("customerId") && !coupon.get("customerId").getAsString().equals(customerId)) {
            return "user_id_not_matching";
        }
        if (coupon.has("statuses")) {
            boolean allowed = false;
            for (JsonElement s : coupon.getAsJsonArray("statuses")) {
                allowed |= s.getAsInt() == accountStatus;
            }
            if (!allowed) {
                return "invalid_account_status";
            }
        }
        return null;
    }
}
