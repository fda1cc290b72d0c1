package permissions

import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.repository.permissions.PermissionsRepository

/**
 * Takes Unit as its parameter because the permissions query needs no input.
 */
class PermissionsUseCase(
    private val repository: PermissionsRepository
) : UseCase<Unit, PermissionsState>() {

    override suspend fun run(params: Unit) = repository.getPermissions()
}
