/*
 * One error entry: an optional type, a message and optional string extras.
 */
package app.error

data class ErrorDetail(
    val type: String?,
    val message: String,
    val extra: Map<String, String>?,
)
