/*
 * Event whose name is always "SearchBarClick". INSTANCE is a shared, ready copy.
 */
package com.dalletec.business.service.analytics;

public final class SearchBarClickEvent extends AnalyticsEvent {
    public static final SearchBarClickEvent INSTANCE = new SearchBarClickEvent();
    public SearchBarClickEvent() {
        super("SearchBarClick");
    }
}
