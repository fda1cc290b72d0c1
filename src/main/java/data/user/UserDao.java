/*
 * Declares coroutine-style user storage calls: each takes a Kotlin continuation and returns an
 * Object, per that calling convention.
 */
package data.user;

import app.user.UserEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserDao {

    Object insert(UserEntity user, Continuation<? super Unit> continuation);

    Object getUser(Continuation<? super UserEntity> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
