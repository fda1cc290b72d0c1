package segments

import android.graphics.Color
import com.dalletec.domain.commons.extensions.isOrigin
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.domain.posture.component.dynamic.LineComponent

/**
 * The segment the user drags over the photo to give the editor its scale (cm per pixel). A measure
 * with both dots at the origin has no segment yet: the line starts around the centre.
 */
class SegmentComponent(segmentMeasure: SegmentsMeasure?) : LineComponent(
    segmentMeasure
        ?.takeIf { !it.firstDot.isOrigin() || !it.secondDot.isOrigin() }
        ?.let { listOf(DotPosition("START_ID", it.firstDot), DotPosition("END_ID", it.secondDot)) }
        .orEmpty(),
    Color.YELLOW
)
