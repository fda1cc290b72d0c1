/*
 * One suspending GET to FetchPermissions, with the reply body parsed straight into the list of
 * permission strings.
 */
package permissionsapi

import retrofit2.http.GET

/**
 * The server side of the feature permissions: the permission strings granted to the signed-in
 * user. Retrofit API on the functions client.
 */
interface PermissionsNetworking {
    @GET("FetchPermissions")
    suspend fun fetchPermissions(): List<String>
}
