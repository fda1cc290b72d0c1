/*
 * A partner's input field: its key, type and title, plus an optional mask and hint.
 */
package com.pelrivik.partnerships.domain.models

data class FieldModel(
    val fieldName: String,
    val type: PartnershipFieldType,
    val title: String,
    val mask: String?,
    val hint: String?
) {
    // The field's input shows its title as the label.
    val label: String get() = title
}
