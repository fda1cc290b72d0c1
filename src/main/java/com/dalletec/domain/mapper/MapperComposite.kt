/*
 * Each child's allMaps is read once, while the parent is constructed, and the flattened result is
 * stored.
 */
package com.dalletec.domain.mapper

/**
 * Flattens the given composites' mappers into one list, in argument order. No arguments gives
 * an empty list; the mapper sets override allMaps with their own entries.
 */
open class MapperComposite(vararg typeMappers: MapperComposite) {
    open val allMaps: List<TypeMapper<*, *>> = typeMappers.flatMap { it.allMaps }
}
