package com.dalletec.networking

import android.app.Application
import app.error.Result2
import com.dalletec.business.repository.user.UserRepository
import com.dalletec.business.service.PreferencesServiceImpl
import com.dalletec.business.service.user.UserServiceImpl
import com.dalletec.business.usecase.session.CheckIsLoggedUseCase
import com.dalletec.business.usecase.sync_files.UploadUserUseCase
import com.dalletec.domain.model.User
import com.dalletec.networking.user.UsersProviderImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The account of the signed-in user goes up to app_users and comes back through the users
// provider; the session follows the sign-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserAndSessionProvidersTest {

    // The local user table is Room's (issue 6); here the saved user is kept in memory.
    private val localUser = object : UserRepository {
        var user: User? = null
        override suspend fun migrate(): Result2<Unit> = Result2.Success(Unit)
        override suspend fun getUser(): Result2<User?> = Result2.Success(user)
        override suspend fun logout(): Result2<Unit> = Result2.Success(Unit)
        override suspend fun updateUser(user: User): Result2<Unit> {
            this.user = user
            return Result2.Success(Unit)
        }
    }

    private fun userService() =
        UserServiceImpl(localUser, FirebaseAuth.getInstance(), PreferencesServiceImpl(RuntimeEnvironment.getApplication()))

    @Test
    fun uploadedUserIsFetchedBackByUid() = runBlocking {
        val service = userService()
        service.saveUser(User(uid = "uid-upload", name = "Ana", email = "ana@example.com", token = null))

        val upload = UploadUserUseCase(service, FirebaseFirestore.getInstance())(Unit)
        assertTrue(upload is Result2.Success)
        // Once uploaded, the local copy no longer asks to be synced.
        assertFalse(service.getCurrentUser()!!.shouldSync)

        val provider = UsersProviderImpl(FirebaseFirestore.getInstance())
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
        auth.signInWithCustomToken("uid-session")
        assertTrue(CheckIsLoggedUseCase(auth)(Unit) is Result2.Success)
        assertTrue(userService().reloadToken()!!.isNotEmpty())

        auth.signOut()
        assertTrue(CheckIsLoggedUseCase(auth)(Unit) is Result2.Failure)
        assertEquals(null, userService().reloadToken())
    }
}
