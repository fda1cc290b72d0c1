package com.dalletec.business.usecase.pdf.dynamic

import app.error.Result2
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.networking.commons.WriteFileError
import com.dalletec.networking.model.request.pdf.dynamic.JumpPdfRequest
import java.io.File

class GenerateJumpPdfUseCase : UseCase<GenerateJumpPdfUseCase.Params, File>() {

    /**
     * A null from writeFile is thrown as WriteFileError, so Success only ever carries a written
     * file.
     */
    override suspend fun run(params: Params): Result2<File> {

        return execute {
            val createMeasurementPDFRequest: JumpPdfRequest = createRequest(params)

            val generatedFile = pdfNetworking.generateJumpPdf(createMeasurementPDFRequest).bytes()
            // File name falls back from the displayed name to the subject, then to a timestamped default
            val wroteFile = filesUseCase.writeFile(params.displayedName ?: params.subject ?: "doc_${currentDateTimeInMillis()}", generatedFile) ?: throw WriteFileError

            Result2.Success(wroteFile)
        }
    }

    /**
     * Elvis skips only null, so an empty displayedName is still used as the file name.
     */
    class Params(
            val displayedName: String?,
            val subject: String?
    )
}
