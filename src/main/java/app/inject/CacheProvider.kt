/*
 * Creates an OkHttp disk cache in the application's cache directory; the module is checked for
 * null but otherwise unused.
 */
package app.inject

import android.app.Application
import app.featureflags.StyleableAttrs
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import okhttp3.Cache

class CacheProvider(
    private val module: StyleableAttrs,
    private val applicationProvider: Provider<Application>
) : Factory<Cache> {

    override fun get(): Cache {
        val application = applicationProvider.get()
        Objects.requireNonNull(module)
        val httpCacheDirectory = application.cacheDir
        // 10 * 1024 * 1024 = 10,485,760 bytes, widened to Long as the Cache constructor expects.
        val cacheSize = 10 * 1024 * 1024 // 10 MiB
        return Cache(httpCacheDirectory, cacheSize.toLong())
    }
}
