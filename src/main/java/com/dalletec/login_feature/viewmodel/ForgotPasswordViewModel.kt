/*
 * Drives a forgot-password screen whose view binds to these LiveData fields. A click validates the
 * typed email, then asks the login repository to send a verification code. One outcome of that
 * call logs analytics, shows a toast and fires a one-shot sent event; the other shows a generic
 * error.
 */
package com.dalletec.login_feature.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.ForgotPasswordSentEvent
import com.dalletec.business.usecase.login.LoginRepository
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.commons.extensions.validate
import events.Event
import validation.LiveDataResult.LiveDataFailure
import validation.EmailValidator
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    app: Application,
    private val loginUseCase: LoginRepository,
    private val analyticsService: AnalyticsLogger
) : BaseAndroidViewModel(app) {

    @JvmField val email = MutableLiveData("")
    @JvmField val message = MutableLiveData<String?>()
    val emailSentEvent = MutableLiveData<Event<Unit>>()
    val isLoading = MutableLiveData(false)
    /**
     * Whitespace-only input counts as blank, so the initial empty email keeps sending disabled.
     */
    val isSendEnabled = email.map { it.isNotBlank() }

    fun onSendEmailButtonClick() = viewModelScope.launch {
        // Clears any earlier message so a previous error does not linger during a new attempt.
        message.value = null

        val emailValidationResult = email.validate(EmailValidator)
        if (emailValidationResult is LiveDataFailure) {
            message.value = getAppString(emailValidationResult.messageRes)
            // Returns before loading is switched on, so an invalid email sends no request and
            // shows no spinner.
            return@launch
        }

        isLoading.value = true
        // This local shadows the field; orEmpty turns a null value into an empty string.
        val email = email.value.orEmpty()
        loginUseCase.sendVerificationCode(email)
            .fold(
                {
                    isLoading.value = false
                    analyticsService.logEvent(ForgotPasswordSentEvent)
                    postToastResourceFor(R.string.forgot_password_email_sent)
                    emailSentEvent.postUnitEvent()
                },
                {
                    // Both branches reset loading, so the spinner stops whichever way the request
                    // ends.
                    isLoading.value = false
                    showCommonError(R.string.error_generic_error)
                })
    }
}
