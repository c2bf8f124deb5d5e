package app.featureflags

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class Failure<out T>(val error: Throwable) : ApiResult<T>()
}
