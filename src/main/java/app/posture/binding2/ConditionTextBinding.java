/*
 * Declares a two-label view holder for a condition row. It keeps the condition and summary text
 * views and a segment report item that a concrete subclass binds through setConditionItem.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ReportItem;

public abstract class ConditionTextBinding extends ViewDataBinding {

    public final TextView conditionText;

    public final TextView summaryText;

    /**
     * Written by setConditionItem. The subclass reads it in executeBindings.
     */
    public ReportItem.SegmentItem mConditionItem;

    public ConditionTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView conditionDescription,
                                TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conditionText = conditionDescription;
        this.summaryText = summaryText;
    }

    public abstract void setConditionItem(ReportItem.SegmentItem o);
}
