package emptycache

import android.graphics.Bitmap
import imagecache.DiskCache
import imagecache.ImageCache

/**
 * The second tier when the disk tier is turned off: keeps nothing, so every get misses.
 */
internal class DoNothingDiskCache : DiskCache {

    override fun get(key: ImageCache.CacheKey): ImageCache.CacheValue? = null

    override fun put(key: ImageCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {}

    override fun trimToSize(level: Int) {}
}
