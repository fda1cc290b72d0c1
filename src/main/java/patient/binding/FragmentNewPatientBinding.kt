/*
 * Binds a new-patient form to its view model in both directions: twelve LiveData values feed eight
 * edit texts, two of their error messages and two checkboxes, and inverse listeners write user
 * edits back. Pending work is tracked in the dirtyFlags bit set. onFieldChange, setViewModel and
 * invalidateAll set bits under the instance lock, and executeBindings takes and clears them, then
 * refreshes only the views whose bits are set. The first pass also attaches the inverse listeners
 * and a toolbar back action that posts the view model's clear event. The init block runs last
 * during construction: it pulls the views out of the mapped array and calls invalidateAll to
 * schedule that first pass.
 */
package patient.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding2.CompoundButtonBindings
import com.example.patient_selected_feature.ui.new_patient.NewPatientViewModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.custom.views.AppButton
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.custom.views.ExtendedEditTextView
import com.dalletec.presentation.custom.views.ExtendedEditTextView.Companion.bindTextChanges
import com.dalletec.presentation.custom.views.ExtendedEditTextView.Companion.getContentText
import com.dalletec.presentation.custom.views.ExtendedEditTextView.Companion.setContentIfChanged
import callback.ClickHandler

/**
 * mapBindings slots are fixed: 12 holds the create button, 8 and 7 the checkboxes, 1 the toolbar
 * and 0 the root layout. The 12 passed on is the number of observer ids, 0 to 11.
 */
class FragmentNewPatientBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    mapBindings: Array<Any?>
) : ActivityNewPatientBinding(bindingComponent, root, 12, mapBindings[12] as AppButton?,
        mapBindings[8] as CheckBox?, mapBindings[7] as CheckBox?, mapBindings[1] as CustomToolbar?),
    ClickHandler.Listener {

    /**
     * Maps the inflated tree into 13 slots, numbered 0 to 12 to match the indexes read below, then
     * hands the array to the primary constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds)
    )

    // One bit per observed LiveData (0x1..0x800), 0x1000 for the view model, 0x2000 for the first binding pass
    @kotlin.jvm.JvmField
    var dirtyFlags: Long = -1
    /**
     * Snapshots and clears the flags under the lock, so a change arriving during a pass sets fresh
     * bits for a later pass instead of being lost. Each block runs when its own bit, 0x1000 or
     * 0x2000 is set; values are read into locals first and views are written afterwards.
     */
    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this){
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var textString4: String? = null
        var textString8: String? = null
        var textString9: String? = null
        var textString10: String? = null
        var textString11: String? = null
        var errorMessage2: String? = null
        var firstChecked: Boolean = false
        var errorMessage6: String? = null
        var secondChecked: Boolean = false
        var textString3: String? = null
        var textString2: String? = null
        var textString: String? = null
        // Read once, so every block in this pass works on the same view model instance.
        val viewModel: NewPatientViewModel? = this.viewModel
        // Example: a dateOfBirthError change sets 0x1, and 0x1 and 0x3001 gives 0x1, which is
        // nonzero, so only this block and its write below run. On a first pass 0x2000 matches
        // every mask, so all blocks run.
        if (dirtyFlags and 0x3001L != 0L) {
            val viewModelEditTextSevenError: LiveData<String?>? =
                if (viewModel != null) viewModel.dateOfBirthError else null
            // Registers an observer under id 0 so later changes arrive as onFieldChange(0, ...). A
            // null LiveData, as with no view model, clears the registration for that id.
            updateLiveDataRegistration(0, viewModelEditTextSevenError)
            errorMessage2 = if (viewModelEditTextSevenError != null) viewModelEditTextSevenError.value else null
        }
        if (dirtyFlags and 0x3002L != 0L) {
            val viewModelEditTextSixText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.phoneNumber else null
            updateLiveDataRegistration(1, viewModelEditTextSixText)
            // errorMessage6 holds the phoneNumber value, which becomes editTextSix's content
            // below.
            errorMessage6 = if (viewModelEditTextSixText != null) {
                viewModelEditTextSixText.value
            } else {
                null
            }
        }
        if (dirtyFlags and 0x3004L != 0L) {
            val viewModelEditTextThreeError: LiveData<String?>? =
                if (viewModel != null) viewModel.nameError else null
            // nameError goes to editTextThree's errorMessage, not its content.
            updateLiveDataRegistration(2, viewModelEditTextThreeError)
            textString3 =
                if (viewModelEditTextThreeError != null) viewModelEditTextThreeError.value else null
        }
        if (dirtyFlags and 0x3008L != 0L) {
            val viewModelFirstChecked: MutableLiveData<Boolean>? =
                if (viewModel != null) viewModel.isMale else null
            updateLiveDataRegistration(3, viewModelFirstChecked)
            // safeUnbox maps a null value to false, so an unset isMale is bound as unchecked.
            firstChecked = safeUnbox(if (viewModelFirstChecked != null) viewModelFirstChecked.value else null)
        }
        if (dirtyFlags and 0x3010L != 0L) {
            val viewModelEditTextOneText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.workplace else null
            updateLiveDataRegistration(4, viewModelEditTextOneText)
            textString2 = if (viewModelEditTextOneText != null)
                viewModelEditTextOneText.value
            else
                null
        }
        if (dirtyFlags and 0x3020L != 0L) {
            val viewModelEditTextFourText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.email else null
            updateLiveDataRegistration(5, viewModelEditTextFourText)
            textString11 = if (viewModelEditTextFourText != null) {
                viewModelEditTextFourText.value
            } else {
                null
            }
        }
        if (dirtyFlags and 0x3040L != 0L) {
            val viewModelSecondChecked: MutableLiveData<Boolean>? =
                if (viewModel != null) viewModel.isFemale else null
            updateLiveDataRegistration(6, viewModelSecondChecked)
            secondChecked =
                safeUnbox(if (viewModelSecondChecked != null) viewModelSecondChecked.value else null)
        }
        if (dirtyFlags and 0x3080L != 0L) {
            val viewModelEditTextFiveText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.stature else null
            updateLiveDataRegistration(7, viewModelEditTextFiveText)
            textString4 = if (viewModelEditTextFiveText != null)
                viewModelEditTextFiveText.value
            else
                null
        }
        if (dirtyFlags and 0x3100L != 0L) {
            val viewModelEditTextEightText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.address else null
            updateLiveDataRegistration(8, viewModelEditTextEightText)
            textString8 = if (viewModelEditTextEightText != null) {
                viewModelEditTextEightText.value
            } else {
                null
            }
        }
        if (dirtyFlags and 0x3200L != 0L) {
            val viewModelEditTextSevenText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.dateOfBirth else null
            updateLiveDataRegistration(9, viewModelEditTextSevenText)
            textString9 = if (viewModelEditTextSevenText != null) {
                viewModelEditTextSevenText.value
            } else {
                null
            }
        }
        if (dirtyFlags and 0x3400L != 0L) {
            val viewModelEditTextThreeText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.name else null
            updateLiveDataRegistration(10, viewModelEditTextThreeText)
            textString10 = if (viewModelEditTextThreeText != null) {
                viewModelEditTextThreeText.value
            } else {
                null
            }
        }
        if (dirtyFlags and 0x3800L != 0L) {
            val viewModelEditTextTwoText: MutableLiveData<String>? =
                if (viewModel != null) viewModel.additionalInformation else null
            updateLiveDataRegistration(11, viewModelEditTextTwoText)
            textString = if (viewModelEditTextTwoText != null) {
                viewModelEditTextTwoText.value
            } else {
                null
            }
        }
        // The writes use the same masks as the reads above, so a local left at its null or false
        // default by a skipped block never reaches a view.
        if (dirtyFlags and 0x3008L != 0L) {
            CompoundButtonBindings.setCheckedSafely(this.firstCheckBox, firstChecked)
        }
        // Only the first pass (0x2000) attaches listeners. setViewModel sets 0x1000, not 0x2000,
        // so a new view model keeps the same listeners, which look up viewModel each time they
        // fire.
        if (dirtyFlags and 0x2000L != 0L) {
            CompoundButtonBindings.bindCheckedChange(
                this.firstCheckBox,
                null,
                this.firstCheckedListener
            )
            CompoundButtonBindings.bindCheckedChange(
                this.secondCheckBox,
                null,
                this.secondCheckedListener
            )
            // Each edit text gets its own inverse listener: One workplace, Two
            // additionalInformation, Three name, Four email, Five stature, Six phoneNumber, Seven
            // dateOfBirth, Eight address.
            this.editTextOne.bindTextChanges(this.firstTextListener)
            this.editTextTwo.bindTextChanges(this.secondTextListener)
            this.editTextThree.bindTextChanges(this.thirdTextListener)
            this.editTextFour.bindTextChanges(this.fourthTextListener)
            this.editTextFive.bindTextChanges(this.fifthTextListener)
            this.editTextSix.bindTextChanges(this.sixthTextListener)
            this.editTextSeven.bindTextChanges(this.seventhTextListener)
            this.editTextEight.bindTextChanges(this.eighthTextListener)
            // The back button goes through backButtonListener, built in init with this binding and
            // id 1.
            this.toolbar.onBackButtonClick = this.backButtonListener
        }
        if (dirtyFlags and 0x3040L != 0L) {
            CompoundButtonBindings.setCheckedSafely(this.secondCheckBox, secondChecked)
        }
        if (dirtyFlags and 0x3010L != 0L) {
            this.editTextOne.setContentIfChanged(textString2)
        }
        if (dirtyFlags and 0x3800L != 0L) {
            this.editTextTwo.setContentIfChanged(textString)
        }
        if (dirtyFlags and 0x3400L != 0L) {
            this.editTextThree.setContentIfChanged(textString10)
        }
        // editTextThree and editTextSeven each have two sources, content from name or dateOfBirth
        // and error text from nameError or dateOfBirthError, under separate bits so either can
        // update alone.
        if (dirtyFlags and 0x3004L != 0L) {
            this.editTextThree.errorMessage = textString3
        }
        if (dirtyFlags and 0x3020L != 0L) {
            this.editTextFour.setContentIfChanged(textString11)
        }
        if (dirtyFlags and 0x3080L != 0L) {
            this.editTextFive.setContentIfChanged(textString4)
        }
        if (dirtyFlags and 0x3002L != 0L) {
            this.editTextSix.setContentIfChanged(errorMessage6)
        }
        if (dirtyFlags and 0x3200L != 0L) {
            this.editTextSeven.setContentIfChanged(textString9)
        }
        if (dirtyFlags and 0x3001L != 0L) {
            this.editTextSeven.errorMessage = errorMessage2
        }
        if (dirtyFlags and 0x3100L != 0L) {
            this.editTextEight.setContentIfChanged(textString8)
        }
    }

    /**
     * Any set bit counts as pending, including a lone 0x2000 first-pass bit.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) {
        dirtyFlags != 0L
    }

    /**
     * Overwriting rather than OR-ing loses nothing: 0x2000 is in every mask in executeBindings, so
     * the next pass rereads every value and re-registers every observer.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2000L
        }
        requestRebind()
    }

    /**
     * Maps an observer id from 0 to 11, as passed to updateLiveDataRegistration, to bit 1 shl id.
     * For example, id 9 (dateOfBirth) gives 0x200. LiveData observers report fieldId 0, which
     * marks the bit and returns true so the base class schedules a rebind. Any other fieldId or
     * unknown id returns false and changes nothing.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 ->
                if (fieldId == 0) {
                    synchronized(this@FragmentNewPatientBinding) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    true
                }
                else{
                    false
                }

            1 -> if (fieldId == 0) {
                synchronized(this@FragmentNewPatientBinding){
                    this.dirtyFlags = this.dirtyFlags or 0x2L
                }
                true
            }
            else{
                false
            }
            2 -> if(fieldId != 0){
                false
            }
            else{
                synchronized(this@FragmentNewPatientBinding) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                true
            }
            3 -> if(fieldId != 0){
                false
            }
            else{
                synchronized(this@FragmentNewPatientBinding) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                true
            }
            4 -> if (fieldId != 0){
                false
            }
            else{
                synchronized(this@FragmentNewPatientBinding) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                true
            }
            5 -> if (fieldId != 0){
                false
            }
            else{
                synchronized(this@FragmentNewPatientBinding) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                true
            }
            6 -> if (fieldId != 0){
                false
            }
            else{
                synchronized(this@FragmentNewPatientBinding){
                    this.dirtyFlags = this.dirtyFlags or 0x40L
                }
                true
            }
            7 -> if (fieldId != 0){
                false
            }
            else{
                synchronized(this@FragmentNewPatientBinding){
                    this.dirtyFlags = this.dirtyFlags or 0x80L
                }
                true
            }
            8 -> if (fieldId != 0){
                false
            }
            else{
                synchronized(this@FragmentNewPatientBinding){
                    this.dirtyFlags = dirtyFlags or 0x100L
                }
                true
            }
            9 -> if (fieldId != 0){
                false
            }
            else{
                // Plain this is the binding here too, so cases 9 to 11 lock the same monitor as
                // the qualified cases above.
                synchronized(this){
                    this.dirtyFlags = this.dirtyFlags or 0x200L
                }
                true
            }
            10 -> if (fieldId != 0){
                false
            }
            else{
                synchronized(this){
                    this.dirtyFlags = this.dirtyFlags or 0x400L
                }
                true
            }
            11 -> if (fieldId != 0){
                false
            }
            else{
                synchronized(this){
                    this.dirtyFlags = this.dirtyFlags or 0x800L
                }
                true
            }
            else -> false
        }
    }

    /**
     * Ignores source and view, so any ClickHandler id pointed at this binding (only 1 here) posts
     * the view model's clearEvent. Nothing happens while no view model is set.
     */
    override fun onCallbackClick(source: Int, clickView: View) {
        val viewModel: BaseAndroidViewModel? = this.viewModel
        if(viewModel != null){
            viewModel.clearEvent.postUnit()
        }
    }

    /**
     * Only variable id 21 is accepted, as the view model. A non-null value of another type makes
     * the cast throw ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 21) return false
        setViewModel(variable as NewPatientViewModel?)
        return true
    }

    /**
     * Sets 0x1000, which every LiveData mask includes, so the next pass rereads and re-registers
     * all twelve fields from the new view model. Passing null binds nulls and false and clears
     * every registration.
     */
    override fun setViewModel(viewModel: NewPatientViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1000L
        }
        notifyPropertyChanged(21 )
        requestRebind()
    }

    /**
     * Writes the first checkbox's state into isMale. That change returns through onFieldChange(3)
     * as bit 0x8 and ends in setCheckedSafely on the same box. Nothing is written while viewModel
     * is null.
     */
    var firstCheckedListener: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {

            val checked: Boolean = firstCheckBox.isChecked()
            val vm: NewPatientViewModel? = viewModel
            if (vm != null) {
                val obj: MutableLiveData<Boolean>? = vm.isMale
                if (obj != null) {
                    obj.value = checked
                }
            }

        }
    }

    /**
     * Same for the second checkbox and isFemale, which returns as id 6, bit 0x40.
     */
    var secondCheckedListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val checked: Boolean = secondCheckBox.isChecked()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<Boolean>? = vm.isFemale
                    if (obj != null) {
                        obj.value = checked
                    }
                }

            }
        }

    /**
     * Copies editTextOne's content into workplace; the change comes back as id 4, bit 0x10, and
     * reaches setContentIfChanged on the same view.
     */
    var firstTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextOne.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.workplace
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Writes to additionalInformation, which returns as id 11, bit 0x800.
     */
    var secondTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextTwo.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.additionalInformation
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Writes to name (id 10, bit 0x400) and never touches nameError.
     */
    var thirdTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextThree.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.name
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Writes to email, which returns as id 5, bit 0x20.
     */
    var fourthTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextFour.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.email
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Writes to stature, which returns as id 7, bit 0x80.
     */
    var fifthTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextFive.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.stature
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Writes to phoneNumber, which returns as id 1, bit 0x2.
     */
    var sixthTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextSix.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.phoneNumber
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Writes to dateOfBirth (id 9, bit 0x200) and leaves dateOfBirthError, id 0, untouched.
     */
    var seventhTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextSeven.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.dateOfBirth
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Writes to address, which returns as id 8, bit 0x100.
     */
    var eighthTextListener: InverseBindingListener =
        object : InverseBindingListener {
            override fun onChange() {

                val textString: String = this@FragmentNewPatientBinding.editTextEight.getContentText()
                val vm: NewPatientViewModel? = viewModel
                if (vm != null) {
                    val obj: MutableLiveData<String>? = vm.address
                    if (obj != null) {
                        obj.value = textString
                    }
                }

            }
        }

    /**
     * Assigned in init as a ClickHandler for this binding with id 1, and set on the toolbar during
     * the first pass.
     */
    val backButtonListener: View.OnClickListener
    /**
     * Assigned in init from mapBindings slots 9, 4, 3, 10, 6, 5, 2 and 11 in declaration order.
     * The listeners above read these fields only when they fire, which is after init.
     */
    val editTextEight: ExtendedEditTextView
    val editTextFive: ExtendedEditTextView
    val editTextFour: ExtendedEditTextView
    val editTextOne: ExtendedEditTextView
    val editTextSeven: ExtendedEditTextView
    val editTextSix: ExtendedEditTextView
    val editTextThree: ExtendedEditTextView
    val editTextTwo: ExtendedEditTextView

    /**
     * Only the create button is listed, under slot 12, which the primary constructor passes to the
     * superclass. No binding expression reads it here.
     */
    companion object {
        @kotlin.jvm.JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.btCreate, 12)
        }
    }



    /**
     * Runs after every property initializer above, so all listeners already exist. Tags are
     * cleared on each mapped view before the root is tagged.
     */
    init {
        this.firstCheckBox.setTag(null)
        this.secondCheckBox.setTag(null)
        (mapBindings!![0] as ConstraintLayout).setTag(null)
        this.editTextOne = mapBindings!![10] as ExtendedEditTextView
        editTextOne.setTag(null)
        this.editTextTwo = mapBindings!![11] as ExtendedEditTextView
        editTextTwo.setTag(null)
        this.editTextThree = mapBindings!![2] as ExtendedEditTextView
        editTextThree.setTag(null)
        this.editTextFour = mapBindings!![3] as ExtendedEditTextView
        editTextFour.setTag(null)
        this.editTextFive = mapBindings!![4] as ExtendedEditTextView
        editTextFive.setTag(null)
        this.editTextSix = mapBindings!![5] as ExtendedEditTextView
        editTextSix.setTag(null)
        this.editTextSeven = mapBindings!![6] as ExtendedEditTextView
        editTextSeven.setTag(null)
        this.editTextEight = mapBindings!![9] as ExtendedEditTextView
        editTextEight.setTag(null)
        this.toolbar.setTag(null)
        // Tagging the root with R.id.dataBinding lets this binding be found again from its root
        // view.
        root.setTag(R.id.dataBinding, this)
        backButtonListener = ClickHandler(this, 1)
        // Called last so the first pass sees every view field assigned. It replaces the initial -1
        // with just 0x2000.
        invalidateAll()
    }
}
