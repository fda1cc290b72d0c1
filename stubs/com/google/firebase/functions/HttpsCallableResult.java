// Stand-in for a Cloud Functions callable result (not served): the answer's data (maps, lists and plain values).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
