/*
 * Builds selectable posture lists for a dialog by fetching features from the repository with the
 * same access flag each time and converting each one's info. AllPosturesSelectable and
 * DeprecatedPosturesSelectable call the two fetch methods and write the result into their target
 * mediator only when constructed with selected true. The toggle fields feed one mediator through
 * SettingsObserver, and the event fields are exposed for observers.
 */
package com.dalletec.presentation.custom.dialog.posture

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelrivik.settings.ui.SettingsObserver
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.posture.PostureFeatureRepository
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureInfo
import com.dalletec.presentation.commons.BaseAndroidViewModel
import events.Event
import app.dialog.PostureFeatureResult

class PostureModelViewModel(
    application: Application,
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
    val analyticsService: AnalyticsLogger,
    private val hasFullAccess: Boolean,
) : BaseAndroidViewModel(application) {

    /**
     * All-postures starts true and deprecated starts false, so the all-postures choice is the
     * initial state.
     */
    val allPosturesToggle = MutableLiveData<Boolean>(true)
    val deprecatedPosturesToggle = MutableLiveData<Boolean>(false)
    val featureSelectionEvent = MutableLiveData<Event<PostureFeatureId>>()
    val navigationEvent = MutableLiveData<Event<PostureFeatureResult>>()
    val upgradeEvent = MutableLiveData<Event<Unit>>()
    val goToAllModelsEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = MutableLiveData<Event<Unit>>()
    /**
     * Both toggles feed this one mediator, each wrapped in a SettingsObserver with a distinct
     * integer argument.
     */
    val posturesSelectable: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().also {
        it.addSource(allPosturesToggle, SettingsObserver(it, 1))
        it.addSource(
            deprecatedPosturesToggle,
            SettingsObserver(it, 2),
        )
    }

    /**
     * Keeps repository order, mapping every result's info through toPostureItem.
     */
    internal suspend fun fetchAllItems(): List<SelectablePostureModel> =
        generatePosturesManagerUseCase
            .getAllFeatures(hasFullAccess)
            .map { fr -> fr.info }
            .map(::toPostureItem)

    /**
     * Differs from fetchAllItems only in calling getFeatures instead of getAllFeatures.
     */
    internal suspend fun fetchDeprecatedItems(): List<SelectablePostureModel> =
        generatePosturesManagerUseCase
            .getFeatures(hasFullAccess)
            .map { fr -> fr.info }
            .map(::toPostureItem)

    /**
     * Copies fields one to one; only showExample is renamed, to showExampleButton.
     */
    private fun toPostureItem(postureInfo: PostureInfo): SelectablePostureModel =
        SelectablePostureModel(
            name = postureInfo.name,
            logoRes = postureInfo.logoRes,
            postureId = postureInfo.featureId,
            isEnabled = postureInfo.isEnabled,
            has3D = postureInfo.has3D,
            hasIA = postureInfo.hasIA,
            isNew = postureInfo.isNew,
            showExampleButton = postureInfo.showExample,
        )
}
