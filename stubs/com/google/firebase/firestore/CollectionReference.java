// Stand-in for a Cloud Firestore collection (not served): a path in the in-memory store.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>(), -1);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference document() {
        return document(FirebaseFirestore.newId());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path + "/" + id);
    }
}
