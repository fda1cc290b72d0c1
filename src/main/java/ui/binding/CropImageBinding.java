/*
 * Holds typed references to the crop-image layout's views, so screen code can use them without
 * looking them up. The concrete subclass finds the views and passes them to the constructor.
 * inflate builds an instance from the layout resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.ComponentsDrawView;
import com.dalletec.presentation.custom.views.CropImageView;

public abstract class CropImageBinding extends ViewDataBinding {

    public final ImageButton btLeftArrow;
    public final ImageButton btRightArrow;
    public final MaterialButton saveButton;
    public final ImageButton closeButton;
    public final CropImageView cropImageView;
    public final ComponentsDrawView componentsView;
    public final ConstraintLayout containerLayout;
    public final TextView feetText;

    /**
     * Arguments arrive in the order the subclass reads them from its bindings array;
     * _localFieldCount is passed straight through to ViewDataBinding.
     */
    public CropImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton leftArrowButton, ImageButton rightArrowButton, MaterialButton saveButton
        , ImageButton closeButton, CropImageView cropImageView, ComponentsDrawView componentsView
        , ConstraintLayout containerLayout, Guideline guideline, TextView feetText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btLeftArrow = leftArrowButton;
        this.btRightArrow = rightArrowButton;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.cropImageView = cropImageView;
        this.componentsView = componentsView;
        this.containerLayout = containerLayout;
        this.feetText = feetText;
    }

    public static final int defaultFlag = 0;

    /**
     * Inflates with no parent (attachToRoot false) and no binding component, so the caller must
     * attach getRoot() itself.
     */
    public static CropImageBinding inflate(LayoutInflater inflater) {
        return new CropImageBindingImpl(null, inflater.inflate(R.layout.crop_image, null, false));
    }
}
