/*
 * Drives the home screen by loading the home items once, keeping a list of the most recent
 * postures, and turning the data-sync status flow into LiveData flags for errors, progress and
 * empty states. As a lifecycle observer, onCreate loads the home and then watches sync statuses,
 * and some of those statuses reload the postures. onResume clears the error state, reloads the
 * postures and checks storage use. The sync indicators combine the posture list, its loading flag
 * and the files-download status. Clicks on a posture item become one-shot events for static or
 * dynamic postures.
 */
package com.dalletec.home.viewmodel

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.LastPostureClickEvent
import com.dalletec.business.service.analytics.LastVideoClickEvent
import com.dalletec.business.usecase.home.GetHomeUseCase
import com.dalletec.business.usecase.myprogress.SpaceUsageChartUseCase
import com.dalletec.business.usecase.posture.CreatePostureItemUseCase
import com.dalletec.business.usecase.posture.PatientFilesProvider
import com.dalletec.business.usecase.sync_files.DataSyncType
import com.dalletec.business.usecase.sync_files.SyncStatus
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureItem
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.asLiveDataWithEach
import com.dalletec.presentation.commons.extensions.filter
import com.dalletec.presentation.commons.extensions.getAppStringWithArgs
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.mediatorLiveDataOf
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.posture.R
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import events.Event
import java.io.File

