/*
 * Loads the partnerships once when the lifecycle reaches ON_CREATE, tracks which partner is
 * selected, and sends that partner's id to a save use case. The loading and error flags feed
 * showContent, and the selected partner drives the name and field streams the screen observes. If
 * the fetch returns exactly one partner, it is selected automatically. Otherwise the screen calls
 * openSelectablePartner to publish the names and then writes its choice into selectedPartner.
 */
package com.pelrivik.partnerships.ui.home

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.usecase.FetchDataUseCase
import app.usecase.SaveDataUseCase
import livedata.DefaultValueLiveData
import com.pelrivik.partnerships.domain.models.FieldModel
import com.pelrivik.partnerships.domain.models.PartnershipModel
import com.pelrivik.partnerships.domain.models.PartnershipsModel
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.mediatorLiveDataOf
import com.dalletec.presentation.commons.extensions.launchInScope
import com.dalletec.presentation.commons.extensions.map

class PartnershipHomeViewModel(
    app: Application,
    private val getPartnershipsUseCase: FetchDataUseCase,
    private val validatePartnershipUseCase: SaveDataUseCase,
) : BaseAndroidViewModel(app) {
    /**
     * Stays null until the fetch succeeds, so openSelectablePartner does nothing before then or
     * after a failure.
     */
    var partnerships: PartnershipsModel? = null
        private set

    private val mutablePartnerNames = DefaultValueLiveData<List<String>>()
    val partnerNames: LiveData<List<String>> = mutablePartnerNames

    /**
     * Public and mutable: the screen writes the user's choice here, and partnerNameSelected and
     * partnerFields follow every new value.
     */
    val selectedPartner = MutableLiveData<PartnershipModel>()

    val partnerNameSelected: LiveData<String> = selectedPartner.map { it.name }

    val partnerFields: LiveData<List<FieldModel>> = selectedPartner.map { it.fields }

    // The screen's names: the chosen partner's name over the list, and the fields it shows.
    val partnersTitle: LiveData<String>? get() = partnerNameSelected
    val fields: LiveData<List<FieldModel>> get() = partnerFields

    // The names of the loaded partners, for the screen to offer a choice.
    fun openSelectablePartner() {
        // Maps each partner to its name in list order, so three loaded partners give a three-name
        // list.
        partnerships?.let { mutablePartnerNames.value = it.partnerships.map(PartnershipModel::name) }
    }

    /**
     * Set to true before each use-case call and back to false on both success and failure.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableError = MutableLiveData(false)
    val error: LiveData<Boolean> = mutableError

    // Content is shown only when neither loading nor in error state
    val showContent: LiveData<Boolean> = mediatorLiveDataOf(loading, error) { (loading: Boolean, error: Boolean) ->
        value = !loading && !error
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        launchInScope {
            mutableLoading.value = true
            getPartnershipsUseCase.execute(Unit).fold(
                onSuccess = {
                    mutableLoading.value = false
                    partnerships = it
                    if (it.partnerships.size == 1) {
                        // With zero or several partners nothing is selected, and selectedPartner
                        // stays empty until the screen sets it.
                        selectedPartner.value = it.partnerships.first()
                    }
                },
                onFailure = {
                    mutableLoading.value = false
                    mutableError.value = true
                }
            )
        }
    }

    fun enablePartnership() {
        launchInScope {
            // With no partner selected, the coroutine returns without changing loading.
            val loggedPartner = selectedPartner.value ?: return@launchInScope
            mutableLoading.value = true
            // Sends the selected partner's id with an empty map. Both outcomes only clear loading,
            // so a failed save never sets the error flag.
            validatePartnershipUseCase.execute(
                SaveDataUseCase.SaveDataParams(
                    loggedPartner.id,
                    emptyMap()
                )
            ).fold(
                onSuccess = {
                    mutableLoading.value = false
                },
                onFailure = {
                    mutableLoading.value = false
                }
            )
        }
    }
}
