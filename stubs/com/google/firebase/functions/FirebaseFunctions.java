// Stand-in for Cloud Functions for Firebase (not served): each callable the app calls is answered from the stand-in Firestore's data and the request; purchase and partnership verifications always refuse.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.JsonElement;
import localserver.LocalServer;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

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
                // The signed-in user's progress, computed from what the app synced: the postures
                // and videos evaluated in each of the last six months, and the postures by view.
                boolean english = !"pt".equals(String.valueOf(request.get("lang")));
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                List<Object> sections = new ArrayList<>();
                if (user != null) {
                    DocumentReference userData = firestore.collection("user_data").document(userId(user.getUid()));
                    List<Map<String, Object>> postures = kept(userData.collection("postures"));
                    List<Map<String, Object>> videos = kept(userData.collection("dynamic"));
                    sections.add(chart(english ? "Evaluations per month" : "Avalia\u00e7\u00f5es por m\u00eas", "BAR",
                            perMonth(postures, english ? "Postures" : "Posturas", "#FF1565C0", english),
                            perMonth(videos, english ? "Videos" : "V\u00eddeos", "#FF43A047", english)));
                    sections.add(chart(english ? "Postures by view" : "Posturas por vista", "PIE", perView(postures)));
                }
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("sections", sections);
                return answer;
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

    // The app writes a user's data under its User.id: the id of the account that the sign-in's uid
    // names (the local server's accounts), else the uid itself.
    private static String userId(String uid) {
        for (JsonElement account : LocalServer.INSTANCE.getData().getAsJsonArray("users")) {
            if (uid.equals(account.getAsJsonObject().get("uid").getAsString())) return account.getAsJsonObject().get("id").getAsString();
        }
        return uid;
    }

    // The documents of a collection that are not marked deleted.
    private static List<Map<String, Object>> kept(CollectionReference collection) {
        List<Map<String, Object>> documents = new ArrayList<>();
        for (QueryDocumentSnapshot document : collection.get().getResult()) {
            if (!Boolean.TRUE.equals(document.get("deleted"))) documents.add(document.getData());
        }
        return documents;
    }

    private static Map<String, Object> chart(String title, String type, Map<?, ?>... categories) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("sectionType", "CHART_SECTION");
        section.put("title", title);
        section.put("type", type);
        section.put("colorHex", null);
        section.put("categories", Arrays.asList(categories));
        return section;
    }

    private static Map<String, Object> category(String title, List<Object> entries, String colorHex) {
        Map<String, Object> category = new LinkedHashMap<>();
        category.put("title", title);
        category.put("entries", entries);
        category.put("description", title);
        category.put("colorHex", colorHex);
        category.put("analyticsEvent", null);
        return category;
    }

    private static Map<String, Object> entry(float x, float y, String label, String colorHex) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("x", x);
        entry.put("y", y);
        entry.put("label", label);
        entry.put("colorHex", colorHex);
        return entry;
    }

    // One bar a month, the oldest first: the documents created in that month.
    private static Map<String, Object> perMonth(List<Map<String, Object>> documents, String title, String colorHex, boolean english) {
        YearMonth now = YearMonth.now(ZoneId.systemDefault());
        List<Object> entries = new ArrayList<>();
        for (int back = 5; back >= 0; back--) {
            YearMonth month = now.minusMonths(back);
            int count = 0;
            for (Map<String, Object> document : documents) {
                Object created = document.get("dateCreated");
                if (created instanceof Number && YearMonth.from(Instant.ofEpochMilli(((Number) created).longValue())
                        .atZone(ZoneId.systemDefault())).equals(month)) count++;
            }
            String label = month.getMonth().getDisplayName(TextStyle.SHORT, english ? Locale.ENGLISH : new Locale("pt"));
            entries.add(entry(5 - back, count, label, colorHex));
        }
        return category(title, entries, colorHex);
    }

    // One slice a view (featureId): how many postures were evaluated in it.
    private static Map<String, Object> perView(List<Map<String, Object>> postures) {
        String[] colors = {"#FF1565C0", "#FF43A047", "#FFF4511E", "#FF8E24AA", "#FFFDD835", "#FF00ACC1"};
        Map<String, Integer> counts = new TreeMap<>();
        for (Map<String, Object> posture : postures) counts.merge(String.valueOf(posture.get("featureId")), 1, Integer::sum);
        List<Object> entries = new ArrayList<>();
        for (Map.Entry<String, Integer> view : counts.entrySet()) {
            entries.add(entry(view.getValue(), view.getValue(), view.getKey(), colors[entries.size() % colors.length]));
        }
        return category("", entries, null);
    }
}
