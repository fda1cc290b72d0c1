/*
 * Bundles an assertion type, a reference photo id and a function that builds text from a
 * ValuesProvider.
 */
package com.dalletec.domain.posture

import androidx.annotation.Keep

@Keep
class AssertResult(
    val expressionType: ExpressionAssertType,
    val textResult: (ValuesProvider) -> String,
    val referencePhoto: Int,
    val idName: String? = null
)
