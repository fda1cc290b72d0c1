/*
 * Event whose name is fixed as "DynamicEditorOnBoardingCancelled". It holds nothing else, and
 * INSTANCE is the shared object for callers.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorOnBoardingCancelledEvent extends AnalyticsEvent {
    public static final DynamicEditorOnBoardingCancelledEvent INSTANCE = new DynamicEditorOnBoardingCancelledEvent();
    public DynamicEditorOnBoardingCancelledEvent() {
        super("DynamicEditorOnBoardingCancelled");
    }
}
