package menu

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.dalletec.posture.R

/**
 * One clickable row of the More screen.
 */
class MoreItemModel(
    @StringRes val titleRes: Int,
    @ColorRes val colorRes: Int = R.color.textContent,
    val onClick: () -> Unit
)
