/*
 * Carries only the name "DynamicEditorGridLongClick". INSTANCE provides one object that every
 * caller can share.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorGridLongClickEvent extends AnalyticsEvent {
    public static final DynamicEditorGridLongClickEvent INSTANCE = new DynamicEditorGridLongClickEvent();
    public DynamicEditorGridLongClickEvent() {
        super("DynamicEditorGridLongClick");
    }
}
