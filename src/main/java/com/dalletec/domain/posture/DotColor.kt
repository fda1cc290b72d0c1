package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
enum class DotColor {
    RED, BLUE, GREEN, LT_GRAY
}
