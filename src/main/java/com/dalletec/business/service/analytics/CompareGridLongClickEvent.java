/*
 * Names the event "CompareGridLongClick" and adds no fields. INSTANCE is a reusable instance.
 */
package com.dalletec.business.service.analytics;

public final class CompareGridLongClickEvent extends AnalyticsEvent {
    public static final CompareGridLongClickEvent INSTANCE = new CompareGridLongClickEvent();
    public CompareGridLongClickEvent() {
        super("CompareGridLongClick");
    }
}
