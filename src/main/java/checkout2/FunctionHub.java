/*
 * Gathers static helpers together with one instance type whose behaviour is chosen by an int kind
 * fixed at construction. The static helpers map integer codes to API numbers, error names and
 * string suffixes, do small arithmetic, string and list work, and return fixed iterators of
 * default services. The instance implements several functional interfaces at once. apply and test
 * each switch on kind to run one of many small callbacks: reading fields out of BooleanPair
 * values, picking a ShippingMethodInformation by index, reading rows from a SQLite cursor, or
 * serializing an OfferItem to bytes. A kind that a switch does not list falls to that switch's
 * default branch.
 */
package checkout2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import checks.NullChecks;

import codes.CodeIndex;

import com.lanvovan.tyre24.network.models.generic.DataListValue;
import com.lanvovan.tyre24.network.models.tyres.Distributor;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.protobuf.CodedOutputStream;

import contexts.ContextFactory;
import contexts.ContextValue;

import delivery.DeliveryMethod;

import handlers.HandlerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.logging.Logger;

import loader.FactoryService;

import mapping.ShippingMethodMapper;

import messages.OfferItem;

import registry.InstanceContainer;
import registry.InstanceFactory;

import services.DefaultFactoryService;
import services.DefaultHandlerService;

import app.checkout.model.ShippingMethodInformation;

import sinks.Sink;

import sinkutil.SinkChecks;

import storage.SqlStore;

import supply.ValueSupplier;

import tracking.TrackingEvent;

import transport.PayloadTransformer;

import tuples.BooleanPair;
import tuples.ScalarResult;

import util.functional.Predicate;
import util.functional.Transform;

import values.ValueProvider;

public final class FunctionHub implements Predicate, Transform, SqlStore.Operation, InstanceFactory, TextInputLayout.e_2, PayloadTransformer, ValueSupplier {

    /**
     * Converts n in two steps: CodeIndex.indexOf yields a position, and the switch maps that
     * position to the returned number. For example, position 3 returns 2000 and 21 returns 3006,
     * so the table is not in numeric order. Any position outside 0 to 35 returns -1 rather than
     * throwing.
     */
    public static final int toApiCode(int n) {
        switch (CodeIndex.indexOf(n)) {
            case 0:
                return 1000;
            case 1:
                return 1001;
            case 2:
                return 1002;
            case 3:
                return 2000;
            case 4:
                return 2001;
            case 5:
                return 2002;
            case 6:
                return 2003;
            case 7:
                return 2004;
            case 8:
                return 2005;
            case 9:
                return 2006;
            case 10:
                return 3000;
            case 11:
                return 3001;
            case 12:
                return 3002;
            case 13:
                return 3003;
            case 14:
                return 3004;
            case 15:
                return 3005;
            case 16:
                return 3010;
            case 17:
                return 3011;
            case 18:
                return 3012;
            case 19:
                return 3013;
            case 20:
                return 3014;
            case 21:
                return 3006;
            case 22:
                return 4000;
            case 23:
                return 4001;
            case 24:
                return 4002;
            case 25:
                return 1100;
            case 26:
                return 2100;
            case 27:
                return 2101;
            case 28:
                return 2102;
            case 29:
                return 2103;
            case 30:
                return 1200;
            case 31:
                return 1201;
            case 32:
                return 1202;
            case 33:
                return 1203;
            case 34:
                return 2200;
            case 35:
                return 2201;
            default:
                return -1;
        }
    }

