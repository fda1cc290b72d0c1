/*
 * Fetches exercise lists from one remote API and maps them into domain models, and builds an
 * exercise PDF report through a second API and writes it to a local file. The report path turns
 * the domain inputs into a nested request, sends it, reads the response bytes and hands them to
 * FilesUseCase for storage. Each operation runs inside a result block and ends with
 * Result.Success. The methods share no mutable state and can be called in any order.
 */
package com.pelrivik.exercises.services

import android.app.Application
import android.graphics.Bitmap
import api.exercise.ExerciseApi
import api.exercise.BririRaApi
import com.dalletec.business.usecase.pdf.posture.toHexColor
import com.dalletec.business.usecase.pdf.posture.pdfFileName
import com.dalletec.domain.commons.extensions.getCurrentLanguage
import com.pelrivik.commons.use_case.result
import repository.ExercisesRepository
import com.pelrivik.exercises.domain.model.ExerciseDetailsModel
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.toBase64
import com.dalletec.domain.model.Patient
import com.dalletec.networking.commons.WriteFileError
import com.dalletec.networking.model.request.PatientRequest
import bririra.BririRaExerciseDetailsRequest as ExerciseDetailsRequest
import bririra.BririRaExerciseRequest as ExerciseRequest
import bririra.ExercisesReportConfigRequest
import bririra.ExercisesReportDataRequest
import bririra.ExercisesReportRequest
import bririra.ExercisesReportUserInfoRequest
import app.error.Result2 as Result
import java.io.File

/**
 * The application is used only to read the current language for the report request.
 */
class ExercisesRepositoryImpl(
    private val application: Application,
    private val networking: ExerciseApi,
    private val reportNetworking: BririRaApi,
    private val filesUseCase: FilesUseCase
) : ExercisesRepository {

    /**
     * Each fetched item becomes a HomeExerciseModel with its id, title, image URL and body parts;
     * an empty response gives Success with an empty list.
     */
    override suspend fun getHomeExercises(): Result<List<HomeExerciseModel>> = result {
        val exercises =  networking.fetchHomeExercises()
            .map {
                HomeExerciseModel(
                    id = it.id,
                    title = it.title,
                    imageUrl = it.imageUrl,
                    bodyParts = it.bodyParts
                )
            }

        Result.Success(exercises)
    }

    /**
     * A null userLogo sends a null logoBase64, and a null date falls back to the current time in
     * millis.
     */
    override suspend fun generateReport(
        displayedName: String,
        patient: Patient,
        date: Long?,
        userLogo: Bitmap?,
        baseColorInt: Int,
        exercises: List<ExerciseModel>
    ): Result<File> = result {
        val logoBase64 = userLogo?.toBase64()
        val reportRequest = ExercisesReportRequest(
            userInfo = ExercisesReportUserInfoRequest(
                logoBase64 = logoBase64,
                displayedName = displayedName,
                language = application.getCurrentLanguage()
            ),
            config = ExercisesReportConfigRequest(
                colorHex = baseColorInt.toHexColor()
            ),
            data = ExercisesReportDataRequest(
                patient = PatientRequest(name = patient.name),
                date = date ?: getNowMillis(),
                exercises = exercises.map {
                    // Only title, video id, image URL and the series, weight and duration details
                    // go into the report; the exercise id, description and body parts are not
                    // sent.
                    ExerciseRequest(
                        title = it.title,
                        videoId = it.videoId,
                        imageUrl = it.imageUrl,
                        details = ExerciseDetailsRequest(
                            series = it.details.series,
                            weight = it.details.weight,
                            duration = it.details.duration
                        )
                    )
                }
            )
        )

        val pdfResponse = reportNetworking.reportExercise(reportRequest)

        // The whole PDF body is read into memory as one byte array before saving.
        val pdfBytes = pdfResponse.bytes()

        val fileName = pdfFileName(patient, "123")
        // A null from saveBytes means the file could not be written, so WriteFileError is thrown
        // instead of returning a Result.
        val file = filesUseCase.saveBytes(fileName, pdfBytes)
            ?: throw WriteFileError

        return@result Result.Success(file)
    }

    override suspend fun getExercises(
        query: String?,
        bodyParts: List<String>?
    ): Result<List<ExerciseModel>> = result {
        // The query's spaces become commas and the body parts are joined with commas, so "knee
        // pain" with ["arm","leg"] sends "knee,pain" and "arm,leg"; a null argument is passed on
        // as null.
        val exercises =  networking.fetchExercises(query?.replace(" ", ","), bodyParts?.joinToString(","))
        exercises.map {
            // The details model is passed by position after the named arguments, so it must stay
            // the last parameter.
            ExerciseModel(
                id = it.id,
                title = it.title,
                description = it.description,
                videoId = it.videoId,
                imageUrl = it.imageUrl,
                bodyParts = it.bodyParts,
                ExerciseDetailsModel(
                    series = it.details.series,
                    weight = it.details.weight,
                    duration = it.details.duration
                )
            )
        }.run {
            Result.Success(this)
        }
    }
}
