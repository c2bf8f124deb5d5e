/*
 * Two-tier cache that reads memory first and falls back to disk. Writes go only through the memory
 * tier, which receives immutable copies of the key extras and the value extras.
 */
package imagecache

import util.toImmutableMap

internal class TieredImageCache(private val memoryCache: MemoryCache,
                                private val diskCache: DiskCache): ImageCache {

    override fun get(key: ImageCache.CacheKey): ImageCache.CacheValue? {
        return memoryCache.get(key) ?: diskCache.get(key)
    }

    override fun trimToSize(level: Int) {
        memoryCache.trimToSize(level)
        diskCache.trimToSize(level)
    }

    override fun put(key: ImageCache.CacheKey, value: ImageCache.CacheValue) {
        memoryCache.put(
                key = key.copy(extras = key.extras.toImmutableMap()),
                bitmap = value.bitmap,
                extras = value.extras.toImmutableMap())
    }

}
