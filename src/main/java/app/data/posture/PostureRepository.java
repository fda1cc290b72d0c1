/*
 * Each method takes a Kotlin Continuation as its last argument, so each one is a suspending call:
 * its Result2 arrives either through that continuation or as the returned Object.
 */
package app.data.posture;

import com.dalletec.domain.model.event.CreateEventModel;
import com.dalletec.domain.posture.PostureModel;

import app.event.model.EventFirstResultModel;
import app.event.model.EventModel;

import kotlin.coroutines.Continuation;

import app.error.Result2;

public interface PostureRepository {
    Object fetchUserSession(String userId, Continuation<? super Result2<EventFirstResultModel>> continuation);

    Object getPostureStatus(Continuation<? super Result2<EventModel>> continuation);

    Object createPostureEvent(String userId, String sessionId, PostureModel postureModel, Continuation<? super Result2<CreateEventModel>> continuation);
}
