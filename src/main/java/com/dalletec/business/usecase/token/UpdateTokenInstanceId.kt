/*
 * Stores the instance ID token on a copy of the given user through the use case's user service,
 * then schedules a sync.
 */
package com.dalletec.business.usecase.token

import com.google.firebase.iid.InstanceIdResult
import com.dalletec.domain.model.User

internal suspend fun UpdateTokenUseCase.saveInstanceIdToken(instanceIdResult: InstanceIdResult,currentUser: User){
    val newToken = instanceIdResult.token
    userService.updateUser(currentUser.copy(token = newToken))
    workManagerService.scheduleSync()
}
