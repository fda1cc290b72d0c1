/*
 * Extends FilesUseCase so the share dialog can name a new picture file and write the bitmap
 * through the same use case. Each call to createImageFile uses a random UUID as the name, so two
 * calls get different names.
 */
package com.dalletec.presentation.ui.share_image

import android.graphics.Bitmap
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.FileType
import java.io.File
import java.util.UUID

// The picture that the share dialog exports: a new JPEG file, written from the shown bitmap.

fun FilesUseCase.createImageFile(): File = buildFile(UUID.randomUUID().toString(), FileType.JPEG)

/**
 * Returns writeBitmap's Boolean to the caller unchanged.
 */
fun FilesUseCase.saveBitmap(bitmap: Bitmap, file: File): Boolean = writeBitmap(bitmap, file)
