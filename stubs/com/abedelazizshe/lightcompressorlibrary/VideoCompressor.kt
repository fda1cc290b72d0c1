// Stand-in for LightCompressor's VideoCompressor (LightCompressor is not served). It has no video
// encoder: it writes the source video unchanged to the destination, on a worker thread, and reports
// start, progress, success or failure to the listener as the library does (start and the result on
// the main thread).
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.concurrent.thread

object VideoCompressor {

    /**
     * configureWith and streamableFile are never read, and the bytes are copied unchanged.
     * LightCompressor instead re-encodes the video by its configuration.
     */
    @JvmStatic
    fun start(
        context: Context,
        srcUri: Uri?,
        srcPath: String?,
        destPath: String,
        streamableFile: String?,
        listener: CompressionListener,
        configureWith: Configuration,
    ) {
        val main = Handler(Looper.getMainLooper())
        main.post { listener.onStart() }
        thread(name = "video-compressor") {
            try {
                // A path, or a file: Uri, is read as a file; other Uris through the content resolver.
                val sourceFile = srcPath?.let { File(it) } ?: srcUri?.takeIf { it.scheme == "file" }?.path?.let { File(it) }
                val source: InputStream = when {
                    sourceFile != null -> FileInputStream(sourceFile)
                    srcUri != null -> context.contentResolver.openInputStream(srcUri)
                        ?: throw IllegalArgumentException("cannot open $srcUri")
                    else -> throw IllegalArgumentException("no source video")
                }
                val total = sourceFile?.length()
                    ?: context.contentResolver.openAssetFileDescriptor(srcUri!!, "r")?.use { it.length } ?: -1L
                source.use { input ->
                    File(destPath).outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        var written = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            if (total > 0) listener.onProgress(written * 100f / total)
                        }
                    }
                }
                main.post { listener.onSuccess() }
            } catch (e: Exception) {
                File(destPath).delete()
                main.post { listener.onFailure(e.message ?: e.javaClass.name) }
            }
        }
    }
}
