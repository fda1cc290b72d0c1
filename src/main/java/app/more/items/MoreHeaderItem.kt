/*
 * Shows a header row from a StepData: bind only hands item to the binding, and the layout is
 * item_more_header.
 */
package app.more.items

import adapter.Item
import app.binding.StepDataBinding

import com.dalletec.posture.R

class MoreHeaderItem(val item: StepData)  : Item<StepDataBinding>() {
    override fun bind(binding: StepDataBinding, position: Int) {
        binding.stepData = item
    }
    override fun getLayoutId(): Int = R.layout.item_more_header
}
