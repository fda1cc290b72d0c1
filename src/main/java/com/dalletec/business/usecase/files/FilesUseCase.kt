package com.dalletec.business.usecase.files

import android.graphics.Bitmap
import android.net.Uri
import com.dalletec.domain.model.FileType
import java.io.File

interface FilesUseCase {
    /**
     * block defaults to a no-op, so callers that don't track migration progress can leave it out.
     */
    suspend fun migrate(block: suspend (Int) -> Unit = {})

    fun getCacheDirectory(): File

    fun getImageDirectory(): File

    fun getDocumentDirectory(): File

    fun getDirectory(subDirectory: String? = null): File

    fun getFile(name: String): File

    fun getStoredFile(name: String): File

    fun createFileNamed(name: String, extension: String): File

    fun saveBytes(fileName: String, byteArray: ByteArray): File

    /**
     * A null return means no file was produced, and callers must handle that.
     */
    fun copyUriToFile(uri: Uri, fileType: FileType): File?

    fun saveBytesOfType(byteArray: ByteArray, fileType: FileType): File?

    fun deleteFile(file: File): Boolean

    fun fileExists(fileName: String) : Boolean

    fun clearAll()

    fun clearCache()

    fun bitmapToString(bitmap: Bitmap): String

    fun saveBitmap(bitmap: Bitmap): File

    fun createFileOfType(fileType: FileType): File?

    fun writeBytes(file: File, byteArray: ByteArray): Boolean

    fun writeBitmap(bitmap: Bitmap, file: File): Boolean
}
