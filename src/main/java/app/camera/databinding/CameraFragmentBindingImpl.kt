/*
 * Binds a camera screen layout to a CameraViewModel through Android data binding, with no
 * hand-written view code in the fragment. The generated-style implementation class keeps a 64-bit
 * dirty mask: setViewModel, invalidateAll and LiveData change callbacks set bits, and
 * executeBindings clears the mask and pushes only the affected values into the views. Nineteen
 * LiveData slots, 0 to 18, are observed through updateLiveDataRegistration, and each slot has its
 * own dirty bit in the companion. Click listeners built with numeric indexes route into
 * onItemClick, which changes view-model state. Two included layouts receive the same view model,
 * lifecycle owner and invalidation, and they run their bindings after the parent's.
 */
package app.camera.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import app.binding2.TextViewBindings
import app.camera.listeners.IndexClickListener
import com.dalletec.business.service.analytics.MainCameraAlignmentEngineClickEvent
import com.dalletec.business.service.analytics.MainCameraFlashClickEvent
import com.dalletec.business.service.analytics.MainCameraImageModeClickEvent
import com.dalletec.business.service.analytics.MainCameraVideoModeClickEvent
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.login_feature.setBackgroundRes
import com.dalletec.login_feature.setImageRes
import com.dalletec.login_feature.setTextColorRes
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.views.CameraAlignBindingListener
import com.dalletec.presentation.custom.views.CameraAlignView
import com.dalletec.presentation.custom.views.CameraAlignViewListener
import com.dalletec.presentation.custom.views.GridView
import com.dalletec.presentation.custom.views.VerticalLineView
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView
import com.dalletec.presentation.custom.views.tutorial.OnBoardingView

/**
 * The private constructor takes the view array that mapBindings produced and casts fixed slots to
 * the superclass's typed view fields. The 19 passed to the superclass is the number of local
 * observable slots, which matches the onFieldChange cases 0 to 18. Slot indexes must match the
 * layout's tag numbering and the sLeftViewIds table below; a wrong index fails with a
 * ClassCastException at construction.
 */
