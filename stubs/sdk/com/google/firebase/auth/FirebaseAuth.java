// Stand-in for Firebase Authentication, which no registry serves: offline no one can sign in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() { return instance; }

    public FirebaseUser getCurrentUser() { return null; }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseNetworkException(
                "A network error (such as timeout, interrupted connection or unreachable host) has occurred."));
    }
}
