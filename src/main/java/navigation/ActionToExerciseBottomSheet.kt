/*
 * Describes navigation along the exercise bottom-sheet action by packing the chosen exercise into
 * the argument Bundle that the navigation controller hands to the destination.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelrivik.exercises.domain.model.ExerciseModel
import com.dalletec.posture.R
import java.io.Serializable

data class ActionToExerciseBottomSheet(val exercise: ExerciseModel) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_to_exerciseBottomSheet

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a model that implements both is stored as
        // Parcelable; the check runs on every call.
        if (Parcelable::class.java.isAssignableFrom(ExerciseModel::class.java)) {
            // The "exercise" key has to match the argument name the destination reads.
            result.putParcelable("exercise", this.exercise as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExerciseModel::class.java)) {
            result.putSerializable("exercise", this.exercise as Serializable)
        } else {
            throw UnsupportedOperationException(ExerciseModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }
}
