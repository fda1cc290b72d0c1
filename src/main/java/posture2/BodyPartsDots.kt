/*
 * Serves body landmarks from a map keyed by integer index, answering each BodyDotsProvider getter
 * with the point at a fixed key (for example 11 and 12 for the shoulders, 23 and 24 for the hips,
 * 27 and 28 for the ankles). On construction it also builds augmentedBodyParts, a copy of the map
 * with extra dots at keys 100 to 110, placed at multiples of dotOffset from the shoulders, hips
 * and ankles. The getters read only the raw map, so the added dots can be reached only through
 * augmentedBodyParts.
 */
package posture2

import android.graphics.PointF
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.commons.extensions.lerp
import com.dalletec.domain.commons.extensions.plusOffset
import com.dalletec.domain.commons.extensions.plusY
import com.dalletec.domain.posture.DotPosition
import dots.BodyDotsProvider

class BodyPartsDots(rawBodyPartsMap: Map<Int, PointF> = emptyMap()) : BodyDotsProvider {
    val bodyParts: Map<Int, PointF> = rawBodyPartsMap

    /**
     * toMutableMap makes a copy, so the raw map stays unchanged. A dot is added only when the
     * landmarks it needs are present, and any input entry already at a key from 100 to 110 is
     * overwritten.
     */
    val augmentedBodyParts: Map<Int, PointF> = rawBodyPartsMap.toMutableMap().apply {
        //Create augmented dots
        getLeftShoulder()?.let {
            this[100] = it.pointF.plusOffset(dotOffset, -dotOffset)
        }
        getRightShoulder()?.let {
            this[101] = it.pointF.plusOffset(-dotOffset, -dotOffset)
        }
        getLeftHip()?.let {
            // Each hip yields two dots. With dotOffset d, the left hip gives 102 from
            // plusOffset(d, -3d) and 103 from plusOffset(-d, -2d).
            this[102] = it.pointF.plusOffset(dotOffset, -3 * dotOffset)
            this[103] = it.pointF.plusOffset(-dotOffset, -2 * dotOffset)
        }
        getRightHip()?.let {
            this[104] = it.pointF.plusOffset(-dotOffset, -3 * dotOffset)
            this[105] = it.pointF.plusOffset(dotOffset, -2 * dotOffset)
        }
        val leftShoulderAugmented = getLeftShoulder()
        val rightShoulderAugmented = getRightShoulder()
        val midShoulderAugmented = if (leftShoulderAugmented != null && rightShoulderAugmented != null) {
            leftShoulderAugmented.pointF.lerp(rightShoulderAugmented.pointF, 0.5f).also {
                this[106] = it
            }
        } else null
        val leftHipAugmented = getLeftHip()
        val rightHipAugmented = getRightHip()
        val midHipAugmented = if (leftHipAugmented != null && rightHipAugmented != null) {
            leftHipAugmented.pointF.lerp(rightHipAugmented.pointF, 0.5f)
                .plusY(-2 * dotOffset).also {
                    this[108] = it
                }
        } else null
        // Dot 107 needs both 106 and 108, so it is skipped if either shoulder or either hip is
        // missing.
        if (midShoulderAugmented != null && midHipAugmented != null) {
            this[107] = midShoulderAugmented.lerp(midHipAugmented, 0.7f)
        }
        // The ankle keys are crossed: the left ankle gives 110 and the right ankle gives 109.
        getLeftAnkle()?.let {
            this[110] = it.pointF.plusY(dotOffset)
        }
        getRightAnkle()?.let {
            this[109] = it.pointF.plusY(dotOffset)
        }
    }

    fun getDotPosition(dotIndex: Int): DotPosition? {
        val dotId = dotIndex.toString()
        val point = bodyParts[dotIndex] ?: return null
        return DotPosition(dotId = dotId, pointF = point)
    }

    override fun getLeftAnkle(): DotPosition? = getDotPosition(27)

    override fun getLeftElbow(): DotPosition? = getDotPosition(13)

    override fun getLeftHip(): DotPosition? = getDotPosition(23)

    override fun getLeftKnee(): DotPosition? = getDotPosition(25)

    override fun getLeftShoulder(): DotPosition? = getDotPosition(11)

    override fun getLeftWrist(): DotPosition? = getDotPosition(15)

    override fun getRightAnkle(): DotPosition? = getDotPosition(28)

    override fun getRightElbow(): DotPosition? = getDotPosition(14)

    override fun getRightHip(): DotPosition? = getDotPosition(24)

    override fun getRightKnee(): DotPosition? = getDotPosition(26)

    override fun getRightShoulder(): DotPosition? = getDotPosition(12)

    override fun getRightWrist(): DotPosition? = getDotPosition(16)


    companion object {
        // Computed once for the class and shared by the augmented dots of every instance.
        private val dotOffset = DensityUtils.dp(20f)
    }
}
