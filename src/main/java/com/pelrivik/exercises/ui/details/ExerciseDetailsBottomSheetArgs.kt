/*
 * Carries the exercise shown by the details bottom sheet as a navigation argument. fromBundle
 * reads it from a Bundle under the "exercise" key. Equality, hashing and the string form all
 * depend only on that exercise.
 */
package com.pelrivik.exercises.ui.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelrivik.exercises.domain.model.ExerciseModel
import java.io.Serializable

class ExerciseDetailsBottomSheetArgs(public val exercise: ExerciseModel) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExerciseDetailsBottomSheetArgs) return false
    if (exercise != other.exercise) return false
    return true
  }

  override fun hashCode(): Int = exercise.hashCode()

  override fun toString(): String = "ExerciseDetailsBottomSheetArgs(exercise=$exercise)"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ExerciseDetailsBottomSheetArgs {
      // The class loader is set before reading, so the stored ExerciseModel can be rebuilt from
      // the bundle.
      bundle.setClassLoader(ExerciseDetailsBottomSheetArgs::class.java.getClassLoader())
      val __exercise : ExerciseModel?
      if (bundle.containsKey("exercise")) {
        // This check runs only when the key exists. It throws UnsupportedOperationException if
        // ExerciseModel is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(ExerciseModel::class.java) ||
            Serializable::class.java.isAssignableFrom(ExerciseModel::class.java)) {
          __exercise = bundle.get("exercise") as ExerciseModel?
        } else {
          throw UnsupportedOperationException(ExerciseModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, so the
        // returned args never hold null.
        if (__exercise == null) {
          throw IllegalArgumentException("Argument \"exercise\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"exercise\" is missing and does not have an android:defaultValue")
      }
      return ExerciseDetailsBottomSheetArgs(__exercise)
    }
  }
}
