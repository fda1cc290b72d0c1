package permissionsapi

/**
 * The server side of the feature permissions: the permission strings granted to the signed-in
 * user.
 */
interface PermissionsNetworking {
    suspend fun fetchPermissions(): List<String>
}
