/*
 * Orders models by dateUpdated descending, because o2 is passed before o1, so the latest update
 * sorts first.
 */
package com.dalletec.business.usecase.posture

import com.dalletec.domain.posture.PostureModel2

class RecentModelComparator : Comparator<PostureModel2> {
    override fun compare(o1: PostureModel2, o2: PostureModel2): Int =
        compareValues(o2.dateUpdated, o1.dateUpdated)
}
