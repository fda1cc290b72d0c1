/*
 * Row data for one patient: the Patient itself, its id, display name, optional initials and
 * optional face image file.
 */
package com.dalletec.presentation.ui.patients

import com.dalletec.domain.model.Patient
import java.io.File

data class PatientItemModel(
    val patient: Patient,
    val patientId: String,
    @JvmField val firstLetters: String?,
    @JvmField val name: String,
    @JvmField val faceFile: File?
)
