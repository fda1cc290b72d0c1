package com.dalletec.presentation.posture.v1

import com.dalletec.business.posture.FeatureInfo
import com.google.android.play.core.assetpacks.q0_2
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.domain.posture.PostureFeatureId

class FreeModeV1PostureManagerBuilder : PostureInfoBuilder() {

    override fun getFeatureInfo() = FeatureInfo(PostureFeatureId.FREE_MODE)

    /**
     * All six builder blocks here are empty, so free mode adds no dots, angles, expressions,
     * connections, results or segments of its own.
     */
    override fun getDotBuilder()
        = q0_2.D {

        }

    override fun getAngleRegistry()
        = q0_2.z {

        }

    override fun getExpressionBuilder()
        = q0_2.E {

        }

    override fun getConnectionBuilder()
        = q0_2.B {

        }

    override fun getResultBuilder()
        = q0_2.F {

        }

    override fun getSegmentBuilder()
        = q0_2.G {

        }
}
