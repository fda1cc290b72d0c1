package com.dalletec.business.repository.permissions

import com.dalletec.domain.model.permissions.Permissions
import app.error.Result2 as Result

/**
 * Repository for managing app permissions
 */
interface PermissionsRepository {
    /**
     * Fetches permissions from server, stores them locally, and triggers user refresh
     * @return Result containing list of permissions
     */
    suspend fun getPermissions(): Result<List<Permissions>>
}
