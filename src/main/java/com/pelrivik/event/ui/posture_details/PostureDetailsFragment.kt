/*
 * Shows one posture card full screen with a close toolbar over it, driven by a view model built
 * from the navigation arguments. The fragment reads PostureDetailsFragmentArgs and passes its
 * postureCardModel to Koin as the view model's constructor parameter. It then collects the view
 * model's state in Compose. Nothing is drawn until that state holds a postureManager, which the
 * view model fills in after an async lookup. The dot area is shown only when the args mark the
 * card as a reference.
 */
package com.pelrivik.event.ui.posture_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.pelrivik.event.domain.models.PostureCardModel
import com.pelrivik.event.ui.composables.PostureCard
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.custom.AppToolbar
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostureDetailsFragment : Fragment() {

    private val args: PostureDetailsFragmentArgs by navArgs()

    /**
     * Koin resolves this lazily; the first access in this class is inside setContent, by which
     * point navArgs can read the fragment's arguments.
     */
    private val viewModel: PostureDetailsViewModel by viewModel {
        parametersOf(args.postureCardModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppMaterialTheme {
                    // collectAsState recomposes whenever the view model replaces the state value.
                    val uiState by viewModel.uiState.asStateFlow().collectAsState()
                    // While postureManager is null the composition stays empty, so the screen is
                    // blank until the lookup finishes.
                    uiState.postureManager?.let { Content(uiState.postureCardModel, it) }
                }
            }
        }
    }

    @Composable
    private fun Content(postureCardModel: PostureCardModel, postureManager: PostureEvaluator) {
        Box(
            modifier = Modifier,
        ) {
            PostureCard(
                modifier = Modifier.fillMaxSize(),
                dotsPosition = postureCardModel.dotsPosition,
                userDotsPositionsResult = postureCardModel.userDotsPositionsResult,
                userDotsPosition = postureCardModel.userDotsPosition,
                featureId = postureCardModel.featureId,
                userContainerSizeF = postureCardModel.userContainerSizeF,
                containerSizeF = postureCardModel.containerSizeF,
                imageUrl = postureCardModel.imageUrl,
                dotColor = postureCardModel.dotColor,
                legend = postureCardModel.legend,
                postureManager = postureManager,
                false,
                enableZoom = true,
                showDotArea = args.isReference
            )

            // Declared after the card inside the Box, so it is drawn on top of it, pinned to the
            // top edge.
            AppToolbar(
                modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
                title = stringResource(id = R.string.events_result_title),
                onCloseClick = {
                    requireActivity().onBackPressed()
                }
            )
        }
    }
}
