/*
 * View holder shared by three layouts. Each constructor stores its views in the same six Object
 * fields and records a viewType that getRoot uses to cast the root. Callers must know which
 * constructor was used and cast the card fields to match. bind, the only factory here, always
 * produces the shimmer variant.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.ProgressLoadingView;

import androidx.viewbinding.ViewBinding;

public final class FourCardsBinding implements ViewBinding {

    public final Object root;

    public final Object card1;

    public final Object card2;

    public final Object card3;

    public final Object card4;

    public final Object card5;

    // Which constructor built this binding; decides the type of the root view.
    public final int viewType;

    @Override
    public View getRoot() {
        // Case 0 is the ConstraintLayout constructor and case 1 the ShimmerFrameLayout one. Any
        // other value, here 2 from the CheckBox constructor, returns the root as a plain View.
        switch (this.viewType) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ShimmerFrameLayout) this.root;
            default:
                return (View) this.root;
        }
    }

    public FourCardsBinding(View view, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3,
                            CheckBox checkBox4, CheckBox checkBox5) {
        this.viewType = 2;
        this.root = view;
        this.card1 = checkBox;
        this.card2 = checkBox2;
        this.card3 = checkBox3;
        this.card4 = checkBox4;
        this.card5 = checkBox5;
    }

    /**
     * The last argument goes to card4 and the progress view goes to card5, so these fields do not
     * follow parameter order.
     */
    public FourCardsBinding(ConstraintLayout constraintLayout, Guideline guide1, AppCompatImageView imageView,
                            AppCompatTextView textView1, ProgressLoadingView progressLoadingView,
                            AppCompatTextView textView) {
        this.viewType = 0;
        this.root = constraintLayout;
        this.card1 = guide1;
        this.card2 = imageView;
        this.card3 = textView1;
        this.card4 = textView;
        this.card5 = progressLoadingView;
    }

    public FourCardsBinding(ShimmerFrameLayout root, ImageView imageView, ImageView imageView2, ImageView imageView3,
                            ImageView imageView4, ShimmerFrameLayout shimmerFrameLayout) {
        this.viewType = 1;
        this.root = root;
        this.card1 = imageView;
        this.card2 = imageView2;
        this.card3 = imageView3;
        this.card4 = imageView4;
        this.card5 = shimmerFrameLayout;
    }

    /**
     * Looks up card1 to card4 in order under root and stops at the first one missing. The root
     * must be a ShimmerFrameLayout; it fills both the root and card5.
     */
    public static FourCardsBinding bind(View root) {
        // Holds the id being looked up, so the error names the view that failed. Example: if card1
        // and card2 are found but card3 is not, i is R.id.card3 and the message reports that
        // resource name.
        int i = R.id.card1;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card1);
        if (imageView != null) {
            i = R.id.card2;
            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card2);
            if (imageView2 != null) {
                i = R.id.card3;
                ImageView imageView3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card3);
                if (imageView3 != null) {
                    i = R.id.card4;
                    ImageView imageView4 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.card4);
                    if (imageView4 != null) {
                        return new FourCardsBinding((ShimmerFrameLayout) root, imageView, imageView2, imageView3, imageView4, (ShimmerFrameLayout) root);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
