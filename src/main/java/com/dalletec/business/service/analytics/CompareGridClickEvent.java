/*
 * Stateless event whose name is always "CompareGridClick". INSTANCE is the shared copy.
 */
package com.dalletec.business.service.analytics;

public final class CompareGridClickEvent extends AnalyticsEvent {
    public static final CompareGridClickEvent INSTANCE = new CompareGridClickEvent();
    public CompareGridClickEvent() {
        super("CompareGridClick");
    }
}
