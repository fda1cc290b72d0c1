/*
 * Ties the free-mode feature id to a posture builder whose six component blocks are all empty.
 * Whatever the base PostureInfoBuilder does with these builders therefore runs here with no dots,
 * angles, expressions, connections, result items or segments registered.
 */
package com.dalletec.presentation.posture.v1

import com.dalletec.business.posture.createAngles
import com.dalletec.business.posture.createDotConnections
import com.dalletec.business.posture.createDots
import com.dalletec.business.posture.createExpressions
import com.dalletec.business.posture.createPostureResult
import com.dalletec.business.posture.createSegments
import com.dalletec.business.posture.FeatureInfo
import com.dalletec.business.posture.PostureInfoBuilder
import com.dalletec.domain.posture.PostureFeatureId

class FreeModeV1PostureManagerBuilder : PostureInfoBuilder() {

    /**
     * This id is the only feature-specific value in the class, because every builder block below
     * is empty.
     */
    override fun getFeatureInfo() = FeatureInfo(PostureFeatureId.FREE_MODE)

    override fun getDotBuilder()
        = createDots {

        }

    override fun getAngleRegistry()
        = createAngles {

        }

    override fun getExpressionBuilder()
        = createExpressions {

        }

    override fun getConnectionBuilder()
        = createDotConnections {

        }

    override fun getResultBuilder()
        = createPostureResult {

        }

    override fun getSegmentBuilder()
        = createSegments {

        }
}
