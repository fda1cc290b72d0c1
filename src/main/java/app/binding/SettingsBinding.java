/*
 * View holder for a settings layout with two radio buttons, a radio group, two seek bars and two
 * labels; getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final RadioButton firstRadio;

    public final RadioGroup radioGroup;

    public final SeekBar firstSeekBar;

    public final SeekBar secondSeekBar;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final RadioButton secondRadio;

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * firstLabel is the third TextView argument and secondLabel is the fifth, so the TextView
     * arguments do not line up with the fields by position.
     */
    public SettingsBinding(LinearLayout linearLayout, RadioButton radioButton, RadioGroup radioGroup,
                           TextView textView, SeekBar seekBar, SeekBar seekBar2, TextView textView2,
                           TextView textView3, TextView textView4, TextView textView5, RadioButton radioButton2) {
        this.rootLayout = linearLayout;
        this.firstRadio = radioButton;
        this.radioGroup = radioGroup;
        this.firstSeekBar = seekBar;
        this.secondSeekBar = seekBar2;
        this.firstLabel = textView3;
        this.secondLabel = textView5;
        this.secondRadio = radioButton2;
    }
}
