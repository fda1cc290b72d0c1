/*
 * Adapts a Play services task completion to the view model, handing over the whole task, which may
 * have succeeded or failed.
 */
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.pelrivik.settings.ui.SettingsViewModel

/**
 * Hands the outcome of the account deletion to the settings view model.
 */
class AccountDeletionListener(private val viewModel: SettingsViewModel) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        viewModel.onDeleteAccountComplete(task)
    }
}
