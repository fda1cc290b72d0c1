/*
 * Requests previews for the names in Params.pdfTypes from PdfApi, then turns each response item
 * into a PreviewModel with its pdfUrl and imageUrl, returning them in response order. Each item's
 * type is looked up by name among the constructor's pdfTypes rather than the ones in Params.
 */
package com.dalletec.business.usecase.pdf

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.networking.pdf.requests.PreviewRequest
import app.pdf.api.PdfApi
import app.error.Result2 as Result
import app.model.PreviewModel
import app.dynamic.Named

class CheckPdfContentUseCase(private val pdfNetworking: PdfApi,
                             private val pdfTypes: List<Named>) :
    UseCase<CheckPdfContentUseCase.Params, List<PreviewModel>>() {

    data class Params(
        val pdfTypes: List<Named>
    )

    public override suspend fun run(params: Params): Result<List<PreviewModel>> = result {
        val request = PreviewRequest(params.pdfTypes.map { it.name })
        val response = pdfNetworking.fetchPreview(request)
        /**
         * If no constructor type has the item's type name, first throws NoSuchElementException; if
         * several share that name, the earliest in the list is used.
         */
        val result = response.map { responseItem ->
            // Each preview is matched against the types this use case was created with
            val type =
                pdfTypes.first { pdfType -> pdfType.name == responseItem.type }
            val pdfUrl = responseItem.pdfUrl
            val imageUrl = responseItem.imageUrl
            PreviewModel(type, pdfUrl, imageUrl)
        }
        Result.Success(result)
    }
}
