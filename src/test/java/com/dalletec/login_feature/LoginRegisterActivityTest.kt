package com.dalletec.login_feature

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.room.Room
import api.auth.AccountApi
import api.auth.LoginApi
import com.dalletec.app.CurrentActivityHolder
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.patients.PatientRepositoryImpl
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.repository.posture.PostureRepositoryImpl
import com.dalletec.business.repository.user.UserRepository
import com.dalletec.business.repository.user.UserRepositoryImpl
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.user.UserService
import com.dalletec.business.service.user.UserServiceImpl
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.database.PelriVikDB
import com.dalletec.di.FilesUseCaseFactory
import com.dalletec.di.LoginRepositoryDefinition
import com.dalletec.di.MigrateAccountUseCaseFactory
import com.dalletec.business.usecase.legacy.MigrateAccountUseCase
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.networking.di.LegacyPostureModelDataSourceDefinition
import com.dalletec.networking.data.PostureModelLegacyDataSource
import com.dalletec.networking.legacy.LegacyFileApi
import com.dalletec.networking.legacy.LegacyFileProviderImpl
import com.dalletec.networking.legacy.LegacyPatientApi
import com.dalletec.networking.legacy.LegacyPatientsProviderImpl
import com.dalletec.networking.legacy.LegacyUserApi
import com.dalletec.networking.legacy.LegacyUserProviderImpl
import com.google.firebase.storage.FirebaseStorage
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.dalletec.di.RegistrationRepositoryDefinition
import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.business.usecase.register.RegistrationRepository
import com.dalletec.login_feature.screens.LoginRegisterActivity
import com.dalletec.navigation.PermissionNavigationImpl
import com.dalletec.networking.BuildConfig
import com.dalletec.networking.login.LoginProviderImpl
import com.dalletec.networking.user.UserApi
import com.dalletec.networking.user.UsersProviderImpl
import com.dalletec.posture.R
import com.dalletec.presentation.commons.DataSourceProvider
import com.dalletec.presentation.ui.PermissionActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import localserver.LocalServer
import navigation.PermissionNavigation
import navigation.UserNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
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
import uniqueid.GenerateUniqueIdUseCase
import uniqueid.GenerateUniqueIdUseCaseImpl
import java.time.Duration

