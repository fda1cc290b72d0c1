/*
 * Takes Unit because the home groups need no input; run returns the Result2 from
 * ExercisesRepository.getHomeExercises as it is.
 */
package usecase

import app.error.Result2
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import repository.ExercisesRepository

/**
 * The body-part groups shown on the exercises home screen.
 */
class FetchHomeExercisesUseCase(
    private val repository: ExercisesRepository
) : UseCase<Unit, List<HomeExerciseModel>>() {

    override suspend fun run(params: Unit): Result2<List<HomeExerciseModel>> =
        repository.getHomeExercises()
}
