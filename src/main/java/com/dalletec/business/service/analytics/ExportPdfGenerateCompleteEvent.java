/*
 * AnalyticsEvent named "ExportPdfGenerateComplete". INSTANCE gives callers a single shared object,
 * though the constructor stays public.
 */
package com.dalletec.business.service.analytics;

public final class ExportPdfGenerateCompleteEvent extends AnalyticsEvent {
    public static final ExportPdfGenerateCompleteEvent INSTANCE = new ExportPdfGenerateCompleteEvent();
    public ExportPdfGenerateCompleteEvent() {
        super("ExportPdfGenerateComplete");
    }
}
