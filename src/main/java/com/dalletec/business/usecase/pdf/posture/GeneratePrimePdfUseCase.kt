/*
 * Builds a posture PDF request from the patient's posture models and their bitmaps, sends it to
 * the PDF server, and saves the returned bytes as a file. run calls createRequest, which combines
 * user info, print settings, an optional logo and one entry per model. Each model is paired with
 * the bitmap resources at the same index, and any model lacking a bitmap or a Base64 encoding is
 * left out. Angle results are computed on the unscaled dotted bitmap, and their snippet points are
 * then mapped into the 650-pixel-high images sent to the server.
 */
package com.dalletec.business.usecase.pdf.posture

import com.dalletec.networking.commons.WriteFileError
import java.io.File
import android.app.Application
import android.graphics.Bitmap
import android.graphics.PointF
import app.model.ReportItem
import app.error.Result2
import app.pdf.api.PdfApi
import com.dalletec.business.usecase.pdf.posture.toHexColor
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.pdf.PostureBitmapResources
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.scaleToHeight
import com.dalletec.domain.commons.extensions.scaleToWidth
import com.dalletec.domain.commons.extensions.toBase64
import com.dalletec.domain.commons.extensions.twentyFourDp
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SnippetSizeType
import com.dalletec.networking.model.request.pdf.UserInfoRequest
import com.dalletec.networking.model.request.pdf.posture.PrimeConfigRequest
import com.dalletec.networking.model.request.pdf.posture.PrimeDataRequest
import com.dalletec.networking.model.request.pdf.posture.PrimeModelsRequest
import com.dalletec.networking.model.request.pdf.posture.PrimePosturePdfRequest
import com.dalletec.networking.model.request.pdf.posture.PrimeResultRequest
import com.dalletec.networking.model.request.pdf.posture.PrimeSnippetParamsRequest
import com.dalletec.business.service.user.UserService

class GeneratePrimePdfUseCase(
    private val app: Application,
    private val pdfNetworking: PdfApi,
    private val filesUseCase: FilesUseCase,
    private val userService: UserService,
    private val generatePostureResultUseCase: GeneratePostureResultUseCase
) : UseCase<GeneratePrimePdfUseCase.Params, File>() {

    // The built request goes to the PDF server, and the PDF it returns is written under the
    // displayed name.
    override suspend fun run(params: Params) = result<File> {
        val pdf = pdfNetworking.generatePrimePosturePdf(createRequest(params)).bytes()
        // If saveBytes returns null, WriteFileError is thrown instead of a success result.
        Result2.Success(filesUseCase.saveBytes(params.displayedName, pdf) ?: throw WriteFileError)
    }

    private suspend fun createRequest(params: Params): PrimePosturePdfRequest {
        // The email becomes an empty string when there is no current user, and the language is
        // passed positionally as the third argument.
        val userData = UserInfoRequest(
            name = params.displayedName,
            email = userService.getCurrentUser()?.email ?: "",
            app.getCurrentLanguage()
        )

        val configData = PrimeConfigRequest(
            colorHex = params.baseColorInt.toHexColor(),
            shouldPrintPossibleCauses = params.printPossibleCauses,
            shouldPrintComparison = params.printComparison
        )

        // The logo is scaled to 150 pixels wide, and the value stays null when no logo is
        // supplied.
        val logoBase64 = params.userLogo?.scaleToWidth(150)?.toBase64()

        // Models and resources are matched by index, so models beyond the end of params.resources
        // are dropped.
        val modelsData = params.postureModels.mapIndexedNotNull { i, model ->
            val resources = params.resources.getOrNull(i) ?: return@mapIndexedNotNull null
            val dotsModelBitmap = resources.withDotsBitmap ?: return@mapIndexedNotNull null
            val scaledDotsModelBitmap = dotsModelBitmap.scaleToHeight(650)
            val base64WithDots = scaledDotsModelBitmap.toBase64() ?: return@mapIndexedNotNull null
            // Angles are computed on the unscaled bitmap, so their points need this factor, based
            // on the original height, to land on the 650-high image. For example, a height of 1300
            // gives 0.5.
            val bitmapScaleY = 650f / dotsModelBitmap.height
            // Only AngleItem entries are kept, and filterResultBySelection limits them to the
            // selected results.
            val angles = GeneratePostureResultUseCase.Params(
                bitmap = dotsModelBitmap,
                postureModel = model,
                filterResultBySelection = true
            ).let { generatePostureResultUseCase.execute(it) }.filterIsInstance<ReportItem.AngleItem>()

            // The plain photo comes from the resources, or is loaded from the model's photo file
            // when absent. If neither exists, the model is skipped.
            val modelWithoutDots = resources.withoutDotsBitmap
                ?: filesUseCase.getDirectory(model.photoFilename)?.let { app.getBitmapFromFile(it) }
                ?: return@mapIndexedNotNull null
            val scaledModelWithoutDots = modelWithoutDots.scaleToHeight(650)
            val base64WithoutDots = scaledModelWithoutDots.toBase64() ?: return@mapIndexedNotNull null

            // This centers the dotted image horizontally inside the plain one. For example, widths
            // of 500 and 480 give an offset of 10.
            val widthOffset = (scaledModelWithoutDots.width - scaledDotsModelBitmap.width) / 2

            val results = angles.map {
                val pr = it.postureResult
                // A missing snippet point becomes (0, 0), which maps to (widthOffset, 0).
                val snippetPoint = it.snippetPointF ?: PointF()
                val dpOffset = twentyFourDp
                // Point (200, 400) with a factor of 0.5 and an offset of 10 becomes (110, 200). A
                // missing size type defaults to NORMAL.
                PrimeResultRequest(
                    headline = it.headline,
                    riskLabel = it.riskLabel,
                    value = pr.value,
                    variableId = pr.variableId,
                    conditionDescription = pr.conditionDescription,
                    conditionType = pr.conditionType,
                    expectedValue = pr.expectedValue,
                    defaultMarginOfAlignment = pr.defaultMarginOfAlignment,
                    marginOfAlignment = pr.marginOfAlignment,
                    snippetParams = PrimeSnippetParamsRequest(
                        point = PointF(
                            snippetPoint.x * bitmapScaleY + widthOffset,
                            snippetPoint.y * bitmapScaleY
                        ),
                        sizeType = pr.snippetDotParams?.sizeType ?: SnippetSizeType.NORMAL
                    ),
                    causes = pr.causes,
                    statistics = pr.consequences
                )
            }

            // The scaled bitmaps are recycled only after both have been encoded and their widths
            // read.
            scaledDotsModelBitmap.recycle()
            scaledModelWithoutDots.recycle()

            PrimeModelsRequest(
                postureModel = model,
                base64WithDots = base64WithDots,
                base64WithoutDots = base64WithoutDots,
                results = results
            )
        }

        // The date may be null and is passed through unchanged.
        val dataData = PrimeDataRequest(
            date = params.date,
            patient = params.patient,
            base64UserLogo = logoBase64,
            models = modelsData
        )

        val request = PrimePosturePdfRequest(
            user = userData,
            config = configData,
            data = dataData,
        )

        return request
    }

    /**
     * resources and postureModels are expected to be aligned index by index, and baseColorInt is
     * sent to the server as a hex color.
     */
    data class Params(
        val displayedName: String,
        val patient: Patient,
        val date: Long?,
        val resources: List<PostureBitmapResources>,
        val postureModels: List<PostureModel>,
        val userLogo: Bitmap?,
        val baseColorInt: Int,
        val printPossibleCauses: Boolean,
        val printComparison: Boolean
    )
}
