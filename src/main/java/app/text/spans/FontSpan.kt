/*
 * Applies either a font-feature-settings string or a typeface, depending on which constructor
 * built the span; kind 0 marks the string and 1 the typeface. The same change is made for
 * measuring and for drawing, so layout widths match the drawn glyphs.
 */
package app.text.spans

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan : MetricAffectingSpan {

  private val kind: Int
  private val value: Any

  constructor(fontFeatureSettings: String) {
    kind = 0
    value = fontFeatureSettings
  }

  constructor(typeface: Typeface) {
    kind = 1
    value = typeface
  }

  override fun updateDrawState(textPaint: TextPaint) {
    when (kind) {
      0 -> textPaint.fontFeatureSettings = value as String
      else -> textPaint.typeface = value as Typeface
    }
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    when (kind) {
      0 -> textPaint.fontFeatureSettings = value as String
      else -> textPaint.typeface = value as Typeface
    }
  }
}
