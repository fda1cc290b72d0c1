/*
 * Builds the posture result view model from the Koin container with a posterior-view posture and
 * checks two things: custom causes and consequences merged by key into the refreshed model, and
 * result flags stored per feature in preferences. Because every viewModel call builds a fresh
 * instance, the tests can show that a second screen starts from what the first one saved.
 */
package com.dalletec.posture_editor_feature.ui.result

import com.dalletec.app.UnderApp
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.analytics.PostureResultEditResultClickEvent
import com.dalletec.domain.model.PossibleCausesAndConsequence
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

// The posture result's view model as postureEditorModule builds it, under App.
@RunWith(RobolectricTestRunner::class)
class PostureResultViewModelTest {

    @get:Rule
    val run = UnderApp()

    private val prefs get() = run.koin.get<PreferencesService>()

    /**
     * parametersOf hands the posture to the factory, and each call yields a new view model, which
     * the second test relies on.
     */
    private fun viewModel(model: PostureModel) = run.koin.get<PostureResultViewModel> { parametersOf(model) }

    /**
     * A minimal posture whose customResults default to null and whose dates are fixed.
     */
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

        // Editing the cause of an existing key replaces only that field. Editing a key that is
        // absent ("hip") adds an entry with a null cause.
        vm.updateCauses("knee", "weak glutes")
        vm.updateConsequences("hip", "pelvic tilt")
        // Blank text clears only the field it edits.
        vm.updateConsequences("knee", "   ")
        // Edits are only published into postureModelState after refresh.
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

        // Assigning the value stores the flags in preferences under this posture's feature id
        // only, as the ANTERIOR_VIEW check confirms.
        vm.featureFlags.value = mutableMapOf("knee" to true, "hip" to false)
        vm.isFirstFlagEnabled.value = true

        assertEquals(mapOf("knee" to true, "hip" to false), prefs.getFeatureFlags(PostureFeatureId.POSTERIOR_VIEW))
        assertTrue(prefs.getFeatureFlags(PostureFeatureId.ANTERIOR_VIEW).isEmpty())
        // A new screen for the same feature starts from the saved flags.
        assertEquals(mapOf("knee" to true, "hip" to false), viewModel(posture()).featureFlags.value)
        // The analytics event arrives asynchronously, so the test waits for it before comparing.
        run.waitFor { run.events().isNotEmpty() }
        assertEquals(listOf(PostureResultEditResultClickEvent.eventName), run.events())
    }
}
