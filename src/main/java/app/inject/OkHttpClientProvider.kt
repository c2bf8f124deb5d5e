/*
 * Configures the app's OkHttpClient with the injected cache, 10-second connect, read and write
 * timeouts, and three application interceptors. OkHttp runs application interceptors in the order
 * they are added, so the alias interceptor handles each request first, then the tracing
 * interceptor, then the logging one.
 */
package app.inject

import android.app.Application
import app.alias.network.AliasInterceptor
import app.alias.network.DatadogTracingInterceptor
import app.configuration.AppConfiguration
import app.featureflags.StyleableAttrs
import dagger.internal.Factory
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientProvider(
    private val module: StyleableAttrs,
    private val cacheProvider: Provider<Cache>,
    private val aliasInterceptorProvider: Provider<AliasInterceptor>,
    private val applicationProvider: Provider<Application>,
    private val configurationProvider: Provider<AppConfiguration>
) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val cache = cacheProvider.get()
        val aliasInterceptor = aliasInterceptorProvider.get()
        val application = applicationProvider.get()
        val configuration = configurationProvider.get()
        // The module is only checked for null here; it is never passed into the client.
        Objects.requireNonNull(module)

        // A server slower than 10 seconds to connect, send or answer makes the call fail with a
        // SocketTimeoutException.
        return OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(aliasInterceptor)
            .addInterceptor(DatadogTracingInterceptor(configuration))
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // At level NONE the logging interceptor passes calls through without writing
                    // anything.
                    level = HttpLoggingInterceptor.Level.NONE
                }
            )
            .build()
    }
}
