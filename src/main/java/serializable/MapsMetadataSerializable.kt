/*
 * Holds four string-keyed maps, one each for string, float, int and boolean values, as one
 * serializable object.
 */
package serializable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalletec.domain.database.serializable.MapsMetadataSerializable")
class MapsMetadataSerializable(val stringMap: Map<String, String>, val floatMap: Map<String, Float>, val intMap: Map<String, Int>, val booleanMap: Map<String, Boolean>) {

}
