/*
 * Binds a video-preview layout (player view, two buttons, root layout) to a CameraViewModel with
 * data binding's dirty-flag scheme. Setting the view model, or a change in its showVideoPreview
 * LiveData, sets a bit in mDirtyFlags and asks for a rebind. executeBindings then clears the flags
 * under a lock and reapplies the root layout's enabled state, plus the click listeners after a
 * full invalidation. Both buttons route through IndexClickListener to onItemClick. Index 1 resets
 * the capture. Index 2 accepts the recorded video, posting small files directly and compressing
 * larger ones first.
 */
package app.camera.databinding

import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.camera.listeners.IndexClickListener
import app.camera.video.CompressionConfig
import com.abedelazizshe.lightcompressorlibrary.config.Configuration as CompressionConfiguration
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.button.MaterialButton
import com.dalletec.business.service.analytics.MainCameraTakeAnotherVideoClickEvent
import com.dalletec.business.service.analytics.MainCameraVideoLikedClickEvent
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.camera_feature.viewmodel.CompressionListener as CameraViewModelOnDynamicMethodModelIdSelect1
import com.dalletec.domain.model.FileType
import com.dalletec.login_feature.setEnabledState
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postEvent

internal open class CameraBinding : CameraPlayerBinding, IndexClickListener.Callback {

  /**
   * Bit 0x1 marks a showVideoPreview value change, 0x2 a new view model and 0x4 a full
   * invalidation. The initial -1 is replaced by 0x4 when the constructor calls invalidateAll.
   */
  @JvmField
  var mDirtyFlags: Long = -1L
  // listeners
  @JvmField
  val confirmClickListener: View.OnClickListener
  @JvmField
  val cancelClickListener: View.OnClickListener

  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds)
  )

  /**
   * The 1 passed to super is the number of observed fields: only the showVideoPreview LiveData,
   * which is kept in slot 0.
   */
  private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
    bindingComponent, root, 1,
    bindings[3] as PlayerView?,
    bindings[2] as MaterialButton?,
    bindings[1] as MaterialButton?,
    bindings[0] as ConstraintLayout?
  ) {
    leftButton.setTag(null)
    rightButton.setTag(null)
    rootLayout.setTag(null)
    // Tags the root with this binding, so the binding can be looked up again from the view.
    root.setTag(R.id.dataBinding, this)
    // listeners
    confirmClickListener = IndexClickListener(this, 2)
    cancelClickListener = IndexClickListener(this, 1)
    // Sets the flags to 0x4 so that the first executeBindings also attaches the click listeners.
    invalidateAll()
  }

  public override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
    when (localFieldId) {
      // Slot 0 is the one registered in executeBindings through updateLiveDataRegistration(0,
      // ...).
      0 -> return onChangeViewModelShowVideoPreview(variable as LiveData<Boolean>?, fieldId)
    }
    return false
  }

  private fun onChangeViewModelShowVideoPreview(viewModelShowVideoPreview: LiveData<Boolean>?, fieldId: Int): Boolean {
    // A true result tells the framework a rebind is needed. The value is re-read later, in
    // executeBindings, not here.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
      }
      return true
    }
    return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    // Snapshotting and clearing under the lock means a change that arrives during this rebind sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var viewModelShowVideoPreview: LiveData<Boolean>? = null
    var viewModelShowVideoPreviewGetValue: Boolean? = null
    val viewModel: CameraViewModel? = this.viewModel

    if ((dirtyFlags and 0x7L) != 0L) {
      if (viewModel != null) {
        // read viewModel.showVideoPreview()
        viewModelShowVideoPreview = viewModel.showVideoPreview
      }
      // With no view model, null is registered, which drops observation of any previously
      // registered LiveData, and the value passed on stays null.
      updateLiveDataRegistration(0, viewModelShowVideoPreview)

      if (viewModelShowVideoPreview != null) {
        // read viewModel.showVideoPreview()'s current value
        viewModelShowVideoPreviewGetValue = viewModelShowVideoPreview.value
      }
    }
    // Only a full invalidation sets 0x4, so listeners are attached at construction or after
    // invalidateAll, not on every LiveData change.
    if ((dirtyFlags and 0x4L) != 0L) {
      leftButton.setOnClickListener(confirmClickListener)
      rightButton.setOnClickListener(cancelClickListener)
    }
    if ((dirtyFlags and 0x7L) != 0L) {
      rootLayout.setEnabledState(viewModelShowVideoPreviewGetValue)
    }
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      return mDirtyFlags != 0L
    }
  }

  public override fun invalidateAll() {
    synchronized(this) {
      // This overwrites rather than ORs, discarding pending 0x1 or 0x2 bits. That is harmless,
      // because 0x4 alone passes the 0x7 checks and everything is re-read.
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  /**
   * Returning false for any other id tells the caller this binding does not take that variable.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // 21 is the view model's variable id, as in the other bindings.
    if (variableId == 21) {
      setViewModel(variable as CameraViewModel?)
      return true
    }
    return false
  }

  public override fun setViewModel(ViewModel: CameraViewModel?) {
    viewModel = ViewModel
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 0x2L
    }
    // Notifies observers of this binding under the view model's id 21, then schedules a rebind
    // carrying the 0x2 bit.
    notifyPropertyChanged(21)
    requestRebind()
  }

  /**
   * Clicks are ignored when no view model is set.
   */
  override fun onItemClick(eventIndex: Int, view: View?) {
    when (eventIndex) {
      1 -> {
        val theViewModel: CameraViewModel? = viewModel
        if (theViewModel != null) {
          theViewModel.analyticsService.logEvent(MainCameraTakeAnotherVideoClickEvent.INSTANCE)
          theViewModel.resetCaptureState()
        }
      }
      2 -> {
        val theViewModel: CameraViewModel? = viewModel
        if (theViewModel != null) {
          theViewModel.analyticsService.logEvent(MainCameraVideoLikedClickEvent)
          // When there is no recorded file, only the analytics event is logged.
          val file = theViewModel.videoFile.value
          if (file != null) {
            val length = file.length()
            // small videos are used as they are, larger ones get compressed first
            if (length < CompressionConfig.MAX_UNCOMPRESSED_SIZE) {
              theViewModel.compressedVideoEvent.postEvent(file)
              theViewModel.resetCaptureState()
            } else {
              theViewModel.showLoading()
              // The !! throws a NullPointerException if no output file could be created, after
              // showLoading has already run.
              val compressedFile = theViewModel.filesUseCase.createFileOfType(FileType.MP4)!!
              val application = theViewModel.application
              val uri = Uri.fromFile(file)
              val path = compressedFile.path
              // The listener receives the view model and the output file, so the result is handled
              // through it, not here.
              com.abedelazizshe.lightcompressorlibrary.VideoCompressor.start(
                application, uri, null, path, null,
                CameraViewModelOnDynamicMethodModelIdSelect1(theViewModel, compressedFile),
                CompressionConfiguration(videoBitrate = CompressionConfig.VIDEO_BITRATE)
              )
            }
          }
        }
      }
    }
  }

  companion object {
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      // Only the player view is mapped by id, at index 3.
      sViewsWithIds.put(R.id.exoPlayer, 3)
    }
  }
}
