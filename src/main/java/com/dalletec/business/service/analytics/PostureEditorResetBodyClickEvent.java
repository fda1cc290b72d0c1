/*
 * Constant-name event "PostureEditorResetBodyClick" that carries nothing else. INSTANCE lets
 * callers reuse a single object.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorResetBodyClickEvent extends AnalyticsEvent {
    public static final PostureEditorResetBodyClickEvent INSTANCE = new PostureEditorResetBodyClickEvent();
    public PostureEditorResetBodyClickEvent() {
        super("PostureEditorResetBodyClick");
    }
}
