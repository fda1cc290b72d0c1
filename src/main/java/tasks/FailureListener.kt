/*
 * Implementers write only handleError; onFailure forwards the Task's exception to it unchanged.
 */
package tasks

import com.google.android.gms.tasks.OnFailureListener

/**
 * A task listener that hands the task's exception to handleError.
 */
interface FailureListener : OnFailureListener {
    fun handleError(e: Exception)

    override fun onFailure(e: Exception) = handleError(e)
}
