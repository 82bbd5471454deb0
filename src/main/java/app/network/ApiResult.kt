package app.network

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * The outcome of a server call: its value, or the error that ended it.
 */
sealed class ApiResult<out T, out E> {
    data class Success<out T>(val value: T) : ApiResult<T, Nothing>()
    data class Failure<out E>(val error: E) : ApiResult<Nothing, E>()

    fun <R> fold(onSuccess: (T) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }

    fun handle(onSuccess: (T) -> Unit, onFailure: (E) -> Unit) = fold(onSuccess, onFailure)
}

/**
 * Errors that are not Exceptions are wrapped in a RuntimeException with the original as its cause,
 * so a Failure always holds an Exception.
 */
private fun Throwable.asException(): Exception = this as? Exception ?: RuntimeException(this)

/**
 * Each item becomes a Success; an error becomes one last Failure item instead of an error.
 */
fun <T : Any> Observable<T>.toResult(): Observable<ApiResult<T, Exception>> =
    map<ApiResult<T, Exception>> { ApiResult.Success(it) }
        .onErrorReturn { ApiResult.Failure(it.asException()) }

/**
 * The Single becomes one item, Success or Failure, followed by completion.
 */
fun <T : Any> Single<T>.toResult(): Observable<ApiResult<T, Exception>> = toObservable().toResult()

/**
 * A response with an HTTP error status becomes a Failure holding an HttpException, so with merged
 * calls only that call's entry fails and the others still arrive.
 */
@JvmName("toResponseResult")
fun <T : Any> Observable<Response<T>>.toResult(): Observable<ApiResult<T, Exception>> =
    map<ApiResult<T, Exception>> { response ->
        val body = response.body()
        // A 2xx with no body, such as 204, is also a Failure; its HttpException then carries that
        // success code.
        if (response.isSuccessful && body != null) ApiResult.Success(body) else ApiResult.Failure(HttpException(response))
    }.onErrorReturn { ApiResult.Failure(it.asException()) }
