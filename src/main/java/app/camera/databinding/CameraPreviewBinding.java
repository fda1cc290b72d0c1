/*
 * Declares the binding for the CameraX preview screen. It keeps the preview container and a
 * CameraXViewModel. Both inflate overloads build CameraPreviewBindingImpl from the
 * fragment_camerax layout.
 */
package app.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.dalletec.camera_feature.screens.CameraXViewModel;
import com.dalletec.posture.R;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final FrameLayout previewContainer;

    public CameraXViewModel viewModel;

    public CameraPreviewBinding(Object component, View root, int fieldCount,
                                   PreviewView previewView, FrameLayout previewContainer) {
        super(component, root, fieldCount);
        this.previewContainer = previewContainer;
    }

    public abstract void setViewModel(CameraXViewModel viewModel);

    public static CameraPreviewBinding inflate(LayoutInflater inflater) {
        // Shorthand for a detached view: no parent and no attaching, so the caller adds the root
        // itself.
        return inflate(inflater, null, false);
    }

    public static CameraPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CameraPreviewBindingImpl(null, inflater.inflate(R.layout.fragment_camerax, parent, attachToParent));
    }

}
