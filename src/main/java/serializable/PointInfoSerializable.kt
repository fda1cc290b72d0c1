/*
 * Serializable record pairing a string id with float x and y coordinates.
 */
package serializable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.dalletec.domain.database.serializable.PointInfoSerializable")
class PointInfoSerializable(val id: String, val x: Float, val y: Float) {

}
