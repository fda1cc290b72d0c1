/*
 * Shows a segment entry of the posture report as a list row by passing the item to a
 * condition-text binding with the segment layout.
 */
package com.dalletec.posture_editor_feature.ui.result.item

import adapter.Item
import com.dalletec.posture.R
import app.model.ReportItem
import app.posture.binding2.ConditionTextBinding

class SegmentResultItem(
    private val item: ReportItem.SegmentItem
) : Item<ConditionTextBinding>() {
    override fun bind(binding: ConditionTextBinding, position: Int) {
        binding.setConditionItem(item)
    }

    override fun getLayoutId(): Int = R.layout.item_posture_result_segment
}
