/*
 * Event reporting "CompareShowResultsClick" by name only. The INSTANCE field avoids new
 * allocations.
 */
package com.dalletec.business.service.analytics;

public final class CompareShowResultsClickEvent extends AnalyticsEvent {
    public static final CompareShowResultsClickEvent INSTANCE = new CompareShowResultsClickEvent();
    public CompareShowResultsClickEvent() {
        super("CompareShowResultsClick");
    }
}
