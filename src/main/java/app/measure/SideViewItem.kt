/*
 * Two fixed side-view items, each pairing a drawable and a label resource and reporting them
 * through Dimensions as height and width.
 */
package app.measure

import com.dalletec.posture.R

sealed class SideViewItem(val drawableRes: Int, val labelRes: Int) : Dimensions {
    object VerticalAlignItem : SideViewItem(R.drawable.rounded_background_purple, R.string.left_side_view_v2_vertical_align)

    object VerticalBodyItem : SideViewItem(R.drawable.rounded_background_green, R.string.left_side_view_v2_vertical_body)

    override val height: Int
        get() = drawableRes

    override val width: Int
        get() = labelRes
}
