package com.dalletec.presentation.custom.views

/**
 * Declares just a BottomLineType enum that maps each line style to a numeric code.
 */
class LabelContentView {
    enum class BottomLineType(val code: Int){
        NORMAL_LINE(0),
        STRETCH_LINE(1);

        companion object
    }
}
