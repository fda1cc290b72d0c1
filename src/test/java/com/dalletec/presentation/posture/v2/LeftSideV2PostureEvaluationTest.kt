/*
 * Runs the left-side v2 posture evaluator built by LeftSideV2PostureManagerBuilder on three placed
 * dots and checks the knee alignment it derives. The evaluator returns groups of results; the test
 * flattens them, keeps only angle results and picks the one for LEFT_KNEE_ALIGNMENT, so the check
 * fails if that variable is missing or produced twice. The value, the flexed description from the
 * app's strings and the HIGH risk label all come from one evaluation with a default PostureConfig.
 */
package com.dalletec.presentation.posture.v2

import android.graphics.PointF
import com.dalletec.app.UnderApp
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureConfig
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureResult
import com.dalletec.domain.posture.RiskLabel
import com.dalletec.domain.posture.constants.v2.LeftSideViewV2Constants.Dot
import com.dalletec.domain.posture.constants.v2.LeftSideViewV2Constants.Variable
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under App.
@RunWith(RobolectricTestRunner::class)
class LeftSideV2PostureEvaluationTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun bentKneeIsReportedAsFlexedWithHighRisk() {
        val context = run.app
        val evaluator = LeftSideV2PostureManagerBuilder().build(context)
        // Trochanter straight above the knee, malleolus 30 px ahead: the knee angle is 163.3°.
        val model = PostureModel(
            featureId = PostureFeatureId.LEFT_SIDE_VIEW_V2,
            patientId = "patient",
            dotsPosition = listOf(
                DotPosition(Dot.LEFT_TROCHANTER.name, PointF(100f, 100f)),
                DotPosition(Dot.LATERAL_EPICONDYLE_OF_THE_LEFT_KNEE.name, PointF(100f, 200f)),
                DotPosition(Dot.LATERAL_LEFT_MALLEOLUS.name, PointF(130f, 300f)),
            ),
            containerSize = SizeF(1080f, 1920f),
            photoFilename = "posture.jpg",
            dateCreated = 0L,
            dateUpdated = 0L,
        )

        // The knee's rays run to the trochanter, (0, -100), and to the malleolus, (30, 100). cos =
        // -10000 / (100 × 104.4) ≈ -0.958, which is about 163.3°. The assertion allows 0.05, so
        // rounding of that angle does not matter.
        val knee = evaluator.evaluate(model, PostureConfig())
            .flatMap { it.results }
            .filterIsInstance<PostureResult.Angle>()
            .single { it.variableId == Variable.LEFT_KNEE_ALIGNMENT.name }

        // 163.3° less the straight 180° is 16.7° of flexion, past three times the 5.1° margin.
        assertEquals(-16.7f, knee.value, 0.05f)
        // Compared with the resource string, so the check follows whatever text that resource
        // holds in the test's locale.
        assertEquals(context.getString(R.string.result_flexed), knee.conditionDescription)
        assertEquals(RiskLabel.HIGH, knee.riskLabel)
    }
}
