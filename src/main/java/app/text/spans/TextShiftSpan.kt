package app.text.spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.ceil

/** Shifts the baseline by the given fraction of the ascent; in any other mode the amount is added to the text skew. */
class TextShiftSpan(private val amount: Float, private val mode: Int) : MetricAffectingSpan() {
  override fun updateDrawState(textPaint: TextPaint) {
    when (mode) {
      // ascent() is negative, so a positive amount raises the text; ceil rounds toward zero, e.g.
      // -21 × 0.5 = -10.5 gives -10.
      MODE_BASELINE_SHIFT -> textPaint.baselineShift += ceil(textPaint.ascent() * amount).toInt()
      else -> textPaint.textSkewX += amount
    }
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    when (mode) {
      MODE_BASELINE_SHIFT -> textPaint.baselineShift += ceil(textPaint.ascent() * amount).toInt()
      else -> textPaint.textSkewX += amount
    }
  }

  companion object {
    val MODE_BASELINE_SHIFT = 0
  }

}
