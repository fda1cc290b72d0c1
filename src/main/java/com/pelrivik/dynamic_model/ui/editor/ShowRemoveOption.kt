/*
 * True when the mapping has any regular components; transition components are not counted.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.domain.posture.mapping.DotMappingData

internal object ShowRemoveOption: (DotMappingData) -> Boolean {
    override fun invoke(mappingData: DotMappingData): Boolean = mappingData.allComponents.isNotEmpty()
}
