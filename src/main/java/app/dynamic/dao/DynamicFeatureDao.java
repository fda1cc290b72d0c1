package app.dynamic.dao;

import app.common.dao.BaseDao;
import summary.DynamicFeatureSummary;
import app.dynamic2.DynamicEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * insertFeature and replaceFeature block the caller, while findByPatientId suspends and returns
 * through the continuation.
 */
public abstract interface DynamicFeatureDao extends BaseDao<DynamicFeatureSummary, DynamicEntity> {
    public abstract void replaceFeature(DynamicEntity paramDynamicEntity);

    public abstract void insertFeature(DynamicEntity paramDynamicEntity);

    public abstract Object findByPatientId(String paramString, Continuation<? super List<DynamicFeatureSummary>> paramContinuation);
}
