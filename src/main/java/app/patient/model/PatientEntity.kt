/*
 * Holds one patient's stored data, with a deleted flag, creation and update times, and flags named
 * for sync, delete and face-file download.
 */
package app.patient.model

import app.posture.embedded.PatientProfileEmbedded as PatientProfile

data class PatientEntity(
    val patientId: String,
    val deleted: Boolean,
    val patientName: String,
    val email: String?,
    val faceFilename: String,
    val profile: PatientProfile?,
    val dateCreated: Long,
    val dateUpdated: Long,
    val shouldSync: Boolean,
    val shouldDelete: Boolean,
    val shouldDownloadFaceFile: Boolean,
)
