/*
 * Declares posture access on the shared Repository, typed with PostureWithCauses and
 * PostureEntity. findPostures is a suspend-style call that resumes with the PostureModel list for
 * the given id.
 */
package com.dalletec.business.repository.posture;

import com.dalletec.business.repository.Repository;
import com.dalletec.domain.posture.PostureModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.posture.data.PostureEntity;

import app.posture.relation.PostureWithCauses;

public interface PostureRepository extends Repository<PostureModel, PostureWithCauses, PostureEntity> {
    Object findPostures(String id, Continuation<? super List<PostureModel>> continuation);
}
