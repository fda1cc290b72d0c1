/*
 * Subclasses PdfGeneratorBottomSheet, builds its view model from the navigation arguments, and
 * shows frames as a horizontal row of clickable cards. The view model is created by Koin from the
 * params in the navigation arguments, so those arguments must be present when it is first read.
 * PrintsFiles lays out one PrintFileItem per FrameSelect and hands the same click callback to
 * each. Each card reads its title, image and description through normScale and its outline through
 * isSelected, so the row follows whatever list the caller passes in.
 */
package com.pelrivik.dynamic_model.ui.pdf

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import coil.compose.rememberAsyncImagePainter
import com.dalletec.posture.R
import com.dalletec.presentation.compose.CardElevation
import com.dalletec.presentation.compose.Principal
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorBottomSheet
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DynamicPdfGeneratorBottomSheet : PdfGeneratorBottomSheet() {
    /**
     * navArgs gives a lazy holder, so the arguments bundle is read only when the view model
     * factory first asks for its value.
     */
    private val navArgsLazy = navArgs<DynamicPdfGeneratorBottomSheetArgs>()

    /**
     * The lambda runs once, when the view model is first created; parametersOf hands the
     * navigation params to Koin as the constructor argument.
     */
    override val viewModel: DynamicPdfGeneratorViewModel by viewModel {
        parametersOf(navArgsLazy.value.params)
    }

    /**
     * The override is kept empty so that nothing is drawn above the rest of the sheet's content.
     */
    @Composable
    override fun TopContent(uiState: PdfGeneratorParams) {
        // This sheet shows nothing above the generator content.
    }

    companion object {
        @Composable
        internal fun PrintFileItem(
            sheet: DynamicPdfGeneratorBottomSheet,
            frameSelect: DynamicPdfGeneratorViewModel.FrameSelect,
            onClick: (DynamicPdfGeneratorViewModel.FrameSelect) -> Unit
        ) {
            // The 162dp width minus 4dp padding on each side leaves 154dp for content; the card
            // takes 140dp plus 6dp padding per side, or 152dp, which matches the description width
            // below.
            Column(
                modifier = Modifier
                    .width(162.dp)
                    .padding(horizontal = 4.dp)
            ) {
                Text(
                    text = frameSelect.normScale.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Clicking hands this frameSelect back unchanged, so the caller decides how the
                // selection changes; the outline follows only from isSelected on the next
                // recomposition.
                Card(
                    modifier = Modifier
                        .padding(6.dp)
                        .padding(bottom = 8.dp)
                        .height(200.dp)
                        .width(140.dp)
                        .clickable { onClick(frameSelect) },
                    backgroundColor = Color.White,
                    // Selected frames are outlined.
                    border = if (frameSelect.isSelected) BorderStroke(5.dp, Principal) else null,
                    elevation = CardElevation
                ) {
                    // The painter loads the frame's file asynchronously, and Crop fills the 140 by
                    // 200dp card, trimming whatever part of the image falls outside it.
                    Image(
                        painter = rememberAsyncImagePainter(frameSelect.normScale.imageUrl),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                Text(
                    text = frameSelect.normScale.description,
                    modifier = Modifier
                        .width(152.dp)
                        .padding(bottom = 10.dp),
                    textAlign = TextAlign.Center
                )
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text is limited to one line, and anything longer ends in an ellipsis.
                    Text(
                        text = "123456789123456789",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(end = 8.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_edit_fill),
                        contentDescription = "",
                        modifier = Modifier
                            .size(36.dp)
                            .padding(8.dp)
                            .clickable {}
                    )
                }
            }
        }

        @Composable
        internal fun PrintsFiles(
            sheet: DynamicPdfGeneratorBottomSheet,
            modifier: Modifier = Modifier,
            framesSelected: List<DynamicPdfGeneratorViewModel.FrameSelect>,
            onClick: (DynamicPdfGeneratorViewModel.FrameSelect) -> Unit
        ) {

            // Only the items that are visible are composed, and the 16dp content padding insets
            // the first and last cards from the row's edges.
            LazyRow(
                modifier = modifier,
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // No key is given, so each item is tracked by its position in framesSelected
                // rather than by the frame itself.
                items(framesSelected) { frame ->
                    PrintFileItem(sheet, frame, onClick)
                }
            }
        }
    }
}

/**
 * What a frame's card shows: its time as the title, its screenshot and its description.
 */
internal data class FrameCard(val title: String, val imageUrl: java.io.File, val description: String)

/**
 * A new FrameCard is built on every read, taking title from frame.time, the image from frame.file
 * and the description from frame.description.
 */
internal val DynamicPdfGeneratorViewModel.FrameSelect.normScale: FrameCard
    get() = FrameCard(frame.time, frame.file, frame.description)

/**
 * Reads checked directly, so the card outline always matches the frame's current checked value.
 */
internal val DynamicPdfGeneratorViewModel.FrameSelect.isSelected: Boolean
    get() = checked
