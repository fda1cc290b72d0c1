/*
 * Gets a terms document in two steps: PdfApi.fetchTerms turns the TermsType into a response
 * carrying a pdfUrl, then PdfRepository downloads that URL and its bytes are returned in
 * Result.Success.
 */
package com.dalletec.business.usecase.pdf

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.domain.model.TermsType
import com.dalletec.networking.pdf.requests.TermsRequest
import files.PdfRepository
import app.pdf.api.PdfApi
import app.error.Result2 as Result

class FetchTermsPdfFileUseCase(private val pdfNetworking: PdfApi, private val fileService: PdfRepository) : UseCase<FetchTermsPdfFileUseCase.Params, ByteArray>() {

    data class Params(
        val termsType: TermsType
    )

    override suspend fun run(params: Params): Result<ByteArray> = result {
        val request = TermsRequest(params.termsType)
        /**
         * The download has to wait for this call, because its URL comes only from this response.
         */
        val response =  pdfNetworking.fetchTerms(request)
        val file = fileService.downloadFile(response.pdfUrl).bytes()
        Result.Success(file)
    }
}
