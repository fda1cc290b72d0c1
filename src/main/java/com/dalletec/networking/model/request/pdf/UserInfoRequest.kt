package com.dalletec.networking.model.request.pdf

import androidx.annotation.Keep
import be.b_2

/**
 * Every jump, squat and walk/run PDF request embeds one of these.
 */
@Keep
class UserInfoRequest(
    @b_2("displayedName") val displayedName: String,
    @b_2("email") val email: String,
    @b_2("language") val language: String
)
