/*
 * Declares a nested receiver that is handed a Retrofit RxJava2 Result of T.
 */
package app.callback;

import retrofit2.adapter.rxjava2.Result;

public interface Callback<T> {
    interface Receiver<T> {
        void onResult(Result<T> response);
    }
}
