// Stand-in for a Cloud Functions callable (not served): call(data) is answered at once by FirebaseFunctions from the stored data.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.DoneTask;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        return DoneTask.run(() -> new HttpsCallableResult(functions.answer(name, data)));
    }
}
