package api.auth;

import com.dalletec.networking.model.request.LoginRequest;
import com.dalletec.networking.model.response.LoginResponse;

import http.HttpPost;
import http.JsonBody;

import kotlin.coroutines.Continuation;

public interface LoginApi {

    /**
     * Sends the login request as a JSON body; the continuation receives the parsed login response.
     */
    @HttpPost("/Login")
    Object login(@JsonBody LoginRequest request,
                 Continuation<? super LoginResponse> continuation);
}
