/*
 * Four constants from RED at ordinal 0 to LT_GRAY at 3, with no colour value stored on them.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

/**
 * The colours a user may pick for the dots; getColorResource maps each to a colour resource.
 */
@Keep
enum class DotColor {
    RED,
    BLUE,
    GREEN,
    LT_GRAY
}
