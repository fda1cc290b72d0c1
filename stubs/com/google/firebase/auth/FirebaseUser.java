// Stand-in for a Firebase Authentication user (not served): uid, e-mail and account deletion.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.standin.DoneTask;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    String idToken;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public Task<Void> delete() {
        // This always succeeds here; Firebase can fail it, for example when a recent sign-in is
        // required.
        auth.remove(this);
        return DoneTask.success(null);
    }
}
