/*
 * Declares the server's endpoints for Retrofit to implement. Each method's annotations give the
 * HTTP verb, the relative path and the query parameters, and its return type decides how the
 * result is delivered. Most calls yield the parsed body as an Observable or a Single. getOrder
 * alone wraps it in a Response, which keeps the HTTP status readable and fits the toResponseResult
 * extension that turns an error status into a Failure. The paths have no leading slash, so they
 * resolve under the base URL the Retrofit instance is built with.
 */
package app.network;

import com.lanvovan.tyre24.network.models.generic.ApplyForFullAccessBody;
import com.lanvovan.tyre24.network.models.generic.ApplyForFullAccessResponse;
import com.lanvovan.tyre24.network.models.generic.ApplyForPremiumAccessResponse;
import com.lanvovan.tyre24.network.models.generic.HolidayMessageResponse;
import com.lanvovan.tyre24.network.models.generic.LegalAcceptance;
import com.lanvovan.tyre24.network.models.generic.Order;
import com.lanvovan.tyre24.network.models.generic.PremiumSavingsResponse;
import com.lanvovan.tyre24.network.models.generic.RegisterDeviceBody;
import com.lanvovan.tyre24.network.models.generic.RegisterDeviceResponse;
import com.lanvovan.tyre24.network.models.generic.RegisteredDevice;
import com.lanvovan.tyre24.network.models.generic.UserDataResponse;
import com.lanvovan.tyre24.network.models.generic.ValidateCouponCodeResponse;
import com.lanvovan.tyre24.network.models.tyres.DetailsResponse;
import com.lanvovan.tyre24.network.models.tyres.Distributor;
import com.lanvovan.tyre24.network.models.tyres.Filter;
import com.lanvovan.tyre24.network.models.tyres.GetOrderResponse;
import com.lanvovan.tyre24.network.models.tyres.Matchcode;
import com.lanvovan.tyre24.network.models.tyres.OrderBody;
import com.lanvovan.tyre24.network.models.tyres.SearchBody;
import com.lanvovan.tyre24.network.models.tyres.SearchResponse;
import com.lanvovan.tyre24.network.models.tyres.Sorter;
import com.lanvovan.tyre24.network.models.tyres.TopTyre;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The server API, built by Retrofit. The first two arguments of every call are the platform and
 * the language; a null argument leaves its query parameter out.
 */
public interface TyresService {

    /**
     * mode is a primitive int, so it is always sent, zero included. Only boxed parameters such as
     * Integer and Float elsewhere in this interface can be left out by passing null.
     */
    @GET("user/settings")
    Observable<UserDataResponse> fetchUserSettings(@Query("platform") String platform, @Query("language") String language,
                                                   @Query("mode") int mode);

    /**
     * Each subscription starts its own HTTP request, so subscribing twice fetches the filters
     * twice.
     */
    @GET("tyres/filters")
    Observable<ArrayList<Filter>> loadFilters(@Query("platform") String platform, @Query("language") String language);

    /** Matchcode suggestions for the typed size or text. */
    @GET("tyres/matchcodes")
    Observable<ArrayList<Matchcode>> search(@Query("platform") String platform, @Query("language") String language,
                                            @Query("q") String text);

    /**
     * A Single, so it fits the Single overload of toResult, which turns it into an Observable
     * before mapping the value or the error.
     */
    @GET("tyres/sorters")
    Single<ArrayList<Sorter>> getSorters(@Query("platform") String platform, @Query("language") String language);

    /** A page of the tyres found for the matchcode or text, filtered by the body and sorted by the sorter. */
    @POST("tyres/search")
    Observable<SearchResponse> searchTyres(@Query("platform") String platform, @Query("language") String language,
                                           @Query("q") String matchcode, @Query("source") String source,
                                           @Query("limit") int limit, @Query("category") String category,
                                           @Query("sort") String sorterId, @Query("offset") int offset,
                                           @Query("quantity") Integer quantity, @Query("session") String sessionId,
                                           @Body SearchBody body);

    /** The most wanted sizes of a season (1 summer, 2 winter, 3 all season). */
    @GET("tyres/top")
    Observable<ArrayList<TopTyre>> getTopTyres(@Query("platform") String platform, @Query("language") String language,
                                               @Query("season") int season, @Query("limit") int limit);

    /**
     * Retrofit URL-encodes the query value, so an item id with reserved characters still arrives
     * as a single parameter.
     */
    @GET("tyres/details")
    Observable<DetailsResponse> getTyreDetails(@Query("platform") String platform, @Query("language") String language,
                                               @Query("itemId") String itemId);

