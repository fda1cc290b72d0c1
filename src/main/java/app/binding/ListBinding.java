/*
 * View holder shared by three layouts that store their views in the same four Object fields.
 * viewType records which constructor ran, and callers must cast the fields to match it. Only type
 * 0 has a ConstraintLayout root; getRoot returns the others as plain Views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalletec.presentation.custom.views.AppButton;
import com.dalletec.presentation.custom.views.ColorsSelectionView;
import com.dalletec.presentation.custom.views.HorizontalProgressView;

import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {

    public final Object root;

    public final Object titleView;

    public final Object selectionView;

    public final Object pagerView;

    // Which constructor built this binding; decides the type of the root view.
    public final int viewType;

    @Override
    public View getRoot() {
        switch (this.viewType) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (View) this.root;
            case 2:
                return (View) this.root;
            default:
                return (View) this.root;
        }
    }

    /**
     * Type 2: titleView holds the colors selection view, selectionView holds the RecyclerView and
     * pagerView holds the divider.
     */
    public ListBinding(View view, ColorsSelectionView colorsSelectionView, RecyclerView recyclerView,
                       View divider) {
        this.viewType = 2;
        this.root = view;
        this.titleView = colorsSelectionView;
        this.selectionView = recyclerView;
        this.pagerView = divider;
    }

    /**
     * Type 3: the first TextView goes to selectionView and the second to titleView, the reverse of
     * parameter order.
     */
    public ListBinding(View view, TextView textView, TextView textView2, HorizontalProgressView horizontalProgressView) {
        this.viewType = 3;
        this.root = view;
        this.selectionView = textView;
        this.titleView = textView2;
        this.pagerView = horizontalProgressView;
    }

    /**
     * Type 0: titleView holds the AppButton, selectionView holds the TextView and pagerView holds
     * the ViewPager2.
     */
    public ListBinding(ConstraintLayout constraintLayout, AppButton appButton, TextView textView,
                       ViewPager2 viewPager2) {
        this.viewType = 0;
        this.root = constraintLayout;
        this.titleView = appButton;
        this.selectionView = textView;
        this.pagerView = viewPager2;
    }
}
