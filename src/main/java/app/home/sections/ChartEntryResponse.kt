package app.home.sections

import be.b_2

/**
 * x and y are required Floats; label and colorHex may be null.
 */
data class ChartEntryResponse(
    @b_2("x")
    val x: Float,
    @b_2("y")
    val y: Float,
    @b_2("label")
    val label: String?,
    @b_2("colorHex")
    val colorHex: String?
)
