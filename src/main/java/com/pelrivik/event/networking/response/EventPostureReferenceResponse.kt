package com.pelrivik.event.networking.response

import androidx.annotation.Keep
import be.b_2
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition

/**
 * containerSize sits beside a list of DotPosition. The list type allows an empty list.
 */
@Keep
data class EventPostureReferenceResponse(
    @b_2("containerSize") val containerSize: SizeF,
    @b_2("dotsPosition") val dotsPosition: List<DotPosition>,
)
