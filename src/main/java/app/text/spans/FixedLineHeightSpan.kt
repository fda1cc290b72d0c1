/*
 * Forces each covered line to a fixed height by scaling the descent and deriving the ascent from
 * it. Example: height 20.3 gives target 21; original height 14 with descent 4 gives ratio 1.5,
 * descent 6 and ascent -15.
 */
package app.text.spans

import android.graphics.Paint
import android.text.style.LineHeightSpan
import app.util2.AndroidUtils
import kotlin.math.ceil

class FixedLineHeightSpan(val height: Float) : LineHeightSpan {
  override fun chooseHeight(text: CharSequence, start: Int, end: Int,
                            spanstartv: Int, v: Int, fontMetricsInt: Paint.FontMetricsInt) {
    val originalHeight = AndroidUtils.getFontHeight(fontMetricsInt)
    // A non-positive height would make the ratio divide by zero or flip sign.
    if (originalHeight <= 0) return
    val targetHeight = ceil(height).toInt()
    val ratio = targetHeight * 1f / originalHeight
    fontMetricsInt.descent = ceil(fontMetricsInt.descent.toDouble() * ratio).toInt()
    fontMetricsInt.ascent = fontMetricsInt.descent - targetHeight
  }
}
