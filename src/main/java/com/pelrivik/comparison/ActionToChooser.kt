/*
 * Navigation directions for the chooser destination: they carry an optional patient and posture
 * model, pack them into a Bundle under the keys patient and postureModel, and compare by those two
 * values.
 */
package com.pelrivik.comparison

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import java.io.Serializable

class ActionToChooser(
    val patient: Patient? = null,
    val postureModel: PostureModel? = null,
): NavDirections {

    override fun getActionId(): Int {
        return R.id.action_to_chooser
    }

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The type is checked at runtime: Parcelable is tried first, then Serializable, and if
        // neither applies the key is left out of the Bundle. A null value is still stored under
        // the key in either branch.
        if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
            result.putParcelable("patient", this.patient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
            result.putSerializable("patient", this.patient as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java)) {
            result.putParcelable("postureModel", this.postureModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PostureModel::class.java)) {
            result.putSerializable("postureModel", this.postureModel as Serializable?)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToChooser) return false

        if (patient != other.patient) return false
        if (postureModel != other.postureModel) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls count as 0, so with both fields null the hash is 0; with hashes 5 and 7 it is 31 *
        // 5 + 7 = 162.
        var result = patient?.hashCode() ?: 0
        result = 31 * result + (postureModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionToChooser(patient=$patient, postureModel=$postureModel)"
    }

}
