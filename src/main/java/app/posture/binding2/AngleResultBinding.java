/*
 * Declares the view holder for an angle result row. It keeps final references to the row's labels,
 * two angle inputs, images, check box, action button and range view, plus two bound variables: row
 * state held in LiveData, and static report data. A concrete subclass maps the layout, hands the
 * views to the constructor and implements the two setters. Views are fixed for the holder's
 * lifetime, while the variables can be swapped at any time through the setters.
 */
package app.posture.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.ReportItem;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalletec.posture_editor_feature.ui.result.item.AngleResultItem;
import com.dalletec.presentation.custom.views.AngleRangeView;

public abstract class AngleResultBinding extends ViewDataBinding {

    public final TextView titleText;

    public final ConstraintLayout containerLayout;

    public final MaterialButton actionButton;

    public final MaterialCheckBox checkBox;

    public final TextView conditionText;

    public final TextView summaryText;

    public final EditText minAngleInput;

    public final EditText maxAngleInput;

    public final CircularImageView referenceImage;

    public final CircularImageView photoTakenImage;

    public final LinearLayout checkLayout;

    public final AngleRangeView rangeView;

    public final TextView angleText;

    public final TextView referenceText;

    /**
     * Row state whose LiveData fields drive the action button, check box, check layout and both
     * angle inputs. It is written by setAngleResultItem and read again by the subclass's text
     * listeners on each edit, so those listeners always write into the current item.
     */
    public AngleResultItem mAngleResultItem;

    /**
     * Static report data for the row: texts, reference image, background, range view result and
     * the flag that shows or hides several views. It is written by setItem.
     */
    public ReportItem.AngleItem mItem;

    /**
     * Views arrive already cast from the subclass's mapped array. _localFieldCount tells the base
     * class how many observed fields to track; the subclass passes 6, one for each LiveData it
     * watches.
     */
    public AngleResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
                              ConstraintLayout container, MaterialButton actionBtn, MaterialCheckBox checkBox,
                              TextView conditionText, View divider, TextView summaryText, EditText minAngleTxt,
                              EditText maxAngleTxt, CircularImageView referenceImg, CircularImageView photoTakenImg,
                              LinearLayout checkLayout, AngleRangeView rangeView, TextView angleValue, TextView referenceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        this.containerLayout = container;
        this.actionButton = actionBtn;
        this.checkBox = checkBox;
        this.conditionText = conditionText;
        this.summaryText = summaryText;
        this.minAngleInput = minAngleTxt;
        this.maxAngleInput = maxAngleTxt;
        this.referenceImage = referenceImg;
        this.photoTakenImage = photoTakenImg;
        this.checkLayout = checkLayout;
        this.rangeView = rangeView;
        this.angleText = angleValue;
        this.referenceText = referenceText;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind rather than touching
     * views directly.
     */
    public abstract void setAngleResultItem(AngleResultItem o);

    public abstract void setItem(ReportItem.AngleItem o);
}
