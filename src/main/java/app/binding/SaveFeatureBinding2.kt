/*
 * Binds a SaveFeatureViewModel to the save screen's views and pushes user input back into it.
 * Eleven view model LiveData fields are observed under local ids 0 to 10. Each change sets one bit
 * in mDirtyFlags and requests a rebind, and executeBindings later reads only the fields whose bits
 * are set and updates only the views that depend on them. Text edits and checkbox toggles flow
 * back through two inverse listeners, while clicks from the toolbar, save button and value text go
 * through ClickHandler ids 1 to 4 into onCallbackClick. An included patient item binding receives
 * the selected patient and is executed in the same pass.
 */
package app.binding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler
import app.binding2.CompoundButtonBindings
import app.binding2.TextViewBindings
import com.google.android.material.button.MaterialButton
import com.mikhaellopez.circularimageview.CircularImageView
import com.dalletec.login_feature.setBitmap
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.CustomToolbar.LeftButtonStyle
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import com.dalletec.presentation.custom.views.setLeftButtonStyle
import com.dalletec.presentation.custom.views.setOnBackButtonClick
import com.dalletec.presentation.custom.views.setOnRightButtonClick
import com.dalletec.presentation.custom.views.setRightButtonText
import com.dalletec.presentation.ui.patients.PatientItemModel
import com.dalletec.presentation.viewmodel.SaveFeatureViewModel

/**
 * Each constructor argument comes from a fixed slot of the array filled by mapBindings. Slot 0 is
 * the root MotionLayout, 8 is the included patient item, 9 to 14 are the views listed in
 * sViewsWithIds, and 1 to 7 are the views whose tags init clears. The 11 passed to the superclass
 * is the count of observed local fields, matching ids 0 to 10 in onFieldChange.
 */
class SaveFeatureBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    SaveFeatureBinding(
        bindingComponent,
        root,
        11,
        bindings[4] as CircularImageView?,
        bindings[5] as CheckBox?,
        bindings[13] as ConstraintLayout?,
        bindings[3] as TextView?,
        bindings[2] as ExtendedEditTextView?,
        bindings[6] as TextView?,
        bindings[14] as FrameLayout?,
        bindings[10] as LinearLayoutCompat?,
        bindings[0] as MotionLayout?,
        bindings[8] as PatientItemBinding?,
        bindings[12] as RecyclerView?,
        bindings[7] as MaterialButton?,
        bindings[9] as TextView?,
        bindings[1] as CustomToolbar?,
        bindings[11] as TextView?
    ), ClickHandler.Listener {

    /**
     * Reports pending work when any dirty bit is set or the included patient item binding has
     * pending bindings of its own. The lock is released before the included binding is asked.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces all bits with 0x1000 rather than ORing, because that bit alone makes every mask in
     * executeBindings match. The included binding is invalidated too, so both refresh in the next
     * pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4096
        }
        contentBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Passes the owner on to the included binding so its LiveData observers follow the same
     * lifecycle as this one.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        contentBinding.lifecycleOwner = lifecycleOwner
    }

    /**
     * Bit 0x800 makes the next executeBindings re-read every field and re-register every LiveData
     * against the new instance. 21 is the same id that setVariable accepts.
     */
    override fun setViewModel(viewModel: SaveFeatureViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration in executeBindings, or 8 for the
     * included patient binding, and it picks the handler. Returns true only when a dirty bit was
     * set, so unknown ids give false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelShowFaceToggle(`object` as LiveData<Boolean?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelPostureName(`object` as MutableLiveData<String?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelErrorMessage(`object` as LiveData<String?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelLeftButtonStyle(`object` as LiveData<LeftButtonStyle?>?, fieldId)
            }
            4 -> {
                return onChangeViewModelRightButtonText(`object` as LiveData<String?>?, fieldId)
            }
            5 -> {
                return onChangeViewModelSubtitle(`object` as LiveData<String?>?, fieldId)
            }
            6 -> {
                return onChangeViewModelFaceBitmap(`object` as LiveData<Bitmap?>?, fieldId)
            }
            7 -> {
                return onChangeViewModelSelectedPatientInfo(`object` as LiveData<PatientItemModel?>?, fieldId)
            }
            8 -> {
                return onChangeContentBinding(`object` as PatientItemBinding?, fieldId)
            }
            9 -> {
                return onChangeViewModelUseFacePhoto(`object` as MutableLiveData<Boolean?>?, fieldId)
            }
            10 -> {
                return onChangeViewModelIsLoading(`object` as LiveData<Boolean?>?, fieldId)
            }
        }
        return false
    }

    /**
     * Every onChange handler below has this shape: only a fieldId of 0 marks its bit, and any
     * other fieldId returns false. The bit position equals the local field id, so id 0 sets 0x1,
     * id 6 sets 0x40 and id 10 sets 0x400.
     */
    private fun onChangeViewModelShowFaceToggle(
        viewModelShowFaceToggle: LiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPostureName(
        viewModelPostureName: MutableLiveData<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrorMessage(
        viewModelErrorMessage: LiveData<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLeftButtonStyle(
        viewModelLeftButtonStyle: LiveData<LeftButtonStyle?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelRightButtonText(
        viewModelRightButtonText: LiveData<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSubtitle(
        viewModelSubtitle: LiveData<String?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFaceBitmap(
        viewModelFaceBitmap: LiveData<Bitmap?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSelectedPatientInfo(
        viewModelSelectedPatientInfo: LiveData<PatientItemModel?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Its bit 0x100 is left out of the 0x1eff mask in executeBindings. A change reported only by
     * the included binding therefore skips all view model reads and reaches executeBindingsOn at
     * the end.
     */
    private fun onChangeContentBinding(contentBinding: PatientItemBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelUseFacePhoto(
        viewModelUseFacePhoto: MutableLiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(
        viewModelIsLoading: LiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            return true
        }
        return false
    }

    /**
     * Runs in two phases: it first reads each dirty LiveData value and refreshes its observer
     * registration, then writes those values into the views. Each mask is 0x1800 plus one field
     * bit, so a field is re-read when it changed itself, when the view model was replaced or on a
     * full rebind. For example, dirtyFlags 0x800 matches every mask, while 0x20 matches only the
     * subtitle ones.
     */
    override fun executeBindings() {
        var viewModelShowFaceToggleGetValue: Boolean? = null
        var dirtyFlags = 0L
        var viewModelPostureNameGetValue: String? = null
        var viewModelErrorMessageGetValue: String? = null
        var viewModelLeftButtonStyleGetValue: LeftButtonStyle? = null
        var viewModelRightButtonTextGetValue: String? = null
        var viewModelSubtitleGetValue: String? = null
        var viewModelSubtitleJavaLangStringIsEmpty: Boolean
        var viewModelFaceBitmapGetValue: Bitmap? = null
        var viewModelSelectedPatientInfoGetValue: PatientItemModel? = null
        var viewModelUseFacePhotoGetValue: Boolean
        var viewModelIsLoadingGetValue: Boolean
        var viewModelSubtitleJavaLangStringIsEmptyViewValueTextAndroidDrawableJavaLangObjectNullValueTextAndroidDrawableJavaLangObjectNull: Drawable? = null
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Reading the property once keeps the whole pass on one view model, even if setViewModel
        // runs meanwhile.
        val viewModel = viewModel
        // 0x1eff covers every bit except 0x100. When only the included binding changed, the else
        // branch sets the three booleans to false and no view below is touched.
        if ((dirtyFlags and 0x1effL) != 0L) {


            if ((dirtyFlags and 0x1801L) != 0L) {

                if (viewModel != null) {
                    viewModelShowFaceToggleGetValue = viewModel.showFaceToggle.value
                }
                // Registration runs even without a view model. Passing null drops the observer
                // held under id 0, so a replaced view model stops driving this binding.
                updateLiveDataRegistration(0, viewModel?.showFaceToggle)
            }
            if ((dirtyFlags and 0x1802L) != 0L) {



                if (viewModel != null) {
                    viewModelPostureNameGetValue =  viewModel.postureName.value
                }
                updateLiveDataRegistration(1, viewModel?.postureName)
            }
            if ((dirtyFlags and 0x1804L) != 0L) {
                if (viewModel != null) {
                    viewModelErrorMessageGetValue = viewModel.errorMessage.value
                }
                updateLiveDataRegistration(2, viewModel?.errorMessage)
            }
            if ((dirtyFlags and 0x1808L) != 0L) {
                if (viewModel != null) {
                    viewModelLeftButtonStyleGetValue = viewModel.leftButtonStyle.value
                }
                updateLiveDataRegistration(3, viewModel?.leftButtonStyle)
            }
            if ((dirtyFlags and 0x1810L) != 0L) {
                if (viewModel != null) {
                    viewModelRightButtonTextGetValue = viewModel.rightButtonText.value
                }
                updateLiveDataRegistration(4, viewModel?.rightButtonText)
            }
            if ((dirtyFlags and 0x1820L) != 0L) {
                if (viewModel != null) {
                    viewModelSubtitleGetValue = viewModel.subtitle.value
                }
                updateLiveDataRegistration(5, viewModel?.subtitle)


                // A missing or non-empty subtitle gets the rounded background
                viewModelSubtitleJavaLangStringIsEmpty = !(viewModelSubtitleGetValue?.isEmpty() ?: false)
                if ((dirtyFlags and 0x1820L) != 0L) {
                    if (viewModelSubtitleJavaLangStringIsEmpty) {
                        dirtyFlags = dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000L
                    }
                }

                // Worked example: subtitle "" gives isEmpty true, the flag false and the
                // transparent drawable, while subtitle null or "abc" gives the rounded gray one.
                // The drawable is resolved with valueText's context.
                val viewValueTextAndroidDrawableJavaLangObjectNull =
                    if (viewModelSubtitleJavaLangStringIsEmpty) R.drawable.rounded_background_gray_transparent else R.drawable.transparent

                viewModelSubtitleJavaLangStringIsEmptyViewValueTextAndroidDrawableJavaLangObjectNullValueTextAndroidDrawableJavaLangObjectNull =
                ContextCompat.getDrawable(valueText.context, viewValueTextAndroidDrawableJavaLangObjectNull)
            }
            if ((dirtyFlags and 0x1840L) != 0L) {
                if (viewModel != null) {
                    viewModelFaceBitmapGetValue = viewModel.faceBitmap.value
                }
                updateLiveDataRegistration(6, viewModel?.faceBitmap)
            }
            if ((dirtyFlags and 0x1880L) != 0L) {


                if (viewModel != null) {
                    viewModelSelectedPatientInfoGetValue = viewModel.selectedPatientInfo.value
                }
                updateLiveDataRegistration(7, viewModel?.selectedPatientInfo)
            }
            if ((dirtyFlags and 0x1a00L) != 0L) {

                // safeUnbox turns a null value, or a missing view model, into false, so the
                // checkbox is set unchecked rather than left as it was.
                viewModelUseFacePhotoGetValue = ViewDataBinding.safeUnbox(viewModel?.useFacePhoto?.value)
                updateLiveDataRegistration(9, viewModel?.useFacePhoto)
            } else {
                viewModelUseFacePhotoGetValue = false
            }
            if ((dirtyFlags and 0x1c00L) != 0L) {


                // Same null-to-false rule as useFacePhoto. The result drives actionButton's
                // enabled state.
                viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModel?.isLoading?.value)
                updateLiveDataRegistration(10, viewModel?.isLoading)
            } else {
                viewModelIsLoadingGetValue = false
            }
        } else {
            viewModelUseFacePhotoGetValue = false
            viewModelIsLoadingGetValue = false
            viewModelSubtitleJavaLangStringIsEmpty = false
        }
        // Apply phase: each view is written only under the same mask used to read its value, so a
        // field that did not change leaves its view as it is.
        if ((dirtyFlags and 0x1840L) != 0L) {
            this.avatarImage.setBitmap(viewModelFaceBitmapGetValue)
        }
        // showFaceToggle shows or hides the avatar, the checkbox and its label together.
        if ((dirtyFlags and 0x1801L) != 0L) {
            this.avatarImage.setVisible(viewModelShowFaceToggleGetValue)
            this.checkBox.setVisible(viewModelShowFaceToggleGetValue)
            this.labelText.setVisible(viewModelShowFaceToggleGetValue)
        }
        if ((dirtyFlags and 0x1a00L) != 0L) {
            CompoundButtonBindings.setCheckedSafely(this.checkBox, viewModelUseFacePhotoGetValue)
        }
        // Listeners are wired only on a full rebind, which init triggers through invalidateAll.
        // They look up viewModel when they fire, so replacing the view model does not require
        // attaching them again.
        if ((dirtyFlags and 0x1000L) != 0L) {
            CompoundButtonBindings.bindCheckedChange(this.checkBox, null, checkBoxvalAndroidx_databinding_inverseBindingListener)
            // bindTextChanges is called with ExtendedEditTextView's companion as receiver and
            // hooks inputView edits to the postureName inverse listener.
            with(ExtendedEditTextView) { inputView.bindTextChanges(inputViewvalAndroidx_databinding_inverseBindingListener) }
            this.valueText.setOnClickListener(containerClickListener)
            this.actionButton.setOnClickListener(saveClickListener)
            this.toolbar.setOnBackButtonClick(backClickListener)
            this.toolbar.setOnRightButtonClick(rightClickListener)
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            // postureName flows both ways. Edits reach it through the inverse listener, its change
            // sets bit 0x2, and this line writes the value back into inputView.
            with(ExtendedEditTextView) { inputView.setContentIfChanged(viewModelPostureNameGetValue) }
        }
        if ((dirtyFlags and 0x1804L) != 0L) {
            inputView.errorMessage = viewModelErrorMessageGetValue
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            // Background and text are set together because the drawable was chosen from the same
            // subtitle value.
            valueText.setBackground(viewModelSubtitleJavaLangStringIsEmptyViewValueTextAndroidDrawableJavaLangObjectNullValueTextAndroidDrawableJavaLangObjectNull)
            TextViewBindings.setTextIfChanged(valueText, viewModelSubtitleGetValue)
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            // The included patient item gets the selected patient. When no view model is set, it
            // is handed null.
            contentBinding.viewModel = viewModelSelectedPatientInfoGetValue
        }
        if ((dirtyFlags and 0x1c00L) != 0L) {
            actionButton.setEnabled(viewModelIsLoadingGetValue)
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            toolbar.setLeftButtonStyle(viewModelLeftButtonStyleGetValue)
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            toolbar.setRightButtonText(viewModelRightButtonTextGetValue)
        }
        // Runs the included binding's pending work in this same pass, including the patient just
        // assigned.
        executeBindingsOn(contentBinding)
    }

    /**
     * The ids come from the ClickHandler instances made in init. Id 1 is the toolbar back button
     * and calls refresh, 2 is the toolbar right button and posts navigateForward, 3 is the value
     * text and posts cancelDialog, and 4 is the save button and calls onSaveButtonClick. A click
     * with no view model set does nothing.
     */
    override fun onCallbackClick(i: Int, view: View?) {
        when (i) {
            1 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    viewModel.refresh()
                }
            }
            2 -> {
                val viewModel2 = viewModel
                if (viewModel2 != null) {
                    viewModel2.navigateForward.postUnitEvent()
                }
            }
            3 -> {
                val viewModel3 = viewModel
                if (viewModel3 != null) {
                    viewModel3.cancelDialog.postUnitEvent()
                }
            }
            4 -> {
                val viewModel4 = viewModel
                if (viewModel4 != null) {
                    viewModel4.onSaveButtonClick()
                }
            }
        }
    }

    /**
     * Fires when inputView's text changes through bindTextChanges and copies the text into
     * postureName, whose observer then marks bit 0x2. Nothing is stored while no view model is
     * set.
     */
    val inputViewvalAndroidx_databinding_inverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.postureName.getValue()
            val postureName = with(ExtendedEditTextView) { inputView.getContentText() }
            val viewModel = viewModel
            if (viewModel != null) {
                val viewModelPostureName = viewModel.postureName
                if (viewModelPostureName != null) {
                    viewModelPostureName.value = postureName
                }
            }
        }
    }
    /**
     * Attached to checkBox in executeBindings. It copies isChecked into useFacePhoto, which marks
     * bit 0x200, and the next pass writes the same state back through setCheckedSafely.
     */
    val checkBoxvalAndroidx_databinding_inverseBindingListener = object : androidx.databinding.InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.useFacePhoto.getValue()
            val useFacePhoto = checkBox.isChecked
            val viewModel = viewModel
            if (viewModel != null) {
                val viewModelUseFacePhoto = viewModel.useFacePhoto
                if (viewModelUseFacePhoto != null) {
                    viewModelUseFacePhoto.value = useFacePhoto
                }
            }
        }
    }




    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 21 is the view model's variable id, as in the other bindings.
        if (variableId != 21) return false
        // A non-null variable of another type makes this cast throw ClassCastException, while null
        // clears the view model.
        setViewModel(variable as SaveFeatureViewModel?)
        return true
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            // Fifteen slots make up the bindings array. The included item_patient layout sits
            // inside the view at slot 0, and its binding is stored at slot 8, which the primary
            // constructor reads as contentBinding.
            sIncludes = ViewDataBinding.IncludedLayouts(15)
            sIncludes.setIncludes(
                0,
                arrayOf<String>("item_patient"),
                intArrayOf(8),
                intArrayOf(R.layout.item_patient)
            )
            // These views are found by id and each is mapped to its slot, from title at 9 through
            // infoMessageContainer at 14.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.title, 9)
            sViewsWithIds.put(R.id.llRecentContainer, 10)
            sViewsWithIds.put(R.id.tvRecentPatients, 11)
            sViewsWithIds.put(R.id.rvRecentPatients, 12)
            sViewsWithIds.put(R.id.faceContainer, 13)
            sViewsWithIds.put(R.id.infoMessageContainer, 14)
        }
    }

    /**
     * mapBindings walks the root view and, using sIncludes and sViewsWithIds, fills a 15-slot
     * array that the primary constructor then casts slot by slot.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            15,
            sIncludes,
            sViewsWithIds
        )
    )

    // Bits 0x1-0x400: observed fields, 0x800: view model, 0x1000: full rebind
    var mDirtyFlags: Long = -1
    /**
     * Each is a ClickHandler that forwards to onCallbackClick with the fixed id assigned in init.
     */
    val backClickListener: View.OnClickListener
    val containerClickListener: View.OnClickListener
    val rightClickListener: View.OnClickListener
    val saveClickListener: View.OnClickListener

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mDirtyFlags is
     * already -1 here, and invalidateAll at the end replaces it with 0x1000. The four click
     * handlers are assigned before that call, so the full rebind it requests has them to attach.
     */
    init {
        // The tags used to find views during mapping are cleared now that each view is held in a
        // field.
        this.avatarImage.tag = null
        this.checkBox.tag = null
        this.labelText.tag = null
        this.inputView.tag = null
        this.valueText.tag = null
        this.motionLayout.tag = null
        // Links the included patient binding to this one so its rebind requests are handled by
        // this binding.
        setContainedBinding(this.contentBinding)
        this.actionButton.tag = null
        this.toolbar.tag = null
        setRootTag(root)
        backClickListener = ClickHandler(this, 1)
        rightClickListener = ClickHandler(this, 2)
        containerClickListener = ClickHandler(this, 3)
        saveClickListener = ClickHandler(this, 4)
        invalidateAll()
    }
}
