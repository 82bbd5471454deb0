package app.functions;

import html.TextWrapper;

import callback.ResultListener;

import runtime.Intrinsics;

import checkout2.ItemReplacer;

import model.ResultState;

import status.StatusCode;

import textutil.StringReplacer;

import textutil.Strings;

import reactive.Observable;

import mainthread.MainScheduler;

import helpers.Joiner;

import schedulers.IoScheduler;

import tuples.BooleanPair;

import util.functional.MaintenanceListener;
import util.functional.Predicate;
import util.functional.Transform;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.ComponentFactory;
import components.ComponentContainer;

import java.util.List;

import markers.Marker;

/**
 * One instance serves several callback roles; $switch, fixed at construction, picks which branch
 * apply and test run.
 */
public final class StringHelper implements Marker, ResultListener.Error, ResultListener.Failure, Transform, MaintenanceListener, ComponentFactory, Predicate {
    public final int $switch;

    public StringHelper(int i) {
        this.$switch = i;
    }

    /**
     * The argument is still cast, so a non-Throwable value fails with ClassCastException even
     * though it is never used.
     */
    @Override
    public void accept(Object obj) {
        // Errors are ignored
        Throwable throwable = (Throwable) obj;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.$switch) {
            case 9:
                // Subscription work runs on the IO scheduler and results are delivered on the main
                // scheduler.
                return ((Observable) obj).subscribeOn(IoScheduler.INSTANCE).observeOn(MainScheduler.get());
            case 14: {
                String text = (String) obj;
                // Wraps the text in a paragraph; line breaks become <br/> when the text already uses them
                return Joiner.join("<meta name=\"viewport\" content=\"initial-scale=1.0\" /><p>",
                        Strings.contains(text, "<br\\/>") || Strings.contains(text, "<br/>") ? StringReplacer.replace(text, "\n", "<br\\/>") : text, "</p>");
            }
            case 15:
                return TextWrapper.fromHtml((String) obj, 63);
            case 16: {
                ItemReplacer replacer = ItemReplacer.INSTANCE;
                return (List) replacer.invoke(obj);
            }
            // Cases 18 and 19 split a pair: 18 yields its first element, 19 its second.
            case 18:
                return (ResultState) ((BooleanPair) obj).first;
            case 19:
                return (BooleanPair) ((BooleanPair) obj).second;
            case 20: {
                Integer integer = (Integer) obj;
                int intValue = integer;
                return StatusCode.Companion.fromInt(intValue);
            }
            // Any other selector treats the input as a CharSequence and returns its length, boxed
            // as Integer.
            default:
                return ((CharSequence) obj).length();
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.$switch) {
            // Passes only when the pair's second flag is false; a null flag throws on unboxing.
            case 17:
                return !((Boolean) ((BooleanPair) obj).second).booleanValue();
            // Selectors 21, 24 and 25 accept up to three characters, empty included; 26 accepts
            // exactly three.
            case 21:
                return ((CharSequence) obj).length() <= 3;
            case 22:
                return (Boolean) obj;
            case 23:
                return (Boolean) obj;
            case 24:
                return ((CharSequence) obj).length() <= 3;
            case 25:
                return ((CharSequence) obj).length() <= 3;
            case 26:
                return ((CharSequence) obj).length() == 3;
            case 27:
                return (Boolean) obj;
            // Remaining selectors pass the Boolean input through; a null input throws on unboxing.
            default:
                return (Boolean) obj;
        }
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    /**
     * Int arithmetic wraps on overflow. Example: "a" (hash 97), hashCode 1, numberOfBits 31 gives
     * (97 + 1) * 31 = 3038.
     */
    public static int combineHash(int hashCode, int numberOfBits, String value) {
        return (value.hashCode() + hashCode) * numberOfBits;
    }

    public static String concat(String name1, String name2) {
        return name1 + name2;
    }

    /**
     * Zero signals the null case; any other value returns without effect.
     */
    public static void throwNullIfZero(int value) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException();
            Intrinsics.sanitizeStackTrace(exception, Intrinsics.class.getName());
            throw exception;
        }
    }

    /**
     * Always throws NullPointerException, since throwing null does; the arguments are ignored.
     */
    public static void throwNullStub(int index, int numberOfBits, Class declaringClass) {
        throw null;
    }

    /**
     * Same rule as throwNullIfZero, with the parameter name carried in the message.
     */
    public static void throwParameterNullIfZero(int value, String paramName) {
        if (value == 0) {
            NullPointerException exception = new NullPointerException(Intrinsics.createParameterIsNullExceptionMessage(paramName));
            Intrinsics.sanitizeStackTrace(exception, Intrinsics.class.getName());
            throw exception;
        }
    }

    public static void throwNullAccess(Object obj, int index1, int index2, int numberOfBits) {
        throw null;
    }

    public static void throwNullObject(Object reference) {
        throw null;
    }
}
