/*
 * Any config exposes its colour as colorHex, whichever kind it is.
 */
package pdf

/**
 * The config part of a PDF request: the simple config or the prime config with its print flags.
 */
interface PdfConfig {
    val colorHex: String
}
