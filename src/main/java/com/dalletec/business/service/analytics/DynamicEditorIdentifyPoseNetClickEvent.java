/*
 * AnalyticsEvent with the fixed name "DynamicEditorIdentifyPoseNetClick" and no extra state.
 * INSTANCE is its shared object, though the constructor stays public.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorIdentifyPoseNetClickEvent extends AnalyticsEvent {
    public static final DynamicEditorIdentifyPoseNetClickEvent INSTANCE = new DynamicEditorIdentifyPoseNetClickEvent();
    public DynamicEditorIdentifyPoseNetClickEvent() {
        super("DynamicEditorIdentifyPoseNetClick");
    }
}
