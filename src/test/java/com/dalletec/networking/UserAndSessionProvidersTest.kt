/*
 * Checks the user and session side of App: a user saved locally is uploaded by UploadUserUseCase
 * and read back by uid through UserApi, and CheckIsLoggedUseCase and reloadToken follow
 * FirebaseAuth sign-in and sign-out. The services come from Koin under UnderApp, and runBlocking
 * finishes every suspend call before its assert.
 */
package com.dalletec.networking

import app.error.Result2
import com.dalletec.app.UnderApp
import com.dalletec.business.service.user.UserService
import com.dalletec.business.usecase.session.CheckIsLoggedUseCase
import com.dalletec.business.usecase.sync_files.UploadUserUseCase
import com.dalletec.domain.model.User
import com.dalletec.networking.user.UserApi
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The account of the signed-in user goes up to app_users and comes back through the users
// provider; the session follows the sign-in. App's services, under App.
@RunWith(RobolectricTestRunner::class)
class UserAndSessionProvidersTest {

    @get:Rule
    val run = UnderApp()

    private fun userService() = run.koin.get<UserService>()

    @Test
    fun uploadedUserIsFetchedBackByUid() = runBlocking {
        val service = userService()
        // Saved locally first with no token; the upload below takes its user from here.
        service.saveUser(User(uid = "uid-upload", name = "Ana", email = "ana@example.com", token = null))

        // Invoked with Unit: the use case takes no input and uploads whichever user is current.
        val upload = run.koin.get<UploadUserUseCase>()(Unit)
        assertTrue(upload is Result2.Success)
        // Once uploaded, the local copy no longer asks to be synced.
        assertFalse(service.getCurrentUser()!!.shouldSync)

        val provider = run.koin.get<UserApi>()
        // Read back by the uid it was saved with.
        val fetched = provider.fetchUser("uid-upload").getOrNull()!!
        assertEquals("Ana", fetched.name)
        assertEquals("ana@example.com", fetched.email)
        // A uid with no document is left out of the batch fetch.
        val batch = provider.fetchUsers(listOf("uid-upload", "uid-nobody")).getOrNull()!!
        assertEquals(listOf("uid-upload"), batch.map { it.uid })
    }

    @Test
    fun sessionFollowsSignInAndSignOut() = runBlocking {
        val auth = FirebaseAuth.getInstance()
        // Signs in through FirebaseAuth directly, without saving a user through UserService, so
        // the session check rests on the auth state alone.
        auth.signInWithCustomToken("uid-session")
        assertTrue(run.koin.get<CheckIsLoggedUseCase>()(Unit) is Result2.Success)
        // A non-empty token is expected while signed in and null after sign-out.
        assertTrue(userService().reloadToken()!!.isNotEmpty())

        auth.signOut()
        assertTrue(run.koin.get<CheckIsLoggedUseCase>()(Unit) is Result2.Failure)
        assertEquals(null, userService().reloadToken())
    }
}
