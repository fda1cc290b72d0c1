package com.dalletec.business.usecase.posture

/**
 * What a file download of a model ended with: whether the local model was updated, and whether
 * the file no longer exists in the cloud storage.
 */
data class ValidationResult(val outcome: Boolean, val posturePhotoNoExists: Boolean)
