/*
 * Declares the file-storage contract: finding the cache, image and document directories, creating,
 * writing, copying and deleting files by name or FileType, and clearing stored or cached files.
 */
package com.dalletec.business.usecase.files

import android.graphics.Bitmap
import android.net.Uri
import com.dalletec.domain.model.FileType
import java.io.File
import java.io.InputStream

interface FilesUseCase {
    /**
     * The default block does nothing, so callers may leave it out.
     */
    suspend fun migrate(block: suspend (Int) -> Unit = {})

    fun getCacheDirectory(): File

    fun getImageDirectory(): File

    fun getDocumentDirectory(): File

    fun getDirectory(filename: String): File?

    fun getFile(name: String): File?

    fun getStoredFile(name: String): File

    /**
     * Several creating and writing methods return a nullable File, so callers must handle null.
     */
    fun createFileNamed(name: String, extension: String): File?

    fun saveBytes(fileName: String, byteArray: ByteArray): File?

    fun copyUriToFile(uri: Uri, fileType: FileType): File?

    /** copyUriToFile under the name that the picked-image results use. */
    fun copyToFile(uri: Uri, fileType: FileType): File? = copyUriToFile(uri, fileType)

    fun saveBytesOfType(byteArray: ByteArray, fileType: FileType): File?

    fun moveFileToData(file: File): Boolean

    /**
     * Deletes the stored file and the cached file of this name; true when one of them was deleted.
     */
    fun deleteAllFileWithFilename(filename: String): Boolean

    fun fileExists(fileName: String) : Boolean

    fun clearAll()

    fun clearCache()

    fun bitmapToString(bitmap: Bitmap): String?

    fun saveBitmap(bitmap: Bitmap): File

    fun createFileOfType(fileType: FileType): File?

    fun writeBytes(file: File, byteArray: ByteArray): Boolean

    fun writeBitmap(bitmap: Bitmap, file: File): Boolean

    fun writeStream(inputStream: InputStream, fileType: FileType): File?

    fun buildFile(filename: String, type: FileType): File

    /**
     * subPath defaults to null, so callers may leave it out.
     */
    fun cacheSubDir(subPath: String? = null): File
}
