// Stand-in for a Cloud Firestore query (not served): equality and greater-than filters and a limit over the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.DoneTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, List<Object[]> filters, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.limit = limit;
    }

    private Query with(String field, String op, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[]{field, op, value});
        return new Query(firestore, path, more, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        return with(field, "==", value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return with(field, ">", value);
    }

    public Query limit(long limit) {
        return new Query(firestore, path, filters, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> matching = new ArrayList<>();
        // Results come in first-write order here; Firestore orders query results by document ID
        // unless an orderBy is given.
        for (QueryDocumentSnapshot document : firestore.children(path)) {
            if (limit >= 0 && matching.size() >= limit) break;
            if (matches(document)) matching.add(document);
        }
        return DoneTask.success(new QuerySnapshot(matching));
    }

    private boolean matches(DocumentSnapshot document) {
        for (Object[] filter : filters) {
            Object actual = document.get((String) filter[0]);
            Object wanted = filter[2];
            if ("==".equals(filter[1])) {
                if (actual instanceof Number && wanted instanceof Number) {
                    if (((Number) actual).doubleValue() != ((Number) wanted).doubleValue()) return false;
                } else if (!Objects.equals(actual, wanted)) {
                    return false;
                }
            } else {
                if (actual instanceof Number && wanted instanceof Number) {
                    if (((Number) actual).doubleValue() <= ((Number) wanted).doubleValue()) return false;
                } else if (actual instanceof String && wanted instanceof String) {
                    if (((String) actual).compareTo((String) wanted) <= 0) return false;
                } else {
                    return false;
                }
            }
        }
        return true;
    }
}
