package com.dalletec.business.repository.permissions;

import com.dalletec.domain.model.permissions.Permissions;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.error.Result2;

public interface PermissionsRepository {
    /**
     * Failure comes back inside Result; the list is not returned bare.
     */
    Object getPermissions(Continuation<? super Result2<? extends List<? extends Permissions>>> continuation);
}
