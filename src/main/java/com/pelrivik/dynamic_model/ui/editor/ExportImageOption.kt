/*
 * Opens the export submenu: a click builds option items whose handlers all share the same view
 * model, posts them through exportImageOptions for the view to show, and logs the click.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.business.service.analytics.DynamicEditorExportImageClickEvent
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.views.options.OptionItem2

internal class ExportImageOption(
    private val model: DynamicModelEditorViewModel
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        // A new list with new handler instances is built on each click, posted in this order:
        // export frame, evaluate frame, export video.
        listOf(
            OptionItem2(
                iconDrawableRes = R.drawable.ic_export_outline,
                labelRes = R.string.dynamic_editor_export_frame,
                onClick = ExportFrameOption(model)
            ),
            OptionItem2(
                iconDrawableRes = R.drawable.ic_default_outline,
                labelRes = R.string.dynamic_editor_evaluate_frame,
                onClick = EvaluateFrameOption(model)
            ),
            OptionItem2(
                iconDrawableRes = R.drawable.ic_video,
                labelRes = R.string.export_video,
                onClick = ExportVideoOption(model)
            )
        ).let { model.exportImageOptions.postEvent(it) }
        // The analytics event is logged only after the menu event has been posted.
        model.analyticsService.logEvent(DynamicEditorExportImageClickEvent.INSTANCE)
    }

}
