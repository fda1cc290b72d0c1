/*
 * Declares which anterior view dots belong together by passing ordered groups of Dot ids to a
 * DotConnectionBuilder. Groups run from the ears through shoulders, arms, pelvis and legs. Several
 * dots appear in more than one group, so groups share endpoints.
 */
package com.dalletec.presentation.posture.v2

import com.dalletec.business.posture.DotConnectionBuilder
import com.dalletec.domain.posture.constants.v2.AnteriorViewV2Constants.Dot

internal object AnteriorDotConnections: Function1<DotConnectionBuilder, Unit> {
    override fun invoke(builder: DotConnectionBuilder) {
        builder.addConnection(
            Dot.TRAGUS_OF_THE_LEFT_EAR,
            Dot.TRAGUS_OF_THE_RIGHT_EAR
        )
        // The left shoulder group lists four dots: both acromions, the left iliac spine and the
        // left elbow. The matching right group has three dots and starts from the right acromion.
        builder.addConnection(
            Dot.LEFT_ACHROMIUM,
            Dot.RIGHT_ACHROMIUM,
            Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            Dot.CENTER_OF_LEFT_ELBOW
        )
        builder.addConnection(
            Dot.RIGHT_ACHROMIUM,
            Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            Dot.CENTER_OF_RIGHT_ELBOW
        )
        builder.addConnection(
            Dot.CENTER_OF_LEFT_ELBOW,
            Dot.CENTER_OF_THE_LEFT_WRIST
        )
        builder.addConnection(
            Dot.CENTER_OF_RIGHT_ELBOW,
            Dot.CENTER_OF_THE_RIGHT_WRIST
        )
        builder.addConnection(
            Dot.LEFT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            Dot.CENTER_OF_THE_LEFT_PATELLA
        )
        builder.addConnection(
            Dot.RIGHT_ANTERIOR_SUPERIOR_ILIAC_SPINE,
            Dot.CENTER_OF_THE_RIGHT_PATELLA
        )
        builder.addConnection(
            Dot.CENTER_OF_THE_LEFT_PATELLA,
            Dot.BETWEEN_THE_MALLEOLI_LEFT_SIDE
        )
        builder.addConnection(
            Dot.CENTER_OF_THE_RIGHT_PATELLA,
            Dot.BETWEEN_THE_MALLEOLI_RIGHT_SIDE
        )
    }
}
