/*
 * Adapts a Kotlin mapper to the androidx Function; kind 0 also casts the result to LiveData,
 * failing on any other result, null included.
 */
package com.dalletec.presentation.commons.extensions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData

class SwitchMapFunction(
    private val mapper: (Any?) -> Any?,
    private val kind: Int
) : Function<Any?, Any?> {

    override fun apply(input: Any?): Any? = when (kind) {
        0 -> mapper(input) as LiveData<*>
        else -> mapper(input)
    }
}
