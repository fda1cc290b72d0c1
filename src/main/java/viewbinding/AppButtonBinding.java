/*
 * Plain holder with no inflate of its own: whoever builds it finds the root and both views and
 * passes them in, the constructor only stores them, and getRoot returns that root.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalletec.presentation.custom.views.DotZoomView;

/** Views of view_dot_zoom_description: the zoomed image around the touched dot and the dot's name. */
public final class AppButtonBinding implements ViewBinding {

    private final View rootView;
    public final DotZoomView dotImageZoom;
    public final TextView dotNameView;

    public AppButtonBinding(View rootView, DotZoomView dotImageZoom, TextView dotNameView) {
        this.rootView = rootView;
        this.dotImageZoom = dotImageZoom;
        this.dotNameView = dotNameView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
