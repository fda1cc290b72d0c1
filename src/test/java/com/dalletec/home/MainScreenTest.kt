package com.dalletec.home

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.sync_files.ModelsFilesDownloadUseCase
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.home.ui.PostureMainActivity
import com.dalletec.posture.R
import com.dalletec.presentation.custom.chart.bar.BarChartView
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.presentation.ui.launch.LaunchActivity
import com.dalletec.presentation.ui.plans.PlansActivity
import com.example.patient_selected_feature.ui.new_patient.NewPatientActivity
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.fragment.app.FragmentManager
import com.pelrivik.exercises.ui.ExercisesActivity
import com.pelrivik.settings.ui.SettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.dalletec.app.waitFor

/**
 * The main screen as a signed-in user reaches it from the launcher: each tab of the tab bar opens
 * its screen, with data made for the run (the local server's home, a saved patient and posture,
 * postures synced to the cloud), and the rows of each tab open what they name.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        LocalServer.start()
        // WorkManager starts from its content provider, which Robolectric doesn't install.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        shadowOf(app).grantPermissions(*getRequiredPermissions())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        signIn()
    }

    @After
    fun stop() {
        stopKoin()
        LocalServer.stop()
    }

    // The state a finished sign-in leaves: the session, the stored user with the terms accepted.
    private fun signIn() {
        val koin = GlobalContext.get()
        val now = getNowMillis()
        koin.get<PreferencesService>().run {
            save()
            markWhatsNewSeen()
        }
        val profile = UserProfile(dateAcceptedTermsOfUse = now, dateAcceptedPrivacyPolicy = now)
        runBlocking { koin.get<UserService>().saveUser(User(uid = UID, id = USER_ID, email = "ana@example.com", profile = profile)) }
        FirebaseAuth.getInstance().signInWithCustomToken(UID)
    }

    /** A patient with one posture whose photo is on the device. */
    private fun savePatientWithPosture() {
        val koin = GlobalContext.get()
        File(koin.get<FilesUseCase>().getDocumentDirectory(), "front.jpeg").writeBytes(byteArrayOf(1))
        runBlocking(Dispatchers.IO) {
            koin.get<PatientRepository>().save(Patient(id = "p1", name = "Rita Alves"))
            koin.get<PostureRepository>().save(
                PostureModel(id = "s1", featureId = PostureFeatureId.ANTERIOR_VIEW, patientId = "p1", photoFilename = "front.jpeg", dateCreated = getNowMillis(), dateUpdated = getNowMillis())
            )
        }
    }

    /** The main screen that the launcher opens for the signed-in user. */
    private val main: PostureMainActivity by lazy {
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        opened(PostureMainActivity::class.java)
    }

    private fun <T : Activity> opened(type: Class<T>): T =
        Robolectric.buildActivity(type, started(type)).setup().get()

    /** The intent of the screen that the app started last, which must be of the given type. */
    private fun started(type: Class<*>): Intent {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return intent
    }

    /** Answers the dialog that the manager shows with the given button, which closes it. */
    private fun answer(manager: FragmentManager, button: Int) {
        waitFor { manager.findFragmentByTag("InfoDialog")?.view != null }
        manager.findFragmentByTag("InfoDialog")!!.requireView().requireViewById<View>(button).performClick()
        waitFor { manager.findFragmentByTag("InfoDialog") == null }
    }

    /** The app's page in the store, opened last. */
    private fun storeOpened() {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=${app.packageName}", intent.dataString)
    }

    private fun tab(buttonId: Int) {
        main.requireViewById<View>(buttonId).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun shown(text: String) = texts(main.window.decorView).contains(text)

    /** The shown view whose text is the given one. */
    private fun view(text: String, root: View = main.window.decorView): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(text, root.getChildAt(it)) }
        else -> null
    }

    /** The row of a list that holds the given text. */
    private fun row(text: String): View = generateSequence(view(text)) { it.parent as? View }
        .first { (it.parent as? View)?.id in setOf(R.id.patientsList, R.id.moreItemsList, R.id.rvPostures) }

    @Test
    fun homeTabShowsTheServersSectionsAndTheLastPosturesWhichOpenInTheEditor() {
        savePatientWithPosture()
        // The home's sections come from the local server.
        waitFor { shown("Welcome") && shown("New exercises") }
        waitFor { main.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPostures).adapter?.itemCount == 1 }
        assertFalse(main.requireViewById<View>(R.id.esEmpty).isShown)

        main.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPostures).getChildAt(0)
            .requireViewById<View>(R.id.divider).performClick()
        started(PostureEditorActivity::class.java)

        // The warning section's button follows its deep link.
        view("Open")!!.performClick()
        started(ExercisesActivity::class.java)
    }

    @Test
    fun homeTabWithoutPosturesShowsItsEmptyStateOnceTheFilesAreDownloaded() {
        main
        // What the files-download worker runs after the first sync: here there is nothing to fetch.
        // A download that a scheduled worker has running makes the call return at once, so it is
        // repeated until the screen has the download's state.
        val downloads = GlobalContext.get().get<ModelsFilesDownloadUseCase>()
        waitFor {
            runBlocking { downloads.execute(Unit) }
            main.requireViewById<View>(R.id.esEmpty).isShown
        }
    }

    @Test
    fun progressTabShowsTheDashboardComputedFromTheSyncedPostures() {
        // The app syncs a user's postures under its User.id (ana's account's id), not its sign-in uid.
        val postures = FirebaseFirestore.getInstance().collection("user_data").document(USER_ID).collection("postures")
        postures.document("a").set(mapOf("featureId" to "ANTERIOR_VIEW", "dateCreated" to getNowMillis()))
        postures.document("b").set(mapOf("featureId" to "LATERAL_VIEW", "dateCreated" to getNowMillis()))
        postures.document("c").set(mapOf("featureId" to "LATERAL_VIEW", "dateCreated" to getNowMillis(), "deleted" to true))

        tab(R.id.secondOptionBtn)
        waitFor { shown("Evaluations per month") }
        // The last category, videos, is shown first; the postures are picked in the spinner.
        val chart = main.requireViewById<BarChartView>(R.id.barChart)
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 0f), chart.config!!.entries.map { it.y })
        (chart.parent as View).requireViewById<android.widget.Spinner>(R.id.sCategories).setSelection(0)
        shadowOf(Looper.getMainLooper()).idle()
        // This month's bar counts the two postures that aren't deleted.
        val bars = chart.config!!.entries
        assertEquals(listOf(0f, 0f, 0f, 0f, 0f, 2f), bars.map { it.y })
    }

    @Test
    fun patientsTabListsTheSavedPatientsFindsThemAndOpensThem() {
        savePatientWithPosture()
        tab(R.id.thirdOptionBtn)
        waitFor { shown("Rita Alves") }

        val search = main.requireViewById<EditText>(R.id.etSearch)
        search.setText("zzz")
        waitFor { !shown("Rita Alves") }
        search.setText("rita")
        waitFor { shown("Rita Alves") }

        row("Rita Alves").requireViewById<View>(R.id.clickableArea).performClick()
        started(PatientSelectedActivity::class.java)

        main.requireViewById<View>(R.id.btNewPatient).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        started(NewPatientActivity::class.java)
    }

    @Test
    fun patientsTabRanksTheRecentPatientsByTheirNewestEntry() {
        val koin = GlobalContext.get()
        val hour = 3_600_000L
        val now = getNowMillis()
        runBlocking(Dispatchers.IO) {
            mapOf("Ana" to 45, "Bia" to 46, "Caio" to 47, "Davi" to 2).forEach { (name, hours) ->
                koin.get<PatientRepository>().save(Patient(id = name, name = name, dateUpdated = now - hours * hour, shouldSync = false))
            }
            mapOf("Ana" to 5, "Bia" to 3, "Caio" to 4).forEach { (name, hours) ->
                koin.get<PostureRepository>().save(
                    PostureModel(id = "s-$name", featureId = PostureFeatureId.ANTERIOR_VIEW, patientId = name, photoFilename = "front.jpeg", dateCreated = now, dateUpdated = now - hours * hour)
                )
            }
            // Ana's posture is older than Bia's, Caio's and Davi's entries, but her dynamic model is the newest.
            koin.get<DynamicModelRepository>().save(
                DynamicModel(id = "d-Ana", patientId = "Ana", containerSize = SizeF(1f, 1f), videoFilename = "a.mp4", maxRulerProgress = 1, dateCreated = now, dateUpdated = now - hour)
            )
        }
        tab(R.id.thirdOptionBtn)
        waitFor { shown("Recent") }

        // The list opens on the recent block, newest first.
        val list = texts(main.requireViewById(R.id.patientsList))
        assertEquals("Recent", list.first())
        assertEquals(listOf("Ana", "Davi", "Bia"), list.filter { it in setOf("Ana", "Bia", "Caio", "Davi") }.take(3))
    }

    @Test
    fun moreTabRowsOpenWhatTheyName() {
        tab(R.id.fourthOptionBtn)
        waitFor { shown("Settings") }
        row("Settings").performClick()
        started(SettingsActivity::class.java)
        row("My subscription").performClick()
        started(PlansActivity::class.java)

        // Logging out asks first: "No" keeps the user, "Yes" signs the user out and opens the login.
        val more = main.supportFragmentManager.findFragmentById(R.id.mainContainer)!!
        row("Log out").performClick()
        answer(more.childFragmentManager, R.id.negativeBtn)
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        row("Log out").performClick()
        answer(more.childFragmentManager, R.id.positiveBtn)
        started(LoginRegisterActivity::class.java)
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun theRateDialogShowsOnTheTwentiethView() {
        GlobalContext.get().get<PreferencesService>().run {
            repeat(19) { previouslyClicked() }
            registerView()
        }
        main
        waitFor { main.supportFragmentManager.findFragmentByTag("InfoDialog")?.view?.let { "Do you like the app?" in texts(it) } == true }
        answer(main.supportFragmentManager, R.id.positiveBtn)
        storeOpened()
    }

    @Test
    fun withANewerVersionTheUpdateDialogWaitsOrOpensTheStore() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("last_version_code" to "999999"))
        waitFor { main.supportFragmentManager.findFragmentByTag("InfoDialog")?.view?.let { app.getString(R.string.main_out_of_date) in texts(it) } == true }
        answer(main.supportFragmentManager, R.id.negativeBtn)
        assertNull(shadowOf(app).peekNextStartedActivity())
        // The next main screen asks again.
        val again = Robolectric.buildActivity(PostureMainActivity::class.java).setup().get()
        answer(again.supportFragmentManager, R.id.positiveBtn)
        storeOpened()
    }

    private companion object {
        const val UID = "uid-ana"
        const val USER_ID = "user-1"
    }
}
