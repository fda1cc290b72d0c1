/*
 * Implementers write only handleResult; onSuccess forwards the Task's result, which may be null,
 * unchanged.
 */
package tasks

import com.google.android.gms.tasks.OnSuccessListener

/**
 * A task listener that hands the untyped result to handleResult.
 */
interface SuccessListener : OnSuccessListener<Any?> {
    fun handleResult(result: Any?)

    override fun onSuccess(result: Any?) = handleResult(result)
}
