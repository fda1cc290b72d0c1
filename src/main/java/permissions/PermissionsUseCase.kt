/*
 * Suspend use case that ignores its Unit input and returns whatever the repository's
 * getPermissions() yields, so callers must run it from a coroutine.
 */
package permissions

import com.pelrivik.commons.use_case.UseCase
import com.dalletec.business.repository.permissions.PermissionsRepository
import com.dalletec.domain.model.permissions.Permissions

class PermissionsUseCase(
    private val repository: PermissionsRepository
) : UseCase<Unit, List<Permissions>>() {

    override suspend fun run(params: Unit) = repository.getPermissions()
}
