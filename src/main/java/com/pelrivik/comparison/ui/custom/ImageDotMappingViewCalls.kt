/*
 * Setter-style extension functions over an ImageDotMappingView's properties, so callers can use
 * call syntax. The data, editability and configs are only assigned, while hide and refresh flip
 * renderCanvas and then invalidate the view.
 */
package com.pelrivik.comparison.ui.custom

import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView

// The calls that the comparison and the event cards make on a dot-mapping image, on its properties.

fun ImageDotMappingView.setDotMappingData(data: DotMappingData?) {
    dotMappingData = data
}

fun ImageDotMappingView.setEditable(editable: Boolean) {
    this.editable = editable
}

fun ImageDotMappingView.setGridConfig(config: GridConfig?) {
    gridConfig = config
}

fun ImageDotMappingView.setVerticalLineConfig(config: VerticalLineConfig?) {
    verticalLineConfig = config
}

// The dots, angles and lines drawn over the photo are hidden until the next refresh.
fun ImageDotMappingView.hideDotMappings() {
    // invalidate makes the view redraw, so the overlay disappears at once.
    renderCanvas = false
    invalidate()
}

fun ImageDotMappingView.refreshDots() {
    // Turns renderCanvas back on. The invalidate makes the overlay show again without waiting for
    // some other redraw.
    renderCanvas = true
    invalidate()
}
