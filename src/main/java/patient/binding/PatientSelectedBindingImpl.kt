/*
 * Binds a patient-details screen to a PatientSelectedViewModel and routes its toolbar clicks back
 * into that view model. Observers, setViewModel and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-reads and re-observes
 * only the LiveData whose bits are set, and pushes the values into text views, the face image, the
 * premium view, the toolbar and the posture list adapter. A nested PosturesTagBinding shares the
 * same view model and lifecycle owner and is executed at the end of each pass. onCallbackClick
 * receives the three toolbar click ids and drives selection mode, PDF export navigation and the
 * options menu.
 */
package patient.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler
import com.example.patient_selected_feature.ui.patient_selected.PatientSelectedViewModel
import com.example.patient_selected_feature.ui.patient_selected.PosturesAdapter
import com.mikhaellopez.circularimageview.CircularImageView
import com.dalletec.business.service.analytics.PatientSelectedExportPdfClickEvent
import com.dalletec.business.service.analytics.PatientSelectedOptionsClickEvent
import com.dalletec.domain.posture.PostureModel
import com.dalletec.login_feature.setImage
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.views.CustomToolbar
import navigation.PatientNavigationArgs
import app.binding.FourCardsBinding
import java.io.File
import java.util.ArrayList

class PatientSelectedBindingImpl : ActivityPatientSelectedBinding, ClickHandler.Listener {
    /**
     * Bits: 0x1 posture items, 0x2 nested posture binding, 0x4 email, 0x8 empty state, 0x10 face
     * file, 0x20 left label text, 0x40 right text, 0x80 birth date, 0x100 stature, 0x200 left
     * button text, 0x400 patient name, 0x800 phone, 0x1000 view model replaced, 0x2000 full
     * invalidation. Read and written only under synchronized(this).
     */
    var mDirtyFlags: Long = -1L
    /**
     * Assigned once in the constructor and attached to the toolbar only on a full-invalidation
     * pass.
     */
    val leftClickListener: View.OnClickListener
    val rightClickListener: View.OnClickListener
    val backClickListener: View.OnClickListener

    /**
     * mapBindings walks the inflated tree into a 22-slot array, using sIncludes for the included
     * layout and sViewsWithIds for id-only views.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        mapBindings(component, view, 22, sIncludes, sViewsWithIds)
    ) {
    }

    /**
     * Slot numbers in the bindings array match the indices set in the companion object; 12 is the
     * number of observable local fields, ids 0 through 11 in onFieldChange.
     */
    private constructor(
        bindingComponent: DataBindingComponent?, root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent, root, 12,
        bindings.get(7) as TextView?, bindings.get(18) as TextView?,
        bindings.get(12) as PosturesTagBinding?,
        bindings.get(4) as TextView?,
        bindings.get(15) as TextView?,
        bindings.get(21) as View?,
        bindings.get(20) as TextView?, bindings.get(8) as TextView?,
        bindings.get(19) as TextView?,
        bindings.get(14) as Guideline?,
        if ((bindings.get(11) != null)) FourCardsBinding.bind(bindings.get(11) as View) else null,
        bindings.get(13) as ConstraintLayout?,
        bindings.get(3) as CircularImageView?,
        bindings.get(10) as TextView?,
        bindings.get(6) as TextView?,
        bindings.get(17) as TextView?,
        bindings.get(9) as RecyclerView?,
        bindings.get(5) as TextView?,
        bindings.get(16) as TextView?,
        bindings.get(1) as CustomToolbar?
    ) {
        // Clears the tags that mapBindings used to locate each bound view.
        patientPhone.setTag(null)
        // Registers the nested binding so changes it reports arrive through onFieldChange as local
        // id 1.
        setContainedBinding(postureBinding)
        patientBirth.setTag(null)
        patientEmail.setTag(null)
        faceImage.setTag(null)
        (bindings.get(0) as ConstraintLayout).setTag(null)
        (bindings.get(2) as ConstraintLayout).setTag(null)
        premiumView.setTag(null)
        toolbarLeftLabel.setTag(null)
        postureList.setTag(null)
        patientStature.setTag(null)
        toolbar.setTag(null)
        // Lets this binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this)
        // The ids 1, 2 and 3 given here are the ones onCallbackClick switches on.
        leftClickListener = ClickHandler(this, 2)
        rightClickListener = ClickHandler(this, 3)
        backClickListener = ClickHandler(this, 1)
        // Runs last so the first pass finds every view and listener already assigned.
        invalidateAll()
    }

