/*
 * Tests the registration screen's e-mail code flow, its input checks and the Google sign-in
 * failure path. register starts the app so a user exists, then builds RegisterActivity directly.
 * verify enters a code, presses register and waits for the toast that answers it. The code the
 * back end mailed is fetched from a test endpoint on the host.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /** A started app (its user known), then RegisterActivity from an explicit intent: nothing in the app opens it. */
    static RegisterActivity register(String tok) throws Exception {
        start(tok);
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    static void verify(RegisterActivity a, String code) throws Exception {
        // Clearing toasts first means the wait below only sees a toast raised by this press, not
        // one left from earlier.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.verificationCodeInput)).setText(code);
        a.findViewById(R.id.registerButton).performClick();
        assertTrue(TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
    }

    @Test
    public void emailCodeSignsInAndStoresTheUser() throws Exception {
        RegisterActivity a = register("tok-w4-re1");
        // The user id and name are kept to show that registering keeps the same user; nanoTime
        // makes the e-mail unique per run.
        String userid = MainActivity.userid, name = MainActivity.username, email = "w4-" + System.nanoTime() + "@example.com";
        ((EditText) a.findViewById(R.id.registerEmailInput)).setText(email);
        a.findViewById(R.id.getCodeButton).performClick();
        assertTrue(TestHost.idleUntil(() -> "The code has been sent to your e-mail.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The get-code button stays disabled once the code is sent.
        assertTrue(!a.findViewById(R.id.getCodeButton).isEnabled());
        String code;
        // The host's test endpoint returns, as JSON, the code that was sent to this address.
        try (InputStream in = new URL(TestHost.BASE + "test/code?email=" + email).openStream()) {
            code = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getString("code");
        }

        // The wrong code is chosen so it always differs from the real one: "000001" if the real
        // code is "000000", otherwise "000000".
        verify(a, code.equals("000000") ? "000001" : "000000");
        assertEquals("Invalid verification code", ShadowToast.getTextOfLatestToast());
        // A rejected code must leave no e-mail stored.
        assertEquals("", new GenelAdapter(a).StaringAl("user_email"));

        verify(a, code);
        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
        GenelAdapter ga = new GenelAdapter(a);
        assertEquals(userid, ga.StaringAl("userid"));
        assertEquals(name, ga.StaringAl("username"));
        assertEquals("tok-w4-re1", ga.StaringAl("firebaseId"));
        // The balance stored after registering must be exactly 1000, compared with zero tolerance.
        assertEquals(1000f, ga.FloatAl("balans"), 0);
        assertEquals(email, ga.StaringAl("user_email"));
        // Success then opens the own profile screen.
        assertEquals(ProfileActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeIsCheckedBeforeSending() throws Exception {
        RegisterActivity a = register("tok-w4-re2");
        EditText code = a.findViewById(R.id.verificationCodeInput);
        ((EditText) a.findViewById(R.id.registerEmailInput)).setText("fan@example.com");
        a.findViewById(R.id.registerButton).performClick();
        // The checks run in order: an empty code, then fewer than 6 digits ("12345"), then a
        // 6-digit code with no code requested, which is reported by a toast instead of a field
        // error.
        assertEquals("Enter the verification code.", String.valueOf(code.getError()));
        code.setText("12345");
        a.findViewById(R.id.registerButton).performClick();
        assertEquals("The code must have 6 digits.", String.valueOf(code.getError()));
        code.setText("123456");
        a.findViewById(R.id.registerButton).performClick();
        assertEquals("Please request a verification code first.", ShadowToast.getTextOfLatestToast());
    }

    /** The sign-in intent runs play-services-auth's own SignInHubActivity, which without Play services answers SIGN_IN_FAILED. */
    @Test
    public void googleSignInOfflineShowsItsError() throws Exception {
        RegisterActivity a = register("tok-w4-re3");
        a.findViewById(R.id.googleRegisterButton).performClick();
        // The progress bar is shown as soon as sign-in starts.
        assertEquals(View.VISIBLE, a.findViewById(R.id.registerProgressBar).getVisibility());
        Intent signIn = shadowOf(a).getNextStartedActivityForResult().intent;
        // The captured sign-in intent is run in a real SignInHubActivity, which finishes at once;
        // its result code and data are then handed back to the register screen.
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        assertTrue(hub.isFinishing());
        shadowOf(a).receiveResult(signIn, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        assertEquals("Google Sign In failed: Sign in failed.", ShadowToast.getTextOfLatestToast());
        // After the failure the progress bar is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.registerProgressBar).getVisibility());
    }
}
