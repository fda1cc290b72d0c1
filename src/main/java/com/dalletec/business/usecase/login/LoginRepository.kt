/*
 * Declares sign-in with an email and password, and sending a verification code to an email
 * address.
 */
package com.dalletec.business.usecase.login

import com.dalletec.domain.model.User
import app.error.Result2

/**
 * Both calls complete with a Result2 that callers must inspect.
 */
interface LoginRepository {
    suspend fun login(email: String, password: String): Result2<User>

    suspend fun sendVerificationCode(email: String): Result2<Unit>
}
