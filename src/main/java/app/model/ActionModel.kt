/*
 * Immutable data for an action: name, deeplink and an optional analytics string.
 */
package app.model

data class ActionModel(
    val name: String,
    val deeplink: String,
    val analytics: String?
)
