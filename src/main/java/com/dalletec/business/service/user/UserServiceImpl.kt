/*
 * Keeps the current user, access token and permission list in memory. The constructor starts a
 * background load of the user and permissions, and loadUser and refresh can load them again later.
 * saveUser marks the user verified before writing it to the repository. reloadToken asks
 * FirebaseAuth for a token and caches it for getToken. clearUser drops the user and token but
 * keeps the permissions.
 */
package com.dalletec.business.service.user

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.dalletec.business.repository.user.UserRepository
import com.dalletec.domain.model.User
import com.dalletec.domain.model.permissions.Permissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.error.Result2
import com.dalletec.business.service.PreferencesService

class UserServiceImpl(
    private val userRepository: UserRepository,
    private val auth: FirebaseAuth,
    private val prefs: PreferencesService,
) : UserService {

    private var user: User? = null
    private var token: String? = null
    private val permissions = mutableListOf<Permissions>()

    init {
        // The launch is not awaited, so getCurrentUser can return null until this load finishes.
        CoroutineScope(Dispatchers.IO).launch {
            userRepository.getUser().getOrNull()?.let { user = it }
            permissions += prefs.getPermissions()
        }
    }

    override suspend fun saveUser(user: User) {
        // Every saved user is stored with verified = true; updateUser also sets shouldSync = true
        // first.
        this.user = user.copy(verified = true)
        this.user?.let { userRepository.updateUser(it) }
    }

    override suspend fun updateUser(user: User) = saveUser(user.copy(shouldSync = true))

    override suspend fun reloadToken(): String? {
        return withContext(Dispatchers.IO) {
            // Bridges the Firebase task callbacks into a suspending result
            suspendCoroutine<Result2<GetTokenResult>> { cont ->
                auth.getAccessToken(false).apply {
                    addOnSuccessListener { cont.resume(Result2.Success(it)) }
                    addOnFailureListener { cont.resume(Result2.Failure(it)) }
                }
            }
        }.getOrNull()?.let {
            // A null token is cached as an empty string. When getOrNull gives null, the old token
            // stays and null is returned.
            token = (it as? GetTokenResult)?.token ?: ""
            token
        }
    }

    @Synchronized
    override fun getToken(): String? = token

    @Synchronized
    override fun getCurrentUser(): User? = user

    override suspend fun loadUser() {
        userRepository.getUser().getOrNull()?.let { user = it }
        refresh()
    }

    override fun refresh() {
        permissions.apply {
            // The list is cleared first so that repeated refreshes do not add the same entries
            // again.
            clear()
            addAll(prefs.getPermissions())
        }
    }

    override fun clearUser() {
        user = null
        token = null
    }
}
