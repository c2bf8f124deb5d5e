/*
 * Maps each operation onto java.io.File through okio, turning File's false results into
 * IOException; both sink methods retry once after making the parent directories.
 */
package app.filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source
import okio.appendingSink
import okio.sink
import okio.source

/**
 * [FileSystem.SYSTEM]: the device's files through okio. Opening a sink creates missing parent
 * directories.
 */
internal class SystemFileSystem : FileSystem {
  @Throws(FileNotFoundException::class)
  override fun source(file: File): Source = file.source()

  @Throws(FileNotFoundException::class)
  override fun sink(file: File): Sink = try {
    file.sink()
  } catch (_: FileNotFoundException) {
    // If the second open fails too, its exception reaches the caller.
    file.parentFile?.mkdirs()
    file.sink()
  }

  @Throws(FileNotFoundException::class)
  override fun appendingSink(file: File): Sink = try {
    file.appendingSink()
  } catch (_: FileNotFoundException) {
    file.parentFile?.mkdirs()
    file.appendingSink()
  }

  @Throws(IOException::class)
  override fun delete(file: File) {
    // Deleting a missing file is not an error: a false result counts only when the file still
    // exists.
    if (!file.delete() && file.exists()) throw IOException("failed to delete $file")
  }

  override fun exists(file: File): Boolean = file.exists()

  override fun size(file: File): Long = file.length()

  override fun rename(source: File, target: File) {
    // The target is removed first so renameTo does not meet an existing file; a missing target
    // passes delete.
    delete(target)
    if (!source.renameTo(target)) throw IOException("failed to rename $source to $target")
  }

  override fun deleteContents(directory: File) {
    val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
    for (file in files) {
      // Subdirectories are emptied first so their delete can succeed; the directory given itself
      // stays.
      if (file.isDirectory) deleteContents(file)
      if (!file.delete()) throw IOException("failed to delete $file")
    }
  }

  override fun toString() = "FileSystem.SYSTEM"
}
