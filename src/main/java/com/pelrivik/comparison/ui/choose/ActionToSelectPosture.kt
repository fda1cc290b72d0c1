/*
 * Navigation direction to posture selection. It packs the patient as a parcelable and the
 * before/after flag as a boolean, which tells the destination which side is being chosen.
 */
package com.pelrivik.comparison.ui.choose

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dalletec.domain.model.Patient
import com.dalletec.posture.R

data class ActionToSelectPosture(val patient: Patient, val isBefore: Boolean) : NavDirections {
  override fun getActionId(): Int = R.id.action_to_select_posture

  override fun getArguments(): Bundle =
    Bundle().apply {
      putParcelable("patient", this@ActionToSelectPosture.patient)
      putBoolean("isBefore", this@ActionToSelectPosture.isBefore)
    }
}
