/*
 * Drives a login screen: bound email and password fields feed validation, then either password
 * login or Google token registration runs in viewModelScope. Both paths first call
 * checkEmailMismatch, which blocks sign-in when the entered account differs from initialEmail.
 * Both can end in onLoginSuccess, which loads the user, migrates files and then routes by
 * isRegistration. Results reach the view only through LiveData: field errors, isLoading, and
 * one-shot Event streams for navigation, migration and dismissal.
 */
package com.dalletec.login_feature.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelrivik.commons.extensions.AppException
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.DidLoginEvent
import com.dalletec.business.service.analytics.DidLoginFromExpiredSessionEvent
import com.dalletec.business.service.analytics.NewAccountCreatedFromGoogleEvent
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.business.usecase.register.RegistrationRepository
import com.dalletec.networking.commons.EmptyDocError
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.mediatorLiveDataOf
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.commons.extensions.validate
import events.Event
import kotlinx.coroutines.launch
import validation.LiveDataResult
import com.dalletec.business.service.user.UserService
import validation.EmailValidator
import validation.PasswordValidator

class LoginViewModel(
    application: Application,
    private val loginUseCase: LoginRepository,
    private val registerUseCase: RegistrationRepository,
    private val analyticsService: AnalyticsLogger,
    private val filesUseCase: FilesUseCase,
    private val userService: UserService,
    private val isRegistration: Boolean,
    private val initialEmail: String?
) : BaseAndroidViewModel(application) {

    val email = MutableLiveData(initialEmail ?: "")
    val password = MutableLiveData("")

    val isLoginEnabled: LiveData<Boolean> = mediatorLiveDataOf(email, password) { (emailValue: String, passwordValue: String) ->
        value = emailValue.isNotBlank() && passwordValue.isNotBlank()
    }

    val isLoading = MutableLiveData<Boolean>()
    /**
     * Account creation is offered only when the screen is not in registration mode.
     */
    val isCreateAccountEnabled = MutableLiveData(!isRegistration)
    val emailError = MutableLiveData<String?>()
    val passwordError = MutableLiveData<String?>()

    private val navigateToHome = MutableLiveData<Event<Unit>>()
    val navigateToRegisterSuccess = MutableLiveData<Event<Unit>>()
    val navigateToNext = MutableLiveData<Event<Unit>>()
    private val navigateToOnboarding = MutableLiveData<Event<Unit>>()
    val migrationEvent = MutableLiveData<Event<Pair<String, String>>>()
    val forgotPasswordEvent = MutableLiveData<Event<Unit>>()
    val registerEvent = MutableLiveData<Event<Unit>>()
    /**
     * Read-only aliases: initEvent fires whenever navigateToRegisterSuccess does, and finishEvent
     * fires with the private navigateToHome.
     */
    val initEvent: LiveData<Event<Unit>> get() = navigateToRegisterSuccess
    val finishEvent: LiveData<Event<Unit>> get() = navigateToHome
    val analytics: AnalyticsLogger get() = analyticsService

    private fun checkEmailMismatch(email: String): Boolean {
        return if (initialEmail != null && initialEmail != email) {
            showErrorDialog(getAppString(R.string.login_do_login_with_same_email))
            true
        } else false
    }

    /**
     * User load and file migration run one after the other in a single coroutine, both before
     * dismissEvent is posted.
     */
    private fun onLoginSuccess() {
        viewModelScope.launch {
            userService.loadUser()
            filesUseCase.migrate()
            dismissEvent.postUnit()

            // In registration mode the expired-session event is logged and home is the target;
            // otherwise the plain login event is logged and the register-success stream fires.
            if (isRegistration) {
                analyticsService.logEvent(DidLoginFromExpiredSessionEvent)
                navigateToHome.postUnitEvent()
            } else {
                analyticsService.logEvent(DidLoginEvent)
                navigateToRegisterSuccess.postUnitEvent()
            }
        }
    }

    fun login() = viewModelScope.launch {
        // Errors from a previous attempt are cleared first. Validation then stops at the first
        // failing field, so a bad email hides any password error.
        emailError.value = null
        passwordError.value = null

        val emailValidationResult = email.validate(EmailValidator)

        if (emailValidationResult is LiveDataResult.LiveDataFailure) {
            emailError.value = getAppString(emailValidationResult.messageRes)
            return@launch
        }

        val passwordValidationResult = password.validate(PasswordValidator)

        if (passwordValidationResult is LiveDataResult.LiveDataFailure) {
            passwordError.value = getAppString(passwordValidationResult.messageRes)
            return@launch
        }

        // A null value ends the attempt without any error text.
        val email = email.value ?: return@launch
        val password = password.value ?: return@launch

        if (checkEmailMismatch(email)) return@launch

        // Only the failure branch below sets isLoading back to false; the success path leaves it
        // true.
        isLoading.value = true

        loginUseCase.login(email, password).fold(
                onSuccess = {
                    onLoginSuccess()
                },
                onFailure = {
                    isLoading.value = false
                    dismissEvent.postUnit()
                    if (it is AppException) {
                        // A "MIGRATE" detail hands over the migration credentials instead of an error
                        it.error.errors?.find { detail -> detail.type == "MIGRATE" }?.also { error ->
                            migrationEvent.postEvent(Pair(error.extra?.get("uid")!!, error.extra?.get("token")!!))
                            // The pair is ordered uid then token, and returning from fold here
                            // skips the error dialog below.
                            return@fold
                        }
                    }

                    val errorMessage = if (it is AppException) {
                        // An AppException shows its own message; any other failure falls back to
                        // the generic string.
                        it.error.message
                    } else {
                        getAppString(R.string.error_generic_error)
                    }

                    showErrorDialog(errorMessage)

                }
        )
    }

    /**
     * The mismatch check runs before any network call; on a mismatch the coroutine ends after its
     * dialog.
     */
    fun loginWithGoogle(idToken: String, email: String) = viewModelScope.launch {
        val doLogin = !checkEmailMismatch(email)
        if (doLogin) {
            resetText()
            registerUseCase.registerWithToken(idToken).fold(
                onSuccess = { onLoginSuccess() },
                onFailure = {
                    if (it is EmptyDocError && !isRegistration)
                        viewModelScope.launch {
                            // An EmptyDocError outside registration mode starts a second
                            // registerWithToken call in its own coroutine. Success there logs the
                            // new-account event and goes straight to register success without
                            // passing through onLoginSuccess.
                            resetText()
                            registerUseCase.registerWithToken(idToken).fold(onSuccess = {
                                analyticsService.logEvent(NewAccountCreatedFromGoogleEvent.INSTANCE)
                                navigateToRegisterSuccess.postUnitEvent()
                            }, onFailure = {
                                showErrorDialog("${getAppString(R.string.error_generic_error)}\n${it.message}")
                            })
                            // The retry posts its own dismissal once its fold completes.
                            dismissEvent.postUnit()
                        }
                    else showErrorDialog("${getAppString(R.string.error_generic_error)}\n${it.message}")

                }
            )
            // Posted as soon as the first fold returns, which can be before the retry coroutine
            // has finished.
            dismissEvent.postUnit()
        }
    }

}
