/*
 * View binding for a dialog layout that keeps its root, close button, two action buttons, title
 * and content layout; getRoot returns the root ConstraintLayout.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalletec.presentation.custom.views.AppButton;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {

    public final ImageButton closeButton;

    public final AppButton materialButton;

    public final ConstraintLayout contentLayout;

    public final AppButton materialButton2;

    public final AppCompatTextView titleView;

    public final ConstraintLayout root;

    /**
     * The first ConstraintLayout argument is the root and the second is the content layout, so
     * swapping them compiles but changes what getRoot returns. The two AppButton arguments can be
     * swapped in the same way.
     */
    public DialogBinding(ConstraintLayout constraintLayout, ImageButton imageButton, AppButton appButton, View view, ConstraintLayout constraintLayout2, AppButton appButton2, AppCompatTextView appCompatTextView) {
        this.root = constraintLayout;
        this.closeButton = imageButton;
        this.materialButton = appButton;
        this.contentLayout = constraintLayout2;
        this.materialButton2 = appButton2;
        this.titleView = appCompatTextView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
