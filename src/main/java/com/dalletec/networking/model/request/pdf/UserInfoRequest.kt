/*
 * Holds the user's name, email and language for every PDF request; the name property is written
 * under the JSON key displayedName, not name.
 */
package com.dalletec.networking.model.request.pdf

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserInfoRequest(
    @SerializedName("displayedName") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("language") val language: String
)
