/*
 * Abstract binding for a selectable posture card with title, description, label, check icon and a
 * click area. It holds five variables (image, label, description, selection flag and click
 * listener), each with an abstract setter for the implementation to fill in. The fields keep the
 * last values set and are read when the views are bound.
 */
package app.posture.binding;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class PostureItemBinding extends ViewDataBinding {
    public final View clickArea;
    public final TextView descriptionView;
    public final ImageView checkIcon;
    public final TextView labelView;
    public final CardView cardView;
    public final TextView titleView;
    // variables
    public Bitmap mImage;
    public String mLabel;
    public String mDescription;
    public Boolean mSelected;
    public View.OnClickListener mClickListener;

    public PostureItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionView
        , CardView cardView
        , View clickArea
        , TextView titleView
        , ImageView checkIcon
        , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
        this.cardView = cardView;
        this.clickArea = clickArea;
        this.titleView = titleView;
        this.checkIcon = checkIcon;
        this.labelView = labelView;
    }

    public abstract void setImage(Bitmap Image);

    public abstract void setDescription(String Description);

    public abstract void setSelected(Boolean Selected);

    public abstract void setLabel(String Label);

    public abstract void setClickListener(View.OnClickListener ClickListener);
}
