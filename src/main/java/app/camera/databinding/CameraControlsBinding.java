/*
 * Declares the binding for the captured-photo controls. It holds the layout's two buttons,
 * thumbnail, icon and root container, plus the camera view model. Storing that model and
 * refreshing the views is left to CameraControlsBindingImpl, which inflate builds on top of the
 * inflated view.
 */
package app.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.dalletec.camera_feature.viewmodel.CameraViewModel;
import com.dalletec.posture.R;

public abstract class CameraControlsBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;
    public final ImageView thumbnailImage;
    public final ConstraintLayout containerLayout;
    public final AppCompatImageView iconImage;
    public final MaterialButton secondaryButton;

    /**
     * Assigned by the implementation's setViewModel and read again on each rebind and each click,
     * so it stays null until a model is set.
     */
    public CameraViewModel viewModel;


    public CameraControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton primaryButton, ImageView thumbnailImage, ConstraintLayout containerLayout, AppCompatImageView iconImage, MaterialButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.thumbnailImage = thumbnailImage;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(CameraViewModel viewModel);

    /**
     * Passes a null binding component. When attachToParent is true, the inflater also adds the new
     * view to parent.
     */
    public static CameraControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CameraControlsBindingImpl(null, inflater.inflate(R.layout.include_photo_taken_container, parent, attachToParent));
    }
}
