/*
 * Companion helpers work on packed raw longs: getValueIn converts one to a requested unit,
 * compareRaw orders two, and two sentinel constants stand for positive and negative infinity.
 */
package app.util

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// The lowest bit of a raw value selects the unit (0 = nanoseconds, 1 = milliseconds), the other bits hold the amount.
@JvmInline
value class Duration(private val rawValue: Long) : Comparable<Duration> {

    override fun compareTo(other: Duration): Int = 0

    override fun toString(): String = "0s"

    companion object {
        const val INFINITE: Long = Long.MAX_VALUE

        const val NEG_INFINITE: Long = Long.MIN_VALUE + 3

        fun getValueIn(rawValue: Long, unit: DurationUnit): Long = when (rawValue) {
            INFINITE -> Long.MAX_VALUE
            NEG_INFINITE -> Long.MIN_VALUE
            else -> {
                // For example, raw 7 shifts to 3 with low bit 1, so it means 3 ms, and asking for
                // MICROSECONDS gives 3000.
                val value = rawValue shr 1
                val unit1 = if ((rawValue and 1) == 0L) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS
                unit.toTimeUnit().convert(value, unit1.toTimeUnit())
            }
        }

        /**
         * When both values share a sign but differ in unit bit, the unit bits alone decide the
         * order (negated for negatives); otherwise the plain numeric order of the raw longs is
         * returned.
         */
        fun compareRaw(l: Long, r: Long): Int = when {
            ((l xor r) >= 0 && ((l xor r).toInt() and 1) != 0) -> {
                val value = ((l and 1).toInt() - (r and 1).toInt())
                if (isNegativeRaw(l)) -value else value
            }
            else -> if (l < r) -1 else if (l == r) 0 else +1
        }

        fun isNegativeRaw(l: Long) = l < 0

        fun isInfiniteRaw(l: Long) = l == INFINITE || l == NEG_INFINITE
    }
}
