/*
 * Compose screen for an event posture's final result. The EventPostureModel arrives as a
 * navigation argument and is handed to EventResultViewModel through Koin. The view model's uiState
 * flow drives everything drawn: a toolbar always, and below it the score, the rank line and a
 * PostureCard of the user's dots over the reference, once both the posture's result and the
 * posture manager are present.
 */
package com.pelrivik.event.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.dalletec.domain.posture.DotColor
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.ColorPalette
import com.dalletec.presentation.compose.custom.AppTitle
import com.dalletec.presentation.compose.custom.AppToolbar
import com.pelrivik.event.ui.composables.PostureCard
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The final result of an event posture: the user's score, the rank among the participants and the
 * user's dots over the reference.
 */
class EventResultFragment : Fragment() {

    /**
     * Read from the fragment's arguments. Accessing it before arguments are set throws.
     */
    private val args: EventResultFragmentArgs by navArgs()

    /**
     * Lazy, so the view model is first made inside composition. Koin passes args.postureModel as
     * the single parameter that the event module's EventResultViewModel definition expects.
     */
    private val viewModel: EventResultViewModel by viewModel { parametersOf(args.postureModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppMaterialTheme {
                    // Each new uiState value recomposes this block, so the body appears as soon as
                    // the view model fills in both the result and the manager.
                    val uiState by viewModel.uiState.collectAsState()
                    Column {
                        // Closing goes through the activity's back handling, so it behaves like
                        // the system back button.
                        AppToolbar(
                            title = stringResource(R.string.events_final_result_title),
                            onCloseClick = { requireActivity().onBackPressed() }
                        )
                        val posture = uiState.postureModel
                        val result = posture?.result
                        val postureManager = uiState.postureManager
                        // Both must be present. While either is null, only the toolbar is drawn;
                        // for example, a posture with no result yet shows nothing under the title.
                        if (result != null && postureManager != null) {
                            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                                AppTitle(text = stringResource(R.string.events_your_score))
                                // result.total is shown as given, already a string, large,
                                // black-weight and centred in the secondary colour.
                                Text(
                                    text = result.total,
                                    color = Color(ColorPalette.secondaryColor.toULong()),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.h4.copy(fontWeight = FontWeight.Black),
                                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                                )
                                // Fills events_rank with rank and totalUsers in that order, for
                                // example rank 3 of 40 participants.
                                Text(
                                    text = stringResource(R.string.events_rank, result.rank, result.totalUsers),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.fillMaxWidth()
                                )
                                // The reference dots and size come from the posture, and the
                                // user's dots and size come from its result, so the card receives
                                // two container sizes. Full screen is off here.
                                PostureCard(
                                    modifier = Modifier.padding(top = 16.dp).padding(horizontal = 48.dp),
                                    dotsPosition = posture.reference.dotsPosition,
                                    userDotsPositionsResult = result.userDotsPositionsResult,
                                    userDotsPosition = result.userDotsPosition,
                                    featureId = posture.featureId,
                                    userContainerSizeF = result.containerSize,
                                    containerSizeF = posture.reference.containerSize,
                                    imageUrl = posture.imageUrl,
                                    dotColor = DotColor.LT_GRAY,
                                    legend = stringResource(R.string.events_reference_model),
                                    postureManager = postureManager,
                                    showFullScreen = false,
                                )
                            }
                        }
                    }
                }
            }
        }
}
