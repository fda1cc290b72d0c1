/*
 * Passes each value from an androidx.lifecycle Observer to the DynamicImageDotMappingView held by
 * the host. The kind fixed at construction chooses which setter receives the value.
 */
package app.binding3

import androidx.lifecycle.Observer
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.presentation.custom.views.dotmapping.DynamicImageDotMappingView

class DotMappingObserver(
    private val owner: DotMappingHost,
    private val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Kind 0 goes to the data setter, 1 to the grid setter and 2 to the vertical-line setter.
        // Any other kind, such as 3 or -1, sets render zoom. owner.view is read again on each
        // change, and a mismatched view or value type throws ClassCastException.
        when (kind) {
            0 -> (owner.view as DynamicImageDotMappingView).setDotMappingData(value as DotMappingData?)
            1 -> (owner.view as DynamicImageDotMappingView).setGridConfig(value as GridConfig?)
            2 -> (owner.view as DynamicImageDotMappingView).setVerticalLineConfig(value as VerticalLineConfig?)
            else -> (owner.view as DynamicImageDotMappingView).setRenderZoom(value as Boolean?)
        }
    }
}
