// Stand-in for Firebase Authentication, which no registry serves: offline no one can sign in.
package com.google.firebase.auth;

public class AuthCredential {
    AuthCredential() {}
}
