/*
 * Downloads the file at Params.url through PdfRepository and returns its bytes in Result.Success,
 * matching DownloadFileUseCase except that the parameter is named url.
 */
package com.dalletec.business.usecase.pdf

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import files.PdfRepository
import app.error.Result2 as Result

class FetchPdfFileUseCase(private val fileService: PdfRepository) : UseCase<FetchPdfFileUseCase.Params, ByteArray>() {
    data class Params(
        val url: String
    )

    override suspend fun run(params: Params): Result<ByteArray> = result {
        val file =  fileService.downloadFile(params.url).bytes()
        Result.Success(file)
    }
}
