/*
 * Rebuilds the fragment's arguments from a Bundle, requiring a non-null "model" entry and throwing
 * a specific exception for each way it can be wrong.
 */
package com.pelrivik.exercises.ui.exercises

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.pelrivik.exercises.domain.model.HomeExerciseModel
import java.io.Serializable

data class ExercisesFragmentArgs(
    val model: HomeExerciseModel,
) : NavArgs {

    companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ExercisesFragmentArgs {
		    // The bundle gets this class's loader so it can unpack the app's own parcelable types.
		    bundle.setClassLoader(ExercisesFragmentArgs::class.java.classLoader)
		    val __model : HomeExerciseModel?
		    if (!bundle.containsKey("model")) {
		        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
		    } else {
		        // The entry can be stored in a bundle only if the type is Parcelable or
		        // Serializable; any other type is rejected with UnsupportedOperationException.
		        if (Parcelable::class.java.isAssignableFrom(HomeExerciseModel::class.java) ||
		                Serializable::class.java.isAssignableFrom(HomeExerciseModel::class.java)) {
		            // A missing key and an explicit null are told apart: the first throws above,
		            // the second here.
		            __model = bundle.get("model") as HomeExerciseModel?
		            if (__model == null) {
		                throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
		            }
		        } else {
		            throw UnsupportedOperationException(HomeExerciseModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
		        }
		    }
		    return ExercisesFragmentArgs(__model)
		}
	}
}
