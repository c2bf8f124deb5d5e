package app.featureflags

import com.google.gson.JsonParseException

import com.google.gson.reflect.TypeToken

import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response

import sg.lanteto.alias.entity.response.ApiErrorResponse

/**
 * getRetrofitResultV2
 *
 * Retrofit call can return data/Error. This method wraps either of them in an [ApiResult]:-
 * <T>: Network call resposne
 * @param[call]: Retrofit call
 * @return: Success & failure of Network call
 */
suspend fun <T> getRetrofitResultV2(
  call: suspend () -> T,
): ApiResult<T> {
  val response = try {
    call()
  } catch (e: Throwable) {
    if (e is CancellationException) throw e // a cancelled call is not a failed one
    // Note:- Error format by BE is follwong this formate of error. So attempting to parse it
    val apiErrorResponse =
      try {
        val gson = com.google.gson.Gson()
        val type = ApiErrorType().type
        gson.fromJson(
          (e as? retrofit2.HttpException)?.response()?.errorBody()?.charStream(),
          TypeToken.get(type),
        ) as ApiErrorResponse?
      } catch (exception: JsonParseException) {
        null
      } catch (exception: NullPointerException) {
        null
      }

    return if (apiErrorResponse != null) {
      ApiResult.Failure(Throwable(apiErrorResponse.message))
    } else {
      ApiResult.Failure(Exception("Something went wrong", e))
    }
  }

  return if (response is Response<*>) { // Retrofit response
    if (response.isSuccessful) { // Network call Successfull
      ApiResult.Success(response)
    } else { // Network failure
      val errorBody = response.errorBody()
      ApiResult.Failure(
        Throwable(errorBody?.string()),
      )
    }
  } else {
    ApiResult.Success(response)
  }
}

fun <T> ApiResult<T>.unwrapResult(): Result<T> {
  return when (this) {
    is ApiResult.Success -> Result.success(this.value)
    is ApiResult.Failure -> Result.failure(this.error)
  }
}

/** The names the repositories call these by. */
suspend fun <T> apiCall(call: suspend () -> T): ApiResult<T> = getRetrofitResultV2(call)

fun <T> ApiResult<T>.toResult(): Result<T> = unwrapResult()

@JvmName("unwrapResultOf")
fun <T> unwrapResult(result: ApiResult<T>): Result<T> = result.unwrapResult()
