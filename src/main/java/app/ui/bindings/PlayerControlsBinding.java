/*
 * View binding for the share dialog layout. inflate builds the view tree with no parent, finds
 * each child by id and passes them to the constructor, which stores them. image, imageContainer
 * and includeLogo hold the same objects as imageView, frame and includedBinding, so both names
 * reach one view; llLoading holds the progress layout argument.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.TaggingSeekBar;
import com.dalletec.presentation.custom.views.ZoomableView;
import com.dalletec.presentation.custom.views.options.BottomGroupOptionsView;

import app.ui.binding.LogoViewBinding;
import com.dalletec.posture.R;
import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {

    public final ImageButton backButton;

    public final BottomGroupOptionsView bottomOptions;

    public final CardView cardView;

    public final FrameLayout frame;

    public final ImageView imageView;

    public final LogoViewBinding includedBinding;

    public final ImageButton nextButton;

    public final ConstraintLayout root;

    public final TaggingSeekBar seekBar;

    public final CustomToolbar toolbar;

    public final ZoomableView zoomableView;

    // The share dialog's names: the shown frame, its container (captured with the logo), the
    // included logo and the loading layer.
    public final ImageView image;

    public final FrameLayout imageContainer;

    public final LogoViewBinding includeLogo;

    public final ConstraintLayout llLoading;

    /**
     * Arguments are positional; root, bottomLayout and progressLayout are all ConstraintLayouts,
     * so swapping them still compiles.
     */
    public PlayerControlsBinding(ConstraintLayout root, ImageButton backButton, ImageButton nextButton, ConstraintLayout bottomLayout, ImageView imageView, CardView cardView, LogoViewBinding includedBinding, FrameLayout frame, BottomGroupOptionsView bottomOptions, TaggingSeekBar seekBar, ConstraintLayout progressLayout, CustomToolbar toolbar, View surfaceView, ZoomableView zoomableView) {
        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.imageView = imageView;
        this.cardView = cardView;
        this.includedBinding = includedBinding;
        this.frame = frame;
        this.bottomOptions = bottomOptions;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.zoomableView = zoomableView;
        // Same object as imageView, so a change made through either field shows on one view.
        this.image = imageView;
        this.imageContainer = frame;
        this.includeLogo = includedBinding;
        this.llLoading = progressLayout;
    }

    /** Inflates dialog_share_dynamic, the share dialog of a dynamic model. */
    public static PlayerControlsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated view is returned without being
        // attached, and the caller must add it.
        View view = inflater.inflate(R.layout.dialog_share_dynamic, null, false);
        // The root must be a ConstraintLayout or the cast throws. findViewById returns null for an
        // id the layout lacks, and that null is stored as is, unlike ItemCardBinding.bind, which
        // throws.
        return new PlayerControlsBinding((ConstraintLayout) view,
                view.findViewById(R.id.backButton), view.findViewById(R.id.nextButton),
                view.findViewById(R.id.bottomLayout), view.findViewById(R.id.image),
                view.findViewById(R.id.cardView), LogoViewBinding.bind(view.findViewById(R.id.includeLogo)),
                view.findViewById(R.id.imageContainer), view.findViewById(R.id.bottomOptions),
                view.findViewById(R.id.seekBar), view.findViewById(R.id.llLoading),
                view.findViewById(R.id.toolbar), view.findViewById(R.id.image),
                view.findViewById(R.id.zoomableView));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
