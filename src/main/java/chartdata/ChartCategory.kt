package chartdata

/**
 * One selectable category of a home chart section, with the points its chart draws.
 */
data class ChartCategory(
    val name: String,
    val points: List<Point>,
    val description: String?,
    val colorHex: String?
) {
    /**
     * label and colorHex may be null; a pie chart leaves out points that miss either.
     */
    data class Point(
        val x: Float,
        val y: Float,
        val label: String?,
        val colorHex: String?
    )
}
