/*
 * Handles sign-in: the email and password path sends a LoginRequest through the login network API
 * and hands the response to saveUser together with the account API and user service. The token
 * path fetches the current profile, looks the account up by its uid, stores it in the user service
 * and returns the copy read back from that service. A password reset request is also exposed.
 */
package com.dalletec.business.usecase.login

import com.google.firebase.auth.AuthResult as SignInResult
import api.auth.AccountApi
import api.auth.LoginApi
import com.pelrivik.commons.extensions.handleResponse
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.register.saveUser
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.dalletec.networking.commons.NullVariable
import com.dalletec.networking.model.request.LoginRequest
import com.dalletec.networking.user.UserApi
import app.error.Result2 as Outcome
import app.error.Result2.Success
import com.dalletec.business.service.user.UserService

class LoginUseCaseImpl(
    private val loginProvider: AccountApi,
    private val usersProvider: UserApi,
    private val userService: UserService,
    private val loginNetworking: LoginApi
) : LoginRepository {
  // The outcome of the reset request is not reported to the caller.
  override suspend fun sendVerificationCode(email: String): Outcome<Unit> {
    loginProvider.requestPasswordReset(email)
    return Success(Unit)
  }

  /**
   * The user returned is whatever saveUser builds from the login response, and errors from the
   * network call or saving go through handleResponse inside the result block.
   */
  override suspend fun login(email: String, password: String) = result<User> {
    val user = handleResponse {
      val loginResponse = loginNetworking.login(
          LoginRequest(email = email, password = password)
      )
      saveUser(loginResponse, loginProvider, userService)
    }
    Success(user)
  }

  /**
   * It passes fetchProfile(null) straight to doLogin, so any failure of that call is handled
   * there.
   */
  suspend fun doLoginWithToken(): Outcome<User> = doLogin(
      loginProvider.fetchProfile(null)
  )

  // Loads the account of the signed-in user, stores it and returns the stored copy.
  private suspend fun doLogin(authResult: Outcome<SignInResult>) = result<User> {
    // A failed sign-in result is replaced by a bare RuntimeException, so its original cause is not
    // passed on.
    if (authResult is Outcome.Failure) {
      return@result failWith(RuntimeException())
    }
    // A successful result with no user or no uid ends with NullVariable("FirebaseUser").
    val firebaseUser =
        authResult.getOrNull()
            ?.user
            ?.uid
            ?: return@result failWith(
                NullVariable("FirebaseUser")
            )
    val userResult = usersProvider.fetchUser(firebaseUser)
    // On a failed fetch the fetch's own exception is returned, and the `!!` assumes every missing
    // value comes with an exception.
    val response = userResult.getOrNull() ?: return@result failWith(
        userResult.exceptionOrNull()!!
    )

    // Only these profile fields are copied, and the two acceptance dates are passed by position.
    val loggedUser = User(
        response.uid,
        response.id,
        response.name,
        response.email,
        response.token,
        UserProfile(
            response.profile.dateAcceptedTermsOfUse,
            response.profile.dateAcceptedPrivacyPolicy,
            dateCreated = response.profile.dateCreated,
            dateUpdated = response.profile.dateUpdated
        )
    )
    userService.saveUser(loggedUser)
    // The caller gets the user as read back after saving rather than loggedUser, and a null read
    // fails with NullVariable("User Saved").
    val user = userService.getCurrentUser() ?: return@result failWith(NullVariable("User Saved"))
    Success(user)
  }
}
