package app.more.items

import app.binding.StepDataBinding

import com.dalletec.posture.R

class MoreHeaderItem(val item: StepData)  : pk.a_2<StepDataBinding>() {
    override fun l(binding: StepDataBinding, position: Int) {
        // The same StepData is assigned every time, whatever the position.
        binding.stepData = item
    }
    override fun j(): Int = R.layout.item_more_header
}
