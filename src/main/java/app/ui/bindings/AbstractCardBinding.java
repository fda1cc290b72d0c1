/*
 * Base for card data bindings. It keeps the card view as cardView and leaves bindItem, which
 * receives a DynamicAnalysis, to subclasses such as CardItemBinding.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import dynamic.DynamicAnalysis;

public abstract class AbstractCardBinding extends ViewDataBinding {
    public final MaterialCardView cardView;

    public abstract void bindItem(DynamicAnalysis dynamicAnalysis);

    public AbstractCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }
}
