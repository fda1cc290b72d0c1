package com.dalletec.business.usecase.pdf.dynamic

import app.error.Result2
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.networking.commons.WriteFileError
import java.io.File

class GenerateSquatPdfUseCase : UseCase<GenerateSquatPdfUseCase.Params, File>() {

    /**
     * A null from writeFile becomes WriteFileError, so Success never wraps a missing file.
     */
    override suspend fun run(params: Params): Result2<File> {

        return execute {
            val createMeasurementPDFRequest = createRequest(params)

            val generatedFile = pdfNetworking.generateSquatPdf(createMeasurementPDFRequest).bytes()
            // File name falls back from the displayed name to the subject, then to a timestamped default
            val wroteFile = filesUseCase.writeFile(params.displayedName ?: params.subject ?: "doc_${currentDateTimeInMillis()}", generatedFile) ?: throw WriteFileError

            Result2.Success(wroteFile)
        }
    }

    /**
     * Only null falls through to subject; an empty displayedName still names the file.
     */
    class Params(
            val displayedName: String?,
            val subject: String?
    )
}
