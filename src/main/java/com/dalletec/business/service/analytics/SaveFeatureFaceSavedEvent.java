/*
 * AnalyticsEvent named "SaveFeatureFaceSaved" with no extra state. INSTANCE is its single shared
 * object.
 */
package com.dalletec.business.service.analytics;

public final class SaveFeatureFaceSavedEvent extends AnalyticsEvent {
    public static final SaveFeatureFaceSavedEvent INSTANCE = new SaveFeatureFaceSavedEvent();
    public SaveFeatureFaceSavedEvent() {
        super("SaveFeatureFaceSaved");
    }
}
