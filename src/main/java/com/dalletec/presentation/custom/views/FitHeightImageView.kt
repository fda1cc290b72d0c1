/*
 * Shows bitmaps scaled up uniformly so that a bitmap fitted to the view's width also fills its
 * height, while the non-scaled variant crops to the view instead.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.dalletec.domain.commons.extensions.toSizeF
import com.dalletec.domain.model.SizeF
import com.dalletec.presentation.commons.extensions.getSizeF

class FitHeightImageView constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    override fun setImageBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            val imageRealSize = bitmap.toSizeF()
            val viewSize = getSizeF()
            // image size scaled to the view width
            val widthRatio = viewSize.width / imageRealSize.width
            val desiredSize = SizeF(viewSize.width, imageRealSize.height * widthRatio)
            val desiredSizeF = getSizeF()
            // Scale is view height over the width-fitted image height, never below 1; e.g. a
            // 1000x2000 view and a 500x500 bitmap give ratio 2, desired size 1000x1000, scale 2.
            val scale = (desiredSizeF.height / desiredSize.height).takeIf { it > 1f } ?: 1f
            this.scaleX = scale
            this.scaleY = scale
        }
        // A null bitmap keeps whatever scale an earlier bitmap set.
        super.setImageBitmap(bitmap)
    }

    fun setNonScaledImageBitmap(bitmap: Bitmap?) {
        scaleType = ImageView.ScaleType.CENTER_CROP
        super.setImageBitmap(bitmap)
    }


}
