/*
 * Orders deprecations by level, and at equal levels ranks a non-ignored one above an ignored one.
 */
package app.reflect.types

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationComparable : Comparable<Any> {

    abstract val level: DeprecationLevelValue
    abstract val isIgnored: Boolean

    override fun compareTo(other: Any): Int {
        // A non-DeprecationComparable argument fails this cast with ClassCastException.
        other as DeprecationComparable

        val deprecationLevelResult = level.compareTo(other.level)
        if (deprecationLevelResult == 0) {
            if (!isIgnored && other.isIgnored) return 1
        }
        return deprecationLevelResult
    }

}
