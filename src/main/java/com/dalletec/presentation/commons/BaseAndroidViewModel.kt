/*
 * Base view model that screens talk to through live events. clearEvent carries refresh requests,
 * dialogEvent carries InfoDialogHolder values, toastEvent carries pairs of text and duration, and
 * dismissEvent and textState are also exposed. Helpers that take resource IDs resolve them with
 * getAppString before emitting. showCommonError, showResourceDialog and showInfoDialog form a
 * chain that fills in the common error title and the OK button. As a LifecycleObserver, it is
 * registered on their lifecycles by AppActivity and AppFragment.
 */
package com.dalletec.presentation.commons

import android.app.Application
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.emit
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnit
import events.Event
import livedata.SingleLiveEvent

abstract class BaseAndroidViewModel(@JvmField val application: Application) : AndroidViewModel(application),
  Refreshable, LifecycleObserver {

  @JvmField val clearEvent = SingleLiveEvent<Unit>()
  val dismissEvent = SingleLiveEvent<Unit>()
  val textState = MutableLiveData<Event<String>>()

  val dialogEvent = SingleLiveEvent<InfoDialogHolder>()
  val toastEvent = SingleLiveEvent<Pair<String, Int>>()

  /**
   * Fully resolved dialog content. An imageRes of -1 and an empty negative label or tag are what
   * the helpers below pass when no image, second button or tag is wanted.
   */
  data class InfoDialogHolder(
    val title: String,
    val description: String,
    val positiveBtn: String,
    val negativeBtn: String,
    @DrawableRes val imageRes: Int,
    val tag: String
  ) {
    // The names that bindActivityEvents reads.
    val positiveButton: String get() = positiveBtn
    val negativeButton: String get() = negativeBtn
  }

  /**
   * Back presses routed through AppActivity.backHandler arrive here when this view model is the
   * handler.
   */
  override fun refresh() {
    clearEvent.postUnit()
  }

  /**
   * A view model's own start step (CameraViewModel's); the screens' lifecycle doesn't call it:
   * clearEvent, which the camera's posts, takes a screen back (bindActivityEvents).
   */
  open fun onStart() {
  }

  fun postToastResource(@StringRes textRes: Int, toastDuration: Int = Toast.LENGTH_LONG) {
    toastEvent.emit(Pair(getAppString(textRes), toastDuration))
  }

  /**
   * Same as postToastResource with its default Toast.LENGTH_LONG.
   */
  fun postToastResourceFor(@StringRes textRes: Int) = postToastResource(textRes)

  fun showInfoDialog(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @StringRes positiveButtonRes: Int,
    @StringRes negativeButtonRes: Int,
    @DrawableRes imageRes: Int,
    tag: String
  ) {
    // A negativeButtonRes of -1 gives an empty label instead of resolving an invalid ID. For
    // example, showCommonError(id) passes -1, so the dialog gets the common error title, the text
    // for id, the common OK text and an empty negative label.
    dialogEvent.emit(
      InfoDialogHolder(
        getAppString(titleRes),
        getAppString(descriptionRes),
        getAppString(positiveButtonRes),
        if (negativeButtonRes != -1) getAppString(negativeButtonRes) else "",
        imageRes,
        tag
      )
    )
  }

  fun resetText(text: String = "") = textState.postEvent("")

  fun showCommonError(
    @StringRes descriptionRes: Int,
    @StringRes positiveButtonRes: Int = R.string.common_ok,
    @StringRes negativeButtonRes: Int = -1
  ) {
    showResourceDialog(
      R.string.common_error,
      descriptionRes,
      positiveButtonRes,
      negativeButtonRes
    )
  }

  /**
   * Takes ready-made text instead of resource IDs. It has no negative button, no image (-1) and an
   * empty tag.
   */
  fun showErrorDialog(
    description: String,
    positiveBtn: String = getAppString(R.string.common_ok)
  ) = dialogEvent.emit(
    InfoDialogHolder(
      getAppString(R.string.common_error),
      description,
      positiveBtn,
      "",
      -1,
      ""
    )
  )

  fun showToast(text: String, toastDuration: Int = Toast.LENGTH_LONG) {
    toastEvent.emit(Pair(text, toastDuration))
  }

  /**
   * The string counterpart of showResourceDialog, with the same "none" defaults.
   */
  fun showDialog(
    title: String,
    description: String,
    positiveBtn: String = getAppString(R.string.common_ok),
    negativeBtn: String = "",
    @DrawableRes imageRes: Int = -1,
    tag: String = ""
  ) = dialogEvent.emit(
    InfoDialogHolder(
      title,
      description,
      positiveBtn,
      negativeBtn,
      imageRes,
      tag
    )
  )


  fun showResourceDialog(
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    @StringRes positiveButtonRes: Int = R.string.common_ok,
    @StringRes negativeButtonRes: Int = -1,
    @DrawableRes imageRes: Int = -1,
    tag: String = ""
  ) =
    showInfoDialog(
      titleRes,
      descriptionRes,
      positiveButtonRes,
      negativeButtonRes,
      imageRes,
      tag
    )

}
