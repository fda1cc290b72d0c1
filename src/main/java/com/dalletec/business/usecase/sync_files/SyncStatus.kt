/*
 * Represents sync states as a closed hierarchy where each state carries its DataSyncType, and Idle
 * always uses NONE.
 */
package com.dalletec.business.usecase.sync_files

sealed class SyncStatus(val syncType: DataSyncType) {
    object Idle : SyncStatus(DataSyncType.NONE)

    class Started(type: DataSyncType) : SyncStatus(type)

    class Progress(type: DataSyncType, val progress: Int) : SyncStatus(type)

    /**
     * Failure keeps the error and its context, and counts as retryable unless told otherwise.
     */
    class Failure(
        dataSyncType: DataSyncType,
        val throwable: Throwable,
        val context: String,
        val retryable: Boolean = true
    ) : SyncStatus(dataSyncType)
}
