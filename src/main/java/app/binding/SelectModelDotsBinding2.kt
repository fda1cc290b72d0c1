/*
 * Connects a dot-selection layout to a SelectModelDotsViewModel. One LiveData, dotMappings, is
 * pushed into an ImageDotMappingView, and a button tap posts a PostureSelectedDotsResult through
 * the view model. Pending work is kept as bits in dirtyFlags and taken by executeBindings under
 * the object's lock. The button listener is attached only on the full-refresh pass that init
 * schedules.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LiveData
import callback.ClickHandler
import app.posture.lines.PostureLinesComponent
import com.google.android.material.button.MaterialButton
import com.dalletec.domain.posture.AnchorDot
import com.dalletec.domain.posture.ReferenceDot
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.dialog.select_model_dots.PostureSelectedDotsResult
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import com.dalletec.presentation.viewmodel.SelectModelDotsViewModel

/**
 * The 1 passed to the parent is the single observed field, dotMappings, at localFieldId 0.
 */
class SelectModelDotsBinding2 private constructor(
    component: DataBindingComponent?,
    view: View,
    views: Array<Any?>
) : SelectModelDotsBinding(component, view, 1
,
    views[3] as CustomToolbar?,
    views[2] as MaterialButton?,
    views[0] as ConstraintLayout?
), ClickHandler.Listener {
    /**
     * Bits: 0x1 dotMappings value changed, 0x2 view model replaced, 0x4 full refresh; every access
     * happens inside synchronized(this).
     */
    private var dirtyFlags: Long = -1

    private val dotMappingView: ImageDotMappingView

    private val clickListener: ClickHandler

    constructor(component: DataBindingComponent?, view: View) : this(component, view, bindings(component, view))

    init {
        this.button.setTag(null)
        this.dotMappingView = views[1] as ImageDotMappingView
        this.dotMappingView.setTag(null)
        this.layout.setTag(null)
        setRootTag(view)
        clickListener = ClickHandler(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Accepts only variable id 21; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (21 == variableId) {
            setViewModel(variable as SelectModelDotsViewModel?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Setting 0x2 makes the next pass re-read and re-register dotMappings from the new view model.
     */
    override fun setViewModel(viewModel: SelectModelDotsViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelDotMapping(`object` as LiveData<DotMappingData>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelDotMapping(ViewModelDotMapping: LiveData<DotMappingData>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlagsLocal = 0L
        // Taking and clearing the bits together keeps changes made during the pass for the next
        // one.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        var viewModelDotMappingDotMapping: DotMappingData? = null
        var viewModelDotMapping: LiveData<DotMappingData>? = null
        var viewModel = this.mViewModel

        // Mask 0x7 means any of the three bits causes a re-read, and the registration uses slot 0,
        // which matches onFieldChange.
        if ((dirtyFlagsLocal and 0x7L) != 0L) {


                if (viewModel != null) {
                    // read viewModel.dotMapping
                    viewModelDotMapping = viewModel.dotMappings
                }
                updateLiveDataRegistration(0, viewModelDotMapping)
                if (viewModelDotMapping != null) {
                    // read viewModel.dotMapping.getValue()
                    viewModelDotMappingDotMapping = viewModelDotMapping.value
                }
        }
        if ((dirtyFlagsLocal and 0x4L) != 0L) {

            this.button.setOnClickListener(clickListener)
        }
        if ((dirtyFlagsLocal and 0x7L) != 0L) {

            // Receives null when there is no view model or no value yet.
            this.dotMappingView.dotMappingData = viewModelDotMappingDotMapping
        }
    }
    /**
     * sourceId is not checked because the only handler created has id 1. The selected ids are the
     * dotId of each dot in the dotsPool of the first PostureLinesComponent in the current mapping,
     * and any missing step gives an empty list.
     */
    override fun onCallbackClick(sourceId: Int, callbackArg: View) {

        val viewModel6 = mViewModel
         if (viewModel6 != null) {
            var newAllDotsSelected = false
            var newSelectedDotIds = viewModel6.dotMappings.value?.allComponents
                 ?.filterIsInstance<PostureLinesComponent>()
                 ?.firstOrNull()
                 ?.toComponentModel()
                 ?.dotsPool
                 ?.map { it.dotId } ?: emptyList()
            val postureManager = viewModel6.postureManager
            // Anchor and reference dots are left out of the total. For example, 5 selected ids
            // against 5 remaining dots sets allDotsSelected to true, while 4 against 5 leaves it
            // false; only the counts are compared.
            val allDots = postureManager.dots.filter { it.value !is AnchorDot && it.value !is ReferenceDot }
            newAllDotsSelected = newSelectedDotIds.size == allDots.size

             // The result carries the feature id from postureManager.info, and no event is sent
             // when the view model is null.
             viewModel6.dotSelectionEvents.postEvent(PostureSelectedDotsResult(
                 postureFeatureId = postureManager.info.featureId,
                 dotsSelected = newSelectedDotIds,
                 allDotsSelected = newAllDotsSelected
             ))  }

    }
    companion object {

        private val sIncludes: IncludedLayouts? = null
        /**
         * Only the toolbar is found by id, in slot 3. The other slots of the 4-slot array hold the
         * root, the dot view and the button.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()
        init {
            sViewsWithIds!!.put(R.id.ctToolbar, 3)
        }

        fun bindings(
            component: DataBindingComponent?, view: View
        ): Array<Any?> {
            return ViewDataBinding.mapBindings(
                component, view, 4, sIncludes, sViewsWithIds
            )
        }
    }
}
