/*
 * Declares patient calls in Kotlin coroutine style. Each takes a token and a Continuation that
 * receives a CallResult, and returns Object. savePatient yields a String result, and getPatients
 * yields a list of PatientResponse.
 */
package app.patient.api;

import com.dalletec.networking.commons.CallResult;
import com.dalletec.networking.model.request.PatientRequest;
import com.dalletec.networking.model.response.PatientResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PatientService {

    Object savePatient(
            String token,
            PatientRequest patient,
            Continuation<? super CallResult<String>> callResultCallback
    );

    Object getPatients(
            String token,
            Continuation<? super CallResult<? extends List<PatientResponse>>> callResultCallback
    );
}
