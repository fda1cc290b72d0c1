/*
 * A rounded white panel that combines a ColorsSelectionView with a RecyclerView of component icons
 * tinted in the current color. Setting components or colorSelected, either from outside or through
 * the embedded color picker, calls refresh. refresh pushes the color down to the picker and
 * replaces the list adapter, which re-tints every icon. Tapping an icon emits a SelectionEvent
 * that pairs the component type with the color current at tap time, and tapping a color forwards
 * it through onColorSelect. The file also maps each ComponentType to the icon shown for it.
 */
package com.dalletec.presentation.custom.views

import adapter.Item
import adapter.ItemAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageOnlyBinding
import app.binding.ListBinding
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.posture.R

class ComponentsSelectionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

  private val binding: ListBinding

  var components: List<ComponentType> = emptyList()
    set(value) {
      field = value
      refresh()
    }

  var onComponentSelect: ((SelectionEvent) -> Unit)? = null

  var colorSelected: ColorSelection = ColorSelection.BLUE
    set(value) {
      field = value
      refresh()
    }

  var onColorSelect: ((ColorSelection) -> Unit)? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.view_components_selection, this)

    // refresh and the click wiring cast binding.titleView to ColorsSelectionView and
    // binding.selectionView to RecyclerView, so the views passed here must land in those slots.
    binding = ListBinding(
      this,
      findViewById<ColorsSelectionView>(R.id.csSelection)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.csSelection)),
      findViewById<RecyclerView>(R.id.rvComponents)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rvComponents)),
      findViewById<View>(R.id.vDivider)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.vDivider))
    )

    setBackgroundResource(R.drawable.rounded_10_white)

    // DEFAULT_PADDING is 8dp converted with the system display density, for example 24px at
    // density 3.
    setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING)

    (binding.titleView as ColorsSelectionView).onColorSelect = { color: ColorSelection ->
      colorSelected = color
      onColorSelect?.invoke(color)
      refresh()
    }

    // The first refresh shows the picker at BLUE and an empty icon list.
    refresh()
  }

  /**
   * Setting the picker's colorSelected does not trigger its onColorSelect, so this call cannot
   * re-enter refresh through the picker.
   */
  private fun refresh() {
    (binding.titleView as ColorsSelectionView).colorSelected = colorSelected

    (binding.selectionView as RecyclerView).adapter = ItemAdapter<ComponentAdapterItem>().apply {
      // A new adapter is built on every refresh, and bind reads colorSelected when it runs, so
      // every icon picks up the current tint.
      update(components.map {
        ComponentAdapterItem(it)
      })
    }
  }

  /**
   * An inner class, so bind can read the enclosing view's colorSelected and onComponentSelect.
   */
  inner class ComponentAdapterItem(val componentType: ComponentType) :
    Item<ImageOnlyBinding>() {

    override fun getLayoutId() = R.layout.item_component

    override fun bind(holder: ImageOnlyBinding, position: Int) {
      with(holder) {
        image.setBackgroundResource(componentType.iconRes)

        // colorRes is resolved to a color int and wrapped as a single-state ColorStateList that
        // tints the icon background.
        image.backgroundTintList = image.context.getColor(colorSelected.colorRes).let { ColorStateList.valueOf(it) }

        image.setOnClickListener {
          // colorSelected is read when the tap happens, not when the item was bound.
          onComponentSelect?.invoke(SelectionEvent(componentType, colorSelected))
        }
      }
    }

    /**
     * The item_component layout root must be an AppCompatImageView, or this cast throws.
     */
    override fun createBinding(view: View) = ImageOnlyBinding(view as AppCompatImageView)
  }

  data class SelectionEvent(
    val item: ComponentType,
    val colorSelection: ColorSelection
  ) {
    override fun toString() = "Select(item=$item, colorSelection=$colorSelection)"
  }

  companion object {
    // 8dp converted to pixels
    @Deprecated("")
    private val DEFAULT_PADDING = (8 * Resources.getSystem().displayMetrics.density).toInt()
  }
}

/**
 * The icon of each kind of component that the selector offers.
 */
val ComponentType.iconRes: Int
  get() = when (this) {
    ComponentType.ANGLE -> R.drawable.ic_angle_outline
    ComponentType.ARROW -> R.drawable.ic_arrow_outline
    ComponentType.CIRCLE -> R.drawable.ic_component_circle
    ComponentType.LINE -> R.drawable.ic_vertical_line_outline
    ComponentType.SCRIBBLE -> R.drawable.ic_edit_outline
    ComponentType.SQUARE -> R.drawable.ic_component_square
    // NONE and POSTURE share an empty icon; the when is exhaustive, so a new ComponentType must be
    // added here.
    ComponentType.NONE, ComponentType.POSTURE -> R.drawable.ic_empty
  }
