/*
 * Sets the layout manager's scroll speed to 200 and calls h0 with the list's last index; nothing
 * runs without an adapter.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem

class TutorialScrollListener(private val activity: DynamicModelEditorActivity) : (OnBoardingItem) -> Unit {
    override fun invoke(it: OnBoardingItem) {
        activity.binding.recyclerView.adapter?.itemCount?.let { size ->
            activity.layoutManager.scrollSpeed = 200f
            activity.binding.recyclerView.h0(size - 1)
        }
    }
}
