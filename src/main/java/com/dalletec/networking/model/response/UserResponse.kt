package com.dalletec.networking.model.response

import androidx.annotation.Keep

import be.b_2

/**
 * Only token may be null; profile is a required nested UserProfileResponse.
 */
@Keep
class UserResponse (
    @field:b_2("id") val id: String,
    @field:b_2("uid") val uid: String,
    @field:b_2("name") val name: String,
    @field:b_2("email") val email: String,
    @field:b_2("token") val token: String?,
    @field:b_2("profile") val profile: UserProfileResponse
)
