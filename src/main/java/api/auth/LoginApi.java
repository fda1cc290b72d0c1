/*
 * Retrofit endpoint that posts a LoginRequest as the body to the relative path Login and suspends
 * until a LoginResponse is decoded.
 */
package api.auth;

import com.dalletec.networking.model.request.LoginRequest;
import com.dalletec.networking.model.response.LoginResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface LoginApi {

    @POST("Login")
    Object login(@Body LoginRequest request,
                 Continuation<? super LoginResponse> continuation);
}
