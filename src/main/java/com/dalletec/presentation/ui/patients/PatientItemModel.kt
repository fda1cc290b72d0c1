package com.dalletec.presentation.ui.patients

import com.dalletec.domain.model.Patient
import java.io.File

/**
 * patientId is held apart from patient; firstLetters and faceFile may be null.
 */
data class PatientItemModel(
    val patient: Patient,
    val patientId: String,
    val firstLetters: String?,
    val name: String,
    val faceFile: File?
)
