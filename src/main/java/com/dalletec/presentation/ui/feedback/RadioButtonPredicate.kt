/*
 * A predicate that is true only when its argument is a RadioButton.
 */
package com.dalletec.presentation.ui.feedback

import android.widget.RadioButton

object RadioButtonPredicate : (Any?) -> Boolean {
    /**
     * Null gives false.
     */
    override fun invoke(item: Any?): Boolean = item is RadioButton
}
