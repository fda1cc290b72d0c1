/*
 * A tag enum with the single constant RESULT, kept by name through @Keep.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
enum class GroupResultTag {
    RESULT
}
