/*
 * Builds a jump-analysis PDF and saves it as a file. createRequest gathers the current user's
 * email, the app language, a colour hex string, an optional logo and every jump's timestamps,
 * height and descriptions into one JumpPdfRequest. run sends that request through
 * PdfApi.generateJumpPdf, reads the response body as bytes and passes them to
 * FilesUseCase.saveBytes. The saved File is returned as Result2.Success. The suspending user
 * lookup in createRequest finishes before the network call starts, and nothing is written until
 * the whole body has been read.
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
import com.dalletec.domain.commons.extensions.scaleToWidth
import com.dalletec.domain.commons.extensions.toBase64
import com.dalletec.domain.dynamic.analysis.leap.LeapResultModel
import com.dalletec.domain.model.Patient
import com.dalletec.business.service.user.UserService
import com.dalletec.networking.model.request.pdf.DescriptionRequest
import com.dalletec.networking.model.request.pdf.SimpleConfigRequest
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import com.dalletec.networking.model.request.pdf.dynamic.JumpDataRequest
import com.dalletec.networking.model.request.pdf.dynamic.JumpModelRequest
import com.dalletec.networking.model.request.pdf.dynamic.JumpPdfRequest
import app.error.Result2
import com.dalletec.networking.commons.WriteFileError
import java.io.File
import com.dalletec.domain.commons.extensions.getNowMillis

class GenerateJumpPdfUseCase(
    private val app: Application,
    private val pdfNetworking: PdfApi,
    private val filesUseCase: FilesUseCase,
    private val userService: UserService
) : UseCase<GenerateJumpPdfUseCase.Params, File>() {

    /**
     * Inputs for one report: displayedName is both the name printed in the PDF's user info and the
     * saved file name, and baseColorInt becomes the hex colour in the PDF config.
     */
    data class Params(
        val displayedName: String,
        val patient: Patient,
        val date: Long?,
        val resultModel: LeapResultModel,
        val userLogo: Bitmap?,
        val subject: String? = null,
        val baseColorInt : Int
    )

    override suspend fun run(params: Params): Result2<File> {

        /**
         * A null result from saveBytes is turned into a thrown WriteFileError inside this block,
         * so a successful result never holds a null file.
         */
        return result {
            val createMeasurementPDFRequest: JumpPdfRequest = createRequest(params)

            // The whole generated PDF is held in one byte array before it is handed to saveBytes.
            val generatedFile = pdfNetworking.generateJumpPdf(createMeasurementPDFRequest).bytes()
            // File name falls back from the displayed name to the subject, then to a timestamped default
            val wroteFile = filesUseCase.saveBytes(params.displayedName ?: params.subject ?: "doc_${getNowMillis()}", generatedFile) ?: throw WriteFileError

            Result2.Success(wroteFile)
        }
    }


    private suspend fun createRequest(params: Params): JumpPdfRequest{
        // With no current user, or a user without an email, the email field is sent as an empty
        // string and the request still goes ahead.
        val user = userService.getCurrentUser()
        val pdfUserInfo = UserInfoRequest(
            name = params.displayedName,
            email = user?.email ?:"",
            language = app.getCurrentLanguage()
        )

        val pdfConfig = SimpleConfigRequest(colorHex = params.baseColorInt.toHexColor())

        // A null logo stays null, so the request carries no logo; otherwise the bitmap is scaled
        // to width 150 and sent as Base64 text.
        val userLogoForPdf = params.userLogo?.let { logo ->
            logo.scaleToWidth(width = 150).toBase64()
        }

        // Patient and date pass through unchanged, and date may be null; jumps map one-to-one and
        // in order, so a result with 3 jumps yields 3 JumpModelRequest entries, each with the same
        // number of descriptions as its source.
        val pdfData = JumpDataRequest(
            date = params.date,
            patient = params.patient,
            userLogo = userLogoForPdf,
            duration = params.resultModel.duration,
            jumps = params.resultModel.jumps.map { jumpModel ->
                JumpModelRequest(
                    label = jumpModel.label,
                    descriptions = jumpModel.descriptions.map { descriptionModel ->
                        DescriptionRequest(
                            label = descriptionModel.label,
                            content = descriptionModel.content
                        )
                    },
                    takeOffTimestamp = jumpModel.takeOffTimestamp,
                    jumpTimestamp = jumpModel.jumpTimestamp,
                    landingTimestamp = jumpModel.landingTimestamp,
                    height = jumpModel.height
                )
            }
        )

        return JumpPdfRequest(
            userInfo = pdfUserInfo,
            config = pdfConfig,
            data = pdfData
        )
    }
}
