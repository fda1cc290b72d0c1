/*
 * Declares the storage operations for the stored user: reading it, updating it, migrating it and
 * deleting it.
 */
package com.dalletec.business.repository.user

import com.dalletec.domain.model.User
import app.error.Result2

/**
 * Every call is suspending and reports failure through Result rather than by throwing.
 */
interface UserRepository {
    /**
     * Moves a user kept in the key-value store into the database; the launch screen calls it.
     */
    suspend fun migrate(): Result2<Unit>

    /**
     * A Success may carry null, so callers must check both the outcome and the value.
     */
    suspend fun getUser(): Result2<User?>

    /**
     * Deletes the stored user; logout calls it.
     */
    suspend fun logout(): Result2<Unit>

    suspend fun updateUser(user: User): Result2<Unit>
}
