/*
 * Drives ExercisesActivity through its navigation host. Each test builds the activity with
 * setup(), finds the NavHostFragment, and gets the shown fragment's view model through
 * ViewModelProvider. The test then polls state with run.waitFor and a 5000 limit until loading
 * ends or a sheet appears. In the report tests, the activity's ExercisePdfViewModel is the shared
 * list that edit and delete actions from ExerciseEditBottomSheet must change. The last test stops
 * the activity before an edit finishes, to check that the sheet still closes.
 */
package com.pelrivik.exercises.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dalletec.app.UnderApp
import com.dalletec.posture.R
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.ui.edit.ExerciseEditBottomSheet
import com.pelrivik.exercises.ui.pdf.ExercisePdfBottomSheet
import com.pelrivik.exercises.ui.edit.ExerciseEditViewModel
import com.pelrivik.exercises.ui.exercises.ExercisesFragment
import com.pelrivik.exercises.ui.exercises.ExercisesViewModel
import com.pelrivik.exercises.ui.exercises.UiState
import com.pelrivik.exercises.ui.home.ExercisesHomeFragment
import com.pelrivik.exercises.ui.home.ExercisesHomeState
import com.pelrivik.exercises.ui.home.ExercisesHomeViewModel
import navigation.ActionToExerciseEditBottomSheet
import navigation.ActionToExercisesFragment
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The exercises screen under App, on the local REST server.
@RunWith(RobolectricTestRunner::class)
class ExercisesActivityTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun opensOnTheExercisesHomeAndAGroupOpensItsExercises() {
        // setup() takes the activity through create, start and resume, so the navigation graph and
        // its start fragment exist.
        val activity = Robolectric.buildActivity(ExercisesActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        // The primary navigation fragment is the fragment of the current destination.
        fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

        val home = shown() as ExercisesHomeFragment
        val homeModel = ViewModelProvider(home)[ExercisesHomeViewModel::class.java]
        // If the home state stops loading but is not a Success, the cast below fails.
        run.waitFor(5000) { homeModel.uiState.value !is ExercisesHomeState.Loading }
        val groups = (homeModel.uiState.value as ExercisesHomeState.Success).items
        // The group titles come from the server's data, in this order.
        assertEquals(listOf("Chin tuck", "Wall angel"), groups.map { it.title })
        // The report button sits under the navigation host.
        assertEquals(1, activity.requireViewById<android.view.ViewGroup>(R.id.flComposeContainer).childCount)

        // The first group is passed as the argument of the generated action to the exercises list.
        host.navController.navigate(ActionToExercisesFragment(groups[0]))
        run.waitFor(5000) { shown() is ExercisesFragment }
        val list = ViewModelProvider(shown())[ExercisesViewModel::class.java]
        run.waitFor(5000) { list.uiState.value != UiState.Loading }
        assertTrue(list.uiState.value is UiState.Success)
        assertEquals(R.id.exercisesFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun anEditOrARemovalMadeFromTheReportSheetReachesTheReport() {
        val activity = Robolectric.buildActivity(ExercisesActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        // The most recently added child fragment is the sheet just navigated to.
        fun shown(): Fragment = host.childFragmentManager.fragments.last()
        // This is the view model scoped to the activity. The sheets must change this same instance
        // for the checks below to pass.
        val report = activity.getViewModel<ExercisePdfViewModel>()
        val chinTuck = ExerciseModel("ex-1", "Chin tuck", "", null, "", listOf("NECK"), ExerciseDetailsModel("3 x 10", "none", "5 s"))
        // The report holds two exercises: "Chin tuck" and a copy with id ex-2 titled "Wall angel".
        report.selectedExercises.value = listOf(chinTuck, chinTuck.copy(id = "ex-2", title = "Wall angel"))

        host.navController.navigate(R.id.action_to_exercisePdfBottomSheet)
        run.waitFor(5000) { shown() is ExercisePdfBottomSheet }
        // The edit sheet opens on top of the report sheet, on the first exercise.
        host.navController.navigate(ActionToExerciseEditBottomSheet(chinTuck, true))
        run.waitFor(5000) { shown() is ExerciseEditBottomSheet }
        val edit = ViewModelProvider(shown())[ExerciseEditViewModel::class.java]
        edit.updateWeight("2 kg")
        // update() sends only the new weight. Sets and rest keep their values, as the full details
        // check shows.
        edit.update()
        // The change arrives in the background, so the test polls the report list until the new
        // weight shows.
        run.waitFor(5000) { report.exercises.value[0].details.weight == "2 kg" }
        assertEquals(ExerciseDetailsModel("3 x 10", "2 kg", "5 s"), report.exercises.value[0].details)

        host.navController.navigate(ActionToExerciseEditBottomSheet(report.exercises.value[1], true))
        run.waitFor(5000) { shown() is ExerciseEditBottomSheet }
        // Deleting the second exercise, ex-2, from its sheet removes it from the report.
        ViewModelProvider(shown())[ExerciseEditViewModel::class.java].delete()
        run.waitFor(5000) { report.exercises.value.size == 1 }
        assertEquals(listOf("ex-1"), report.exercises.value.map { it.id })
        // The counter follows the list, going from two exercises to one.
        assertEquals(1, report.counter.value)
    }

    @Test
    fun anEditThatEndsAfterTheScreenWasStoppedStillClosesTheSheet() {
        // The controller is kept so that the test can drive the activity's lifecycle itself.
        val screen = Robolectric.buildActivity(ExercisesActivity::class.java).setup()
        val host = screen.get().supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        fun sheets() = host.childFragmentManager.fragments.filterIsInstance<ExerciseEditBottomSheet>()
        val chinTuck = ExerciseModel("ex-1", "Chin tuck", "", null, "", listOf("NECK"), ExerciseDetailsModel("3 x 10", "none", "5 s"))
        host.navController.navigate(ActionToExerciseEditBottomSheet(chinTuck, true))
        run.waitFor(5000) { sheets().isNotEmpty() }
        val edit = ViewModelProvider(sheets().single())[ExerciseEditViewModel::class.java]

        // The activity is paused, saves its state and stops before update() is called, so the edit
        // finishes while the screen is stopped.
        screen.pause().saveInstanceState(Bundle()).stop()
        edit.update()
        // The sheet must still be removed from the host even though its edit ended after the state
        // was saved.
        run.waitFor(5000) { sheets().isEmpty() }
    }
}
