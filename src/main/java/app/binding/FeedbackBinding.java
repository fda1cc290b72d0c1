/*
 * Holds the views of the feedback screen for data binding and an attached FeedbackViewModel. The
 * static inflate method builds the view tree from the activity_feedback layout and wraps it in
 * FeedbackBinding2, which must pass those views through this constructor. Storing the model and
 * rebinding the views are left to the subclass that implements setViewModel, while getViewModel
 * only reads the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.CustomToolbar;
import com.dalletec.presentation.custom.views.ExtendedEditTextView;
import com.dalletec.presentation.ui.feedback.FeedbackViewModel;

public abstract class FeedbackBinding extends ViewDataBinding {
    public final MaterialButton sendButton;
    public final MaterialCardView cvUpdateImage;
    public final ExtendedEditTextView messageInput;
    public final AppCompatImageView ivUploadImage;
    public final RadioGroup typeGroup;
    public final CustomToolbar toolbar;
    /**
     * Null until setViewModel is called, since the constructor never assigns it.
     */
    public FeedbackViewModel feedbackViewModel;
    public final TextView tvUploadImageTitle;

    /**
     * Fields are filled from fixed parameter positions whose names differ from the field names:
     * cvUpdateImage takes feedbackCard, ivUploadImage takes attachIcon and tvUploadImageTitle
     * takes the last argument, statusLabel. A subclass must therefore pass its views in exactly
     * this order.
     */
    public FeedbackBinding(Object bindingComponent, View root, int localFieldCount,
                           MaterialButton sendButton, MaterialCardView feedbackCard,
                           ExtendedEditTextView messageInput, AppCompatImageView attachIcon,
                           RadioGroup typeGroup, RadioGroup statusText, RadioGroup feedbackTitle,
                           CustomToolbar toolbar, TextView categoryTitle, TextView messageTitle,
                           TextView charCounter, TextView statusLabel) {
        super(bindingComponent, root, localFieldCount);
        this.sendButton = sendButton;
        this.cvUpdateImage = feedbackCard;
        this.messageInput = messageInput;
        this.ivUploadImage = attachIcon;
        this.typeGroup = typeGroup;
        this.toolbar = toolbar;
        this.tvUploadImageTitle = statusLabel;
    }
    public abstract void setViewModel(FeedbackViewModel feedbackViewModel);

    public FeedbackViewModel getViewModel() {
        return feedbackViewModel;
    }

    /**
     * Inflating with a null parent and attachToRoot false means the root gets no layout params
     * from a container. The binding component passed on is null.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return new FeedbackBinding2(null, inflater.inflate(R.layout.activity_feedback, null, false));
    }
}
