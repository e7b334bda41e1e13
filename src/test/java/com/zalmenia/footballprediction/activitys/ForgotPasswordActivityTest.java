/*
 * Robolectric tests for the password-reset screen. verified() runs the code step: it requests a
 * code, reads it from the toast, tries a wrong code, then the right one. Both tests start from
 * that state. One resets the password and expects a move to the login screen. The other feeds
 * invalid passwords and expects field errors and no navigation.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalmenia.footballprediction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    /**
     * Advances the main looper's clock by the given time, running any posted delays that fall due.
     */
    static void wait(int ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /**
     * Short accessor so text fields can be filled inline.
     */
    static EditText input(ForgotPasswordActivity a, int id) { return a.findViewById(id); }

    /** Opened by an explicit intent (nothing in the app starts it); the code is checked on the device. */
    static ForgotPasswordActivity verified() {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        input(a, R.id.forgotPasswordEmailInput).setText("fan@example.com");
        a.findViewById(R.id.forgotPasswordGetCodeButton).performClick();
        wait(1500);
        // The toast carries the code after the "Test code: " marker; the DOTALL pattern drops
        // everything before it, line breaks included.
        String code = ShadowToast.getTextOfLatestToast().replaceAll("(?s).*Test code: ", "");
        // Picks a code that surely differs from the real one: "000001" if the real code is
        // "000000", otherwise "000000".
        input(a, R.id.forgotPasswordVerificationCodeInput).setText(code.equals("000000") ? "000001" : "000000");
        a.findViewById(R.id.verifyCodeButton).performClick();
        wait(1000);
        assertEquals("Wrong verification code.", ShadowToast.getTextOfLatestToast());
        // A wrong code must leave the second step hidden.
        assertEquals(View.GONE, a.findViewById(R.id.stepTwoLayout).getVisibility());
        input(a, R.id.forgotPasswordVerificationCodeInput).setText(code);
        a.findViewById(R.id.verifyCodeButton).performClick();
        wait(1000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.stepTwoLayout).getVisibility());
        return a;
    }

    @Test
    public void codeCheckAndResetLeadToLogin() {
        ForgotPasswordActivity a = verified();
        input(a, R.id.newPasswordInput).setText("goal2024");
        input(a, R.id.confirmNewPasswordInput).setText("goal2024");
        a.findViewById(R.id.resetPasswordButton).performClick();
        // Waits long enough for the delayed finish and the start of the login screen.
        wait(3000);
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordRules() {
        ForgotPasswordActivity a = verified();
        EditText pw = input(a, R.id.newPasswordInput), again = input(a, R.id.confirmNewPasswordInput);
        // Each row is new password, confirmation, expected error on the password field; null means
        // the only fault is a mismatch, reported on the confirmation field, as
        // "goal2024"/"goal2025" shows.
        String[][] cases = {{"ab1", "ab1", "The password is too short."}, {"goalgoal", "goalgoal", "The password must contain letters and digits."},
                {"goal2024", "goal2025", null}};
        for (String[] c : cases) {
            // Clears the previous row's error so a stale message cannot satisfy the next
            // assertion.
            pw.setError(null);
            pw.setText(c[0]);
            again.setText(c[1]);
            a.findViewById(R.id.resetPasswordButton).performClick();
            assertEquals(c[2] != null ? c[2] : "The passwords do not match.", String.valueOf(c[2] != null ? pw.getError() : again.getError()));
        }
        wait(3000);
        // None of the invalid attempts may have started another screen, even after the reset
        // delay.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
