/*
 * Holds one immutable snapshot of dot-mapping state; every field has a default, so the no-argument
 * constructor gives an empty state and copy() changes single fields.
 */
package com.dalletec.domain.posture.mapping

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotSettings
import com.dalletec.domain.posture.component.CanvasComponent

@Keep
data class DotMappingData(
    val imageBitmap: Bitmap? = null,
    val allComponents: List<CanvasComponent> = emptyList(),
    val allTransitionComponents: List<CanvasComponent> = emptyList(),
    val dotSettings: DotSettings? = null,
    val deleteMode: Boolean = false,
    val lastContainerSizeF: SizeF? = null,
    val angleVisualization: AngleVisualization = AngleVisualization.ABSOLUT
)
