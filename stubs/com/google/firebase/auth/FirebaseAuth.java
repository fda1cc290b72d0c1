// Stand-in for Firebase Authentication (not served): plain sign-in kept in memory per process; a custom token names the uid it signs in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.standin.DoneTask;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.trim().isEmpty()) {
            return DoneTask.failure(new FirebaseException("The custom token format is incorrect."));
        }
        // The token string itself becomes the uid, and an unknown one gets a new account without
        // an e-mail; Firebase instead verifies a signed token with its backend and fails on an
        // invalid one.
        FirebaseUser user = accounts.get(token);
        if (user == null) {
            user = new FirebaseUser(this, token, null);
            accounts.put(token, user);
        }
        currentUser = user;
        return DoneTask.success(new AuthResult(user));
    }

    /** Succeeds for an e-mail that an account of this process holds; no mail is sent. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        for (FirebaseUser user : accounts.values()) {
            if (email != null && email.equalsIgnoreCase(user.getEmail())) return DoneTask.success(null);
        }
        return DoneTask.failure(new FirebaseException("There is no user record corresponding to this identifier."));
    }

    /** The ID token of the signed-in user; a new one when forceRefresh is set. */
    public synchronized Task<GetTokenResult> getAccessToken(boolean forceRefresh) {
        if (currentUser == null) {
            return DoneTask.failure(new FirebaseException("No user is signed in."));
        }
        if (forceRefresh || currentUser.idToken == null) {
            // This is a random UUID, not the signed JWT that Firebase returns.
            currentUser.idToken = UUID.randomUUID().toString();
        }
        return DoneTask.success(new GetTokenResult(currentUser.idToken));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    synchronized void remove(FirebaseUser user) {
        accounts.remove(user.getUid());
        if (currentUser == user) currentUser = null;
    }
}
