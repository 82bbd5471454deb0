package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the API server replacement computes its answers by.
 */
public class ApiServerTest {
    private ApiServer server;
    private int status;

    @Before
    public void setUp() throws IOException {
        server = new ApiServer().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonElement call(String method, String path, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private JsonObject search(String query, String body) throws IOException {
        return call("POST", "tyres/search?platform=de&language=de&" + query, body).getAsJsonObject();
    }

    private static double ek(JsonElement tyre) {
        for (JsonElement p : tyre.getAsJsonObject().getAsJsonArray("priceList")) {
            if (p.getAsJsonObject().get("type").getAsString().equals("ek")) {
                return p.getAsJsonObject().get("value").getAsDouble();
            }
        }
        throw new AssertionError("no ek price");
    }

    @Test
    public void searchSortsAndPagesAndCountsFilterValuesWithTheOtherFilters() throws IOException {
        JsonObject all = search("q=2055516&limit=100&sort=price_asc", "{}");
        JsonArray tyres = all.getAsJsonArray("tyreList");
        assertEquals(5, all.get("tyreListMaxResult").getAsInt());
        for (int i = 1; i < tyres.size(); i++) {
            assertTrue(ek(tyres.get(i - 1)) <= ek(tyres.get(i)));
        }

        JsonObject page = search("q=2055516&limit=2&offset=2&sort=price_asc", "{}");
        assertEquals(5, page.get("tyreListMaxResult").getAsInt());
        assertEquals(2, page.getAsJsonArray("tyreList").size());
        assertEquals(tyres.get(2), page.getAsJsonArray("tyreList").get(0));

        JsonObject winter = search("q=2055516&limit=100",
                "{\"filter\":{\"season\":{\"name\":\"season\",\"multipleChoice\":true,\"valueList\":[\"W\"]}}}");
        int winterCount = winter.get("tyreListMaxResult").getAsInt();
        assertTrue(winterCount > 0 && winterCount < 5);
        for (JsonElement f : winter.getAsJsonArray("filterList")) {
            JsonObject filter = f.getAsJsonObject();
            int sum = 0;
            for (JsonElement v : filter.getAsJsonArray("filterValueList")) {
                sum += v.getAsJsonObject().get("amount").getAsInt();
            }
            // The season values are counted over all hits, every other filter over the winter tyres.
            assertEquals(filter.get("filterName").getAsString(), filter.get("filterName").getAsString().equals("season") ? 5 : winterCount, sum);
        }

        search("q=2055516&sort=unknown", "{}");
        assertEquals(400, status);
        search("q=2055516", "{\"filter\":{\"unknown\":{\"valueList\":[\"x\"]}}}");
        assertEquals(400, status);
    }

    private String couponError(String code) throws IOException {
        JsonObject data = call("GET", "coupons/check?platform=de&language=de&type=R&code=" + code, null).getAsJsonObject()
                .getAsJsonObject("data");
        JsonArray errors = data.getAsJsonArray("errors");
        assertEquals(errors.size() == 0, data.get("success").getAsBoolean());
        return errors.size() == 0 ? null : errors.get(0).getAsString();
    }

    @Test
    public void couponRules() throws IOException {
        assertEquals(null, couponError("AAA-BBB-CCC-DDD"));
        assertEquals("no_valid_coupon_available", couponError("ZZZ-ZZZ-ZZZ-ZZZ"));
        assertEquals("code_expired", couponError("OLD-CDE-FGH-IJK"));
        assertEquals("coupon_already_used", couponError("USD-ONC-EAL-RDY"));
        assertEquals("coupon_limit_reached", couponError("TEA-MTE-AMT-EAM"));
        assertEquals("platform_id_not_matching", couponError("AUT-PLA-TFO-RMX"));
        assertEquals("product_type_not_matching", couponError("WHE-ELS-ONL-YXX"));
        assertEquals("user_id_not_matching", couponError("OTH-ERU-SER-XYZ"));
        assertEquals("invalid_account_status", couponError("PRE-MIU-MON-LYX"));
        server.setAccountStatus(14);
        assertEquals(null, couponError("PRE-MIU-MON-LYX"));
    }

    @Test
    public void anOrderIsPricedAgainAndUsesUpItsCoupon() throws IOException {
        JsonObject offer = call("GET", "orders/offer?platform=de&language=de&itemId=S1001&quantity=4&paymentMethodId=1"
                + "&distributorId=7&shippingMethodId=5&useAnonymousPrice=0", null).getAsJsonObject().getAsJsonObject("offerType");
        // Distributor 7 sells tyre 1001 at its ek price 55.00 and ships by spedition for 5.90 a piece.
        assertEquals(4 * 55.0 + 4 * 5.9, offer.get("price").getAsDouble(), 0.001);

        JsonObject tooMany = call("GET", "orders/offer?platform=de&language=de&itemId=S1001&quantity=500&paymentMethodId=1"
                + "&distributorId=7&shippingMethodId=5&useAnonymousPrice=0", null).getAsJsonObject().getAsJsonObject("offerType");
        assertEquals("not_enough_stock", tooMany.get("errorCode").getAsString());

        String order = "{\"itemId\":\"S1001\",\"quantity\":4,\"couponCode\":\"AAA-BBB-CCC-DDD\",\"offerType\":" + offer + "}";
        JsonObject placed = call("POST", "orders?platform=de&language=de", order).getAsJsonObject();
        assertTrue(placed.get("orderStatus").getAsBoolean());
        assertTrue(placed.getAsJsonObject("coupon").get("success").getAsBoolean());

        JsonObject again = call("POST", "orders?platform=de&language=de", order).getAsJsonObject();
        assertFalse(again.get("orderStatus").getAsBoolean());
        assertEquals("coupon_already_used", again.getAsJsonObject("coupon").getAsJsonArray("errorMessages").get(0).getAsString());

        offer.addProperty("price", 1.0);
        JsonObject cheaper = call("POST", "orders?platform=de&language=de",
                "{\"itemId\":\"S1001\",\"quantity\":4,\"offerType\":" + offer + "}").getAsJsonObject();
        assertEquals("price_changed", cheaper.get("errorCode").getAsString());
    }

    @Test
    public void accessApplicationsAreRecordedButGrantNoAccess() throws IOException {
        int unpaid = call("GET", "user/settings?platform=de&language=de&mode=0", null).getAsJsonObject()
                .getAsJsonObject("loginInfo").get("status").getAsInt();
        JsonObject applied = call("POST", "access/full?platform=de&language=de",
                "{\"uniqueDeviceId\":\"d1\",\"applicationName\":\"app\"}").getAsJsonObject();
        assertTrue(applied.get("status").getAsBoolean());
        call("POST", "access/premium?platform=de&language=de", "");
        assertEquals(2, server.accessApplications().size());
        assertEquals(unpaid, call("GET", "user/settings?platform=de&language=de&mode=0", null).getAsJsonObject()
                .getAsJsonObject("loginInfo").get("status").getAsInt());
    }

    @Test
    public void atMostThreeDevicesAreActive() throws IOException {
        for (int i = 1; i <= 4; i++) {
            JsonObject answer = call("POST", "devices?platform=de&language=de",
                    "{\"deviceName\":\"Device " + i + "\",\"uniqueDeviceNumber\":\"d" + i + "\",\"state\":1}").getAsJsonObject();
            assertEquals(i <= 3, answer.get("status").getAsBoolean());
        }
        call("PUT", "devices?platform=de&language=de&deviceId=d1", "{\"state\":0}");
        JsonObject fourth = call("POST", "devices?platform=de&language=de",
                "{\"deviceName\":\"Device 4\",\"uniqueDeviceNumber\":\"d4\",\"state\":1}").getAsJsonObject();
        assertTrue(fourth.get("status").getAsBoolean());
        JsonObject d1 = call("GET", "devices?platform=de&language=de&deviceId=d1", null).getAsJsonObject().getAsJsonObject("d1");
        assertFalse(d1.get("is_active").getAsBoolean());
        assertEquals("Device 1", d1.get("device_name").getAsString());
    }
}
