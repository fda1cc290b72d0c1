/*
 * The upload returns a Long in its CallResult and the download returns the stored bytes; both are
 * addressed by destination name.
 */
package com.dalletec.networking.posture

import com.dalletec.networking.commons.CallResult

/**
 * Cloud copies of the user's files, kept under the user's id.
 */
interface FileProvider {
    suspend fun uploadFile(userId: String, destinationName: String, data: ByteArray): CallResult<Long>

    suspend fun downloadFile(userId: String, destinationName: String): CallResult<ByteArray>
}
