/*
 * Creates the LinkPlusService Retrofit proxy on the link-plus base URL, using the injected
 * OkHttpClient and a Gson that reads Date fields with DateDeserializer; unlike the other providers
 * here, it takes no module.
 */
package app.inject

import app.alias.network.LinkPlusService
import app.configuration.AppConfiguration
import com.google.gson.GsonBuilder
import dagger.internal.Factory
import java.util.Date
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LinkPlusServiceProvider(
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val configurationProvider: Provider<AppConfiguration>
) : Factory<Any> {

    override fun get(): Any {
        val okHttpClient = okHttpClientProvider.get()
        val configuration = configurationProvider.get()

        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create()

        val retrofit = Retrofit.Builder()
            .baseUrl(configuration.getLinkPlusBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        // The factory is typed Any, so callers must cast the result to LinkPlusService.
        return retrofit.create(LinkPlusService::class.java)
    }
}
