package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.domain.dynamic.analysis.squat.SquatState

/**
 * Data class, so equality compares all four fields, including the whole imageBase64 string.
 */
@Keep
data class SquatChangeRequest constructor(
    @b_2("title") val title: String,
    @b_2("description") val description: String,
    @b_2("squatChange") val squatChange: SquatState.SquatChange,
    @b_2("imageBase64") val imageBase64: String
)
