/*
 * Bundles a patient with a file and a PostureModel2.
 */
package com.dalletec.domain.model

import androidx.annotation.Keep

import com.dalletec.domain.posture.PostureModel2

import java.io.File

@Keep
class PatientFileModelData(
    val patient: Patient,
    val file: File,
    val model: PostureModel2
)
