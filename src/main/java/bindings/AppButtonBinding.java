/*
 * Holds a button widget's root view with its MaterialButton and the ProgressBar drawn over it. The
 * constructor only stores the given views, and getRoot hands back the root unchanged.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of widget_app_button: the button and the progress shown over it while loading.
 */
public final class AppButtonBinding implements ViewBinding {
    private final View rootView;

    public final MaterialButton mbButton;

    public final ProgressBar pbProgress;

    public AppButtonBinding(View rootView, MaterialButton mbButton, ProgressBar pbProgress) {
        this.rootView = rootView;
        this.mbButton = mbButton;
        this.pbProgress = pbProgress;
    }

    /** The button, under the name that the confirming click reads. */
    public MaterialButton getButton() {
        // Returns the same object as mbButton, so both names reach one button.
        return mbButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
