package com.dalletec.business.repository.permissions

import com.dalletec.business.service.user.UserService
import com.pelrivik.commons.use_case.result
import com.dalletec.domain.model.permissions.Permissions
import app.error.Result2 as Result
import permissionsapi.PermissionsNetworking
import com.dalletec.business.service.PreferencesService

/**
 * Implementation of PermissionsRepository
 * Fetches permissions from server, stores them locally and refreshes user data
 */
class PermissionsRepositoryImpl(
    private val networking: PermissionsNetworking,
    private val prefs: PreferencesService,
    private val userService: UserService
) : PermissionsRepository {

    override suspend fun getPermissions(): Result<List<Permissions>> = result {
        // Server strings with no matching Permissions entry are dropped, so the saved list can be
        // shorter than the response.
        val response = networking.fetchPermissions()

        // Convert Strings from server to Permissions enum
        val permissions = response.mapNotNull { permissionString ->
            Permissions.entries.find { it.permission == permissionString }
        }

        // Permissions are saved before the user refresh runs, and neither runs unless the fetch
        // returns.
        prefs.savePermissions(permissions)
        userService.refresh()

        Result.Success(permissions)
    }
}
