/*
 * Builds a simple posture PDF request from the caller's parameters, sends it to the PDF API and
 * saves the returned bytes as a file. The request is assembled in createRequest from three parts:
 * user info (current user's email and app language), a colour config, and per-model data. Posture
 * models and bitmap resources are paired by list position, and each model's results come from the
 * posture result use case, keeping only angle items.
 */
package com.dalletec.business.usecase.pdf.posture

import com.dalletec.networking.commons.WriteFileError
import java.io.File
import android.app.Application
import android.graphics.Bitmap
import app.model.ReportItem
import app.pdf.api.PdfApi
import com.dalletec.business.usecase.pdf.posture.toHexColor
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import app.error.Result2
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.PostureBitmapResources
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import com.dalletec.domain.commons.extensions.scaleToWidth
import com.dalletec.domain.commons.extensions.toBase64
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.networking.model.request.pdf.SimpleConfigRequest
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import com.dalletec.networking.model.request.pdf.posture.SimpleDataRequest
import com.dalletec.networking.model.request.pdf.posture.SimpleModelsRequest
import com.dalletec.networking.model.request.pdf.posture.SimplePosturePdfRequest
import com.dalletec.networking.model.request.pdf.posture.SimpleResultRequest
import com.dalletec.business.service.user.UserService

class GenerateSimplePosturePdfUseCase(
    private val app: Application,
    private val pdfNetworking: PdfApi,
    private val filesUseCase: FilesUseCase,
    private val userService: UserService,
    private val generatePostureResultUseCase: GeneratePostureResultUseCase
) : UseCase<GenerateSimplePosturePdfUseCase.Params, File>() {

    /**
     * resources and postureModels are matched by index, so their order must line up; date and
     * userLogo may be null.
     */
    data class Params(
        val displayedName: String,
        val patient: Patient,
        val date: Long?,
        val resources: List<PostureBitmapResources>,
        val postureModels: List<PostureModel>,
        val userLogo: Bitmap?,
        val baseColorInt: Int
    )

    /**
     * The built request goes to the PDF server; the success value is the PDF it returns, written
     * under the displayed name.
     */
    override suspend fun run(params: Params) = result<File> {
        /**
         * The whole response body is read into memory as bytes before anything is written.
         */
        val pdf = pdfNetworking.generateSimplePosturePdf(createRequest(params)).bytes()
        /**
         * A null from saveBytes becomes a thrown WriteFileError inside the result block rather
         * than a successful value.
         */
        Result2.Success(filesUseCase.saveBytes(params.displayedName, pdf) ?: throw WriteFileError)
    }

    private suspend fun createRequest(params: Params): SimplePosturePdfRequest {
        // With no current user, the email sent is an empty string.
        val user = userService.getCurrentUser()
        val userRequest = UserInfoRequest(
            params.displayedName,
            user?.email ?: "",
            app.getCurrentLanguage()
        )
        // The colour int is converted to a hex string, the form the config request carries.
        val configRequest = SimpleConfigRequest(params.baseColorInt.toHexColor())

        val simpleDataRequest = SimpleDataRequest(
            date = params.date,
            patient = params.patient,
            userLogo = params.userLogo?.scaleToWidth(150)?.toBase64(),
            models = params.postureModels.mapIndexedNotNull { index, postureModel ->
                // Models without a matching resource, bitmap or encoded image are skipped
                val resources = params.resources.getOrNull(index) ?: return@mapIndexedNotNull null
                // For example, with three models and two resources, getOrNull(2) is null, so the
                // third model is dropped before this line.
                val withDotsBitmap = resources.withDotsBitmap ?: return@mapIndexedNotNull null
                // Only the image sent to the server is scaled to width 350; the unscaled bitmap is
                // still used below for computing results.
                val pdfImageBase64 = withDotsBitmap.scaleToWidth(350).toBase64()
                    ?: return@mapIndexedNotNull null

                // filterResultBySelection is set to true, so results come from this use case's
                // selection-filtered output for the model.
                val reportItems = generatePostureResultUseCase.run(
                    GeneratePostureResultUseCase.Params(
                        withDotsBitmap,
                        postureModel,
                        filterResultBySelection = true
                    )
                )
                SimpleModelsRequest(
                    postureModel,
                    pdfImageBase64,
                    reportItems.filterIsInstance<ReportItem.AngleItem>().map {
                        SimpleResultRequest(
                            measurement = it.headline,
                            conditionDescription = it.postureResult.conditionDescription,
                            value = it.postureResult.value
                        )
                    }
                )
            }
        )
        return SimplePosturePdfRequest(
            config = configRequest,
            userInfo = userRequest,
            simplePosture = simpleDataRequest
        )
    }

}
