/*
 * Shows one type of terms document as a PDF and records the user's acceptance of it. The init
 * block loads the title and the PDF once, and the fetch result sets pdfBytes and isAccepted.
 * onContinue then stamps the acceptance time for the matching terms type onto the current user and
 * posts finishedEvent.
 */
package com.dalletec.presentation.viewmodel.content

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.pdf.FetchTermsPdfFileUseCase
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.TermsType
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.extensions.postUnitEvent
import kotlinx.coroutines.launch
import com.dalletec.business.service.user.UserService
import events.Event
import work.WorkManagerService

class TermsViewModel(
    application: Application,
    private val userService: UserService,
    private val workManagerService: WorkManagerService,
    private val fetchTermsPdfFileUseCase: FetchTermsPdfFileUseCase,
    private val termsType: TermsType,
    private val agreed: Boolean
) : BaseAndroidViewModel(application) {

    val title = MutableLiveData<String>("")
    val finishedEvent = MutableLiveData<Event<Unit>>()
    val pdfBytes = MutableLiveData<ByteArray>()
    val isAccepted = MutableLiveData<Boolean>(false)
    val isContinueEnabled = MutableLiveData<Boolean>(false)

    init {
        viewModelScope.launch {
            title.value = getAppString(termsType.textRes)
            resetText()

            val resultEither = fetchTermsPdfFileUseCase.execute(
                FetchTermsPdfFileUseCase.Params(termsType)
            )
            resultEither.fold(::success, ::failure)
        }
    }

    private fun success(bytes: ByteArray) {
        dismissEvent.postUnit()
        // The agreed flag from the constructor is applied only after the PDF loads; on failure,
        // isAccepted is forced to false and pdfBytes is left unset.
        isAccepted.value = agreed
        pdfBytes.value = bytes
    }

    private fun failure(throwable: Throwable) {
        dismissEvent.postUnit()
        isAccepted.value = false
    }

    fun onContinue() = viewModelScope.launch {
        // With no current user, the call returns without updating anything or posting
        // finishedEvent.
        val user = userService.getCurrentUser() ?: return@launch
        val profile = when (termsType) {
            TermsType.PRIVACY_POLICIES ->
                user.profile.copy(dateAcceptedPrivacyPolicy = getNowMillis())
            TermsType.TERMS_AND_CONDITIONS ->
                user.profile.copy(dateAcceptedTermsOfUse = getNowMillis())
            TermsType.TERMS_EXERCISES ->
                user.profile.copy(dateAcceptedTermsExercises = getNowMillis())
            TermsType.TERMS_EVENT ->
                user.profile.copy(dateAcceptedTermsEvent = getNowMillis())
        }
        // The profile copy changes only the timestamp for this terms type, while
        // hasAcceptedNewTerms is set for every type; all work is cancelled before the finished
        // event is posted.
        userService.updateUser(user = user.copy(profile = profile, hasAcceptedNewTerms = true))
        workManagerService.cancelAll()
        finishedEvent.postUnitEvent()
    }
}
