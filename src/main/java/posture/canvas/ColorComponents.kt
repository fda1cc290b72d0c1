package posture.canvas

/**
 * Holds grouped components for a specific drawing color.
 *
 * @property colorInt The ARGB color value as an integer for all components in this group
 * @property components The progress entries of the components that share this color
 */
data class ColorComponents(
    val colorInt: Int,
    val components: List<ComponentProgress>,
)
