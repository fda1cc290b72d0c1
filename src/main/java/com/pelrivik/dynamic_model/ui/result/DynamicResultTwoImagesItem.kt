/*
 * Shows a result row with two images, a title and a description, all taken from the
 * TwoImagesResult given at construction. bind fills the views and wires the icon's click to the
 * onImageClick callback, while createBinding resolves every child view by id and throws if any is
 * missing. The LiveData and lifecycle owner passed in are used only by the observer registered at
 * the end of bind.
 */
package com.pelrivik.dynamic_model.ui.result

import adapter.Item
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.ItemDynamicResultTwoImagesDescriptionBinding
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.ZoomableView
import summary.DynamicFeatureSummary
import java.io.File

class DynamicResultTwoImagesItem(
    private val lifecycleOwner: LifecycleOwner,
    private val resultLiveData : LiveData<DynamicFeatureSummary>,
    val result: TwoImagesResult,
    val onImageClick: (File?, ZoomConfig, String) -> Unit
) : Item<ItemDynamicResultTwoImagesDescriptionBinding>() {

    companion object {
        /**
         * The value is the same for every instance, and DynamicAnalysisMethodItem declares the
         * same 0.
         */
        const val STABLE_ID = 0
    }

    override fun getLayoutId(): Int = R.layout.item_dynamic_result_two_images_description

    override fun bind(
        viewBinding: ItemDynamicResultTwoImagesDescriptionBinding,
        position: Int
    ) {

        viewBinding.apply {

            includeFrame1.isEnabled = false

            ivIcon.setOnClickListener {
                // The icon asks for a fullscreen zoom with no file, and the third argument is this
                // fixed string passed as is.
                onImageClick(null, ZoomConfig.ZoomFullscreen, "url")
            }

            // The first image comes from the content block and the second from secondImage, and
            // each goes through a different loading call.
            includeFrame1Image.loadImage(result.content.image)

            includeFrame2Image.setImageSource(result.secondImage)

            tvDescription.text = result.content.description

            tvTitle.text = result.content.title
        }

        resultLiveData.observe(lifecycleOwner) { }
    }

    override fun createBinding(view: View): ItemDynamicResultTwoImagesDescriptionBinding {
        // Looks up a required child view, failing with the id's resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val includeFrame1 = requireChild<CardView>(R.id.includeFrame1)
        val includeFrame1Image = requireChild<AppCompatImageView>(R.id.includeFrame1Image)
        val includeFrame1ZvContainer = requireChild<ZoomableView>(R.id.includeFrame1ZvContainer)
        val includeFrame2 = requireChild<CardView>(R.id.includeFrame2)
        val includeFrame2Image = requireChild<AppCompatImageView>(R.id.includeFrame2Image)
        val ivIcon = requireChild<AppCompatImageView>(R.id.ivIcon)
        val tvDescription = requireChild<TextView>(R.id.tvDescription)
        val tvTitle = requireChild<TextView>(R.id.tvTitle)
        // Arguments must follow the binding constructor's order: the root, the first frame with
        // its image and zoom container, the second frame with its image, then the icon,
        // description and title.
        return ItemDynamicResultTwoImagesDescriptionBinding(
            view as ConstraintLayout,
            includeFrame1,
            includeFrame1Image,
            includeFrame1ZvContainer,
            includeFrame2,
            includeFrame2Image,
            ivIcon,
            tvDescription,
            tvTitle
        )
    }
}
