package com.pelrivik.exercises

import android.app.Application
import android.os.Bundle
import android.os.Looper
import api.exercise.BririRaApi
import api.exercise.ExerciseApi
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import uniqueid.GenerateUniqueIdUseCaseImpl
import com.dalletec.networking.BuildConfig
import com.dalletec.networking.commons.SectionDeserializer
import com.dalletec.networking.di.buildGson
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import com.pelrivik.exercises.services.ExercisesRepositoryImpl
import com.pelrivik.exercises.ui.ExercisePdfViewModel
import com.pelrivik.exercises.ui.edit.ExerciseEditViewModel
import com.pelrivik.exercises.ui.exercises.ExercisesViewModel
import com.pelrivik.exercises.ui.exercises.UiState
import com.pelrivik.exercises.ui.home.ExercisesHomeState
import com.pelrivik.exercises.ui.home.ExercisesHomeViewModel
import com.pelrivik.exercises.ui.search.ExercisesSearchViewModel
import com.pelrivik.exercises.ui.search.SearchState
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ExercisesRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.FetchExercisesUseCase
import usecase.FetchHomeExercisesUseCase

// The test doesn't start App: a plain Application hosts the view models; the exercises come from
// the local REST server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExercisesViewModelsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    private class Analytics : AnalyticsLogger {
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) = Unit
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    private fun repository(baseUrl: String = BuildConfig.SMOVE_API_URL): ExercisesRepository {
        val context = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(buildGson(listOf(SectionDeserializer()))))
            .build()
        return ExercisesRepositoryImpl(
            context,
            retrofit.create(ExerciseApi::class.java),
            retrofit.create(BririRaApi::class.java),
            FilesUseCaseImpl(context, GenerateUniqueIdUseCaseImpl(), PreferencesServiceImpl(context))
        )
    }

    // The use cases run on the IO dispatcher and report back on the main looper.
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun theHomeScreenListsTheBodyPartGroups() {
        val vm = ExercisesHomeViewModel(FetchHomeExercisesUseCase(repository()), Analytics())
        settle { vm.uiState.value !is ExercisesHomeState.Loading }
        val state = vm.uiState.value as ExercisesHomeState.Success
        assertEquals(listOf("Chin tuck", "Wall angel"), state.items.map { it.title })
    }

    @Test
    fun aGroupListsItsBodyPartsExercisesOrIsEmpty() {
        fun open(vararg parts: String) = ExercisesViewModel(
            FetchExercisesUseCase(repository()), Analytics(), HomeExerciseModel("g", "Group", "", parts.toList())
        ).also { vm -> settle { vm.uiState.value != UiState.Loading } }

        assertEquals(listOf("ex-4"), (open("KNEES").uiState.value as UiState.Success).items.map { it.id })
        assertEquals(UiState.Empty, open("ELBOWS").uiState.value)
    }

    @Test
    fun anUnreachableServerShowsTheErrorState() {
        val vm = ExercisesViewModel(
            FetchExercisesUseCase(repository("http://127.0.0.1:1/")), Analytics(), HomeExerciseModel("g", "Group", "", listOf("NECK"))
        )
        settle { vm.uiState.value != UiState.Loading }
        assertTrue(vm.uiState.value is UiState.Error)
    }

    @Test
    fun theSearchFindsTheTypedWordsAndTagsTheStateWithTheQuery() {
        val vm = ExercisesSearchViewModel(FetchExercisesUseCase(repository()))
        vm.searchText = "back wall"
        vm.search(withDelay = false)
        settle { vm.state.value is SearchState.Success }
        val state = vm.state.value as SearchState.Success
        assertEquals(listOf("Wall angel"), state.exercises.map { it.title })
        assertEquals("back wall", state.query)

        vm.searchText = "handstand"
        vm.search(withDelay = false)
        settle { vm.state.value is SearchState.Empty }
        assertEquals(SearchState.Empty, vm.state.value)
    }

    @Test
    fun anEmptyQueryStartsNoSearch() {
        val vm = ExercisesSearchViewModel(FetchExercisesUseCase(repository()))
        vm.search(withDelay = false)
        settle { false }
        assertTrue(vm.state.value is SearchState.Loading)
    }

    @Test
    fun theReportBadgeCountsTheChosenExercisesAlsoAfterARemoval() {
        val vm = ExercisePdfViewModel()
        val exercise = ExerciseModel("ex-1", "Chin tuck", "", null, "", listOf("NECK"), ExerciseDetailsModel("3 x 10", "none", "5 s"))
        vm.selectedExercises.value = vm.selectedExercises.value + exercise + exercise.copy(id = "ex-2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, vm.counter.value)

        vm.exercises.value = vm.exercises.value.drop(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, vm.counter.value)
    }

    @Test
    fun aBlankEditFieldShowsItsErrorAndBlocksTheUpdateUntilFilled() {
        val exercise = ExerciseModel("ex-1", "Chin tuck", "", null, "", listOf("NECK"), ExerciseDetailsModel("3 x 10", "none", "5 s"))
        val vm = ExerciseEditViewModel(exercise)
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
