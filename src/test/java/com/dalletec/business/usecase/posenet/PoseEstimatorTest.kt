/*
 * Runs the PoseEstimator from App's Koin graph on synthetic bitmaps that Photo draws as dark-grey
 * rectangles on white. estimate starts estimatePose on the IO dispatcher and keeps turning the
 * main looper until the Deferred completes, because the detector's callbacks need that looper. The
 * checks cover landmark ids, the left and right sides, top-to-bottom order, the scaling from photo
 * to screen and the derived dots. Shapes that do not look like a standing figure must give an
 * empty map.
 */
package com.dalletec.business.usecase.posenet

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.dalletec.app.UnderApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import posture2.BodyPartsDots

// The estimator that App's Koin definition builds, on photos: a standing person gives the body
// landmarks the posture dots are made from, scaled to the screen (1080x1920 when none is
// registered); a photo without a person gives none.
@RunWith(RobolectricTestRunner::class)
class PoseEstimatorTest {

    @get:Rule
    val run = UnderApp()

    private val estimator get() = run.koin.get<PoseEstimator>()

    // The detector answers through a task whose listeners run on the main looper.
    private fun estimate(bitmap: Bitmap): BodyPartsDots {
        val result: Deferred<BodyPartsDots> = CoroutineScope(Dispatchers.IO).async { estimator.estimatePose(bitmap) }
        // A ten-second ceiling, so a detector that never answers fails the assert below instead of
        // hanging the run.
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            // Idling runs the posted callbacks, and the short sleep lets the IO coroutine move on
            // between turns.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("no answer from the estimator", result.isCompleted)
        // Reached only once isCompleted has been asserted, and getCompleted rethrows if
        // estimatePose failed.
        return result.getCompleted()
    }

    private class Photo(val width: Int, val height: Int) {
        /**
         * Row-major colours at index y * width + x, all white to start.
         */
        val pixels = IntArray(width * height) { Color.WHITE }

        fun fill(left: Int, top: Int, right: Int, bottom: Int) {
            // Both bounds are inclusive, so fill(90, 20, 110, 50) paints 21 by 31 pixels, and the
            // bounds must stay inside the photo for the index to stay inside the array.
            for (y in top..bottom) for (x in left..right) pixels[y * width + x] = Color.DKGRAY
        }

        fun bitmap(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            // Offset 0 and stride width copy the whole array in one call.
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    // A person facing the camera, arms hanging beside the trunk, legs apart.
    private fun standingPerson() = Photo(200, 400).apply {
        fill(90, 20, 110, 50)     // head
        fill(96, 50, 104, 60)     // neck
        fill(55, 60, 145, 70)     // shoulders
        fill(70, 60, 130, 215)    // trunk
        fill(55, 60, 68, 210)     // right arm (image left)
        fill(132, 60, 145, 210)   // left arm
        fill(75, 215, 97, 380)    // right leg
        fill(103, 215, 125, 380)  // left leg
    }

    @Test
    fun aStandingPersonGivesTheBodyLandmarksOnTheScreen() {
        val dots = estimate(standingPerson().bitmap())

        // All 33 pose landmarks, the body ones among them.
        assertEquals((0..32).toSet(), dots.bodyParts.keys)
        val leftShoulder = dots.getLeftShoulder()!!.pointF
        val rightShoulder = dots.getRightShoulder()!!.pointF
        val leftKnee = dots.getLeftKnee()!!.pointF
        val rightKnee = dots.getRightKnee()!!.pointF

        // The person's left is the image's right.
        assertTrue(leftShoulder.x > rightShoulder.x)
        assertTrue(leftKnee.x > rightKnee.x)
        // Top to bottom: shoulder, elbow, wrist; hip, knee, ankle.
        assertTrue(leftShoulder.y < dots.getLeftElbow()!!.pointF.y)
        assertTrue(dots.getLeftElbow()!!.pointF.y < dots.getLeftWrist()!!.pointF.y)
        assertTrue(dots.getLeftHip()!!.pointF.y < leftKnee.y)
        assertTrue(leftKnee.y < dots.getLeftAnkle()!!.pointF.y)
        // Each knee on its own leg: the legs span x 75-97 and 103-125 of the 200x400 photo, which
        // becomes 960x1920 centred on a 1080-wide screen (x * 4.8 + 60).
        assertTrue(rightKnee.x in (75 * 4.8f + 60)..(97 * 4.8f + 60))
        assertTrue(leftKnee.x in (103 * 4.8f + 60)..(125 * 4.8f + 60))
        // Scaled: the ankles lie near the bottom of the screen, not of the photo.
        assertTrue(dots.getLeftAnkle()!!.pointF.y > 1700f)
        // The dots derived from them: shoulder and hip midpoints and the trunk point.
        assertTrue(dots.augmentedBodyParts.keys.containsAll((100..110).toList()))
    }

    @Test
    fun aPhotoWithoutAPersonGivesNoLandmarks() {
        // Nothing stands out from the background.
        assertTrue(estimate(Photo(200, 400).bitmap()).bodyParts.isEmpty())
        // A plain upright block: its top is as wide as the rest, so there is no head.
        assertTrue(estimate(Photo(200, 400).apply { fill(70, 40, 130, 380) }.bitmap()).bodyParts.isEmpty())
        // A wide shape lying down is no standing person either.
        assertTrue(estimate(Photo(400, 200).apply { fill(20, 80, 380, 120); fill(360, 60, 390, 140) }.bitmap()).bodyParts.isEmpty())
    }
}
