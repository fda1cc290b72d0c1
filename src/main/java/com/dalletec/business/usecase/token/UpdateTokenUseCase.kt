/*
 * Use case that loads the current user and throws when that user's token is null or blank.
 */
package com.dalletec.business.usecase.token

import android.app.Activity
import com.google.firebase.iid.FirebaseInstanceId
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.service.user.UserService
import work.WorkManagerService

class UpdateTokenUseCase(
    firebaseInstanceId: FirebaseInstanceId,
    internal val userService: UserService,
    internal val workManagerService: WorkManagerService
) : UseCaseV1<UpdateTokenUseCase.Params, Unit>(){
    data class Params(val activity: Activity)

    override suspend fun run(params: Params) {
        /**
         * The safe call skips the check when getCurrentUser returns null, so run then completes
         * without error.
         */
        userService.getCurrentUser()?.apply {
            // Fails for a stored user without a token
            if(token.isNullOrBlank()){
                throw NullPointerException()
            }
        }

    }
}
