/*
 * User record sent to the backend, with id and deleted from CloudItem and a nested profile.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalletec.domain.commons.CloudItem

@Keep
data class UserRequest(
    @SerializedName("id")
    override var id: String = "",

    @SerializedName("deleted")
    override var deleted: Boolean = false,

    @SerializedName("uid")
    val uid: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("email")
    val email: String = "",

    @SerializedName("token")
    val token: String? = "",

    @SerializedName("profile")
    val profile: UserProfileRequest = UserProfileRequest()
) : CloudItem
