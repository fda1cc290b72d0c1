/*
 * Drives NextStepResolver from three inputs: a user stored through UserService, the preferences,
 * and remote config defaults. Every helper blocks on its coroutine, so each step sees the state
 * the step before it left. The first test covers the fresh-install path, which depends on whether
 * prefs.save() has ever run. The second test changes one input at a time to walk the remaining
 * steps in order.
 */
package com.dalletec.business.usecase.navigation

import com.dalletec.app.UnderApp
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The launcher's routing under App: NextStepResolver decides login, permission, what's new, terms,
// privacy or main from the stored user, the preferences and the remote config dates.
@RunWith(RobolectricTestRunner::class)
class NextStepRoutingTest {

    @get:Rule
    val run = UnderApp()

    private val prefs get() = run.koin.get<PreferencesService>()
    private val users get() = run.koin.get<UserService>()

    /**
     * Blocks until the user is saved, so the next resolve reads it.
     */
    private fun store(user: User) = runBlocking { users.saveUser(user) }

    /**
     * permissionsGranted defaults to true, so only the call that expects PERMISSION passes false.
     */
    private fun next(permissionsGranted: Boolean = true) =
        runBlocking { run.koin.get<NextStepResolver>().resolveNextStep(permissionsGranted) }

    @Test
    fun aFreshInstallLogsOutAndAsksForTheLogin() {
        store(User(uid = "u1", id = "u1"))
        FirebaseAuth.getInstance().signInWithCustomToken("u1")
        // No prefs.save() has run yet, so the resolver answers LOGIN and signs out both Firebase
        // and the stored user, as the next two asserts check.
        assertEquals(UserNextStep.LOGIN, next())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(users.getCurrentUser())

        // Once a login has saved the session, no user still means the login screen, and nothing
        // is logged out again.
        prefs.save()
        FirebaseAuth.getInstance().signInWithCustomToken("u1")
        // The stored user was cleared above, so the answer is still LOGIN, but this time the
        // Firebase session is kept.
        assertEquals(UserNextStep.LOGIN, next())
        assertNotNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aSignedInUserPassesPermissionWhatsNewTermsAndPrivacyInThatOrder() {
        // Remote config: terms and privacy updated at 1000 s (1 000 000 ms), both screens enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "LAST_TERMS_UPDATE" to "1000", "LAST_PRIVACY_AND_POLICY_UPDATE" to "1000",
                "SHOW_TERMS_OF_USE" to true, "SHOW_PRIVACY_AND_POLICY" to true,
            )
        )
        prefs.save()
        val user = User(uid = "u1", id = "u1", profile = UserProfile(dateAcceptedTermsOfUse = 999_000L))
        store(user)

        // Permission is checked first: false gives PERMISSION even though what's new, terms and
        // privacy are all still pending.
        assertEquals(UserNextStep.PERMISSION, next(permissionsGranted = false))
        assertEquals(UserNextStep.WHATS_NEW, next())
        prefs.markWhatsNewSeen()
        // Accepted before the last terms update: asked again.
        assertEquals(UserNextStep.TERMS_OF_USE, next())

        store(user.copy(profile = UserProfile(dateAcceptedTermsOfUse = 1_000_000L)))
        // 1 000 000 ms equals the terms update, so the terms count as accepted, and privacy, never
        // accepted, comes next.
        assertEquals(UserNextStep.PRIVACY_POLICIES, next())

        store(user.copy(profile = UserProfile(dateAcceptedTermsOfUse = 1_000_000L, dateAcceptedPrivacyPolicy = 2_000_000L)))
        // 2 000 000 ms is after the privacy update at 1 000 000 ms, so every step is done.
        assertEquals(UserNextStep.MAIN, next())
    }
}
