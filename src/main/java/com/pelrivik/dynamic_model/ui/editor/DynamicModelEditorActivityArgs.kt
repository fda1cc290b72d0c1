/*
 * Rebuilds the editor's navigation arguments from a Bundle: a video file that is required and must
 * not be null, and a model whose key is required but whose value may be null. fromBundle reads the
 * two keys in order. For each key it checks that the declared type can live in a Bundle, casts the
 * stored value, and throws IllegalArgumentException when the key is missing or the file value is
 * null.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.os.Bundle
import android.os.Parcelable

import com.dalletec.domain.posture.dynamic.DynamicModel

import java.io.File
import java.io.Serializable

@kotlin.Suppress("SpellCheckingInspection")
data class DynamicModelEditorActivityArgs(
    @androidx.annotation.NonNull
    public val recordedVideoFile: File,
    @androidx.annotation.Nullable
    public val dynamicModel: DynamicModel?,
) : androidx.navigation.NavArgs {

    public companion object {
        @JvmStatic
        @androidx.annotation.NonNull
        public fun fromBundle(@androidx.annotation.NonNull bundle: Bundle):
                DynamicModelEditorActivityArgs {
            // The class loader is set before any get, so a stored DynamicModel can be unmarshalled
            // with this module's classes; Bundle needs it to resolve custom parcelled types.
            bundle.setClassLoader(DynamicModelEditorActivityArgs::class.java.classLoader)
            val __recordedVideoFile:
                    File?
            if (bundle.containsKey("recordedVideoFile")) {
                // File implements Serializable, so this check passes and the
                // UnsupportedOperationException branch is not reached; the cast still throws
                // ClassCastException if the key holds a value of another type.
                if (Parcelable::class.java.isAssignableFrom(File::class.java) ||
                        Serializable::class.java.isAssignableFrom(File::class.java)) {
                    __recordedVideoFile = bundle.get("recordedVideoFile") as File?
                } else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__recordedVideoFile == null) {
                    throw IllegalArgumentException("Argument \"recordedVideoFile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"recordedVideoFile\" is missing and does not have an android:defaultValue")
            }
            val __dynamicModel:
                    DynamicModel?
            if (bundle.containsKey("dynamicModel")) {
                // Unlike recordedVideoFile, a null value here is accepted and passed on as is. The
                // key itself must exist, though: a bundle without dynamicModel throws below.
                if (Parcelable::class.java.isAssignableFrom(DynamicModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(DynamicModel::class.java)) {
                    __dynamicModel = bundle.get("dynamicModel") as DynamicModel?
                } else {
                    throw UnsupportedOperationException(DynamicModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dynamicModel\" is missing and does not have an android:defaultValue")
            }
            return DynamicModelEditorActivityArgs(__recordedVideoFile, __dynamicModel)
        }
    }
}
