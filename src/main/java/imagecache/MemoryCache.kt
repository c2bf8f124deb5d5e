package imagecache

import android.graphics.Bitmap

/**
 * The first tier of [ImageCache]: bitmaps held by strong references.
 */
internal interface MemoryCache {

    fun get(key: ImageCache.CacheKey): ImageCache.CacheValue?

    fun put(key: ImageCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>)

    /** Frees memory for a [android.content.ComponentCallbacks2] trim [level]. */
    fun trimToSize(level: Int)
}
