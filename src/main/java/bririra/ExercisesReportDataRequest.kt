/*
 * Gson data section of the report: the patient, a Long date and the list of exercises to include.
 */
package bririra

import com.google.gson.annotations.SerializedName
import com.dalletec.networking.model.request.PatientRequest

data class ExercisesReportDataRequest(

    @SerializedName("patient") val patient: PatientRequest,
    @SerializedName("date") val date: Long,
    @SerializedName("exercises") val exercises: List<BririRaExerciseRequest>
)
