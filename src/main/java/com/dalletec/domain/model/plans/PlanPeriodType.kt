/*
 * Lists billing periods for plans, each pairing a string id with a string resource used to display
 * it.
 */
package com.dalletec.domain.model.plans

import androidx.annotation.StringRes
import com.dalletec.posture.R

enum class PlanPeriodType(val id: String, @StringRes val res: Int) {
    MONTHLY(id = "monthly", res = R.string.subs_per_month),
    ANNUAL(id = "annual", res = R.string.subs_per_year);

    companion object
}
