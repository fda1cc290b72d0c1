package app.ui.bindings;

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
import androidx.viewbinding.ViewBinding;

/**
 * The root field here is named root, and getRoot returns it.
 */
public final class PlayerControlsBinding implements ViewBinding {

    public final ImageButton backButton;

    public final BottomGroupOptionsView bottomOptions;

    public final CardView cardView;

    public final FrameLayout frame;

    public final ImageView imageView;

    /**
     * This is the binding of an included logo layout, not a single view.
     */
    public final LogoViewBinding includedBinding;

    public final ImageButton nextButton;

    public final ConstraintLayout root;

    public final TaggingSeekBar seekBar;

    public final CustomToolbar toolbar;

    public final ZoomableView zoomableView;

    /**
     * backButton and nextButton are both ImageButton. root, bottomLayout and progressLayout are
     * all ConstraintLayout. Only argument order decides which is which. bottomLayout,
     * progressLayout and surfaceView are accepted but not kept.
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
    }

    @Override
    public View getRoot() {
        return root;
    }
}
