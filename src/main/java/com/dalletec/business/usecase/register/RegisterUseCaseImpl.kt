/*
 * Registers an account either with name, email and password or with an ID token, then turns the
 * server's login response into a domain User and stores it. Both paths call the same repository
 * and then the shared saveUser helper. Each path runs inside result and handleResponse, and wraps
 * the saved User in Result2.Success.
 */
package com.dalletec.business.usecase.register

import api.auth.AccountApi
import com.pelrivik.commons.extensions.handleResponse
import com.pelrivik.commons.use_case.result
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.dalletec.networking.model.response.LoginResponse
import com.dalletec.networking.pdf.requests.RegisterWithEmailAndPasswordRequest
import com.dalletec.networking.pdf.requests.RegisterWithIdTokenRequest
import registration.PostureRepository
import app.error.Result2
import com.dalletec.business.service.user.UserService

class RegisterUseCaseImpl(
    private val registerNetworking: PostureRepository,
    private val loginProvider: AccountApi,
    private val userService: UserService
) : RegistrationRepository {

    override suspend fun register(
        name: String,
        email: String,
        password: String
    ): Result2<User> = result {
        val response = handleResponse {
            saveUser(
                registerNetworking.registerWithEmailAndPassword(
                    RegisterWithEmailAndPasswordRequest(
                        name = name,
                        email = email.lowercase(),
                        password = password
                    )
                ),
                loginProvider = loginProvider,
                userService = userService,
            )
        }
        Result2.Success(response)
    }

    /**
     * Sends only the ID token, so the user's name and email come from the returned response.
     */
    override suspend fun registerWithToken(
        idToken: String
    ): Result2<User> = result {
        val response = handleResponse {
            saveUser(
                response = registerNetworking.registerWithIdToken(
                    RegisterWithIdTokenRequest(
                        idToken = idToken
                    )
                ),
                loginProvider = loginProvider,
                userService = userService,
            )
        }
        Result2.Success(response)
    }
}

/**
 * Steps run in a fixed order: fetch the profile with the response token, build the User, save it,
 * return it.
 */
internal suspend fun saveUser(
    response: LoginResponse,
    loginProvider: AccountApi,
    userService: UserService,
): User {
    with(response) {
        // The return value of fetchProfile is ignored here.
        loginProvider.fetchProfile(token)

        with(user) {
            // Inside with(user), this local user shadows the response's user, so id, name and
            // profile refer to the response's fields.
            val user = User(
                id = id,
                uid = uid,
                name = name,
                email = email,
                profile = UserProfile(
                    dateAcceptedTermsOfUse = profile.dateAcceptedTermsOfUse,
                    dateAcceptedPrivacyPolicy = profile.dateAcceptedPrivacyPolicy,
                    dateAcceptedTermsExercises = profile.dateAcceptedTermsExercises,
                    dateAcceptedTermsEvent = profile.dateAcceptedTermsEvent,
                    dateUpdated = profile.dateUpdated,
                    dateCreated = profile.dateCreated,
                )
            )
            // The User is stored before it is returned, so the caller only gets a User after this
            // save call completes.
            userService.saveUser(user)
            return user
        }
    }
}
