/*
 * Keeps positional values for lookup by index and for Kotlin destructuring of the first five.
 */
package com.dalletec.presentation.commons.extensions

import org.koin.core.error.NoParameterFoundException

class ParameterHolder(vararg val values: Any?) {

    /**
     * An index at or past size throws NoParameterFoundException; because T is erased, a value of
     * the wrong type fails later, where the caller uses it.
     */
    fun <T> getValue(index: Int): T =
        if (values.size > index) values[index] as T else throw NoParameterFoundException(
            "Can't get parameter value #$index from $this"
        )

    operator fun <T> component1(): T = getValue(0)
    operator fun <T> component2(): T = getValue(1)
    operator fun <T> component3(): T = getValue(2)
    operator fun <T> component4(): T = getValue(3)
    operator fun <T> component5(): T = getValue(4)
}
