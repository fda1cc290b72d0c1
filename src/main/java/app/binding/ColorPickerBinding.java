/*
 * Exposes the views of a colour picker screen under a vertical root layout: a selection view, a
 * radio group holding the cmyk, hex, rgb and white radio buttons, a list of colours, a toolbar and
 * a name label. Callers can listen on radioGroup and read which of the four buttons is checked.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalletec.presentation.custom.views.ColorsSelectionView;
import com.dalletec.presentation.custom.views.CustomToolbar;

import androidx.viewbinding.ViewBinding;

public final class ColorPickerBinding implements ViewBinding
{
  public final LinearLayoutCompat root;

  public final ColorsSelectionView colorsSelectionView;

  public final RadioButton cmyk;

  public final RadioButton hex;

  public final RadioButton rgb;

  public final RadioButton white;

  public final RadioGroup radioGroup;

  public final RecyclerView colorsList;

  public final CustomToolbar toolbar;

  public final TextView name;

  /**
   * The second radio group argument becomes radioGroup, and the toolbar arrives as preset and is
   * kept as toolbar. The last text view becomes name.
   */
  public ColorPickerBinding(LinearLayoutCompat rootView, ColorsSelectionView colorsSelectionView,
                            RadioButton cmyk, RadioButton hex, RadioButton rgb,
                            RadioButton white, RadioGroup fourth, RadioGroup radioGroup,
                            RecyclerView colorsList, CustomToolbar preset, TextView view5,
                            TextView text,
                            TextView text2, TextView name)
  {
    this.root = rootView;
    this.colorsSelectionView = colorsSelectionView;
    this.cmyk = cmyk;
    this.hex = hex;
    this.rgb = rgb;
    this.white = white;
    this.radioGroup = radioGroup;
    this.colorsList = colorsList;
    this.toolbar = preset;
    this.name = name;
  }

  @Override
  public View getRoot()
  {
    return this.root;
  }
}
