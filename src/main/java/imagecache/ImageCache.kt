/*
 * Defines the image cache contract and a builder that pairs a disk tier with either a size-bounded
 * memory tier or a pass-through sink. The builder lowers the memory fraction on low-RAM devices
 * when it is constructed. build then turns that fraction of the app's memory class into bytes. A
 * non-positive size falls back to BitmapCacheSink, so puts still reach disk.
 */
package imagecache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.core.content.getSystemService
import emptycache.DoNothingDiskCache
import kotlinx.parcelize.Parcelize

interface ImageCache {
    class Builder(private val context: Context) {
        private var memoryFraction = .2
        private var useMemoryCache = true
        private var useDiskCache = true

        /**
         * Any failure while reading the ActivityManager keeps the default fraction of .2.
         */
        init {
            try {
                val activityManager = context.getSystemService<ActivityManager>()!!
                if (activityManager.isLowRamDevice) {
                    memoryFraction = .15
                }
            } catch (e: Exception) {
            }
        }

        fun build(): ImageCache {
            val diskCache = if (useDiskCache) DefaultDiskCache() else DoNothingDiskCache()
            // Example: fraction .2 with memory class 256 gives 53687091 bytes for
            // BoundedMemoryCache, while a result of 0 picks the sink.
            val memCache = when {
                useMemoryCache ->
                    context.calculateMemoryCacheSize(memoryFraction)
                            .takeIf { it > 0 }
                            ?.let { BoundedMemoryCache(it, diskCache) }
                        ?: BitmapCacheSink(diskCache)
                else -> BitmapCacheSink(diskCache)
            }
            return TieredImageCache(memCache, diskCache)
        }

        // Scales the app's memory class (in MB, 256 if it can't be read) by [fraction] and returns bytes.
        private fun Context.calculateMemoryCacheSize(fraction: Double): Int {
            // A non-positive fraction yields 0, which build treats as having no memory cache.
            if (fraction <= 0.0) {
                return 0
            }
            var memoryClass = 256
            try {
                val activityManager = getSystemService<ActivityManager>()!!
                // Apps that declare a large heap are sized from largeMemoryClass instead.
                val largeHeap = (applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                memoryClass = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
            } catch (e: Exception) {
            }
            return (fraction * memoryClass * 1024.0 * 1024.0).toInt()
        }

    }

    data class CacheValue(val bitmap: Bitmap, val extras: Map<String, Any>) {
        override fun toString() = "Value(bitmap=$bitmap, extras=$extras)"
    }

    /**
     * Parcelable, so keys can travel through a Parcel, and extras take part in key equality.
     */
    @Parcelize
    data class CacheKey(val key: String, val extras: Map<String, String> = emptyMap()): Parcelable {
        override fun toString() = "Key(key=$key, extras=$extras)"
    }

    fun get(key: CacheKey): CacheValue?

    fun put(key: CacheKey, value: CacheValue)

    fun trimToSize(level: Int)

}
