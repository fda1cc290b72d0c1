/*
 * View holder for an option card: a root frame, an inner lock frame with its image, an option
 * button and its text; getRoot returns the root frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class FrameCardBinding implements ViewBinding {

    public final FrameLayout rootFrame;

    public final FrameLayout locked;

    public final ImageView locked2;

    public final ImageButton optionBtn;

    public final TextView optionText;

    @Override
    public View getRoot() {
        return this.rootFrame;
    }

    /**
     * Arguments map in order: the second frame to locked, the image to locked2, and the button and
     * text to optionBtn and optionText.
     */
    public FrameCardBinding(FrameLayout frame, FrameLayout secondFrame, ImageView imageView, ImageButton imageButton,
                            TextView textView) {
        this.rootFrame = frame;
        this.locked = secondFrame;
        this.locked2 = imageView;
        this.optionBtn = imageButton;
        this.optionText = textView;
    }
}