// App is not in the build yet (most of its modules are out): loginModule is started as App starts
// it, beside the definitions it needs from the modules that are not in yet, against the local
// REST server and the Firebase stand-ins.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginRegisterActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val routes = mutableListOf<Bundle?>()
    private val events = mutableListOf<AnalyticsEvent>()

    @Before
    fun start() {
        LocalServer.start()
        val holder = CurrentActivityHolder()
        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.FIREBASE_FUNCTIONS_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        startKoin {
            androidContext(app)
            modules(loginModule, module {
                single<DataSourceProvider> { holder }
                single { Room.inMemoryDatabaseBuilder(app, PelriVikDB::class.java).build() }
                single { get<PelriVikDB>().userDao() }
                single<UserRepository> { UserRepositoryImpl(get()) }
                single<PreferencesService> { PreferencesServiceImpl(app) }
                single<UserService> { UserServiceImpl(get(), FirebaseAuth.getInstance(), get()) }
                single<GenerateUniqueIdUseCase> { GenerateUniqueIdUseCaseImpl() }
                single<FilesUseCase>(definition = FilesUseCaseFactory)
                single<AccountApi> { LoginProviderImpl(FirebaseAuth.getInstance()) }
                single<UserApi> { UsersProviderImpl(FirebaseFirestore.getInstance()) }
                single { retrofit.create(LoginApi::class.java) }
                single { retrofit.create(registration.PostureRepository::class.java) }
                single<LoginRepository>(definition = LoginRepositoryDefinition)
                single<RegistrationRepository>(definition = RegistrationRepositoryDefinition)
                single<AnalyticsLogger> {
                    object : AnalyticsLogger {
                        override fun logEvent(analyticsEvent: AnalyticsEvent, bundle: Bundle) {
                            events += analyticsEvent
                        }
                        override fun log(source: Any, throwable: Throwable) = Unit
                    }
                }
                // UserNavigationImpl is not in the build yet: the route asked for is recorded.
                single<UserNavigation> {
                    object : UserNavigation {
                        override fun navigateNext(bundle: Bundle?) {
                            routes += bundle
                        }
                    }
                }
                single<PermissionNavigation> { PermissionNavigationImpl() }
                single { FirebaseFirestore.getInstance() }
                single<LegacyUserApi> { LegacyUserProviderImpl(get()) }
                single<LegacyPatientApi> { LegacyPatientsProviderImpl(get()) }
                single<LegacyFileApi> { LegacyFileProviderImpl(FirebaseStorage.getInstance().getReferenceFromUrl("gs://app-storage.example")) }
                single<PostureModelLegacyDataSource>(definition = LegacyPostureModelDataSourceDefinition)
                single<PatientRepository> { PatientRepositoryImpl(get<PelriVikDB>().patientDao()) }
                single<PostureRepository> {
                    get<PelriVikDB>().run { PostureRepositoryImpl(postureDao(), postureComponentDao(), customResultDao()) }
                }
                single<MigrateAccountUseCase>(definition = MigrateAccountUseCaseFactory)
            })
        }
        app.registerActivityLifecycleCallbacks(holder)
    }

    @After
    fun stop() {
        stopKoin()
        LocalServer.stop()
    }

    private val activity by lazy { Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get() }

    // The calls go over HTTP and the IO dispatcher: the main looper runs until the condition holds.
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun field(id: Int): EditText = activity.requireViewById<View>(id).let {
        it as? EditText ?: it.requireViewById(R.id.contentInput)
    }

    private fun tap(id: Int) = activity.requireViewById<View>(id).requireViewById<View>(R.id.mbButton).performClick()

    @Test
    fun loggingInWithAnAccountOfTheServerSavesTheUserAndRoutesOn() {
        field(R.id.emailEditText).setText("ana@example.com")
        field(R.id.passwordEditText).setText("secret123")
        tap(R.id.loginBtn)
        waitFor { routes.isNotEmpty() }

        val user = GlobalContext.get().get<UserService>().getCurrentUser()!!
        assertEquals("uid-ana" to "Ana Costa", user.uid to user.name)
        assertEquals("uid-ana", FirebaseAuth.getInstance().currentUser?.uid)
    }

    @Test
    fun signingInWithGoogleRegistersTheAccountOfItsIdTokenAndRoutesOn() {
        activity.requireViewById<View>(R.id.btGoogleLogin).performClick()
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The Google account that the sign-in screen answers with; the local server takes its ID
        // token as the account's e-mail.
        val account = GoogleSignInAccount.zab(
            """{"tokenId": "dana@example.com", "email": "dana@example.com", "expirationTime": "${Long.MAX_VALUE / 1000}",
               "grantedScopes": [], "obfuscatedIdentifier": "dana"}"""
        )
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        waitFor { routes.isNotEmpty() }

        assertEquals("dana@example.com", GlobalContext.get().get<UserService>().getCurrentUser()?.email)
        assertTrue(LocalServer.data.getAsJsonArray("users").any { it.asJsonObject["email"].asString == "dana@example.com" })
    }

    @Test
    fun registeringFromTheLoginScreenCreatesTheAccountAndOpensThePermissions() {
        activity.requireViewById<View>(R.id.createAccountBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        field(R.id.registerName).setText("Carla")
        field(R.id.registerEmail).setText("carla@example.com")
        field(R.id.registerConfirmEmail).setText("carla@example.com")
        field(R.id.registerPassword).setText("carla123")
        tap(R.id.submitButton)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }

        assertEquals(PermissionActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("carla@example.com", GlobalContext.get().get<UserService>().getCurrentUser()?.email)
        val account = LocalServer.data.getAsJsonArray("users").map { it.asJsonObject }
            .single { it["email"].asString == "carla@example.com" }
        assertEquals("Carla", account["name"].asString)
    }

    @Test
    fun aLegacyAccountIsMigratedFromTheOldCollectionsAndFiles() {
        // The old account's records: its user, a patient with a face and a posture photo.
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("users").document("old-bruno").set(
            mapOf("id" to "uid-bruno", "pushKey" to "uid-bruno", "name" to "Bruno Lima", "email" to "bruno@example.com")
        )
        val patients = firestore.collection("all_data").document("uid-bruno")
        patients.collection("patients").document("p1").set(mapOf("name" to "Rita", "hasFace" to true, "tel" to ""))
        patients.collection("files").document("m1").set(
            mapOf(
                "pushKey" to "m1", "patientPushKey" to "p1",
                "featureModule" to mapOf("uniqueId" to "311", "imagePath" to "old/photo1.jpg")
            )
        )
        val storage = FirebaseStorage.getInstance().getReferenceFromUrl("gs://app-storage.example").child("user_data").child("uid-bruno").child("p1")
        storage.child("p1.jpeg").putBytes(byteArrayOf(1, 2, 3))
        storage.child("files").child("posture_anterior_view").child("photo1.jpg").putBytes(byteArrayOf(4, 5))

        field(R.id.emailEditText).setText("bruno@example.com")
        field(R.id.passwordEditText).setText("secret123")
        tap(R.id.loginBtn)
        waitFor { routes.isNotEmpty() }

        val koin = GlobalContext.get()
        assertEquals("bruno@example.com", koin.get<UserService>().getCurrentUser()?.email)
        val patient = runBlocking(Dispatchers.IO) { koin.get<PatientRepository>().getById("p1") }!!
        assertEquals("Rita" to false, patient.name to patient.deleted)
        val posture = runBlocking(Dispatchers.IO) { koin.get<PostureRepository>().getById("m1") }!!
        assertEquals(PostureFeatureId.ANTERIOR_VIEW to false, posture.featureId to posture.deleted)
        val files = koin.get<FilesUseCase>()
        assertEquals(listOf<Byte>(1, 2, 3), files.getStoredFile("p1.jpeg").readBytes().toList())
        assertEquals(listOf<Byte>(4, 5), files.getStoredFile("photo1.jpg").readBytes().toList())
    }
}
