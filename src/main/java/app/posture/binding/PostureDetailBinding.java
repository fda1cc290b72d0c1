/*
 * Abstract binding for a posture detail row that keeps the name, value and divider views plus the
 * PostureItem in mPosture; setPosture is left to the implementation, and getPosture returns the
 * stored item, or null until one is set.
 */
package app.posture.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dalletec.domain.posture.PostureItem;

public abstract class PostureDetailBinding extends ViewDataBinding {
    public final View dividerView;
    public final TextView nameView;
    public final TextView valueView;
    // variable
    public PostureItem mPosture;

    public PostureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View valueContainerView
        , CardView cardValue
        , View divider
        , TextView nameView
        , TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The divider parameter is stored under the field name dividerView.
        this.dividerView = divider;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    public abstract void setPosture(PostureItem Posture);

    public PostureItem getPosture() {
        return mPosture;
    }
}
