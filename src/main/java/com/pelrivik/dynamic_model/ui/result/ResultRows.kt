/*
 * Gives the result rows shorter names for chart items, squat changes, card bindings and the zoom
 * config, and wraps image loading. Every member forwards straight to the wrapped value. content
 * casts the item's obj to SquatChangeModel, so an item that holds other data throws
 * ClassCastException on access.
 */
package com.pelrivik.dynamic_model.ui.result

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.bindings.ItemCardBinding
import chart.ReferenceImageChartItem
import coil.load
import com.dalletec.domain.dynamic.analysis.squat.SquatChangeModel
import com.dalletec.domain.model.zoom.ZoomConfig
import java.io.File

/**
 * The names the result rows give to the editor's chart items: a frame beside its reference image
 * (the squat's changes), a march frame card's image, and the zoom that shows a whole image.
 */
typealias TwoImagesResult = ReferenceImageChartItem<*>
/**
 * Both aliases name the same star-projected type, so they can be used interchangeably.
 */
typealias TwoImagesItem = ReferenceImageChartItem<*>

/** The squat change that the reference image illustrates (only the squat gives these items). */
val ReferenceImageChartItem<*>.content: SquatChangeModel get() = obj as SquatChangeModel

/**
 * The reference picture, as a drawable resource id.
 */
val ReferenceImageChartItem<*>.secondImage: Int get() = imageRes

/**
 * Goes through content, so the same cast and exception apply.
 */
val ReferenceImageChartItem<*>.squatChange: SquatChangeModel get() = content

/** The labels of the change's two images: the frame's title and the reference's description. */
val SquatChangeModel.firstImage: String? get() = title

/**
 * Either label can be null and is passed on unchanged.
 */
val SquatChangeModel.secondImage: String? get() = description

/**
 * The file of the frame captured from the video.
 */
val SquatChangeModel.image: File get() = imageFile

/**
 * The card's frame view, used as the icon.
 */
val ItemCardBinding.iconView: ImageView get() = frameView

/**
 * Each read builds a new default ZoomConfig.
 */
val ZoomConfig.CREATOR.ZoomFullscreen: ZoomConfig get() = ZoomConfig()

/**
 * Coil's ImageView.load loads the file asynchronously into the view.
 */
fun ImageView.loadImage(file: File) {
    load(file)
}

/**
 * Shows a drawable resource id on the view.
 */
fun ImageView.setImageSource(@DrawableRes res: Int) = setImageResource(res)
