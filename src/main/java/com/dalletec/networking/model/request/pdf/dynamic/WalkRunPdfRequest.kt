package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import pdf.PdfConfig

/**
 * Top-level walk/run PDF payload: user info, config and walk/run data.
 */
@Keep
class WalkRunPdfRequest(
    @b_2("userInfo") val userInfo: UserInfoRequest,
    @b_2("config") val config: PdfConfig,
    @b_2("data") val data: WalkRunDataRequest
)
