/*
 * Navigation action that opens the PDF generator bottom sheet with an ExercisesModels holder under
 * the "exercises" key.
 */
package navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.pelrivik.exercises.ui.pdf_generator.ExercisesModels
import com.dalletec.posture.R
import java.io.Serializable

data class ActionToExercisesPdfGeneratorBottomSheet(val exercises: ExercisesModels) :
    NavDirections {
    /**
     * The action id must exist in the navigation graph that hosts this action.
     */
    override fun getActionId(): Int = R.id.action_to_exercisesPdfGeneratorBottomSheet

    override fun getArguments(): Bundle {
        var result = Bundle()
        // If ExercisesModels is Parcelable it is written with putParcelable; otherwise
        // Serializable is tried, and a type that is neither makes getArguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ExercisesModels::class.java)) {
            result.putParcelable("exercises", this.exercises as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExercisesModels::class.java)) {
            result.putSerializable("exercises", this.exercises as Serializable)
        } else {
            throw UnsupportedOperationException(ExercisesModels::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }
}
