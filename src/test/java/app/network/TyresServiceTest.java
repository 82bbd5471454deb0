/*
 * Exercises the application's TyresService against a fresh ApiServer for each test: setUp points
 * the stored base URL at the server and signs in before the service is fetched, and tearDown stops
 * the server. Each expectation is worked out from the server's shipped JSON data files instead of
 * being written down, so the tests follow changes to that data. The last test talks HTTP directly
 * to check which paths need a token.
 */
package app.network;

import ag.saitow.tyres.android.AccountTestSupport;
import ag.saitow.tyres.android.application.TyresApplication;

import apiserver.ApiServer;

import app.checkout2.CouponError;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovan.tyre24.network.models.generic.ValidateCouponCodeResponse;
import com.lanvovan.tyre24.network.models.tyres.Distributor;
import com.lanvovan.tyre24.network.models.tyres.SearchBody;
import com.lanvovan.tyre24.network.models.tyres.SearchFilter;
import com.lanvovan.tyre24.network.models.tyres.SearchResponse;
import com.lanvovan.tyre24.network.models.tyres.Tyre;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The service as the application builds it, against the API server replacement: the answers are
 * the ones its data files give for the request.
 */
@RunWith(RobolectricTestRunner.class)
public class TyresServiceTest {
    private ApiServer server;
    private TyresService service;

    @Before
    public void setUp() throws IOException {
        server = new ApiServer().start();
        TyresApplication app = (TyresApplication) RuntimeEnvironment.getApplication();
        // The base URL and the sign-in are in place before getTyresService is called, so the
        // service is only fetched once the session points at this server.
        app.preferences.setBaseUrl(server.url());
        AccountTestSupport.signIn(server);
        service = app.getTyresService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a shipped data file, which must hold a JSON array of objects, as the list of its
     * elements; a missing file throws IOException and an element that is not an object fails the
     * cast.
     */
    private static List<JsonObject> data(String file) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/apiserver/data", file)),
                StandardCharsets.UTF_8)).getAsJsonArray()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    @Test
    public void searchBySizeWithSeasonFilterAndQuantity() throws IOException {
        SearchFilter season = new SearchFilter();
        season.name = "season";
        season.multipleChoice = true;
        season.valueList = new ArrayList<>(List.of("W"));
        SearchBody body = new SearchBody();
        body.filter = new HashMap<>();
        body.filter.put("season", season);

        SearchResponse response = service.searchTyres("de", "de", "205/55 R16", "ec", 20, null, "ts", 0, 8, null, body)
                .blockingFirst();

        // Counts the tyres the server should return: matchcode 2055516, type W as in the season
        // filter, and a quantity of at least 8, the value passed in the call. The count must be
        // positive, or the test would prove nothing.
        int expected = 0;
        for (JsonObject t : data("tyres.json")) {
            if (t.get("matchcode").getAsString().equals("2055516") && t.get("type").getAsString().equals("W")
                    && t.get("quantity").getAsInt() >= 8) {
                expected++;
            }
        }
        assertTrue(expected > 0);
        // Both the reported total and the list size must match the count, so every matching tyre
        // arrives in this one answer.
        assertEquals(expected, response.tyreListMaxResult);
        assertEquals(expected, response.tyreList.size());
        for (Tyre tyre : response.tyreList) {
            assertEquals("205/55 R16", tyre.size);
            assertEquals("W", tyre.type);
            assertTrue(tyre.quantity >= 8);
            assertFalse(tyre.priceList.isEmpty());
        }
    }

    @Test
    public void distributorsForAPostcodeAreThoseDeliveringThere() throws IOException {
        List<Distributor> distributors = service.fetchDistributors("de", "de", "S1001", "10115").blockingFirst();

        List<Integer> expected = new ArrayList<>();
        for (JsonObject d : data("distributors.json")) {
            // A distributor delivers to 10115 when its postcode list is empty or any listed prefix
            // starts the postcode, and it counts only if its stock has an entry for 1001.
            boolean delivers = d.getAsJsonArray("postcodes").size() == 0;
            for (JsonElement prefix : d.getAsJsonArray("postcodes")) {
                delivers |= "10115".startsWith(prefix.getAsString());
            }
            if (delivers && d.getAsJsonObject("stock").has("1001")) {
                expected.add(d.get("distributorId").getAsInt());
            }
        }
        assertFalse(expected.isEmpty());
        List<Integer> ids = new ArrayList<>();
        for (Distributor d : distributors) {
            ids.add(d.distributorId);
            assertTrue(d.stock > 0);
        }
        // Both lists are sorted by natural order, so the comparison ignores the order the server
        // returns them in.
        ids.sort(null);
        expected.sort(null);
        assertEquals(expected, ids);
    }

    @Test
    public void couponCheck() {
        // The coupon codes, their value and their currency come from the server's data; an unknown
        // code must fail with exactly one error key.
        ValidateCouponCodeResponse valid = service.validateCoupon("de", "de", "AAA-BBB-CCC-DDD", "R").blockingFirst();
        assertTrue(valid.data.success);
        assertEquals("10", valid.data.data.get(0).value);
        assertEquals("EUR", valid.data.data.get(0).currencyId);

        ValidateCouponCodeResponse unknown = service.validateCoupon("de", "de", "ZZZ-ZZZ-ZZZ-ZZZ", "R").blockingFirst();
        assertFalse(unknown.data.success);
        assertEquals(List.of(CouponError.NoValidCouponAvailable.getKey()), unknown.data.errors);
    }

    @Test
    public void aCallWithoutTokenIsRefusedButTheLegalDocumentIsServed() throws IOException {
        // A raw connection carries no session token, so the settings call is refused with 401,
        // while the legal document path answers 200 without one.
        HttpURLConnection call = (HttpURLConnection) new URL(server.url() + "user/settings?platform=de&language=de&mode=0").openConnection();
        assertEquals(401, call.getResponseCode());
        HttpURLConnection document = (HttpURLConnection) new URL(server.url() + "legal/document?file=termsOfService.pdf").openConnection();
        assertEquals(200, document.getResponseCode());
    }
}
