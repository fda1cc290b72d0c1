/*
 * Describes the photo-goniometer feature as three dots, one angle across them, one expression
 * reading that angle, a connection set and a single result item. The enums at the bottom supply
 * the keys that link the builders to one another. An Angle must use Dots added in getDotBuilder,
 * and the result item must use the Variable defined in getExpressionBuilder.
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
import com.dalletec.domain.posture.AnglePosition
import com.dalletec.domain.posture.ExpressionAssertType
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture.R

class PhotoGoniometerV1PostureManagerBuilder : PostureInfoBuilder() {

    override fun getFeatureInfo() = FeatureInfo(PostureFeatureId.PHOTO_GONIOMETER)

    override fun getDotBuilder()
        = createDots {
            // All three dots share one name resource, so only their enum key and numeric arguments
            // set them apart.
            this.addPixelDot(Dot.DOT_1, R.string.common_name,7, 5)
            this.addPixelDot(Dot.DOT_2, R.string.common_name,13, 8)
            this.addPixelDot(Dot.DOT_3, R.string.common_name,7, 11)
        }

    override fun getAngleRegistry()
        = createAngles {
            // DOT_2 sits in the middle of this angle and is also the first connection argument and
            // the result anchor.
            this.addAngle(Angle.DOT_1_DOT_2_DOT_3, Dot.DOT_1, Dot.DOT_2, Dot.DOT_3, false)
        }

    override fun getExpressionBuilder()
        = createExpressions {
            // SIMPLE_PLUS stores the LEFT-position reading of the single angle, and itemAssert
            // below looks it up by this key.
            this.addExpression(Variable.SIMPLE_PLUS) {
                this.getAngle(Angle.DOT_1_DOT_2_DOT_3, AnglePosition.LEFT)
            }
        }

    override fun getConnectionBuilder()
        = createDotConnections {
            this.addConnection(
                Dot.DOT_2, Dot.DOT_1, Dot.DOT_3
            )
        }

    override fun getResultBuilder()
        = createPostureResult {
            // The qualified this passes the enclosing builder, not the innermost lambda receiver.
            group(this@PhotoGoniometerV1PostureManagerBuilder, R.string.group_results) {
                itemAssert(Variable.SIMPLE_PLUS, R.string.common_angle) {
                    anchorDot(Dot.DOT_2)
                    questionLength = -1f

                    addAngleValueInterval(ExpressionAssertType.NONE, R.string.common_angle, R.drawable.menu_circle_white, null)
                }
            }
        }

    override fun getSegmentBuilder()
        = createSegments {

        }

    enum class Dot {
        DOT_1,
        DOT_2,
        DOT_3,
    }

    enum class Angle {
        DOT_1_DOT_2_DOT_3,
    }

    enum class Variable {
        SIMPLE_PLUS,
    }
}
