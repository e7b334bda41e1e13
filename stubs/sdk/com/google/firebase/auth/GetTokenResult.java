// Stand-in for Firebase Authentication, which no registry serves: offline no one can sign in.
package com.google.firebase.auth;

public abstract class GetTokenResult {
    public abstract String getToken();
}
