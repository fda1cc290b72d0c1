/*
 * Navigation action to the exercises fragment that passes one HomeExerciseModel under the "model"
 * key. The Bundle is rebuilt on each getArguments call from the model held by this instance.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import com.dalletec.posture.R
import java.io.Serializable

data class ActionToExercisesFragment(val model: HomeExerciseModel) : NavDirections {

    override fun getActionId(): Int = R.id.action_to_exercisesFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The interface test looks at the declared class, not the runtime object, so a subclass
        // instance follows the declared type's branch.
        if (Parcelable::class.java.isAssignableFrom(HomeExerciseModel::class.java)) {
            result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HomeExerciseModel::class.java)) {
            result.putSerializable("model", this.model as Serializable)
        } else {
            throw UnsupportedOperationException(
                HomeExerciseModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
