/*
 * Turns the report options chosen by the user into one call to ExercisesRepository.generateReport
 * and returns that call's Result2<File> unchanged.
 */
package reports

import android.graphics.Bitmap
import app.error.Result2
import com.dalletec.domain.model.Patient
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.exercises.domain.model.ExerciseModel
import repository.ExercisesRepository
import java.io.File

/**
 * The PDF report of the chosen exercises, saved to a file.
 */
class GenerateExerciseReportUseCase(
    private val repository: ExercisesRepository
) : UseCase<GenerateExerciseReportUseCase.Params, File>() {

    /**
     * creationDate and userLogo may be null. baseColorInt is a colour int rather than a resource
     * id.
     */
    data class Params(
        val name: String,
        val patient: Patient,
        val creationDate: Long?,
        val userLogo: Bitmap?,
        val baseColorInt: Int,
        val includeImage: Boolean,
        val includeNotes: Boolean,
        val exercises: List<ExerciseModel>
    )

    /**
     * Maps the fields by name onto the repository's parameters, so name becomes displayedName and
     * creationDate becomes date. It adds no logic of its own, so a failure comes back from the
     * repository inside the Result2.
     */
    override suspend fun run(params: Params): Result2<File> =
        repository.generateReport(
            displayedName = params.name,
            patient = params.patient,
            date = params.creationDate,
            userLogo = params.userLogo,
            baseColorInt = params.baseColorInt,
            exercises = params.exercises
        )
}
