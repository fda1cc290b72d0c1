/*
 * Holds the palette's hex strings together with an optional listener that can be replaced or
 * cleared at any time.
 */
package colorpalette

/**
 * The colour palette's choices (hex strings such as "#FF0000") and who hears a pick. A palette cell's
 * click (ViewClickListener) reads the cell's position from its tag, takes that colour and hands it on.
 */
class ColorPaletteAdapter(
    val colors: List<String>,
    var listener: OnColorSelectedListener? = null
) {

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until colors.size.
     */
    fun colorAt(position: Int): String = colors[position]

    interface OnColorSelectedListener {
        /** The picked colour as an ARGB int and as the hex it was given in. */
        fun onColorSelected(color: Int, hex: String)
    }
}
