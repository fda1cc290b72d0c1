// Stand-in for a Cloud Firestore document snapshot (not served): a copy of the stored fields, converted to model classes through Gson.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public <T> T toObject(Class<T> type) {
        if (data == null) return null;
        // Gson fills fields directly, so unlike Firestore no public no-argument constructor is
        // needed.
        return FirebaseFirestore.GSON.fromJson(FirebaseFirestore.GSON.toJsonTree(data), type);
    }
}
