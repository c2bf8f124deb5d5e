/*
 * Builds a Retrofit proxy for LinkRestorationApi on the membership base URL, reusing the injected
 * OkHttpClient but with its own Gson that reads dates through DateDeserializer. A new Gson and
 * Retrofit are made on every get() call.
 */
package app.inject

import app.alias.network.LinkRestorationApi
import app.configuration.AppConfiguration
import app.featureflags.StyleableAttrs
import com.google.gson.GsonBuilder
import dagger.internal.Factory
import java.util.Date
import java.util.Objects
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LinkMembershipServiceProvider(
    private val module: StyleableAttrs,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val configurationProvider: Provider<AppConfiguration>
) : Factory<Any> {

    override fun get(): Any {
        val okHttpClient = okHttpClientProvider.get()
        val configuration = configurationProvider.get()
        Objects.requireNonNull(module)

        // With DateDeserializer registered for Date, date fields accept either a
        // yyyy-MM-dd'T'HH:mm:ss'Z' time or a yyyyMMdd date; any other text fails the response
        // parse.
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer()) // custom Gson for DateDeserialization
            .create()

        val retrofit = Retrofit.Builder()
            .baseUrl(configuration.getMembershipBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        // The factory is typed Any, so callers must cast the result to LinkRestorationApi.
        return retrofit.create(LinkRestorationApi::class.java)
    }
}
