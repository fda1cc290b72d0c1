package posture2

import android.app.Application
import android.graphics.PointF
import com.dalletec.di.AngleStructsFactory
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The angle of a limb is measured on three landmarks of a detected pose.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AngleStructsTest {

    @Test
    fun eachLimbAngleTakesItsThreeLandmarks() {
        val structs = startKoin { modules(module { single { AngleStructsFactory(this, it) } }) }.koin.get<AngleStructs>()
        stopKoin()
        val pose = BodyPartsDots((11..28).associateWith { PointF(it.toFloat(), it * 2f) })

        val leftLeg = structs.findAngleStruct(AngleType.LEFT_LEG)!!
        assertEquals(listOf("23", "25", "27"), leftLeg.getDotPositions(pose, null).map { it.dotId })
        assertEquals(R.string.angle_left_leg_full, leftLeg.nameRes)
        val rightArm = structs.findAngleStruct(AngleType.RIGHT_ARM)!!
        assertEquals(listOf("12", "14", "16"), rightArm.getDotPositions(pose, null).map { it.dotId })

        // A landmark the detection missed leaves the angle short of its three points.
        val noLeftAnkle = BodyPartsDots(pose.bodyParts - 27)
        assertEquals(2, leftLeg.getDotPositions(noLeftAnkle, null).size)
        // The isolated angle has no landmarks.
        assertTrue(structs.findAngleStruct(AngleType.ISOLATED)!!.getDotPositions(pose, null).isEmpty())
    }
}
