/*
 * Helpers for two-way text binding on a TextView. setTextIfChanged writes text only when it
 * differs, and setTextWatcher installs one combined watcher that forwards to the given callbacks
 * and tells the binding about each change. The two depend on each other: setText fires the
 * installed watcher, so skipping equal text stops a binding update from coming back as a change.
 */
package app.binding2;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;
import androidx.databinding.InverseBindingListener;

import com.dalletec.posture.R;

public class TextViewBindings {

    public interface AfterTextChangedCallback {
        void afterTextChanged(Editable editable);
    }

    public interface BeforeTextChangedCallback {
        void beforeTextChanged(CharSequence charSequence, int start, int count, int after);
    }

    public interface TextChangedCallback {
        void onTextChanged(CharSequence charSequence, int start, int before, int count);
    }

    /**
     * Returns without calling setText in four cases: both are the same reference, value is null
     * while the view is empty, a Spanned value equals the old text, or a plain value matches the
     * old text character by character.
     */
    public static void setTextIfChanged(TextView view, CharSequence value) {
        CharSequence oldValue = view.getText();
        if (value != oldValue && (value != null || oldValue.length() != 0)) {
            if (value instanceof Spanned) {
                if (value.equals(oldValue)) {
                    return;
                }
            } else if ((value == null) == (oldValue == null)) {
                if (value == null) {
                    return;
                }
                int length = value.length();
                // Different lengths skip the scan and go on to setText. For old "abc" and new
                // "abd" the scan stops at index 2, so the text is set.
                if (length == oldValue.length()) {
                    // compare character by character
                    int index = 0;
                    while (index < length && value.charAt(index) == oldValue.charAt(index)) {
                        index++;
                    }
                    if (index == length) {
                        return;
                    }
                }
            }
            view.setText(value);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Keeps at most one watcher per view, held in the R.id.textWatcher tag. When every callback and
     * textAttrChanged are null, the previous watcher is just removed.
     */
    public static void setTextWatcher(TextView view, BeforeTextChangedCallback before, TextChangedCallback on, AfterTextChangedCallback after, final InverseBindingListener textAttrChanged) {
        TextWatcher newValue = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            // the before/on/after callbacks are forwarded; textAttrChanged is notified on text change
            newValue = new TextWatcher() {
                @Override // android.text.TextWatcher
                public final void afterTextChanged(Editable editable) {
                    AfterTextChangedCallback afterTextChangedCallback = after;
                    if (afterTextChangedCallback != null) {
                        afterTextChangedCallback.afterTextChanged(editable);
                    }
                }

                // Inside this method the int parameter after hides the captured after callback;
                // only the before callback is used here.
                @Override // android.text.TextWatcher
                public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    BeforeTextChangedCallback beforeTextChangedCallback = before;
                    if (beforeTextChangedCallback != null) {
                        beforeTextChangedCallback.beforeTextChanged(charSequence, start, count, after);
                    }
                }

                @Override // android.text.TextWatcher
                public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    TextChangedCallback textChangedCallback = on;
                    if (textChangedCallback != null) {
                        textChangedCallback.onTextChanged(charSequence, start, before, count);
                    }
                    // The binding is told of changes only from onTextChanged, not from
                    // afterTextChanged.
                    InverseBindingListener listener = textAttrChanged;
                    if (listener != null) {
                        listener.onChange();
                    }
                }
            };
        }
        int i = BindingConstants.UNSET_VALUE;
        // The old watcher is read before the tag is overwritten, so it can still be removed;
        // calling this twice with the same callbacks leaves exactly one watcher attached.
        Object oldValue = view.getTag(R.id.textWatcher);
        view.setTag(R.id.textWatcher, newValue);
        if (oldValue != null) {
            view.removeTextChangedListener((TextWatcher) oldValue);
        }
        if (newValue != null) {
            view.addTextChangedListener(newValue);
        }
    }
}