    /**
     * Maps 1 to 36 to an error constant name, for example 4 returns "ERR_INVALID_QUANTITY". Any
     * other value, including 0, reaches throw null, which raises a NullPointerException.
     */
    public static String errorName(int n) {
        switch (n) {
            case 1:
                return "ERR_MISSING_MANDATORY_PARAMETER";
            case 2:
                return "ERR_ITEM_NOT_FOUND";
            case 3:
                return "ERR_WHOLESALER_MISMATCH";
            case 4:
                return "ERR_INVALID_QUANTITY";
            case 5:
                return "ERR_MISSING_REFERENCENUMBER";
            case 6:
                return "ERR_ORDER_NOT_VALID";
            case 7:
                return "ERR_NO_OFFER_FOUND";
            case 8:
                return "ERR_OFFER_PRICE_MISMATCH";
            case 9:
                return "ERR_ALTERNATIVE_OFFER_FOUND";
            case 10:
                return "ERR_ALTERNATIVE_OFFER_FOUND_WHOLESALERLIST";
            case 11:
                return "ERR_MANDATE_NOT_ACCEPTED";
            case 12:
                return "ERR_SEPA_NOT_ACCEPTED";
            case 13:
                return "ERR_USER_ORDER_FORBIDDEN";
            case 14:
                return "ERR_USER_NO_PRIVILEDGE";
            case 15:
                return "ERR_SWIFT_BIC";
            case 16:
                return "ERR_NO_USTID";
            case 17:
                return "ERR_MISSING_SHIPPING_ADDRESS_NAME";
            case 18:
                return "ERR_MISSING_SHIPPING_ADDRESS_STREET";
            case 19:
                return "ERR_MISSING_SHIPPING_ADDRESS_ZIP";
            case 20:
                return "ERR_MISSING_SHIPPING_ADDRESS_CITY";
            case 21:
                return "ERR_INVALID_SHIPPING_NEUTRAL";
            case 22:
                return "ERROR_USER_ORDER_LIMIT_REACHED";
            case 23:
                return "ERR_PAYMENT_NOT_SUPPORTED";
            case 24:
                return "ERR_NO_MATCHING_PAYMENT";
            case 25:
                return "ERR_INVALID_SHIPPING_METHOD";
            case 26:
                return "ERR_INTERNAL_SERVER_ERROR";
            case 27:
                return "ERR_QUANTITY_MAX_20";
            case 28:
                return "ERR_MISSING_ITEM_ID";
            case 29:
                return "ERR_MISSING_MIN_QUANTITY";
            case 30:
                return "ERR_MISSING_DISTRIBUTOR_ID";
            case 31:
                return "ERR_TECDOC_DATA_ALL_NUMBERS";
            case 32:
                return "ERR_TECDOC_DATA_ARTICLE_BYID";
            case 33:
                return "ERR_METHOD_NOT_IMPLEMENTED";
            case 34:
                return "ERR_TOO_MANY_REQUESTS";
            case 35:
                return "ERR_MARKETPLACE_ORDER_NOT_POSSIBLE";
            case 36:
                return "ERR_ARTICLE_VERSION_MISMATCH";
            default:
                throw null;
        }
    }

