/*
 * Holds a module's nullable identifier and an optional image path.
 */
package com.dalletec.networking.model.response.legacy

import androidx.annotation.Keep

@Keep
class FeatureModuleLegacy(
    val uniqueId: String?,
    val imagePath: String? = null
)
