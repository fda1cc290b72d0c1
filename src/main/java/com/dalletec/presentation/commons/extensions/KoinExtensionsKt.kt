/*
 * Connects a view model's UI event streams to the screen: back navigation, a loading dialog, info
 * dialogs and centered toasts. bindActivityEvents reaches everything through a weakly held
 * activity. bindFragmentEvents takes the fragment manager from its own weak reference and uses the
 * activity only for back presses and toasts. Each handler rereads its weak reference and returns
 * without acting once the target is gone, so the handlers hold no strong reference to the screen.
 */
package com.dalletec.presentation.commons.extensions

import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.dravonor.model3d.DensityUtils
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.Refreshable
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.dialog.LoadingDialog
import java.lang.ref.WeakReference

fun bindActivityEvents(
    weakReference: WeakReference<AppActivity>,
    owner: LifecycleOwner,
    viewModel: ViewModel,
) {
    // Both casts are unchecked, so the view model must implement Refreshable and extend
    // BaseAndroidViewModel, or a ClassCastException is thrown.
    weakReference.get()?.backHandler = viewModel as Refreshable
    with(viewModel as BaseAndroidViewModel) {
        // observeLatest first drops this owner's earlier observers on the same stream, so calling
        // this again replaces those handlers; textState goes through observeEvent instead and
        // gains one more observer per call.
        clearEvent.observeLatest(owner) {
            val act = weakReference.get() ?: return@observeLatest
            act.onBackPressedDispatcher.onBackPressed()
        }
        textState.observeEvent(owner) {
            val act = weakReference.get() ?: return@observeEvent
            val fragmentManager = act.supportFragmentManager ?: return@observeEvent
            // The loading dialog is looked up by the simple class name as its tag. An existing one
            // gets the new message; otherwise a fresh LoadingDialog is passed to
            // DensityUtils.show.
            when (val dialogFragment = fragmentManager.findFragmentByTag(LoadingDialog::class.java.simpleName)) {
                is LoadingDialog -> dialogFragment.updateMessage(it)
                else -> DensityUtils.show(LoadingDialog(), fragmentManager)
            }
        }
        dismissEvent.observeLatest(owner) {
            val act = weakReference.get() ?: return@observeLatest
            val fragmentManager = act.supportFragmentManager ?: return@observeLatest
            fragmentManager.findFragmentByTag(LoadingDialog::class.java.simpleName)
                ?.let { dialogFragment ->
                    (dialogFragment as? DialogFragment)?.dismiss()
                }
        }
        dialogEvent.observeLatest(owner) {
            val act = weakReference.get() ?: return@observeLatest
            val fragmentManager = act.supportFragmentManager ?: return@observeLatest
            DensityUtils.show(
                InfoDialog.newInstance(
                    it.title,
                    it.description,
                    it.positiveButton,
                    it.negativeButton,
                    it.imageRes,
                    it.tag,
                ),
                fragmentManager,
            )
        }
        toastEvent.observeLatest(owner) {
            val act = weakReference.get() ?: return@observeLatest
            // The pair carries the text first and the Toast duration second.
            val toast = Toast.makeText(act, it.first, it.second)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}


fun bindFragmentEvents(
    activityWeakReference: WeakReference<AppActivity>,
    weakReference: WeakReference<FragmentManager>,
    owner: LifecycleOwner,
    viewModel: ViewModel,
) {
    // Unlike the activity variant this uses a safe cast, so a view model that is not a
    // BaseAndroidViewModel binds nothing and the function returns.
    with(viewModel as? BaseAndroidViewModel) {
        this ?: return
        clearEvent.observeLatest(owner) {
            val act = activityWeakReference.get() ?: return@observeLatest
            act.onBackPressedDispatcher.onBackPressed()
        }
        textState.observeEvent(owner) {
            val fragmentManager = weakReference.get() ?: return@observeEvent
            when (val dialogFragment = fragmentManager.findFragmentByTag(LoadingDialog::class.java.simpleName)) {
                is LoadingDialog -> dialogFragment.updateMessage(it)
                else -> {
                    DensityUtils.show(LoadingDialog(), fragmentManager)
                }
            }
        }
        dismissEvent.observeLatest(owner) {
            val fragmentManager = weakReference.get() ?: return@observeLatest
            // A fragment under that tag that is not a DialogFragment is left in place.
            fragmentManager.findFragmentByTag(LoadingDialog::class.java.simpleName)
                ?.let { dialogFragment ->
                    (dialogFragment as? DialogFragment)?.dismiss()
                }
        }
        dialogEvent.observeLatest(owner) {
            val fragmentManager = weakReference.get() ?: return@observeLatest
            DensityUtils.show(
                InfoDialog.newInstance(
                    it.title,
                    it.description,
                    it.positiveButton,
                    it.negativeButton,
                    it.imageRes,
                    it.tag,
                ),
                fragmentManager,
            )
        }
        toastEvent.observeLatest(owner) {
            // Toasts need a Context, so they use the activity reference rather than the fragment
            // manager.
            val act = activityWeakReference.get() ?: return@observeLatest
            val toast = Toast.makeText(act, it.first, it.second)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
