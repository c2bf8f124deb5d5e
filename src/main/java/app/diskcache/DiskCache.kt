/*
 * Defines a file-backed cache whose entries expose a metadata path and a data path. Entries are
 * opened for reading as snapshots or for writing as editors that commit and can be turned back
 * into snapshots. Builder sizes the cache from a share of the volume holding the directory and
 * creates a RealDiskCache.
 */
package app.diskcache

import android.os.StatFs
import java.io.Closeable
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

interface DiskCache {

    val fileSystem: FileSystem


    fun edit(key: String): Editor?


    fun openSnapshot(key: String): Snapshot?


    interface Snapshot : Closeable {

        val metadata: Path

        val data: Path

        fun edit(): Editor?
    }

    interface Editor {

        val metadata: Path

        val data: Path


        fun commit()

        fun snapshot(): Snapshot

    }

    class Builder {
        private var directory: Path? = null
        private var fileSystem: FileSystem = FileSystem.SYSTEM
        private var minSizePercent = 0.02
        private var minSize = 10L * 1024 * 1024      // 10 MB
        private var maxSize = 250L * 1024 * 1024     // 250 MB
        private var dispatcher: CoroutineDispatcher = Dispatchers.IO

        fun directory(file: File) = apply { this.directory = file.toOkioPath() }


        fun build(): DiskCache {
            // directory must be set before build is called, otherwise this throws
            // IllegalStateException.
            val path = checkNotNull(directory) { "directory == null" }
            val dirSize = if (minSizePercent > 0.0) {
                try {
                    val stat = StatFs(path.toFile().absolutePath)
                    val blockCount = stat.blockCountLong
                    val blockSize = stat.blockSizeLong
                    // For example, a 64 GB volume gives 0.02 × 64 GB ≈ 1.28 GB, which coerceIn
                    // lowers to 250 MB, while a 1 GB volume gives about 20 MB, which is kept as
                    // is.
                    val proposed = (minSizePercent * blockCount * blockSize).toLong()
                    proposed.coerceIn(minSize, maxSize)
                } catch (e: Exception) {

                    // If StatFs cannot read the path, the 10 MB floor is used instead.
                    minSize
                }
            } else {
                0L
            }
            return RealDiskCache(
                    size = dirSize,
                    fileSystem = fileSystem,
                    directory = path,
                    cleanupDispatcher = dispatcher
            )
        }
    }
}
