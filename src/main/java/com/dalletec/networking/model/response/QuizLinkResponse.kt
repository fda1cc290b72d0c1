/*
 * Carries a quiz URL with its creation and expiry times, mapped by Gson through explicit
 * serialized names.
 */
package com.dalletec.networking.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class QuizLinkResponse(
	@SerializedName("url")
	val url: String,
	@SerializedName("dateCreatedUtc")
	val dateCreatedUtc: Long,
	@SerializedName("dateToExpiredUtc")
	val dateToExpiredUtc: Long
)
