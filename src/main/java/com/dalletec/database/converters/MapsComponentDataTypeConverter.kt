/*
 * Writes a non-null ComponentType as its constant name, so stored text depends on declared names.
 */
package com.dalletec.database.converters

import com.dalletec.domain.posture.component.ComponentType

/**
 * Stores a ComponentType by its constant name; readers take it back with valueOf.
 */
class MapsComponentDataTypeConverter {
    fun fromComponentType(value: ComponentType): String = value.name
}
