/*
 * Collects a feedback form of three groups of boolean flags (rating, occupation, reason), free
 * text and an optional image, and sends it on demand. onSendButtonClick checks that each group has
 * a choice and that the text is not blank, and stops at the first gap with a toast. It then
 * reduces each group to one value, builds the use case parameters and reports the outcome through
 * toasts and base-class events.
 */
package com.dalletec.presentation.ui.feedback

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.feedback.PushFeedbackUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postUnit
import com.dalletec.presentation.commons.extensions.validate
import kotlinx.coroutines.launch
import validation.LiveDataResult.LiveDataFailure
import validation.NotBlankValidator
import java.io.File

class FeedbackViewModel(
    application: Application,
    private val pushFeedbackUseCase: PushFeedbackUseCase,
    val filesUseCase: FilesUseCase
) : BaseAndroidViewModel(application) {

    @JvmField val studentSelected = MutableLiveData(false)
    @JvmField val physiotherapistSelected = MutableLiveData(false)
    @JvmField val physicalEducationSelected = MutableLiveData(false)
    @JvmField val otherOccupationSelected = MutableLiveData(false)

    /**
     * Rating flags for one to five; when several are true, the highest rating wins.
     */
    @JvmField val rating1Selected = MutableLiveData(false)
    @JvmField val rating2Selected = MutableLiveData(false)
    @JvmField val rating3Selected = MutableLiveData(false)
    @JvmField val rating4Selected = MutableLiveData(false)
    @JvmField val rating5Selected = MutableLiveData(false)

    @JvmField val bugReasonSelected = MutableLiveData(false)
    @JvmField val suggestionReasonSelected = MutableLiveData(false)
    @JvmField val supportReasonSelected = MutableLiveData(false)
    @JvmField val otherReasonSelected = MutableLiveData(false)

    @JvmField val additionalText = MutableLiveData("")


    /**
     * Identity mapping of bugReasonSelected, so the upload container follows the bug reason flag.
     */
    val showUploadImageContainer: LiveData<Boolean> = bugReasonSelected.map { it }

    /**
     * Validation message for the additional text; cleared to null at the start of each send.
     */
    @JvmField val errorMessage = MutableLiveData<String>()

    /**
     * Optional attachment; its current value, possibly null, goes into the feedback parameters.
     */
    val imageFile = MutableLiveData<File>()

    // The names that the picked-image result gives the attachment and the files.
    val attachedImage get() = imageFile
    val fileRepository get() = filesUseCase


    /**
     * Launched in viewModelScope, so the send is cancelled if this view model is cleared.
     */
    fun onSendButtonClick() = viewModelScope.launch {
        errorMessage.value = null
        if (rating1Selected.value != true &&
            rating2Selected.value != true &&
            rating3Selected.value != true &&
            rating4Selected.value != true &&
            rating5Selected.value != true
        ) {
            postToastResourceFor(R.string.feedback_are_you_liking_content)
            return@launch
        }

        if (studentSelected.value != true &&
            physiotherapistSelected.value != true &&
            physicalEducationSelected.value != true &&
            otherOccupationSelected.value != true
        ) {
            postToastResourceFor(R.string.feedback_occupation_content)
            return@launch
        }

        if (bugReasonSelected.value != true &&
            suggestionReasonSelected.value != true &&
            supportReasonSelected.value != true &&
            otherReasonSelected.value != true
        ) {
            postToastResourceFor(R.string.feedback_reason_content)
            return@launch
        }

        // Blank text fails NotBlankValidator; its message resource fills errorMessage, and a toast
        // also asks for the field.
        val additionalTextValidationStatus = additionalText.validate(NotBlankValidator)
        if (additionalTextValidationStatus is LiveDataFailure) {
            errorMessage.value = getAppString(additionalTextValidationStatus.messageRes)
            postToastResourceFor(R.string.feedback_fill_additional_field)
            return@launch
        }

        resetText()

        // Picks the highest selected rating: with rating2 and rating4 both true, the result is 4;
        // 0 only when none is set.
        val rating: Int = when {
            rating5Selected.value == true -> 5
            rating4Selected.value == true -> 4
            rating3Selected.value == true -> 3
            rating2Selected.value == true -> 2
            rating1Selected.value == true -> 1
            else                          -> 0
        }

        // The first true flag in this order wins; no flag at all also yields OTHER.
        val occupation: Occupation = when {
            studentSelected.value == true             -> Occupation.STUDENT
            physiotherapistSelected.value == true     -> Occupation.PHYSIOTHERAPIST
            physicalEducationSelected.value == true   -> Occupation.PHYSICAL_EDUCATION
            otherOccupationSelected.value == true     -> Occupation.OTHER
            else                      -> Occupation.OTHER
        }

        // Same priority scheme as occupation: BUG before SUGGESTION before SUPPORT, with OTHER as
        // fallback.
        val reason: FeedbackReason = when {
            bugReasonSelected.value == true         -> FeedbackReason.BUG
            suggestionReasonSelected.value == true  -> FeedbackReason.SUGGESTION
            supportReasonSelected.value == true     -> FeedbackReason.SUPPORT
            otherReasonSelected.value == true       -> FeedbackReason.OTHER
            else                             -> FeedbackReason.OTHER
        }

        // A null text becomes an empty string; the image is passed as is and may be null.
        val params = PushFeedbackUseCase.Params(
            rating,
            occupation,
            reason,
            additionalText.value ?: "",
            imageFile.value
        )

        // A success with a non-null feedback shows thanks and fires clearEvent. A failure shows
        // the exception message, or the generic error when there is none, then fires dismissEvent.
        // A success carrying null fires neither.
        val result = pushFeedbackUseCase.execute(params)
        val feedback = result.getOrNull()
        if (feedback != null) {
            postToastResourceFor(R.string.feedback_thanks_for_your_feedback)
            clearEvent.postUnit()
        }
        result.exceptionOrNull()?.let {
            showToast(it.message ?: getAppString(R.string.error_generic_error))
            dismissEvent.postUnit()
        }
    }


}
