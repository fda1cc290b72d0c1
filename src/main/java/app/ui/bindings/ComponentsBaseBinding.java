/*
 * Base data binding with two constructors: one for a root layout with a camera preview, one for a
 * draw view with a title. Both pass only the binding component, the root and the local field count
 * to ViewDataBinding. ChartCardBinding uses the second constructor.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalletec.presentation.custom.views.ComponentsDrawView;

public abstract class ComponentsBaseBinding extends ViewDataBinding {
    public ComponentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootConstraintLayout, PreviewView cameraView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public ComponentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ComponentsDrawView componentsDraw, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
