package mapping

import params.ComponentParams
import serializable.MapsMetadataSerializable

/**
 * The stored maps back as component parameters: the inverse of toFilteredParams.
 */
fun MapsMetadataSerializable.toComponentParams() = ComponentParams(
    strings = stringMap,
    booleans = booleanMap,
    ints = intMap,
    floats = floatMap,
)
