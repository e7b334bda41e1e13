/*
 * Registers a user either by email with a six-digit code or by a Google account verified through
 * Firebase, then passes the returned profile to ga and to static fields of MainActivity and opens
 * ProfileActivity. The email path needs two calls in order: sendVerificationCode posts
 * request_code and stores the trackingCode it returns, then registerUser posts verify_code with
 * the email, the typed code and that trackingCode. The Google path chains registerWithGoogle,
 * onActivityResult, firebaseAuthWithGoogle and sendAuthenticationRequest, each step passing its
 * token on. All backend calls share one Volley queue, and a three-minute timer locks the get-code
 * button between code requests.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is bound in onCreate, so each click handler and callback below relies on onCreate
 * having run first.
 */
public class RegisterActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextInputEditText emailInput, verificationCodeInput;
    private Button registerButton, getCodeButton, googleRegisterButton;
    private ProgressBar progressBar;

    private RequestQueue requestQueue;
    /**
     * Empty until a request_code call succeeds, and registerUser refuses to verify while it is
     * empty. Each successful request replaces it and failed requests leave the previous value in
     * place, so verify_code always carries the tracking code of the latest successful request.
     */
    private String trackingCode = "";
    private static final String TAG = "loglar_RegisterActivity";
    private static final String API_EMAIL_REQUEST_CODE_URL = "https://api.backend.example/auth/email/request-code";
    private static final String API_EMAIL_VERIFY_CODE_URL = "https://api.backend.example/auth/email/verify-code";

    // Geri sayım sabitleri
    private static final long COUNTDOWN_TIME = 3 * 60 * 1000; // 3 dakika
    /**
     * Runs for COUNTDOWN_TIME, 3 * 60 * 1000 = 180000 ms, ticking every 1000 ms. A fresh instance
     * is built before every start, so onDestroy only needs to cancel whichever instance the field
     * holds last.
     */
    private CountDownTimer codeButtonTimer;
    /**
     * Read by sendVerificationCode to ignore taps during a countdown. It turns true inside onTick
     * rather than when the timer is started, and false in onFinish; cancel() does not call
     * onFinish, so a cancelled timer leaves it true.
     */
    private boolean isTimerRunning = false;

    private GenelAdapter ga;

    /**
     * Request code attached to the Google sign-in intent; onActivityResult does its own handling
     * only for results carrying this value and leaves all others to the superclass.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    private static final String API_AUTH_URL = "https://api.backend.example/auth/google";

    /**
     * Order matters here: ga and requestQueue are created before any listener is attached because
     * the handlers use them, and setSupportActionBar must run before getSupportActionBar, which
     * otherwise returns null. The queue lives as long as this screen and is stopped in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ga = new GenelAdapter(this);
        requestQueue = Volley.newRequestQueue(this);

        toolbar = findViewById(R.id.registerToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.create_account);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        mAuth = FirebaseAuth.getInstance();
        // requestIdToken with the web client id is what makes account.getIdToken() non-null in
        // onActivityResult; without it the Google path stops at the missing-token branch.
        // requestEmail adds the email address to what the sign-in asks for.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        emailInput = findViewById(R.id.registerEmailInput);
        verificationCodeInput = findViewById(R.id.verificationCodeInput);
        registerButton = findViewById(R.id.registerButton);
        getCodeButton = findViewById(R.id.getCodeButton);
        googleRegisterButton = findViewById(R.id.googleRegisterButton);
        progressBar = findViewById(R.id.registerProgressBar);

        registerButton.setOnClickListener(v -> registerUser());
        getCodeButton.setOnClickListener(v -> sendVerificationCode());
        googleRegisterButton.setOnClickListener(v -> registerWithGoogle());

        // Timer oluşturma
        createCountDownTimer();
    }

    /**
     * Builds a new, unstarted timer and stores it in codeButtonTimer; startCodeButtonCountdown is
     * what starts it. It is called from onCreate so the field is non-null from the start, and
     * again before each start so every countdown gets its own instance.
     */
    private void createCountDownTimer() {
        codeButtonTimer = new CountDownTimer(COUNTDOWN_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 179600 ms left gives 179 and the label reads
                // "179s"; the label never shows fractions of a second.
                int secondsRemaining = (int) (millisUntilFinished / 1000);
                getCodeButton.setText(secondsRemaining + "s");
                isTimerRunning = true;
                
                // Buton rengini ayarla
                getCodeButton.setBackgroundColor(getResources().getColor(R.color.button_disabled_color));
                getCodeButton.setTextColor(getResources().getColor(R.color.text_secondary_color));
            }

            // Runs once the full 180 s have elapsed. After a successful code request this is the
            // only place that re-enables the get-code button, since sendVerificationCode leaves it
            // disabled on success.
            @Override
            public void onFinish() {
                getCodeButton.setText(R.string.get_code);
                getCodeButton.setEnabled(true);
                isTimerRunning = false;
                
                // Rengi orijinaline döndür
                getCodeButton.setBackgroundColor(getResources().getColor(R.color.button_normal_color));
                getCodeButton.setTextColor(getResources().getColor(R.color.text_primary_color));
            }
        };
    }

    /**
     * Cancelling stops further onTick calls that would write to this activity's button after it is
     * gone, and stopping the queue halts its dispatchers so no further queued request is sent for
     * this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer'ı temizle
        if (codeButtonTimer != null) {
            codeButtonTimer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Checks run in a fixed order and each failure returns before any UI change: email format,
     * non-empty code, exactly six digits, then a tracking code from an earlier request. Only when
     * all pass does it lock the register button, show progress and post verify_code.
     */
    private void registerUser() {
        String email = emailInput.getText().toString().trim();
        String verificationCode = verificationCodeInput.getText().toString().trim();

        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.invalid_email));
            return;
        }

        if (TextUtils.isEmpty(verificationCode)) {
            verificationCodeInput.setError(getString(R.string.code_verification_required));
            return;
        }

        // matches() must cover the whole string, so "123456" passes while "12345", "1234567" and
        // "12a456" are rejected.
        if (!verificationCode.matches("\\d{6}")) {
            verificationCodeInput.setError(getString(R.string.code_must_be_six_digits));
            return;
        }

        // The tracking code comes only from a successful sendVerificationCode, so typing a code
        // before requesting one ends here with a toast.
        if (TextUtils.isEmpty(trackingCode)) {
            Toast.makeText(this, R.string.please_request_verification_code, Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabling the button blocks a second verify_code while one is in flight; both Volley
        // callbacks and the catch below turn it back on.
        progressBar.setVisibility(View.VISIBLE);
        registerButton.setEnabled(false);

        // The body sent is {"action":"verify_code","data":{app, userID, email, verificationCode,
        // trackingCode, firebaseID}}; userID and firebaseID are read from MainActivity's static
        // fields at the moment of the tap.
        JSONObject requestBody = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("app", getString(R.string.app_no));
            dataObject.put("userID", MainActivity.userid);
            dataObject.put("email", email);
            dataObject.put("verificationCode", verificationCode);
            dataObject.put("trackingCode", trackingCode);
            dataObject.put("firebaseID", MainActivity.firebaseId);

            requestBody.put("action", "verify_code");
            requestBody.put("data", dataObject);

            Log.d(TAG, "Doğrulama isteği gönderiliyor");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    getString(R.string.server_url_predictions) + "auth/email/verify-code",
                    requestBody,
                    response -> {
                        // Volley delivers this callback on the main thread, so views are updated
                        // directly here. The button is re-enabled before parsing, so it is usable
                        // again whatever the response says.
                        progressBar.setVisibility(View.GONE);
                        registerButton.setEnabled(true);
                        Log.d(TAG, "API Yanıtı alındı: " + response.toString());
                        try {
                            // getInt and getString throw when code or message is missing, which
                            // lands in the JSONException catch below and shows a generic
                            // processing error instead.
                            int apiCode = response.getInt("code");
                            String apiMessage = response.getString("message");

                            // Only code 0 counts as success; any other value shows the server's
                            // message text as the toast and leaves the user on this screen to
                            // retry.
                            if (apiCode == 0) { // Başarı kodu
                                Log.d(TAG, "E-posta doğrulaması başarılı: " + apiMessage);
                                Toast.makeText(RegisterActivity.this, R.string.registration_successful, Toast.LENGTH_SHORT).show();

                                // getJSONObject throws when data is absent, but the fields inside
                                // are read with opt methods, so a missing field becomes "" for
                                // strings and 0 for numbers rather than an error; the stored email
                                // falls back to the address typed on this screen.
                                JSONObject responseData = response.getJSONObject("data");
                                // Kullanıcı bilgilerini kaydet
                                ga.StaringKaydet("username", responseData.optString("username"));
                                ga.StaringKaydet("firebaseId", responseData.optString("firebaseID"));
                                ga.StaringKaydet("userid", responseData.optString("_id"));
                                // MainActivity's static fields receive the same values as ga, each
                                // defaulting to "" when the response lacks the field.
                                MainActivity.firebaseId = responseData.optString("firebaseID", "");
                                MainActivity.username = responseData.optString("username", "");
                                MainActivity.userid = responseData.optString("_id", "");

                                // Diğer kullanıcı bilgilerini kaydet
                                ga.StaringKaydet("user_email", responseData.optString("email", email));
                                ga.StaringKaydet("username", responseData.optString("username"));
                                ga.StaringKaydet("firebaseId", responseData.optString("firebaseID"));
                                ga.StaringKaydet("userid", responseData.optString("_id"));
                                // optDouble returns 0 both when the field is missing and when it is
                                // not numeric.
                                ga.FloatKaydet("balans", (float) responseData.optDouble("balance", 0));
                                ga.StaringKaydet("user_profile_image", responseData.optString("profileImagePath"));
                                // isLoggedIn plus login_type "email" mark this session; the Google
                                // path stores "google" under the same login_type key.
                                ga.BoolKaydet("isLoggedIn", true);
                                ga.StaringKaydet("login_type", "email");
                                
                                // Diğer kullanıcı bilgilerini kaydet
                                ga.IntKaydet("user_total_coupons", responseData.optInt("totalCoupons", 0));
                                // These counters default to 0 when the response omits them or
                                // holds a value that cannot be read as a number.
                                ga.IntKaydet("user_followers_count", responseData.optInt("followersCount", 0));
                                ga.IntKaydet("user_following_count", responseData.optInt("followingCount", 0));
                                ga.IntKaydet("user_successful_coupons", responseData.optInt("successfullCoupons", 0));
                                ga.IntKaydet("user_failed_coupons", responseData.optInt("failedCoupons", 0));
                                ga.IntKaydet("user_coupon_success_index", responseData.optInt("couponSuccessIndex", 0));
                                ga.StaringKaydet("user_created_at", responseData.optString("createdAt"));
                                ga.StaringKaydet("user_last_login", responseData.optString("lastLogin"));
                                
                                // CLEAR_TOP removes any activities above an existing
                                // ProfileActivity in the task and finish() removes this screen, so
                                // going back from the profile does not return to registration.
                                Intent intent = new Intent(RegisterActivity.this, ProfileActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                // The server's own message is shown as is; nothing is reset, so
                                // the user can correct the code and tap again with the same
                                // tracking code.
                                Log.e(TAG, "API doğrulama hatası: " + apiMessage);
                                Toast.makeText(RegisterActivity.this, apiMessage, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "API yanıtı işlenirken hata: ", e);
                            Toast.makeText(RegisterActivity.this, R.string.error_processing_response, Toast.LENGTH_SHORT).show();
                        }
                    },
                    error -> {
                        // Used for transport failures and HTTP error statuses. The default text
                        // stays unless the error carries a body that decodes as UTF-8 JSON with a
                        // message field: a body like {"message":"Code expired"} shows "Code
                        // expired", while a non-JSON body or no response at all keeps the default.
                        progressBar.setVisibility(View.GONE);
                        registerButton.setEnabled(true);
                        Log.e(TAG, "API isteği hatası: " + error.toString());
                        String errorMessage = getString(R.string.error_verifying_code);
                        if (error.networkResponse != null) {
                            Log.e(TAG, "API Hata Kodu: " + error.networkResponse.statusCode);
                            try {
                                String responseBody = new String(error.networkResponse.data, "utf-8");
                                JSONObject errorJson = new JSONObject(responseBody);
                                if(errorJson.has("message")) {
                                    errorMessage = errorJson.getString("message");
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Volley hata yanıtı okunamadı", e);
                            }
                        }
                        Toast.makeText(RegisterActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                    }
            );
            // add() only queues the request; registerUser returns at once and the result arrives
            // later in one of the two callbacks above.
            requestQueue.add(jsonObjectRequest);

        } catch (JSONException e) {
            // Reached only if building the body fails, before anything is queued, so the UI is
            // restored here because neither callback will run.
            progressBar.setVisibility(View.GONE);
            registerButton.setEnabled(true);
            Log.e(TAG, "JSON oluşturulurken hata: ", e);
            Toast.makeText(RegisterActivity.this, R.string.error_verifying_code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to email a code and, on success, records the trackingCode that registerUser
     * must send back. The get-code button is disabled and dimmed before the request, so further
     * taps are ignored while it is in flight; failure branches restore it, while success keeps it
     * disabled and hands it to the countdown, whose onFinish restores it.
     */
    private void sendVerificationCode() {
        // Eğer zaten bir geri sayım varsa, işlemi başlatma
        if (isTimerRunning) {
            return;
        }

        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.invalid_email));
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        getCodeButton.setEnabled(false);
        
        // Buton rengini de ayarla
        getCodeButton.setBackgroundColor(getResources().getColor(R.color.button_disabled_color));
        getCodeButton.setTextColor(getResources().getColor(R.color.text_secondary_color));

        JSONObject requestBody = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("app", getString(R.string.app_no));
            dataObject.put("email", email);

            // The body sent is {"action":"request_code","data":{app, email}}; no user id travels
            // with this request.
            requestBody.put("action", "request_code");
            requestBody.put("data", dataObject);

            Log.d(TAG, "Doğrulama kodu isteği gönderiliyor: " + requestBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    getString(R.string.server_url_predictions) + "auth/email/request-code",
                    requestBody,
                    response -> {
                        // Unlike registerUser, success here does not re-enable the button; that is
                        // left to the countdown's onFinish.
                        progressBar.setVisibility(View.GONE);
                        Log.d(TAG, "API Yanıtı alındı: " + response.toString());
                        try {
                            int apiCode = response.getInt("code");
                            String apiMessage = response.getString("message");

                            if (apiCode == 0) { // Başarı kodu
                                JSONObject responseData = response.getJSONObject("data");
                                // getString throws if trackingCode is missing, which goes to the
                                // catch below: the button is restored, no countdown starts, and
                                // the previous tracking code is kept.
                                trackingCode = responseData.getString("trackingCode");
                                Log.d(TAG, "Doğrulama kodu gönderildi. Tracking code: " + trackingCode);
                                // Inside a lambda, this is the enclosing RegisterActivity, so it
                                // serves as the Toast context just as RegisterActivity.this does
                                // in registerUser.
                                Toast.makeText(this, getString(R.string.code_sent), Toast.LENGTH_SHORT).show();
                                verificationCodeInput.requestFocus(); // Kullanıcının kodu girmesi için odağı oraya al
                                
                                // API başarılı olduğunda geri sayımı başlat
                                startCodeButtonCountdown();
                            } else {
                                // API'den gelen hata mesajını göster
                                Log.e(TAG, "API hatası: " + apiMessage);
                                Toast.makeText(this, apiMessage, Toast.LENGTH_LONG).show();
                                // Failure branches undo exactly what was done before the request:
                                // enable the button and reset both colors to the normal ones,
                                // mirroring onFinish without touching the label, which still shows
                                // the get-code text.
                                getCodeButton.setEnabled(true); // Hata durumunda tekrar kullanıma aç
                                getCodeButton.setBackgroundColor(getResources().getColor(R.color.button_normal_color));
                                getCodeButton.setTextColor(getResources().getColor(R.color.text_primary_color));
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "API yanıtı işlenirken hata: ", e);
                            Toast.makeText(this, R.string.error_processing_response, Toast.LENGTH_SHORT).show();
                            getCodeButton.setEnabled(true); // Hata durumunda tekrar kullanıma aç
                            getCodeButton.setBackgroundColor(getResources().getColor(R.color.button_normal_color));
                            getCodeButton.setTextColor(getResources().getColor(R.color.text_primary_color));
                        }
                    },
                    error -> {
                        // Same error-body parsing as in registerUser, but with error_sending_code
                        // as the default and the button restored before anything else.
                        progressBar.setVisibility(View.GONE);
                        getCodeButton.setEnabled(true); // Hata durumunda tekrar kullanıma aç
                        getCodeButton.setBackgroundColor(getResources().getColor(R.color.button_normal_color));
                        getCodeButton.setTextColor(getResources().getColor(R.color.text_primary_color));
                        Log.e(TAG, "API isteği hatası: " + error.toString());
                        String errorMessage = getString(R.string.error_sending_code);
                        if (error.networkResponse != null) {
                            Log.e(TAG, "API Hata Kodu: " + error.networkResponse.statusCode);
                            try {
                                String responseBody = new String(error.networkResponse.data, "utf-8");
                                JSONObject errorJson = new JSONObject(responseBody);
                                if(errorJson.has("message")) {
                                    errorMessage = errorJson.getString("message");
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Volley hata yanıtı okunamadı", e);
                            }
                        }
                        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                    }
            );
            requestQueue.add(jsonObjectRequest);

        } catch (JSONException e) {
            progressBar.setVisibility(View.GONE);
            getCodeButton.setEnabled(true); // Hata durumunda tekrar kullanıma aç
            getCodeButton.setBackgroundColor(getResources().getColor(R.color.button_normal_color));
            getCodeButton.setTextColor(getResources().getColor(R.color.text_primary_color));
            Log.e(TAG, "JSON oluşturulurken hata: ", e);
            Toast.makeText(this, R.string.error_sending_code, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Doğrulama kodu butonu için geri sayım başlatır
     */
    private void startCodeButtonCountdown() {
        // The previous timer is cancelled before a new one is built so two timers never write to
        // the same button; the fresh instance always restarts from 180 s.
        if (codeButtonTimer != null) {
            codeButtonTimer.cancel();
        }
        createCountDownTimer();
        codeButtonTimer.start();
    }

    // Google ile kayıt olma
    private void registerWithGoogle() {
        // The progress bar shown here stays up through Google sign-in, Firebase and the backend
        // call, and is hidden by the step that ends the chain with a result or an error. The
        // sign-in result arrives in onActivityResult tagged with RC_SIGN_IN.
        Log.d(TAG, "Google ile kayıt işlemi başlatılıyor");
        progressBar.setVisibility(View.VISIBLE);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * getResult(ApiException.class) either returns the account or throws with a status code, so a
     * cancelled or failed sign-in is handled entirely in the catch below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "Google Sign In başarılı. Hesap ID: " + account.getId());
                // The ID token is present only when the sign-in options asked for one, as onCreate
                // does; it is the only value passed on to Firebase.
                if (account.getIdToken() != null) {
                    Log.d(TAG, "Google ID Token alındı.");
                    firebaseAuthWithGoogle(account.getIdToken());
                } else {
                    Log.e(TAG, "Google ID Token null geldi. GoogleSignInOptions yapılandırmasını kontrol edin (requestIdToken).");
                    Toast.makeText(this, "Google authentication failed: Missing ID Token.", Toast.LENGTH_LONG).show();
                    progressBar.setVisibility(View.GONE);
                }
            } catch (ApiException e) {
                String statusMessage;
                int statusCode = e.getStatusCode();
                // Each listed status code gets its own message; anything else falls to default,
                // whose message ends with the numeric status code so it can be looked up from the
                // toast or the log.
                switch (statusCode) {
                    case CommonStatusCodes.NETWORK_ERROR:
                        statusMessage = "Google Sign In failed: Network error.";
                        break;
                    case CommonStatusCodes.DEVELOPER_ERROR:
                        // Genellikle yapılandırma sorunlarından kaynaklanır (SHA-1, client ID, google-services.json)
                        Log.e(TAG, "Google Sign In DEVELOPER_ERROR. Status code: " + statusCode + ", Message: " + e.getMessage(), e);
                        statusMessage = "Google Sign In failed: Developer error (Check SHA-1, client ID, google-services.json).";
                        break;
                    case CommonStatusCodes.CANCELED:
                        statusMessage = "Google Sign In failed: Canceled by user.";
                        break;
                    case GoogleSignInStatusCodes.SIGN_IN_FAILED:
                        statusMessage = "Google Sign In failed: Sign in failed.";
                        break;
                    case GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS:
                        // Devam eden oturum açma işlemi sonucu ayrıca gelecek
                        Log.w(TAG, "Google Sign In failed: Sign in already in progress.");
                        // Returning here skips both the toast and hiding the progress bar, so the
                        // bar stays visible.
                        return;
                    default:
                        statusMessage = "Google Sign In failed: Unknown error code " + statusCode;
                        break;
                }
                Log.e(TAG, statusMessage + " Status code: " + statusCode, e);
                Toast.makeText(this, statusMessage, Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Exchanges the Google ID token for a Firebase sign-in, then asks that user for a fresh
     * Firebase ID token and passes it with the email and uid to sendAuthenticationRequest. The
     * null second argument to getCredential means only the ID token is used, no access token.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        Log.d(TAG, "Firebase ile Google kimlik doğrulaması başlatılıyor.");
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // Passing this activity as the first argument scopes the listener to it, so the callback
        // is dropped if the activity stops before sign-in completes.
        mAuth.signInWithCredential(credential)
            .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "Firebase ile Google kimlik doğrulaması başarılı.");
                        // The user is read from mAuth rather than from the AuthResult; a null
                        // value ends the chain in the else branch below with a toast and the
                        // progress bar hidden.
                        FirebaseUser firebaseUser = mAuth.getCurrentUser();
                        if (firebaseUser != null) {
                            String fullName = firebaseUser.getDisplayName();
                            String email = firebaseUser.getEmail();
                            String uid = firebaseUser.getUid();

                            Log.d("loglar_GoogleSignIn", "Google Kullanıcı Adı: " + fullName);
                            Log.d("loglar_GoogleSignIn", "Google E-posta Adresi: " + email);
                            Log.d("loglar_GoogleSignIn", "Firebase Kullanıcı UID: " + uid);

                            // true forces a token refresh instead of returning a cached one, so
                            // the backend receives a newly issued token; unlike the sign-in
                            // listener above, this one is not tied to the activity.
                            firebaseUser.getIdToken(true).addOnCompleteListener(tokenTask -> {
                                if (tokenTask.isSuccessful()) {
                                    String firebaseIdToken = tokenTask.getResult().getToken();
                                    Log.d("loglar_FirebaseAuth", "Firebase ID Token (JWT) alındı.");
                                    // The email comes from the Firebase user and is used by
                                    // sendAuthenticationRequest only as the fallback when the
                                    // server's response has no email; it is not sent in the
                                    // request body.
                                    sendAuthenticationRequest(email, uid, firebaseIdToken); // API isteği burada gönderiliyor
                                } else {
                                    Log.e("loglar_FirebaseAuth", "Firebase ID Token alınamadı: ", tokenTask.getException());
                                    Toast.makeText(RegisterActivity.this, R.string.auth_failed_token, Toast.LENGTH_LONG).show();
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                        } else {
                             Log.w(TAG, "Firebase kullanıcısı null döndü (kimlik doğrulama başarılı ama kullanıcı alınamadı).");
                             Toast.makeText(RegisterActivity.this, "Authentication failed: Could not get user info.", Toast.LENGTH_SHORT).show();
                             progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        Log.w(TAG, "Firebase ile Google kimlik doğrulaması başarısız: ", task.getException());
                        String errorMessage = "Firebase authentication failed.";
                        // The exception's message is appended when present, so the toast reads
                        // "Firebase authentication failed." followed by the cause.
                        if (task.getException() != null) {
                            errorMessage += " " + task.getException().getMessage();
                        }
                        Toast.makeText(RegisterActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            });
    }

    /**
     * Sends the Firebase ID token and uid to the auth endpoint and, when the server answers with
     * code 0, stores the returned profile much like the email path, with login_type "google" and
     * the token kept as user_token. The progress bar is normally already visible from
     * registerWithGoogle, so this call keeps it shown.
     */
    private void sendAuthenticationRequest(String email, String firebaseUid, String firebaseIdToken) {
        Log.d(TAG, "API'ye kimlik doğrulama isteği gönderiliyor...");
        progressBar.setVisibility(View.VISIBLE);

        JSONObject requestBody = new JSONObject();
        JSONObject dataObject = new JSONObject();

        try {
            // The body sent is {"action":"auth","data":{app, userID, idToken, firebaseID}}, where
            // app is the literal "1" and userID is read from MainActivity at send time.
            dataObject.put("app", "1");
            dataObject.put("userID", MainActivity.userid);
            dataObject.put("idToken", firebaseIdToken);
            dataObject.put("firebaseID", firebaseUid); // Firebase UID'si

            requestBody.put("action", "auth");
            requestBody.put("data", dataObject);
            Log.d(TAG, "API İstek Gövdesi hazırlandı.");

        } catch (JSONException e) {
            Log.e(TAG, "API istek JSON'u oluşturulurken hata: ", e);
            Toast.makeText(this, "An internal error occurred.", Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            // Returning here skips building and queueing the request, since there is no body to
            // send.
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                getString(R.string.server_url_predictions) + "auth/google",
                requestBody,
                response -> {
                    // Runs on the main thread like the other Volley callbacks; the progress bar is
                    // hidden first so every branch below ends with it gone.
                    progressBar.setVisibility(View.GONE);
                    Log.d(TAG, "API Yanıtı alındı: " + response.toString());
                    try {
                        int apiCode = response.getInt("code");
                        String apiMessage = response.getString("message");

                        if (apiCode == 0) { // Başarı kodu
                            Log.i(TAG, "API kimlik doğrulaması başarılı: " + apiMessage);

                            // API'den dönen detaylı bilgileri parse et ve MainActivity değişkenlerine ata
                            JSONObject responseData = response.getJSONObject("data");
                            // These optString calls have no explicit default, so a missing field
                            // sets the static to "".
                            MainActivity.firebaseId = responseData.optString("firebaseID");
                            MainActivity.username = responseData.optString("username");
                            MainActivity.userid = responseData.optString("_id");

                            // Kayıtlı bilgileri responseData'dan al
                            ga.StaringKaydet("user_email", responseData.optString("email", email));
                            ga.StaringKaydet("username", responseData.optString("username"));
                            // Unlike the other fields, firebaseId falls back to the Firebase uid
                            // passed in when the server omits it.
                            ga.StaringKaydet("firebaseId", responseData.optString("firebaseID", firebaseUid));
                            ga.StaringKaydet("userid", responseData.optString("_id"));
                            ga.FloatKaydet("balans", (float) responseData.optDouble("balance", 0));
                            ga.StaringKaydet("user_profile_image", responseData.optString("profileImagePath"));
                            ga.BoolKaydet("isLoggedIn", true);
                            // Within this screen, only the Google path stores a token under
                            // user_token.
                            ga.StaringKaydet("user_token", firebaseIdToken); // Firebase ID Token'ı da kaydet
                            ga.StaringKaydet("login_type", "google");
                            
                            // Ek kullanıcı bilgileri
                            ga.IntKaydet("user_total_coupons", responseData.optInt("totalCoupons", 0));
                            // On this path only the total-coupon and follower counters are
                            // written; the following, success, failure and index counters that the
                            // email path writes are not touched here.
                            ga.IntKaydet("user_followers_count", responseData.optInt("followersCount", 0));
                            ga.StaringKaydet("user_created_at", responseData.optString("createdAt"));
                            ga.StaringKaydet("user_last_login", responseData.optString("lastLogin"));

                            Toast.makeText(this, R.string.auth_success ,Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "Kullanıcı bilgileri kaydedildi. MainActivity'e yönlendiriliyor.");
                            // Same stack handling as the email path: CLEAR_TOP plus finish()
                            // leaves ProfileActivity in front with this screen removed.
                            Intent intent = new Intent(this, ProfileActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();

                        } else {
                            Log.e(TAG, "API kimlik doğrulama hatası: Code=" + apiCode + ", Message=" + apiMessage);
                            // String formatlama için getString kullanıyoruz
                            String formattedError = getString(R.string.auth_api_error, apiMessage);
                            Toast.makeText(this, formattedError, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "API yanıtı parse edilirken hata: ", e);
                        Toast.makeText(this, "Error processing server response.", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Unlike the email path, a message taken from an error body is also wrapped in
                    // auth_api_error, so both failure routes share the same framing; with no
                    // readable body, auth_network_error is shown as is.
                    progressBar.setVisibility(View.GONE);
                    Log.e(TAG, "API isteği hatası: " + error.toString());
                    String errorMessage = getString(R.string.auth_network_error);
                    if (error.networkResponse != null) {
                        Log.e(TAG, "API Hata Kodu: " + error.networkResponse.statusCode);
                        try {
                            String responseBody = new String(error.networkResponse.data, "utf-8");
                            JSONObject errorJson = new JSONObject(responseBody);
                            if(errorJson.has("message")) {
                                errorMessage = getString(R.string.auth_api_error, errorJson.getString("message"));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Volley hata yanıtı okunamadı", e);
                        }
                    }
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                }
        );
        // Queued asynchronously like the email requests; the result arrives in one of the two
        // callbacks above, and stopping the queue in onDestroy keeps it from being sent if this
        // screen is gone first.
        requestQueue.add(jsonObjectRequest);
    }

    // Facebook ile kayıt olma
    private void registerWithFacebook() {
        Log.d(TAG, "Facebook ile kayıt işlemi başlatılıyor");
        Toast.makeText(this, "Facebook Registration will be implemented", Toast.LENGTH_SHORT).show();
    }
}
