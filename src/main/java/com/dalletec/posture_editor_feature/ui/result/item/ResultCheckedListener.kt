/*
 * Writes each checkbox change into the shared selection map under the row's variableId, then sets
 * the same map back on the LiveData so that its observers are notified.
 */
package com.dalletec.posture_editor_feature.ui.result.item

import android.widget.CompoundButton

class ResultCheckedListener(
    private val item: AngleResultItem
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val selections = item.selectionsLiveData.value
        selections?.set(item.item.postureResult.variableId, isChecked)
        item.selectionsLiveData.value = selections
    }

}
