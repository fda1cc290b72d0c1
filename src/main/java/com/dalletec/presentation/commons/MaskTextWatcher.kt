/*
 * Reformats an EditText against a mask as the user types. Each change first has separator
 * characters stripped to give the raw input. The text is then rebuilt by putting the next raw
 * character at each '#' and copying the other mask characters. The result is written back with the
 * cursor at its end. selfChange marks that write so the watcher's own callback skips it, and
 * lastText keeps the raw input so growth can be detected.
 */
package com.dalletec.presentation.commons

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskTextWatcher(private val mask: String, private val editText: EditText) : TextWatcher {

  private var lastText = ""
  private var selfChange = false

  override fun afterTextChanged(editable: Editable) {
    /// Ignore
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    /// Ignore
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    var maskedText = ""
    val prefix = s.toString()
      .replace(".", "")
      .replace("-", "")
      .replace("(", "")
      .replace(")", "")
      .replace("/", "")
      .replace(" ", "")
      .replace("*", "")

    // Deletions are not reformatted.
    if (count == 0) {
      selfChange = true
    }

    // Reached after a deletion or after this watcher's own setText. Only the raw text is recorded
    // and nothing is reformatted.
    if (selfChange) {
      lastText = prefix
      selfChange = false
      return
    }

    // '#' in the mask takes the next typed character, other mask characters are copied.
    var i = 0
    for (m in mask) {
      // Literal mask characters are copied only while the raw input is longer than last time. With
      // mask "##-##", raw "123" and lastText "12", the result is '1', '2', '-', '3'. Reading index
      // 3 then fails, which gives "12-3".
      if (m != '#' && prefix.length > lastText.length) {
        maskedText += m
        continue
      } else {
        try {
          maskedText += prefix[i]
        } catch (e: Exception) {
          // Running out of raw characters ends the rebuild early, so the mask is only as long as
          // the input allows.
          break
        }
      }
      i++
    }

    // Set before setText, because setText notifies this watcher again straight away and that call
    // must be skipped.
    selfChange = true
    editText.setText(maskedText)
    editText.setSelection(maskedText.length)
  }
}
