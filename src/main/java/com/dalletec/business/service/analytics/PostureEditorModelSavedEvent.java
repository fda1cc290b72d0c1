/*
 * Event fixed to "PostureEditorModelSaved" with no extra fields. INSTANCE is a single, reusable
 * object.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorModelSavedEvent extends AnalyticsEvent {
    public static final PostureEditorModelSavedEvent INSTANCE = new PostureEditorModelSavedEvent();
    public PostureEditorModelSavedEvent() {
        super("PostureEditorModelSaved");
    }
}
