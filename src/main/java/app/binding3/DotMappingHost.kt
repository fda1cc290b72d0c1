/*
 * Four extension setters give a DynamicImageDotMappingView its data, grid, vertical-line and zoom
 * settings. Each only assigns its property, so a null argument is stored as null rather than
 * ignored.
 */
package app.binding3

import android.view.View
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.custom.views.dotmapping.DynamicImageDotMappingView

/**
 * A screen whose dot-mapping view DotMappingObserver feeds: view is that view.
 */
interface DotMappingHost {
    val view: View
}

// The setters that DotMappingObserver calls, one per property of the video's dot-mapping view.

fun DynamicImageDotMappingView.setDotMappingData(data: DotMappingData?) { dotMappingData = data }

fun DynamicImageDotMappingView.setGridConfig(config: GridConfig?) { gridConfig = config }

fun DynamicImageDotMappingView.setVerticalLineConfig(config: VerticalLineConfig?) { verticalLineConfig = config }

fun DynamicImageDotMappingView.setRenderZoom(zoom: Boolean?) { renderZoom = zoom }
