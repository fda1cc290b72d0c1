/*
 * Carries the constant name "ExportPdfSetUserLogo" and nothing else. INSTANCE is a shared, ready
 * object.
 */
package com.dalletec.business.service.analytics;

public final class ExportPdfSetUserLogoEvent extends AnalyticsEvent {
    public static final ExportPdfSetUserLogoEvent INSTANCE = new ExportPdfSetUserLogoEvent();
    public ExportPdfSetUserLogoEvent() {
        super("ExportPdfSetUserLogo");
    }
}
