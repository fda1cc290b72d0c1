/*
 * Field kinds, each keyed by the exact string the server sends.
 */
package com.pelrivik.partnerships.domain.models

enum class PartnershipFieldType(val type: String) {
    INPUT("INPUT");

    companion object
}
