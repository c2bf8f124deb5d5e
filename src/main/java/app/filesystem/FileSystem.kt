package app.filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.Sink
import okio.Source

/**
 * Access to read and write files on a hierarchical data store. The default implementation is
 * [SYSTEM].
 */
interface FileSystem {
  /**
   * Reads from [file] and returns the content.
   *
   * @throws FileNotFoundException if [file] doesn't exist.
   */
  @Throws(FileNotFoundException::class) fun source(file: File): Source

  /**
   * Writes to [file] and returns the sink.
   *
   * @throws FileNotFoundException if [file] can't be opened for writing.
   */
  @Throws(FileNotFoundException::class) fun sink(file: File): Sink

  /** Deletes [file]. Throws if the file could not be deleted. */
  @Throws(IOException::class) fun delete(file: File)

  /** Returns true if [file] exists on this file system. */
  fun exists(file: File): Boolean

  /** Moves [source] to [target]. */
  fun rename(source: File, target: File)

  /** Deletes the contents of [directory]. */
  fun deleteContents(directory: File)
  /**
   * Opens [file] for writing; throws FileNotFoundException if it can't be opened.
   */
  @Throws(FileNotFoundException::class) fun appendingSink(file: File): Sink

  /** Returns the number of bytes stored by [file]. */
  fun size(file: File): Long

  /**
   * SYSTEM is built once, when the companion object is first accessed, and then shared.
   */
  companion object {
    /**
     * The default implementation named in the interface documentation.
     */
    @JvmField val SYSTEM: FileSystem = SystemFileSystem()
  }
}
