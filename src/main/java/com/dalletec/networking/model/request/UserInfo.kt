/*
 * Wraps a single display name for sending as a request body.
 */
package com.dalletec.networking.model.request

import androidx.annotation.Keep

@Keep
class UserInfo(val displayedName: String)
