/*
 * Four sides from TOP at ordinal 0 to BOTTOM at 3; @Keep preserves their names.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

/**
 * The side of its referenced dot on which a reference dot is placed.
 */
@Keep
enum class DotReference {
    TOP, LEFT, RIGHT, BOTTOM
}
