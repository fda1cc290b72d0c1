/*
 * Suspend-style source that fetches a user's legacy posture models, wrapped in a CallResult,
 * through the trailing Continuation parameter.
 */
package com.dalletec.networking.data;

import com.dalletec.networking.commons.CallResult;
import com.dalletec.networking.model.response.legacy.PostureModelLegacyResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PostureModelLegacyDataSource {
    Object fetchPostureModelsLegacy(String userId, Continuation<? super CallResult<? extends List<PostureModelLegacyResponse>>> continuation);
}
