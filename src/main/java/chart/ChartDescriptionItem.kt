/*
 * Holds one label-value row of analysis results; value reads content unchanged, and colorRes falls
 * back to the primary colour when it is not given.
 */
package chart

import androidx.annotation.ColorRes
import com.dalletec.posture.R

/**
 * A labelled value, e.g. "Height" and "30.6 cm". The results list it as a label-value row, with
 * its index (when given) before the label in colorRes.
 */
data class ChartDescriptionItem(
    val label: String,
    val content: String,
    val index: String? = null,
    @ColorRes val colorRes: Int = R.color.colorPrimary,
) : ChartItem {
    val value: String get() = content
}
