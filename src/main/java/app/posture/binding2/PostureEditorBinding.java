/*
 * Declares the view holder for the posture editor's segment buttons. It keeps the cancel and
 * calibrate layouts, the root layout and the editor view model that a concrete subclass binds
 * through setViewModel.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel;

public abstract class PostureEditorBinding extends ViewDataBinding {

    public final ConstraintLayout cancelLayout;

    public final ConstraintLayout calibrateLayout;

    public final ConstraintLayout rootLayout;

    /**
     * Written by setViewModel. The subclass reads it both during binding and at click time, so
     * clicks act on whichever model is current.
     */
    public PostureEditorViewModel mViewModel;

    public PostureEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout cancelLayout,
                                ConstraintLayout calibrateLayout, ImageView menuIcon, ImageView menuIcon2,
                                ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelLayout = cancelLayout;
        this.calibrateLayout = calibrateLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(PostureEditorViewModel o);
}
