package com.dalletec.posture_editor_feature.ui.result

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.PostureResultEditResultClickEvent
import com.dalletec.business.usecase.posture.BodyPartSnippetGenerator
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureEvaluator
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostureResultViewModelTest {

    private class Analytics : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
            events += analyticsEvent
        }
        override fun log(source: Any, throwable: Throwable) = Unit
    }

    // The edits and flags never reach the feature lookup or the result generation.
    private val features = object : PostureFeatureRepository {
        override suspend fun getAllFeatures(flag: Boolean): List<PostureEvaluator> = error("not used")
        override suspend fun getFeatures(flag: Boolean): List<PostureEvaluator> = error("not used")
        override fun findFeature(featureId: PostureFeatureId): PostureEvaluator = error("not used")
        override suspend fun getFeature(featureId: PostureFeatureId): PostureEvaluator = error("not used")
    }

    private val snippets = object : BodyPartSnippetGenerator {
        override suspend fun createBodyPartSnippets(bitmap: Bitmap, posture: PostureModel) = error("not used")
        override suspend fun createBodyPartSnippet(bitmap: Bitmap, posture: PostureModel) = error("not used")
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesServiceImpl(app)
    private val analytics = Analytics()

    private fun viewModel(model: PostureModel) = PostureResultViewModel(
        app,
        GeneratePostureResultUseCase(app, features, snippets, prefs),
        prefs,
        analytics,
        features,
        model
    )

    private fun posture(customResults: Map<String, PossibleCausesAndConsequence>? = null) = PostureModel(
        featureId = PostureFeatureId.POSTERIOR_VIEW,
        patientId = "patient-1",
        containerSize = SizeF(1080f, 1920f),
        photoFilename = "photo.jpeg",
        customResults = customResults,
        dateCreated = 1L,
        dateUpdated = 1L
    )

    @Test
    fun editedCausesAndConsequencesReachTheRefreshedModel() {
        val vm = viewModel(posture(mapOf("knee" to PossibleCausesAndConsequence("old cause", "old consequence"))))

        vm.updateCauses("knee", "weak glutes")
        vm.updateConsequences("hip", "pelvic tilt")
        // Blank text clears only the field it edits.
        vm.updateConsequences("knee", "   ")
        vm.refresh()

        val refreshed = vm.postureModelState.value!!.content
        assertEquals(
            mapOf(
                "knee" to PossibleCausesAndConsequence("weak glutes", null),
                "hip" to PossibleCausesAndConsequence(null, "pelvic tilt"),
            ),
            refreshed.customResults
        )
    }

    @Test
    fun toggledResultFlagsAreKeptPerFeatureAndTheEditFlagIsLogged() {
        val vm = viewModel(posture())

        vm.featureFlags.value = mutableMapOf("knee" to true, "hip" to false)
        vm.isFirstFlagEnabled.value = true

        assertEquals(mapOf("knee" to true, "hip" to false), prefs.getFeatureFlags(PostureFeatureId.POSTERIOR_VIEW))
        assertTrue(prefs.getFeatureFlags(PostureFeatureId.ANTERIOR_VIEW).isEmpty())
        // A new screen for the same feature starts from the saved flags.
        assertEquals(mapOf("knee" to true, "hip" to false), viewModel(posture()).featureFlags.value)
        assertSame(PostureResultEditResultClickEvent, analytics.events.single())
    }
}
