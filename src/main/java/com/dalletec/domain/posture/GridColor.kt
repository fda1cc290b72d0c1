/*
 * Each constant carries its Android colour resource id in res, which @ColorRes checks at compile
 * time.
 */
package com.dalletec.domain.posture

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.dalletec.posture.R

@Keep
enum class GridColor(@ColorRes val res: Int) {
    WHITE(R.color.md_white_1000),
    BLACK(R.color.md_black_1000)
}
