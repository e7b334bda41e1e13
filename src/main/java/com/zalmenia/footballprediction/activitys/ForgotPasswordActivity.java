/*
 * Runs a password-recovery screen in three steps: the user enters an email to get a six-digit
 * code, enters that code to reveal the second layout, then sets a new password and returns to
 * LoginActivity. Each button handler checks its inputs on the main thread, shows the progress bar,
 * and posts a delayed runnable that only updates views, logs and shows toasts. The code generated
 * when sending is the state shared with verification, so a code must be requested before any entry
 * can match.
 */
package com.zalmenia.footballprediction.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import java.security.SecureRandom;

public class ForgotPasswordActivity extends AppCompatActivity {
    private static final String TAG = "loglar_ForgotPasswordActivity";

    private TextInputEditText emailInput;
    private TextInputEditText verificationCodeInput;
    private TextInputEditText newPasswordInput;
    private TextInputEditText confirmNewPasswordInput;
    private Button getCodeButton;
    private Button verifyCodeButton;
    private Button resetPasswordButton;
    private TextView backToLoginText;
    private ProgressBar progressBar;
    private LinearLayout stepOneLayout;
    private LinearLayout stepTwoLayout;

    private GenelAdapter ga;
    /**
     * Holds the most recent code from sendVerificationCode, and each resend replaces it, so only
     * the latest code verifies. The empty start value can never match, because verifyCode rejects
     * any entry shorter than six characters.
     */
    private String generatedCode = "";
    /**
     * Written by the delayed result of verifyCode: true on a match, false otherwise.
     */
    private boolean isCodeVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        ga = new GenelAdapter(this);

        emailInput = findViewById(R.id.forgotPasswordEmailInput);
        verificationCodeInput = findViewById(R.id.forgotPasswordVerificationCodeInput);
        newPasswordInput = findViewById(R.id.newPasswordInput);
        confirmNewPasswordInput = findViewById(R.id.confirmNewPasswordInput);
        getCodeButton = findViewById(R.id.forgotPasswordGetCodeButton);
        verifyCodeButton = findViewById(R.id.verifyCodeButton);
        resetPasswordButton = findViewById(R.id.resetPasswordButton);
        backToLoginText = findViewById(R.id.backToLoginText);
        progressBar = findViewById(R.id.forgotPasswordProgressBar);
        stepOneLayout = findViewById(R.id.stepOneLayout);
        stepTwoLayout = findViewById(R.id.stepTwoLayout);

