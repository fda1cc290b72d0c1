package com.dalletec.business.posture

import com.dalletec.domain.posture.Expression
import com.dalletec.domain.posture.PostureValues

class ExpressionBuilder {
    /**
     * Keyed by the enum name. The last definition for a name wins.
     */
    var expressions = LinkedHashMap<String, Expression>()
    /**
     * Starts from 0. Use addExpressionWithValue for another starting value.
     */
    fun Enum<*>.addExpression(expression: PostureValues.() -> Float) {
        expressions[name] = Expression(0f, expression)
    }

    fun Enum<*>.addExpressionWithValue(initialValue: Float, expression: PostureValues.() -> Float) {
        expressions[name] = Expression(initialValue, expression)
    }

}
