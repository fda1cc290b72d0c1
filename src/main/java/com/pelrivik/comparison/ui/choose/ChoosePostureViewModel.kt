/*
 * Holds the state of the screen where a user picks a "before" and an "after" posture of one
 * patient to compare. A posture given at construction becomes the "before" model, and the "after"
 * model starts as a placeholder with the same feature and a blank photo. The bitmap, date and
 * compare-enabled values are all derived from these two models, and the images are loaded in
 * coroutines. Card and compare clicks log an analytics event and post a one-shot `Event` that the
 * view consumes. When no patient can be found, a dismiss event is posted from `init`.
 */
package com.pelrivik.comparison.ui.choose

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.ChooseComparisonAfterPostureClickEvent
import com.dalletec.business.service.analytics.ChooseComparisonBeforePostureClickEvent
import com.dalletec.business.service.analytics.ChooseComparisonCompareClickEvent
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.featureIconRes
import com.dalletec.domain.commons.extensions.formatTimestampDefault
import com.dalletec.domain.commons.extensions.getBitmapFromDrawable
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.addSources
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import events.Event
import java.io.File
import kotlinx.coroutines.launch

class ChoosePostureViewModel(
    app: Application,
    // Optional value; if null, the screen is dismissed
    patient: Patient?,
    // Optional value; used as the "before" posture when present
    val postureModel: PostureModel?,
    private val filesUseCase: FilesUseCase,
    private val analyticsService: AnalyticsLogger
) : BaseAndroidViewModel(app) {

    /**
     * Tells the posture picker whose postures to list and which card (before or after) the choice
     * fills.
     */
    data class SelectPostureConfig(val patient: Patient, val isBefore: Boolean)

    data class CompareDataHolder(val postureModelBefore: PostureModel, val postureModelAfter: PostureModel)

    /**
     * The getter falls back to a `Patient` carrying only an id taken from the given posture. For
     * example, a null patient and a posture with `patientId` "p1" give `Patient(id = "p1")`. It
     * stays null only when both constructor values are null.
     */
    var patient: Patient? = patient
        get() = field ?: postureModel?.patientId?.let { Patient(id = it) }

    val beforeModel = MutableLiveData<PostureModel>()
    /**
     * Although declared as a mediator, this has no sources of its own; it is set directly in
     * `init` and from outside.
     */
    val afterModel = MediatorLiveData<PostureModel>()

    private val selectPostureEventsMutable = MutableLiveData<Event<SelectPostureConfig>>()
    val selectPostureEvents: LiveData<Event<SelectPostureConfig>> = selectPostureEventsMutable

    private val compareEventsMutable = MutableLiveData<Event<CompareDataHolder>>()
    val compareEvents: LiveData<Event<CompareDataHolder>> = compareEventsMutable


    /**
     * On each change of `beforeModel`, a coroutine resolves the photo with `getDirectory` first
     * and then `getFile`. If both return null, the previous bitmap stays in place.
     */
    val beforeImage: LiveData<Bitmap?> = MediatorLiveData<Bitmap?>().apply {
        addSources(beforeModel) {
            viewModelScope.launch {
                val beforeModel = beforeModel.value ?: return@launch
                val beforeImageFile = filesUseCase.getDirectory(beforeModel.photoFilename)
                    ?: filesUseCase.getFile(beforeModel.photoFilename)
                beforeImageFile?.let { file ->
                    value = app.getBitmapFromFile(file)
                }
            }
        }
    }
    /**
     * Each read of this getter builds a new mapped `LiveData`, so a caller should observe the
     * instance it got rather than read the property again.
     */
    val afterDate: LiveData<String>
        get() = afterModel.map {
            it.dateCreated.formatTimestampDefault()
        }
    val afterImage: LiveData<Bitmap?> = MediatorLiveData<Bitmap?>().apply {
        addSources(afterModel) {
            viewModelScope.launch {
                val afterModel = afterModel.value
                // A blank file name marks the placeholder built in `init`, so the feature's icon
                // is drawn instead of a photo. If the feature has no icon, the image is left
                // unchanged.
                if (afterModel?.photoFilename?.isBlank() == true) {
                    // display default image
                    val image = afterModel?.featureId?.featureIconRes()
                        ?: return@launch
                    value = getBitmapFromDrawable(app, image)
                } else {
                    // display actual image
                    val afterImageFile = filesUseCase.getDirectory(afterModel?.photoFilename ?: return@launch)
                        ?: filesUseCase.getFile(afterModel.photoFilename ?: return@launch)
                        ?: File("")
                    value = app.getBitmapFromFile(afterImageFile)
                }
            }
        }
    }

    val beforeDate: LiveData<String>
        get() = beforeModel.map {
            it.dateCreated.formatTimestampDefault()
        }

    /**
     * This is recomputed whenever either model changes. When a posture is passed in, `init` sets
     * both models, so comparing is enabled from the start.
     */
    val compareEnabled = MediatorLiveData<Boolean>().apply {
        addSources(beforeModel, afterModel) {
            value = beforeModel.value != null && afterModel.value != null
        }
    }

    /**
     * Exposed as read-only and written only in `init` through a cast to `MutableLiveData`.
     */
    val patientRequired: LiveData<Boolean> = MutableLiveData<Boolean>()

    val dismissEvents: LiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()

    init {
        if (postureModel != null) {
            (patientRequired as MutableLiveData).value = postureModel.patientId.isNotBlank()
            beforeModel.value = postureModel
            // The placeholder takes the "before" feature, a blank patient and file name, and the
            // current time for both dates. The blank file name is what `afterImage` checks for.
            afterModel.value = PostureModel(
                featureId = postureModel.featureId,
                patientId = "",
                photoFilename = "",
                dateCreated = getNowMillis(),
                dateUpdated = getNowMillis()
            )
        } else {
            (patientRequired as MutableLiveData).value = true
        }
        // This reads the property getter, not the constructor parameter, so a patient derived from
        // the posture also prevents the dismiss.
        if (patient == null) {
            (dismissEvents as MutableLiveData).postUnitEvent()
        }
    }

    /**
     * The before and after cards open the posture picker of the patient; with no patient yet
     * nothing opens.
     */
    fun onBeforeClick() = selectPosture(isBefore = true)

    fun onAfterClick() = selectPosture(isBefore = false)

    /**
     * Without a patient, nothing is logged or posted, so the click does nothing.
     */
    private fun selectPosture(isBefore: Boolean) {
        val patient = patient ?: return
        analyticsService.logEvent(
            if (isBefore) ChooseComparisonBeforePostureClickEvent.INSTANCE
            else ChooseComparisonAfterPostureClickEvent.INSTANCE
        )
        selectPostureEventsMutable.postEvent(SelectPostureConfig(patient, isBefore))
    }

    fun onCompareClick() {
        // Both models must be set, the same condition that drives `compareEnabled`. Otherwise the
        // click is ignored, with no analytics event logged.
        val before = beforeModel.value ?: return
        val after = afterModel.value ?: return
        analyticsService.logEvent(ChooseComparisonCompareClickEvent.INSTANCE)
        compareEventsMutable.postEvent(CompareDataHolder(before, after))
    }
}
