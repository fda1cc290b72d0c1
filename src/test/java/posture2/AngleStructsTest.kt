/*
 * Checks the AngleStructs from the App rule's Koin container against a synthetic pose. Each limb
 * angle should resolve its three landmark ids in order and carry a name resource. An angle should
 * skip a landmark the pose lacks, and the isolated angle should have none.
 */
package posture2

import android.graphics.PointF
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The angle of a limb is measured on three landmarks of a detected pose; App's definition.
@RunWith(RobolectricTestRunner::class)
class AngleStructsTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun eachLimbAngleTakesItsThreeLandmarks() {
        val structs = run.koin.get<AngleStructs>()
        // Every landmark from 11 to 28 is present, each at (n, 2n), so 23 sits at (23, 46). Dot
        // ids come out as the landmark numbers written as text.
        val pose = BodyPartsDots((11..28).associateWith { PointF(it.toFloat(), it * 2f) })

        val leftLeg = structs.findAngleStruct(AngleType.LEFT_LEG)!!
        assertEquals(listOf("23", "25", "27"), leftLeg.getDotPositions(pose, null).map { it.dotId })
        assertEquals(R.string.angle_left_leg_full, leftLeg.nameRes)
        val rightArm = structs.findAngleStruct(AngleType.RIGHT_ARM)!!
        assertEquals(listOf("12", "14", "16"), rightArm.getDotPositions(pose, null).map { it.dotId })

        // A landmark the detection missed leaves the angle short of its three points.
        val noLeftAnkle = BodyPartsDots(pose.bodyParts - 27)
        // Removing 27 from the map leaves 23 and 25, so the left leg yields two positions rather
        // than failing.
        assertEquals(2, leftLeg.getDotPositions(noLeftAnkle, null).size)
        // The isolated angle has no landmarks.
        assertTrue(structs.findAngleStruct(AngleType.ISOLATED)!!.getDotPositions(pose, null).isEmpty())
    }
}
