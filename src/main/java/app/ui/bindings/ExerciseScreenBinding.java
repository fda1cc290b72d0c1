/*
 * View binding for the exercise screen. It holds the root ConstraintLayout and references to its
 * controls: playback buttons, seek bars, a line chart, dot mapping and zoom views, option
 * selectors, a list and an included dialog. The constructor only copies references into final
 * fields, and getRoot returns the root. Nothing here looks views up, so the caller of the
 * constructor must pass each view in its declared position.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.dalletec.presentation.custom.DotZoomDescriptionView;
import com.dalletec.presentation.custom.SpeedOptionView;
import com.dalletec.presentation.custom.chart.line.DynamicLineChartView;
import com.dalletec.presentation.custom.options.OptionsSelectorView;
import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.ComponentsSelectionView;
import com.dalletec.presentation.custom.views.DynamicSeekBarView;
import com.dalletec.presentation.custom.views.TaggingSeekBar;
import com.dalletec.presentation.custom.views.ZoomableView;
import com.dalletec.presentation.custom.views.dotmapping.DynamicImageDotMappingView;
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView;
import com.dalletec.presentation.custom.views.tutorial.OnBoardingView;

import androidx.viewbinding.ViewBinding;

public final class ExerciseScreenBinding implements ViewBinding {

    /**
     * Returned by getRoot as the top of the screen's view tree.
     */
    public final ConstraintLayout rootView;

    /**
     * Two lateral option views of the same type are kept, this one and lateralGroupOptions2; only
     * the parameter order tells them apart.
     */
    public final LateralGroupOptionsView lateralGroupOptions;

    /**
     * imageFrame, imageView and iconView share the ImageView type, so their order in the
     * constructor is the only thing that ties each field to its view.
     */
    public final ImageView imageFrame;

    public final FrameLayout frameLayout;

    public final OptionsSelectorView optionsSelector;

    public final ImageView imageView;

    public final ImageButton playButton;

    public final ImageButton pauseButton;

    public final AppButton actionButton;

    public final ImageView iconView;

    /**
     * The four MaterialButton fields, this one, secondaryButton, startButton and stopButton, are
     * also matched to their views by position only.
     */
    public final MaterialButton materialButton;

    public final DynamicLineChartView lineChart;

    public final AppCompatTextView titleView;

    public final AppCompatImageView badgeView;

    public final ComponentsSelectionView componentsSelection;

    /**
     * contentLayout, bottomLayout and footerLayout are ConstraintLayouts like the root, and the
     * constructor takes other ConstraintLayout arguments between them, so a shifted argument still
     * compiles.
     */
    public final ConstraintLayout contentLayout;

    public final DynamicImageDotMappingView dotMapping;

    /**
     * Two seek bars are kept: this DynamicSeekBarView and taggingSeekBar, a TaggingSeekBar.
     */
    public final DynamicSeekBarView seekBar;

    public final DotZoomDescriptionView dotZoomDescription;

    public final FrameLayout overlayFrame;

    /**
     * A constraint Group, which changes the visibility of all the views it references together.
     */
    public final Group optionsGroup;

    /**
     * previewFrame and overlayFrame are FrameLayouts, as is frameLayout, and are likewise matched
     * by position only.
     */
    public final FrameLayout previewFrame;

    public final ConstraintLayout bottomLayout;

    public final MaterialButton secondaryButton;

    public final LateralGroupOptionsView lateralGroupOptions2;

    public final RecyclerView recyclerView;

    public final AppCompatImageView thumbnailView;

    public final ConstraintLayout footerLayout;

    public final MaterialButton startButton;

    public final MaterialButton stopButton;

    public final TaggingSeekBar taggingSeekBar;

    public final SpeedOptionView speedOptions;

    /**
     * Nested binding for the included dialog; its own getRoot gives the included root, and its
     * views are reached through its fields.
     */
    public final DialogBinding includedBinding;

    public final OnBoardingView onBoardingView;

    public final ZoomableView zoomableView;

    /**
     * Takes 42 arguments by position. Each field receives the parameter of the same name, except
     * includedBinding, which receives dialogBinding.
     */
    public ExerciseScreenBinding(
        ConstraintLayout rootView,
        LateralGroupOptionsView lateralGroupOptions,
        ImageView imageFrame,
        FrameLayout frameLayout,
        OptionsSelectorView optionsSelector,
        ImageView imageView,
        ImageButton playButton,
        ImageButton pauseButton,
        AppButton actionButton,
        ImageView iconView,
        MaterialButton materialButton,
        ImageView imageView2,
        DynamicLineChartView lineChart,
        AppCompatTextView titleView,
        AppCompatImageView badgeView,
        ComponentsSelectionView componentsSelection,
        ConstraintLayout contentLayout,
        View view,
        DynamicImageDotMappingView dotMapping,
        DynamicSeekBarView seekBar,
        DotZoomDescriptionView dotZoomDescription,
        FrameLayout overlayFrame,
        Group optionsGroup,
        Guideline guideline,
        ConstraintLayout layout2,
        FrameLayout previewFrame,
        ConstraintLayout bottomLayout,
        TextView textView,
        MaterialButton secondaryButton,
        LateralGroupOptionsView lateralGroupOptions2,
        RecyclerView recyclerView,
        AppCompatImageView thumbnailView,
        ConstraintLayout footerLayout,
        MaterialButton startButton,
        MaterialButton stopButton,
        ConstraintLayout layout3,
        TaggingSeekBar taggingSeekBar,
        ShimmerFrameLayout shimmerFrameLayout,
        SpeedOptionView speedOptions,
        DialogBinding dialogBinding,
        OnBoardingView onBoardingView,
        ZoomableView zoomableView) {
        this.rootView = rootView;
        this.lateralGroupOptions = lateralGroupOptions;
        this.imageFrame = imageFrame;
        this.frameLayout = frameLayout;
        this.optionsSelector = optionsSelector;
        this.imageView = imageView;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.materialButton = materialButton;
        this.lineChart = lineChart;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.componentsSelection = componentsSelection;
        this.contentLayout = contentLayout;
        this.dotMapping = dotMapping;
        this.seekBar = seekBar;
        this.dotZoomDescription = dotZoomDescription;
        this.overlayFrame = overlayFrame;
        this.optionsGroup = optionsGroup;
        this.previewFrame = previewFrame;
        this.bottomLayout = bottomLayout;
        this.secondaryButton = secondaryButton;
        this.lateralGroupOptions2 = lateralGroupOptions2;
        this.recyclerView = recyclerView;
        this.thumbnailView = thumbnailView;
        this.footerLayout = footerLayout;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.taggingSeekBar = taggingSeekBar;
        this.speedOptions = speedOptions;
        this.includedBinding = dialogBinding;
        this.onBoardingView = onBoardingView;
        this.zoomableView = zoomableView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
