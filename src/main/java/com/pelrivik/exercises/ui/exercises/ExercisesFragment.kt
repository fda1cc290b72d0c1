/*
 * Shows the exercises for the model passed in the navigation arguments, drawn with Compose inside
 * a fragment. The fragment reads that argument and passes it to the view model as a Koin
 * parameter. It then collects the view model's state flow, so each new state redraws the screen.
 * The screen content branches on the state: a shimmer while loading, cards on success and an
 * empty-state picture when there are no items. Tapping a card opens a bottom sheet for that
 * exercise, and the toolbar close button pops the back stack.
 */
package com.pelrivik.exercises.ui.exercises

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.ui.components.ExercisesCards
import com.pelrivik.exercises.ui.components.ExercisesCardsShimmer
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.components.EmptyState
import com.dalletec.presentation.compose.custom.AppToolbar
import kotlinx.coroutines.flow.asStateFlow
import navigation.ActionToExerciseBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExercisesFragment : Fragment() {

    private val navArgs by navArgs<ExercisesFragmentArgs>()

    /**
     * The parameter lambda runs only when the view model is first created, so the navigation
     * arguments must be readable then; here the first access happens inside setContent, after the
     * fragment has its arguments.
     */
    private val viewModel by viewModel<ExercisesViewModel> { parametersOf(navArgs.model) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppMaterialTheme {
                // collectAsState turns the flow into Compose state, so every value the view model
                // assigns recomposes this block.
                val uiState by viewModel.uiState.asStateFlow().collectAsState()
                // The title comes from the navigation argument rather than from the state, so it
                // shows even while loading.
                ExercisesScreenContent(
                    title = navArgs.model.title,
                    uiState = uiState,
                    onBackPressed = { findNavController().popBackStack() },
                    onExerciseClick = { findNavController().navigate(ActionToExerciseBottomSheet(it)) }
                )
            }
        }
    }

    @Composable
    fun ExercisesScreenContent(
        title: String,
        uiState: UiState,
        onBackPressed: () -> Unit,
        onExerciseClick: (ExerciseModel) -> Unit
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            AppToolbar(title = title, onCloseClick = { onBackPressed() })

            when (uiState) {

                is UiState.Error -> {}
                // The placeholder stays until the fetch coroutine replaces the initial Loading
                // state.
                UiState.Loading -> ExercisesCardsShimmer()
                is UiState.Success -> ExercisesCards(
                    exercises = uiState.items,
                    onExerciseClick = { onExerciseClick(it) }
                )
                UiState.Empty -> {
                    val icon = painterResource(R.drawable.ic_empty)

                    // The theme's primary colour is turned into a packed ARGB int, because the
                    // platform colour filters take an int and not a Compose colour.
                    @ColorInt val tint = MaterialTheme.colors.primary.toArgb()
                    // BlendModeColorFilter exists only from API 29, so older devices get the
                    // PorterDuff equivalent; SRC_IN keeps the icon's shape and alpha but paints it
                    // in the tint.
                    val bgColorFilterBuild =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            BlendModeColorFilter(tint, BlendMode.SRC_IN)
                        } else {
                            @Suppress("DEPRECATION")
                            PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
                        }

                    // asComposeColorFilter wraps the platform filter so the Compose image inside
                    // EmptyState can use it.
                    EmptyState(
                        description = stringResource(R.string.exercises_search_empty_state),
                        image = icon,
                        imageColorFilter = bgColorFilterBuild.asComposeColorFilter(),
                    )
                }
            }
        }
    }

}
