/*
 * One partner with its id, its name and its input fields.
 */
package com.pelrivik.partnerships.domain.models

data class PartnershipModel(
    val id: String,
    val name: String,
    val fields: List<FieldModel>
)
