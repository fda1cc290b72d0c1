/*
 * The list of partners. list returns the same list as partnerships.
 */
package com.pelrivik.partnerships.domain.models

data class PartnershipsModel(val partnerships: List<PartnershipModel>) {
    val list: List<PartnershipModel> get() = partnerships
}
