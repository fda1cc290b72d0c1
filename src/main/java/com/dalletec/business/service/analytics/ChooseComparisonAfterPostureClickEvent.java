/*
 * AnalyticsEvent fixed to the name "ChooseComparisonAfterPostureClick". INSTANCE is one shared
 * object, though the public constructor allows more.
 */
package com.dalletec.business.service.analytics;

public final class ChooseComparisonAfterPostureClickEvent extends AnalyticsEvent {
    public static final ChooseComparisonAfterPostureClickEvent INSTANCE = new ChooseComparisonAfterPostureClickEvent();
    public ChooseComparisonAfterPostureClickEvent() {
        super("ChooseComparisonAfterPostureClick");
    }
}
