package app.featureflags

import C3.t

import com.google.gson.reflect.TypeToken

import d8.z_2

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
    // Note:- Error format by BE is follwong this formate of error. So attempting to parse it
    val apiErrorResponse =
      try {
        val gson = C3.j_2()
        val type = ApiErrorType().type
        gson.c(
          (e as? d8.j_2)?.a()?.d()?.a(),
          TypeToken.get(type),
        ) as ApiErrorResponse?
      } catch (exception: t) {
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

  return if (response is z_2<*>) { // Retrofit response
    if (response.e()) { // Network call Successfull
      ApiResult.Success(response)
    } else { // Network failure
      val errorBody = response.d()
      ApiResult.Failure(
        Throwable(errorBody?.P()),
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
