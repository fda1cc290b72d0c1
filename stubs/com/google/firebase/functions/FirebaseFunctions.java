// Stand-in for Cloud Functions for Firebase (not served): each callable the app calls is answered from the stand-in Firestore's data and the request; purchase and partnership verifications always refuse.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) instance = new FirebaseFunctions();
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name);
    }

    Object answer(String name, Object data) throws Exception {
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : new LinkedHashMap<>();
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        switch (name) {
            case "getDashboard": {
                // The sections of the dashboard in the request's language: dashboard/{lang}.
                Object lang = request.get("lang");
                DocumentSnapshot dashboard = firestore.collection("dashboard").document(String.valueOf(lang)).get().getResult();
                if (dashboard.exists()) return dashboard.getData();
                Map<String, Object> empty = new LinkedHashMap<>();
                empty.put("sections", new ArrayList<>());
                return empty;
            }
            case "getPartnerships": {
                // Every partner stored in partnerships/, with its document id.
                List<Object> partners = new ArrayList<>();
                for (QueryDocumentSnapshot partner : firestore.collection("partnerships").get().getResult()) {
                    Map<String, Object> fields = new LinkedHashMap<>(partner.getData());
                    fields.putIfAbsent("id", partner.getId());
                    partners.add(fields);
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("partners", partners);
                return answer;
            }
            case "cancelSubscription": {
                // The purchase plan saved under app_subscriptions/{sku}, now inactive.
                Object sku = request.get("sku");
                DocumentSnapshot plan = firestore.collection("app_subscriptions").document(String.valueOf(sku)).get().getResult();
                if (!plan.exists()) throw new FirebaseException("NOT_FOUND: no subscription " + sku);
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("status", "canceled");
                answer.put("isActive", false);
                answer.put("orderId", plan.get("orderId"));
                answer.put("data", plan.getData());
                return answer;
            }
            case "acknowledgeSubscription":
            case "verifySubscriptionV3":
            case "validatePartnerships":
                // No store or partner can confirm a purchase or a membership here: a
                // verification is always refused.
                throw new FirebaseException("PERMISSION_DENIED: could not be verified");
            default:
                throw new FirebaseException("NOT_FOUND: no function " + name);
        }
    }
}
