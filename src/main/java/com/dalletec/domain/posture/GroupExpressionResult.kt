/*
 * Groups expression results under one label, for example one section of output.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class GroupExpressionResult(val label: String, val expressions: List<ExpressionResult>)
