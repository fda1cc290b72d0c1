/*
 * Maps variable names to Expression values, each pairing an initial value with a lambda over
 * PostureValues. The lambdas are only stored here and are never run; the evaluator gets the whole
 * map through PostureInfoBuilder.build.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.Expression
import com.dalletec.domain.posture.PostureValues

class ExpressionBuilder {
    /**
     * A repeated variable name replaces the earlier expression but keeps its first position.
     */
    var expressions = LinkedHashMap<String, Expression>()
    fun Enum<*>.addExpression(expression: PostureValues.() -> Float) {
        // Plain expressions start from an initial value of 0f.
        expressions[name] = Expression(0f, expression)
    }

    fun Enum<*>.addExpressionWithValue(initialValue: Float, expression: PostureValues.() -> Float) {
        expressions[name] = Expression(initialValue, expression)
    }

    /**
     * The JVM names keep these forwarding members apart from the extension forms with the same
     * signatures.
     */
    @JvmName("addExpressionOf")
    fun addExpression(type: Enum<*>, builder: PostureValues.() -> Float) = type.addExpression(builder)

    @JvmName("addExpressionWithValueOf")
    fun addExpressionWithValue(type: Enum<*>, value: Float, builder: PostureValues.() -> Float) =
        type.addExpressionWithValue(value, builder)

    /**
     * The variable equals the expression plus initialValue.
     */
    fun equalsTo(variable: Enum<*>, initialValue: Float = 0f, expression: PostureValues.() -> Float) =
        variable.addExpressionWithValue(initialValue, expression)

    /**
     * Inside a builder block, VAR { ... } adds an expression and VAR(1f) { ... } adds one with an
     * initial value.
     */
    operator fun Enum<*>.invoke(expression: PostureValues.() -> Float) = addExpression(expression)

    operator fun Enum<*>.invoke(initialValue: Float, expression: PostureValues.() -> Float) =
        addExpressionWithValue(initialValue, expression)

}

/**
 * For an expression written as a plain function of the values.
 */
fun ExpressionBuilder.addExpression(type: Enum<*>, calculation: (PostureValues) -> Float) =
    type.addExpression(calculation)

/**
 * Runs the block with a fresh ExpressionBuilder as receiver.
 */
fun createExpressions(block: ExpressionBuilder.() -> Unit): ExpressionBuilder = ExpressionBuilder().apply(block)
