/*
 * Binds a PDF screen under a root constraint layout: a toolbar, a PDFView for the document and a
 * loading view. The toolbar arrives as the preset argument and is kept as toolbar.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.LoadingView;

import androidx.viewbinding.ViewBinding;

public final class PdfViewBinding implements ViewBinding
{
  public final ConstraintLayout root;

  public final LoadingView loader;

  public final PDFView pdfContent;

  public final CustomToolbar toolbar;

  public PdfViewBinding(ConstraintLayout rootView, LoadingView loader, PDFView pdfContent,
                        ConstraintLayout pdfProgress, CustomToolbar preset)
  {
    this.root = rootView;
    this.loader = loader;
    this.pdfContent = pdfContent;
    this.toolbar = preset;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
