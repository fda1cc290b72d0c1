/*
 * Shows a feet entry of the posture report as a list row by passing the item to a text-pair
 * binding with the feet layout.
 */
package com.dalletec.posture_editor_feature.ui.result.item

import adapter.Item
import com.dalletec.posture.R
import app.model.ReportItem
import app.posture.binding2.TextPairBinding

class FeetResultItem(
    private val item: ReportItem.FeetItem
) : Item<TextPairBinding>() {
    override fun bind(binding: TextPairBinding, position: Int) {
        binding.setPairItem(item)
    }

    override fun getLayoutId(): Int = R.layout.item_posture_result_feet
}
