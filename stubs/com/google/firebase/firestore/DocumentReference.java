// Stand-in for a Cloud Firestore document reference (not served): set, get and delete on the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.DoneTask;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(firestore, path + "/" + name);
    }

    public Task<Void> set(Object data) {
        return DoneTask.run(() -> {
            // Gson maps the object's fields, private ones included; Firestore maps public getters
            // and fields and honours its own annotations.
            firestore.put(path, FirebaseFirestore.toMap(data));
            return null;
        });
    }

    public Task<DocumentSnapshot> get() {
        return DoneTask.success(new DocumentSnapshot(getId(), firestore.read(path)));
    }

    public Task<Void> delete() {
        firestore.remove(path);
        return DoneTask.success(null);
    }
}
