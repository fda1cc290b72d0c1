/*
 * Converts an absolute letter spacing into the em value Paint expects, dividing by the effective
 * font size, for measuring and drawing.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class RelativeLetterSpacingSpan(val spacing: Float) : MetricAffectingSpan() {
  private fun applyRelativeSpacing(paint: TextPaint) {
    // Example: spacing 2 with text size 20 and scale 1 gives 0.1 em; a zero size leaves spacing
    // unchanged.
    val effectiveFontSize = paint.getTextSize() * paint.getTextScaleX()
    if (effectiveFontSize != 0f) paint.letterSpacing = spacing / effectiveFontSize
  }

  override fun updateDrawState(textPaint: TextPaint) {
    applyRelativeSpacing(textPaint)
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    applyRelativeSpacing(textPaint)
  }
}
