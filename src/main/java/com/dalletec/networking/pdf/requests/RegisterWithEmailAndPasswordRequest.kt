/*
 * Gson request body for registering an account with a name, an email and a password.
 */
package com.dalletec.networking.pdf.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class RegisterWithEmailAndPasswordRequest(
  @JsonKey("name")
  val name: String,
  @JsonKey("email")
  val email: String,
  @JsonKey("password")
  val password: String
)
