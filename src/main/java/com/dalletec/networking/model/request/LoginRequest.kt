package com.dalletec.networking.model.request

import androidx.annotation.Keep

/**
 * Body of the login endpoint.
 */
@Keep
class LoginRequest(
    val email: String,
    val password: String
)
