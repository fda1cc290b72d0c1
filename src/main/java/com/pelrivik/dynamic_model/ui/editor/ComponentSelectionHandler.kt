/*
 * Reacts to a pick in the component selection view by first clearing the analysis flag, logging
 * the option name to analytics and refreshing the editor. It then branches on the chosen component
 * type. Angle starts a selection in the view model's coroutine scope. Scribble switches the editor
 * into scribble mode, hiding the tag and menu, before adding a component. Every other type only
 * adds a component built from the item and its color.
 */
package com.pelrivik.dynamic_model.ui.editor

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.DynamicEditorDrawOptionClickEvent
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.presentation.custom.views.ComponentsSelectionView
import kotlinx.coroutines.launch

class ComponentSelectionHandler(private val viewModel: DynamicModelEditorViewModel) : (ComponentsSelectionView.SelectionEvent) -> Unit {
    override fun invoke(event: ComponentsSelectionView.SelectionEvent) {
        val item = event.item
        val colorSelection = event.colorSelection

        viewModel.hasAnalysisFlag.value = false
        viewModel.analyticsService.logEvent(DynamicEditorDrawOptionClickEvent, bundleOf("OPTION_NAME" to item.name))
        viewModel.refreshEditor()

        when (item) {
            ComponentType.ANGLE -> {
                // Launching in viewModelScope ties this work to the view model, so it is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.componentSelected()
                }
            }
            ComponentType.SCRIBBLE -> {
                viewModel.apply {
                    scribbleEnabled.value = true
                    setDrawingEnabled(false)
                    scribbleHidden.value = false
                    tagVisible.value = false
                    showMenuFlag.value = false
                }
                viewModel.componentMapManager.run {
                    // The creator may return null, and in that case no component is added.
                    val component = componentCreator.create(item, colorSelection)
                    component?.let { addComponent(it) }
                }
            }
            else -> {
                viewModel.componentMapManager.run {
                    val component = componentCreator.create(item, colorSelection)
                    component?.let { addComponent(it) }
                }
            }
        }
    }
}
