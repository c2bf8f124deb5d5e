package imagecache

import android.graphics.Bitmap

/**
 * The second tier of [ImageCache]: takes the bitmaps the memory tier lets go.
 */
internal interface DiskCache {

    fun get(key: ImageCache.CacheKey): ImageCache.CacheValue?

    /** [size] is the bitmap's allocation in bytes. */
    fun put(key: ImageCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int)

    /** Frees memory for a [android.content.ComponentCallbacks2] trim [level]. */
    fun trimToSize(level: Int)
}
