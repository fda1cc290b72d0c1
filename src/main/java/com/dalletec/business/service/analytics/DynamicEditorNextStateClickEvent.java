/*
 * AnalyticsEvent named "DynamicEditorNextStateClick". INSTANCE is a shared copy, though the public
 * constructor allows others.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorNextStateClickEvent extends AnalyticsEvent {
    public static final DynamicEditorNextStateClickEvent INSTANCE = new DynamicEditorNextStateClickEvent();
    public DynamicEditorNextStateClickEvent() {
        super("DynamicEditorNextStateClick");
    }
}
