/*
 * Reads header lines from a buffered source until an empty line, then pairs the collected names
 * and values into okhttp Headers. A byte budget of 256 KiB is shared across all reads on this
 * instance and is reduced by each line's length.
 */
package app.net.headers

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

internal class HeaderReader(private val source: BufferedSource) {

    private var bytesRemaining = 256 * 1024L

    fun readHeaders(): Headers {
        val namesAndValues = ArrayList<String>(20)
        while (true) {
            var line = readLine()
            if (line.isEmpty()) {
                return namesAndValues.chunked(2).fold(Headers.Builder()) { builder, (name, value) -> addHeaderLenient(builder, name, value) }.build()
            }
            // Searching from index 1 keeps a leading colon in the name: ":authority: x" gives the
            // name ":authority" and the value "x".
            val index = line.indexOf(':', 1)
            if (index != -1) {
                namesAndValues.add(line.substring(0, index))
                line = line.substring(index + 1)
            } else {
                // No separator after the first character: the header name is empty
                // and a leading ':' is dropped from the value.
                if (line[0] == ':') {
                    line = line.substring(1)
                }
                namesAndValues.add("")
            }
            namesAndValues.add(line.trim())
        }
    }

    private fun readLine(): String {
        val line = source.readUtf8LineStrict(bytesRemaining)
        bytesRemaining -= line.length.toLong()
        return line
    }
}
