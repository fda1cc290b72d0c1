/*
 * Suspending fetch of one user's record by uid, wrapped in CallResult.
 */
package com.dalletec.networking.legacy

import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.model.response.UserResponse

interface LegacyUserApi {
    suspend fun fetchLegacyUser(userUid: String): CallResult<UserResponse>
}
