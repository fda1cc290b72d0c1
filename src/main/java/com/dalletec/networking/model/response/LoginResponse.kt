/*
 * Pairs a user payload with a token string from one server response.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LoginResponse(
    @SerializedName("user") val user: UserResponse,
    @SerializedName("token") val token: String
)
