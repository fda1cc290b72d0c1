/*
 * Cuts a square snippet around a point of a pose image, shifted so that it stays inside the image.
 * renderSnippet runs the crop on the IO context and keeps only the bitmap. The private crop also
 * works out how far the square had to move and returns that offset next to the bitmap.
 */
package com.dalletec.business.usecase.posture

import android.graphics.Bitmap
import android.graphics.PointF
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.toSizeF
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.SnippetSizeType
import com.dalletec.infrastructure.extensions.withIOContext
import kotlin.math.abs

class ImagePoseHelperUseCaseImpl : PostureSnippetRenderer {

    override suspend fun renderSnippet(bitmap: Bitmap, point: PointF, sizeType: SnippetSizeType): Bitmap? =
        withIOContext {
            cropSnippetComplete(bitmap, point, sizeType).first
        }

    private suspend fun cropSnippetComplete(
        bitmap: Bitmap,
        point: PointF,
        sizeType: SnippetSizeType
    ): Pair<Bitmap, PointF> =
        withIOContext {
            // Snippet edge in pixels: 100dp for SMALL and 160dp for any other type.
            val snippetSize = when (sizeType) {
                SnippetSizeType.SMALL -> DensityUtils.dpToPx(100f)
                else -> DensityUtils.dpToPx(160f)
            }

            val imageSizeF = bitmap.toSizeF()

            // Shift that pulls the square inside horizontally: positive when it would cross the
            // left edge, negative past the right edge, and zero when it fits. For example, with a
            // 100px edge and a width of 400, x=30 gives 20 and x=380 gives -30.
            val wOffScreen =
                when {
                    point.x - snippetSize / 2 < 0 -> abs(point.x - snippetSize / 2)
                    point.x + snippetSize / 2 > imageSizeF.width -> -(point.x + snippetSize / 2 - imageSizeF.width)
                    else -> 0f
                }

            val hOffScreen =
                when {
                    point.y - snippetSize / 2 < 0 -> abs(point.y - snippetSize / 2)
                    point.y + snippetSize / 2 > imageSizeF.height -> -(point.y + snippetSize / 2 - imageSizeF.height)
                    else -> 0f
                }

            // Holds the shift offsets, not the input point.
            val snippetPoint = PointF(wOffScreen, hOffScreen)

            // Caps the edge at the image's shorter side, so the square is never larger than the
            // bitmap.
            val snippetSizeValidated = snippetSize.toInt().coerceAtMost(minOf(bitmap.width, bitmap.height))

            // With the shift applied, x=30 starts at 0 and x=380 starts at 300. A start beyond the
            // width minus the edge falls back to 0.
            val snippetXStart: Int = if ((point.x - snippetSize / 2 + wOffScreen).toInt() > bitmap.width - snippetSizeValidated) {
                0
            } else if ((point.x - snippetSize / 2 + wOffScreen).toInt() > 0) {
                (point.x - snippetSize / 2 + wOffScreen).toInt()
            } else {
                0
            }

            // Same rule vertically.
            val snippetYStart: Int = if ((point.y - snippetSize / 2 + hOffScreen).toInt() > bitmap.height - snippetSizeValidated) {
                0
            } else if ((point.y - snippetSize / 2 + hOffScreen).toInt() > 0) {
                (point.y - snippetSize / 2 + hOffScreen).toInt()
            } else {
                0
            }

            when (sizeType) {
                // BIG returns the whole bitmap uncropped with the same offsets. Every other type
                // gets the validated square at the computed start.
                SnippetSizeType.BIG -> Pair(bitmap, snippetPoint)
                else -> Pair(
                    Bitmap.createBitmap(
                        bitmap,
                        snippetXStart,
                        snippetYStart,
                        snippetSizeValidated,
                        snippetSizeValidated
                    ),
                    snippetPoint
                )
            }
        }

    // Width of the image that does not fit into the container once scaled to the container's height.
    private suspend fun getImageWidthOffScreen(containerSize: SizeF, imageSize: SizeF): Float =
        withIOContext {
            val h = containerSize.height / imageSize.height
            val wCorrected = imageSize.width * h
            abs(wCorrected - containerSize.width)
        }
}
