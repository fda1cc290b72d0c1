package app.usecase

import app.repository.DataRepository
import com.pelrivik.commons.use_case.UseCase

/**
 * Takes no parameters and returns the repository's fetchData result unchanged.
 */
class FetchDataUseCase(private val repository: DataRepository) : UseCase<Unit, Any?>() {
    override suspend fun run(params: Unit): Any? {
        return repository.fetchData()
    }
}
