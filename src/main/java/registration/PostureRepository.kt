/*
 * Both endpoints are suspending Retrofit POSTs that send the request object as the body and parse
 * the reply as a LoginResponse. A non-2xx reply throws an HttpException instead of returning.
 */
package registration

import com.dalletec.networking.model.response.LoginResponse
import com.dalletec.networking.pdf.requests.RegisterWithEmailAndPasswordRequest
import com.dalletec.networking.pdf.requests.RegisterWithIdTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Creates an account with an email and a password, or from a Google ID token; both answer as the
 * login does.
 */
interface PostureRepository {
    @POST("Register")
    suspend fun registerWithEmailAndPassword(@Body request: RegisterWithEmailAndPasswordRequest): LoginResponse

    @POST("RegisterWithIdToken")
    suspend fun registerWithIdToken(@Body request: RegisterWithIdTokenRequest): LoginResponse
}
