/*
 * Succeeds with Unit when FirebaseAuth reports a signed-in current user; otherwise the result
 * comes from failWith with no arguments.
 */
package com.dalletec.business.usecase.session

import com.google.firebase.auth.FirebaseAuth
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import app.error.Result2

class CheckIsLoggedUseCase(private val auth: FirebaseAuth) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) = result {
        if (auth.currentUser != null) Result2.Success(Unit) else failWith()
    }
}
