package app.binding2;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import androidx.databinding.InverseBindingListener;


public class CompoundButtonBindings {

    /**
     * Leaves the button untouched when it already shows the requested state, so no redundant
     * setChecked runs.
     */
    public static void setCheckedSafely(CompoundButton button, boolean checked) {
        if (button.isChecked() != checked) {
            button.setChecked(checked);
        }
    }

    public static void bindCheckedChange(
            CompoundButton button,
            OnCheckedChangeListener listener,
            final InverseBindingListener callback) {
        // A null callback sets the given listener directly. Otherwise the new listener replaces any listener
        // set earlier.
        if (callback == null) {
            button.setOnCheckedChangeListener(listener);
        } else {
            button.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // the passed listener is forwarded first, then the callback is notified
                    OnCheckedChangeListener forwarded = listener;
                    if (forwarded != null) {
                        forwarded.onCheckedChanged(buttonView, isChecked);
                    }

                    callback.onChange();
                }
            });
        }

    }
}
