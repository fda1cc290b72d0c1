/*
 * Two fixed angle choices, each pairing a drawable and a label resource, exposed through
 * Dimensions and mapped one-to-one onto AngleVisualization values.
 */
package app.measure

import com.dalletec.domain.posture.mapping.AngleVisualization
import com.dalletec.posture.R

sealed class AngleOption(val drawableRes: Int, val labelRes: Int) :
    Dimensions {
    object AbsoluteAngle :
        AngleOption(
            R.drawable.rounded_background_color_primary, R.string.common_angle
        )

    object ComplementAngle : AngleOption(
        R.drawable.rounded_background_color_orange,
        R.string.component_angle_complementary
    )

    override val width: Int
        get() = labelRes

    override val height: Int
        get() = drawableRes

    fun toVisualizationType(): AngleVisualization {
        // No else branch is needed because the sealed class has only these two objects.
        return when (this) {
            AbsoluteAngle -> AngleVisualization.ABSOLUT
            ComplementAngle -> AngleVisualization.COMPLEMENT
        }
    }
}
