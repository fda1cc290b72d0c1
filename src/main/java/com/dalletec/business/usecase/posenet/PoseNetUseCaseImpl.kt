/*
 * Runs ML Kit pose detection and returns a BodyPartsDots map keyed by landmark type, with
 * positions scaled from the source image size to the screen size. Bitmaps go to a single-image
 * detector and InputImage frames to a stream detector, each built lazily. Both paths wait on the
 * detector Task through awaitTask and return an empty BodyPartsDots when no pose comes back.
 */
package com.dalletec.business.usecase.posenet

import android.graphics.Bitmap
import android.graphics.PointF
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.google.android.gms.internal.mlkit_vision_pose_common.createPoseDetector
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.commons.extensions.scalePoint
import com.dalletec.domain.commons.extensions.toSizeF
import com.dalletec.domain.model.SizeF
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.networking.commons.CallResult
import com.google.android.gms.tasks.Task
import kotlin.coroutines.suspendCoroutine
import com.google.mlkit.vision.common.InputImage as ImageSource
import posture2.BodyPartsDots
import com.google.mlkit.vision.pose.Pose as PoseDetectionResult
import com.google.mlkit.vision.pose.accurate.AccuratePoseDetectorOptions as PoseDetectorOptions
import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions as StreamPoseDetectorOptions

class PoseNetUseCaseImpl : PoseEstimator {

	/**
	 * Created on the first estimatePose call and reused afterwards; the default lazy delegate is
	 * synchronized, so concurrent first callers share one detector.
	 */
	private val accuracyPoseDetector by lazy {
		AppHelpers.createPoseDetector(
			PoseDetectorOptions.Builder()
				// single image mode
				.setDetectorMode(2)
				.setModels(
					false,
					"mlkit_pose/pose_person_detector_f16.tflite",
					"mlkit_pose/pose_landmark_detector_full_f16.tflite",
				)
				.build()
		)
	}

	/**
	 * Separate detector used only by estimatePoseFromSource, also created on first use, with the
	 * lite landmark model instead of the full one.
	 */
	private val streamPoseDetector by lazy {
		AppHelpers.createPoseDetector(
			StreamPoseDetectorOptions.Builder()
				// stream mode
				.setDetectorMode(1)
				.setModels(
					true,
					"mlkit_pose/pose_person_detector_f16.tflite",
					"mlkit_pose/pose_landmark_detector_lite_f16.tflite",
				)
				.build()
		)
	}

	@Suppress("NestedBlockDepth")
	override suspend fun estimatePose(bitmap: Bitmap): BodyPartsDots =
		withIOContext {
			// Rotation 0 means the bitmap's pixels are taken as they are, so landmarks come back
			// in its unrotated coordinates.
			val image = ImageSource.fromBitmap(bitmap, 0)

			// A failed task, or a null from getOrNull, returns an empty BodyPartsDots instead of
			// throwing.
			val pose = awaitTask(accuracyPoseDetector.process(image))
				.getOrNull()
				?: return@withIOContext BodyPartsDots()

			// If a landmark type appears twice, associate keeps the last one; each position is
			// scaled from the bitmap size to the screen size, then copied into a PointF.
			BodyPartsDots(
				pose.allPoseLandmarks.associate { landmark ->
					landmark.landmarkType to landmark.position.scalePoint(bitmap.toSizeF(), getScreenSize())
						.run { PointF(x, y) }
				}
			)
		}

	@Suppress("NestedBlockDepth")
	override suspend fun estimatePoseFromSource(inputImage: ImageSource): BodyPartsDots =
		withIOContext {
			val pose = awaitTask(streamPoseDetector.process(inputImage))
				.getOrNull()
				?: return@withIOContext BodyPartsDots()

			// Scaling here starts from the frame's reported width and height rather than from a
			// bitmap.
			val sourceSize = SizeF(inputImage.width.toFloat(), inputImage.height.toFloat())
			BodyPartsDots(
				pose.allPoseLandmarks.associate { landmark ->
					landmark.landmarkType to landmark.position.scalePoint(sourceSize, getScreenSize())
						.run { PointF(x, y) }
				}
			)
		}

	// Suspends until the detection task completes and resumes with its outcome.
	private suspend fun awaitTask(
		task: Task<PoseDetectionResult>
	): CallResult<PoseDetectionResult> =
		suspendCoroutine { continuation ->
			task.addOnSuccessListener(PoseEstimationListener(continuation))
			// A Task that never completes leaves the caller suspended, since nothing else resumes
			// the continuation.
			task.addOnFailureListener(ResumeOnFailureListener(continuation))
		}
}
