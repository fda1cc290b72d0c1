/*
 * Orders pairs by their Long first value, largest first.
 */
package com.dalletec.business.usecase.posture

class RecentItemComparator : Comparator<Pair<Long, String>> {
    override fun compare(o1: Pair<Long, String>, o2: Pair<Long, String>): Int =
        compareValues(o2.first, o1.first)
}
