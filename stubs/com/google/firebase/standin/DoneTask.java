// Stand-in helper for the Firebase replacements (not served): a Task that is finished when made; its listeners run at once on the caller's thread.
package com.google.firebase.standin;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class DoneTask<T> extends Task<T> {
    private final T result;
    private final Exception exception;

    protected DoneTask(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> DoneTask<T> success(T result) {
        return new DoneTask<>(result, null);
    }

    public static <T> DoneTask<T> failure(Exception exception) {
        return new DoneTask<>(null, exception);
    }

    /** Runs the work now; what it throws fails the task. */
    public static <T> DoneTask<T> run(Callable<T> work) {
        try {
            return success(work.call());
        } catch (Exception e) {
            return failure(e);
        }
    }

    @Override public boolean isComplete() { return true; }
    @Override public boolean isSuccessful() { return exception == null; }
    @Override public boolean isCanceled() { return false; }
    @Override public Exception getException() { return exception; }

    @Override
    public T getResult() {
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    @Override
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (exception != null && type.isInstance(exception)) throw type.cast(exception);
        return getResult();
    }

    @Override
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    @Override
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        return addOnSuccessListener(listener);
    }

    @Override
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    @Override
    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    @Override
    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }
}
