/*
 * Stands in for com.github.dhaval2404:colorpicker (see ColorPickerDialog): the swatch shapes, under
 * the library's own names.
 */
package com.github.dhaval2404.colorpicker.model

enum class ColorShape {
    CIRCLE,
    SQAURE,
}
