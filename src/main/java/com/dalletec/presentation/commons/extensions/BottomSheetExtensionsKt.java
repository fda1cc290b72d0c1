package com.dalletec.presentation.commons.extensions;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Sets an OnShowListener on the dialog of the given {@link BottomSheetDialogFragment},
 * if the dialog exists.
 */
public final class BottomSheetExtensionsKt {

  public static final void setupOnShowListener(BottomSheetDialogFragment $this$setupOnShowListener) {
    // Valida si el Dialog ha sido inicializado
    Dialog dialog = $this$setupOnShowListener.getDialog();
    // Before the dialog exists nothing is registered, so call this again after it is created.
    if (dialog != null) {
      dialog.setOnShowListener(new BottomSheetShowListener($this$setupOnShowListener, 1));
    }
  }
}