    /**
     * Pending if this binding has dirty bits or the nested posture binding still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (postureBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. Bit 0x2000 is contained in every guard mask in
            // executeBindings, so the next pass refreshes every view and also attaches the toolbar
            // listeners.
            mDirtyFlags = 8192
        }
        // The nested binding is invalidated too, so a full refresh covers both layouts.
        postureBinding.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so the nested binding's LiveData observers follow the same lifecycle.
        postureBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Maps a local field id to its dirty bit. Returning true means a bit was set and a rebind is
     * wanted. Unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangePostureItemsData(`object` as LiveData<*>?, fieldId)
            }

            1 -> {
                return onChangePostureBinding(`object` as PosturesTagBinding?, fieldId)
            }

            2 -> {
                return onChangeEmail(`object` as LiveData<String?>?, fieldId)
            }

            3 -> {
                return onChangeIsEmptyState(`object` as LiveData<Boolean?>?, fieldId)
            }

            4 -> {
                return onChangeFaceFile(`object` as LiveData<File?>?, fieldId)
            }

            5 -> {
                return onChangeToolbarLeftText(`object` as LiveData<String?>?, fieldId)
            }

            6 -> {
                return onChangeToolbarRightText(`object` as LiveData<String?>?, fieldId)
            }

            7 -> {
                return onChangeDateOfBirth2(`object` as LiveData<String?>?, fieldId)
            }

            8 -> {
                return onChangeStature2(`object` as LiveData<String?>?, fieldId)
            }

            9 -> {
                return onChangeToolbarLeftButtonText(`object` as LiveData<String?>?, fieldId)
            }

            10 -> {
                return onChangePatientName(`object` as LiveData<String?>?, fieldId)
            }

            11 -> {
                return onChangePhoneNumber2(`object` as LiveData<String?>?, fieldId)
            }
        }
        return false
    }

    private fun onChangePostureItemsData(
        PostureItemsData: LiveData<*>?, fieldId: Int
    ): Boolean {
        // Only whole-object changes (BR._all) mark the field dirty; other property ids are
        // ignored.
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Bit 0x2 is excluded from the 0x3ffd mask in executeBindings, so a change reported by the
     * nested binding alone re-reads none of the view model's LiveData.
     */
    private fun onChangePostureBinding(postureBinding: PosturesTagBinding?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeEmail(email: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeIsEmptyState(isEmptyState: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeFaceFile(faceFile: LiveData<File?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeToolbarLeftText(toolbarLeftText: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeToolbarRightText(toolbarRightText: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeDateOfBirth2(dateOfBirth2: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
    }

    private fun onChangeStature2(stature2: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        return true
    }

    private fun onChangeToolbarLeftButtonText(toolbarLeftButtonText: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        return true
    }

    private fun onChangePatientName(patientName: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        return true
    }

    private fun onChangePhoneNumber2(phoneNumber2: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != BR._all) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        return true
    }

    override fun setViewModel(viewModel: PatientSelectedViewModel?) {
        // The new view model is stored before its bit is set, so the pass it triggers reads this
        // instance.
        this.viewModel = viewModel
        synchronized(this) {
            // Bit 0x1000 is part of every field mask (0x3xxx), so a new view model re-reads and
            // re-observes all of its LiveData.
            mDirtyFlags = mDirtyFlags or 0x1000L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Flags are copied and zeroed under the lock. A change that arrives while the pass runs
        // sets fresh bits and causes another pass instead of being lost.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = viewModel
        // The outer check is implied by the inner one, since 0x3001 lies inside 0x3ffd. The list
        // is read only when posture items, the view model or a full invalidation is dirty.
        val postureItemsList = if ((dirtyFlags and 0x3ffdL) != 0L && (dirtyFlags and 0x3001L) != 0L) {
            val viewModelPostureItemsData = if (viewModel != null) viewModel.postureItemsData else null
            // Moves the slot 0 observer to the current LiveData. With a null view model the slot
            // is registered with null and the value becomes null.
            updateLiveDataRegistration(0, viewModelPostureItemsData)
            if (viewModelPostureItemsData != null) viewModelPostureItemsData.value else null
        } else {
            null
        }
        val viewModelEmail: String?
        val viewModelIsEmptyState: Boolean?
        val viewModelFaceFile: File?
        val viewModelToolbarLeftText: String?
        val viewModelToolbarRightText: String?
        val viewModelDateOfBirth2: String?
        val viewModelStature2: String?
        val viewModelToolbarLeftButtonText: String?
        val viewModelPatientName: String?
        val viewModelPhoneNumber2: String?
        if ((dirtyFlags and 0x3ffdL) != 0L) {
            // Example: only the email changed, so dirtyFlags is 0x4. Only guards whose mask
            // contains 0x4 pass, so only patientEmail is rewritten and the other locals stay null
            // and unused.
            if ((dirtyFlags and 0x3004L) != 0L) {
                val viewModelEmailData = if (viewModel != null) viewModel.email else null
                updateLiveDataRegistration(2, viewModelEmailData)
                viewModelEmail = if (viewModelEmailData != null) viewModelEmailData.value else null
            } else {
                viewModelEmail = null
            }
            if ((dirtyFlags and 0x3008L) != 0L) {
                val viewModelIsEmptyStateData = if (viewModel != null) viewModel.isEmptyState else null
                updateLiveDataRegistration(3, viewModelIsEmptyStateData)
                viewModelIsEmptyState =
                    if (viewModelIsEmptyStateData != null) viewModelIsEmptyStateData.value as Boolean? else null
            } else {
                viewModelIsEmptyState = null
            }
            if ((dirtyFlags and 0x3010L) != 0L) {
                val viewModelFaceFileData = if (viewModel != null) viewModel.faceFile else null
                updateLiveDataRegistration(4, viewModelFaceFileData)
                viewModelFaceFile = if (viewModelFaceFileData != null) viewModelFaceFileData.value else null
            } else {
                viewModelFaceFile = null
            }
            if ((dirtyFlags and 0x3020L) != 0L) {
                val viewModelToolbarLeftTextData = if (viewModel != null) viewModel.toolbarLeftText else null
                updateLiveDataRegistration(5, viewModelToolbarLeftTextData)
                viewModelToolbarLeftText =
                    if (viewModelToolbarLeftTextData != null) viewModelToolbarLeftTextData.value else null
            } else {
                viewModelToolbarLeftText = null
            }
            if ((dirtyFlags and 0x3040L) != 0L) {
                val viewModelToolbarRightTextData = if (viewModel != null) viewModel.toolbarRightText else null
                updateLiveDataRegistration(6, viewModelToolbarRightTextData)
                viewModelToolbarRightText =
                    if (viewModelToolbarRightTextData != null) viewModelToolbarRightTextData.value else null
            } else {
                viewModelToolbarRightText = null
            }
            if ((dirtyFlags and 0x3080L) != 0L) {
                val viewModelDateOfBirth2Data = if (viewModel != null) viewModel.dateOfBirth else null
                updateLiveDataRegistration(7, viewModelDateOfBirth2Data)
                viewModelDateOfBirth2 =
                    if (viewModelDateOfBirth2Data != null) viewModelDateOfBirth2Data.value else null
            } else {
                viewModelDateOfBirth2 = null
            }
            if ((dirtyFlags and 0x3100L) != 0L) {
                val viewModelStature2Data = if (viewModel != null) viewModel.stature else null
                updateLiveDataRegistration(8, viewModelStature2Data)
                viewModelStature2 = if (viewModelStature2Data != null) viewModelStature2Data.value else null
            } else {
                viewModelStature2 = null
            }
            // Slot 9 observes viewModel.toolbarLeftText, the same LiveData read for slot 5, and
            // its value goes to the toolbar's left button text.
            if ((dirtyFlags and 0x3200L) != 0L) {
                val viewModelToolbarLeftButtonTextData =
                    if (viewModel != null) viewModel.toolbarLeftText else null
                updateLiveDataRegistration(9, viewModelToolbarLeftButtonTextData)
                viewModelToolbarLeftButtonText =
                    if (viewModelToolbarLeftButtonTextData != null) viewModelToolbarLeftButtonTextData.value else null
            } else {
                viewModelToolbarLeftButtonText = null
            }
            if ((dirtyFlags and 0x3400L) != 0L) {
                val viewModelPatientNameData = if (viewModel != null) viewModel.patientName else null
                updateLiveDataRegistration(10, viewModelPatientNameData)
                viewModelPatientName = if (viewModelPatientNameData != null) viewModelPatientNameData.value else null
            } else {
                viewModelPatientName = null
            }
            if ((dirtyFlags and 0x3800L) != 0L) {
                val viewModelPhoneNumber2Data = if (viewModel != null) viewModel.phoneNumber else null
                updateLiveDataRegistration(11, viewModelPhoneNumber2Data)
                viewModelPhoneNumber2 =
                    if (viewModelPhoneNumber2Data != null) viewModelPhoneNumber2Data.value else null
            } else {
                viewModelPhoneNumber2 = null
            }
        } else {
            // When no field bit is set, for example a pass caused only by bit 0x2, every value
            // stays null. The setter guards below then skip every view.
            viewModelEmail = null
            viewModelIsEmptyState = null
            viewModelFaceFile = null
            viewModelToolbarLeftText = null
            viewModelToolbarRightText = null
            viewModelDateOfBirth2 = null
            viewModelStature2 = null
            viewModelToolbarLeftButtonText = null
            viewModelPatientName = null
            viewModelPhoneNumber2 = null
        }
        // Each setter runs under the same mask used to read its value, so a view is written only
        // when its value was freshly read.
        if ((dirtyFlags and 0x3800L) != 0L) {
            TextViewBindingAdapter.setText(patientPhone, viewModelPhoneNumber2)
        }
        // Passes the view model down on a view model change or a full invalidation, keeping both
        // bindings on the same instance.
        if ((dirtyFlags and 0x3000L) != 0L) {
            postureBinding.setViewModel(viewModel)
        }
        if ((dirtyFlags and 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(patientBirth, viewModelDateOfBirth2)
        }
        if ((dirtyFlags and 0x3004L) != 0L) {
            TextViewBindingAdapter.setText(patientEmail, viewModelEmail)
        }
        if ((dirtyFlags and 0x3010L) != 0L) {
            faceImage.setImage(viewModelFaceFile)
        }
        if ((dirtyFlags and 0x3008L) != 0L) {
            premiumView.setVisible(viewModelIsEmptyState)
        }
        if ((dirtyFlags and 0x3020L) != 0L) {
            TextViewBindingAdapter.setText(toolbarLeftLabel, viewModelToolbarLeftText)
        }
        if ((dirtyFlags and 0x3001L) != 0L) {
            // Only a PosturesAdapter receives the new list
            val adapter = postureList.adapter
            val posturesAdapter = if (adapter is PosturesAdapter) adapter else null
            // Nothing is submitted when the adapter is missing or of another type, or when the
            // LiveData holds null. The list goes through toList() before submitList.
            if (posturesAdapter != null && postureItemsList != null) {
                posturesAdapter.submitList(postureItemsList.toList())
            }
        }
        if ((dirtyFlags and 0x3100L) != 0L) {
            TextViewBindingAdapter.setText(patientStature, viewModelStature2)
        }
        if ((dirtyFlags and 0x3200L) != 0L) {
            toolbar.leftButtonText = viewModelToolbarLeftButtonText
        }
        // Set only on full invalidation. The listener objects never change, so later passes have
        // no reason to reassign them.
        if ((dirtyFlags and 0x2000L) != 0L) {
            toolbar.onBackButtonClick = backClickListener
            toolbar.onLeftButtonClick = leftClickListener
            toolbar.onRightButtonClick = rightClickListener
        }
        if ((dirtyFlags and 0x3040L) != 0L) {
            toolbar.rightButtonText = viewModelToolbarRightText
        }
        if ((dirtyFlags and 0x3400L) != 0L) {
            toolbar.title = viewModelPatientName
        }
        // Runs the nested binding's pending work in the same pass, after this layout's views are
        // updated.
        executeBindingsOn(postureBinding)
    }

    // Click ids: 1 back button, 2 left button, 3 right button
    override fun onCallbackClick(clickId: Int, view: View?) {
        // Each branch reads viewModel once and does nothing when it is null.
        when (clickId) {
            1 -> {
                val viewModel = viewModel
                viewModel?.refresh()
            }

            2 -> {
                val viewModel = viewModel
                viewModel?.setSelectionMode(false)
            }

            3 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    // Outside selection mode the right button opens options. Inside it, the button
                    // validates the selection and starts the export.
                    if (viewModel.isSelectionMode) {
                        // Valid selections have between 1 and 4 items. For example, 0 or 5
                        // selected items show an info dialog and return, and selection mode stays
                        // on.
                        if (viewModel.postureItems.isEmpty()) {
                            viewModel.showResourceDialog(
                                R.string.common_info,
                                R.string.patient_selected_error_select_at_least_one
                            )
                            return
                        }
                        if (viewModel.postureItems.size > 4) {
                            viewModel.showResourceDialog(
                                R.string.common_info,
                                R.string.patient_selected_error_maximum_number_of_postures
                            )
                            return
                        } else {
                            // Each selected item is matched to the loaded posture with the same
                            // id. first() throws if posturesLoaded has no match.
                            val postures = viewModel.postureItems
                                .map { postureItem ->
                                    viewModel.posturesLoaded.first { posture ->
                                        posture.id == postureItem.postureItem.model.id
                                    }
                                }
                            val patientChanged = viewModel.reloadEvent
                            // If patient data or its id is null, the click ends silently, before
                            // anything is posted, selection mode is left or an event is logged.
                            val patient = viewModel.patientData.value ?: return
                            val patientId = patient.id ?: return
                            // Posts navigation args holding the patient id and the matched
                            // postures, collected into an ArrayList of PostureModel.
                            patientChanged.postEvent(
                                PatientNavigationArgs(
                                    patientId,
                                    postures.filterIsInstanceTo(ArrayList<PostureModel>())
                                )
                            )
                            // Selection mode is cleared and the export is logged only after the
                            // event has been posted.
                            viewModel.setSelectionMode(false)
                            viewModel.analyticsService.logEvent(PatientSelectedExportPdfClickEvent.INSTANCE)
                        }
                    } else {
                        // Posts the view model's current options and logs the options click.
                        viewModel.optionsEvent.postEvent(viewModel.options)
                        viewModel.analyticsService.logEvent(PatientSelectedOptionsClickEvent.INSTANCE)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Describes the one included layout so mapBindings can bind it as a nested binding.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(22)
            // Layout slot 2, the inner ConstraintLayout, contains include_compare_postures, whose
            // binding is stored in slot 12 and becomes postureBinding.
            sIncludes.setIncludes(
                2, arrayOf<String>("include_compare_postures"),
                intArrayOf(12),
                intArrayOf(R.layout.include_compare_postures)
            )
            // Views that have ids but no expressions, mapped to array slots 11 to 21 so the
            // constructor can hand them to the superclass. Slot 11 is bound as a FourCardsBinding.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.includeShimmer, 11)
            sViewsWithIds.put(R.id.labels, 13)
            sViewsWithIds.put(R.id.guideline, 14)
            sViewsWithIds.put(R.id.emailTitle, 15)
            sViewsWithIds.put(R.id.statureTitle, 16)
            sViewsWithIds.put(R.id.phoneTitle, 17)
            sViewsWithIds.put(R.id.birthTitle, 18)
            sViewsWithIds.put(R.id.genderTitle, 19)
            sViewsWithIds.put(R.id.firstTabTitle, 20)
            sViewsWithIds.put(R.id.firstDivider, 21)
        }
    }
}
