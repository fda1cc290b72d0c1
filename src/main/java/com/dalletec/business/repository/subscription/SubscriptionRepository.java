package com.dalletec.business.repository.subscription;

import com.dalletec.domain.model.plans.PurchasePlan;

import ji.BillingInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.error.Result;

/**
 * Each method is a suspend call returning a Result or the suspended marker. Failures are carried
 * in Result.
 */
public interface SubscriptionRepository {
    Object cancelSubscription(Continuation<? super Result<Unit>> continuation);

    Object getBillingInfo(Continuation<? super Result<BillingInfo>> continuation);

    Object getCurrentPlan(Continuation<? super Result<PurchasePlan>> continuation);

    Object restorePurchases(Continuation<? super Result<Unit>> continuation);

    Object subscribeToPlan(PurchasePlan purchasePlan, Continuation<? super Result<Unit>> continuation);
}
