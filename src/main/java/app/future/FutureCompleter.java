/*
 * Static helpers settle a CompletableFuture with a value or an error; only the first completion
 * takes effect and later calls leave the result unchanged.
 */
package app.future;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;

public final class FutureCompleter {
    public static <T> void complete(CompletableFuture<T> future, T data) {
        future.complete(data);
    }

    public static <T> void completeExceptionally(CompletableFuture<T> future, Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    public static <T> void completeWithHttpError(CompletableFuture<T> future, HttpException exception) {
        future.completeExceptionally(exception);
    }
}
