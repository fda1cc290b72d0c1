/*
 * Handles a tap on the automatic analysis option by turning every non-isolated angle type into a
 * selectable key and posting those keys, together with the current color selection, as a body part
 * selection event, then logging the click.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorAutoAnalysisClickEvent
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.views.lateral_options.OptionKey

internal class AutoAnalysisOption(
    private val model: DynamicModelEditorViewModel
) : (Boolean) -> Unit {
    /**
     * Angle types for which the provider finds no struct are dropped by mapNotNull, and each
     * remaining key pairs the resolved label with the enum name.
     */
    override fun invoke(selected: Boolean) {
        // Isolated angles are not offered for automatic analysis
        AngleType.values()
            .filter { it != AngleType.ISOLATED }
            .mapNotNull { model.angleStructProvider.findAngleStruct(it) }
            .map { OptionKey(model.getAppString(it.labelRes), it.type.name) }
            .let { angles ->
                model.colorSelection.value?.let {
                    // When colorSelection holds no value, nothing is posted and nothing is logged,
                    // so the tap has no effect.
                    model.selectBodyParts.postEvent(DynamicModelEditorViewModel.SelectBodyPartsDataHolder(angles, it))
                    model.analyticsService.logEvent(DynamicEditorAutoAnalysisClickEvent)
                }
            }
    }
}
