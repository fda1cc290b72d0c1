/*
 * Turns a stepped march analysis into a walk/run PDF request, sends it to the PDF API and saves
 * the returned bytes as a local file. run first builds the request through createRequest, which
 * adds the current user's email, the app language and the base color as hex, and converts each
 * foot through toRequest. The response bytes are then written under a name from pdfFileName, and a
 * failed write throws WriteFileError.
 */
package com.dalletec.business.usecase.pdf.dynamic

import android.app.Application
import android.graphics.Bitmap

import com.dalletec.business.usecase.pdf.posture.toHexColor
import com.dalletec.business.usecase.pdf.posture.pdfFileName
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.scaleToWidth
import com.dalletec.domain.commons.extensions.toBase64
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchResultModel
import com.dalletec.domain.dynamic.analysis.stepped_march.WalkRunFootModel
import com.dalletec.domain.model.Patient
import com.dalletec.networking.commons.WriteFileError
import com.dalletec.networking.model.request.pdf.SimpleConfigRequest
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import com.dalletec.networking.model.request.pdf.dynamic.WalkRunDataRequest
import com.dalletec.networking.model.request.pdf.dynamic.WalkRunFootRequest
import com.dalletec.networking.model.request.pdf.dynamic.WalkRunFootStateRequest
import com.dalletec.networking.model.request.pdf.dynamic.WalkRunPdfRequest

import app.dynamic.DynamicMethod
import app.error.Result2 as Outcome
import app.pdf.api.PdfApi
import com.dalletec.business.service.user.UserService

import java.io.File

/**
 * The Application is used both to read the current language and to load state images from their
 * files.
 */
class GenerateSteppedMarchPdfUseCase(
    private val app: Application,
    private val pdfNetworking: PdfApi,
    private val filesUseCase: FilesUseCase,
    private val userService: UserService,
) : UseCase<GenerateSteppedMarchPdfUseCase.Params, File>() {

    override suspend fun run(params: Params) = result {
        val request = createRequest(params)
        pdfNetworking
            .generateWalkRunPdf(request)
            .bytes()
            .let { bytes ->
                val name = pdfFileName(params.patient, params.displayedName)
                // saveBytes yields null when the file cannot be written, and that case is turned
                // into WriteFileError rather than a success.
                val file = filesUseCase.saveBytes(name, bytes)
                    ?: throw WriteFileError
                Outcome.Success(file)
            }
    }

    private suspend fun createRequest(params: Params): WalkRunPdfRequest {
        // With no current user, the email sent is an empty string because of orEmpty.
        val usr = userService.getCurrentUser()
        // The logo is scaled to width 150 before Base64 encoding and stays null when no logo is
        // given. isRunning is true only for DynamicMethod.Running, and a missing foot is sent as
        // null.
        return WalkRunPdfRequest(
            userInfo = UserInfoRequest(
                name = params.displayedName,
                email = usr?.email.orEmpty(),
                language = app.getCurrentLanguage(),
            ),
            config = SimpleConfigRequest(params.baseColorInt.toHexColor()),
            data = WalkRunDataRequest(
                date = params.date,
                patient = params.patient,
                medicLogo = params.userLogo?.let { it.scaleToWidth(150).toBase64() },
                isRunning = params.type is DynamicMethod.Running,
                leftFoot = params.resultModel.leftFoot?.toRequest(),
                rightFoot = params.resultModel.rightFoot?.toRequest(),
            )
        )
    }

    /**
     * Each state image is scaled to width 650 before encoding. The other state fields are copied
     * unchanged, and surviving states keep their order.
     */
    private suspend fun WalkRunFootModel.toRequest(): WalkRunFootRequest {
        return WalkRunFootRequest(
            // states whose image cannot be loaded or encoded are left out
            states = this.states.mapNotNull { state ->
                val bitmap = app.getBitmapFromFile(state.imageFile) ?: return@mapNotNull null
                WalkRunFootStateRequest(
                    description = state.description,
                    period = state.period,
                    classification = state.classification,
                    image = bitmap.scaleToWidth(650).toBase64() ?: return@mapNotNull null,
                )
            }
        )
    }

    /**
     * displayedName is used twice, as the user name in the request and in the PDF file name. date
     * may be null, and baseColorInt is sent only after conversion to a hex color.
     */
    data class Params(
        val displayedName: String,

        val patient: Patient,
        val date: Long?,
        val resultModel: SteppedMarchResultModel,
        val type: DynamicMethod,
        val userLogo: Bitmap?,
        val baseColorInt: Int,
    )
}
