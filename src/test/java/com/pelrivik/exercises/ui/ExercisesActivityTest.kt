package com.pelrivik.exercises.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.files.FilesUseCaseImpl
import com.dalletec.networking.BuildConfig
import com.dalletec.networking.commons.SectionDeserializer
import com.dalletec.networking.di.buildGson
import com.dalletec.networking.di.firebaseQualifier
import com.dalletec.networking.di.herokuQualifier
import com.dalletec.posture.R
import com.pelrivik.exercises.di.exercisesModule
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
import localserver.LocalServer
import navigation.ActionToExerciseEditBottomSheet
import navigation.ActionToExercisesFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uniqueid.GenerateUniqueIdUseCaseImpl

// The test doesn't start App: exercisesModule is loaded with the few definitions of other modules
// it takes (both Retrofit clients point at the local REST server).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExercisesActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalServer.start()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.SMOVE_API_URL)
            .addConverterFactory(GsonConverterFactory.create(buildGson(listOf(SectionDeserializer()))))
            .build()
        startKoin {
            androidContext(app)
            modules(exercisesModule, module {
                single(firebaseQualifier) { retrofit }
                single(herokuQualifier) { retrofit }
                single<FilesUseCase> { FilesUseCaseImpl(app, GenerateUniqueIdUseCaseImpl(), PreferencesServiceImpl(app)) }
                single<AnalyticsLogger> {
                    object : AnalyticsLogger {
                        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) = Unit
                        override fun log(source: Any, throwable: Throwable) = Unit
                    }
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    // The use cases run on the IO dispatcher and report back on the main looper.
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun opensOnTheExercisesHomeAndAGroupOpensItsExercises() {
        val activity = Robolectric.buildActivity(ExercisesActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        fun shown(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

        val home = shown() as ExercisesHomeFragment
        val homeModel = ViewModelProvider(home)[ExercisesHomeViewModel::class.java]
        settle { homeModel.uiState.value !is ExercisesHomeState.Loading }
        val groups = (homeModel.uiState.value as ExercisesHomeState.Success).items
        assertEquals(listOf("Chin tuck", "Wall angel"), groups.map { it.title })
        // The report button sits under the navigation host.
        assertEquals(1, activity.requireViewById<android.view.ViewGroup>(R.id.flComposeContainer).childCount)

        host.navController.navigate(ActionToExercisesFragment(groups[0]))
        settle { shown() is ExercisesFragment }
        val list = ViewModelProvider(shown())[ExercisesViewModel::class.java]
        settle { list.uiState.value != UiState.Loading }
        assertTrue(list.uiState.value is UiState.Success)
        assertEquals(R.id.exercisesFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun anEditOrARemovalMadeFromTheReportSheetReachesTheReport() {
        val activity = Robolectric.buildActivity(ExercisesActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        fun shown(): Fragment = host.childFragmentManager.fragments.last()
        val report = activity.getViewModel<ExercisePdfViewModel>()
        val chinTuck = ExerciseModel("ex-1", "Chin tuck", "", null, "", listOf("NECK"), ExerciseDetailsModel("3 x 10", "none", "5 s"))
        report.selectedExercises.value = listOf(chinTuck, chinTuck.copy(id = "ex-2", title = "Wall angel"))

        host.navController.navigate(R.id.action_to_exercisePdfBottomSheet)
        settle { shown() is ExercisePdfBottomSheet }
        host.navController.navigate(ActionToExerciseEditBottomSheet(chinTuck, true))
        settle { shown() is ExerciseEditBottomSheet }
        val edit = ViewModelProvider(shown())[ExerciseEditViewModel::class.java]
        edit.updateWeight("2 kg")
        edit.update()
        settle { report.exercises.value[0].details.weight == "2 kg" }
        assertEquals(ExerciseDetailsModel("3 x 10", "2 kg", "5 s"), report.exercises.value[0].details)

        host.navController.navigate(ActionToExerciseEditBottomSheet(report.exercises.value[1], true))
        settle { shown() is ExerciseEditBottomSheet }
        ViewModelProvider(shown())[ExerciseEditViewModel::class.java].delete()
        settle { report.exercises.value.size == 1 }
        assertEquals(listOf("ex-1"), report.exercises.value.map { it.id })
        assertEquals(1, report.counter.value)
    }
}
