package imagecache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import androidx.collection.LruCache

/**
 * Keeps bitmaps up to [maxSize] bytes in all, dropping the least recently used first. Every
 * bitmap it drops or replaces, and every bitmap larger than [maxSize], goes to [diskCache].
 */
internal class BoundedMemoryCache(private val maxSize: Int, private val diskCache: DiskCache) : MemoryCache {

    private class Entry(val bitmap: Bitmap, val extras: Map<String, Any>, val size: Int)

    private val cache = object : LruCache<ImageCache.CacheKey, Entry>(maxSize) {
        override fun sizeOf(key: ImageCache.CacheKey, value: Entry) = value.size

        override fun entryRemoved(evicted: Boolean, key: ImageCache.CacheKey, oldValue: Entry, newValue: Entry?) =
            diskCache.put(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }

    override fun get(key: ImageCache.CacheKey): ImageCache.CacheValue? =
        cache.get(key)?.let { ImageCache.CacheValue(it.bitmap, it.extras) }

    override fun put(key: ImageCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = bitmap.allocationByteCount
        if (size <= maxSize) {
            cache.put(key, Entry(bitmap, extras, size))
        } else {
            cache.remove(key)
            diskCache.put(key, bitmap, extras, size)
        }
    }

    // Background and worse empties the cache; running low while visible halves it.
    override fun trimToSize(level: Int) {
        if (level >= TRIM_MEMORY_BACKGROUND) {
            cache.evictAll()
        } else if (level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN) {
            cache.trimToSize(cache.size() / 2)
        }
    }
}
