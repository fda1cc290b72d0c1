/*
 * Declares two Kotlin suspend functions, seen from Java as methods taking a Continuation, each
 * wrapping its outcome in Result2.
 */
package api.auth;

import com.google.firebase.auth.AuthResult;

import app.error.Result2;

import kotlin.coroutines.Continuation;

public interface AccountApi {

    public Object requestPasswordReset(String email, Continuation<? super Result2<Void>> continuation);

    public Object fetchProfile(String profileLink, Continuation<? super Result2<? extends AuthResult>> continuation);
}
