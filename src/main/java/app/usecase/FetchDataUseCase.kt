/*
 * Takes no input and returns the repository's Result2 for the partnership data as it is.
 */
package app.usecase

import app.error.Result2
import app.repository.DataRepository
import com.pelrivik.partnerships.domain.models.PartnershipsModel
import com.pelrivik.commons.use_case.UseCase

class FetchDataUseCase(private val repository: DataRepository) : UseCase<Unit, PartnershipsModel>() {
    override suspend fun run(params: Unit): Result2<PartnershipsModel> {
        return repository.fetchData()
    }
}
