package com.dalletec.business.service.billing;

import android.app.Activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.tasks2.BillingProduct;

public abstract interface BillingService {
   public abstract void setResultListener(Function1<? super BillingServiceImpl.ResultStatus, Unit> listener);

   public abstract void whenConnected(Function0<Unit> onConnected);

   /**
    * Subscriptions take a product object, while launchPurchase also takes an explicit productId.
    */
   public abstract void launchSubscription(Activity activity, BillingProduct product, String offerToken, String accountId);

   public abstract void launchPurchase(Activity activity, String productId, String offerToken, String accountId, BillingProduct product);

   /**
    * Takes a continuation, so it is called as a suspending function.
    */
   public abstract Object queryProductDetails(Collection<String> productIds, Continuation<? super List<BillingProduct>> continuation);

   public abstract void disconnect();
}
