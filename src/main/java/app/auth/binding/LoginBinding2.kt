/*
 * Connects the login screen's views to a LoginViewModel in both directions. The email and password
 * LiveData values and their error strings are pushed into the two EditTexts. User edits flow back
 * into the view model's MutableLiveData through the inverse listeners, and three buttons route
 * clicks to view model actions. All pending work is tracked in mDirtyFlags: the change callbacks,
 * setViewModel and invalidateAll set bits under a lock, and executeBindings snapshots and clears
 * them, then refreshes only the views whose bits were set. The constructor must finish with
 * invalidateAll so the first pass attaches the listeners.
 */
package app.auth.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding2.TextViewBindings
import callback.ClickHandler
import com.google.android.material.button.MaterialButton
import com.dalletec.business.service.analytics.CreateNewAccountClickEvent
import com.dalletec.business.service.analytics.ForgotPasswordClickEvent
import com.dalletec.login_feature.viewmodel.LoginViewModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.custom.views.AppButton

class LoginBinding2 : LoginBinding, ClickHandler.Listener {

    /**
     * The slot numbers in sViewsWithIds must match the indexes the private constructor reads from
     * the bindings array, and stay below the array size 15 passed to mapBindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.background, 6)
            sViewsWithIds.put(R.id.company, 7)
            sViewsWithIds.put(R.id.appSegment, 8)
            sViewsWithIds.put(R.id.guideline, 9)
            sViewsWithIds.put(R.id.loginContainer, 10)
            sViewsWithIds.put(R.id.vSeparator1, 11)
            sViewsWithIds.put(R.id.tvOr, 12)
            sViewsWithIds.put(R.id.vSeparator2, 13)
            sViewsWithIds.put(R.id.btGoogleLogin, 14)
        }
    }

    /**
     * Copies the email field's current text into viewModel.email, and does nothing if either the
     * view model or its email LiveData is null. Setting the value notifies the observer registered
     * under field id 1, which sets bit 0x2 and schedules a pass that writes the text back through
     * setTextIfChanged.
     */
    var emailEditTextandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg = TextViewBindings.getTextString(emailEditText)
            val viewModel = mViewModel
            if (viewModel != null) {
                val viewModelEmail = viewModel.email
                if (viewModelEmail != null) {
                    viewModelEmail.value = callbackArg
                }
            }
        }
    }

    /**
     * Mirrors the email listener for the password field, writing into viewModel.password. The echo
     * goes through field id 3 and bit 0x8.
     */
    var passwordEditTextandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg = TextViewBindings.getTextString(passwordEditText)
            val viewModel = mViewModel
            if (viewModel != null) {
                val viewModelPassword = viewModel.password
                if (viewModelPassword != null) {
                    viewModelPassword.value = callbackArg
                }
            }
        }
    }

    // 0x1..0x8: observed LiveData fields, 0x10: view model, 0x20: initial full bind
    var mDirtyFlags: Long

    /**
     * The three click listeners are created once in the constructor and attached only on a pass
     * that has bit 0x20 set.
     */
    val mCallback11: View.OnClickListener

    val mCallback13: View.OnClickListener

    val mCallback12: View.OnClickListener

    /**
     * Collects the views under root into a 15-slot array, then hands it to the private
     * constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds)
    )

    /**
     * Casts each slot to the view type expected in that argument position, and slot 0 holds the
     * root MotionLayout. The 4 matches the local field ids 0 to 3 used by onFieldChange and
     * updateLiveDataRegistration.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
            bindingComponent,
            root,
            4,
            bindings[8] as TextView?,
            bindings[6] as ImageView?,
            bindings[14] as AppCompatImageView?,
            bindings[7] as TextView?,
            bindings[5] as MaterialButton?,
            bindings[1] as EditText?,
            bindings[3] as MaterialButton?,
            bindings[9] as Guideline?,
            bindings[4] as AppButton?,
            bindings[10] as ConstraintLayout?,
            bindings[2] as EditText?,
            bindings[12] as AppCompatTextView?,
            bindings[11] as View?,
            bindings[13] as View?
    ) {
        // Setting every bit makes hasPendingBindings true until the first pass. The invalidateAll
        // call at the end of the constructor narrows this to 0x20.
        mDirtyFlags = -1L

        createAccountBtn.setTag(null)
        emailEditText.setTag(null)
        forgotPassword.setTag(null)
        loginBtn.setTag(null)
        (bindings[0] as MotionLayout).setTag(null)
        passwordEditText.setTag(null)

        // Registering the binding under R.id.dataBinding lets it be looked up later from the root
        // view.
        root.setTag(R.id.dataBinding, this)

        // The second argument is the sourceId that onClick dispatches on: 2 login, 1
        // forgotPassword, 3 createAccountBtn.
        mCallback11 = ClickHandler(this, 2)
        mCallback13 = ClickHandler(this, 3)
        mCallback12 = ClickHandler(this, 1)

        invalidateAll()
    }

    /**
     * Maps each observed field to its dirty bit: 0 emailError to 0x1, 1 email to 0x2, 2
     * passwordError to 0x4 and 3 password to 0x8. Any other id returns false, so no rebind
     * follows.
     */
    public override fun onFieldChange(variableId: Int, variable: Any?, changeId: Int): Boolean {
        when (variableId) {
            0 -> return onChangeViewModelErrorEmail(variable as LiveData<*>?, changeId)
            1 -> return onChangeViewModelEmail(variable as MutableLiveData<*>?, changeId)
            2 -> return onChangeViewModelErrorPassword(variable as LiveData<*>?, changeId)
            3 -> return onChangeViewModelPassword(variable as MutableLiveData<*>?, changeId)
            else -> return false
        }
    }

    /**
     * Only changeId 0, a change of the whole value, marks the field dirty. Any other changeId is
     * ignored and returns false.
     */
    private fun onChangeViewModelErrorEmail(liveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelEmail(mutableLiveData: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrorPassword(liveData: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelPassword(mutableLiveData: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Replaces the flags rather than OR-ing into them. Every group mask in executeBindings
     * includes 0x20 (for example 0x20 and 0x31 gives 0x20), so this bit alone refreshes every
     * field and reattaches all listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only variable id 21 is accepted. Any other id returns false and leaves the binding
     * unchanged.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (21 == variableId) {
            setViewModel(variable as LoginViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the model before marking 0x10, so the next pass reads the new one. Because 0x10 is in
     * every group mask, all four LiveData registrations are redone against the new model; with a
     * null model they are dropped and the displayed values become null.
     */
    override fun setViewModel(viewModel: LoginViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(21)
        requestRebind()
    }

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives during the pass sets
     * fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelErrorEmailGetValue: String? = null
        var viewModelEmailGetValue: String? = null
        var viewModelErrorPasswordGetValue: String? = null
        var viewModelPasswordGetValue: String? = null
        var viewModelErrorEmail: LiveData<*>? = null
        var viewModelEmail: MutableLiveData<*>? = null
        var viewModelErrorPassword: LiveData<*>? = null
        var viewModelPassword: MutableLiveData<*>? = null
        val viewModel = mViewModel

        // 0x3f covers all six bits, so any pending change enters this block.
        if ((dirtyFlags and 0x3fL) != 0L) {

            // Each group mask is a field bit OR 0x10 OR 0x20; here 0x31 means emailError changed,
            // the view model was replaced, or a full bind is due.
            if ((dirtyFlags and 0x31L) != 0L) {

                if (viewModel != null) {
                    viewModelErrorEmail = viewModel.emailError
                }
                // Re-registering under the same field id replaces whatever LiveData was observed
                // there before, including with null.
                updateLiveDataRegistration(0, viewModelErrorEmail)

                if (viewModelErrorEmail != null) {
                    viewModelErrorEmailGetValue = viewModelErrorEmail.value as String?
                }
            }
            if ((dirtyFlags and 0x32L) != 0L) {

                if (viewModel != null) {
                    viewModelEmail = viewModel.email
                }
                updateLiveDataRegistration(1, viewModelEmail)

                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.value as String?
                }
            }
            if ((dirtyFlags and 0x34L) != 0L) {

                if (viewModel != null) {
                    viewModelErrorPassword = viewModel.passwordError
                }
                updateLiveDataRegistration(2, viewModelErrorPassword)

                if (viewModelErrorPassword != null) {
                    viewModelErrorPasswordGetValue = viewModelErrorPassword.value as String?
                }
            }
            if ((dirtyFlags and 0x38L) != 0L) {

                if (viewModel != null) {
                    viewModelPassword = viewModel.password
                }
                updateLiveDataRegistration(3, viewModelPassword)

                if (viewModelPassword != null) {
                    viewModelPasswordGetValue = viewModelPassword.value as String?
                }
            }
        }

        // These attachments run only on a full bind. A later setViewModel does not need them,
        // because the listeners read mViewModel when they fire.
        if ((dirtyFlags and 0x20L) != 0L) {

            this.createAccountBtn.setOnClickListener(mCallback13)
            TextViewBindings.setTextWatcher(
                    this.emailEditText,
                    null,
                    null,
                    null,
                    emailEditTextandroidTextAttrChanged
            )
            this.forgotPassword.setOnClickListener(mCallback12)
            this.loginBtn.setOnClickListener(mCallback11)
            TextViewBindings.setTextWatcher(
                    this.passwordEditText,
                    null,
                    null,
                    null,
                    passwordEditTextandroidTextAttrChanged
            )
        }
        // For example, typing in the email field sets only 0x2, so only this block and the email
        // read run, and the password views are left as they are.
        if ((dirtyFlags and 0x32L) != 0L) {

            TextViewBindings.setTextIfChanged(this.emailEditText, viewModelEmailGetValue)
        }
        if ((dirtyFlags and 0x31L) != 0L) {

            // A null error string removes any error shown on the field.
            this.emailEditText.error = viewModelErrorEmailGetValue
        }
        if ((dirtyFlags and 0x38L) != 0L) {

            TextViewBindings.setTextIfChanged(this.passwordEditText, viewModelPasswordGetValue)
        }
        if ((dirtyFlags and 0x34L) != 0L) {

            this.passwordEditText.error = viewModelErrorPasswordGetValue
        }
    }

    /**
     * Dispatches on the sourceId given to each ClickHandler in the constructor. A click does
     * nothing if no view model is set at that moment.
     */
    override fun onCallbackClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {

                val viewModel = mViewModel

                if (viewModel != null) {
                    // The analytics event is logged before the navigation event is posted; the
                    // same order is used for account creation below.
                    viewModel.analytics.logEvent(ForgotPasswordClickEvent)
                    viewModel.forgotPasswordEvent.postUnitEvent()
                }
            }
            2 -> {

                val viewModel = mViewModel

                if (viewModel != null) {
                    viewModel.login()
                }
            }
            3 -> {

                val viewModel = mViewModel

                if (viewModel != null) {
                    viewModel.analytics.logEvent(CreateNewAccountClickEvent)
                    viewModel.registerEvent.postUnitEvent()
                }
            }
        }
    }
}
