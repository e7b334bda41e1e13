/*
 * Robolectric tests for the login screen. The helper reaches it through the password-reset
 * screen's back link, since only that path is used here. One test submits credentials the back end
 * rejects. It expects the error toast, a usable button, a hidden spinner and no stored e-mail. The
 * other checks local e-mail validation and the links to the reset and register screens.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /** Nothing in the app opens ForgotPasswordActivity; the explicit intent is the host's part. */
    static LoginActivity login() throws Exception {
        // Starts the host before any screen is built, so later network calls have somewhere to go.
        TestHost.start();
        ForgotPasswordActivity f = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        f.findViewById(R.id.backToLoginText).performClick();
        assertTrue(f.isFinishing());
        // next is given the finished screen and the expected class, and its result is returned as
        // the login activity.
        return next(f, LoginActivity.class);
    }

    @Test
    public void backEndRefusesPasswordSignIn() throws Exception {
        LoginActivity a = login();
        ((EditText) a.findViewById(R.id.emailInput)).setText("fan@example.com");
        ((EditText) a.findViewById(R.id.passwordInput)).setText("secret12");
        a.findViewById(R.id.loginButton).performClick();
        // Polls until any toast appears, then checks its exact text.
        assertTrue(TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        assertEquals("Sign-in error: Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.loginButton).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
        // A failed sign-in must leave the stored "user_email" value empty.
        assertEquals("", new GenelAdapter(a).StaringAl("user_email"));
    }

    @Test
    public void badAddressIsNotSentAndLinksOpenTheOtherScreens() throws Exception {
        LoginActivity a = login();
        EditText email = a.findViewById(R.id.emailInput);
        email.setText("not-an-address");
        a.findViewById(R.id.loginButton).performClick();
        // The error is set on the field itself and no toast is raised, so validation fails before
        // any request.
        assertEquals("Invalid e-mail address.", String.valueOf(email.getError()));
        assertNull(ShadowToast.getLatestToast());

        a.findViewById(R.id.forgotPasswordText).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.registerLink).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Both the register link and the create-account button lead to the same registration
        // screen.
        a.findViewById(R.id.createAccountButton).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
