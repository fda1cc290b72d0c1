/*
 * Holds a user's identity, an optional token and a nested UserProfileResponse, bound by Gson to
 * JSON keys.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Being a plain class, it gets no generated equals or copy.
 */
@Keep
class UserResponse (
    @field:SerializedName("id") val id: String,
    @field:SerializedName("uid") val uid: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("email") val email: String,
    @field:SerializedName("token") val token: String?,
    @field:SerializedName("profile") val profile: UserProfileResponse
)
