/*
 * Event with the fixed name "NotUpdateAppNowClick". INSTANCE offers one shared object for callers.
 */
package com.dalletec.business.service.analytics;

public final class NotUpdateAppNowClickEvent extends AnalyticsEvent {
    public static final NotUpdateAppNowClickEvent INSTANCE = new NotUpdateAppNowClickEvent();
    public NotUpdateAppNowClickEvent() {
        super("NotUpdateAppNowClick");
    }
}
