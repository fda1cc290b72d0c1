/*
 * Draws small coloured circles over a SeekBar to mark chosen progress values above or below the
 * track. updateShapes turns the tag models into cached circle shapes and needs the laid-out width.
 * It therefore runs once before the first draw, and again when the models or max change or refresh
 * is called. onDraw only paints the cached shapes.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.dravonor.model3d.dp
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.posture.R
import android.widget.SeekBar
import shapes.CanvasShape

class TaggingSeekBar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
	private var tagModels = listOf<TagModel>()
	private var tagShapes: List<CanvasShape> = listOf()
	/**
	 * Looked up on every access; requireViewById throws if the inflated layout lacks this id.
	 */
	private val internalSeekBar: SeekBar get() = requireViewById<SeekBar>(R.id.internalSeekBar)

	var progress: Int = NO_VALUE
		set(value) {
			field = value
			internalSeekBar.progress = value
		}

	var max: Int = 1
		set(value) {
			field = value
			internalSeekBar.max = value
			// Circle positions depend on max, so the shapes are rebuilt with the new value.
			setTagListModels(tagModels)
		}

	init {
		// ViewGroups skip onDraw by default; this lets the tag circles be painted.
		setWillNotDraw(false)

		inflate(context, R.layout.view_tagging_seekbar, this)
		doOnPreDraw { updateShapes() }
	}

	override fun onDraw(canvas: Canvas) {
		tagShapes.forEach {
			it.draw(canvas)
		}
	}

	fun setTagListModels(models: List<TagModel>) {
		tagModels = models
		updateShapes()
		invalidate()
	}

	fun refresh() {
		updateShapes()
		invalidate()
	}

	private fun updateShapes() {
		val imageMinWidth = 2f.dp
		val newWidth = width - 16f.dp - 16f.dp
		tagShapes = tagModels.map {
			return@map CircleShape().apply {
				setRadius(imageMinWidth)
				// X maps progress as a fraction of max onto the width minus 16dp padding on each
				// side. With max 100, progress 25 and width 232dp, the centre is 16 + 0.25 × 200 =
				// 66dp.
				setCenterX(16f.dp + it.progress.toFloat() / internalSeekBar.max * newWidth)
				// Y is a fixed offset from the top, 4dp or 36dp depending on Position.
				setCenterY(it.position.distance)
				setColor(it.color)
			}
		}
	}

	class TagModel(
		val progress: Int,
		val color: Int = Color.WHITE,
		val position: Position = Position.TOP
	)

	enum class Position(val distance: Float) {
		TOP(4f.dp), BOTTOM(36f.dp)
	}

	companion object {
		private const val NO_VALUE = 0
	}
}
