package imagecache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * Holds each key's latest bitmap by a weak reference, so it is returned for as long as something
 * else keeps it alive and the garbage collector may take it otherwise.
 */
internal class DefaultDiskCache : DiskCache {

    private class Entry(val bitmap: WeakReference<Bitmap>, val extras: Map<String, Any>)

    private val entries = HashMap<ImageCache.CacheKey, Entry>()

    @Synchronized
    override fun get(key: ImageCache.CacheKey): ImageCache.CacheValue? {
        val entry = entries[key] ?: return null
        val bitmap = entry.bitmap.get()
        if (bitmap == null) {
            entries.remove(key)
            return null
        }
        return ImageCache.CacheValue(bitmap, entry.extras)
    }

    @Synchronized
    override fun put(key: ImageCache.CacheKey, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        entries[key] = Entry(WeakReference(bitmap), extras)
    }

    // Under memory pressure, drops the entries whose bitmaps were collected.
    @Synchronized
    override fun trimToSize(level: Int) {
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            entries.values.removeAll { it.bitmap.get() == null }
        }
    }
}
