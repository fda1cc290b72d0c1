/*
 * Shows a user's first result for an event inside a fragment whose UI is built entirely with
 * Compose. Two navigation arguments are passed to a Koin-created view model, and its UI state is
 * collected so the screen recomposes on every emission. Once the state holds both a result and a
 * posture evaluator, a scrollable column shows an optional notice, the total score and a reference
 * posture card. Otherwise a shimmering grey box fills the space. Tapping fullscreen on the card
 * navigates to posture details with isReference set to true.
 */
package com.pelrivik.event.ui.first_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.pelrivik.event.domain.models.PostureCardModel
import com.pelrivik.event.ui.composables.PostureCard
import com.dalletec.domain.posture.DotColor
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.ColorPalette
import com.dalletec.presentation.compose.components.showNotice
import com.dalletec.presentation.compose.custom.AppTitle
import com.dalletec.presentation.compose.custom.AppToolbar
import com.valentinilk.shimmer.shimmer

import app.event.model.EventFirstResultModel
import app.posture.navigation.ActionToPostureDetails

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EventFirstResultFragment : Fragment() {

    /**
     * Reads the typed arguments lazily from the fragment's arguments bundle, so they are only
     * touched when the view model is first built.
     */
    private val navArgsDelegate by navArgs<EventFirstResultFragmentArgs>()

    /**
     * The lambda runs only when the view model is first created, handing Koin createEventModel and
     * then postureEventId in that order.
     */
    private val viewModelDelegate = viewModel<EventFirstResultViewModel> {
        parametersOf(
            navArgsDelegate.createEventModel,
            navArgsDelegate.postureEventId
        )
    }

    /**
     * Returns a ComposeView instead of inflating a layout, so the whole screen is drawn by the
     * Compose content below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppMaterialTheme {
                // Reading the delegate here, inside composition, is what first creates the view
                // model.
                val viewModel by viewModelDelegate
                // collectAsState turns the state flow into Compose state, so each new uiState
                // recomposes this block.
                val uiState by viewModel.uiState.collectAsState()
                Column {
                    // The close button hands control to the activity's back handling rather than
                    // popping the navigation controller directly.
                    AppToolbar(
                        title = stringResource(id = R.string.events_partial_result_title),
                        onCloseClick = { requireActivity().onBackPressed() }
                    )
                    // If the evaluator is null, the inner let yields null, so the elvis branch
                    // shows the placeholder even when a result already exists.
                    uiState.result?.let { data ->
                        uiState.postureManager?.let { postureManager ->
                            Content(result = data, postureManager = postureManager) { model ->
                                findNavController().navigate(
                                    ActionToPostureDetails(postureCardModel = model, isReference = true)
                                )
                            }
                        }
                    } ?: Box(
                        // Loading placeholder until both the result and the evaluator are available
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxSize()
                            .shimmer()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.LightGray)
                    )
                }
            }
        }
    }

    /**
     * Lays out the loaded result. It is only called once both the result and the evaluator are
     * non-null, and it forwards fullscreen taps to the caller.
     */
    @Composable
    private fun Content(
        result: EventFirstResultModel,
        postureManager: PostureEvaluator,
        onFullscreenClick: (PostureCardModel) -> Unit,
    ) {
        // The event's posture data supplies the reference side of the card: its dot positions,
        // container size, feature id and image.
        val score = result.postureEvent
        val scrollState = rememberScrollState()
        // verticalScroll is applied before padding, so the 16dp padding scrolls together with the
        // content.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState, enabled = true)
                .padding(16.dp)
        ) {


            // The notice banner appears only when the result carries a non-null notice.
            result.notice?.let { notice ->
                showNotice(
                    text = notice,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                )
            }

            AppTitle(
                text = stringResource(id = R.string.events_your_score)
            )
            // The total is shown as it is, already a string, in the palette's secondary colour,
            // which is converted with toULong for the Color constructor.
            Text(
                text = result.total,
                color = Color(ColorPalette.secondaryColor.toULong()),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4.copy(
                    fontWeight = FontWeight.Black
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = 16.dp)
            )

            AppTitle(
                text = stringResource(id = R.string.events_your_points_among_reference),
                modifier = Modifier
                    .padding(top = 16.dp)
            )
            // Each set of user dot positions is paired with the user's container size, and the
            // reference positions with the reference container size. The reference dots are drawn
            // with DotColor.LT_GRAY.
            PostureCard(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 48.dp),
                dotsPosition = score.reference.dotsPosition,
                userDotsPositionsResult = result.userDotsPositionsResult,
                userDotsPosition = result.userDotsPosition,
                featureId = score.featureId,
                userContainerSizeF = result.containerSize,
                containerSizeF = score.reference.containerSize,
                imageUrl = score.imageUrl,
                dotColor = DotColor.LT_GRAY,
                legend = stringResource(id = R.string.events_reference_model),
                postureManager = postureManager,
                onFullscreenClick = onFullscreenClick,
            )
        }
    }
}
