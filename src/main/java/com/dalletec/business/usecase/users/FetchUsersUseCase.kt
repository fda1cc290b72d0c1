/*
 * Fetches users by ID through the user API and maps each response into a domain User with its
 * UserProfile, wrapped in a CallResult.
 */
package com.dalletec.business.usecase.users

import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.NullVariable
import com.dalletec.networking.model.response.UserResponse
import com.dalletec.networking.user.UserApi

class FetchUsersUseCase(
    private val usersProvider: UserApi,
) : UseCaseV1<FetchUsersUseCase.Params, CallResult<List<User>>>() {

    data class Params(val usersId: List<String>)

    override suspend fun run(params: Params): CallResult<List<User>> {
        /**
         * When getOrNull yields null, the use case returns a Failure instead of throwing, so
         * callers never receive a partial list.
         */
        val userResponseList = usersProvider.fetchUsers(params.usersId).getOrNull()
            ?: return CallResult.Failure(NullVariable("User Fetched"))
        /**
         * The output keeps the order and count of the response list, so an empty response gives
         * Success with an empty list.
         */
        return CallResult.Success(userResponseList.map {userResponse: UserResponse ->
            val id = userResponse.id
            val uid = userResponse.uid
            val name = userResponse.name
            val email = userResponse.email
            val token = userResponse.token
            // Copies the six date fields from the response profile one by one.
            val profile = UserProfile(
                dateAcceptedTermsOfUse = userResponse.profile.dateAcceptedTermsOfUse,
                dateAcceptedPrivacyPolicy = userResponse.profile.dateAcceptedPrivacyPolicy,
                dateAcceptedTermsExercises = userResponse.profile.dateAcceptedTermsExercises,
                dateAcceptedTermsEvent = userResponse.profile.dateAcceptedTermsEvent,
                dateCreated = userResponse.profile.dateCreated,
                dateUpdated = userResponse.profile.dateUpdated)
            // The constructor takes uid before id, the reverse of the order they are read above,
            // so swapping them would mix up the two identifiers.
            User(uid,id,name,email,token,profile)
        })

    }

}
