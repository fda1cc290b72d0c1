package com.dalletec.networking.model.request.pdf.dynamic

import androidx.annotation.Keep
import be.b_2
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import pdf.PdfConfig

/**
 * Top-level jump PDF payload: user info, config and the jump data.
 */
@Keep
class JumpPdfRequest(
    @b_2("userInfo") val userInfo: UserInfoRequest,
    @b_2("config") val config: PdfConfig,
    @b_2("data") val data: JumpDataRequest
)
