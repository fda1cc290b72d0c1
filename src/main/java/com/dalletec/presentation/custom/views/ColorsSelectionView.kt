/*
 * Shows three color swatches side by side and marks the selected one with a check drawable drawn
 * as its foreground. The init block maps each ColorSelection to its image view and wires each
 * view's click to update the selection, notify onColorSelect and redraw the check. Setting
 * colorSelected from outside redraws the check but never fires onColorSelect.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.posture.R

class ColorsSelectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
  private val imageViews: Map<ColorSelection, AppCompatImageView>

  /**
   * Starts as BLUE, so the first refreshSelectionIndicator in init checks the blue swatch.
   */
  private var selectedColor = ColorSelection.BLUE

  var onColorSelect: ((ColorSelection) -> Unit)? = null

  var colorSelected: ColorSelection
    get() = selectedColor
    set(value) {
      selectedColor = value
      // No callback here, so a parent that pushes its own value back in (as
      // ComponentsSelectionView.refresh does) does not loop.
      refreshSelectionIndicator()
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.view_colors_selection, this)

    val blueView = findViewById<AppCompatImageView>(R.id.ivColorBlue)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivColorBlue))
    val redView = findViewById<AppCompatImageView>(R.id.ivColorRed)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivColorRed))
    val yellowView = findViewById<AppCompatImageView>(R.id.ivColorYellow)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivColorYellow))

    imageViews = mapOf(
      ColorSelection.BLUE to blueView,
      ColorSelection.RED to redView,
      ColorSelection.YELLOW to yellowView
    )

    orientation = HORIZONTAL

    imageViews.forEach { (color, view) ->
      view.setOnClickListener {
        selectedColor = color
        // selectedColor is already updated, so a listener that reads colorSelected inside the
        // callback sees the new color.
        onColorSelect?.invoke(color)
        refreshSelectionIndicator()
      }
    }

    refreshSelectionIndicator()
  }

  fun refreshSelectionIndicator() {
    // All foregrounds are cleared first, so at most one swatch shows the check; if selectedColor
    // has no view in the map, none is checked.
    imageViews.forEach {
      it.value.foreground = null
    }

    imageViews[selectedColor]?.foreground = context.getDrawable(R.drawable.ic_check)
  }
}
