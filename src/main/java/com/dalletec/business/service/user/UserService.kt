/*
 * Declares access to the current user: synchronous reads of the user and the token, suspending
 * saves and reloads, and clearing.
 */
package com.dalletec.business.service.user

import com.dalletec.domain.model.User

/**
 * Holds the signed-in user, its access token and its permissions for the running app.
 */
interface UserService {
    /**
     * The result is nullable, so callers must handle the case of no current user.
     */
    fun getCurrentUser(): User?

    fun getToken(): String?

    suspend fun reloadToken(): String?

    suspend fun saveUser(user: User)

    /**
     * Stores a change of the user, marked for the next sync (shouldSync).
     */
    suspend fun updateUser(user: User)

    /**
     * Reads the stored user and the saved permissions again.
     */
    suspend fun loadUser()

    fun refresh()

    fun clearUser()
}