    /** The distributors offering the item (category letter and id, e.g. "S123") for a postcode. */
    @GET("tyres/distributors")
    Observable<List<Distributor>> fetchDistributors(@Query("platform") String platform, @Query("language") String language,
                                                    @Query("itemId") String itemId, @Query("postcode") String postcode);

    /** The same list as fetchDistributors, limited to distributors with stock for the quantity. */
    @GET("tyres/distributors")
    Single<List<Distributor>> getDistributor(@Query("platform") String platform, @Query("language") String language,
                                             @Query("itemId") String itemId, @Query("size") String size);

    /**
     * No inputs beyond platform and language, so the answer cannot vary with anything passed here.
     */
    @GET("premium/savings")
    Observable<PremiumSavingsResponse> fetchPremiumSavings(@Query("platform") String platform, @Query("language") String language);

    /** Prices one order line at a distributor with the chosen payment and shipping method. */
    @GET("orders/offer")
    Observable<Response<GetOrderResponse>> getOrder(@Query("platform") String platform, @Query("language") String language,
                                                    @Query("itemId") String itemId, @Query("quantity") int quantity,
                                                    @Query("paymentMethodId") String paymentMethodId,
                                                    @Query("shippingName") String shippingName,
                                                    @Query("shippingAddress") String shippingAddress,
                                                    @Query("shippingPostcode") String shippingPostcode,
                                                    @Query("shippingCity") String shippingCity,
                                                    @Query("shippingNeutral") String shippingNeutral,
                                                    @Query("shippingLongitude") Float shippingLongitude,
                                                    @Query("shippingLatitude") Float shippingLatitude,
                                                    @Query("distributorId") String distributorId,
                                                    @Query("shippingMethodId") String shippingMethodId,
                                                    @Query("referenceNumber") String referenceNumber,
                                                    @Query("productType") String productType,
                                                    @Query("productSpecificParams") String productSpecificParams,
                                                    @Query("onlyCooperation") Integer onlyCooperation,
                                                    @Query("useAlternateShippingAddress") Integer useAlternateShippingAddress,
                                                    @Query("useAnonymousPrice") int useAnonymousPrice);

    /**
     * The OrderBody is serialized as the request body. With a plain Observable of Order, an HTTP
     * error status ends the stream with an error instead of a value, unlike getOrder's Response.
     */
    @POST("orders")
    Observable<Order> createOrder(@Query("platform") String platform, @Query("language") String language, @Body OrderBody body);

    /** Accepts "termsOfService" or "privacyPolicy". */
    @POST("legal/accept")
    Observable<LegalAcceptance> acceptLegal(@Query("platform") String platform, @Query("language") String language,
                                            @Query("document") String document, @Query("version") String version);

    /** The PDF "termsOfService.pdf" or "privacyPolicy.pdf" of the platform. */
    @GET("legal/document")
    Observable<ResponseBody> getLegalDocument(@Query("platform") String platform, @Query("language") String language,
                                              @Query("file") String file);

    /** type "R" checks the code for tyres; errors come back as CouponError keys in data.errors. */
    @GET("coupons/check")
    Observable<ValidateCouponCodeResponse> validateCoupon(@Query("platform") String platform, @Query("language") String language,
                                                          @Query("code") String code, @Query("type") String type);

    /**
     * Shares its path with getRegisteredDevices and updateDevice, and the HTTP verb tells them
     * apart. Unlike updateDevice, it sends no deviceId query parameter.
     */
    @POST("devices")
    Observable<RegisterDeviceResponse> registerDevice(@Query("platform") String platform, @Query("language") String language,
                                                      @Body RegisterDeviceBody body);

    /** The user's devices keyed by device id. */
    @GET("devices")
    Observable<HashMap<String, RegisteredDevice>> getRegisteredDevices(@Query("platform") String platform,
                                                                       @Query("language") String language,
                                                                       @Query("deviceId") String deviceId);

    /** Renames the device or switches it on (state 1) or off (state 0). */
    @PUT("devices")
    Observable<RegisterDeviceResponse> updateDevice(@Query("platform") String platform, @Query("language") String language,
                                                    @Query("deviceId") String deviceId, @Body RegisterDeviceBody body);

    /**
     * Like the other GET calls here, it sends no body, so every input travels in the query string.
     */
    @GET("messages/holiday")
    Observable<HolidayMessageResponse> getHolidayMessages(@Query("platform") String platform, @Query("language") String language);

    /**
     * The application data goes in the request body; only platform and language are in the query.
     */
    @POST("access/full")
    Observable<ApplyForFullAccessResponse> applyForFullAccess(@Query("platform") String platform, @Query("language") String language,
                                                              @Body ApplyForFullAccessBody body);

    @POST("access/premium")
    Observable<ApplyForPremiumAccessResponse> applyForPremiumAccess(@Query("platform") String platform,
                                                                    @Query("language") String language);
}
