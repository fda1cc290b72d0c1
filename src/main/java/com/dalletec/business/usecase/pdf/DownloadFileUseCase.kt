/*
 * Downloads the file at Params.filePath through PdfRepository, reads it with bytes and returns the
 * array in Result.Success, doing the same work as FetchPdfFileUseCase.
 */
package com.dalletec.business.usecase.pdf

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import files.PdfRepository
import app.error.Result2 as Result

class DownloadFileUseCase(private val fileService: PdfRepository) : UseCase<DownloadFileUseCase.Params, ByteArray>() {

    data class Params(
        val filePath: String
    )

    override suspend fun run(params: Params): Result<ByteArray> = result {
        val file =  fileService.downloadFile(params.filePath).bytes()
        Result.Success(file)
    }
}
