/*
 * Exposes Kotlin's readBytes as a static method for Java callers.
 */
package fileutils

import java.io.File

object FileUtils {
    /**
     * The whole content of the file, read at once.
     */
    @JvmStatic
    fun readBytes(file: File): ByteArray = file.readBytes()
}
