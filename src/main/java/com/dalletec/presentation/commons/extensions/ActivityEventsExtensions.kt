package com.dalletec.presentation.commons.extensions

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.dalletec.domain.model.SizeF
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.custom.dialog.InfoDialog
import java.lang.ref.WeakReference

fun View.getSizeF() = SizeF(width.toFloat(), height.toFloat())

/**
 * Shows the view model's toasts and dialogs on the activity while it is alive.
 */
fun bindActivityEvents(
    activityRef: WeakReference<AppActivity>,
    lifecycleOwner: LifecycleOwner,
    viewModel: BaseAndroidViewModel
) {
    viewModel.toastEvent.observe(lifecycleOwner) { (text, duration) ->
        activityRef.get()?.let { Toast.makeText(it, text, duration).show() }
    }
    viewModel.dialogEvent.observe(lifecycleOwner) { holder ->
        val activity = activityRef.get() ?: return@observe
        AlertDialog.Builder(activity).apply {
            setTitle(holder.title)
            setMessage(holder.description)
            // The answer goes back by the dialog's tag, as InfoDialog reports it.
            val listener = activity as? InfoDialog.Listener
            setPositiveButton(holder.positiveBtn) { _, _ -> listener?.onPositiveClick(holder.tag) }
            if (holder.negativeBtn.isNotEmpty()) setNegativeButton(holder.negativeBtn) { _, _ -> listener?.onNegativeClick(holder.tag) }
            if (holder.imageRes != -1) setIcon(holder.imageRes)
        }.show()
    }
}

/**
 * The fragment's version: besides toasts and dialogs, clearEvent goes back on the activity and
 * dismissEvent closes the loading dialog shown through the fragment manager.
 */
fun bindFragmentEvents(
    activityRef: WeakReference<AppActivity>,
    fragmentManagerRef: WeakReference<FragmentManager>,
    lifecycleOwner: LifecycleOwner,
    viewModel: BaseAndroidViewModel
) {
    bindActivityEvents(activityRef, lifecycleOwner, viewModel)
    viewModel.clearEvent.observe(lifecycleOwner) {
        activityRef.get()?.onBackPressedDispatcher?.onBackPressed()
    }
    viewModel.dismissEvent.observe(lifecycleOwner) {
        val fragmentManager = fragmentManagerRef.get() ?: return@observe
        (fragmentManager.findFragmentByTag("LoadingDialog") as? DialogFragment)?.dismiss()
    }
}
