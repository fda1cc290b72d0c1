/*
 * Builds a squat-analysis PDF and saves it as a file. createRequest combines the current user's
 * email, the app language, a colour hex string, an optional logo and the squat changes, each with
 * its image loaded from disk, into a SquatPdfRequest. run sends it through
 * PdfApi.generateSquatPdf, reads the response as bytes and stores them with
 * FilesUseCase.saveBytes. The saved File is returned in Result2.Success. If saveBytes returns
 * null, a WriteFileError is thrown inside the result block.
 */
package com.dalletec.business.usecase.pdf.dynamic

import android.app.Application
import android.graphics.Bitmap
import app.pdf.api.PdfApi
import com.dalletec.business.usecase.pdf.posture.toHexColor
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.scaleToWidth
import com.dalletec.domain.commons.extensions.toBase64
import com.dalletec.domain.dynamic.analysis.squat.SquatResultModel
import com.dalletec.domain.model.Patient
import com.dalletec.business.service.user.UserService
import com.dalletec.networking.model.request.pdf.SimpleConfigRequest
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import com.dalletec.networking.model.request.pdf.dynamic.SquatChangeRequest
import com.dalletec.networking.model.request.pdf.dynamic.SquatDataRequest
import com.dalletec.networking.model.request.pdf.dynamic.SquatPdfRequest
import app.error.Result2
import com.dalletec.networking.commons.WriteFileError
import java.io.File
import com.dalletec.domain.commons.extensions.getNowMillis

class GenerateSquatPdfUseCase(
    private val app: Application,
    private val pdfNetworking: PdfApi,
    private val filesUseCase: FilesUseCase,
    private val userService: UserService
) : UseCase<GenerateSquatPdfUseCase.Params, File>() {

    /**
     * displayedName is used both as the user name inside the PDF and as the saved file name;
     * baseColorInt is turned into the config's hex colour.
     */
    data class Params(
        val displayedName: String,
        val patient: Patient,
        val date: Long?,
        val resultModel: SquatResultModel,
        val userLogo: Bitmap?,
        val subject: String? = null,
        val baseColorInt : Int
    )

    override suspend fun run(params: Params): Result2<File> {

        return result {
            val createMeasurementPDFRequest = createRequest(params)

            val generatedFile = pdfNetworking.generateSquatPdf(createMeasurementPDFRequest).bytes()
            // File name falls back from the displayed name to the subject, then to a timestamped default
            val wroteFile = filesUseCase.saveBytes(params.displayedName ?: params.subject ?: "doc_${getNowMillis()}", generatedFile) ?: throw WriteFileError

            Result2.Success(wroteFile)
        }
    }


    private suspend fun createRequest(params: Params): SquatPdfRequest{
        // A missing user or email gives an empty email string rather than an error.
        val user = userService.getCurrentUser()
        val pdfUserInfo = UserInfoRequest(
            name = params.displayedName,
            email = user?.email ?:"",
            language = app.getCurrentLanguage()
        )

        val pdfConfig = SimpleConfigRequest(colorHex = params.baseColorInt.toHexColor())

        // The optional logo is scaled to width 150 and Base64-encoded; without one the field stays
        // null.
        val userLogoForPdf = params.userLogo?.let { logo ->
            logo.scaleToWidth(width = 150).toBase64()
        }

        // mapNotNull silently drops any change whose image file cannot be read as a bitmap or
        // yields no Base64 text, so 4 changes with one unreadable image produce 3 entries and no
        // error.
        val pdfData = SquatDataRequest(
            date = params.date,
            patient = params.patient,
            userLogo = userLogoForPdf,
            changes = params.resultModel.changes.mapNotNull { squatChangeModel ->

                val bitmap = app.getBitmapFromFile(squatChangeModel.imageFile)

                // Change images are scaled to width 650, much wider than the 150 used for the
                // logo, before encoding.
                bitmap?.scaleToWidth(width = 650)?.toBase64()?.let { imageBase64 ->
                    SquatChangeRequest(
                        squatChange = squatChangeModel.squatChange,
                        title = squatChangeModel.title,
                        description = squatChangeModel.description,
                        imageBase64 = imageBase64
                    )
                }
            }
        )

        return SquatPdfRequest(
            userInfo = pdfUserInfo,
            config = pdfConfig,
            data = pdfData
        )
    }
}
