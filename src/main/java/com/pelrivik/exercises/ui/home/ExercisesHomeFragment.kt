/*
 * Hosts a Compose screen in a fragment: onCreateView returns a ComposeView whose content collects
 * the view model's uiState and passes it to renderHomeScreen. That method draws a search toolbar,
 * then chooses a body from the state: a grid of placeholder cells while loading, or a two-column
 * grid of exercise cards on success. Card clicks flow back up as lambdas, so navigation stays in
 * onCreateView. The search action is the exception and navigates directly from the toolbar.
 */
package com.pelrivik.exercises.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import com.pelrivik.exercises.ui.components.ExerciseCard
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.custom.AppSearchToolbar
import kotlinx.coroutines.flow.asStateFlow
import navigation.ActionToExercisesFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExercisesHomeFragment : Fragment() {

    /**
     * Resolved lazily through Koin on first access, which happens inside setContent.
     */
    private val viewModel: ExercisesHomeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppMaterialTheme {
                    // asStateFlow exposes uiState as a read-only StateFlow, and collectAsState
                    // recomposes this content each time a new state is emitted.
                    val uiState by viewModel.uiState.asStateFlow().collectAsState()
                    // Back finishes the whole activity instead of popping a back stack. A card
                    // click navigates with the clicked model as the action argument.
                    renderHomeScreen(
                        title = stringResource(R.string.exercises_home_title),
                        uiState = uiState,
                        onBackPressed = { requireActivity().finish() },
                        onExerciseClick = { findNavController().navigate(ActionToExercisesFragment(it)) }
                    )
                }
            }
        }
    }

    @Composable
    fun renderHomeScreen(
        title: String,
        uiState: ExercisesHomeState,
        onBackPressed: () -> Unit,
        onExerciseClick: (HomeExerciseModel) -> Unit,
    ){
        Column {
            AppSearchToolbar(
                title = title,
                searchHintText = stringResource(R.string.exercises_search),
                onSearchClick = { findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_exercisesSearchFragment)) },
                onCloseClick = { onBackPressed() }
            )
            // Loading is matched as a single object, while Error and Success are matched by type,
            // and Success carries the items list.
            when (uiState) {
                is ExercisesHomeState.Error -> {
                }
                ExercisesHomeState.Loading -> renderLoadingState()
                is ExercisesHomeState.Success -> renderSuccessState(
                    exercises = uiState.items,
                    onExerciseClick = { onExerciseClick(it) }
                )
            }
        }
    }

    @Composable
    fun renderLoadingState() {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp)
        ) {
            // Eight cells of span 1 fill four rows of the two-column grid (8 / 2 = 4), so the
            // placeholder size does not depend on how many exercises later load.
            repeat(8) {
                item(span = { GridItemSpan(1) }) {
                    shimmerItemLambda()
                }
            }
        }
    }

    @Composable
    fun renderSuccessState(
        exercises: List<HomeExerciseModel>,
        onExerciseClick: (HomeExerciseModel) -> Unit
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(8.dp)
        ) {
            // Each card takes one of the two columns, so an odd count such as 5 leaves the right
            // cell of the last row empty.
            exercises.forEach { exercise ->
                item(span = { GridItemSpan(1) }) {
                    // Each onClick lambda captures its own exercise, so the callback receives the
                    // tapped item.
                    ExerciseCard(
                        modifier = Modifier,
                        text = exercise.title,
                        imageUrl = exercise.imageUrl,
                        onClick = { onExerciseClick(exercise) }
                    )
                }
            }
            // Espaçador final
            item(span = { GridItemSpan(2) }) {
                // Spans both columns, so it always starts its own row below the last card and adds
                // 8 dp beyond the grid's content padding.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
