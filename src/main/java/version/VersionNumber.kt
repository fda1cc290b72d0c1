/*
 * Defines a BinaryVersion subtype with a preset DEFAULT, a component-less EMPTY, and a reader for
 * its stream form.
 */
package version

import java.io.DataInputStream
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class VersionNumber(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {
        @JvmField
        val DEFAULT = VersionNumber(1, 0, 7)

        @JvmField
        val EMPTY = VersionNumber()

        // Reads a component count followed by that many int components
        @JvmStatic
        fun read(stream: InputStream): VersionNumber {
            val data = DataInputStream(stream)
            // Ints are read big-endian, so a count of 2 followed by 4 and 1 gives VersionNumber(4,
            // 1), and a count of zero or less gives no components.
            val list = (1..data.readInt()).map { data.readInt() }
            return VersionNumber(*list.toIntArray())
        }
    }
}
