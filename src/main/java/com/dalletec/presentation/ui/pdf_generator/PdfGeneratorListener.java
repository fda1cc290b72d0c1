/*
 * Callback set for PDF generation: lifecycle events for start, progress, finish and cancel,
 * results that carry a file path, and actions to generate, share or pick a patient.
 */
package com.dalletec.presentation.ui.pdf_generator;

public interface PdfGeneratorListener {
    public void onGenerationStarted();
    public void onProgress(int progress);
    public void onGenerationFinished();
    public void onGenerationCancelled();
    public void onShareRequested(String path);
    public void onFileSaved(String path);
    public void generatePdf();
    public void sharePdf();
    public void selectPatient();
}
