/*
 * Resolves every definition the app registers in Koin and fails with one list of all the
 * definitions that could not be built. The registry's bean definitions are collected once each and
 * each is got by its primary type and qualifier. Parameterised view models get their arguments
 * from the private parametersOf, matched by the type's simple name. Errors are caught per
 * definition and reduced to the root cause, so one failure doesn't hide the rest.
 */
package com.dalletec.app

import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.definition.BeanDefinition
import org.koin.core.parameter.parametersOf
import org.objenesis.ObjenesisStd
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.event.EventPostureModel
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.DotColor
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.model.TermsType
import com.dalletec.domain.model.zoom.ZoomConfig
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import navigation.PatientNavigationArgs
import peldebex.PeldeBexPdfParams
import dynamic.DynamicGeneratorParams
import com.dalletec.domain.model.SizeF
import java.io.File
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import com.pelrivik.event.domain.models.PostureCardModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * App (the manifest's application) starts Koin with its modules; every definition that it
 * registers is got once, with the parameters that its constructor takes from parametersOf.
 */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
class AppKoinTest {

    // App starts Koin in onCreate; the next test's App starts it again.
    @After
    fun stop() = stopKoin()

    @Test
    fun everyDefinitionThatAppRegistersResolves() {
        // WorkManager starts from its content provider, which Robolectric doesn't install.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        // A view model's own load on blank parameters may fail after it is built; the failure goes
        // to this thread's handler instead of Crashlytics', which hands it on to the platform's
        // default handler, which Robolectric doesn't have.
        Thread.currentThread().setUncaughtExceptionHandler { _, _ -> }
        // GlobalContext holds the Koin that App started before the test body runs.
        val koin = GlobalContext.get()
        // A definition bound to several types appears under several keys in the registry, so
        // distinct keeps one resolution each.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // mapNotNull keeps only definitions whose get threw, each as its type name and root cause.
        val failures = definitions.mapNotNull { definition ->
            runCatching {
                // The inner parametersOf is this class's, chosen by the definition's type; the
                // spread passes its array to Koin's vararg parametersOf, which the member can't
                // take. For TermsViewModel the holder gets TERMS_AND_CONDITIONS and then false, in
                // the order the definition reads them; definitions without a case get an empty
                // holder.
                koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(*parametersOf(definition)) }
            }.exceptionOrNull()?.let { error ->
                val cause = generateSequence(error) { it.cause }.last()
                "${definition.primaryType.qualifiedName}: $cause"
            }
        }
        // Compared with an empty list so that a failure prints every collected message at once.
        assertEquals(emptyList<String>(), failures)
        println("${definitions.size} definitions resolved")
    }

    /** The values that the parameterised definitions read with get() from their parameters. */
    private fun parametersOf(definition: BeanDefinition<*>): Array<Any?> = when (definition.primaryType.simpleName) {
        "LoginViewModel" -> arrayOf(false, "")
        "MigrationViewModel" -> arrayOf("uid-bruno", "uid-bruno")
        "EventFirstResultViewModel" -> arrayOf(null, "posture-event-1")
        "PostureDetailsViewModel" -> arrayOf(
            PostureCardModel(emptyList(), emptyList(), emptyList(), PostureFeatureId.ANTERIOR_VIEW, SizeF(1f, 1f), SizeF(1f, 1f), "", DotColor.entries.first(), "")
        )
        "EventResultViewModel" -> arrayOf(
            EventPostureModel("e1", PostureFeatureId.ANTERIOR_VIEW, "", "", false, blank(), null, blank())
        )
        "ChoosePostureViewModel" -> arrayOf(null, null)
        "ComparePosturesViewModel", "ComparisonResultViewModel" -> arrayOf(posture, posture)
        "SelectPostureViewModel", "NewPatientViewModel" -> arrayOf(Patient(name = "Rita"))
        "ExercisesViewModel" -> arrayOf(blank<HomeExerciseModel>())
        "ExerciseDetailsViewModel", "ExerciseEditViewModel" -> arrayOf(exercise)
        "ExercisesPdfGeneratorViewModel" -> arrayOf(listOf(exercise))
        "PostureResultViewModel", "SavePostureFeatureViewModel" -> arrayOf(posture)
        "SaveDynamicFeatureViewModel" -> arrayOf(dynamic)
        "DynamicModelEditorViewModel" -> arrayOf(null, dynamic)
        "ShareDynamicViewModel" -> arrayOf(0, listOf(0), listOf(0))
        "DynamicPdfGeneratorViewModel" -> arrayOf(
            PeldeBexPdfParams("p1", listOf(dynamic), emptyList(), blank<DynamicGeneratorParams>(), emptyList(), emptyMap())
        )
        "PosturePdfGeneratorViewModel" -> arrayOf(PatientNavigationArgs("p1", listOf(posture)))
        "PostureModelViewModel", "ShareImageViewModel" -> arrayOf(false)
        "TermsViewModel" -> arrayOf(TermsType.TERMS_AND_CONDITIONS, false)
        "PdfViewerViewModel" -> arrayOf("https://example.com/file.pdf")
        "ImageEditorViewModel" -> arrayOf(File("photo.jpg"), ZoomConfig())
        else -> emptyArray()
    }

    /**
     * Shared samples: the same instance serves every definition that takes one, so the compare
     * view models get one posture twice. Only the required values are given; the rest keep their
     * defaults.
     */
    private val posture = PostureModel(
        featureId = PostureFeatureId.ANTERIOR_VIEW, patientId = "p1", photoFilename = "photo.jpg", dateCreated = 0, dateUpdated = 0
    )
    private val dynamic = DynamicModel(
        patientId = "p1", containerSize = SizeF(1f, 1f), videoFilename = "video.mp4", maxRulerProgress = 1, dateCreated = 0, dateUpdated = 0
    )
    private val exercise = ExerciseModel("x1", "", "", null, "", emptyList(), ExerciseDetailsModel("3", "", ""))

    /** A value of a parameter type whose fields the definition doesn't read when it is got. */
    private inline fun <reified T> blank(): T = ObjenesisStd().newInstance(T::class.java)
}
