/*
 * Declares the typed views of one patient row (container, title, circular avatar and subtitle) and
 * the model slot. PatientItemBindingImpl fills the model through setViewModel and maps its fields
 * onto these views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalletec.presentation.ui.patients.PatientItemModel;

public abstract class PatientItemBinding extends ViewDataBinding {
    /**
     * Public and written without a lock; set it through setViewModel so the binding is also marked
     * dirty and rebinds.
     */
    public PatientItemModel mViewModel;

    public abstract void setViewModel(PatientItemModel viewModel);

    public PatientItemModel getViewModel() {
        return mViewModel;
    }

    public final View container;

    public final TextView title;

    public final CircularImageView avatar;

    public final TextView subtitle;

    public PatientItemBinding(final Object _bindingComponent, final View root,
            final int localFieldCount, final View container, final TextView title,
            final CircularImageView avatar, final TextView subtitle) {
        super(_bindingComponent, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.avatar = avatar;
        this.subtitle = subtitle;
    }
}
