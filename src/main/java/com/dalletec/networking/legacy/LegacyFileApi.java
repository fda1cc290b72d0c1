package com.dalletec.networking.legacy;

import com.dalletec.networking.commons.CallResult;

import kotlin.coroutines.Continuation;

public interface LegacyFileApi {
    /**
     * Both downloads give the raw file bytes inside a CallResult.
     */
    Object downloadLegacyFile(String userId, String fileId, String folder, String name, Continuation<? super CallResult<byte[]>> continuation);

    Object downloadLegacyFileForPatient(String userId, String patientPushKey, String fileId, Continuation<? super CallResult<byte[]>> continuation);
}
