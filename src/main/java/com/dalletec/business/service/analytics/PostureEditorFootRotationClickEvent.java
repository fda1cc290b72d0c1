/*
 * Defines the analytics event whose fixed name PostureEditorFootRotationClick goes to
 * AnalyticsEvent, with one shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorFootRotationClickEvent extends AnalyticsEvent {
    public static final PostureEditorFootRotationClickEvent INSTANCE = new PostureEditorFootRotationClickEvent();
    public PostureEditorFootRotationClickEvent() {
        super("PostureEditorFootRotationClick");
    }
}
