/*
 * Wraps an already inflated include_experience view and looks up its one child at bind time, so
 * later code reads experienceView directly.
 */
package patient.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.dalletec.posture.R;
import com.dalletec.presentation.custom.views.PaidVersionSimpleTagView;

/**
 * View binding of include_experience: the plan tag that spends a free use of a paid feature.
 */
public final class IncludeExperienceBinding implements ViewBinding {

    /**
     * getRoot returns this unchanged; it is the view passed to bind, not a new inflation.
     */
    private final View rootView;

    public final PaidVersionSimpleTagView experienceView;

    private IncludeExperienceBinding(View rootView, PaidVersionSimpleTagView experienceView) {
        this.rootView = rootView;
        this.experienceView = experienceView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static IncludeExperienceBinding bind(View rootView) {
        PaidVersionSimpleTagView experienceView = rootView.findViewById(R.id.experienceView);
        // A missing child throws at once and names the resource id, instead of leaving a null
        // field to fail later.
        if (experienceView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.experienceView));
        }
        return new IncludeExperienceBinding(rootView, experienceView);
    }
}
