/*
 * Signs a user in through one of two routes that both end in sendAuthRequest. loginUser checks the
 * e-mail and password fields and posts them directly. The Google button opens the Google sign-in
 * screen, and onActivityResult turns the account into a Firebase session and a fresh Firebase ID
 * token before posting that. sendAuthRequest sends the POST on the Volley queue created in
 * onCreate, copies the returned user into MainActivity's static fields and hands it to ga, then
 * opens ProfileActivity and finishes. Every failure goes through showError, which hides the
 * spinner and re-enables the login button before showing the message.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in with e-mail and password, or with Google as in RegisterActivity. Both send a Volley JSON
 * request to the auth back end and, on code 0, store the user and open ProfileActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "loglar_LoginActivity";
    /**
     * Request code that marks the Google sign-in result in onActivityResult; any other code is
     * ignored there.
     */
    private static final int RC_SIGN_IN = 9001;

    private TextInputEditText emailInput, passwordInput;
    private Button loginButton, googleLoginButton;
    private ProgressBar progressBar;

    private RequestQueue requestQueue;
    private GenelAdapter ga;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private String authUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ga = new GenelAdapter(this);
        requestQueue = Volley.newRequestQueue(this);
        // Both routes post under this prefix: "email/login" for the password route and "google"
        // for the token route.
        authUrl = getString(R.string.server_url_predictions) + "auth/";

        mAuth = FirebaseAuth.getInstance();
        // requestIdToken makes the Google account carry an ID token; without it onActivityResult
        // would find getIdToken null and stop with an error.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        emailInput = findViewById(R.id.emailInput);
        passwordInput = findViewById(R.id.passwordInput);
        loginButton = findViewById(R.id.loginButton);
        googleLoginButton = findViewById(R.id.googleLoginButton);
        progressBar = findViewById(R.id.progressBar);
        TextView forgotPasswordText = findViewById(R.id.forgotPasswordText);
        TextView registerLink = findViewById(R.id.registerLink);
        Button createAccountButton = findViewById(R.id.createAccountButton);

        loginButton.setOnClickListener(v -> loginUser());
        googleLoginButton.setOnClickListener(v -> {
            // The spinner shown here stays until sendAuthRequest succeeds or showError runs,
            // including when the user cancels the Google screen.
            progressBar.setVisibility(View.VISIBLE);
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        });
        forgotPasswordText.setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        registerLink.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        createAccountButton.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    private void loginUser() {
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // An e-mail that is empty or fails the platform's address pattern stops here with an error
        // on the field and no request; for example, "user@" is rejected.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.invalid_email));
            return;
        }
        // The password is not trimmed, so spaces count as content and a password of only spaces
        // passes this check.
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.empty_fields));
            return;
        }
        JSONObject requestBody = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("app", getString(R.string.app_no));
            // The userID and firebaseID currently held in MainActivity are sent along with the
            // credentials.
            dataObject.put("userID", MainActivity.userid);
            dataObject.put("email", email);
            dataObject.put("password", password);
            dataObject.put("firebaseID", MainActivity.firebaseId);
            requestBody.put("action", "login");
            requestBody.put("data", dataObject);
        } catch (JSONException e) {
            Log.e(TAG, "JSON error", e);
            return;
        }
        // Disabling the button keeps a second tap from sending a duplicate request; showError is
        // what enables it again.
        loginButton.setEnabled(false);
        sendAuthRequest(authUrl + "email/login", requestBody, email, "email");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) return;
        try {
            // getResult throws ApiException when sign-in was cancelled or failed, which lands in
            // the catch below with its status code.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            if (account.getIdToken() == null) {
                showError(getString(R.string.auth_failed_token));
                return;
            }
            // The Google ID token is exchanged for a Firebase credential; the listener is bound to
            // this activity, so it is dropped if the activity stops first.
            mAuth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                    .addOnCompleteListener(this, task -> {
                        FirebaseUser firebaseUser = mAuth.getCurrentUser();
                        if (!task.isSuccessful() || firebaseUser == null) {
                            Log.w(TAG, "Firebase sign-in failed", task.getException());
                            showError("Firebase authentication failed." + (task.getException() != null ? " " + task.getException().getMessage() : ""));
                            return;
                        }
                        // getIdToken(true) forces a refresh, so the back end receives a newly
                        // issued Firebase token rather than a cached one.
                        firebaseUser.getIdToken(true).addOnCompleteListener(tokenTask -> {
                            if (!tokenTask.isSuccessful()) {
                                showError(getString(R.string.auth_failed_token));
                                return;
                            }
                            JSONObject requestBody = new JSONObject();
                            JSONObject dataObject = new JSONObject();
                            try {
                                dataObject.put("app", "1");
                                dataObject.put("userID", MainActivity.userid);
                                dataObject.put("idToken", tokenTask.getResult().getToken());
                                // The back end gets both the Firebase token and the Firebase uid,
                                // and the e-mail passed on below is the Firebase account's, not a
                                // field value.
                                dataObject.put("firebaseID", firebaseUser.getUid());
                                requestBody.put("action", "auth");
                                requestBody.put("data", dataObject);
                            } catch (JSONException e) {
                                showError(getString(R.string.error_processing_response));
                                return;
                            }
                            sendAuthRequest(authUrl + "google", requestBody, firebaseUser.getEmail(), "google");
                        });
                    });
        } catch (ApiException e) {
            Log.e(TAG, "Google Sign In failed. Status code: " + e.getStatusCode(), e);
            showError("Google Sign In failed: " + e.getStatusCode());
        }
    }

    /**
     * Shared failure path: it undoes the spinner and the disabled button set before a request, so
     * the user can try again.
     */
    private void showError(String message) {
        progressBar.setVisibility(View.GONE);
        loginButton.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The back end answers {code, message, data:USER}; a refused sign-in comes back either with a
     * non-zero code or as an HTTP error whose JSON body carries the message.
     */
    private void sendAuthRequest(String url, JSONObject requestBody, String email, String loginType) {
        // The email argument is only a fallback for the stored e-mail when the reply has none, and
        // loginType records which route signed in.
        progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody,
                response -> {
                    try {
                        // A non-zero code is a refusal; its message is shown as is and nothing is
                        // stored.
                        if (response.getInt("code") != 0) {
                            showError(response.getString("message"));
                            return;
                        }
                        JSONObject responseData = response.getJSONObject("data");
                        // The MainActivity static fields are set first and then handed to ga, so
                        // both carry the same user; optString turns a missing key into an empty
                        // string.
                        MainActivity.firebaseId = responseData.optString("firebaseID");
                        MainActivity.username = responseData.optString("username");
                        MainActivity.userid = responseData.optString("_id");
                        ga.StaringKaydet("username", MainActivity.username);
                        ga.StaringKaydet("firebaseId", MainActivity.firebaseId);
                        ga.StaringKaydet("userid", MainActivity.userid);
                        ga.StaringKaydet("user_email", responseData.optString("email", email));
                        // A missing balance becomes 0 and is narrowed from double to float before
                        // it is passed on.
                        ga.FloatKaydet("balans", (float) responseData.optDouble("balance", 0));
                        ga.StaringKaydet("user_profile_image", responseData.optString("profileImagePath"));
                        ga.BoolKaydet("isLoggedIn", true);
                        ga.StaringKaydet("login_type", loginType);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(this, R.string.login_successful, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, ProfileActivity.class);
                        // CLEAR_TOP with NEW_TASK clears activities above an existing
                        // ProfileActivity, and finish removes the login screen so back does not
                        // return to it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        Log.e(TAG, "Response error", e);
                        showError(getString(R.string.error_processing_response));
                    }
                },
                error -> {
                    String errorMessage = getString(R.string.auth_network_error);
                    // networkResponse is null when no HTTP reply arrived, such as on a timeout or
                    // with no connection, so the generic network message stays.
                    if (error.networkResponse != null) {
                        try {
                            // An HTTP error body is read as UTF-8 JSON. Only a "message" key
                            // replaces the generic text, formatted into auth_api_error, and an
                            // unreadable body keeps the generic text.
                            JSONObject errorJson = new JSONObject(new String(error.networkResponse.data, "utf-8"));
                            if (errorJson.has("message")) {
                                errorMessage = getString(R.string.auth_api_error, errorJson.getString("message"));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Volley error body unreadable", e);
                        }
                    }
                    showError(errorMessage);
                });
        requestQueue.add(jsonObjectRequest);
    }
}
