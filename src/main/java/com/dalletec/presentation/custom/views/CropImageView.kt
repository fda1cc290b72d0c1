/*
 * Scales the image to cover the padded content area while keeping its aspect ratio, and crops the
 * overflow. alignX and alignY pick which part stays visible: 0 keeps the left or top, 0.5 centers
 * it, and 1 keeps the right or bottom. The matrix is recomputed only on size changes or an
 * explicit updateImageMatrix call, so changing the alignment needs such a call.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CropImageView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs, 0) {

  var alignX: Float = 0.5f
  var alignY: Float = 0.5f

  init {
    scaleType = ImageView.ScaleType.MATRIX
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    updateImageMatrix()
  }

  fun updateImageMatrix() {
    val matrix = imageMatrix
    val viewWidth = width - paddingLeft - paddingRight
    val viewHeight = height - paddingTop - paddingBottom

    val (width, height) = drawable?.run { intrinsicWidth to intrinsicHeight } ?: (0 to 0)

    // Picks the larger of the two scales so the image covers both dimensions. For example, a
    // 200x100 image in a 100x100 view gives 20000 > 10000, so scale = 100/100 = 1. The source rect
    // is then 100x100 and srcLeft = (200-100)*0.5 = 50, so the middle 100 columns are shown.
    val scale = if (width * viewHeight > height * viewWidth) {
      viewHeight.toFloat() / height.toFloat()
    } else {
      viewWidth.toFloat() / width.toFloat()
    }
    val srcWidth = viewWidth / scale
    val srcHeight = viewHeight / scale
    val srcLeft = (width - srcWidth) * alignX
    val srcTop = (height - srcHeight) * alignY

    // The source rect has the view's aspect ratio, so mapping it with FILL does not distort the
    // image.
    matrix.setRectToRect(
      RectF(srcLeft, srcTop, srcLeft + srcWidth, srcTop + srcHeight),
      RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
      Matrix.ScaleToFit.FILL
    )
    // Assigning the matrix back makes the view apply it.
    imageMatrix = matrix
  }
}
