package com.dalletec.business.repository.subscription;

import com.dalletec.domain.model.plans.PurchasePlan;

import ji.BillingInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.error.Result2;

/**
 * Each method is a suspend call returning a Result or the suspended marker. Failures are carried
 * in Result.
 */
public interface SubscriptionRepository {
    Object cancelSubscription(Continuation<? super Result2<Unit>> continuation);

    Object getBillingInfo(Continuation<? super Result2<BillingInfo>> continuation);

    Object getCurrentPlan(Continuation<? super Result2<PurchasePlan>> continuation);

    Object restorePurchases(Continuation<? super Result2<Unit>> continuation);

    Object subscribeToPlan(PurchasePlan purchasePlan, Continuation<? super Result2<Unit>> continuation);
}