class HomeViewModel(
    application: Application,
    private val fetchLastModelsUseCase: PatientFilesProvider,
    private val analyticsService: AnalyticsLogger,
    private val createPostureItemUseCase: CreatePostureItemUseCase,
    private val getHomeUseCase: GetHomeUseCase,
    private val spaceUsageChartUseCase: SpaceUsageChartUseCase,
    private val dataSyncStateFlow: StateFlow<SyncStatus>,
) : BaseAndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * Starts true, and getHome sets it to false after its first load attempt whether or not that
     * attempt succeeded.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val dynamicLastPostureEvent: MutableLiveData<Event<DynamicDataHolder>> =
        MutableLiveData()
    val postureClickEvent: MutableLiveData<Event<PostureDataHolder>> = MutableLiveData()
    /**
     * Starts as an empty list rather than null, so the first fetchLastPostures call treats it as
     * empty and raises loadingPostures.
     */
    private val lastPostures: MutableLiveData<List<PostureItem>> = MutableLiveData(emptyList())
    val homeData = MutableLiveData<List<Any>>()

    override fun onCreate(owner: LifecycleOwner) {
        viewModelScope.launch {
            getHome()
            // Collection starts only after getHome returns and runs as its own job in
            // viewModelScope, so this coroutine is not blocked. Statuses of type NONE never reach
            // the handler.
            dataSyncStateFlow
                .filter { it.syncType != DataSyncType.NONE }
                .onEach {
                    when (it) {
                        is SyncStatus.Started if syncError.value != true -> {
                            syncError.value = false
                        }

                        is SyncStatus.Failure -> {
                            // Non-retryable failures set neither the flag nor the message, but
                            // they still trigger the reload below.
                            if (it.retryable) {
                                syncError.value = true
                                errorMessage.value = getAppStringWithArgs(
                                    R.string.common_error_concat,
                                    it.context,
                                    it.throwable.message.orEmpty()
                                )
                            }
                        }

                        else -> {
                            // Ignore
                        }
                    }
                    when (it.syncType) {
                        DataSyncType.POSTURE_SYNC,
                        DataSyncType.DYNAMIC_SYNC,
                        DataSyncType.FILES_DOWNLOAD -> {
                            when {
                                // Progress and other statuses do not reload. For these three sync
                                // types both Started and Failure reload the list, which
                                // fetchLastPostures replaces only if its first or last item
                                // changed.
                                it is SyncStatus.Started ||
                                        it is SyncStatus.Failure -> {
                                    fetchLastPostures()
                                }
                            }
                        }
                        else -> {
                            // Ignore
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }

    private suspend fun getHome() {
        // A non-null value means an earlier call succeeded, so a later onCreate for a new owner
        // reuses it. A failed use case leaves it null, and the next onCreate tries again.
        if (homeData.value != null) return
        getHomeUseCase.execute(Unit).getOrNull()?.let {
            homeData.value = it.items
        }
        // This is set even when the use case returned no result, so the loading state ends on
        // failure too.
        isLoading.value = false
    }

    fun getLastPostures(): LiveData<List<PostureItem>> {
        return lastPostures
    }

    /**
     * Must stay declared above the init block, because properties initialize in source order and
     * init reads this through getLoadingPostures.
     */
    private val loadingPostures = MutableLiveData(true)

    fun getLoadingPostures(): LiveData<Boolean> = loadingPostures

    // The last postures' shimmer shows while they load.
    val shimmerState: LiveData<Boolean> get() = loadingPostures

    override fun onResume(owner: LifecycleOwner) {
        // Clears any sync error left from before; a new retryable failure while resumed sets it
        // again through the collector started in onCreate.
        syncError.value = false
        errorMessage.value = ""
        fetchLastPostures()
        viewModelScope.launch {
            spaceUsageChartUseCase.execute(Unit).getOrNull()?.let {
                // The comparison is strictly greater, so actualValue 100 with maxValue 100 leaves
                // the flag false. A failed use case keeps the previous value.
                spaceExceeded.value = it.actualValue > it.maxValue
            }
        }
    }

    val syncError = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    val spaceExceeded = MutableLiveData(false)
    val showSyncLoading: LiveData<Boolean>
    val showSyncContainer: LiveData<Boolean>
    val noPosturesSavedYet: LiveData<Boolean>
    val syncContainerDataText: LiveData<String>

    /**
     * Runs after every property declared above it and before showLastPosture, so lastPostures and
     * loadingPostures already hold their initial values here.
     */
    init {
        // Files download sync states, shared by the sync indicators below
        val filesDownloadState = dataSyncStateFlow.filter { it.syncType == DataSyncType.FILES_DOWNLOAD }
            .asLiveDataWithEach(viewModelScope)

        // True only while the files download reports Progress and postures are already listed.
        showSyncLoading = mediatorLiveDataOf(
            filesDownloadState,
            getLastPostures()
        ) { (syncState: SyncStatus, postures: List<PostureItem>) ->
            value = syncState is SyncStatus.Progress && postures.isNotEmpty()
        }

        // True only when downloading with an empty list and no fetch in progress. It and
        // showSyncLoading require opposite list states.
        showSyncContainer = mediatorLiveDataOf(
            getLoadingPostures(),
            filesDownloadState,
            getLastPostures()
        ) { (loadingPostures: Boolean, syncState: SyncStatus, postures: List<PostureItem>) ->
            value = !loadingPostures && syncState is SyncStatus.Progress && postures.isEmpty()
        }

        // Example: loading false, an empty list and a download in Progress give false here,
        // because the sync container is shown instead of the empty-state message.
        noPosturesSavedYet = mediatorLiveDataOf(
            getLoadingPostures(),
            getLastPostures(),
            showSyncContainer
        ) { (loadingPostures: Boolean, postures: List<PostureItem>, showSyncContainer: Boolean) ->
            value = !loadingPostures && postures.isEmpty() && !showSyncContainer
        }

        // Only Progress statuses produce text. For example, progress 40 gives the patients_syncing
        // string formatted with 40, followed by a percent sign.
        syncContainerDataText =
            filesDownloadState.filter { it is SyncStatus.Progress }.map { it as SyncStatus.Progress }
                .map {
                    getAppStringWithArgs(
                        R.string.patients_syncing,
                        it.progress
                    ) + "%"
                }
    }

    /**
     * Becomes true once a fetch has finished, as the inverse of loadingPostures.
     */
    val showLastPosture = getLoadingPostures().map { !it }

    /** Reloads the last postures when an editor that the home opened reports a change. */
    fun refreshData(force: Boolean) = fetchLastPostures(force)

    /**
     * Returns the launched Job; refreshData and the sync collector do not wait for it.
     */
    fun fetchLastPostures(force: Boolean = false) = viewModelScope.launch {
        // A forced call empties the list, so the loading flag below is raised and the refetched
        // items are compared against an empty list.
        if (force) {
            lastPostures.value = emptyList()
        }
        // Loading is shown only when there is nothing to display, so refreshing a filled list
        // keeps the old items visible until the new ones arrive.
        if (lastPostures.value.isNullOrEmpty()) {
            loadingPostures.value = true
        }
        val files = fetchLastModelsUseCase.getPatientFiles()
        val postures = createPostureItemUseCase.execute(files)

        // The current items are compared with the raw files, not with the newly built postures,
        // using the id, shouldSync and dateUpdated of the first and last entries.
        val firstPostureOfCurrent = lastPostures.value?.firstOrNull()?.model
        val firstPostureOfNext = files.firstOrNull()?.model
        val firstPostureChanged =
            if (firstPostureOfCurrent?.id != firstPostureOfNext?.id || firstPostureOfCurrent?.shouldSync != firstPostureOfNext?.shouldSync) {
                true
            } else {
                firstPostureOfCurrent?.dateUpdated != firstPostureOfNext?.dateUpdated
            }

        val lastPostureOfCurrent = lastPostures.value?.lastOrNull()?.model
        val lastPostureOfNext = files.lastOrNull()?.model
        val lastPostureChanged =
            if (lastPostureOfCurrent?.id != lastPostureOfNext?.id || lastPostureOfCurrent?.shouldSync != lastPostureOfNext?.shouldSync) {
                true
            } else {
                lastPostureOfCurrent?.dateUpdated != lastPostureOfNext?.dateUpdated
            }
        // Changes only in the middle are not applied: with current [A, B, C] and new [A, X, C],
        // where A and C are unchanged, the old list stays. Two empty lists also compare as
        // unchanged.
        if (lastPostures.value == null ||
            firstPostureChanged ||
            lastPostureChanged
        ) {
            // If there is a new first or a new last element on the list, update the list.
            // This avoids updating the list every time this method is called.
            lastPostures.value = postures
        }

        // Cleared after every fetch that completes, which lets showSyncContainer and
        // noPosturesSavedYet become true.
        loadingPostures.value = false
    }

    /**
     * It will independently handle static and dynamic postures.
     */
    fun onLastPostureClick(lastPostureItem: PostureItem) = viewModelScope.launch {
        val postureModel = lastPostureItem.model
        // Items whose model is neither PostureModel nor DynamicModel produce no analytics call and
        // no event.
        if (postureModel is PostureModel) {
            analyticsService.logEvent(LastPostureClickEvent)
            postureClickEvent.postEvent(
                PostureDataHolder(
                    postureId = postureModel.featureId,
                    imageFile = lastPostureItem.file,
                    postureModel = postureModel
                )
            )
        } else if (postureModel is DynamicModel) {
            analyticsService.logEvent(LastVideoClickEvent)
            dynamicLastPostureEvent.postEvent(
                DynamicDataHolder(lastPostureItem.file, postureModel)
            )
        }
    }

    /**
     * Payload of postureClickEvent, where postureId is taken from the model's featureId.
     */
    data class PostureDataHolder(
        val postureId: PostureFeatureId,
        val imageFile: File,
        val postureModel: PostureModel,
    )

    /**
     * Payload of dynamicLastPostureEvent, pairing the item's file with its dynamic model.
     */
    data class DynamicDataHolder(
        val videoFile: File,
        val dynamicModel: DynamicModel,
    )
}
