/*
 * Loads images into bitmaps through the application's Coil image loader from a drawable resource,
 * a file, a URL or a video thumbnail, and converts, scales, measures and encodes bitmaps. Each
 * loader function builds an ImageRequest, runs it with execute, and turns the resulting drawable
 * into a Bitmap, giving null when no drawable comes back. The scaling helpers share the ratio
 * property (height over width), so one side can be fixed while the other follows the aspect.
 * toBase64 scales first, then JPEG-compresses and encodes on the IO dispatcher.
 */
package com.dalletec.domain.commons.extensions

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.dalletec.domain.model.SizeF
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.withContext
import com.dravonor.model3d.DensityUtils

suspend fun getBitmapFromDrawable(
    application: Application,
    resId: Int,
    circleCrop: Boolean = false,
): Bitmap? {
    val loader = application.imageLoader
    // Hardware bitmaps are disallowed so the result has readable pixels for compress, Canvas
    // drawing and scaling; the same holds for every request here.
    val request = ImageRequest.Builder(application)
        .allowHardware(false)
        .data(resId)
        .apply {
            // The circle crop is only added when asked for; otherwise the drawable is loaded as
            // is.
            if (circleCrop) transformations(CircleCropTransformation())
        }
        .build()
    return loader.execute(request).drawable?.toBitmap()
}

suspend fun getBitmapFromFile(
    application: Application,
    file: File,
): Bitmap? {
    val loader = application.imageLoader
    // With the memory cache disabled, a file rewritten at the same path is decoded again instead
    // of being served from memory.
    val request = ImageRequest.Builder(application)
        .allowHardware(false)
        .data(file)
        .memoryCachePolicy(CachePolicy.DISABLED)
        .build()
    return loader.execute(request).drawable?.toBitmap()
}

suspend fun getBitmapFromFileForPreview(
    application: Application,
    file: File,
): Bitmap? {
    val loader = application.imageLoader
    // The size asks Coil for a 200 dp square target converted to pixels, so previews are decoded
    // smaller than the full file.
    val request = ImageRequest.Builder(application)
        .allowHardware(false)
        .data(file)
        .size(
            DensityUtils.dpToPxInt(
                200
            )
        )
        .build()
    return loader.execute(request).drawable?.toBitmap()
}

suspend fun getBitmapFromUrl(
    application: Application,
    url: String,
): Bitmap? {
    val loader = application.imageLoader
    val request = ImageRequest.Builder(application)
        .allowHardware(false)
        .data(url)
        .build()
    return loader.execute(request).drawable?.toBitmap()
}

/**
 * Same as the Application overload but usable with any Context.
 */
suspend fun getBitmapFromUrl(
    context: Context,
    url: String,
): Bitmap? {
    val loader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .allowHardware(false)
        .data(url)
        .build()
    return loader.execute(request).drawable?.toBitmap()
}

suspend fun getBitmapFromVideoFile(application: Application, file: File): Bitmap? {
    // A frame bitmap is taken from the video path, then passed through Coil only to be resized to
    // the 200 dp target.
    val result = ThumbnailUtils.createVideoThumbnail(
        file.absolutePath,
        MediaStore.Video.Thumbnails.FULL_SCREEN_KIND,
    )
    val loader = application.imageLoader
    val request = ImageRequest.Builder(application)
        .allowHardware(false)
        .data(result)
        .size(
            DensityUtils.dpToPxInt(
                200
            )
        )
        .build()
    return loader.execute(request).drawable?.toBitmap()
}

/**
 * Null when the file cannot be decoded.
 */
suspend fun Context.getBitmapFromFile(file: File): Bitmap? {
    // Unlike getBitmapFromFile(application, file), this keeps Coil's default memory caching.
    val request = ImageRequest.Builder(this)
        .allowHardware(false)
        .data(file)
        .build()
    return imageLoader.execute(request).drawable?.toBitmap()
}

suspend fun Bitmap.toBase64(scale: Float = 1f): String? =
    withContext(kotlinx.coroutines.Dispatchers.IO) {
        // Any exception while scaling, compressing or encoding makes the result null.
        // Base64.DEFAULT inserts line breaks into the output.
        try {
            val bitmap = scaleBy(scale)
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val byteArray: ByteArray = byteArrayOutputStream.toByteArray()
            Base64.encodeToString(byteArray, Base64.DEFAULT)
        } catch (e: Exception) {
            null
        }
    }

fun View.viewToBitmap(scale: Float = 1f): Bitmap? = runCatching {
    // A zero-sized view would make createBitmap throw, so it yields null instead.
    if (height == 0 || width == 0) null
    else {
        // For a 300x200 view with scale 0.5, the bitmap is 150x100.
        val scaledWidth = (width * scale).toInt()
        val scaledHeight = (height * scale).toInt()
        val returnedBitmap =
            Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        // Scaling the canvas lets the view draw in its own unscaled coordinates.
        canvas.scale(scale, scale)
        // Without a background the bitmap is filled white, so areas the view leaves transparent
        // come out white.
        background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        draw(canvas)
        returnedBitmap
    }
}.getOrNull()

/**
 * A 200x400 bitmap has ratio 2.0; a width of zero gives an infinite or NaN ratio.
 */
val Bitmap.ratio: Float get() = height.toFloat() / width

fun Bitmap.recycleSafely() {
    if (!isRecycled) recycle()
}

/**
 * For a 200x400 bitmap (ratio 2.0) and height 100, the width is 100 / 2.0 = 50.
 */
fun Bitmap.scaleToHeight(height: Int): Bitmap =
    Bitmap.createScaledBitmap(this, (height / ratio).toInt(), height, true)

fun Bitmap.scaleToWidth(width: Int): Bitmap =
    Bitmap.createScaledBitmap(this, width, (ratio * width).toInt(), true)

/**
 * Sizes are truncated: factor 0.5 on 301x201 gives 150x100.
 */
fun Bitmap.scaleBy(factor: Float): Bitmap =
    Bitmap.createScaledBitmap(this, (width * factor).toInt(), (height * factor).toInt(), true)

fun Bitmap.toSizeF(): SizeF = SizeF(width = width.toFloat(), height = height.toFloat())
