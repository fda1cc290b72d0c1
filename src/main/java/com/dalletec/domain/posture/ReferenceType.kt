package com.dalletec.domain.posture

import androidx.annotation.Keep

/**
 * A vertical reference line drawn through a dot, with a margin of 15 or 30.
 */
@Keep
enum class ReferenceType {
    VERTICALLY_15, VERTICALLY_30
}
