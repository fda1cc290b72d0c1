/*
 * Sets a fixed letter spacing, in ems as Paint reads it, for both measuring and drawing the
 * spanned text.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(val spacing: Float) : MetricAffectingSpan() {
  override fun updateDrawState(textPaint: TextPaint) {
    textPaint.letterSpacing = spacing
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    textPaint.letterSpacing = spacing
  }
}
