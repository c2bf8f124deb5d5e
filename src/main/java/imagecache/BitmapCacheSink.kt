/*
 * Memory cache that keeps nothing: each put goes straight to the disk cache with the bitmap's
 * allocation size, and get always misses.
 */
package imagecache

import android.graphics.Bitmap

internal class BitmapCacheSink(private val diskCache: DiskCache): MemoryCache {

    override fun put(key: ImageCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        diskCache.put(key, bitmap, extras, bitmap.allocationByteCount)
    }

    override fun get(key: ImageCache.CacheKey): ImageCache.CacheValue? = null

    override fun trimToSize(level: Int) {}
}
