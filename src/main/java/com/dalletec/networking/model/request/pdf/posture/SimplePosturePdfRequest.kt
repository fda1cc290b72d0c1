/*
 * Wraps user info, a config and the simple data block into the top-level body of the simple
 * posture PDF request.
 */
package com.dalletec.networking.model.request.pdf.posture

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import pdf.PdfConfig

/**
 * The config is typed as the PdfConfig interface, so any implementation, including
 * PrimeConfigRequest, fits here. The data block goes out under "data".
 */
@Keep
class SimplePosturePdfRequest(
    @JsonField("userInfo")
    val userInfo: UserInfoRequest,
    @JsonField("config")
    val config: PdfConfig,
    @JsonField("data")
    val simplePosture: SimpleDataRequest
)
