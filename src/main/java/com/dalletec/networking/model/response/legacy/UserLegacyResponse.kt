/*
 * Holds a user's identity fields; all five have defaults, so a no-argument constructor exists.
 */
package com.dalletec.networking.model.response.legacy

import androidx.annotation.Keep

@Keep
data class UserLegacyResponse(val id: String = "", val name: String = "", val email: String = "", val token: String = "", val pushKey: String = "")
