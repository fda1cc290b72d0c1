package com.dalletec.business.usecase.sync_files

sealed class SyncStatus(val syncType: DataSyncType) {
    /**
     * Idle carries NONE as its sync type.
     */
    object Idle : SyncStatus(DataSyncType.NONE)

    class Started(dataSyncType: DataSyncType) : SyncStatus(dataSyncType)

    class Progress(dataSyncType: DataSyncType, val progress: Int) : SyncStatus(dataSyncType)

    /**
     * retryable is true unless the caller passes false.
     */
    class Failure(
        dataSyncType: DataSyncType,
        val throwable: Throwable,
        val context: String,
        val retryable: Boolean = true
    ) : SyncStatus(dataSyncType)
}
