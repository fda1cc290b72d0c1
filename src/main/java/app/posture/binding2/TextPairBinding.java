/*
 * Declares a two-label view holder that a concrete subclass fills from a feet report item set
 * through setPairItem.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ReportItem;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public ReportItem.FeetItem mPairItem;

    public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView first, TextView second) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = first;
        this.secondText = second;
    }

    public abstract void setPairItem(ReportItem.FeetItem o);
}
