/*
 * Function object that maps a dot position to its dot id.
 */
package com.dalletec.domain.posture.component.posture

import com.dalletec.domain.posture.DotPosition

internal object CorrectDotPositionDotIds : (DotPosition) -> String {

    override fun invoke(dotPosition: DotPosition) = dotPosition.dotId
}
