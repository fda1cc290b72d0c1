/*
 * Both paths resolve against the Retrofit client's base URL, and both calls answer with the same
 * sections response.
 */
package home

import com.dalletec.networking.model.response.SectionsResponse
import retrofit2.http.GET

/**
 * The sections of the home screen and of the other-options sheet.
 */
interface HomeApi {
    @GET("FetchHome")
    suspend fun getHome(): SectionsResponse

    @GET("FetchOtherOptions")
    suspend fun getOtherOptions(): SectionsResponse
}
