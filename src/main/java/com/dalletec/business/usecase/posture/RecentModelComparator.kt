package com.dalletec.business.usecase.posture

import com.dalletec.domain.posture.PatientModel

class RecentModelComparator : Comparator<PatientModel> {
    /**
     * Arguments are swapped so that a later dateUpdated sorts first, giving newest-first order.
     */
    override fun compare(o1: PatientModel, o2: PatientModel): Int =
        compareValues(o2.dateUpdated, o1.dateUpdated)
}
