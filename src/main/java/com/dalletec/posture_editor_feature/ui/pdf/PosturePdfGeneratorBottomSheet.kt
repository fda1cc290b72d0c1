/*
 * Adds posture-specific content to a shared PDF export bottom sheet. HiddenContent inflates an
 * off-screen layout of ImageDotMappingView children, keeps them in a list, then asks the view
 * model to prepare dot mapping. Each dotMapping event gives an index and data for one of those
 * views. itemsProvider later captures two bitmaps from each view that has data, one with dots and
 * one without. The list must be filled before any event arrives, because events look up views by
 * position. MiddleContent adds two export options that write straight into the view model's state.
 */
package com.dalletec.posture_editor_feature.ui.pdf

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children
import androidx.navigation.fragment.navArgs

import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.compose.AppCheckbox
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorBottomSheet
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorParams
import com.dalletec.business.usecase.pdf.PostureBitmapResources

import navigation.PatientNavigationArgs

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import java.io.Serializable

class PosturePdfGeneratorBottomSheet : PdfGeneratorBottomSheet() {

    private val navArgs by navArgs<PosturePdfGeneratorBottomSheetArgs>()
    /**
     * The view model is created lazily with navArgs.params as its Koin parameter, so the
     * fragment's arguments must be set before viewModel is first used.
     */
    override val viewModel by viewModel<PosturePdfGeneratorViewModel> { parametersOf(navArgs.params) }

    companion object {
        @JvmStatic
        fun newInstance(params: PatientNavigationArgs): PosturePdfGeneratorBottomSheet {
            val fragment = PosturePdfGeneratorBottomSheet()
            val args = PosturePdfGeneratorBottomSheetArgs(params)
            val arguments = Bundle()
            val value = args.params
            // The check is on the declared class, not on the runtime value, so the branch is the
            // same for every call. Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(PatientNavigationArgs::class.java)) {
                arguments.putParcelable("params", value as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PatientNavigationArgs::class.java)) {
                arguments.putSerializable("params", value as Serializable)
            } else {
                throw UnsupportedOperationException(PatientNavigationArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // navArgs reads this Bundle later to build the view model's parameter.
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The order matches the children of the hidden layout. A dotMapping event's index points into
     * this list.
     */
    private val imageDotMappingViews: MutableList<ImageDotMappingView> = mutableListOf()

    @Composable
    override fun MiddleContent(
        pdfUiState: PdfGeneratorParams,
        focusRequester: FocusRequester
    ) {
        // A pdfType of 0 shows no extra options, whatever showOtherOptions says.
        if (pdfUiState.pdfType != 0 && pdfUiState.showOtherOptions) {
            Text(
                text = stringResource(R.string.export_pdf_other_options),
                modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                style = MaterialTheme.typography.h6,
            )

            // The remembered objects are the view model's own state holders, so toggling a
            // checkbox changes the values the view model reads at export time.
            val possibleCausesOption = remember { viewModel.possibleCausesEnabled }
            val comparativeImagesOption = remember { viewModel.comparisonEnabled }

            AppCheckbox(
                text = stringResource(R.string.export_pdf_option_possible_causes),
                checked = possibleCausesOption.value
            ) {
                possibleCausesOption.value = it
            }

            AppCheckbox(
                text = stringResource(R.string.export_pdf_option_comparatives_images),
                checked = comparativeImagesOption.value
            ) {
                comparativeImagesOption.value = it
            }

        }
    }

    @Composable
    override fun HiddenContent() {
        val modifier = Modifier.fillMaxSize()
        // The factory runs when the AndroidView is first composed, so the views are registered
        // once for each composition of this content.
        AndroidView(factory = {
            val layout = layoutInflater.inflate(R.layout.include_pdf_hidden_items, null)
            val rootView = layout.rootView as ViewGroup
            rootView.children.forEach {
                // Every child must be an ImageDotMappingView, or this cast throws
                // ClassCastException.
                val imageDotMappingView = it as ImageDotMappingView
                imageDotMappingView.renderZoom = false
                imageDotMappingView.editable = false
                imageDotMappingViews.add(imageDotMappingView)
            }

            viewModel.prepareDotMapping()

            layout
        }, modifier = modifier)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One entry per hidden view; null when it has no data or a render fails
        viewModel.itemsProvider = {
            imageDotMappingViews.mapNotNull { imageDotMappingView ->
                val dotMappingData = imageDotMappingView.dotMappingData

                if (dotMappingData != null) {
                    // mapNotNull drops every null. For example, with three views where the second
                    // has no data, the provider returns two PostureBitmapResources.
                    val withDots = imageDotMappingView.captureBitmap(
                        withCanvas = true,
                        finishAnimation = false
                    )

                    if (withDots == null) {
                        null
                    } else {
                        // The second capture runs only when the first succeeded. withCanvas set to
                        // false gives the image without the dots.
                        val withoutDots = imageDotMappingView.captureBitmap(
                            withCanvas = false,
                            finishAnimation = false
                        )

                        if (withoutDots == null) {
                            null
                        } else {
                            PostureBitmapResources(withDots, withoutDots)
                        }
                    }
                } else {
                    null
                }
            }
        }

        viewModel.dotMapping.observeEvent(viewLifecycleOwner) {
            // The first part of the pair is the position in imageDotMappingViews, and an index
            // outside the list throws IndexOutOfBoundsException.
            imageDotMappingViews[it.first].dotMappingData = it.second
        }
    }
}
