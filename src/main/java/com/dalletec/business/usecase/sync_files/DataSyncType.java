/*
 * Enumerates eight data sync kinds, including a NONE constant.
 */
package com.dalletec.business.usecase.sync_files;

public enum DataSyncType {
   NONE,
   FILES_DOWNLOAD,
   POSTURE_SYNC,
   DYNAMIC_SYNC,
   FIRST_SYNC,
   PURCHASE_SYNC,
   USER_SYNC,
   VERIFY_SYNC
}
