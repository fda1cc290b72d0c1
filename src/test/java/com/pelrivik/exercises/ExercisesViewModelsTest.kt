/*
 * Drives the exercises module's view models, resolved from the Koin graph that UnderApp starts,
 * against the local server's exercise data. Each load runs asynchronously, so the tests poll with
 * run.waitFor until the published state leaves Loading or reaches the expected state before
 * asserting. The edit test asserts straight after each call, with no waiting.
 */
package com.pelrivik.exercises

import com.dalletec.app.UnderApp
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import com.pelrivik.exercises.ui.edit.ExerciseEditViewModel
import com.pelrivik.exercises.ui.exercises.ExercisesViewModel
import com.pelrivik.exercises.ui.exercises.UiState
import com.pelrivik.exercises.ui.search.ExercisesSearchViewModel
import com.pelrivik.exercises.ui.search.SearchState
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

// The exercises module's view models under App; the exercises come from the local REST server.
@RunWith(RobolectricTestRunner::class)
class ExercisesViewModelsTest {

    @get:Rule
    val run = UnderApp()

    /**
     * Builds an ExercisesViewModel for a made-up home group whose body-part list is the given
     * parts; the other fields are fixed, so the tests vary only the parts.
     */
    private fun group(vararg parts: String) = run.koin.get<ExercisesViewModel> { parametersOf(HomeExerciseModel("g", "Group", "", parts.toList())) }

    @Test
    fun aGroupListsItsBodyPartsExercisesOrIsEmpty() {
        fun open(vararg parts: String) = group(*parts).also { vm -> run.waitFor(5000) { vm.uiState.value != UiState.Loading } }

        // The local data must give exactly ex-4 for KNEES and nothing for ELBOWS, and no match
        // must surface as UiState.Empty rather than as an empty Success list.
        assertEquals(listOf("ex-4"), (open("KNEES").uiState.value as UiState.Success).items.map { it.id })
        assertEquals(UiState.Empty, open("ELBOWS").uiState.value)
    }

    @Test
    fun anUnreachableServerShowsTheErrorState() {
        // Stopping the server before the view model is built makes its first load fail, and that
        // failure must end in Error instead of staying in Loading.
        LocalServer.stop()
        val vm = group("NECK")
        run.waitFor(5000) { vm.uiState.value != UiState.Loading }
        assertTrue(vm.uiState.value is UiState.Error)
    }

    @Test
    fun theSearchFindsTheTypedWordsAndTagsTheStateWithTheQuery() {
        val vm = run.koin.get<ExercisesSearchViewModel>()
        vm.searchText = "back wall"
        // withDelay = false is passed so the request is not held back by a delay, which keeps the
        // wait short.
        vm.search(withDelay = false)
        run.waitFor(5000) { vm.state.value is SearchState.Success }
        val state = vm.state.value as SearchState.Success
        assertEquals(listOf("Wall angel"), state.exercises.map { it.title })
        assertEquals("back wall", state.query)

        vm.searchText = "handstand"
        vm.search(withDelay = false)
        run.waitFor(5000) { vm.state.value is SearchState.Empty }
        assertEquals(SearchState.Empty, vm.state.value)
    }

    @Test
    fun anEmptyQueryStartsNoSearch() {
        val vm = run.koin.get<ExercisesSearchViewModel>()
        vm.search(withDelay = false)
        // Fifty rounds of idling plus a 10 ms sleep, about half a second, give any stray search
        // time to run; the state must still be Loading, so a blank query sends nothing.
        repeat(50) { run.idle(); Thread.sleep(10) }
        assertTrue(vm.state.value is SearchState.Loading)
    }

    @Test
    fun aBlankEditFieldShowsItsErrorAndBlocksTheUpdateUntilFilled() {
        val exercise = ExerciseModel("ex-1", "Chin tuck", "", null, "", listOf("NECK"), ExerciseDetailsModel("3 x 10", "none", "5 s"))
        val vm = run.koin.get<ExerciseEditViewModel> { parametersOf(exercise) }
        // A whitespace-only weight counts as blank and gets an error while the filled duration
        // gets none, and one bad field is enough to disable the update.
        vm.updateWeight(" ")
        vm.updateDuration("10 s")
        assertNotNull(vm.uiState.value.weightError)
        assertNull(vm.uiState.value.durationError)
        assertFalse(vm.uiState.value.updateEnabled)

        vm.updateWeight("2 kg")
        assertNull(vm.uiState.value.weightError)
        assertTrue(vm.uiState.value.updateEnabled)
        assertEquals("2 kg", vm.uiState.value.weight)
    }
}
