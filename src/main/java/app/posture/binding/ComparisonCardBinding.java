/*
 * Abstract binding for one comparison card that keeps the card's text, image and chart views and
 * the current ComparisonResult in mItem, leaving setItem to the implementation. getModel and
 * setModel are aliases for the item variable, with setModel going through setItem so dirty
 * tracking still happens.
 */
package app.posture.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.pelrivik.comparison.ui.custom.line.ComparisonLineChartView;
import posture.result.ComparisonResult;

public abstract class ComparisonCardBinding extends ViewDataBinding {
    public final TextView titleView;
    public final CircularImageView avatarView;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleView;
    public final CircularImageView thumbView;
    public final ComparisonLineChartView chartView;
    public final TextView valueView;
    // variable
    public ComparisonResult mItem;

    public ComparisonCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , CircularImageView avatarView
        , ConstraintLayout rootLayout
        , ImageView arrow
        , Barrier barrier
        , TextView subtitleView
        , CircularImageView thumbView
        , View divider
        , ComparisonLineChartView chartView
        , TextView valueView
    ) {
        // The local field count tells the base class how many observable fields it may register;
        // the implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
        this.thumbView = thumbView;
        this.chartView = chartView;
        this.valueView = valueView;
    }

    public abstract void setItem(ComparisonResult Item);

    /**
     * Returns whatever setItem last stored, or null before the first call.
     */
    public ComparisonResult getModel() {
        return mItem;
    }

    public void setModel(ComparisonResult model) {
        setItem(model);
    }
}
