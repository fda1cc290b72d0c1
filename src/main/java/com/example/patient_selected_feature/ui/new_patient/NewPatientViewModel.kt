/*
 * Backs a form for creating or editing a patient. Each field is LiveData seeded in init from the
 * given Patient, or from a blank Patient() when none is given. On create click the name and date
 * of birth are validated and their error LiveData are filled. Only when both pass is a copy of the
 * source patient built with a fresh PatientProfile and saved. A successful save enqueues the
 * patient worker and posts patientCreated, while a failure shows a toast.
 */
package com.example.patient_selected_feature.ui.new_patient

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.commons.extensions.formatTimestamp
import com.dalletec.domain.commons.extensions.parseDateDefault
import com.dalletec.domain.model.Gender
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.validate
import events.Event
import kotlinx.coroutines.launch
import validation.LiveDataResult
import validation.NameValidator
import validation.NotBlankValidator
import work.WorkManagerService

class NewPatientViewModel(
    application: Application,
    private val fetchLocalPatientsUseCase: PatientRepository,
    private val saveLocalPatientUseCase: SaveLocalPatientUseCase,
    private val workManagerService: WorkManagerService,
    private val patient: Patient?,
) : BaseAndroidViewModel(application) {

    /**
     * These work as exclusive toggles. If both stay false, the gender is saved as null.
     */
    val isMale = MutableLiveData(false)
    val isFemale = MutableLiveData(false)

    val name = MutableLiveData("")
    val email = MutableLiveData("")
    val stature = MutableLiveData("")
    val phoneNumber = MutableLiveData("")
    val dateOfBirth = MutableLiveData("")
    val address = MutableLiveData("")
    val workplace = MutableLiveData("")
    val additionalInformation = MutableLiveData("")


    /**
     * Null means no error. On a validation failure this holds the localized message.
     */
    val nameError = MutableLiveData<String?>()
    val dateOfBirthError = MutableLiveData<String?>()


    val patientCreated = MutableLiveData<Event<Patient>>()

    // The flags that NewPatientFlagObserver resets.
    val editPatient = MutableLiveData(false)
    val personalDataFilled = MutableLiveData(false)

    /**
     * A blank name such as "" or "  " gives false, and "Ann" gives true.
     */
    val enabled = name.map { it.isNotBlank() }

    init {
        // Setting one flag to true forces the other to false. Setting one to false leaves the
        // other unchanged, so both can end up false.
        isMale.observeForever { if (it) isFemale.value = false }
        isFemale.observeForever { if (it) isMale.value = false }
        (patient ?: Patient()).apply {
            this@NewPatientViewModel.name.value = this.name
            this@NewPatientViewModel.email.value = this.email ?: ""
            stature.value = profile.stature?.toString() ?: ""
            phoneNumber.value = profile.phoneNumber ?: ""
            // A stored timestamp is shown as dd/MM/yyyy. If formatting throws, the field falls
            // back to "".
            dateOfBirth.value = profile.dateOfBirth?.let {
                try {
                    it.formatTimestamp("dd/MM/yyyy")
                } catch (e: Exception) {
                    null
                } ?: ""
            } ?: ""
            address.value = profile.address ?: ""
            workplace.value = profile.workplace ?: ""
            additionalInformation.value = profile.additionalInformation ?: ""
            // Any gender other than MALE sets isFemale, and a null gender leaves both flags false.
            if (profile.gender != null) {
                when (profile.gender) {
                    Gender.MALE -> isMale.value = true
                    else -> isFemale.value = true
                }
            }
        }
    }

    fun onCreateButtonClick() {
        viewModelScope.launch {
            // Errors from the previous click are cleared before validating again.
            nameError.value = null
            dateOfBirthError.value = null

            // The Boolean returned here, e.g. true for name "Ann", becomes true in isCheckName
            // unless the edited patient is already named "Ann".
            val isExistingPatient = fetchLocalPatientsUseCase.deletePatient(name.value ?: "")

            // Editing a patient without changing its name must not be reported as a duplicate
            val isCheckName = isExistingPatient && !(patient != null && patient.name == name.value)

            // Both validators always run, so the name error and the date error can show at the
            // same time.
            val results = mutableListOf<LiveDataResult>()

            val resultName = name.validate(NameValidator(isCheckName)).also {
                when (it) {
                    is LiveDataResult.LiveDataFailure -> {
                        nameError.value = application.getString(it.messageRes)
                    }

                    else -> Unit
                }
            }
            results += resultName

            val resultDateOfBirth = dateOfBirth.validate(NotBlankValidator).also {
                when (it) {
                    is LiveDataResult.LiveDataFailure -> {
                        dateOfBirthError.value = application.getString(it.messageRes)
                    }

                    else -> Unit
                }
            }

            results += resultDateOfBirth

            if (results.all { it !is LiveDataResult.LiveDataFailure }) {
                // copy keeps the source patient's other fields but replaces the whole profile. A
                // stature of "1.75" becomes 1.75f, and "abc" becomes null. A null name returns
                // without saving.
                val newPatient = (patient ?: Patient()).copy(
                    name = name.value ?: return@launch,
                    email = email.value,
                    profile = PatientProfile(
                        stature = stature.value?.toFloatOrNull(),
                        phoneNumber = phoneNumber.value,
                        dateOfBirth = dateOfBirth.value?.parseDateDefault()?.time,
                        gender = when {
                            isMale.value == true -> Gender.MALE
                            isFemale.value == true -> Gender.FEMALE
                            else -> null
                        },
                        address = address.value,
                        workplace = workplace.value,
                        additionalInformation = additionalInformation.value
                    )
                )
                // The worker is enqueued and the event posted only when the result holds a value.
                saveLocalPatientUseCase(SaveLocalPatientUseCase.Params(newPatient)).also { result ->
                    result.getOrNull()?.also {
                        workManagerService.enqueuePatientWorker()
                        patientCreated.postEvent(newPatient)
                    }
                    // A failure shows the exception's message, or a generic error string when the
                    // message is null.
                    result.exceptionOrNull()?.also { throwable ->
                        throwable.message?.also {
                            showToast(it)
                        } ?: showToast(getAppString(R.string.error_generic_error))
                    }
                }
            }
        }
    }
}
