/*
 * Holds one posture component record: ids, component type, optional color, map metadata and name,
 * plus serialized point data.
 */
package app.posture.data

import com.dalletec.domain.posture.component.ComponentType
import serializable.MapsMetadataSerializable
import serializable.PointsInfoSerializable

data class PostureComponentEntity(
	val id: Long,
	val featureId: String,
	val type: ComponentType,
	val colorInt: Int?,
	val mapsMetadata: MapsMetadataSerializable?,
	val name: String?,
	val pointsInfo: PointsInfoSerializable,
)