internal class CameraFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CameraFragmentBinding(
    bindingComponent,
    root,
    19,
    bindings[26] as LateralGroupOptionsView,
    bindings[7] as ImageButton,
    bindings[24] as FrameLayout,
    bindings[23] as FrameLayout,
    bindings[10] as CameraAlignView,
    bindings[22] as FragmentContainerView,
    bindings[6] as ImageButton,
    bindings[11] as ImageButton,
    bindings[2] as View,
    bindings[1] as View,
    bindings[3] as GridView,
    bindings[25] as View,
    bindings[17] as TextView,
    bindings[16] as ConstraintLayout,
    bindings[12] as ImageButton,
    bindings[13] as ImageButton,
    bindings[21] as CameraPlayerBinding,
    bindings[19] as LateralGroupOptionsView,
    bindings[27] as OnBoardingView,
    bindings[14] as ImageButton,
    bindings[15] as TextView,
    bindings[0] as ConstraintLayout,
    bindings[5] as VerticalLineView,
    bindings[18] as TextView
),
    IndexClickListener.Callback {

    /**
     * Public entry point: mapBindings walks the root view tree and fills a 28-element array, one
     * entry for each tagged view, included binding or id-mapped view, using the include and id
     * tables from the companion object.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sLeftViewIds)
    )

    /**
     * Starts as -1, so every bit is set and the first executeBindings runs every block, including
     * the one-time listener wiring guarded by 0x100000. All reads and writes of this field happen
     * under synchronized(this) because LiveData callbacks and rebind requests can happen at
     * different times.
     */
    var dirtyFlags: Long = -1

    val modeButton: View
    val flipCameraButton: View
    val topBorderSpacer: View

    /**
     * Storing the model alone does not update views. The VIEW_MODEL_FIELD bit is part of every
     * read mask in executeBindings, so a new model causes all 19 LiveData values to be read again
     * and their observers to move to the new model's LiveData objects.
     */
    override fun setViewModel(value: CameraViewModel?) {
            viewModel = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or VIEW_MODEL_FIELD
            }
            // binding id of the viewModel variable
            notifyPropertyChanged(21)
            requestRebind()
        }

    /**
     * The included photo-controls binding from slot 20, assigned in init. It gets its view model
     * and bindings run from this class rather than on its own.
     */
    val photoTakenContainer: CameraControlsBinding
    val cameraPlayer: CameraPlayerBinding get() = includedPlayer

    /**
     * Generic setter used by data binding infrastructure. Only variable id 21, the view model, is
     * known here. Any other id returns false so the caller can report that the layout has no such
     * variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 21) {
            setViewModel(variable as CameraViewModel?)
            return true
        }
        return false
    }

    /**
     * Click listeners created once in init with a fixed index each. onItemClick switches on that
     * index, so the number given to each listener, not its property name, decides what a click
     * does.
     */
    val onVideoModeClick: View.OnClickListener
    val onTorchClick: View.OnClickListener
    val onCameraModeClick: View.OnClickListener
    val onShutterClick: View.OnClickListener
    val onGridToggleClick: View.OnClickListener
    val onAnalysisClick: View.OnClickListener
    val onFlipCameraClick: View.OnClickListener
    val onGridToggleAltClick: View.OnClickListener
    val onGridSettingsClick: View.OnClickListener

    /**
     * Data binding layouts mark views with generated tags so mapBindings can find them. Once each
     * view is stored in a field its tag is reset to null, which frees the tag for app use and
     * stops the tag from being read again.
     */
    init {
        @Suppress("LeakingThis")
        backButton.tag = null
        @Suppress("LeakingThis")
        alignView.tag = null
        @Suppress("LeakingThis")
        flashButton.tag = null
        @Suppress("LeakingThis")
        switchButton.tag = null
        @Suppress("LeakingThis")
        overlayView.tag = null
        @Suppress("LeakingThis")
        dividerView.tag = null
        @Suppress("LeakingThis")
        gridView.tag = null
        @Suppress("LeakingThis")
        timerText.tag = null
        @Suppress("LeakingThis")
        controlsLayout.tag = null
        @Suppress("LeakingThis")
        captureButton.tag = null
        @Suppress("LeakingThis")
        galleryButton.tag = null
        // setContainedBinding links each included binding to this parent, so rebind requests and
        // invalidation go through the outer binding.
        setContainedBinding(cameraPlayer)
        photoTakenContainer = bindings[20] as CameraControlsBinding
        setContainedBinding(photoTakenContainer)
        flipCameraButton = bindings[4] as View
        flipCameraButton.tag = null
        modeButton = bindings[8] as View
        modeButton.tag = null
        topBorderSpacer = bindings[9] as View
        topBorderSpacer.tag = null
        lateralOptions.tag = null
        settingsButton.tag = null
        hintText.tag = null
        bottomBar.tag = null
        verticalLine.tag = null
        counterText.tag = null
        // Lets a lookup on the root view find this binding object later.
        root.setTag(R.id.dataBinding, this)
        onVideoModeClick = IndexClickListener(this, 5)
        onTorchClick = IndexClickListener(this, 6)
        onCameraModeClick = IndexClickListener(this, 8)
        onShutterClick = IndexClickListener(this, 2)
        onGridToggleClick = IndexClickListener(this, 3)
        onAnalysisClick = IndexClickListener(this, 7)
        onFlipCameraClick = IndexClickListener(this, 1)
        onGridToggleAltClick = IndexClickListener(this, 4)
        onGridSettingsClick = IndexClickListener(this, 9)
        // Runs last, after the listeners and included bindings exist, because invalidateAll
        // touches the included bindings and schedules a rebind.
        invalidateAll()
    }

    // Listeners
    var alignedListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val alignedVal = alignView.aligned
                val viewModelAlignmentEnabled = viewModel?.alignmentEnabled
                if (viewModelAlignmentEnabled != null) viewModelAlignmentEnabled.setValue(
                    alignedVal
                )
            }
        }

    /**
     * Same reverse path for the pitch angle: the view's pitchAngle is copied into
     * viewModel.currentPitch. Once that LiveData changes, slot 13 marks CURRENT_PITCH dirty and a
     * later executeBindings writes the value back into the view.
     */
    var pitchListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val pitchVal = alignView.pitchAngle
                val viewModelCurrentPitch = viewModel?.currentPitch
                if (viewModelCurrentPitch != null) viewModelCurrentPitch.setValue(
                    pitchVal
                )
            }
        }

    /**
     * Called by the LiveData observers that updateLiveDataRegistration installed. localFieldId is
     * the slot number used at registration, 0 to 18, and the matching handler decides whether the
     * change needs a rebind. Returning true requests one and false ignores the event, and any
     * unknown slot is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModel(`object`, fieldId)
            }
            1 -> {
                return onChangeViewModel1(`object`, fieldId)
            }
            2 -> {
                return onChangeViewModel2(`object`, fieldId)
            }
            3 -> {
                return onChangeViewModel3(`object`, fieldId)
            }
            4 -> {
                return onChangeViewModel4(`object`, fieldId)
            }
            5 -> {
                return onChangeViewModel5(`object`, fieldId)
            }
            6 -> {
                return onChangeViewModel6(`object`, fieldId)
            }
            7 -> {
                return onChangeViewModel7(`object`, fieldId)
            }
            8 -> {
                return onChangeViewModel8(`object`, fieldId)
            }
            9 -> {
                return onChangeViewModel9(`object`, fieldId)
            }
            10 -> {
                return onChangeViewModel10(`object`, fieldId)
            }
            11 -> {
                return onChangeViewModel11(`object`, fieldId)
            }
            12 -> {
                return onChangeViewModel12(`object`, fieldId)
            }
            13 -> {
                return onChangeViewModel13(`object`, fieldId)
            }
            14 -> {
                return onChangeViewModel14(`object`, fieldId)
            }
            15 -> {
                return onChangeViewModel15(`object`, fieldId)
            }
            16 -> {
                return onChangeViewModel16(`object`, fieldId)
            }
            17 -> {
                return onChangeViewModel17(`object`, fieldId)
            }
            18 -> {
                return onChangeViewModel18(`object`, fieldId)
            }
        }
        return false
    }

    /**
     * Each onChangeViewModelN handler only reacts to BR_ALL, the field id a LiveData change
     * reports, and ORs its slot's bit into the mask. Other field ids return false and leave the
     * mask alone. Here slot 0, angleModeEnabled, sets bit 0x1.
     */
    private fun onChangeViewModel(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or ANGLE_MODE_ENABLED
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 1, recordStopIcon, sets bit 0x2, which later refreshes the image of settingsButton.
     */
    private fun onChangeViewModel1(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or RECORD_STOP_ICON_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 2, bottomGradientDrawable, sets bit 0x4 for the overlayView background.
     */
    private fun onChangeViewModel2(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or BOTTOM_GRADIENT_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 3, borderContainerDrawable, sets bit 0x8, which refreshes the backgrounds of two views
     * at once.
     */
    private fun onChangeViewModel3(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or BORDER_CONTAINER_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 4, angleModeIcon, sets bit 0x10 for the backButton image.
     */
    private fun onChangeViewModel4(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or ANGLE_MODE_ICON_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 5, topGradientDrawable, sets bit 0x20 for the dividerView background.
     */
    private fun onChangeViewModel5(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or TOP_GRADIENT_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 6, alignmentEnabled, sets bit 0x40. This slot is also the target of alignedListener, so
     * a change made in the view comes back through here.
     */
    private fun onChangeViewModel6(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or ALIGNMENT_ENABLED
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 7, showMeasureGroup, sets bit 0x80 for the visibility of the lateral options group.
     */
    private fun onChangeViewModel7(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or SHOW_MEASURE_GROUP
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 8, videoOptionColorRes, sets bit 0x100 for counterText's text color.
     */
    private fun onChangeViewModel8(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or VIDEO_OPTION_COLOR_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 9, registered on showPhotoControllers, sets bit 0x200, which controls the visibility of
     * two buttons.
     */
    private fun onChangeViewModel9(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or SHOW_CAPTURE_CONTROLS
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 10, verticalLineConfig, sets bit 0x400 to redraw the vertical line view.
     */
    private fun onChangeViewModel10(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or VERTICAL_LINE_CONFIG
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 11, imageOptionColorRes, sets bit 0x800 for timerText's text color.
     */
    private fun onChangeViewModel11(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or IMAGE_OPTION_COLOR_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 12, isRecording, sets bit 0x1000 for the visibility of controlsLayout.
     */
    private fun onChangeViewModel12(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or IS_RECORDING
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 13, currentPitch, sets bit 0x2000, which writes the pitch into the align view.
     */
    private fun onChangeViewModel13(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or CURRENT_PITCH
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 14, gridConfig, sets bit 0x4000 to redraw the grid.
     */
    private fun onChangeViewModel14(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or GRID_CONFIG
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 15, flashIcon, sets bit 0x8000 for switchButton's image.
     */
    private fun onChangeViewModel15(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or FLASH_ICON_RES
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 16 sets bit 0x10000. executeBindings has no mask that tests this bit alone, so it only
     * makes hasPendingBindings true and asks for a rebind.
     */
    private fun onChangeViewModel16(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or CAMERA_PLAYER
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 17, showVideoControllers, sets bit 0x20000, which controls the visibility of three
     * views.
     */
    private fun onChangeViewModel17(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or SHOW_VIDEO_CONTROLLERS
                }
                return true
            }
        }
        return false
    }

    /**
     * Slot 18, recordTimeText, sets bit 0x40000 for hintText's text.
     */
    private fun onChangeViewModel18(`object`: Any?, fieldId: Int): Boolean {
        when (fieldId) {
            BR_ALL -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or RECORD_TIME_TEXT
                }
                return true
            }
        }
        return false
    }

    /**
     * Applies pending changes in two passes: first it reads the LiveData values whose bits are set
     * and re-registers their observers, then it writes those values into views under the same
     * masks. Every mask also includes 0x80000 (new view model) and 0x100000 (invalidate all). For
     * example, 0x180001 is true after setViewModel, after invalidateAll, or when angleModeEnabled
     * changes.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The mask is copied and cleared under the lock before any work starts. A LiveData change
        // that arrives while bindings run sets a fresh bit and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = viewModel
        var cameraViewModelShowMeasureGroup: Boolean? = null
        var viewModelVideoOptionColorRes = 0
        var cameraViewModelRecordTimeText: CharSequence? = null
        var viewModelBorderContainerRes = 0
        var cameraViewModelIsRecording = false
        var cameraViewModelCurrentPitch = 0.0f
        var viewModelAngleModeIconRes = 0
        var viewModelRecordStopIconRes = 0
        var cameraViewModelAlignmentEnabled = false
        var cameraViewModelGridConfig: GridConfig? = null
        var cameraViewModelShowVideoControllers: Boolean? = null
        var cameraViewModelVerticalLineConfig: VerticalLineConfig? = null
        var viewModelFlashIconRes = 0
        var viewModelBottomGradientRes = 0
        var viewModelImageOptionColorRes = 0
        var cameraViewModelAngleModeEnabled = false
        var cameraViewModelShowCaptureControls: Boolean? = null
        var viewModelTopGradientRes = 0

        // updateLiveDataRegistration(0, ...) moves the slot-0 observer to the current LiveData, or
        // removes it when the model is null. safeUnbox turns a null model or null value into
        // false, so the align view ends up disabled rather than failing.
        if (dirtyFlags and 0x180001L != 0L) {
            run {
                val cameraViewModel = viewModel?.angleModeEnabled
                updateLiveDataRegistration(0, cameraViewModel)
                val viewModelAngleModeEnabled: Boolean = ViewDataBinding.safeUnbox(cameraViewModel?.value)
                cameraViewModelAngleModeEnabled = viewModelAngleModeEnabled
            }
        }
        if (dirtyFlags and 0x180002L != 0L) {
            run {
                val cameraViewModel = viewModel?.recordStopIcon
                updateLiveDataRegistration(1, cameraViewModel)
                // Resource ids unbox to 0 when the model or value is null, and that 0 is what the
                // set*Res helpers below receive.
                viewModelRecordStopIconRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        if (dirtyFlags and 0x180004L != 0L) {
            run {
                val cameraViewModel = viewModel?.bottomGradientDrawable
                updateLiveDataRegistration(2, cameraViewModel)
                viewModelBottomGradientRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        if (dirtyFlags and 0x180008L != 0L) {
            run {
                val cameraViewModel = viewModel?.borderContainerDrawable
                updateLiveDataRegistration(3, cameraViewModel)
                viewModelBorderContainerRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        if (dirtyFlags and 0x180010L != 0L) {
            run {
                val cameraViewModel = viewModel?.angleModeIcon
                updateLiveDataRegistration(4, cameraViewModel)
                viewModelAngleModeIconRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        if (dirtyFlags and 0x180020L != 0L) {
            run {
                val cameraViewModel = viewModel?.topGradientDrawable
                updateLiveDataRegistration(5, cameraViewModel)
                viewModelTopGradientRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        if (dirtyFlags and 0x180040L != 0L) {
            run {
                val cameraViewModel = viewModel?.alignmentEnabled
                updateLiveDataRegistration(6, cameraViewModel)
                val viewModelAlignmentEnabled: Boolean = ViewDataBinding.safeUnbox(cameraViewModel?.value)
                cameraViewModelAlignmentEnabled = viewModelAlignmentEnabled
            }
        }
        if (dirtyFlags and 0x180080L != 0L) {
            run {
                val cameraViewModel = viewModel?.showMeasureGroup
                updateLiveDataRegistration(7, cameraViewModel)
                // Nullable Booleans are passed to setVisible without unboxing, so null reaches the
                // view helper as-is. This differs from the safeUnbox slots.
                val viewModelShowMeasureGroup: Boolean? = cameraViewModel?.getValue()
                cameraViewModelShowMeasureGroup = viewModelShowMeasureGroup
            }
        }
        if (dirtyFlags and 0x180100L != 0L) {
            run {
                val cameraViewModel = viewModel?.videoOptionColorRes
                updateLiveDataRegistration(8, cameraViewModel)
                viewModelVideoOptionColorRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        if (dirtyFlags and 0x180200L != 0L) {
            run {
                val cameraViewModel = viewModel?.showPhotoControllers
                updateLiveDataRegistration(9, cameraViewModel)
                val viewModelShowCaptureControls: Boolean? = cameraViewModel?.getValue()
                cameraViewModelShowCaptureControls = viewModelShowCaptureControls
            }
        }
        if (dirtyFlags and 0x180400L != 0L) {
            run {
                val cameraViewModel = viewModel?.verticalLineConfig
                updateLiveDataRegistration(10, cameraViewModel)
                val viewModelVerticalLineConfig: VerticalLineConfig? = cameraViewModel?.getValue()
                cameraViewModelVerticalLineConfig = viewModelVerticalLineConfig
            }
        }
        if (dirtyFlags and 0x180800L != 0L) {
            run {
                val cameraViewModel = viewModel?.imageOptionColorRes
                updateLiveDataRegistration(11, cameraViewModel)
                viewModelImageOptionColorRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        if (dirtyFlags and 0x181000L != 0L) {
            run {
                val cameraViewModel = viewModel?.isRecording
                updateLiveDataRegistration(12, cameraViewModel)
                val viewModelIsRecording: Boolean = ViewDataBinding.safeUnbox(cameraViewModel?.value)
                // The stored value is inverted: recording true gives false. At 713 that means
                // controlsLayout is visible only while not recording.
                cameraViewModelIsRecording = !viewModelIsRecording
            }
        }
        if (dirtyFlags and 0x182000L != 0L) {
            run {
                val cameraViewModel = viewModel?.currentPitch
                updateLiveDataRegistration(13, cameraViewModel)
                val viewModelCurrentPitchF: Float? = cameraViewModel?.value
                // A null pitch, or a missing model, falls back to 0.0f, so the align view's
                // pitchAngle is always given a number.
                cameraViewModelCurrentPitch = if (viewModelCurrentPitchF != null) {
                    viewModelCurrentPitchF
                } else {
                    0.0f
                }
            }
        }
        if (dirtyFlags and 0x184000L != 0L) {
            run {
                val cameraViewModel = viewModel?.gridConfig
                updateLiveDataRegistration(14, cameraViewModel)
                val viewModelGridConfig: GridConfig? = cameraViewModel?.getValue()
                cameraViewModelGridConfig = viewModelGridConfig
            }
        }
        if (dirtyFlags and 0x188000L != 0L) {
            run {
                val cameraViewModel = viewModel?.flashIcon
                updateLiveDataRegistration(15, cameraViewModel)
                viewModelFlashIconRes = ViewDataBinding.safeUnbox(cameraViewModel?.value)
            }
        }
        // The mask skips 0x10000 (slot 16) and tests 0x20000 for slot 17. Registration still uses
        // local field id 17, so changes come back through onChangeViewModel17.
        if (dirtyFlags and 0x1a0000L != 0L) {
            run {
                val cameraViewModel = viewModel?.showVideoControllers
                updateLiveDataRegistration(17, cameraViewModel)
                val viewModelShowVideoControllers: Boolean? = cameraViewModel?.getValue()
                cameraViewModelShowVideoControllers = viewModelShowVideoControllers
            }
        }
        if (dirtyFlags and 0x1c0000L != 0L) {
            run {
                val cameraViewModel = viewModel?.recordTimeText
                updateLiveDataRegistration(18, cameraViewModel)
                val viewModelRecordTimeText: CharSequence? = cameraViewModel?.getValue()
                cameraViewModelRecordTimeText = viewModelRecordTimeText
            }
        }
        // Runs only when 0x100000 is set, that is, on the first pass (mask -1) or after
        // invalidateAll. It attaches the click listeners and the two align-view listeners that
        // feed alignedListener and pitchListener. The listener named for each index decides the
        // action, as dispatched in onItemClick.
        if (dirtyFlags and 0x100000L != 0L) {
            // binding value
            this.backButton.setOnClickListener(this.onGridToggleClick)
            this@CameraFragmentBindingImpl.alignView.listeners.add(
                CameraAlignBindingListener(this.alignedListener)
            )
            this@CameraFragmentBindingImpl.alignView.listeners.add(
                CameraAlignViewListener(this.alignView, this.pitchListener)
            )
            this.flashButton.setOnClickListener(this.onShutterClick)
            this.switchButton.setOnClickListener(this.onGridToggleAltClick)
            this.timerText.setOnClickListener(this.onCameraModeClick)
            this.captureButton.setOnClickListener(this.onVideoModeClick)
            this.galleryButton.setOnClickListener(this.onTorchClick)
            this.flipCameraButton.setOnClickListener(this.onFlipCameraClick)
            this.settingsButton.setOnClickListener(this.onAnalysisClick)
            this.counterText.setOnClickListener(this.onGridSettingsClick)
        }
        if (dirtyFlags and 0x180010L != 0L) {
            // binding value
            this.backButton.setImageRes(viewModelAngleModeIconRes)
        }
        if (dirtyFlags and 0x180001L != 0L) {
            // binding value
            this.alignView.setEnabled(cameraViewModelAngleModeEnabled)
        }
        if (dirtyFlags and 0x180040L != 0L) {
            // binding value
            this.alignView.aligned = cameraViewModelAlignmentEnabled
        }
        // The included bindings get the view model only when it was replaced or everything was
        // invalidated, not on single LiveData changes. They observe their own fields.
        if (dirtyFlags and 0x180000L != 0L) {
            // binding value
            this.cameraPlayer.viewModel = viewModel
            this.photoTakenContainer.viewModel = viewModel
        }
        if (dirtyFlags and 0x182000L != 0L) {
            // binding value
            this@CameraFragmentBindingImpl.alignView.pitchAngle = cameraViewModelCurrentPitch
        }
        if (dirtyFlags and 0x188000L != 0L) {
            // binding value
            this.switchButton.setImageRes(viewModelFlashIconRes)
        }
        // Both buttons share the slot-9 value, so they are always shown or hidden together.
        if (dirtyFlags and 0x180200L != 0L) {
            // binding value
            this.switchButton.setVisible(cameraViewModelShowCaptureControls)
            this.captureButton.setVisible(cameraViewModelShowCaptureControls)
        }
        if (dirtyFlags and 0x180004L != 0L) {
            // binding value
            this.overlayView.setBackgroundRes(viewModelBottomGradientRes)
        }
        if (dirtyFlags and 0x180020L != 0L) {
            // binding value
            this.dividerView.setBackgroundRes(viewModelTopGradientRes)
        }
        // A null config from a missing model or empty LiveData is passed straight to
        // setConfigAndDraw.
        if (dirtyFlags and 0x184000L != 0L) {
            // binding value
            this.gridView.setConfigAndDraw(cameraViewModelGridConfig)
        }
        if (dirtyFlags and 0x180800L != 0L) {
            // binding value
            this.timerText.setTextColorRes(viewModelImageOptionColorRes)
        }
        if (dirtyFlags and 0x181000L != 0L) {
            // binding value
            this.controlsLayout.setVisible(cameraViewModelIsRecording)
        }
        if (dirtyFlags and 0x1a0000L != 0L) {
            // binding value
            this.galleryButton.setVisible(cameraViewModelShowVideoControllers)
            this.settingsButton.setVisible(cameraViewModelShowVideoControllers)
            this.hintText.setVisible(cameraViewModelShowVideoControllers)
        }
        // One border resource is applied to both views, which were taken from binding slots 8 and
        // 9 in init.
        if (dirtyFlags and 0x180008L != 0L) {
            // binding value
            this.modeButton.setBackgroundRes(viewModelBorderContainerRes)
            this.topBorderSpacer.setBackgroundRes(viewModelBorderContainerRes)
        }
        if (dirtyFlags and 0x180080L != 0L) {
            // binding value
            this.lateralOptions.setVisible(cameraViewModelShowMeasureGroup)
        }
        if (dirtyFlags and 0x180002L != 0L) {
            // binding value
            this.settingsButton.setImageRes(viewModelRecordStopIconRes)
        }
        // setTextIfChanged avoids resetting hintText when the text is unchanged, which matters
        // because recordTimeText can update often while recording.
        if (dirtyFlags and 0x1c0000L != 0L) {
            // binding value
            TextViewBindings.setTextIfChanged(this.hintText, cameraViewModelRecordTimeText)
        }
        if (dirtyFlags and 0x180400L != 0L) {
            // binding value
            this.verticalLine.setConfigAndDraw(cameraViewModelVerticalLineConfig)
        }
        if (dirtyFlags and 0x180100L != 0L) {
            // binding value
            this.counterText.setTextColorRes(viewModelVideoOptionColorRes)
        }

        // Included bindings are flushed last, after the parent has given them the current view
        // model, so their first pass already sees it.
        ViewDataBinding.executeBindingsOn(photoTakenContainer)
        ViewDataBinding.executeBindingsOn(cameraPlayer)
    }

    /**
     * Reports pending work if this binding has any dirty bit or if either included binding does.
     * The lock covers only the read of this binding's own mask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (photoTakenContainer.hasPendingBindings()) return true
        if (cameraPlayer.hasPendingBindings()) return true
        return false
    }

    /**
     * Replaces the mask with 0x100000 instead of ORing into it. That bit is in every read mask, so
     * the next pass reads all values again and also re-runs the one-time listener wiring block.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100000L
        }
        photoTakenContainer.invalidateAll()
        cameraPlayer.invalidateAll()
        requestRebind()
    }

    /**
     * Forwards the owner to both included bindings so that their LiveData observers follow the
     * same lifecycle as the parent's. Without it, included views would not react to LiveData
     * updates.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        photoTakenContainer.setLifecycleOwner(lifecycleOwner)
        cameraPlayer.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Callback for the indexed click listeners. Every branch returns silently when no view model
     * is set, and an unknown index does nothing.
     */
    override fun onItemClick(index: Int, v: View?) {
        // Dispatches clicks of the IndexClickListener instances by their index
        when (index) {
            // Index 8 switches to image mode. A click while already in image mode returns early,
            // so the mode is not set again and no analytics event is logged.
            8 -> {
                val vm = this.viewModel ?: return
                if (vm.modeType.value == CameraViewModel.ModeType.IMAGE) return
                vm.modeType.value = CameraViewModel.ModeType.IMAGE
                vm.analyticsService.logEvent(MainCameraImageModeClickEvent.INSTANCE)
            }
            // Index 9 is the video counterpart, with the same early return when the mode is
            // already VIDEO.
            9 -> {
                val vm = this.viewModel ?: return
                if (vm.modeType.value == CameraViewModel.ModeType.VIDEO) return

                // the plan type is read but does not change the switch
                val planType = vm.planType.value ?: PlanType.FREE
                vm.modeType.value = CameraViewModel.ModeType.VIDEO
                vm.analyticsService.logEvent(MainCameraVideoModeClickEvent)
            }
            // Index 3 toggles angleModeEnabled and does nothing if it is null. Only a change to
            // false gives feedback: true becomes false, then the info dialog is shown if the
            // camera-position help preference is on, otherwise a hint string is posted. Either way
            // the alignment click is logged. A change from false to true logs nothing.
            3 -> {
                val vm = this.viewModel ?: return
                val angleModeEnabled = vm.angleModeEnabled
                val enabled = angleModeEnabled.value ?: return
                angleModeEnabled.value = !enabled
                if (vm.angleModeEnabled.value == false) {
                    if (vm.prefs.isHelpWithCameraPositionEnabled()) {
                        vm.showResourceDialog(
                            R.string.common_info,
                            R.string.camera_angle_mode_disabled_content,
                            tag = "ANGLE_MECHANISM_TAG"
                        )
                    } else {
                        vm.alignHintMessage.postEvent(vm.getAppString(R.string.camera_angle_mode_disabled))
                    }
                    vm.analyticsService.logEvent(MainCameraAlignmentEngineClickEvent)
                }
            }
            // Index 4 toggles flashMode between 0 and 1. Any value other than 0 maps to 0, so 2
            // becomes 0 and 0 becomes 1. The event posted carries true only when the new mode is
            // 1, and null flashMode returns before anything changes.
            4 -> {
                val vm = this.viewModel ?: return
                val flashMode = vm.flashMode.value ?: return
                val newFlashMode = if (flashMode == 0) 1 else 0
                vm.flashMode.value = newFlashMode
                vm.saveVideoPermissionEvent.postEvent(newFlashMode == 1)
                vm.analyticsService.logEvent(MainCameraFlashClickEvent)
            }
            // Indexes 1, 7 and 2 all call onCaptureClick. Index 2 is a separate branch but does
            // the same thing.
            1, 7 -> {
                val vm = this.viewModel ?: return
                vm.onCaptureClick()
            }
            2 -> {
                val vm = this.viewModel ?: return
                vm.onCaptureClick()
            }
            // Indexes 5 and 6 both open mode info through onModeInfoClick.
            5, 6 -> {
                val vm = this.viewModel ?: return
                vm.onModeInfoClick()
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Include table sized to the 28 binding slots. It says which included layouts live inside
         * which parent slot.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(28)

        /**
         * Maps layout view ids that have no binding expressions to fixed slots 22 to 27, so
         * mapBindings can place them in the array by id instead of by generated tag.
         */
        @JvmField
        val sLeftViewIds: SparseIntArray = SparseIntArray()

        // field id reporting a change of the whole observed object
        private const val BR_ALL = 0

        /**
         * One dirty bit for each local field id: bit n is set by onChangeViewModelN for slot n,
         * from 0x1 for slot 0 up to 0x40000 for slot 18.
         */
        private const val ANGLE_MODE_ENABLED = 0x1L
        private const val RECORD_STOP_ICON_RES = 0x2L
        private const val BOTTOM_GRADIENT_RES = 0x4L
        private const val BORDER_CONTAINER_RES = 0x8L
        private const val ANGLE_MODE_ICON_RES = 0x10L
        private const val TOP_GRADIENT_RES = 0x20L
        private const val ALIGNMENT_ENABLED = 0x40L
        private const val SHOW_MEASURE_GROUP = 0x80L
        private const val VIDEO_OPTION_COLOR_RES = 0x100L
        private const val SHOW_CAPTURE_CONTROLS = 0x200L
        private const val VERTICAL_LINE_CONFIG = 0x400L
        private const val IMAGE_OPTION_COLOR_RES = 0x800L
        private const val IS_RECORDING = 0x1000L
        private const val CURRENT_PITCH = 0x2000L
        private const val GRID_CONFIG = 0x4000L
        private const val FLASH_ICON_RES = 0x8000L
        private const val CAMERA_PLAYER = 0x10000L
        private const val SHOW_VIDEO_CONTROLLERS = 0x20000L
        private const val RECORD_TIME_TEXT = 0x40000L
        /**
         * Set by setViewModel. Bit 0x100000, the invalidate-all bit, has no named constant and is
         * written as a literal in executeBindings and invalidateAll.
         */
        private const val VIEW_MODEL_FIELD = 0x80000L

        init {
            // Both includes are children of root slot 0 and fill binding slots 20 and 21. These
            // are the indexes that init and the constructor cast to CameraControlsBinding and
            // CameraPlayerBinding.
            sIncludes.setIncludes(
                0,
                arrayOf("include_photo_taken_container", "include_video_taken_container"),
                intArrayOf(20, 21),
                intArrayOf(R.layout.include_photo_taken_container, R.layout.include_video_taken_container)
            )
            // The slot numbers here must match the indexes the private constructor reads: 22
            // container, 23 and 24 borders, 25 grip, 26 options view, 27 tutorial view.
            sLeftViewIds.put(R.id.cameraContainer, 22)
            sLeftViewIds.put(R.id.borderContainerTop, 23)
            sLeftViewIds.put(R.id.borderContainerBottom, 24)
            sLeftViewIds.put(R.id.grip, 25)
            sLeftViewIds.put(R.id.analysisGroupOptions, 26)
            sLeftViewIds.put(R.id.obTutorial, 27)
        }
    }
}
