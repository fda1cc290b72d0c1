/*
 * Fixed-name event "CompareShowRisksClick" with no payload. INSTANCE holds a single shared object.
 */
package com.dalletec.business.service.analytics;

public final class CompareShowRisksClickEvent extends AnalyticsEvent {
    public static final CompareShowRisksClickEvent INSTANCE = new CompareShowRisksClickEvent();
    public CompareShowRisksClickEvent() {
        super("CompareShowRisksClick");
    }
}
