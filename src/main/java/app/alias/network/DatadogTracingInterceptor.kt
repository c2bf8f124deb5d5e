package app.alias.network

import app.configuration.AppConfiguration
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import sg.lanteto.alias.entity.request.DatadogRequestData
import sg.lanteto.alias.entity.request.DatadogSpan

/**
 * Times each request and posts it as one span to the tracing service (AppConfiguration.getTracingUrl).
 * The post goes out in the background on a client of its own, so it is neither traced nor waited for.
 */
class DatadogTracingInterceptor(private val configuration: AppConfiguration) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val startNanos = System.nanoTime()
        val response = chain.proceed(request)
        val span = DatadogSpan(
            httpUrl = request.url.toString(),
            duration = System.nanoTime() - startNanos,
            methodName = request.method,
            spanId = Random.nextLong(Long.MAX_VALUE).toString(),
            traceId = Random.nextLong(Long.MAX_VALUE).toString(),
            statusCode = response.code.toString(),
            start = TimeUnit.MILLISECONDS.toNanos(start),
            resource = request.url.encodedPath,
        )
        val body = gson.toJson(DatadogRequestData(listOf(span), configuration.environment))
        client.newCall(
            Request.Builder().url(configuration.getTracingUrl()).post(body.toRequestBody(JSON)).build()
        ).enqueue(IgnoreResult)
        return response
    }

    private object IgnoreResult : Callback {
        override fun onFailure(call: Call, e: IOException) = Unit

        override fun onResponse(call: Call, response: Response) = response.close()
    }

    private companion object {
        val JSON = "application/json".toMediaType()
        val gson = Gson()
        val client = OkHttpClient()
    }
}
