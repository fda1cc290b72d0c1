/*
 * Declares the binding for the recorded-video preview: a player view, left and right buttons and a
 * root layout, plus the camera view model. Setting the model is left to a subclass. inflate builds
 * a CameraBinding on the inflated include_video_taken_container layout, so CameraBinding must
 * extend this class.
 */
package app.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.dalletec.camera_feature.viewmodel.CameraViewModel;
import com.dalletec.posture.R;

public abstract class CameraPlayerBinding extends ViewDataBinding {
    public final PlayerView playerView;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final ConstraintLayout rootLayout;

    public CameraViewModel viewModel;

    public CameraPlayerBinding(Object component, View root, int fieldCount,
                                  PlayerView playerView, MaterialButton leftButton,
                                  MaterialButton rightButton, ConstraintLayout rootLayout) {
        super(component, root, fieldCount);
        this.playerView = playerView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(CameraViewModel viewModel);

    /**
     * When attachToParent is true the new view is added to parent. The binding component passed is
     * null.
     */
    public static CameraPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CameraBinding(null, inflater.inflate(R.layout.include_video_taken_container, parent, attachToParent));
    }

}
