/*
 * Suspending downloads of stored files as bytes; the patient variant takes no file type.
 */
package com.dalletec.networking.legacy

import com.dalletec.networking.commons.CallResult

interface LegacyFileApi {
    suspend fun downloadLegacyFile(userId: String, folder: String, filename: String, fileType: String): CallResult<ByteArray>

    suspend fun downloadLegacyFileForPatient(userId: String, folder: String, filename: String): CallResult<ByteArray>
}
