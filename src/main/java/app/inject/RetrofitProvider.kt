/*
 * Builds a Retrofit instance on the membership base URL from the injected OkHttpClient and Gson.
 * Unlike the link service providers, it uses the injected Gson as given, without registering
 * DateDeserializer.
 */
package app.inject

import app.configuration.AppConfiguration
import app.featureflags.StyleableAttrs
import com.google.gson.Gson
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(
    private val module: StyleableAttrs,
    private val okHttpClientProvider: Provider<OkHttpClient>,
    private val configurationProvider: Provider<AppConfiguration>,
    private val gsonProvider: Provider<Gson>
) : Factory<Retrofit> { // Return type is Retrofit

    override fun get(): Retrofit {
        val okHttpClient = okHttpClientProvider.get()
        val configuration = configurationProvider.get()
        val gson = gsonProvider.get()
        Objects.requireNonNull(module)

        // A new Retrofit is built on each get(); baseUrl() throws IllegalArgumentException when
        // the URL path does not end in '/'.
        return Retrofit.Builder()
            .baseUrl(configuration.getMembershipBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
