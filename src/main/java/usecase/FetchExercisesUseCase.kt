/*
 * Passes the query and body parts straight to ExercisesRepository.getExercises and returns its
 * Result2 unchanged.
 */
package usecase

import app.error.Result2
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.exercises.domain.model.ExerciseModel
import repository.ExercisesRepository

/**
 * Exercises matching a typed query or a group's body parts; a null field is not sent.
 */
class FetchExercisesUseCase(
    private val repository: ExercisesRepository
) : UseCase<FetchExercisesUseCase.Params, List<ExerciseModel>>() {

    /**
     * Both fields default to null, so Params() asks with neither filter and Params(query = q)
     * searches by text alone.
     */
    data class Params(
        val query: String? = null,
        val bodyParts: List<String>? = null
    )

    override suspend fun run(params: Params): Result2<List<ExerciseModel>> =
        repository.getExercises(params.query, params.bodyParts)
}
