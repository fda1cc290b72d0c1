/*
 * Passes an id and a map of string values to the repository and returns its Result2 validation
 * outcome unchanged.
 */
package app.usecase

import app.error.Result2
import app.repository.DataRepository
import com.pelrivik.commons.use_case.UseCase
import model.ValidationResult

class SaveDataUseCase(private val repository: DataRepository) : UseCase<SaveDataUseCase.SaveDataParams, ValidationResult>() {
    override suspend fun run(params: SaveDataParams): Result2<ValidationResult> {
        return repository.saveData(params.id, params.data)
    }

    /**
     * Bundles the two values run needs into the single parameter type UseCase expects.
     */
    data class SaveDataParams(val id: String, val data: Map<String, String>)
}
