/*
 * Suspending load of partnership data and save of a string map under an id, each wrapped in
 * Result2.
 */
package app.repository

import app.error.Result2
import com.pelrivik.partnerships.domain.models.PartnershipsModel
import model.ValidationResult

interface DataRepository {
    suspend fun fetchData(): Result2<PartnershipsModel>

    suspend fun saveData(id: String, data: Map<String, String>): Result2<ValidationResult>
}
