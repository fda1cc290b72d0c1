package sectionmodels

import app.model.ActionModel

/**
 * The storage-used card: its title and an optional action button.
 */
data class SpaceUsedModel(
    val title: String,
    val action: ActionModel?,
) {
    /** The title, under the name that the space-used observer reads. */
    val text: String get() = title
    /** The action, under the name that the space-used click reads. */
    val detail: ActionModel? get() = action
}
