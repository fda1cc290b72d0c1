/*
 * Declares a one-label view holder that a concrete subclass fills from a report item set through
 * setItem.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ReportItem;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView labelText;

    public ReportItem mItem;

    public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = text;
    }

    public abstract void setItem(ReportItem o);
}
