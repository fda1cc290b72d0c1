/*
 * Event with the fixed name "PostureEditorSegmentsLongClick" and no payload. INSTANCE gives
 * callers one shared object, though the constructor stays public.
 */
package com.dalletec.business.service.analytics;

public final class PostureEditorSegmentsLongClickEvent extends AnalyticsEvent {
    public static final PostureEditorSegmentsLongClickEvent INSTANCE = new PostureEditorSegmentsLongClickEvent();
    public PostureEditorSegmentsLongClickEvent() {
        super("PostureEditorSegmentsLongClick");
    }
}
