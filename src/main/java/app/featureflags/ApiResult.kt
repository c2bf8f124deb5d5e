/*
 * Either a successful value or a failure carrying its Throwable.
 */
package app.featureflags

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
    }
    data class Failure<out T>(val error: Throwable) : ApiResult<T>()
}
