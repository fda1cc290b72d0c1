/*
 * Drives the login feature end to end under Robolectric: each test starts the local server, lets
 * LaunchActivity route to LoginRegisterActivity, types into its form and checks which activity is
 * started next and what the user service, Firebase auth or the server's data then hold. The lazy
 * activity property builds the launcher only on first use, so the first call to field, tap or
 * activity in a test sets off the routing. opened both asserts the class of the next started
 * intent and builds that activity from it, taking the intent off the queue. start and stop bracket
 * every test: the server and WorkManager must be ready before the launcher runs, and Koin is
 * stopped afterwards.
 */
package com.dalletec.login_feature

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.WorkManager
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.getRequiredPermissions
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.posture.R
import com.dalletec.presentation.ui.PermissionActivity
import com.dalletec.presentation.ui.launch.LaunchActivity
import com.dalletec.presentation.ui.whatsnew.WhatsNewActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dalletec.app.waitFor

/**
 * The account jobs as a user does them: App starts, LaunchActivity routes a user who isn't signed
 * in to the login screen, input is typed into its fields, and the screen that the routing opens
 * next is checked; against the local REST server and the Firebase stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowsTest {

    /**
     * The Robolectric application for the running test; its shadow records the activities started
     * and holds the granted permissions.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Started before any activity is built, since the launcher's routing and the account calls
        // of every test go to this server.
        LocalServer.start()
        // WorkManager starts from its content provider, which Robolectric doesn't install.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // The permissions are granted, so a signed-in user goes past the permission screen.
        shadowOf(app).grantPermissions(*getRequiredPermissions())
    }

    @After
    fun stop() {
        // Clears the global Koin context that the app's components were resolved from, so none of
        // it carries over into the next test.
        stopKoin()
        LocalServer.stop()
    }

    /** The login screen that the launcher opens. */
    private val activity: LoginRegisterActivity by lazy {
        // Robolectric records the activity that the launcher starts instead of launching it, so
        // opened reads that intent back and builds the login screen from it.
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        opened(LoginRegisterActivity::class.java)
    }

    /** The screen that the app started last, opened. */
    private fun <T : Activity> opened(type: Class<T>): T {
        // waitFor is handed the check of whether any start has been recorded yet; peek leaves the
        // intent in place for the next line to take.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Reading nextStartedActivity removes the intent from the queue, so a later opened call
        // only sees starts made after this one.
        val intent = shadowOf(app).nextStartedActivity
        // Fails the test when the app moved to another screen, e.g. PermissionActivity when
        // WhatsNewActivity was expected.
        assertEquals(type.name, intent.component?.className)
        // The activity is built with the intent that started it, so it sees the extras the caller
        // put in.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * A form field is either a plain EditText or a composite view holding one as contentInput; the
     * as? cast keeps the view itself when it already is an EditText.
     */
    private fun field(id: Int): EditText = activity.requireViewById<View>(id).let {
        it as? EditText ?: it.requireViewById(R.id.contentInput)
    }

    /**
     * Buttons are composite views too: the click is sent to their inner mbButton view.
     */
    private fun tap(id: Int) = activity.requireViewById<View>(id).requireViewById<View>(R.id.mbButton).performClick()

    @Test
    fun loggingInWithAnAccountOfTheServerSavesTheUserAndRoutesOn() {
        // The first use of field touches the lazy activity, so the launcher's routing runs here,
        // before any text is typed.
        field(R.id.emailEditText).setText("ana@example.com")
        field(R.id.passwordEditText).setText("secret123")
        tap(R.id.loginBtn)
        // An existing account that logs in must be routed to WhatsNewActivity.
        opened(WhatsNewActivity::class.java)

        // Read from the same global Koin context the app resolves from; !! fails the test when no
        // user was saved.
        val user = GlobalContext.get().get<UserService>().getCurrentUser()!!
        assertEquals("uid-ana" to "Ana Costa", user.uid to user.name)
        // The Firebase session must belong to the same uid as the saved user.
        assertEquals("uid-ana", FirebaseAuth.getInstance().currentUser?.uid)
    }

    @Test
    fun signingInWithGoogleRegistersTheAccountOfItsIdTokenAndRoutesOn() {
        activity.requireViewById<View>(R.id.btGoogleLogin).performClick()
        // Google sign-in is started for a result from the login activity, so it is looked up on
        // the activity's shadow rather than the app's.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The same start is also recorded on the application and is drained here, so that opened
        // below finds WhatsNewActivity as the next start and not the sign-in intent.
        shadowOf(app).nextStartedActivity
        // The Google account that the sign-in screen answers with; the local server takes its ID
        // token as the account's e-mail.
        val account = GoogleSignInAccount.zab(
            """{"tokenId": "dana@example.com", "email": "dana@example.com", "expirationTime": "${Long.MAX_VALUE / 1000}",
               "grantedScopes": [], "obfuscatedIdentifier": "dana"}"""
        )
        // The extras carry the account and a success status under the keys that the sign-in result
        // is read from.
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // Hands the result to the request that was started, as if the sign-in screen had returned.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        opened(WhatsNewActivity::class.java)

        assertEquals("dana@example.com", GlobalContext.get().get<UserService>().getCurrentUser()?.email)
        // The server's users array must now hold the account, so the sign-in also registered it
        // and did not only open a local session.
        assertTrue(LocalServer.data.getAsJsonArray("users").any { it.asJsonObject["email"].asString == "dana@example.com" })
    }

    @Test
    fun registeringFromTheLoginScreenCreatesTheAccountAndOpensThePermissions() {
        // Switches the screen to the register form; idling the main looper lets that switch run
        // before its fields are looked up.
        activity.requireViewById<View>(R.id.createAccountBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        field(R.id.registerName).setText("Carla")
        field(R.id.registerEmail).setText("carla@example.com")
        field(R.id.registerConfirmEmail).setText("carla@example.com")
        field(R.id.registerPassword).setText("carla123")
        tap(R.id.submitButton)
        // A newly registered account is expected to be routed to PermissionActivity.
        opened(PermissionActivity::class.java)

        assertEquals("carla@example.com", GlobalContext.get().get<UserService>().getCurrentUser()?.email)
        // single fails when the server holds no account or more than one with this e-mail, so a
        // duplicate registration is caught too.
        val account = LocalServer.data.getAsJsonArray("users").map { it.asJsonObject }
            .single { it["email"].asString == "carla@example.com" }
        assertEquals("Carla", account["name"].asString)
    }

    @Test
    fun aLegacyAccountIsMigratedFromTheOldCollectionsAndFiles() {
        // The old account's records: its user, a patient with a face and a posture photo.
        val firestore = FirebaseFirestore.getInstance()
        // The old records are written before the login, so they are already there when signing in
        // migrates them; the users document is keyed apart from the user id it holds.
        firestore.collection("users").document("old-bruno").set(
            mapOf("id" to "uid-bruno", "pushKey" to "uid-bruno", "name" to "Bruno Lima", "email" to "bruno@example.com")
        )
        // The old data sits under all_data keyed by the user id uid-bruno, not by the users
        // document key old-bruno.
        val patients = firestore.collection("all_data").document("uid-bruno")
        patients.collection("patients").document("p1").set(mapOf("name" to "Rita", "hasFace" to true, "tel" to ""))
        // The file record points at patient p1 through patientPushKey and carries the feature
        // module's uniqueId and old image path.
        patients.collection("files").document("m1").set(
            mapOf(
                "pushKey" to "m1", "patientPushKey" to "p1",
                "featureModule" to mapOf("uniqueId" to "311", "imagePath" to "old/photo1.jpg")
            )
        )
        // Storage paths follow user_data/<user id>/<patient>: the face image at p1.jpeg and
        // posture photos under files/<feature folder>.
        val storage = FirebaseStorage.getInstance().getReferenceFromUrl("gs://app-storage.example").child("user_data").child("uid-bruno").child("p1")
        storage.child("p1.jpeg").putBytes(byteArrayOf(1, 2, 3))
        storage.child("files").child("posture_anterior_view").child("photo1.jpg").putBytes(byteArrayOf(4, 5))

        field(R.id.emailEditText).setText("bruno@example.com")
        field(R.id.passwordEditText).setText("secret123")
        tap(R.id.loginBtn)
        opened(WhatsNewActivity::class.java)

        val koin = GlobalContext.get()
        assertEquals("bruno@example.com", koin.get<UserService>().getCurrentUser()?.email)
        // Repository reads are suspend calls, run to completion on the IO dispatcher before the
        // asserts.
        val patient = runBlocking(Dispatchers.IO) { koin.get<PatientRepository>().getById("p1") }!!
        // The migrated patient keeps its name and is not marked deleted.
        assertEquals("Rita" to false, patient.name to patient.deleted)
        val posture = runBlocking(Dispatchers.IO) { koin.get<PostureRepository>().getById("m1") }!!
        // The migrated posture record must come out as ANTERIOR_VIEW and not deleted.
        assertEquals(PostureFeatureId.ANTERIOR_VIEW to false, posture.featureId to posture.deleted)
        val files = koin.get<FilesUseCase>()
        // Both images must have been copied into local storage byte for byte, and are looked up by
        // file name alone, without the old folders.
        assertEquals(listOf<Byte>(1, 2, 3), files.getStoredFile("p1.jpeg").readBytes().toList())
        assertEquals(listOf<Byte>(4, 5), files.getStoredFile("photo1.jpg").readBytes().toList())
    }

    @Test
    fun theResetEmailIsSentFromTheForgotPasswordScreenWhichThenReturnsToTheLogin() {
        // Opens the forgot-password form; the looper is idled so emailField exists before it is
        // looked up.
        activity.requireViewById<View>(R.id.forgotPassword).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        field(R.id.emailField).setText("ana@example.com")
        tap(R.id.submitButton)
        // No new activity is started here; the test passes once the login button is shown again,
        // i.e. the screen went back to the login form.
        waitFor { activity.findViewById<View>(R.id.loginBtn)?.isShown == true }
    }
}
