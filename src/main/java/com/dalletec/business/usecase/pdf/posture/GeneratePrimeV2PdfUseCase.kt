/*
 * Builds a posture report PDF by sending posture data, patient details and one photo per posture
 * to a remote PDF service, then saves the returned bytes as a local file. run maps the domain
 * postures and patient into transport models and serializes the request to JSON. That JSON goes up
 * together with multipart photo parts keyed by posture id. The response is read fully into memory
 * and written through FilesUseCase. If the write fails, run ends with WriteFileError.
 */
package com.dalletec.business.usecase.pdf.posture

import androidx.annotation.ColorInt
import com.google.gson.GsonBuilder
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dravonor.model3d.DensityUtils
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.formatDate
import com.dalletec.domain.commons.extensions.formatTimestampDefault
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.networking.commons.WriteFileError
import java.io.File
import java.util.Date
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.pdf.api.PosturePdfApi
import pdfmodel.AiNoteRequestItem
import pdfmodel.DotPdfModel
import pdfmodel.PatientPdfModel
import pdfmodel.PosturePdfModel
import pdfmodel.PosturePdfRequest
import app.error.Result2

/**
 * FilesUseCase serves two roles here: it locates each posture's photo before upload and stores the
 * PDF afterwards.
 */
class GeneratePrimeV2PdfUseCase(
    private val pdfNetworking: PosturePdfApi,
    private val filesUseCase: FilesUseCase,
) : UseCase<GeneratePrimeV2PdfUseCase.Params, File>() {

    /**
     * date is in epoch milliseconds, since it is passed straight to Date(Long); baseColorInt is a
     * packed color int, per ColorInt.
     */
    data class Params(
        val displayedName: String,
        val patient: Patient,
        val date: Long?,
        val postureModels: List<PostureModel>,
        val userLogoFile: File? = null,
        @ColorInt val baseColorInt: Int,
    )

    override suspend fun run(params: Params) = result<File> {

        /**
         * The ids follow the order of postureModels, so every posture passed in is marked as
         * included.
         */
        val postureIds = params.postureModels.map { model -> model.id }
        /**
         * Each posture is copied into its transport model, keeping list order, with one
         * DotPdfModel per dot.
         */
        val postureModels = params.postureModels.map { model ->
            PosturePdfModel(
                id = model.id,
                featureId = model.featureId.name,
                patientId = model.patientId,
                displayName = model.displayName,
                dotsPosition = model.dotsPosition.map { dot ->
                    DotPdfModel(
                        dotId = dot.dotId,
                        pointF = dot.pointF
                    )
                },
                containerSize = model.containerSize,
                dateCreated = model.dateCreated,
                dateUpdated = model.dateUpdated
            )
        }

        /**
         * Fields this mapping doesn't fill (waist, occupation, personality type, shoe size, zodiac
         * sign) are sent as null; serializeNulls keeps them as explicit JSON keys.
         */
        val patient = params.patient.run {
            PatientPdfModel(
                id = id,
                name = name,
                dateCreated = dateCreated,
                dateUpdated = dateUpdated,
                email = email,
                phone = profile.phoneNumber,
                address = profile.address,
                gender = profile.gender?.name,
                stature = profile.stature?.let { DensityUtils.formatStature(it) },
                waist = null,
                dateOfBirth = profile.dateOfBirth?.run { formatTimestampDefault() },
                occupation = null,
                personalityType = null,
                shoeSize = null,
                zodiacSign = null
            )
        }

        val displayedName = params.displayedName

        // Date
        val date = params.date?.let { date ->
            date.run(::Date).formatDate("dd/MM/yyyy")
        } ?: ""

        val backgroundColorHex = params.baseColorInt.toHexColor()

        /**
         * Holds one empty note list per posture, so aiNotes matches postures in count and order.
         */
        val aiNotes = params.postureModels.map { emptyList<AiNoteRequestItem>() }

        val request = PosturePdfRequest(
            postures = postureModels,
            includedPostureIds = postureIds,
            patient = patient,
            displayedName = displayedName,
            dateCreated = date,
            backgroundColor = backgroundColorHex,
            testKey = "posture-pdf-model-complete",
            aiNotes = aiNotes
        )

        /**
         * Each photo becomes a form part named by its posture id, which lets the server pair
         * images with postures; the file's own name is kept.
         */
        val parts = params.postureModels.map { posture ->

            val file = filesUseCase.getDirectory(posture.photoFilename)!!

            val requestBodyFile = file.asRequestBody("image/jpg".toMediaType())

            val formDataJpg = MultipartBody.Part.createFormData(
                posture.id,
                file.name,
                requestBodyFile
            )

            formDataJpg
        }

        // The logo is not uploaded; only its media type is resolved
        params.userLogoFile?.let { "image/jpg".toMediaType() }

        /**
         * Nulls are written as JSON null instead of being dropped, so the server sees every field.
         */
        val posturePdfJson = request
            .run(GsonBuilder().serializeNulls().create()::toJson)
            .toRequestBody("multipart/form-data".toMediaType())

        val responseBody = pdfNetworking.generatePosturePdf(
            posturePdfJson,
            parts
        )

        /**
         * bytes() reads the whole PDF into memory and consumes the response body.
         */
        val pdfBytes = responseBody.bytes()

        val pdfFileName = pdfFileName(
            patient = params.patient,
            postures = params.postureModels
        )

        /**
         * A null from saveBytes means the write failed and is raised as WriteFileError.
         */
        val pdfFile = filesUseCase
            .saveBytes(pdfFileName, pdfBytes)
            ?: throw WriteFileError

        Result2.Success(pdfFile)
    }
}
