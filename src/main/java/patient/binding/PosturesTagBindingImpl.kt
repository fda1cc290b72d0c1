/*
 * Binds a small posture-tag layout to the same PatientSelectedViewModel as its parent screen. It
 * shows the paid tag only while premiumRequired allows, and turns a click on the container into
 * onExportPdfClick. The mechanism is a three-bit dirty mask: observer changes, setViewModel and
 * invalidateAll set bits, and executeBindings takes and clears them under a lock before touching
 * views.
 */
package patient.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LiveData
import callback.ClickHandler
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedViewModel
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.PaidVersionSimpleTagView

class PosturesTagBindingImpl : PosturesTagBinding, ClickHandler.Listener {
    /**
     * Bits: 0x1 premiumRequired changed, 0x2 view model replaced, 0x4 full invalidation.
     */
    var mDirtyFlags: Long = -1L
    val containerLayout: ConstraintLayout
    val mCallback2: View.OnClickListener

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        mapBindings(component, view, 4, null, sViewsWithIds)
    ) {
    }

    /**
     * Array slots: 0 root, 1 container, 2 paid tag view, 3 colorContainer. The value 1 passed to
     * super is the single observable field, local id 0.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 1,
        bindings.get(3) as View?,
        bindings.get(2) as PaidVersionSimpleTagView?
    ) {
        (bindings.get(0) as ConstraintLayout).setTag(null)
        containerLayout = bindings.get(1) as ConstraintLayout
        containerLayout.setTag(null)
        paidView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // This is the binding's only click id, and onCallbackClick ignores it.
        mCallback2 = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set. It lies inside the 0x7 mask, so the next pass both refreshes
            // visibility and attaches the one-time click listener and orientation.
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePremiumRequired(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangePremiumRequired(
        PremiumRequired: LiveData<*>?, fieldId: Int
    ): Boolean {
        // Only whole-object changes (BR._all) mark premiumRequired dirty.
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    override fun setViewModel(viewModel: PatientSelectedViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 0x2 makes the next pass re-observe the new view model's premiumRequired.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelPremiumRequired: LiveData<*>? = null
        var viewModelPremiumRequired2: Boolean? = null
        val viewModel = viewModel
        // Any dirty bit re-observes premiumRequired. A null view model registers null, which
        // leaves visibility null.
        if ((dirtyFlags and 0x7L) != 0L) {
            if (viewModel != null) {
                viewModelPremiumRequired = viewModel.premiumRequired
            }
            updateLiveDataRegistration(0, viewModelPremiumRequired)
            if (viewModelPremiumRequired != null) {
                viewModelPremiumRequired2 = viewModelPremiumRequired.value as Boolean?
            }
        }
        // Set only on full invalidation, because neither value depends on the view model.
        if ((dirtyFlags and 0x4L) != 0L) {
            containerLayout.setOnClickListener(mCallback2)
            paidView.orientationToRight = true
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            paidView.setVisible(viewModelPremiumRequired2)
        }
    }

    override fun onCallbackClick(clickId: Int, view: View?) {
        val viewModel = viewModel
        // Any click on the container starts the export through the view model. Nothing happens
        // while no view model is set.
        viewModel?.onExportPdfClick()
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.colorContainer, 3)
        }
    }
}
