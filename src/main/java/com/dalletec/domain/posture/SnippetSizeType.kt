package com.dalletec.domain.posture

import androidx.annotation.Keep

/**
 * SMALL and NORMAL crop a square around the dot; BIG keeps the whole image.
 */
@Keep
enum class SnippetSizeType {
    SMALL, NORMAL, BIG
}
