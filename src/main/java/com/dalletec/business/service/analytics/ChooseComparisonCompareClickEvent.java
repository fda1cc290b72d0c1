/*
 * Event named "ChooseComparisonCompareClick" that carries no other data. INSTANCE offers a ready,
 * shared object.
 */
package com.dalletec.business.service.analytics;

public final class ChooseComparisonCompareClickEvent extends AnalyticsEvent {
    public static final ChooseComparisonCompareClickEvent INSTANCE = new ChooseComparisonCompareClickEvent();
    public ChooseComparisonCompareClickEvent() {
        super("ChooseComparisonCompareClick");
    }
}
