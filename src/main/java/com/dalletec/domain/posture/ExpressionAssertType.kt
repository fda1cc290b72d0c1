/*
 * Holds no logic of its own: EQUALS is ordinal 0 and NONE is ordinal 4, and @Keep preserves their
 * names.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

/**
 * How a variable is compared with its expected value and margin. NOT_EQUALS stands for either side
 * of the margin (BIGGER_THAN or LOWER_THAN); NONE always matches.
 */
@Keep
enum class ExpressionAssertType {
    EQUALS, BIGGER_THAN, LOWER_THAN, NOT_EQUALS, NONE
}
