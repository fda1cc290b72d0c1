/*
 * Pushes one observed value into the posture models dialog, choosing by the index fixed at
 * construction which view it updates: the model list, the disclaimer's visibility, or one of two
 * toggle buttons.
 */
package com.dalletec.presentation.custom.dialog.posture

import adapter.ItemAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R

class PostureModelsObserver(
    val dialog: PostureModelsDialog,
    val index: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Index 0 expects a list, 1 a nullable Boolean, and 2 or any other index a non-null
        // Boolean; a value of another type, or null there, fails its cast.
        when (index) {
            0 -> {
                val items = value as List<SelectablePostureModel>
                val bindingItems = items.map { item ->
                    PostureModelItem(item, dialog::onPostureModelClick, dialog::onShowExampleClick)
                }
                val postureModelsList = dialog.requireView().findViewById<RecyclerView>(R.id.postureModelsList)
                postureModelsList.adapter = ItemAdapter<PostureModelItem>().apply {
                    update(bindingItems)
                }
            }
            1 -> dialog.binding.disclaimer.setVisible(value as Boolean?)
            2 -> dialog.binding.show3DButton.isChecked = value as Boolean
            else -> dialog.binding.compareIAButton.isChecked = value as Boolean
        }
    }
}