        // Each click runs its handler again, so repeated taps queue extra delayed runnables.
        getCodeButton.setOnClickListener(v -> sendVerificationCode());
        verifyCodeButton.setOnClickListener(v -> verifyCode());
        resetPasswordButton.setOnClickListener(v -> resetPassword());
        // Finishing after the start removes this screen from the back stack, so Back from the
        // login screen does not come back here.
        backToLoginText.setOnClickListener(v -> {
            startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));
            finish();
        });
    }

    private void sendVerificationCode() {
        String email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.email_required));
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(getString(R.string.invalid_email_format));
            return;
        }

        // The random value is left-padded to six digits. For example, 4217 becomes "004217". It is
        // stored at once, before the delayed toast appears.
        generatedCode = String.format("%06d", new SecureRandom().nextInt(999999));

        // Sending is simulated; the code is shown in a toast for testing
        progressBar.setVisibility(View.VISIBLE);
        // Runs on the main thread after 1500 ms. It locks the email field so the pending code
        // stays tied to that address, and it relabels the button for resending.
        getCodeButton.postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            Log.d(TAG, "Doğrulama kodu oluşturuldu");
            Log.d(TAG, "Doğrulama kodu e-postaya gönderildi: " + email);
            Toast.makeText(ForgotPasswordActivity.this,
                    getString(R.string.email_sent_success) + "\nTest code: " + generatedCode, Toast.LENGTH_LONG).show();
            verificationCodeInput.setHint(getString(R.string.enter_code_prompt));
            emailInput.setEnabled(false);
            getCodeButton.setText(R.string.resend_code);
        }, 1500);
    }

    private void verifyCode() {
        String code = verificationCodeInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            verificationCodeInput.setError(getString(R.string.empty_fields));
            return;
        }

        // Entries shorter than six characters stop here. Longer entries pass this check and then
        // fail the exact comparison below.
        if (code.length() < 6) {
            verificationCodeInput.setError(getString(R.string.code_verification_failed));
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        verifyCodeButton.postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            // The comparison is exact, so leading zeros count: "004217" matches, and "4217" never
            // reaches this point because of the length check.
            if (code.equals(generatedCode)) {
                isCodeVerified = true;
                Log.d(TAG, "Doğrulama kodu onaylandı: " + email);
                // The new-password fields become reachable only after this swap, which happens
                // only on a matching code.
                stepOneLayout.setVisibility(View.GONE);
                stepTwoLayout.setVisibility(View.VISIBLE);
                Toast.makeText(ForgotPasswordActivity.this,
                        R.string.code_verification_success, Toast.LENGTH_SHORT).show();
            } else {
                isCodeVerified = false;
                Log.d(TAG, "Doğrulama kodu hatalı: " + email);
                verificationCodeInput.setError(getString(R.string.code_verification_failed));
                Toast.makeText(ForgotPasswordActivity.this,
                        R.string.code_verification_failed, Toast.LENGTH_SHORT).show();
            }
        }, 1000);
    }

    private void resetPassword() {
        String newPassword = newPasswordInput.getText().toString().trim();
        String confirmPassword = confirmNewPasswordInput.getText().toString().trim();

        // The checks run in order: empty, length, letter-and-digit, confirmation. The first
        // failure marks its field and returns. For example, "abcdef" passes the length check but
        // fails composition, and "abc123" with a confirmation of "abc124" fails only the match.
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordInput.setError(getString(R.string.empty_fields));
            return;
        }

        if (newPassword.length() < 6) {
            newPasswordInput.setError(getString(R.string.password_short));
            return;
        }

        if (!containsLetterAndDigit(newPassword)) {
            newPasswordInput.setError(getString(R.string.password_requirement));
            return;
        }

        if (!newPassword.equals(confirmPassword)) {
            confirmNewPasswordInput.setError(getString(R.string.password_match_error));
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        Toast.makeText(ForgotPasswordActivity.this, R.string.reset_in_progress, Toast.LENGTH_SHORT).show();

        // The two delays stack: 1500 ms here, then 1000 ms in the inner Handler, so the login
        // screen opens about 2.5 s after the tap. The no-argument Handler binds to the current
        // thread's looper, which is the main one inside this view-posted runnable.
        resetPasswordButton.postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            Log.d(TAG, "Şifre başarıyla sıfırlandı");
            Toast.makeText(ForgotPasswordActivity.this, R.string.reset_successful, Toast.LENGTH_SHORT).show();
            Toast.makeText(ForgotPasswordActivity.this, R.string.return_to_login, Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(() -> {
                startActivity(new Intent(ForgotPasswordActivity.this, LoginActivity.class));
                finish();
            }, 1000);
        }, 1500);
    }

    /**
     * The loop returns as soon as both a letter and a digit have been seen. Symbols and spaces are
     * simply skipped. For "pass-1", 'p' sets hasLetter and '1' sets hasDigit, giving true. An
     * empty string or a string with only letters returns false.
     */
    private boolean containsLetterAndDigit(String password) {
        boolean hasLetter = false;
        boolean hasDigit = false;

        for (char c : password.toCharArray()) {
            if (Character.isLetter(c)) {
                hasLetter = true;
            } else if (Character.isDigit(c)) {
                hasDigit = true;
            }

            if (hasLetter && hasDigit) {
                return true;
            }
        }
        return false;
    }
}
