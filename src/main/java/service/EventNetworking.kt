/*
 * A Retrofit interface: each suspend function makes one HTTP call to the named endpoint and
 * returns the parsed body. On a failed call it throws rather than returning.
 */
package service

import app.posture.EventRequest
import com.pelrivik.event.networking.response.EventResponse
import remote.CreateEventResponse
import remote.EventFirstResultResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The event, a posture sent to it, and the first result of a sent posture.
 */
interface EventNetworking {
    @GET("FetchEvent")
    suspend fun getEvent(@Query("active") active: Boolean): EventResponse

    @POST("CreateEvent")
    suspend fun createEvent(@Body request: EventRequest): CreateEventResponse

    /**
     * Sends modelId as a query parameter and parses the reply into EventFirstResultResponse.
     */
    @GET("FetchFirstEventResult")
    suspend fun getFirstEvent(@Query("modelId") modelId: String): EventFirstResultResponse
}
