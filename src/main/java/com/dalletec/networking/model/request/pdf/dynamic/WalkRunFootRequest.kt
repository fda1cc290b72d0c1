package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2

/**
 * Wraps one foot's list of state entries for the walk/run report.
 */
@Keep
class WalkRunFootRequest constructor(
    @b_2("states") val states: List<WalkRunFootStateRequest>
)
