/*
 * Wraps user info, the detailed config and the data block into the top-level body of the detailed
 * posture PDF request.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.networking.model.request.pdf.UserInfoRequest

/**
 * Its config is typed as PrimeConfigRequest, so the print switches are always part of this body.
 */
@Keep
class PrimePosturePdfRequest(
    @JsonField("userInfo")
    val user: UserInfoRequest,
    @JsonField("config")
    val config: PrimeConfigRequest,
    @JsonField("data")
    val data: PrimeDataRequest
)
