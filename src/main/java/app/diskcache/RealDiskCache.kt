package app.diskcache

import coil.annotation.ExperimentalCoilApi
import kotlinx.coroutines.CoroutineDispatcher
import okio.FileSystem
import okio.Path

/**
 * [DiskCache] on Coil's journaled LRU disk cache: entries live in [directory], each as a metadata
 * and a data file, and the least recently used are removed on [cleanupDispatcher] once the cache
 * holds more than [size] bytes.
 */
@OptIn(ExperimentalCoilApi::class)
internal class RealDiskCache(
    size: Long,
    override val fileSystem: FileSystem,
    directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
) : DiskCache {

    private val cache = coil.disk.DiskCache.Builder()
        .directory(directory)
        .fileSystem(fileSystem)
        .maxSizeBytes(size)
        .cleanupDispatcher(cleanupDispatcher)
        .build()

    override fun edit(key: String): DiskCache.Editor? = cache.openEditor(key)?.let(::RealEditor)

    override fun openSnapshot(key: String): DiskCache.Snapshot? = cache.openSnapshot(key)?.let(::RealSnapshot)

    private class RealSnapshot(private val snapshot: coil.disk.DiskCache.Snapshot) : DiskCache.Snapshot {
        override val metadata: Path get() = snapshot.metadata
        override val data: Path get() = snapshot.data

        /** Closes this snapshot and opens an editor on its entry; null while another edit is open. */
        override fun edit(): DiskCache.Editor? = snapshot.closeAndOpenEditor()?.let(::RealEditor)

        override fun close() = snapshot.close()
    }

    private class RealEditor(private val editor: coil.disk.DiskCache.Editor) : DiskCache.Editor {
        override val metadata: Path get() = editor.metadata
        override val data: Path get() = editor.data

        override fun commit() = editor.commit()

        /** Commits the edit and opens a snapshot of the entry it wrote. */
        override fun snapshot(): DiskCache.Snapshot =
            RealSnapshot(checkNotNull(editor.commitAndOpenSnapshot()) { "entry was removed during commit" })
    }
}
