/*
 * Stands in for the colour picker library com.github.dhaval2404:colorpicker, which the registry
 * doesn't serve: ColorPickerDialog.Builder with the calls the app makes. It shows a dialog with a
 * palette of swatches; tapping one gives the listener its colour and its #RRGGBB text.
 */
package com.github.dhaval2404.colorpicker

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.GridLayout
import com.github.dhaval2404.colorpicker.model.ColorShape

class ColorPickerDialog private constructor(private val builder: Builder) {

    fun show() {
        val context = builder.context
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val grid = GridLayout(context).apply { columnCount = 5 }
        lateinit var dialog: AlertDialog
        PALETTE.forEach { hex ->
            val color = Color.parseColor(hex)
            grid.addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = if (builder.colorShape == ColorShape.CIRCLE) GradientDrawable.OVAL else GradientDrawable.RECTANGLE
                    setColor(color)
                    // The default colour is marked with a border.
                    if (hex.equals(builder.defaultColor, ignoreCase = true)) setStroke(size / 12, Color.BLACK)
                }
                layoutParams = GridLayout.LayoutParams().apply {
                    width = size
                    height = size
                    setMargins(size / 8, size / 8, size / 8, size / 8)
                }
                setOnClickListener {
                    builder.listener?.invoke(color, hex)
                    dialog.dismiss()
                }
            })
        }
        dialog = AlertDialog.Builder(context)
            .setTitle(builder.title)
            .setView(grid)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
    }

    class Builder(val context: Context) {
        internal var title: String? = null
        internal var colorShape: ColorShape = ColorShape.CIRCLE
        internal var defaultColor: String? = null
        internal var listener: ((Int, String) -> Unit)? = null

        fun setTitle(title: String): Builder = apply { this.title = title }

        fun setColorShape(colorShape: ColorShape): Builder = apply { this.colorShape = colorShape }

        // The colour as #RRGGBB text.
        fun setDefaultColor(color: String): Builder = apply { this.defaultColor = color }

        fun setColorListener(listener: (color: Int, colorHex: String) -> Unit): Builder =
            apply { this.listener = listener }

        fun build(): ColorPickerDialog = ColorPickerDialog(this)

        fun show() = build().show()
    }

    private companion object {
        // Material colours, as the library's default palette offers them.
        val PALETTE = listOf(
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50",
            "#8BC34A", "#CDDC39", "#FFEB3B", "#FFC107", "#FF9800",
            "#FF5722", "#795548", "#9E9E9E", "#607D8B", "#000000",
        )
    }
}
