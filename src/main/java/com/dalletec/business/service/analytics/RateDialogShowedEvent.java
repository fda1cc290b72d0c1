/*
 * Defines the analytics event named RateDialogShowed, exposed as a shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class RateDialogShowedEvent extends AnalyticsEvent {
    public static final RateDialogShowedEvent INSTANCE = new RateDialogShowedEvent();
    public RateDialogShowedEvent() {
        super("RateDialogShowed");
    }
}
