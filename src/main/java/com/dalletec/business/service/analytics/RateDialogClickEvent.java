/*
 * Defines the analytics event named RateDialogClick, exposed as a shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class RateDialogClickEvent extends AnalyticsEvent {
    public static final RateDialogClickEvent INSTANCE = new RateDialogClickEvent();
    public RateDialogClickEvent() {
        super("RateDialogClick");
    }
}
