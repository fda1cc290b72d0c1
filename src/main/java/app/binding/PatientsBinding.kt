/*
 * Connects a patients screen layout to a PatientsViewModel. It keeps the views that mapBindings
 * found and copies seven LiveData values from the view model into the visibility, text and colour
 * of those views. Clicks and search-field edits are sent back to the view model. Each change is
 * stored as a bit in dirtyFlags, and executeBindings later takes and clears those bits under the
 * object's lock and re-reads only the matching LiveData. LiveData changes reach onFieldChange only
 * through the registrations that a binding pass makes, so a value is watched only after a pass has
 * read it.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler as OnClickListener
import app.binding2.TextViewBindings
import app.ui.binding.LogoViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.dalletec.business.service.analytics.SearchBarClickEvent
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.ProgressLoadingView
import com.dalletec.presentation.viewmodel.PatientsViewModel
import java.util.Objects

/**
 * Views are taken from fixed slots of the array built by bindings. The 7 passed to the parent is
 * the number of observed local fields, which matches localFieldId 0 through 6 in onFieldChange.
 */
class PatientsBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    views: Array<Any?>
) : PatientsScreenBinding(
    component,
    view, 7,
    views[10] as ConstraintLayout?,
    views[12] as ConstraintLayout?,
    views[5] as ImageView?,
    views[2] as ImageButton?,
    logoBinding(views[9]),
    views[14] as ProgressLoadingView?,
    views[3] as TextView?,
    views[8] as TextView?,
    views[1] as TextView?,
    views[15] as RecyclerView?,
    views[13] as ImageView?,
    views[6] as ConstraintLayout?,
    views[11] as TextView?
), OnClickListener.Listener {
    /**
     * Bit set of pending work: 0x1 statusText, 0x2 backIconVisible, 0x4 contentVisible, 0x8
     * searchText, 0x10 phoneVisible, 0x20 statusColor, 0x40 statusText2, 0x80 view model replaced,
     * 0x100 full refresh. The start value of -1 is replaced by 0x100 in init, and every access
     * happens inside synchronized(this).
     */
    private var dirtyFlags: Long = -1

    /**
     * Taken from slot 4; edits leave through searchTextWatcher and text arrives from
     * viewModel.searchText.
     */
    val searchEditText: EditText

    val statusText2: TextView

    /**
     * Each ClickHandler carries a source id that onCallbackClick switches on. This one has id 4,
     * is attached to backIcon, and clears the search text.
     */
    private val clearClickListener: OnClickListener

    /**
     * Source id 2, attached to nameText; calls submitSearch.
     */
    private val searchClickListener: OnClickListener

    /**
     * Source id 3, attached to searchEditText; logs SearchBarClickEvent.
     */
    private val analyticsClickListener: OnClickListener

    /**
     * Source id 1, attached to menuButton; also calls submitSearch.
     */
    private val submitClickListener: OnClickListener

    /**
     * On each text change it copies the field's text into viewModel.searchText. That setValue
     * reaches onFieldChange through the slot 3 registration, sets bit 0x8 and schedules a pass
     * that writes the value back to the field.
     */
    private val searchTextWatcher: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {
                val `callbackArg_0` = TextViewBindings.getTextString(searchEditText)
                val viewModel2 = viewModel
                // Text typed before a view model is set is not stored anywhere.
                if (viewModel2 != null) {
                    val searchText = viewModel2.searchText
                    searchText?.setValue(`callbackArg_0`)
                }
            }
        }

    /**
     * Maps the view tree once into the 16-slot array and hands it to the private constructor.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, bindings(component, view))

    /**
     * The tags that mapBindings used to find bound views are cleared, and setRootTag stores this
     * binding on the root view.
     */
    init {
        this.backIcon.setTag(null)
        this.menuButton.setTag(null)
        val _root: ConstraintLayout =
            views[0] as ConstraintLayout
        _root.setTag(null)
        this.searchEditText = views[4] as EditText
        this.searchEditText.setTag(null)
        this.statusText2 = views[7] as TextView
        statusText2.setTag(null)
        this.nameText.setTag(null)
        this.phoneText.setTag(null)
        this.statusText.setTag(null)
        this.contentLayout.setTag(null)
        setRootTag(view)
        clearClickListener = OnClickListener(this, 4)
        searchClickListener = OnClickListener(this, 2)
        analyticsClickListener = OnClickListener(this, 3)
        submitClickListener = OnClickListener(this, 1)
        // Must come after every listener field is assigned, because the first full pass attaches
        // them.
        invalidateAll()
    }

    /**
     * Sets only the 0x100 bit, but every mask tested in executeBindings includes 0x100. The next
     * pass therefore re-reads all seven values and reattaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * True while any bit is waiting, including right after construction.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Only variable id 21 is accepted; any other id returns false and changes nothing, and a value
     * of the wrong type fails at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (21 == variableId) {
            setViewModel(variable as PatientsViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x80 is part of every LiveData mask, so a new view model makes the next pass re-read and
     * re-register all seven fields against it.
     */
    override fun setViewModel(viewModel: PatientsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    /**
     * localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so cases
     * 0 to 6 must stay in step with those calls. Unknown ids return false and set no bit.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelStatusText(`object` as LiveData<String?>?, fieldId)
            1 -> return onChangeViewModelBackIconVisible(`object` as LiveData<Boolean?>?, fieldId)
            2 -> return onChangeViewModelContentVisible(`object` as LiveData<Boolean?>?, fieldId)
            3 -> return onChangeViewModelSearchText(`object` as MutableLiveData<String?>?, fieldId)
            4 -> return onChangeViewModelPhoneVisible(`object` as LiveData<Boolean?>?, fieldId)
            5 -> return onChangeViewModelStatusColor(`object` as LiveData<Int?>?, fieldId)
            6 -> return onChangeViewModelStatusText2(`object` as LiveData<String?>?, fieldId)
        }
        return false
    }

    /**
     * Each handler of this kind sets its own bit only for fieldId 0 and returns true so that a
     * rebind is requested. For example, a new statusText value sets 0x1, and the next pass then
     * runs only the sections masked by 0x181.
     */
    private fun onChangeViewModelStatusText(viewModelStatusText: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelBackIconVisible(viewModelBackIconVisible: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelContentVisible(viewModelContentVisible: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 is also set by edits in the search field, through searchTextWatcher.
     */
    private fun onChangeViewModelSearchText(viewModelSearchText: MutableLiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPhoneVisible(viewModelPhoneVisible: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStatusColor(viewModelStatusColor: LiveData<Int?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStatusText2(viewModelStatusText2: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Copies and clears dirtyFlags under the lock. Changes that arrive while the pass runs set
     * fresh bits for a later pass rather than being lost.
     */
    override fun executeBindings() {
        var dirtyFlagsLocal = 0L
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        var valueViewModelStatusText: String? = null
        var valueViewModelBackIconVisible: Boolean? = null
        var valueViewModelContentVisible: Boolean? = null
        var valueViewModelPhoneVisible: Boolean? = null
        var valueViewModelStatusColor = 0
        var valueViewModelSearchText: String? = null
        var valueViewModelStatusText2: String? = null
        var viewModelStatusTextLiveData: LiveData<String?>? = null
        var viewModelBackIconVisibleLiveData: LiveData<Boolean?>? = null
        var viewModelContentVisibleLiveData: LiveData<Boolean?>? = null
        var viewModelSearchTextLiveData: MutableLiveData<String?>? = null
        var viewModelPhoneVisibleLiveData: LiveData<Boolean?>? = null
        var viewModelStatusColorLiveData: LiveData<Int?>? = null
        var viewModelStatusText2LiveData: LiveData<String?>? = null
        val viewModel = this.viewModel

        // 0x1ff covers all nine bits. Each inner mask is one field bit plus 0x80 and 0x100; for
        // example 0x181 = 0x100 | 0x80 | 0x1. A field is re-read when it changed, when the view
        // model changed, or when everything was invalidated.
        if ((dirtyFlagsLocal and 0x1ffL) != 0L) {
            if ((dirtyFlagsLocal and 0x181L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusTextLiveData = viewModel.statusText
                }
                // Registration runs even with a null LiveData, which removes the observer left in
                // slot 0 by a previous view model.
                updateLiveDataRegistration(0, viewModelStatusTextLiveData)
                if (viewModelStatusTextLiveData != null) {
                    // read viewModel.statusText.getValue()
                    valueViewModelStatusText = viewModelStatusTextLiveData.getValue()
                }
            }
            if ((dirtyFlagsLocal and 0x182L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.backIconVisible
                    viewModelBackIconVisibleLiveData = viewModel.backIconVisible
                }
                updateLiveDataRegistration(1, viewModelBackIconVisibleLiveData)
                if (viewModelBackIconVisibleLiveData != null) {
                    // read viewModel.backIconVisible.getValue()
                    valueViewModelBackIconVisible = viewModelBackIconVisibleLiveData.getValue()
                }
            }
            if ((dirtyFlagsLocal and 0x184L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.contentVisible
                    viewModelContentVisibleLiveData = viewModel.contentVisible
                }
                updateLiveDataRegistration(2, viewModelContentVisibleLiveData)
                if (viewModelContentVisibleLiveData != null) {
                    // read viewModel.contentVisible.getValue()
                    valueViewModelContentVisible = viewModelContentVisibleLiveData.getValue()
                }
            }
            if ((dirtyFlagsLocal and 0x188L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.searchText
                    viewModelSearchTextLiveData = viewModel.searchText
                }
                updateLiveDataRegistration(3, viewModelSearchTextLiveData)
                if (viewModelSearchTextLiveData != null) {
                    // read viewModel.searchText.getValue()
                    valueViewModelSearchText = viewModelSearchTextLiveData.getValue()
                }
            }
            if ((dirtyFlagsLocal and 0x190L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.phoneVisible
                    viewModelPhoneVisibleLiveData = viewModel.phoneVisible
                }
                updateLiveDataRegistration(4, viewModelPhoneVisibleLiveData)
                if (viewModelPhoneVisibleLiveData != null) {
                    // read viewModel.phoneVisible.getValue()
                    valueViewModelPhoneVisible = viewModelPhoneVisibleLiveData.getValue()
                }
            }
            if ((dirtyFlagsLocal and 0x1a0L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.statusColor
                    viewModelStatusColorLiveData = viewModel.statusColor
                }
                updateLiveDataRegistration(5, viewModelStatusColorLiveData)
                // read viewModel.statusColor.getValue(), 0 when missing
                valueViewModelStatusColor = ViewDataBinding.safeUnbox(viewModelStatusColorLiveData?.getValue())
            }
            if ((dirtyFlagsLocal and 0x1c0L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.statusText2
                    viewModelStatusText2LiveData = viewModel.statusText2
                }
                updateLiveDataRegistration(6, viewModelStatusText2LiveData)
                if (viewModelStatusText2LiveData != null) {
                    // read viewModel.statusText2.getValue()
                    valueViewModelStatusText2 = viewModelStatusText2LiveData.getValue()
                }
            }
        }
        // Listeners and the text watcher are attached only on a full refresh, that is, after
        // construction or invalidateAll, and not on ordinary value changes.
        if ((dirtyFlagsLocal and 0x100L) != 0L) {
            this.backIcon.setOnClickListener(clearClickListener)
            this.menuButton.setOnClickListener(submitClickListener)
            this.searchEditText.setOnClickListener(analyticsClickListener)
            TextViewBindings.setTextWatcher(this.searchEditText, null, null, null, searchTextWatcher)
            this.nameText.setOnClickListener(searchClickListener)
        }
        if ((dirtyFlagsLocal and 0x182L) != 0L) {
            // With no view model or no value yet, setVisible receives null.
            this.backIcon.setVisible(valueViewModelBackIconVisible)
        }
        if ((dirtyFlagsLocal and 0x188L) != 0L) {
            TextViewBindings.setTextIfChanged(searchEditText, valueViewModelSearchText)
        }
        if ((dirtyFlagsLocal and 0x1c0L) != 0L) {
            TextViewBindings.setTextIfChanged(statusText2, valueViewModelStatusText2)
        }
        if ((dirtyFlagsLocal and 0x190L) != 0L) {
            this.phoneText.setVisible(valueViewModelPhoneVisible)
        }
        // statusText takes its text from bit 0x1 and its colour from bit 0x20, so the two update
        // independently.
        if ((dirtyFlagsLocal and 0x181L) != 0L) {
            TextViewBindings.setTextIfChanged(this.statusText, valueViewModelStatusText)
        }
        if ((dirtyFlagsLocal and 0x1a0L) != 0L) {
            this.statusText.setTextColor(valueViewModelStatusColor)
        }
        if ((dirtyFlagsLocal and 0x184L) != 0L) {
            this.contentLayout.setVisible(valueViewModelContentVisible)
        }
    }
    /**
     * sourceId is the id given to each ClickHandler in init. Each branch does nothing when no view
     * model is set, and an unknown id does nothing.
     */
    override fun onCallbackClick(sourceId: Int, callbackArg: View) {
        when(sourceId) {
            // Emptying searchText sets bit 0x8, so the next pass empties searchEditText too.
            4 -> {
                val viewModel4 = viewModel
                if (viewModel4 != null) {
                    val searchText2 = viewModel4.searchText
                    searchText2.setValue("") }
            }
            // Ids 2 and 1 run the same submitSearch call, from nameText and menuButton.
            2 -> {
                val viewModel2 = viewModel
                // viewModel != null
                if (viewModel2 != null) {
                    // viewModel.submitSearch()
                    viewModel2.submitSearch()
                }
            }
            // Only logs the tap; typing is handled by searchTextWatcher.
            3 -> {
                val viewModel3 = viewModel
                if (viewModel3 != null) {
                    // viewModel.analyticsLogger
                    val viewModelAnalyticsLogger = viewModel3.analyticsLogger
                    with (viewModelAnalyticsLogger) {
                        logEvent(SearchBarClickEvent.INSTANCE)
                    }
                }
            }
            1 -> {
                val viewModel6 = viewModel
                // viewModel != null
                if (viewModel6 != null) {
                    // viewModel.submitSearch()
                    viewModel6.submitSearch()
                }
            }
        }
    }
    companion object {
        private val  sIncludes: IncludedLayouts? = null
        /**
         * Maps id-only views to slots 9 to 15. The lower slots hold the root and the views found
         * by their binding tags.
         */
        private val   sViewsWithIds: SparseIntArray? = SparseIntArray()
        init {
            sViewsWithIds!!.put(R.id.includeShimmer, 9)
            sViewsWithIds.put(R.id.clHeader, 10)
            sViewsWithIds.put(R.id.title, 11)
            sViewsWithIds.put(R.id.clSearch, 12)
            sViewsWithIds.put(R.id.searchBtn, 13)
            sViewsWithIds.put(R.id.loadingView, 14)
            sViewsWithIds.put(R.id.patientsList, 15)
        }

        /**
         * Size 16 covers slots 0 to 15, which the constructor reads.
         */
        fun bindings(
            component: DataBindingComponent?, view: View
        ): Array<Any?> {
            return ViewDataBinding.mapBindings(
                component, view, 16, sIncludes, sViewsWithIds
            )
        }
        /**
         * Wraps the slot 9 view in a LogoViewBinding, passing the same ShimmerFrameLayout as both
         * arguments. A missing view gives null, and a view of another type fails at the cast.
         */
        private fun logoBinding(view: Any?): LogoViewBinding? {
            if (view == null) {
                return null
            }
            val rootView = view as View
            Objects.requireNonNull(rootView, "rootView")
            val shimmerLayout = rootView as ShimmerFrameLayout
            return LogoViewBinding(shimmerLayout, shimmerLayout)
        }
    }
}
