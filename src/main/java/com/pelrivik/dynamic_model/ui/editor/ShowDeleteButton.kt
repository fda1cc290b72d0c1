/*
 * True only for models whose id is not blank.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.domain.posture.dynamic.DynamicModel

internal object ShowDeleteButton : (DynamicModel) -> Boolean {
    override fun invoke(model: DynamicModel): Boolean = model.id.isNotBlank()
}
