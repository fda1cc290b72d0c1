/*
 * A suspending contract: callers must run both calls inside a coroutine, and the implementation
 * decides how registration is performed.
 */
package com.dalletec.business.usecase.register

import com.dalletec.domain.model.User
import app.error.Result2

interface RegistrationRepository {
    /**
     * Registration uses either credentials or a token; both yield Result2 of User.
     */
    suspend fun register(name: String, email: String, password: String): Result2<User>

    suspend fun registerWithToken(token: String): Result2<User>
}
