/*
 * Shows an exercise search screen built with Compose inside a fragment. Each keystroke in the
 * toolbar stores the query in the view model, sets its state to Loading with that query and starts
 * a delayed search, while pressing done starts an immediate search. The view model's state flow is
 * collected as Compose state, so every new SearchState redraws the content below the toolbar.
 * Tapping a result card navigates to the exercise bottom sheet, and closing the toolbar pops the
 * back stack.
 */
package com.pelrivik.exercises.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.ui.components.ExercisesCards
import com.pelrivik.exercises.ui.components.ExercisesCardsShimmer
import com.pelrivik.exercises.ui.search.SearchState.Empty
import com.pelrivik.exercises.ui.search.SearchState.Error
import com.pelrivik.exercises.ui.search.SearchState.Idle
import com.pelrivik.exercises.ui.search.SearchState.Loading
import com.pelrivik.exercises.ui.search.SearchState.Success
import com.dalletec.posture.R
import com.dalletec.presentation.compose.AppMaterialTheme
import com.dalletec.presentation.compose.components.EmptyState
import com.dalletec.presentation.compose.components.showErrorState
import com.dalletec.presentation.compose.custom.AppSearchToolbar
import navigation.ActionToExerciseBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ExercisesSearchFragment : Fragment() {

    /**
     * Resolved lazily through Koin's viewModel delegate, so the same instance survives
     * configuration changes along with its search text and state.
     */
    private val viewModel: ExercisesSearchViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppMaterialTheme {
                // The text callback sets searchText before calling search, so the search reads the
                // new query. It also pushes a Loading state carrying the text right away. The
                // toolbar's field is driven by uiState.query, so without that step the typed text
                // would not show until the search produced its next state.
                renderContent(
                    title = stringResource(R.string.exercises_search),
                    searchHintText = stringResource(R.string.exercises_search),
                    onBackPressed = { findNavController().popBackStack() },
                    onSearchTextChange = { text ->
                        viewModel.searchText = text
                        viewModel.mutableState.value = Loading().apply { query = text }
                        viewModel.search(withDelay = true)
                    },
                    uiState = viewModel.state.collectAsState().value,
                    onExerciseClick = { exercise ->
                        findNavController().navigate(
                            ActionToExerciseBottomSheet(exercise),
                        )
                    },
                    onSearchDone = { viewModel.search(withDelay = false) },
                )
            }
        }
    }

    /**
     * Holds no state of its own: everything it shows comes from uiState, and every user action is
     * passed out through the callbacks.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun renderContent(
        title: String,
        searchHintText: String,
        onBackPressed: () -> Unit,
        onSearchTextChange: (String) -> Unit,
        uiState: SearchState,
        onExerciseClick: (ExerciseModel) -> Unit,
        onSearchDone: () -> Unit,
    ) {
        Column {
            // Remembered so that the toolbar's focus modifier and the Loading branch's effect
            // share one FocusRequester across recompositions.
            val focusRequester = remember { FocusRequester() }
            val focusManager = LocalFocusManager.current
            // Runs during composition, so focus is cleared again on every recomposition while the
            // state stays Idle.
            if (uiState is Idle) {
                focusManager.clearFocus()
            }
            // The field shows uiState.query, not a local copy, so whatever the latest state holds
            // is what the user sees.
            AppSearchToolbar(
                title = title,
                searchHintText = searchHintText,
                searchText = uiState.query,
                onSearchTextChange = { onSearchTextChange(it) },
                onSearchDone = {
                    focusManager.clearFocus()
                    onSearchDone()
                },
                searchModifier = Modifier.focusRequester(focusRequester),
                onCloseClick = { onBackPressed() },
            )
            // Idle and Empty are matched by equality and the other states by type. A null error
            // message shows as an empty description.
            when (uiState) {
                Idle -> ExercisesCardsShimmer()
                is Loading -> {
                    // Keyed on Unit, so focus is requested once when the Loading branch enters
                    // composition. Later keystrokes create new Loading states but keep this branch
                    // composed, so the request does not repeat.
                    LaunchedEffect(Unit) { focusRequester.requestFocus() }
                    EmptyState(
                        image = painterResource(id = R.drawable.ic_search),
                        description = stringResource(id = R.string.exercises_search_start_typing),
                    )
                }

                is Error -> showErrorState(
                    imagePainter = painterResource(id = R.drawable.ic_error),
                    titleText = stringResource(id = R.string.error_generic_error),
                    descriptionText = uiState.error.message.orEmpty(),
                    showButton = false,
                )

                is Success -> ExercisesCards(
                    exercises = uiState.exercises,
                    onExerciseClick = { onExerciseClick(it) },
                )

                // Unlike the other images, this one is tinted with the theme's primary color.
                Empty -> EmptyState(
                    image = painterResource(id = R.drawable.ic_empty),
                    description = stringResource(id = R.string.exercises_search_empty_state),
                    imageColorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                )
            }
        }
    }
}
