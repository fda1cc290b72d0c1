package app.usecase

import app.repository.DataRepository
import com.pelrivik.commons.use_case.UseCase

class SaveDataUseCase(private val repository: DataRepository) : UseCase<SaveDataUseCase.Params, Any?>() {
    override suspend fun run(params: Params): Any? {
        return repository.saveData(params.id, params.data)
    }

    /**
     * The id and key-value data are passed to the repository's saveData unchanged.
     */
    data class Params(val id: String, val data: Map<String, String>)
}
