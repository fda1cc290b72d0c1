/*
 * Holds one stored posture record for a patient, with serialized points, container size, camera
 * metadata, optional foot and segment measurements, file names, timestamps and sync flags.
 */
package app.posture.data

import app.posture.embedded.CameraMetadataEmbedded as CameraMetadata
import app.posture.embedded.FootMetadataEmbedded as FootMetadata
import app.posture.embedded.SegmentsMeasureEmbedded as SegmentsMeasure2
import app.posture.embedded.SizeEmbedded as Size2
import com.dalletec.domain.posture.PostureFeatureId
import serializable.PointsInfoSerializable
import serializable.PointsSerialization

/**
 * Size2, SegmentsMeasure2, CameraMetadata and FootMetadata are import aliases for the embedded
 * classes in app.posture.embedded.
 */
data class PostureEntity(
	val id: String,
	val deleted: Boolean,
	val featureId: PostureFeatureId,
	val patientId: String,
	val pointsIdSelected: PointsSerialization?,
	val pointsInfo: PointsInfoSerializable,
	val containerSize: Size2,
	val cameraMetadata: CameraMetadata,
	val footMetadata: FootMetadata?,
	val segmentMeasure: SegmentsMeasure2?,
	val filename: String,
	val displayName: String,
	val observations: String?,
	val dateCreated: Long,
	val dateUpdated: Long,
	val shouldSync: Boolean,
	val shouldDelete: Boolean,
	val shouldDownloadFile: Boolean,
)