    /**
     * Valid inputs are 1 to 6, for example 3 returns "_tsns". Anything else throws a
     * NullPointerException through throw null.
     */
    public static String storageSuffix(int n) {
        switch (n) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";
            default:
                throw null;
        }
    }

    /**
     * Follows the same rule as storageSuffix with its own table: 1 to 6 map to a suffix, for
     * example 5 returns "_fs", and other values throw a NullPointerException.
     */
    public static String assetSuffix(int n) {
        switch (n) {
            case 1:
                return "_as";
            case 2:
                return "_astui";
            case 3:
                return "_astfd";
            case 4:
                return "_asti";
            case 5:
                return "_fs";
            case 6:
                return "_bs";
            default:
                throw null;
        }
    }

    /**
     * Shifts value by origin, scales it, then adds offset; value 5, origin 1, scale 2 and offset 3
     * give (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * distance counts back from the end, so 1 gives the last element, and size 5 with distance 2
     * reads index 3. A distance of 0, or one larger than the size, gives an out-of-range index and
     * ArrayList.get throws IndexOutOfBoundsException.
     */
    public static Object fromEnd(ArrayList list, int distance) {
        return list.get(list.size() - distance);
    }

    /**
     * Returns first followed by second, so "ab" and "cd" give "abcd".
     */
    public static String concat(String first, String second) {
        return new StringBuilder(first).append(first == null ? null : second).toString();
    }

    /**
     * The number goes between the two strings: prefix "a", suffix "b" and 7 give "a7b".
     */
    public static String joinWithNumber(String prefix, String suffix, int number) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending after third.
     */
    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    // Fixed service list instead of a ServiceLoader lookup.
    public static Iterator factoryServices() {
        // The iterator yields one DefaultFactoryService. Any Throwable while building it is
        // rethrown as ServiceConfigurationError, the same error type a ServiceLoader iterator
        // raises for provider failures.
        try {
            return Arrays.asList(new FactoryService[]{new DefaultFactoryService()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * The provider's value is written to sink first, and only then is checked passed to
     * SinkChecks.check, so the check always runs after the write.
     */
    public static void writeAndCheck(ValueProvider provider, Sink sink, Sink checked) {
        sink.write(provider.provide());
        SinkChecks.check(checked);
    }

    // Fixed service list instead of a ServiceLoader lookup.
    public static Iterator handlerServices() {
        // Mirrors factoryServices: the iterator yields one DefaultHandlerService, and construction
        // failures are wrapped in ServiceConfigurationError.
        try {
            return Arrays.asList(new HandlerService[]{new DefaultHandlerService()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public FunctionHub(int n) {
        this.kind = n;
    }

    @Override
    public final Object apply(Object p0) {
        switch (this.kind) {
            // Scans the distributor's dataList for the first entry named
            // "different_shipping_enabled" and returns its supported value, or false when no entry
            // matches. checkExpression tests dataList before the loop iterates it.
            case 3: {
                NullChecks.checkParameter("p0", p0);
                Iterable dataList = ((Distributor) ((BooleanPair) p0).first).dataList;
                NullChecks.checkExpression("dataList", dataList);
                Object found = null;
                for (Object item : dataList) {
                    if (NullChecks.areEqual(((DataListValue) item).name, "different_shipping_enabled")) {
                        found = item;
                        break;
                    }
                }
                DataListValue dataListValue = (DataListValue) found;
                return dataListValue != null ? dataListValue.supported : false;
            }
            // Kinds 6 and 10 run the same code: each returns the shippingCosts of the Distributor
            // held in the pair's first slot.
            case 6:
                NullChecks.checkParameter("p0", p0);
                return ((Distributor) ((BooleanPair) p0).first).shippingCosts;
            // The pair holds an index in first and a list of ShippingMethodInformation in second.
            // With first = 1, the element at position 1 is read, and the result bundles its id,
            // its shippingCost and the index itself. An index outside the list makes List.get
            // throw.
            case 7: {
                NullChecks.checkParameter("p0", p0);
                BooleanPair p10 = (BooleanPair) p0;
                List productList = (List) p10.second;
                Object first1 = p10.first;
                NullChecks.checkExpression("<get-first>(...)", first1);
                Number n = (Number) first1;
                Integer firstNumber = ((ShippingMethodInformation) productList.get(n.intValue())).id;
                Double paramDouble = ((ShippingMethodInformation) productList.get(n.intValue())).shippingCost;
                return new ScalarResult<>(firstNumber, paramDouble, first1);
            }
            // Performs the same lookup as kind 7 but returns only the element's id.
            case 8: {
                NullChecks.checkParameter("p0", p0);
                BooleanPair p13 = (BooleanPair) p0;
                List productList = (List) p13.second;
                Object index = p13.first;
                NullChecks.checkExpression("<get-first>(...)", index);
                return ((ShippingMethodInformation) productList.get(((Number) index).intValue())).id;
            }
            // p0 must be an Integer; it is unboxed and passed to a new TrackingEvent with the
            // fixed second argument 17.
            case 9: {
                NullChecks.checkParameter("p0", p0);
                int n2 = (Integer) p0;
                return new TrackingEvent(n2, 17);
            }
            case 10:
                NullChecks.checkParameter("p0", p0);
                return ((Distributor) ((BooleanPair) p0).first).shippingCosts;
            // Reads each distinct transport context that has at least one event. Column 1 becomes
            // the backend name and column 2 is mapped through ShippingMethodMapper to a priority.
            // Column 3, when not null, is Base64-decoded with flags 0 into extras.
            case 13: {
                Cursor cursor2 = ((SQLiteDatabase) p0)
                        .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]);
                ArrayList shippingMethodInformation;
                try {
                    shippingMethodInformation = new ArrayList<>();
                    while (cursor2.moveToNext()) {
                        ContextValue.ShippingBuilder builder = ContextFactory.builder();
                        builder.setBackendName(cursor2.getString(1));
                        builder.setPriority(ShippingMethodMapper.fromValue(cursor2.getInt(2)));
                        String extras = cursor2.getString(3);
                        builder.extras = extras == null ? null : Base64.decode(extras, 0);
                        shippingMethodInformation.add(builder.build());
                    }
                } finally {
                    // Closing in finally releases the cursor even when a row fails to build, and
                    // that exception still propagates.
                    cursor2.close();
                }
                return shippingMethodInformation;
            }
            // Returns the first column of the next row as a Long, or null once the cursor has no
            // more rows; each call advances the cursor by one row.
            case 14: {
                Cursor cursor3 = (Cursor) p0;
                return cursor3.moveToNext() ? Long.valueOf(cursor3.getLong(0)) : null;
            }
            // True when the cursor holds one or more rows; the cursor's position is left where it
            // was.
            case 15:
                return ((Cursor) p0).getCount() > 0;
            default: {
                // Serializes the message into an exactly sized byte array.
                OfferItem item = (OfferItem) p0;
                // Calling getClass makes a null item fail with NullPointerException before any
                // size is computed.
                item.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // The size is computed first so the array is allocated once at its final
                    // length and the output writes straight into it.
                    int size = item.serializedSize(null);
                    byte[] result = new byte[size];
                    Logger logger = CodedOutputStream.logger;
                    CodedOutputStream.a_2 output = new CodedOutputStream.a_2(size, result);
                    item.writeTo(output);
                    // A non-zero output.x0() after writeTo is treated as a short write, and an
                    // IllegalStateException is thrown instead of returning the array.
                    if (output.x0() != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return result;
                } catch (IOException ex) {
                    String message = item.errorMessage("byte array");
                    throw new RuntimeException(message, ex);
                }
            }
        }
    }

    @Override
    public boolean test(Object param) {
        switch (this.kind) {
            // Kinds 0 and 1 compare the pair's second slot with == against a DeliveryMethod
            // constant: 0 matches Invoice and 1 matches Delivery.
            case 0: {
                NullChecks.checkParameter("p0", param);
                BooleanPair param1 = (BooleanPair) param;
                return param1.second == DeliveryMethod.Invoice;
            }
            case 1: {
                NullChecks.checkParameter("p0", param);
                BooleanPair param2 = (BooleanPair) param;
                return param2.second == DeliveryMethod.Delivery;
            }
            // Kinds 2 and 5 both negate the Boolean in the pair's second slot; a null there fails
            // with NullPointerException while unboxing.
            case 2:
                NullChecks.checkParameter("p0", param);
                return !((Boolean) ((BooleanPair) param).second).booleanValue();
            // Here param is itself the Boolean, not a pair.
            case 4:
                NullChecks.checkParameter("p0", param);
                return (Boolean) param;
            case 5:
                NullChecks.checkParameter("p0", param);
                return !((Boolean) ((BooleanPair) param).second).booleanValue();
            // Kind 3 and every other unlisted kind return the pair's second slot unboxed as a
            // Boolean, after checkExpression tests it for null.
            default: {
                NullChecks.checkParameter("p0", param);
                Object second = ((BooleanPair) param).second;
                NullChecks.checkExpression("<get-second>(...)", second);
                return (Boolean) second;
            }
        }
    }

    @Override
    public final Object create(InstanceContainer k) {
        return FirebasePerfRegistrar.a(k);
    }

    /**
     * There is no value to supply, so every call throws IllegalStateException whatever kind is
     * set.
     */
    @Override
    public Object get() {
        throw new IllegalStateException();
    }

    /**
     * Fixed at construction; it selects the branches in apply and test.
     */
    public final int kind;
}
