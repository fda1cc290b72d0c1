/*
 * The data source behind the exercise use cases: FetchHomeExercisesUseCase calls getHomeExercises,
 * FetchExercisesUseCase calls getExercises, and GenerateExerciseReportUseCase calls
 * generateReport. Every call suspends and returns its outcome in Result2, imported here as Result.
 */
package repository

import android.graphics.Bitmap
import app.error.Result2 as Result
import com.dalletec.domain.model.Patient
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import java.io.File

/**
 * The exercises of the home screen and of a search, and the PDF report of chosen exercises.
 */
interface ExercisesRepository {
    suspend fun getHomeExercises(): Result<List<HomeExerciseModel>>

    suspend fun generateReport(
        displayedName: String,
        patient: Patient,
        date: Long?,
        userLogo: Bitmap?,
        baseColorInt: Int,
        exercises: List<ExerciseModel>
    ): Result<File>

    suspend fun getExercises(query: String?, bodyParts: List<String>?): Result<List<ExerciseModel>>
}
