/*
 * Connects a posture result layout to PostureResultViewModel: it casts the mapped views, observes
 * five LiveData values of the view model and pushes them into checkbox states and view visibility.
 * onFieldChange and setViewModel set bits in mDirtyFlags and request a rebind. executeBindings
 * then clears the flags and updates only the views whose bits were set. Clicks come back through
 * onCallbackClick by index, and checkbox toggles are written back to the view model through
 * inverse listeners. invalidateAll runs once after the fields are set, so the first binding pass
 * attaches those listeners.
 */
package app.posture.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CompoundButtonBindings
import callback.ClickHandler
import com.google.android.material.checkbox.MaterialCheckBox
import com.dalletec.business.service.analytics.PostureResultReportClickEvent
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.result.PostureResultViewModel
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.views.AppButton
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.setOnBackButtonClick
import com.dalletec.presentation.custom.views.setOnRightButtonClick
import com.dalletec.presentation.custom.views.LoadingView

// bindings holds the layout's views as found by mapBindings, indexed by their binding position
class PostureResultBinding2 private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : PostureResultBinding(
    component, root, 5,
    bindings[8] as TextView,
    bindings[4] as MaterialCheckBox,
    bindings[2] as TextView,
    bindings[11] as AppButton,
    bindings[7] as LinearLayout,
    bindings[9] as RecyclerView,
    bindings[3] as MaterialCheckBox,
    bindings[5] as CustomToolbar,
    bindings[10] as View
), ClickHandler.Listener {

    /**
     * mapBindings walks the root's view tree into a 12-slot array, and the primary constructor
     * casts each slot by position, so a layout change must keep these indices in step.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, sViewsWithIds))

    // bits 0x1-0x10: view model LiveData fields, 0x20: view model, 0x40: static listeners
    var mDirtyFlags: Long = -1L
    /**
     * Each click listener is a ClickHandler created with the index that onCallbackClick switches
     * on: 1 for the title, 2 for back, 3 for the right button.
     */
    val rightButtonListener: View.OnClickListener
    val backButtonListener: View.OnClickListener
    val generateClickListener: View.OnClickListener
    /**
     * The pairing is crossed but consistent: firstCheckBox reads and writes isSecondFlagEnabled,
     * and secondCheckBox reads and writes isFirstFlagEnabled.
     */
    val firstToggleListener: InverseBindingListener
    val secondToggleListener: InverseBindingListener
    val cardView: CardView
    val loadingView: LoadingView

    /**
     * Every val must be assigned before invalidateAll at the end, because the rebind it requests
     * uses the listeners.
     */
    init {
        firstCheckBox.tag = null
        titleText.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        cardView = bindings[1] as CardView
        cardView.tag = null
        loadingView = bindings[6] as LoadingView
        loadingView.tag = null
        secondCheckBox.tag = null
        toolbar.tag = null
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the view.
        root.setTag(R.id.dataBinding, this)
        rightButtonListener = ClickHandler(this, 3)
        backButtonListener = ClickHandler(this, 2)
        generateClickListener = ClickHandler(this, 1)
        firstToggleListener = object : InverseBindingListener {
            override fun onChange() {
                val checked = firstCheckBox.isChecked
                val vm = viewModel
                if (vm != null) vm.isSecondFlagEnabled.value = checked
            }
        }
        secondToggleListener = object : InverseBindingListener {
            override fun onChange() {
                val checked = secondCheckBox.isChecked
                val vm = viewModel
                if (vm != null) vm.isFirstFlagEnabled.value = checked
            }
        }
        invalidateAll()
    }

    /**
     * With no view model set, none of the three actions does anything.
     */
    override fun onCallbackClick(index: Int, view: android.view.View?) {
        val vm = viewModel
        when (index) {
            3 -> {
                if (vm != null) {
                    vm.analyticsService.logEvent(PostureResultReportClickEvent)
                    vm.closeEvent.postUnitEvent()
                }
            }
            2 -> {
                vm?.refresh()
            }
            1 -> {
                if (vm != null) {
                    // The disclaimer text is posted as the article link event only when it is not
                    // null.
                    val title = vm.disclaimerText
                    if (title != null) vm.articleLinkEvent.postEvent(title)
                }
            }
        }
    }

    /**
     * Flags are copied and cleared under the lock, so a change that arrives while views are being
     * updated sets fresh bits for the next pass instead of being lost.
     */
    protected override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            dirty = mDirtyFlags
            mDirtyFlags = 0L
        }

        var isLoading: Boolean?
        var isSecondFlagEnabled: Boolean
        var hasDisclaimer: Boolean?
        var isFirstFlagEnabled: Boolean
        var hasResult: Boolean?

        val vm = viewModel
        // Visibility values stay null and checked states stay false when there is no view model or
        // the LiveData holds no value.
        isLoading = null
        isSecondFlagEnabled = false
        hasDisclaimer = null
        isFirstFlagEnabled = false
        hasResult = null

        // Each mask joins one LiveData bit with 0x20 (view model) and 0x40 (invalidate). For
        // example, when only isLoading changes, dirty is 0x1, so only the 0x61 branch matches and
        // only loadingView is updated.
        if (dirty and 0x7fL != 0L) {
            if (dirty and 0x61L != 0L) {
                val liveData = vm?.isLoading
                // updateLiveDataRegistration observes the LiveData in slot 0 and drops any
                // previous observation there. A null view model therefore stops the observing.
                updateLiveDataRegistration(0, liveData)
                isLoading = liveData?.value
            }
            if (dirty and 0x62L != 0L) {
                val flag = vm?.isSecondFlagEnabled
                updateLiveDataRegistration(1, flag)
                isSecondFlagEnabled = flag?.value ?: false
            }
            if (dirty and 0x64L != 0L) {
                val disclaimer = vm?.hasDisclaimer
                updateLiveDataRegistration(2, disclaimer)
                hasDisclaimer = disclaimer?.value
            }
            if (dirty and 0x68L != 0L) {
                val flag = vm?.isFirstFlagEnabled
                updateLiveDataRegistration(3, flag)
                isFirstFlagEnabled = flag?.value ?: false
            }
            if (dirty and 0x70L != 0L) {
                val ld = vm?.hasCompleteResults
                updateLiveDataRegistration(4, ld)
                hasResult = ld?.value
            }
        }

        if (dirty and 0x62L != 0L) {
            CompoundButtonBindings.setCheckedSafely(firstCheckBox, isSecondFlagEnabled)
        }
        // Listeners are attached only on the invalidate bit, not on every value change.
        if (dirty and 0x40L != 0L) {
            CompoundButtonBindings.bindCheckedChange(firstCheckBox, null, firstToggleListener)
            titleText.setOnClickListener(generateClickListener)
            CompoundButtonBindings.bindCheckedChange(secondCheckBox, null, secondToggleListener)
            toolbar.setOnBackButtonClick(backButtonListener)
            toolbar.setOnRightButtonClick(rightButtonListener)
        }
        if (dirty and 0x64L != 0L) {
            cardView.setVisible(hasDisclaimer)
        }
        if (dirty and 0x61L != 0L) {
            loadingView.setVisible(isLoading)
        }
        if (dirty and 0x68L != 0L) {
            CompoundButtonBindings.setCheckedSafely(secondCheckBox, isFirstFlagEnabled)
        }
        if (dirty and 0x70L != 0L) {
            secondCheckBox.setVisible(hasResult)
        }
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, and each slot sets its own
     * bit. Only a change reported with id 0 marks the slot dirty, and returning true makes the
     * base class request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, data: Any?, result: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (result != 0) return false
                var delta = 0x1L
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or delta
                }
                return true
            }
            1 -> {
                if (result != 0) return false
                var delta = 0x2L
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or delta
                }
                return true
            }
            2 -> {
                if (result != 0) return false
                var delta = 0x4L
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or delta
                }
                return true
            }
            3 -> {
                if (result != 0) return false
                var delta = 0x8L
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or delta
                }
                return true
            }
            4 -> {
                if (result != 0) return false
                var delta = 0x10L
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or delta
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Any set bit, including the 0x40 left by invalidateAll, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing. No update is lost, because every mask in
            // executeBindings includes 0x40.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 21 is the view model's variable id, as in the other bindings.
        if (variableId != 21) return false
        // Any other type of object for id 21 throws ClassCastException here.
        setViewModel(variable as PostureResultViewModel?)
        return true
    }

    /**
     * Bit 0x20 is in every LiveData mask, so the next pass re-registers all five slots against the
     * new model, or unregisters them when it is null.
     */
    override fun setViewModel(viewModel: PostureResultViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    companion object {
        /**
         * Maps the ids of views that have no binding expressions to their slots 7 to 11, so
         * mapBindings puts them where the constructor casts them.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.legendContainer, 7)
            sViewsWithIds.put(R.id.article, 8)
            sViewsWithIds.put(R.id.resultList, 9)
            sViewsWithIds.put(R.id.vDivider, 10)
            sViewsWithIds.put(R.id.generateBtn, 11)
        }
    }
}
