/*
 * Holds the registration form state and turns a button click into a registration call. Four
 * two-way text fields feed registerEnabled and the validators. Each field also has a private error
 * LiveData with a read-only public view. On click, old errors are cleared and each field is
 * validated. The email is then compared with its confirmation, and only a fully valid form reaches
 * the repository. Success posts a one-shot navigation event, while failure shows an error dialog
 * or the generic error; loading is raised for the duration of the call.
 */
package com.dalletec.login_feature.viewmodel

import android.app.Application
import validation.EmailValidator
import validation.NameValidator
import validation.PasswordValidator
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelrivik.commons.extensions.AppException
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.NewAccountCreatedEvent
import com.dalletec.business.usecase.register.RegistrationRepository
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.addSources
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.launchInScope
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.commons.extensions.validate
import events.Event
import validation.LiveDataResult
import validation.LiveDataResult.LiveDataFailure

class RegisterViewModel(
    application: Application,
    private val registerUseCase: RegistrationRepository,
    private val analyticsService: AnalyticsLogger
) : BaseAndroidViewModel(application) {

    /**
     * Starts as empty rather than null, so registerEnabled starts out false and the null checks in
     * onCreateButtonClick normally pass.
     */
    @JvmField val name = MutableLiveData<String>("")

    @JvmField val email = MutableLiveData<String>("")

    @JvmField val confirmEmail = MutableLiveData<String>("")

    @JvmField val password = MutableLiveData<String>("")

    /**
     * Setting null clears the field's message; the public getter exposes it read-only.
     */
    private val nameError = MutableLiveData<String>()
    val nameErrorLiveData: LiveData<String>
        get() = nameError

    private val emailError = MutableLiveData<String>()
    val emailErrorLiveData: LiveData<String>
        get() = emailError

    private val confirmEmailError = MutableLiveData<String>()
    val confirmEmailErrorLiveData: LiveData<String>
        get() = confirmEmailError

    private val passwordError = MutableLiveData<String>()
    val passwordErrorLiveData: LiveData<String>
        get() = passwordError

    /**
     * Wrapped in Event so a navigation is handled once, not replayed to a new observer.
     */
    private val navigateEvent = MutableLiveData<Event<Unit>>()
    val navigateEventLiveData: LiveData<Event<Unit>>
        get() = navigateEvent

    val loading = MutableLiveData(false)

    /**
     * Recomputed whenever any of the four fields changes and true only when none is null or empty.
     * For example, name "A", email "a@b", confirm "" and password "x" gives false. A field holding
     * only spaces still counts as filled.
     */
    val registerEnabled = MediatorLiveData<Boolean>().apply {
        addSources(name, email, confirmEmail, password) {
            value = !(name.value.isNullOrEmpty() ||
                    email.value.isNullOrEmpty() ||
                    confirmEmail.value.isNullOrEmpty() ||
                    password.value.isNullOrEmpty())
        }
    }

    fun onCreateButtonClick() {
        launchInScope {
            // Errors from the previous click are reset first. All three validators then run
            // without stopping early, so every failing field shows its message in one pass.
            nameError.value = null
            emailError.value = null
            confirmEmailError.value = null
            passwordError.value = null
            val nameValidation = name.validate(NameValidator())
            if (nameValidation is LiveDataFailure) nameError.value =
                application.getString(nameValidation.messageRes)

            val emailValidation = email.validate(EmailValidator)
            if (emailValidation is LiveDataFailure) emailError.value =
                application.getString(emailValidation.messageRes)

            val passwordValidation = password.validate(PasswordValidator)
            if (passwordValidation is LiveDataFailure) passwordError.value =
                application.getString(passwordValidation.messageRes)

            // A null field ends the click silently, with no error shown.
            val emailString = email.value ?: return@launchInScope
            val confirmEmailString = confirmEmail.value ?: return@launchInScope
            val nameString = name.value ?: return@launchInScope
            val passwordString = password.value ?: return@launchInScope

            if (emailString != confirmEmailString) {
                confirmEmailError.value = getAppString(R.string.error_email_not_equals)
                return@launchInScope
            }

            val result = listOf(nameValidation, emailValidation, passwordValidation)
            // Registration goes ahead only when all three results are Success. The confirm
            // field is only compared, never validated.
            val validCount = result.count { it is LiveDataResult.Success }
            // If only the password fails, validCount is 2 and the click ends here, with its
            // message already set.
            if (validCount != 3) return@launchInScope

            // Cleared again in both fold branches, so the spinner stops whether registration
            // succeeds or fails.
            loading.value = true
            registerUseCase.register(nameString, emailString, passwordString).fold({
                loading.value = false
                analyticsService.logEvent(
                    NewAccountCreatedEvent,
                    bundleOf("email" to email.value.orEmpty())
                )
                navigateEvent.postUnitEvent()
            }, {
                loading.value = false
                // For an AppException, the first nested error message is shown, falling back to
                // the top-level message when the list is null or empty. Any other failure gets the
                // generic string.
                if (it is AppException) {
                    val errorMessage = it.error.errors?.firstOrNull()?.message ?:
                            it.error.message
                    showErrorDialog(errorMessage)
                }
                else showCommonError(R.string.error_generic_error)
            })
        }
    }
}
