/*
 * Shows a report header as a list row by passing the header item to a single-text binding with the
 * header layout.
 */
package com.dalletec.posture_editor_feature.ui.result.item

import adapter.Item
import com.dalletec.posture.R
import app.model.ReportItem
import app.posture.binding2.SingleTextBinding

class HeaderResultItem(private val item: ReportItem.Header) : Item<SingleTextBinding>() {
    override fun bind(binding: SingleTextBinding, position: Int) {
        binding.setItem(item)
    }

    override fun getLayoutId(): Int = R.layout.item_posture_result_header
}
