/*
 * Loads partners from the API, turns the response models into domain models, and sends partner
 * data for validation. Each call runs inside callNetworking, and its result is returned as a
 * DataResult.
 */
package com.pelrivik.partnerships.services

import app.partnership.network.PartnershipsApi
import com.pelrivik.commons.repository.Repository
import com.pelrivik.partnerships.domain.models.PartnershipFieldType
import com.pelrivik.partnerships.domain.models.PartnershipModel as Partner
import com.pelrivik.partnerships.domain.models.PartnershipsModel as Partnerships
import com.pelrivik.partnerships.domain.models.FieldModel as PartnershipField
import model.ValidationResult
import app.repository.DataRepository
import app.error.Result2 as DataResult

class PartnershipRepositoryImpl(private val networking: PartnershipsApi) : DataRepository, Repository {
    override suspend fun fetchData(): DataResult<Partnerships> = callNetworking {
        networking.getPartnerships().run {
            // Each field's type string must equal a PartnershipFieldType type exactly, so a
            // lowercase "input" makes first throw NoSuchElementException and no Partnerships is
            // built.
            Partnerships(
                partners.map { partners ->
                    Partner(partners.id, partners.name, partners.fields.map { field ->
                        PartnershipField(
                            field.fieldName,
                            PartnershipFieldType.values().first { it.type == field.type },
                            field.title,
                            field.mask,
                            field.hint
                        )
                    })
                }
            )
        }
    }

    override suspend fun saveData(id: String, data: Map<String, String>): DataResult<ValidationResult> =
        callNetworking {
            // The API's return value is dropped, and a ValidationResult is built only after this
            // call returns without throwing.
            networking.validatePartnership(id, data)
            ValidationResult()
        }
}
