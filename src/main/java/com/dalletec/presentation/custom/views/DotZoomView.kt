/*
 * Displays a bitmap in an image view scaled 14 times and pans it by translation, based on a
 * point's position as a fraction of the screen size. Assigning a bitmap pans the image to the
 * origin.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalletec.domain.commons.extensions.ratio
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.model.SizeF
import com.dalletec.posture.R

class DotZoomView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    var bitmap: Bitmap? = null
        set(value) {
            field = value

            value?.let {
                requireViewById<AppCompatImageView>(R.id.previewImage).setImageBitmap(it)

                centerPreviewOn(PointF())
            }
        }

    // Gives the scaled height: a laid-out height of 20 gives 280. Before layout the view height is
    // 0, so the result is 0.
    private val previewImageHeight: Float get() {
            val height: Float = requireViewById<AppCompatImageView>(R.id.previewImage).height.toFloat()
            val scale = requireViewById<AppCompatImageView>(R.id.previewImage).scaleY

            return height * scale
        }

    init {
        View.inflate(context, R.layout.view_dot_image_zoom, this)

        findViewById<AppCompatImageView>(R.id.previewImage).apply {
            scaleX = 14f
            scaleY = 14f
        }
    }

    fun centerPreviewOn(point: PointF) {
        // Without a bitmap nothing moves. Example: a scaled height of 280 and a ratio of 2 give a
        // width of 140. A point at the screen's left edge then gives translationX 70, and a point
        // at mid-screen gives 0.
        val bitmap = bitmap ?: return

        val w: SizeF = getScreenSize()
        val fracX = point.x / w.width
        val fracY = point.y / w.height
        val height = previewImageHeight
        val width = (1 / bitmap.ratio) * height
        val translateX = width / 2 - fracX * width
        val translateY = height / 2 - fracY * height

        findViewById<AppCompatImageView>(R.id.previewImage).run {
            translationX = translateX
            translationY = translateY
        }
    }
}
