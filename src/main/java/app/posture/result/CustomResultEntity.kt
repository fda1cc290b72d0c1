/*
 * Holds one result record: its id, feature and result keys, and two optional texts.
 */
package app.posture.result

data class CustomResultEntity(
    val id: Long,
    val featureId: String,
    val resultKey: String,
    val possibleCauses: String?,
    val consequences: String?
)
