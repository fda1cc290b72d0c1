/*
 * Sets underline and strike-through flags for drawing only; false values clear flags that an
 * earlier style may have set.
 */
package app.text.spans

import android.text.TextPaint
import android.text.style.CharacterStyle

class UnderlineStrikeSpan(private val underline: Boolean,
                          private val strikeThrough: Boolean) : CharacterStyle() {

  override fun updateDrawState(textPaint: TextPaint) {
    textPaint.isUnderlineText = underline
    textPaint.isStrikeThruText = strikeThrough
  }

}
