/*
 * Abstract binding for the dot-mapping layout: it exposes the close button and the mapping view,
 * and holds the mapping data that the subclass pushes into the view. inflate creates the concrete
 * subclass from the layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.dalletec.domain.posture.mapping.DotMappingData;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView;

public abstract class DotMappingBinding extends ViewDataBinding {

    public static final int defaultFlag = 0;

    /**
     * Latest value given to setMapping; the subclass reads it when it binds.
     */
    public DotMappingData mMapping;
    public final ImageButton closeButton;
    public final ImageDotMappingView dotMappingView;

    public DotMappingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, ImageDotMappingView dotMappingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.dotMappingView = dotMappingView;
    }
    public abstract void setMapping(DotMappingData mapping);

    /**
     * No parent and no binding component are given, so the caller attaches the root itself.
     */
    public static DotMappingBinding inflate(LayoutInflater inflater) {
        return new DotMappingBindingImpl(null, inflater.inflate(R.layout.dot_mapping, null, false));
    }
}
