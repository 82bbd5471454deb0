/*
 * Bundles several small callbacks in one class, picking behaviour by the int given to the
 * constructor. apply can move an Observable onto schedulers, wrap text as HTML, parse HTML, unpack
 * a Pair or measure text length. test checks a Pair flag, a Boolean or a text length. The same
 * instance also serves as an RxJava error Consumer and a task failure listener, and both discard
 * their input. Static helpers combine hashes, join strings and raise NullPointerException.
 */
package app.functions;

import androidx.core.text.HtmlCompat;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;










import util.functional.Predicate;
import util.functional.Transform;





public final class StringHelper implements OnFailureListener, Transform, Consumer<Object>, Predicate {
    /**
     * Selects the branch in apply and test; it is fixed at construction, so one instance keeps the
     * same behaviour.
     */
    public final int $switch;

    public StringHelper(int i) {
        this.$switch = i;
    }

    @Override
    public void accept(Object obj) {
        // Errors are ignored
        Throwable throwable = (Throwable) obj;
    }

    @Override
    public Object apply(Object obj) {
        // Codes not listed fall to default, which casts to CharSequence; for example code 0 given
        // "abc" returns 3.
        switch (this.$switch) {
            case 9:
                // Runs the upstream subscription on the io scheduler and delivers results on the
                // Android main thread.
                return ((Observable) obj).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            case 14: {
                String text = (String) obj;
                // Wraps the text in a paragraph; line breaks become <br/> when the text already uses them
                return "<meta name=\"viewport\" content=\"initial-scale=1.0\" /><p>"
                        + (text.contains("<br\\/>") || text.contains("<br/>") ? text.replace("\n", "<br\\/>") : text) + "</p>";
            }
            case 15:
                // Parses the string as HTML into styled text, passing the flags 63 unchanged.
                return HtmlCompat.fromHtml((String) obj, 63);
            case 18:
                return ((Pair) obj).getFirst();
            case 19:
                // The second element is cast to Pair, so it must itself be a Pair or null.
                return (Pair) ((Pair) obj).getSecond();
            default:
                return ((CharSequence) obj).length();
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.$switch) {
            case 17:
                // Passes only when the Pair's second element is Boolean false; a null second
                // element throws when it is unboxed.
                return !((Boolean) ((Pair) obj).getSecond()).booleanValue();
            case 21:
                // The limit is inclusive: "abc" passes and "abcd" fails.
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
                // Unlike codes 21, 24 and 25, only a length of exactly 3 passes.
                return ((CharSequence) obj).length() == 3;
            case 27:
                return (Boolean) obj;
            default:
                // The default and codes 22, 23 and 27 just unbox the Boolean input; a null input
                // throws NullPointerException.
                return (Boolean) obj;
        }
    }

    @Override
    public void onFailure(Exception exception) {
    }


    public static int combineHash(int hashCode, int numberOfBits, String value) {
        // Adds the string's hash to the incoming hash, then multiplies, and int overflow wraps;
        // for example "a" (hash 97) with 1 and 31 gives (97+1)*31 = 3038.
        return (value.hashCode() + hashCode) * numberOfBits;
    }

    public static String concat(String name1, String name2) {
        return name1 + name2;
    }

    public static void throwNullIfZero(int value) {
        // Only zero throws; any other value returns normally.
        if (value == 0) {
            throw new NullPointerException();
        }
    }

    public static void throwNullStub(int index, int numberOfBits, Class declaringClass) {
        // Throwing null raises NullPointerException, so this always throws whatever its arguments
        // are.
        throw null;
    }

    public static void throwParameterNullIfZero(int value, String paramName) {
        if (value == 0) {
            // The message names the parameter, so the failing argument can be identified.
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void throwNullAccess(Object obj, int index1, int index2, int numberOfBits) {
        throw null;
    }

    public static void throwNullObject(Object reference) {
        throw null;
    }
}
