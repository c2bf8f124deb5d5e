/*
 * Serves two Retrofit services from one factory, chosen by the constructor used. Mode 0 builds its
 * own Retrofit for AddressSearchService on the address-search URL, while mode 1 takes a ready
 * Retrofit and creates AliasService from it. The untyped provider must hold an OkHttpClient in
 * mode 0 and a Retrofit in mode 1, because get() casts it accordingly.
 */
package app.inject

import app.alias.network.AddressSearchService
import app.alias.network.AliasService
import app.configuration.AppSettings
import app.featureflags.StyleableAttrs
import com.google.gson.Gson
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceProvider : Factory<Any> {
    private val module: StyleableAttrs?
    private val provider: Provider<*>
    private val gsonProvider: Provider<Gson>?

    // 0: address search service, 1: alias service
    @JvmField
    val mode: Int

    // Constructor for addressSearchApi
    constructor(provider: Provider<*>, gson: Provider<Gson>) {
        this.mode = 0
        this.provider = provider
        this.gsonProvider = gson
        this.module = null
    }

    // Constructor for profileApi
    constructor(module: StyleableAttrs, provider: Provider<*>) {
        this.mode = 1
        this.module = module
        this.provider = provider
        this.gsonProvider = null
    }

    override fun get(): Any {
        return when (mode) {
            0 -> { // addressSearchApi
                val okHttpClient = provider.get() as OkHttpClient
                // gsonProvider is set only by the mode 0 constructor, so the !! holds in this
                // branch.
                val gson = gsonProvider!!.get()

                val retrofit = Retrofit.Builder()
                    .baseUrl(AppSettings.addressSearchUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()

                retrofit.create(AddressSearchService::class.java)
            }
            else -> { // profileApi
                // Any provider that does not yield a Retrofit throws ClassCastException here, and
                // that Retrofit's base URL decides where AliasService calls go.
                val retrofit = provider.get() as Retrofit
                Objects.requireNonNull(module)

                retrofit.create(AliasService::class.java)
            }
        }
    }
}
