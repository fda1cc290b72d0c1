package bririra

import be.b_2
import com.dalletec.networking.model.request.PatientRequest

/**
 * The report date is held as a Long, beside the patient and exercises.
 */
data class ExercisesReportDataRequest(

    @b_2("patient") val patient: PatientRequest,
    @b_2("date") val date: Long,
    @b_2("exercises") val exercises: List<BririRaExerciseRequest>
)
