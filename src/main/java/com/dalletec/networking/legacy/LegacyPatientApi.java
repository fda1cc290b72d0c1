/*
 * Suspend-style API that fetches a user's legacy patients as a list of string and response pairs,
 * wrapped in a CallResult.
 */
package com.dalletec.networking.legacy;

import com.dalletec.networking.commons.CallResult;
import com.dalletec.networking.model.response.legacy.PatientLegacyResponse;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface LegacyPatientApi {
    Object fetchLegacyPatients(String userId, Continuation<? super CallResult<? extends List<Pair<String, PatientLegacyResponse>>>> continuation);
}
