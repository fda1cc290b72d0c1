/*
 * Typed holder for the image editor dialog's arguments, converting them to and from a Bundle under
 * the keys "imageFile", "zoomConfig" and "id". fromBundle requires both imageFile and zoomConfig
 * to be present and non-null and throws IllegalArgumentException otherwise, while id falls back to
 * "true" when its key is absent. equals compares all three fields.
 */
package com.dalletec.presentation.ui.image_edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dalletec.domain.model.zoom.ZoomConfig
import java.io.File
import java.io.Serializable

data class ImageEditorDialogArgs(
  val imageFile: File,
  val zoomConfig: ZoomConfig,
  /* ktlint-disable */
  val id: String? = "true",
): NavArgs {
  fun toBundle(): Bundle = Bundle().also {bundle ->
    bundle.putSerializable("imageFile", this.imageFile)
    bundle.putParcelable("zoomConfig", this.zoomConfig)
    bundle.putString("id", this.id)
  }

  /**
   * For id, two nulls count as equal; a null on only one side gives false.
   */
  override fun equals(other: Any?): Boolean = other is ImageEditorDialogArgs &&
      (other.imageFile == this.imageFile) &&
      (other.zoomConfig == this.zoomConfig) &&
      (other.id?.equals(this.id) ?: (this.id == null))

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImageEditorDialogArgs {
      // Lets the Bundle unmarshal the Parcelable ZoomConfig with this app's classes.
      bundle.classLoader = ImageEditorDialogArgs::class.java.classLoader
      val __imageFile : File?
      if (!bundle.containsKey("imageFile")) {
        throw IllegalArgumentException("Required argument \"imageFile\" is missing and does not have an android:defaultValue")
      }
      else {
        // A runtime check; File is Serializable, so this passes and the value is cast.
        if (!Parcelable::class.java.isAssignableFrom(File::class.java) &&
            !Serializable::class.java.isAssignableFrom(File::class.java)) {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __imageFile = bundle.get("imageFile") as File?
        if (__imageFile == null) {
          throw IllegalArgumentException("Argument \"imageFile\" is marked as non-null but was passed a null value.")
        }
      }
      val __zoomConfig : ZoomConfig?
      if (bundle.containsKey("zoomConfig")) {
        if (!Parcelable::class.java.isAssignableFrom(ZoomConfig::class.java) &&
            !Serializable::class.java.isAssignableFrom(ZoomConfig::class.java)) {
          throw UnsupportedOperationException(ZoomConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __zoomConfig = bundle.get("zoomConfig") as ZoomConfig?
        if (__zoomConfig == null) {
          throw IllegalArgumentException("Argument \"zoomConfig\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"zoomConfig\" is missing and does not have an android:defaultValue")
      }
      val __id : String?
      if (bundle.containsKey("id")) {
        // A present key holding null yields a null id, not "true"; for example, newInstance called
        // with id null.
        __id = bundle.getString("id")
      }
      else {
        __id = "true"
      }
      return ImageEditorDialogArgs(__imageFile, __zoomConfig, __id)
    }
  }
}
/* ktlint-enable */
