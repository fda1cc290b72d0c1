// Stand-in for Cloud Firestore (not served): a small in-memory document store, one per process; documents are kept as maps by their path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.DoneTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    static final Gson GSON = new GsonBuilder()
            .serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        // Settings are accepted at any time here; Firestore throws once the instance has been
        // used.
        this.settings = settings;
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public Task<Void> enableNetwork() {
        // Both network calls only succeed and change nothing here; in Firestore, disabling the
        // network serves reads from cache and queues writes.
        return DoneTask.success(null);
    }

    public Task<Void> disableNetwork() {
        return DoneTask.success(null);
    }

    static String newId() {
        // This gives twenty lowercase hex characters; Firestore auto-IDs draw from letters of both
        // cases and digits.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }

    /** A model object (or map) as the map Firestore would keep: its fields, by their names. */
    static Map<String, Object> toMap(Object value) {
        return GSON.fromJson(GSON.toJsonTree(value), new TypeToken<Map<String, Object>>() {}.getType());
    }

    synchronized void put(String path, Map<String, Object> data) {
        documents.put(path, data);
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : toMap(data);
    }

    synchronized void remove(String path) {
        documents.remove(path);
    }

    /** The documents directly under a collection path, in the order they were first written. */
    synchronized List<QueryDocumentSnapshot> children(String collectionPath) {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                found.add(new QueryDocumentSnapshot(key.substring(prefix.length()), toMap(entry.getValue())));
            }
        }
        return found;
    }
}
