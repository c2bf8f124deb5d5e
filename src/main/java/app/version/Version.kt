package app.version

import java.io.DataInputStream
import java.io.InputStream

/**
 * Parsed by read() as a big-endian count followed by that many 32-bit numbers.
 */
class Version(vararg numbers: Int) : BaseVersion(*numbers) {
  companion object {
    @JvmField val UNSPECIFIED: Version? = null
    @JvmField val DEFAULT: Version = Version(1, 0, 7)

    init {
      Version()
    }

    /**
     * Read version in the following format.
     *
     * | numbers count | number 0 | number 1 | ... | number n | as big endian 32-bit integers |
     */
    @JvmStatic
    fun read(stream: InputStream): Version {
      val dataStream = DataInputStream(stream)
      val size: Int = dataStream.readInt()
      // A zero or negative count yields an empty version, since 1..size is then empty.
      val numbers: IntArray = (1..size).map { dataStream.readInt() }.toIntArray()
      return Version(*numbers)
    }
  }
  fun isAtLeastMinimum(): Boolean = isAtLeast(DEFAULT)
}
