/*
 * Manages the app's files on device storage: a cache area for new, uniquely named files, and a
 * data folder and a PDF folder. Those two folders sit either in the app's external files area or,
 * once migrated, in the public Documents folder. resolveDir picks between the two roots from the
 * isFilesMigrated preference, so getDocumentDirectory, saveBytes and clearCache all follow that
 * flag, and migrate sets it after copying older files across. Writers first get a path from
 * buildFile or createFileOfType, then stream bytes or bitmaps into it. Methods such as saveBytes
 * and writeBitmap log a caught error and return null or false, while moveFileToData throws on bad
 * input.
 */
package com.dalletec.business.usecase.files

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.domain.model.FileType
import com.dalletec.infrastructure.coroutines.async
import com.dalletec.domain.posture.PostureModel
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.dalletec.business.service.PreferencesService
import uniqueid.GenerateUniqueIdUseCase

/**
 * Uses the Context for the cache, external-files and content-resolver roots, the id generator to
 * name new files, and the preferences that hold the migration flag.
 */
class FilesUseCaseImpl(
    private val context: Context,
    private val generateUniqueIdUseCase: GenerateUniqueIdUseCase,
    private val prefs: PreferencesService,
) : FilesUseCase {

    /**
     * Relative folder names that externalAppDir and documentsDir append, as absolute paths, under
     * a storage root.
     */
    companion object {
        val dataDir = File("PelriVikPosture/data/")
        val pdfDir = File("PelriVikPosture/pdfs/")
    }

    /**
     * Looks only in the cache root and returns null for an empty name or a missing file, so
     * callers test for absence with a null check.
     */
    override fun getFile(filename: String): File? {
        return if (filename.isEmpty()) null
        else {
            val file = File(cacheSubDir(), filename)
            return if (file.exists()) file else null
        }
    }

    /**
     * Unlike getDirectory, this does not check that the file exists, but getDocumentDirectory
     * still creates the folder and rewrites its .nomedia marker.
     */
    override fun getStoredFile(filename: String): File {
        return File(getDocumentDirectory(), filename)
    }

    /**
     * Works the same way as getFile, but looks in the document directory.
     */
    override fun getDirectory(filename: String): File? {
        return if (filename.isEmpty()) null
        else {
            val file = File(getDocumentDirectory(), filename)
            return if (file.exists()) file else null
        }
    }

    override fun fileExists(filename: String): Boolean = getDirectory(filename)?.delete() ?: false

    override fun deleteAllFileWithFilename(filename: String): Boolean {
        // Both deletions run before the results are combined, so a name found in both places is
        // removed from both, and true means at least one was deleted.
        val storedDeleted = getDirectory(filename)?.delete() ?: false
        val cachedDeleted = getFile(filename)?.delete() ?: false
        return storedDeleted || cachedDeleted
    }

    /**
     * Empties the cache root, then removes the whole PDF folder, including the .nomedia just
     * written; the next resolveDir call recreates the folder through mkdirs.
     */
    override fun clearCache() {
        clearAll()
        val pdfDirectory = resolveDir(pdfDir).also { ensureNoMediaFile(it) }
        deleteRecursively(pdfDirectory)
    }

    override fun createFileNamed(filename: String, content: String): File? {
        return try {
            // The CSV file goes in the cache root and any file of the same name is truncated; the
            // content is written as UTF-8, the default for toByteArray.
            val file = buildFile(filename, FileType.CSV)
            val stream = FileOutputStream(file)
            stream.write(content.toByteArray())
            stream.close()
            file
        } catch (e: Exception) {
            AppHelpers.loggingError(e, this)
            // The toast is posted through async, and a fixed tag stands in when the exception has
            // no message.
            async {
                Toast.makeText(context, "error: ${e.message ?: "writeCsvBytes"}", Toast.LENGTH_LONG)
                    .show()
            }
            null
        }
    }

    override fun saveBytes(pdfFileName: String, bytes: ByteArray): File? {
        return try {
            // The name gets the PDF extension and is placed in the PDF folder under whichever root
            // is current; an existing file of that name is overwritten.
            val file = File(resolveDir(pdfDir).also { ensureNoMediaFile(it) }, "$pdfFileName${FileType.PDF.typeWithDot}")
            val stream = FileOutputStream(file)
            stream.write(bytes)
            stream.close()
            file
        } catch (e: Exception) {
            AppHelpers.loggingError(e, this)
            async {
                Toast.makeText(context, "error: ${e.message ?: "writePdfBytes"}", Toast.LENGTH_LONG)
                    .show()
            }
            null
        }
    }

    override fun writeBytes(file: File, bytes: ByteArray): Boolean {
        var stream: BufferedOutputStream? = null
        return try {
            // Passing false opens the file in truncate mode, not append mode. Only IOException is
            // caught, and true is returned only after close succeeds.
            stream = BufferedOutputStream(FileOutputStream(file, false))
            stream.write(bytes)
            stream.close()
            true
        } catch (e: IOException) {
            AppHelpers.loggingError(e, this)
            stream?.close()
            false
        }
    }

    override fun saveBytesOfType(bytes: ByteArray, fileType: FileType): File? {
        // Writes to a new uniquely named file in the cache and returns null when writeBytes
        // reports failure.
        val file = createFileOfType(fileType)
        val isWritten = writeBytes(file, bytes)
        return if (!isWritten) null else file
    }

    override fun copyUriToFile(uri: Uri, fileType: FileType): File? {
        return try {
            // A null stream from the content resolver returns null without logging; exceptions
            // from writeStream are logged here.
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            writeStream(stream, fileType)
        } catch (e: Exception) {
            AppHelpers.loggingError(e, this)
            Log.d("writeUriBytes", "${e.message ?: "write error"}")
            null
        }
    }

    /**
     * Writes stream data to a new file.
     * */
    override fun writeStream(inputStream: InputStream, fileType: FileType): File? {
        // Copies 1024 bytes per read until read returns -1 or 0; for example, a 2500-byte stream
        // takes reads of 1024, 1024 and 452. An empty stream still yields the new empty file.
        val tempFile = createFileOfType(fileType)
        val fileOutputStream = FileOutputStream(tempFile)
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        return try {
            var length = inputStream.read(buffer)
            if (length <= 0) return tempFile
            while (length > 0) {
                fileOutputStream.write(buffer, 0, length)
                length = inputStream.read(buffer)
            }
            return tempFile
        } catch (e: Exception) {
            // On failure, both streams are closed and null is returned; an error while closing is
            // logged on its own so that null is still returned.
            AppHelpers.loggingError(e, this)
            try {
                fileOutputStream.close()
                inputStream.close()
            } catch (e: IOException) {
                AppHelpers.loggingError(e, this)
                e.printStackTrace()
            }
            null
        }
    }

    override fun bitmapToString(bitmap: Bitmap): String? {
        // Saves a JPEG at quality 60 in the document directory under a new id and returns only the
        // file name, so callers rebuild the path with getStoredFile or getDirectory.
        val documentDirectory = getDocumentDirectory()
        val fileName = "${generateUniqueIdUseCase()}${FileType.JPEG.typeWithDot}"
        val file = File(documentDirectory, fileName)
        return try {
            val stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)
            stream.close()
            file.name
        } catch (e: FileNotFoundException) {
            AppHelpers.loggingError(e, this)
            Log.d("FilesUseCase", "File not found: ${e.message}")
            null
        } catch (e: IOException) {
            AppHelpers.loggingError(e, this)
            Log.d("FilesUseCase", "Error accessing file: ${e.message}")
            null
        }
    }

    override fun getCacheDirectory(): File {
        // Returns a fresh MP4 path in the cache root; nothing is created on disk.
        val fileType = FileType.MP4
        return createFileOfType(fileType)
    }

    override fun clearAll() {
        // deleteRecursively removes the cache root's contents depth-first, then the root itself.
        deleteRecursively(cacheSubDir())
    }

    override fun saveBitmap(bitmap: Bitmap): File {
        // Writes at full quality through writeBitmap into a new uniquely named JPEG path in the
        // cache.
        val file = createFileOfType(FileType.JPEG).apply {
            writeBitmap(bitmap, this)
        }
        return file
    }

    override fun writeBitmap(bitmap: Bitmap, imageFile: File): Boolean {
        return try {
            // Deleting first means no stale bytes from an older image remain if the new write
            // stops early.
            imageFile.delete() // clear existing if any
            val stream = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.close()
            true
        } catch (e: FileNotFoundException) {
            AppHelpers.loggingError(e, this)
            Log.d("FilesUseCase", "File not found: ${e.message}")
            false
        } catch (e: IOException) {
            AppHelpers.loggingError(e, this)
            Log.d("FilesUseCase", "Error accessing file: ${e.message}")
            false
        }
    }

    override fun getDocumentDirectory(): File =
        resolveDir(dataDir).also { ensureNoMediaFile(it) }

    override fun createFileOfType(type: FileType): File =
        buildFile(generateUniqueIdUseCase(), type)

    override fun getImageDirectory(): File =
        createFileOfType(FileType.JPEG)

    /**
     * Copies [destinationFile] into the document directory and returns whether a
     * non-empty copy exists there.
     */
    override fun moveFileToData(destinationFile: File): Boolean {
        val file = File(getDocumentDirectory(), destinationFile.name)
        // A file that already sits in the document directory is not copied, and true is returned.
        // The source is never deleted, even after a copy.
        if (file.absolutePath == destinationFile.absolutePath) return true
        if (!destinationFile.exists()) {
            throw FileNotFoundException("Source '$destinationFile' does not exist")
        }
        if (destinationFile.isDirectory) {
            throw IOException("Source '$destinationFile' exists but is a directory")
        }
        // The canonical comparison catches paths that differ in text but resolve to the same file,
        // such as through symbolic links or "..".
        if (destinationFile.canonicalPath == file.canonicalPath) {
            throw IOException("Source '$destinationFile' and destination '$file' are the same")
        }
        val parentFile = file.parentFile
        // mkdirs returns false when the folder already exists, so isDirectory separates that case
        // from a real failure.
        if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory) {
            throw IOException("Destination '$parentFile' directory cannot be created")
        }
        if (file.exists() && !file.canWrite()) {
            throw IOException("Destination '$file' exists but is read-only")
        }
        if (file.exists() && file.isDirectory) {
            throw IOException("Destination '$file' exists but is a directory")
        }
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        var inputChannel: FileChannel? = null
        var outputChannel: FileChannel? = null
        try {
            input = FileInputStream(destinationFile)
            output = FileOutputStream(file)
            inputChannel = input.channel
            outputChannel = output.channel
            // The size is read once, and position advances by the count transferFrom returns; a 70
            // MiB file moves as 30, 30 and 10 MiB.
            val size = inputChannel.size()
            var position = 0L
            // Transfer in chunks of at most 30 MiB
            while (position < size) {
                val remaining = size - position
                position += outputChannel.transferFrom(
                    inputChannel,
                    position,
                    if (remaining > 31457280L) 31457280L else remaining
                )
            }
        } finally {
            // Each close has its own try, so a failure on one still lets the others close; errors
            // here are swallowed.
            try {
                outputChannel?.close()
            } catch (e: IOException) {
                // ignored
            }
            try {
                output?.close()
            } catch (e: IOException) {
                // ignored
            }
            try {
                inputChannel?.close()
            } catch (e: IOException) {
                // ignored
            }
            try {
                input?.close()
            } catch (e: IOException) {
                // ignored
            }
        }
        // Lengths are compared only after every stream is closed, so a short copy throws instead
        // of returning true.
        if (destinationFile.length() != file.length()) {
            throw IOException("Failed to copy full contents from '$destinationFile' to '$file'")
        }
        // Gives the copy the source's timestamp before existence and size decide the result.
        file.setLastModified(destinationFile.lastModified())
        return file.exists() && file.length() > 0L
    }

    override suspend fun migrate(step: suspend (Int) -> Unit) {
        // Runs on the IO dispatcher. It stops at once if already migrated, or on Android 11 (R)
        // and later, which leaves files in the app's external folder.
        withContext(Dispatchers.IO) {
            if (prefs.isFilesMigrated) return@withContext
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return@withContext

            val target = documentsDir(dataDir)

            // The legacy public folder is created here if missing, so the first branch below runs
            // whenever mkdirs succeeded.
            val legacyPublic = Environment.getExternalStoragePublicDirectory(dataDir.absolutePath)
                .also { if (!it.exists()) it.mkdirs() }

            val currentExternalApp = externalAppDir(dataDir)

            try {
                if (legacyPublic.exists()) {
                    // App-folder files are merged into the legacy folder first, then everything is
                    // copied to Documents; copyDir skips names already present in each
                    // destination.
                    copyDir(currentExternalApp, legacyPublic)
                    copyDir(legacyPublic, target)
                } else {
                    copyDir(currentExternalApp, target)
                }
                // The flag is set only when every copy finished without throwing; otherwise the
                // error is logged and the next call tries again.
                prefs.isFilesMigrated = true
            } catch (e: Throwable) {
                AppHelpers.loggingError(e, this@FilesUseCaseImpl)
            }
        }
    }

    /**
     * Recursively copies [source] into [target], reporting per-file progress via
     * [onProgress] (0..100). Files that already exist in [target] are skipped.
     */
    private fun copyDir(source: File, target: File, onProgress: (Int) -> Unit = {}) {
        if (!target.exists()) target.mkdirs()
        val children = source.listFiles()
        // listFiles returns null for a missing or unreadable source, and then nothing is copied.
        val total = children?.size ?: 0
        children?.forEachIndexed { index, child ->
            if (child.isDirectory) {
                // Nested calls do not pass onProgress on, so only top-level children report
                // progress.
                copyDir(child, File(target, child.name))
            } else if (!File(target, child.name).exists()) {
                val dest = File(target, child.name)
                FileInputStream(child).use { input ->
                    FileOutputStream(dest).use { output ->
                        input.copyTo(output)
                    }
                }
            }
            // Progress uses the index before the child counts as done; with 4 children the reports
            // are 0, 25, 50 and 75.
            onProgress(((index.toFloat() / total) * 100).toInt())
        }
    }

    override fun buildFile(filename: String, type: FileType): File =
        File(cacheSubDir(), "$filename${type.typeWithDot}")

    override fun cacheSubDir(subPath: String?): File = context.cacheDir.let {
        // A null subPath gives the context cache folder itself. Any other value goes through
        // resolveDir, which places the full cache path under the external or Documents root.
        if (subPath == null) it else resolveDir(File(it, subPath))
    }

    /**
     * Resolves [dir] inside the public Documents folder once files have been migrated,
     * otherwise inside the app's external files directory.
     */
    private fun resolveDir(dir: File): File =
        if (prefs.isFilesMigrated) documentsDir(dir)
        else externalAppDir(dir)

    /**
     * Appends dir's absolute path under the app's external files folder and creates any missing
     * folders; the result of mkdirs is not checked.
     */
    private fun externalAppDir(dir: File): File =
        File(context.getExternalFilesDir(null), dir.absolutePath).also { if (!it.exists()) it.mkdirs() }


    /**
     * Works like externalAppDir, but under the shared public Documents folder.
     */
    private fun documentsDir(dir: File): File =
        File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            dir.absolutePath
        ).also { if (!it.exists()) it.mkdirs() }

    private fun ensureNoMediaFile(dir: File) {
        try {
            // Writes a single zero byte, replacing any existing marker. A failure is logged and
            // ignored, so callers still get the folder.
            FileOutputStream(File(dir, ".nomedia")).use { it.write(0) }
        } catch (e: IOException) {
            AppHelpers.loggingError(e, this)
            e.printStackTrace()
        }
    }

    /**
     * Returns false for a missing path. Children are deleted first because File.delete fails on a
     * non-empty folder, and only the top-level delete result is returned.
     */
    private fun deleteRecursively(directory: File): Boolean {
        if (!directory.exists()) return false
        if (directory.isDirectory) {
            directory.listFiles()?.forEach { deleteRecursively(it) }
        }
        return directory.delete()
    }
}

/**
 * Deletes the files of a posture model.
 */
fun FilesUseCase.deletePatientPostureFiles(postureModel: PostureModel): Boolean =
    deleteAllFileWithFilename(postureModel.photoFilename)
