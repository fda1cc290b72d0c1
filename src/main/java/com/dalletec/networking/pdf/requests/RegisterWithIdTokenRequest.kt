/*
 * Gson request body for registering with an ID token, where providerId defaults to google.com when
 * not given.
 */
package com.dalletec.networking.pdf.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class RegisterWithIdTokenRequest(
  @JsonKey("idToken")
  val idToken: String,
  @JsonKey("providerId")
  val providerId: String = "google.com"
)
