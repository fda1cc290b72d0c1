package com.dalletec.business.usecase.navigation

import android.app.Application
import app.config.RemoteConfigSettings
import app.error.Result2
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.login.LogoutUseCase
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.dalletec.networking.remoteconfig.RemoteConfigSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The launcher's routing: NextStepResolver decides login, permission, what's new, terms, privacy
// or main from the stored user, the preferences and the remote config dates.
// The test doesn't start App: a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NextStepRoutingTest {

    private var storedUser: User? = null
    private var logouts = 0
    // Remote config: terms and privacy updated at 1000 s (1 000 000 ms), both screens enabled.
    private val remote = mapOf("LAST_TERMS_UPDATE" to "1000", "LAST_PRIVACY_AND_POLICY_UPDATE" to "1000")

    private val prefs = PreferencesServiceImpl(RuntimeEnvironment.getApplication())
    private val resolver = UserNavigationUseCaseImpl(
        object : UserService {
            override fun getCurrentUser() = storedUser
            override fun getToken(): String? = null
            override suspend fun reloadToken(): String? = null
            override suspend fun saveUser(user: User) { storedUser = user }
            override suspend fun loadUser() = Unit
            override fun refresh() = Unit
            override fun clearUser() { storedUser = null }
        },
        prefs,
        RemoteConfigSettings(object : RemoteConfigSource {
            override fun isRemoteFlagEnabled(flag: String) = true
            override suspend fun fetchFeatureFlag(): Result2<Boolean> = Result2.Success(true)
            override fun getRemoteConfigValue(key: String) = remote[key].orEmpty()
        }),
        object : LogoutUseCase {
            override suspend fun logout() {
                logouts++
                storedUser = null
            }
        }
    )

    private fun next(permissionsGranted: Boolean = true) =
        runBlocking { resolver.resolveNextStep(permissionsGranted) }

    @Test
    fun aFreshInstallLogsOutAndAsksForTheLogin() {
        storedUser = User(uid = "u1", id = "u1")
        assertEquals(UserNextStep.LOGIN, next())
        assertEquals(1, logouts)

        // Once a login has saved the session, no user still means the login screen, and nothing
        // is logged out again.
        prefs.save()
        assertEquals(UserNextStep.LOGIN, next())
        assertEquals(1, logouts)
    }

    @Test
    fun aSignedInUserPassesPermissionWhatsNewTermsAndPrivacyInThatOrder() {
        prefs.save()
        storedUser = User(uid = "u1", id = "u1", profile = UserProfile(dateAcceptedTermsOfUse = 999_000L))

        assertEquals(UserNextStep.PERMISSION, next(permissionsGranted = false))
        assertEquals(UserNextStep.WHATS_NEW, next())
        prefs.markWhatsNewSeen()
        // Accepted before the last terms update: asked again.
        assertEquals(UserNextStep.TERMS_OF_USE, next())

        storedUser = storedUser!!.copy(profile = UserProfile(dateAcceptedTermsOfUse = 1_000_000L))
        assertEquals(UserNextStep.PRIVACY_POLICIES, next())

        storedUser = storedUser!!.copy(
            profile = UserProfile(dateAcceptedTermsOfUse = 1_000_000L, dateAcceptedPrivacyPolicy = 2_000_000L)
        )
        assertEquals(UserNextStep.MAIN, next())
    }
}
