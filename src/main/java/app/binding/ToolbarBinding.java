/*
 * View holder for a screen with a toolbar, a PDF view, a checkbox and an action button over a
 * content layout; getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.views.CustomToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final MaterialButton actionButton;

    public final LinearLayout contentLayout;

    public final AppCompatCheckBox checkBox;

    public final PDFView pdfView;

    public final CustomToolbar toolbar;

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public ToolbarBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, LinearLayout linearLayout,
                          View view, AppCompatCheckBox appCompatCheckBox, PDFView pdfView, CustomToolbar customToolbar) {
        this.rootLayout = constraintLayout;
        this.actionButton = materialButton;
        this.contentLayout = linearLayout;
        this.checkBox = appCompatCheckBox;
        this.pdfView = pdfView;
        this.toolbar = customToolbar;
    }
}
