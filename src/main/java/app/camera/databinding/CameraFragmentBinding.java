/*
 * Declares the binding for the main camera screen. It holds the screen's buttons, overlays, grid,
 * line and align views, timer, hint and counter texts, the lateral options and onboarding views,
 * and the nested player binding. It also keeps the camera view model. Storing the model and
 * refreshing views is left to CameraFragmentBindingImpl, which inflate builds from the
 * activity_camera layout.
 */
package app.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalletec.camera_feature.viewmodel.CameraViewModel;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.CameraAlignView;
import com.dalletec.presentation.custom.views.GridView;
import com.dalletec.presentation.custom.views.VerticalLineView;
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView;
import com.dalletec.presentation.custom.views.tutorial.OnBoardingView;

public abstract class CameraFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final ImageButton backButton;
    public final CameraAlignView alignView;
    public final ImageButton flashButton;
    public final ImageButton switchButton;
    public final View overlayView;
    public final View dividerView;
    public final GridView gridView;
    public final TextView timerText;
    public final ConstraintLayout controlsLayout;
    public final ImageButton captureButton;
    public final ImageButton galleryButton;
    /**
     * Binding of the included video-player section, which exposes that section's own player view
     * and buttons.
     */
    public final CameraPlayerBinding includedPlayer;
    public final LateralGroupOptionsView lateralOptions;
    public final OnBoardingView onBoardingView;
    public final ImageButton settingsButton;
    public final TextView hintText;
    public final ConstraintLayout bottomBar;
    public final VerticalLineView verticalLine;
    public final TextView counterText;

    public CameraViewModel viewModel;

    public CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LateralGroupOptionsView lateralOptions, ImageButton backButton, FrameLayout overlayViewContainer,
                                    FrameLayout previewViewContainer, CameraAlignView alignView, FragmentContainerView cameraPreviewFragment,
                                    ImageButton flashButton, ImageButton switchButton, View overlayView, View dividerView, GridView gridView,
                                    View guidelinesOverlay, TextView timerText, ConstraintLayout controlsLayout, ImageButton captureButton,
                                    ImageButton galleryButton, CameraPlayerBinding includedPlayer, LateralGroupOptionsView lateralOptionsInclude,
                                    OnBoardingView onBoardingView, ImageButton settingsButton, TextView hintText, ConstraintLayout bottomBar,
                                    VerticalLineView verticalLine, TextView counterText) {
        // _localFieldCount tells ViewDataBinding how many observable slots the implementation will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.alignView = alignView;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.overlayView = overlayView;
        this.dividerView = dividerView;
        this.gridView = gridView;
        this.timerText = timerText;
        this.controlsLayout = controlsLayout;
        this.captureButton = captureButton;
        this.galleryButton = galleryButton;
        this.includedPlayer = includedPlayer;
        this.lateralOptions = lateralOptionsInclude;
        this.onBoardingView = onBoardingView;
        this.settingsButton = settingsButton;
        this.hintText = hintText;
        this.bottomBar = bottomBar;
        this.verticalLine = verticalLine;
        this.counterText = counterText;
    }

    public abstract void setViewModel(com.dalletec.camera_feature.viewmodel.CameraViewModel viewModel);

    /**
     * Inflates with no parent and attachToParent false. The returned root is therefore detached,
     * and the caller must place it itself, for example as the screen's content view.
     */
    public static CameraFragmentBinding inflate(LayoutInflater inflater) {
        return new CameraFragmentBindingImpl(null, inflater.inflate(R.layout.activity_camera, null, false));
    }

}
