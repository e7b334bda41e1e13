// Stand-in for Firebase Authentication, which no registry serves: offline no one can sign in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential();
    }
}
