/*
 * Holds an error message and an optional list of error details.
 */
package app.error

data class AppError(
    val message: String,
    val errors: List<ErrorDetail>?,
)
